/*
 * Wraps one CreateCustomerRequest as the parameter object for creating a customer. Only the nested
 * Builder can call the private constructor, and it passes its request on unchanged, or null if
 * never set.
 */
package com.calvotro.param;

import com.calvotro.net.ApiRequestWrappedParams;
import com.calvotro.sdk.v3.ecomm.CreateCustomerRequest;

public class CustomerCreateParams extends ApiRequestWrappedParams {

  private CreateCustomerRequest request;
  public CreateCustomerRequest getRequest() {
    return request;
  }

  private CustomerCreateParams(CreateCustomerRequest req) {
    this.request = req;
  }

  public static class Builder {
    private CreateCustomerRequest request;
    public Builder setRequest(CreateCustomerRequest req) {
      this.request = req;
      return this;
    }
    public CustomerCreateParams build() {
      return new CustomerCreateParams(request);
    }
  }
}
