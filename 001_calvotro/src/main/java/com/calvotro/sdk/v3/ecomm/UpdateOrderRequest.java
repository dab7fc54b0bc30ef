/*
 * Mutable request for changing an order's currency, selected shipping method, status, coupon or
 * shipping; every field starts null and none is checked.
 */
package com.calvotro.sdk.v3.ecomm;

public class UpdateOrderRequest {
	private String currency;
	private String selected_shipping_method;
	private OrderStatus status;
	/**
	 * Named coupon here, while Order stores external_coupon_code; nothing here maps one to the
	 * other.
	 */
	private String coupon;
	/**
	 * Takes a full Shipping object, which ShippingBuilder can produce.
	 */
	private Shipping shipping;
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getCurrency() {
		return currency;
	}
	public void setSelectedShippingMethod(String selected_shipping_method) {
		this.selected_shipping_method = selected_shipping_method;
	}
	public String getSelectedShippingMethod() {
		return selected_shipping_method;
	}
	public void setStatus(OrderStatus status) {
		this.status = status;
	}
	public OrderStatus getStatus() {
		return status;
	}
	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}
	public String getCoupon() {
		return coupon;
	}
	public void setShipping(Shipping shipping) {
		this.shipping = shipping;
	}
	public Shipping getShipping() {
		return shipping;
	}
	public UpdateOrderRequest() {
		currency = null;
		selected_shipping_method = null;
		status = null;
		coupon = null;
		shipping = null;
	}
 
}
