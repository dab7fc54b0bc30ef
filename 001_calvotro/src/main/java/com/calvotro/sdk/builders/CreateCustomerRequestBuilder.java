/*
 * Fluent builder for the CreateCustomerRequest that both CustomerCreateParams and
 * CustomerUpdateParams wrap. Each of the six setters stores one value and returns the builder, and
 * build creates a new request and copies the names, email, source, phone and shipping onto it.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.CreateCustomerRequest;
import com.calvotro.sdk.v3.ecomm.Shipping;

public class CreateCustomerRequestBuilder {

  private String firstName;
  private String lastName;
  private String source;
  private String email;
  private String phone;
  private Shipping shipping;

  public CreateCustomerRequestBuilder() {
  }

  public CreateCustomerRequestBuilder firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public CreateCustomerRequestBuilder lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public CreateCustomerRequestBuilder source(String source) {
    this.source = source;
    return this;
  }

  public CreateCustomerRequestBuilder email(String email) {
    this.email = email;
    return this;
  }

  public CreateCustomerRequestBuilder phone(String phone) {
    this.phone = phone;
    return this;
  }

  public CreateCustomerRequestBuilder shipping(Shipping shipping) {
    this.shipping = shipping;
    return this;
  }

  /**
   * Nothing is validated or defaulted, so any value left unset reaches the request as null. The
   * Shipping object is passed on as the same reference, not a copy.
   */
  public CreateCustomerRequest build() {
    CreateCustomerRequest ccr = new CreateCustomerRequest();
              
    ccr.setFirstName(firstName);
    ccr.setLastName(lastName);
    ccr.setEmail(email);
    ccr.setSource(source);
    ccr.setPhone(phone);
    ccr.setShipping(shipping);
              
    return ccr;
  }
  
}
