/*
 * Holds one Long for each order state change (cancelled, fulfilled, paid and returned), each null
 * until set; the created state of OrderStatus has no field here.
 */
package com.calvotro.sdk.v3.ecomm;

public class OrderStatusTransition {
	private Long cancelled;
	private Long fulfilled;
	private Long paid;
	private Long returned;
	public void setCancelled(Long cancelled) {
		this.cancelled = cancelled;
	}
	public Long getCancelled() {
		return cancelled;
	}
	public void setFulfilled(Long fulfilled) {
		this.fulfilled = fulfilled;
	}
	public Long getFulfilled() {
		return fulfilled;
	}
	public void setPaid(Long paid) {
		this.paid = paid;
	}
	public Long getPaid() {
		return paid;
	}
	public void setReturned(Long returned) {
		this.returned = returned;
	}
	public Long getReturned() {
		return returned;
	}
	/**
	 * All start null, so a transition that has not been recorded reads as null rather than 0.
	 */
	public OrderStatusTransition() {
		cancelled = null;
		fulfilled = null;
		paid = null;
		returned = null;
	}
 
}
