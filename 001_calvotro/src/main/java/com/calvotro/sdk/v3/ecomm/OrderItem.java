/*
 * Holds one line of an order; the same class is used for the items of an order create, of a return
 * request and of a return's answer.
 */
package com.calvotro.sdk.v3.ecomm;

/**
 * A line of an order. The amount is in cents, for one unit.
 */
public class OrderItem {
	private item_type type;
	/**
	 * The test's order answer holds one item with amount 150 and quantity 2 inside an order whose
	 * amount is 300.
	 */
	private Long amount;
	private Long quantity;
	private String description;
	/**
	 * Kept as a plain string and not interpreted here.
	 */
	private String parent;
	public void setType(item_type type) {
		this.type = type;
	}
	public item_type getType() {
		return type;
	}
	public void setAmount(Long amount) {
		this.amount = amount;
	}
	public Long getAmount() {
		return amount;
	}
	public void setQuantity(Long quantity) {
		this.quantity = quantity;
	}
	public Long getQuantity() {
		return quantity;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}
	public void setParent(String parent) {
		this.parent = parent;
	}
	public String getParent() {
		return parent;
	}
	/**
	 * Every field starts null.
	 */
	public OrderItem() {
		type = null;
		amount = null;
		quantity = null;
		description = null;
		parent = null;
	}
}
