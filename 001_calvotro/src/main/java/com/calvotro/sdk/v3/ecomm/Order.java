/*
 * Mutable holder for an order: id and amounts, currency, the linked charge as a String,
 * timestamps, customer and email, coupon, items, returns, the chosen shipping method and the
 * options, status with its transition times, and an upstream id. Each accessor pair reads or
 * writes one field directly with no checks, so lists given to setItems or setShippingMethods are
 * stored as the same references.
 */
package com.calvotro.sdk.v3.ecomm;

import java.util.List;

public class Order {
	/**
	 * Written by setId and read by getUuid; there is no getId.
	 */
	private String id;
	private Long amount;
	private Long amount_returned;
	private String currency;
	private String charge;
	/**
	 * created and updated are plain Longs; nothing here converts or compares them.
	 */
	private Long created;
	private Long updated;
	private String customer;
	private String email;
	private String external_coupon_code;
	private Boolean livemode;
	/**
	 * items and shipping_methods start null rather than empty, so a fresh Order must be
	 * null-checked before iterating them.
	 */
	private List<OrderItem> items;
	/**
	 * A single OrderReturn wrapper, not a list.
	 */
	private OrderReturn returns;
	/**
	 * The chosen method is a plain String kept apart from the shipping_methods list; nothing here
	 * ties the two together.
	 */
	private String selected_shipping_method;
	private Shipping shipping;
	private List<ShippingMethod> shipping_methods;
	/**
	 * status takes an OrderStatus, while status_transitions holds one Long for each of cancelled,
	 * fulfilled, paid and returned, with none for created.
	 */
	private OrderStatus status;
	private OrderStatusTransition status_transitions;
	private String upstream_id;
	public void setId(String  uuid) {
		this.id = uuid;
	}
	public String  getUuid() {
		return id;
	}
	public void setAmount(Long amount) {
		this.amount = amount;
	}
	public Long getAmount() {
		return amount;
	}
	public void setAmountReturned(Long amount_returned) {
		this.amount_returned = amount_returned;
	}
	public Long getAmountReturned() {
		return amount_returned;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCharge(String charge) {
		this.charge = charge;
	}
	public String getCharge() {
		return charge;
	}
	public void setCreated(Long created) {
		this.created = created;
	}
	public Long getCreated() {
		return created;
	}
	public void setUpdated(Long updated) {
		this.updated = updated;
	}
	public Long getUpdated() {
		return updated;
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
	public void setExternalCouponCode(String external_coupon_code) {
		this.external_coupon_code = external_coupon_code;
	}
	public String getExternalCouponCode() {
		return external_coupon_code;
	}
	public void setLivemode(Boolean livemode) {
		this.livemode = livemode;
	}
	public Boolean getLivemode() {
		return livemode;
	}
	public void setItems(List<OrderItem> items) {
		this.items = items;
	}
	public List<OrderItem> getItems() {
		return items;
	}
	public void setReturns(OrderReturn returns) {
		this.returns = returns;
	}
	public OrderReturn getReturns() {
		return returns;
	}
	public void setSelectedShippingMethod(String selected_shipping_method) {
		this.selected_shipping_method = selected_shipping_method;
	}
	public String getSelectedShippingMethod() {
		return selected_shipping_method;
	}
	public void setShipping(Shipping shipping) {
		this.shipping = shipping;
	}
	public Shipping getShipping() {
		return shipping;
	}
	public void setShippingMethods(List<ShippingMethod> shipping_methods) {
		this.shipping_methods = shipping_methods;
	}
	public List<ShippingMethod> getShippingMethods() {
		return shipping_methods;
	}
	public void setStatus(OrderStatus status) {
		this.status = status;
	}
	public OrderStatus getStatus() {
		return status;
	}
	public void setStatusTransitions(OrderStatusTransition status_transitions) {
		this.status_transitions = status_transitions;
	}
	public OrderStatusTransition getStatusTransitions() {
		return status_transitions;
	}
	public void setUpstreamId(String upstream_id) {
		this.upstream_id = upstream_id;
	}
	public String getUpstreamId() {
		return upstream_id;
	}
	public Order() {
		id = null;
		amount = null;
		// amount_returned alone starts at 0, so a fresh order reports 0 returned while amount is
		// still null.
		amount_returned = 0L;
		currency = null;
		charge = null;
		created = null;
		updated = null;
		customer = null;
		email = null;
		external_coupon_code = null;
		livemode = null;
		items = null;
		returns = null;
		selected_shipping_method = null;
		shipping = null;
		shipping_methods = null;
		status = null;
		status_transitions = null;
		upstream_id = null;
	}
 
}
