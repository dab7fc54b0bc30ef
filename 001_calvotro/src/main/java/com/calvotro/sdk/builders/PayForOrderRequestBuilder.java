/*
 * Builds the PayForOrderRequest that OrderPayParams wraps from customer, email and source strings.
 * The build method copies all three onto a new request, with null where a setter was not called,
 * and the order in which the setters are called has no effect.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.PayForOrderRequest;

public class PayForOrderRequestBuilder {
  private String customer;
  private String email;
  private String source;
  
  public PayForOrderRequestBuilder() {
  }
  
  public PayForOrderRequestBuilder customer(String customer) {
    this.customer = customer;
    return this;
  }
  
  public PayForOrderRequestBuilder source(String source) {
    this.source = source;
    return this;
  }
  
  public PayForOrderRequestBuilder email(String email) {
    this.email = email;
    return this;
  }
  
  public PayForOrderRequest build() {
    PayForOrderRequest pfor = new PayForOrderRequest();
    pfor.setCustomer(customer);
    pfor.setEmail(email);
    pfor.setSource(source);
    return pfor;
  }
}
