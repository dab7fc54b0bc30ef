/*
 * Holds the fields of a customer create or update as plain values, with one getter and one setter
 * each and no checks.
 */
package com.calvotro.sdk.v3.ecomm;

/**
 * The body of a customer create or update. The source is a token id whose card joins the
 * customer's sources.
 */
public class CreateCustomerRequest {
	/**
	 * Passed through Json, these fields take their own names as JSON keys. Gson omits null fields
	 * by default, so any field left unset stays out of the body.
	 */
	private String firstName;
	private String lastName;
	private String email;
	private String phone;
	private String source;
	/**
	 * Shipping is a nested object, serialized in place as a JSON object under the key shipping.
	 */
	private Shipping shipping;
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getEmail() {
		return email;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPhone() {
		return phone;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getSource() {
		return source;
	}
	public void setShipping(Shipping shipping) {
		this.shipping = shipping;
	}
	public Shipping getShipping() {
		return shipping;
	}
	/**
	 * Leaves every field null, so a fresh request sends nothing until its setters are called.
	 */
	public CreateCustomerRequest() {
		firstName = null;
		lastName = null;
		email = null;
		phone = null;
		source = null;
		shipping = null;
	}
}
