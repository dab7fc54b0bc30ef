package com.calvotro.sdk.v3.ecomm;

/**
 * The body of an order payment. The source is a token id, charged for the order's amount.
 */
public class PayForOrderRequest {
	private String customer;
	private String email;
	private String source;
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
	public void setSource(String source) {
		this.source = source;
	}
	public String getSource() {
		return source;
	}
	public PayForOrderRequest() {
		customer = null;
		email = null;
		source = null;
	}
}
