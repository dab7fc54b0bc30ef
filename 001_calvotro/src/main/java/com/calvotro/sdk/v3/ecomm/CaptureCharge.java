/*
 * Mutable holder for a capture's amount and receipt email, with camelCase accessors over
 * snake_case fields; both values start null.
 */
package com.calvotro.sdk.v3.ecomm;

public class CaptureCharge {
	private Long amount;
	private String receipt_email;
	public void setAmount(Long amount) {
		this.amount = amount;
	}
	public Long getAmount() {
		return amount;
	}
	public void setReceiptEmail(String receipt_email) {
		this.receipt_email = receipt_email;
	}
	public String getReceiptEmail() {
		return receipt_email;
	}
	public CaptureCharge() {
		amount = null ;
		receipt_email = null;
	}
 
}
