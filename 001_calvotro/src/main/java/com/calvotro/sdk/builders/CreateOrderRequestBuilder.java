/*
 * Collects a currency, customer, email and a list of order items. The build method copies them
 * onto a new CreateOrderRequest, which OrderCreateParams can wrap.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.CreateOrderRequest;
import com.calvotro.sdk.v3.ecomm.OrderItem;

import java.util.List;

public class CreateOrderRequestBuilder {

  private String currency;
  private String customer;
  private String email;
  private List<OrderItem> items;

  public CreateOrderRequestBuilder() {
  }

  public CreateOrderRequestBuilder customer(String customer) {
    this.customer = customer;
    return this;
  }

  public CreateOrderRequestBuilder currency(String currency) {
    this.currency = currency;
    return this;
  }

  public CreateOrderRequestBuilder email(String email) {
    this.email = email;
    return this;
  }

  /**
   * Stores the caller's list reference without copying it, so changes made to that list before
   * build are seen by build.
   */
  public CreateOrderRequestBuilder items(List<OrderItem> items) {
    this.items = items;
    return this;
  }

  public CreateOrderRequest build() {
    CreateOrderRequest cor = new CreateOrderRequest();
    
    cor.setCustomer(customer);
    cor.setCurrency(currency);
    cor.setEmail(email);
    cor.setItems(items);

    return cor;
  }

}
