/*
 * Holds the fields of an order create: currency, customer, email and the list of line items.
 */
package com.calvotro.sdk.v3.ecomm;

import java.util.List;

/**
 * The body of an order create.
 */
public class CreateOrderRequest {
	private String currency;
	private String customer;
	private String email;
	/**
	 * The list reference is stored as given, so changing the caller's list after setItems also
	 * changes this request.
	 */
	private List<OrderItem> items;
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCustomer(String customer) {
		this.customer = customer;
	}
	public String getCustomer() {
		return customer;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getEmail() {
		return email;
	}
	public void setItems(List<OrderItem> items) {
		this.items = items;
	}
	public List<OrderItem> getItems() {
		return items;
	}
	/**
	 * Every field starts null.
	 */
	public CreateOrderRequest() {
		currency = null;
		customer = null;
		email = null;
		items = null;
	}
}
