/*
 * Wraps one PayForOrderRequest as the parameter object for paying an order. Only the nested
 * Builder can construct it, and it passes the request it holds, or null.
 */
package com.calvotro.param;

import com.calvotro.net.ApiRequestWrappedParams;
import com.calvotro.sdk.v3.ecomm.PayForOrderRequest;

public class OrderPayParams extends ApiRequestWrappedParams {
  private PayForOrderRequest request;
  public PayForOrderRequest getRequest() {
    return request;
  }

  private OrderPayParams(PayForOrderRequest req){
    this.request = req;
  }

  public static class Builder {
    private PayForOrderRequest request;
    public Builder setRequest(PayForOrderRequest req) {
      this.request = req;
      return this;
    }
    public OrderPayParams build() {
      return new OrderPayParams(request);
    }
  }

}
