/*
 * Wraps a CreateCustomerRequest, the same request type CustomerCreateParams wraps, as the
 * parameter object for a customer update. Construction goes only through the nested Builder, which
 * passes its request on unchanged, or null if never set.
 */
package com.calvotro.param;

import com.calvotro.net.ApiRequestWrappedParams;
import com.calvotro.sdk.v3.ecomm.CreateCustomerRequest;

public class CustomerUpdateParams extends ApiRequestWrappedParams {
  private CreateCustomerRequest request;
  public CreateCustomerRequest getRequest() {
    return request;
  }

  private CustomerUpdateParams(CreateCustomerRequest req) {
    this.request = req;
  }

  public static class Builder {
    private CreateCustomerRequest request;
    public Builder setRequest(CreateCustomerRequest req) {
      this.request = req;
      return this;
    }
    public CustomerUpdateParams build() {
      return new CustomerUpdateParams(request);
    }
  }
}
