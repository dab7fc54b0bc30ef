/*
 * Mutable request naming a charge by String, with a Long amount and a RefundReason; all three
 * start null and none is checked.
 */
package com.calvotro.sdk.v3.ecomm;

public class CreateRefundRequest {
	private String charge;
	private Long amount;
	private RefundReason reason;
	public void setCharge(String charge) {
		this.charge = charge;
	}
	public String getCharge() {
		return charge;
	}
	public void setAmount(Long amount) {
		this.amount = amount;
	}
	public Long getAmount() {
		return amount;
	}
	public void setReason(RefundReason reason) {
		this.reason = reason;
	}
	public RefundReason getReason() {
		return reason;
	}
	public CreateRefundRequest() {
		charge = null;
		amount = null;
		reason = null;
	}
 
}
