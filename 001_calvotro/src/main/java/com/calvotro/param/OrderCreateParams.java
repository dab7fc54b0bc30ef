/*
 * Wraps one CreateOrderRequest as the parameter object for creating an order. The private
 * constructor means only the nested Builder makes instances, and an unset request stays null.
 */
package com.calvotro.param;

import com.calvotro.net.ApiRequestWrappedParams;
import com.calvotro.sdk.v3.ecomm.CreateOrderRequest;

public class OrderCreateParams extends ApiRequestWrappedParams {

  private CreateOrderRequest request;
  public CreateOrderRequest getRequest() {
    return request;
  }

  private OrderCreateParams(CreateOrderRequest request) {
    this.request = request;
  }

  public static class Builder {
    private CreateOrderRequest request;
    public Builder setRequest(CreateOrderRequest req) {
      this.request = req;
      return this;
    }

    public OrderCreateParams build() {
      return new OrderCreateParams(request);
    }
  }
}
