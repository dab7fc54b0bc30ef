/*
 * Wraps one CreateRefundRequest as the parameter object for creating a refund. Only the nested
 * Builder reaches the private constructor, and a request never set stays null.
 */
package com.calvotro.param;

import com.calvotro.net.ApiRequestWrappedParams;
import com.calvotro.sdk.v3.ecomm.CreateRefundRequest;

public class RefundCreateParams extends ApiRequestWrappedParams {
  private CreateRefundRequest request;
  public CreateRefundRequest getRequest() {
    return request;
  }

  private RefundCreateParams(CreateRefundRequest req){
    this.request = req;
  }

  public static class Builder {
    private CreateRefundRequest request;
    public Builder setRequest(CreateRefundRequest req) {
      this.request = req;
      return this;
    }

    public RefundCreateParams build() {
      return new RefundCreateParams(request);
    }
  }
}
