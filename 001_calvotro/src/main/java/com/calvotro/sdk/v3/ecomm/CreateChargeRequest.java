/*
 * Mutable request for creating a charge: amount, currency, capture flag, description, receipt
 * email, a source given as a String and a TransactionInitiator. No field is checked or defaulted;
 * all start null.
 */
package com.calvotro.sdk.v3.ecomm;

public class CreateChargeRequest {
	private Long amount;
	private String currency;
	/**
	 * Boxed Boolean, so leaving capture null is distinct from setting it to false.
	 */
	private Boolean capture;
	private String description;
	private String receipt_email;
	/**
	 * Holds a String, unlike Charge, whose source field is a full Source.
	 */
	private String source;
	/**
	 * The only field with a camelCase name; the rest keep snake_case.
	 */
	private TransactionInitiator transactionInitiator;
	public void setAmount(Long amount) {
		this.amount = amount;
	}
	public Long getAmount() {
		return amount;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCapture(Boolean capture) {
		this.capture = capture;
	}
	public Boolean getCapture() {
		return capture;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}
	public void setReceiptEmail(String receipt_email) {
		this.receipt_email = receipt_email;
	}
	public String getReceiptEmail() {
		return receipt_email;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getSource() {
		return source;
	}
	public void setTransactionInitiator(TransactionInitiator transactionInitiator) {
		this.transactionInitiator = transactionInitiator;
	}
	public TransactionInitiator getTransactionInitiator() {
		return transactionInitiator;
	}
	public CreateChargeRequest() {
		amount = null;
		currency = null;
		capture = null;
		description = null;
		receipt_email = null;
		source = null;
		transactionInitiator = null;
	}
 
}
