/*
 * Mutable holder for a charge outcome: network status, reason, risk level and score, rule, seller
 * message and type, each with a plain getter and setter and null until set.
 */
package com.calvotro.sdk.v3.ecomm;

public class ChargeOutcome {
	/**
	 * Fields named after their own types (network_status, risk_level, type) are legal because Java
	 * keeps type and variable names apart; in the setters this. selects the field.
	 */
	private network_status network_status;
	private String reason;
	private risk_level risk_level;
	/**
	 * A boxed Integer, so it may be null, and no range is enforced.
	 */
	private Integer risk_score;
	private String rule;
	private String seller_message;
	private type type;
	public void setNetworkStatus(network_status network_status) {
		this.network_status = network_status;
	}
	public network_status getNetworkStatus() {
		return network_status;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getReason() {
		return reason;
	}
	public void setRiskLevel(risk_level risk_level) {
		this.risk_level = risk_level;
	}
	public risk_level getRiskLevel() {
		return risk_level;
	}
	public void setRiskScore(Integer risk_score) {
		this.risk_score = risk_score;
	}
	public Integer getRiskScore() {
		return risk_score;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}
	public String getRule() {
		return rule;
	}
	public void setSellerMessage(String seller_message) {
		this.seller_message = seller_message;
	}
	public String getSellerMessage() {
		return seller_message;
	}
	public void setType(type type) {
		this.type = type;
	}
	public type getType() {
		return type;
	}
	public ChargeOutcome() {
		network_status = null;
		reason = null;
		risk_level = null;
		risk_score = null;
		rule = null;
		seller_message = null;
		type = null;
	}
 
}
