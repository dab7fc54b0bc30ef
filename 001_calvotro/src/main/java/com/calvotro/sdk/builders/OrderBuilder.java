/*
 * Fluent builder for a complete Order, including status, created and amountReturned, which
 * CreateOrderRequestBuilder does not take. The build method copies all eight stored values onto a
 * new Order.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.Order;
import com.calvotro.sdk.v3.ecomm.OrderItem;
import com.calvotro.sdk.v3.ecomm.OrderStatus;

import java.util.List;

public class OrderBuilder {

  private Long amount;
  private Long amountReturned;
  private String uuid;
  private List<OrderItem> items;
  private Long created;
  private OrderStatus status;
  private String customer;
  private String email;

  public OrderBuilder() {
  }

  public OrderBuilder amount(Long amount) {
    this.amount = amount;
    return this;
  }

  public OrderBuilder amountReturned(Long amountReturned) {
    this.amountReturned = amountReturned;
    return this;
  }

  public OrderBuilder uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  public OrderBuilder items(List<OrderItem> items) {
    this.items = items;
    return this;
  }

  public OrderBuilder created(Long created) {
    this.created = created;
    return this;
  }

  public OrderBuilder status(OrderStatus status) {
    this.status = status;
    return this;
  }

  public OrderBuilder customer(String customer) {
    this.customer = customer;
    return this;
  }

  public OrderBuilder email(String email) {
    this.email = email;
    return this;
  }

  /**
   * No relation between values is checked, so amount and amountReturned are passed exactly as
   * given. The uuid becomes the order id through setId, and unset fields arrive as null.
   */
  public Order build() {
    Order order = new Order();
    order.setAmount(amount);
    order.setAmountReturned(amountReturned);
    order.setId(uuid);
    order.setItems(items);
    order.setCreated(created);
    order.setStatus(status);
    order.setCustomer(customer);
    order.setEmail(email);
    return order;
  }
}
