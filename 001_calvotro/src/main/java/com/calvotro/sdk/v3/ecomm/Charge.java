/*
 * Mutable holder for a charge's data: identifiers, amounts, currency, capture and payment flags,
 * failure details, an outcome, a status and a Source. Every field is a boxed or reference type, so
 * null means unset, and each accessor pair reads or writes exactly one field with no checks. The
 * accessors use camelCase while the fields keep snake_case names.
 */
package com.calvotro.sdk.v3.ecomm;

public class Charge {
	private String id;
	private Long amount;
	private Long amount_refunded;
	private BillingDetails billing_details;
	private String currency;
	private Long created;
	private String description;
	/**
	 * Boolean flags are boxed, so captured, livemode, paid and refunded can be null, and unboxing
	 * one in a condition throws NullPointerException until it has been set.
	 */
	private Boolean captured;
	private String customer;
	/**
	 * Typed as the Error class from the tokens package rather than a String, and written with its
	 * full name because an unqualified Error would resolve to java.lang.Error.
	 */
	private com.calvotro.sdk.v3.tokens.Error failure_code;
	private String failure_message;
	private Boolean livemode;
	private String on_behalf_of;
	private String order;
	private ChargeOutcome outcome;
	private Boolean paid;
	private Boolean refunded;
	private String receipt_email;
	/**
	 * The field has the same name as its type, status; Java keeps type and variable names apart,
	 * so this compiles, and the setter needs this. to reach the field.
	 */
	private status status;
	private Source source;
	/**
	 * The id is written through setId and read back through getUuid; this class has no getId.
	 */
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
	public void setAmountRefunded(Long amount_refunded) {
		this.amount_refunded = amount_refunded;
	}
	public Long getAmountRefunded() {
		return amount_refunded;
	}
	public void setBillingDetails(BillingDetails billing_details) {
		this.billing_details = billing_details;
	}
	public BillingDetails getBillingDetails() {
		return billing_details;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCreated(Long created) {
		this.created = created;
	}
	public Long getCreated() {
		return created;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}
	public void setCaptured(Boolean captured) {
		this.captured = captured;
	}
	public Boolean getCaptured() {
		return captured;
	}
	public void setCustomer(String customer) {
		this.customer = customer;
	}
	public String getCustomer() {
		return customer;
	}
	public void setFailureCode(com.calvotro.sdk.v3.tokens.Error failure_code) {
		this.failure_code = failure_code;
	}
	public com.calvotro.sdk.v3.tokens.Error getFailureCode() {
		return failure_code;
	}
	public void setFailureMessage(String failure_message) {
		this.failure_message = failure_message;
	}
	public String getFailureMessage() {
		return failure_message;
	}
	public void setLivemode(Boolean livemode) {
		this.livemode = livemode;
	}
	public Boolean getLivemode() {
		return livemode;
	}
	public void setOnBehalfOf(String on_behalf_of) {
		this.on_behalf_of = on_behalf_of;
	}
	public String getOnBehalfOf() {
		return on_behalf_of;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getOrder() {
		return order;
	}
	public void setOutcome(ChargeOutcome outcome) {
		this.outcome = outcome;
	}
	public ChargeOutcome getOutcome() {
		return outcome;
	}
	public void setPaid(Boolean paid) {
		this.paid = paid;
	}
	public Boolean getPaid() {
		return paid;
	}
	public void setRefunded(Boolean refunded) {
		this.refunded = refunded;
	}
	public Boolean getRefunded() {
		return refunded;
	}
	public void setReceiptEmail(String receipt_email) {
		this.receipt_email = receipt_email;
	}
	public String getReceiptEmail() {
		return receipt_email;
	}
	public void setStatus(status status) {
		this.status = status;
	}
	public status getStatus() {
		return status;
	}
	public void setSource(Source source) {
		this.source = source;
	}
	public Source getSource() {
		return source;
	}
	/**
	 * Every field other than amount_refunded is set to null explicitly, which is the same value
	 * Java would give a reference field by default.
	 */
	public Charge() {
		id = null;
		amount = null;
		// amount_refunded alone starts at 0 instead of null, so on a fresh Charge
		// getAmountRefunded returns 0 while getAmount returns null.
		amount_refunded = 0L;
		billing_details = null;
		currency = null;
		created = null;
		description = null;
		captured = null;
		customer = null;
		failure_code = null;
		failure_message = null;
		livemode = null;
		on_behalf_of = null;
		order = null;
		outcome = null;
		paid = null;
		refunded = null;
		receipt_email = null;
		status = null;
		source = null;
	}
 
}
