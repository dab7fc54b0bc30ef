/*
 * Holds a refund as parsed from an answer. The id is set by setId and read by getUuid. The test
 * parses the answer {"id":"R1","amount":50,"charge":"C1","status":"succeeded"} and reads back R1
 * and 50.
 */
package com.calvotro.sdk.v3.ecomm;

/**
 * A refund of all or part of a charge. The amount is in cents.
 */
public class Refund {
	private String id;
	private Long amount;
	/**
	 * Holds the charge's id as a string, such as C1 in the test, not a charge object.
	 */
	private String charge;
	private Long created;
	private String object;
	/**
	 * Gson maps the JSON string to the RefundStatus constant of the same name.
	 */
	private RefundStatus status;
	public void setId(String  uuid) {
		this.id = uuid;
	}
	/**
	 * There is no getId; this getter returns the id field.
	 */
	public String  getUuid() {
		return id;
	}
	public void setAmount(Long amount) {
		this.amount = amount;
	}
	public Long getAmount() {
		return amount;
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
	public void setObject(String object) {
		this.object = object;
	}
	public String getObject() {
		return object;
	}
	public void setStatus(RefundStatus status) {
		this.status = status;
	}
	public RefundStatus getStatus() {
		return status;
	}
	public Refund() {
		id = null;
		amount = null;
		charge = null;
		created = null;
		object = null;
		status = null;
	}
}
