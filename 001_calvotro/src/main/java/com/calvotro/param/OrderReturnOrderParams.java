/*
 * Wraps one ReturnOrderRequest as the parameter object for returning an order. The private
 * constructor leaves the nested Builder as the only way to create it, and an unset request stays
 * null.
 */
package com.calvotro.param;

import com.calvotro.net.ApiRequestWrappedParams;
import com.calvotro.sdk.v3.ecomm.ReturnOrderRequest;

public class OrderReturnOrderParams extends ApiRequestWrappedParams {
  private ReturnOrderRequest request;
  public ReturnOrderRequest getRequest() {
    return request;
  }

  private OrderReturnOrderParams(ReturnOrderRequest req){
    this.request = req;
  }

  public static class Builder {
    private ReturnOrderRequest request;
    public Builder setRequest(ReturnOrderRequest req) {
      this.request = req;
      return this;
    }
    public OrderReturnOrderParams build() {
      return new OrderReturnOrderParams(request);
    }
  }

}
