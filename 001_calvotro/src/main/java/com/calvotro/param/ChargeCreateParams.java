/*
 * Wraps one CreateChargeRequest as the parameter object for creating a charge. The private
 * constructor leaves the nested Builder as the only way to make one, and a request never set stays
 * null.
 */
package com.calvotro.param;

import com.calvotro.net.ApiRequestWrappedParams;
import com.calvotro.sdk.v3.ecomm.CreateChargeRequest;

public class ChargeCreateParams extends ApiRequestWrappedParams {

  private CreateChargeRequest request;
  public CreateChargeRequest getRequest() {
    return request;
  }

  private ChargeCreateParams(CreateChargeRequest req) {
    this.request = req;
  }

  public static class Builder {
    private CreateChargeRequest request;

    public Builder setRequest(CreateChargeRequest req) {
      this.request = req;
      return this;
    }

    public ChargeCreateParams build() {
      return new ChargeCreateParams(request);
    }
  }

}
