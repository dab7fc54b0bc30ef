/*
 * Holds the answer to an order return: the items given back, their amount and currency, when the
 * return was made, and the id of the order.
 */
package com.calvotro.sdk.v3.ecomm;

import java.util.List;

/**
 * What an order return gave back: the returned items, their amount and the order's id.
 */
public class OrderReturnData {
	/**
	 * Kept as its own field, separate from the items; this class computes nothing from them.
	 */
	private Long amount;
	private Long created;
	private String currency;
	/**
	 * Stored under the name data, so it is the JSON key data, not items, that Gson reads into this
	 * list.
	 */
	private List<OrderItem> data;
	private String order;
	public void setAmount(Long amount) {
		this.amount = amount;
	}
	public Long getAmount() {
		return amount;
	}
	public void setCreated(Long created) {
		this.created = created;
	}
	public Long getCreated() {
		return created;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getCurrency() {
		return currency;
	}
	public void setData(List<OrderItem> data) {
		this.data = data;
	}
	public List<OrderItem> getData() {
		return data;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getOrder() {
		return order;
	}
	/**
	 * Every field starts null.
	 */
	public OrderReturnData() {
		amount = null;
		created = null;
		currency = null;
		data = null;
		order = null;
	}
}
