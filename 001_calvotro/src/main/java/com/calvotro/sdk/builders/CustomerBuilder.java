/*
 * Fluent builder for a full Customer. Its nine setters each store one value and return the
 * builder, and build creates a new Customer and copies all nine onto it. It takes values such as
 * created, object and sources, which CreateCustomerRequestBuilder does not.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.Customer;
import com.calvotro.sdk.v3.ecomm.Shipping;
import com.calvotro.sdk.v3.ecomm.SourceList;

public class CustomerBuilder {

  private String uuid;
  private String object;
  private Long created;
  private String currency;
  private String email;
  private String firstName;
  private String lastName;
  private SourceList sources;
  private Shipping shipping;

  public CustomerBuilder() {
  }

  public CustomerBuilder uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }
  public CustomerBuilder object(String object) {
    this.object = object;
    return this;
  }
  public CustomerBuilder created(Long created) {
    this.created = created;
    return this;
  }
  public CustomerBuilder currency(String currency) {
    this.currency = currency;
    return this;
  }
  public CustomerBuilder email(String email) {
    this.email = email;
    return this;
  }
  public CustomerBuilder firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }
  public CustomerBuilder lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }
  public CustomerBuilder sources(SourceList sources) {
    this.sources = sources;
    return this;
  }
  public CustomerBuilder shipping(Shipping shipping) {
    this.shipping = shipping;
    return this;
  }



  public Customer build() {
    Customer customer = new Customer();

    // The uuid value becomes the customer id through setId. Nothing here gives a field a default,
    // so every field not set through the builder is passed to the Customer as null.
    customer.setId(uuid);
    customer.setObject(object);
    customer.setCreated(created);
    customer.setCurrency(currency);
    customer.setEmail(email);
    customer.setFirstName(firstName);
    customer.setLastName(lastName);
    customer.setSources(sources);
    customer.setShipping(shipping);

    return customer;
  }
}
