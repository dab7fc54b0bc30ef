/*
 * Builds a single OrderItem from a type, amount, quantity, description and parent. The result can
 * go into the item lists that CreateOrderRequestBuilder and OrderBuilder accept.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.OrderItem;
import com.calvotro.sdk.v3.ecomm.item_type;

public class OrderItemBuilder {

  private item_type type;
  private Long amount;
  private Long quantity;
  private String description;
  private String parent;

  public OrderItemBuilder() {
  }

  public OrderItemBuilder type(item_type type) {
    this.type = type;
    return this;
  }

  public OrderItemBuilder amount(Long amount) {
    this.amount = amount;
    return this;
  }

  public OrderItemBuilder quantity(Long quantity) {
    this.quantity = quantity;
    return this;
  }

  public OrderItemBuilder description(String description) {
    this.description = description;
    return this;
  }

  public OrderItemBuilder parent(String parent) {
    this.parent = parent;
    return this;
  }

  /**
   * Amount and quantity are copied separately, with no arithmetic between them. Every unset value,
   * including type, is passed as null.
   */
  public OrderItem build() {
    OrderItem orderItem = new OrderItem();
    
    orderItem.setType(type);
    orderItem.setQuantity(quantity);
    orderItem.setAmount(amount);
    orderItem.setDescription(description);
    orderItem.setParent(parent);

    return orderItem;
  }

}
