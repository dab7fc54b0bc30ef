package com.calvotro.sdk.v3.ecomm;

import java.util.List;

/**
 * The body of an order return: the items given back.
 */
public class ReturnOrderRequest {
	private List<OrderItem> items;
	public void setItems(List<OrderItem> items) {
		this.items = items;
	}
	public List<OrderItem> getItems() {
		return items;
	}
	public ReturnOrderRequest() {
		items = null;
	}
}
