/*
 * A plain holder of seven address strings with a getter and a setter for each; nothing is checked
 * or formatted.
 */
package com.calvotro.sdk.v3.ecomm;

/**
 * A postal address, as a customer's shipping address.
 */
public class Address {
	/**
	 * When this object passes through Json, Gson uses these field names (address1, zip and the
	 * rest) as JSON keys, so renaming a field changes the key it reads and writes.
	 */
	private String address1;
	private String address2;
	private String address3;
	private String city;
	private String state;
	private String zip;
	private String country;
	public void setAddress1(String address1) {
		this.address1 = address1;
	}
	public String getAddress1() {
		return address1;
	}
	public void setAddress2(String address2) {
		this.address2 = address2;
	}
	public String getAddress2() {
		return address2;
	}
	public void setAddress3(String address3) {
		this.address3 = address3;
	}
	public String getAddress3() {
		return address3;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCity() {
		return city;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getState() {
		return state;
	}
	public void setZip(String zip) {
		this.zip = zip;
	}
	public String getZip() {
		return zip;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getCountry() {
		return country;
	}
	/**
	 * Sets every field to null, which is the value Java already gives them, so a new Address has
	 * all seven parts unset.
	 */
	public Address() {
		address1 = null;
		address2 = null;
		address3 = null;
		city = null;
		state = null;
		zip = null;
		country = null;
	}
}
