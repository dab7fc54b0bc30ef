/*
 * Mutable holder for a source's details: an id, an object label, address fields with their check
 * results, brand, country, CVC check, last-four values, expiry, fingerprint, funding, holder name
 * and tokenization method. Every field is a String, expiry month and year included, and each
 * accessor pair reads or writes exactly one field; all start null.
 */
package com.calvotro.sdk.v3.ecomm;

public class Source {
	/**
	 * The id lives in a field named uuid, written by setId and read by getUuid; SourceBuilder sets
	 * it through setId.
	 */
	private String uuid;
	private String object;
	/**
	 * Address parts are flat Strings here rather than an Address object, unlike Shipping.
	 */
	private String address_city;
	private String address_country;
	private String address_line1;
	/**
	 * The _check fields hold their results as Strings; nothing here restricts their values.
	 */
	private String address_line1_check;
	private String address_line2;
	private String address_state;
	private String address_zip;
	private String address_zip_check;
	private String brand;
	private String country;
	private String cvc_check;
	/**
	 * Kept apart from last4; the two are independent fields.
	 */
	private String dynamic_last4;
	/**
	 * Expiry month and year are Strings, so leading zeros survive, but nothing here checks or
	 * compares them as numbers.
	 */
	private String exp_month;
	private String exp_year;
	/**
	 * Stored as given, with no hashing or comparison in this class.
	 */
	private String fingerprint;
	private String funding;
	private String last4;
	private String name;
	private String tokenization_method;
	/**
	 * There is no getId; read the id back with getUuid.
	 */
	public void setId(String  uuid) {
		this.uuid = uuid;
	}
	public String  getUuid() {
		return uuid;
	}
	public void setObject(String object) {
		this.object = object;
	}
	public String getObject() {
		return object;
	}
	public void setAddressCity(String address_city) {
		this.address_city = address_city;
	}
	public String getAddressCity() {
		return address_city;
	}
	public void setAddressCountry(String address_country) {
		this.address_country = address_country;
	}
	public String getAddressCountry() {
		return address_country;
	}
	public void setAddressLine1(String address_line1) {
		this.address_line1 = address_line1;
	}
	public String getAddressLine1() {
		return address_line1;
	}
	public void setAddressLine1Check(String address_line1_check) {
		this.address_line1_check = address_line1_check;
	}
	public String getAddressLine1Check() {
		return address_line1_check;
	}
	public void setAddressLine2(String address_line2) {
		this.address_line2 = address_line2;
	}
	public String getAddressLine2() {
		return address_line2;
	}
	public void setAddressState(String address_state) {
		this.address_state = address_state;
	}
	public String getAddressState() {
		return address_state;
	}
	public void setAddressZip(String address_zip) {
		this.address_zip = address_zip;
	}
	public String getAddressZip() {
		return address_zip;
	}
	public void setAddressZipCheck(String address_zip_check) {
		this.address_zip_check = address_zip_check;
	}
	public String getAddressZipCheck() {
		return address_zip_check;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getBrand() {
		return brand;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getCountry() {
		return country;
	}
	public void setCvcCheck(String cvc_check) {
		this.cvc_check = cvc_check;
	}
	public String getCvcCheck() {
		return cvc_check;
	}
	public void setDynamicLast4(String dynamic_last4) {
		this.dynamic_last4 = dynamic_last4;
	}
	public String getDynamicLast4() {
		return dynamic_last4;
	}
	public void setExpMonth(String exp_month) {
		this.exp_month = exp_month;
	}
	public String getExpMonth() {
		return exp_month;
	}
	public void setExpYear(String exp_year) {
		this.exp_year = exp_year;
	}
	public String getExpYear() {
		return exp_year;
	}
	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}
	public String getFingerprint() {
		return fingerprint;
	}
	public void setFunding(String funding) {
		this.funding = funding;
	}
	public String getFunding() {
		return funding;
	}
	public void setLast4(String last4) {
		this.last4 = last4;
	}
	public String getLast4() {
		return last4;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setTokenizationMethod(String tokenization_method) {
		this.tokenization_method = tokenization_method;
	}
	public String getTokenizationMethod() {
		return tokenization_method;
	}
	/**
	 * Every field is set to null, the same as Java's default; unlike Charge and Order, this class
	 * has no non-null defaults.
	 */
	public Source() {
		uuid = null;
		object = null;
		address_city = null;
		address_country = null;
		address_line1 = null;
		address_line1_check = null;
		address_line2 = null;
		address_state = null;
		address_zip = null;
		address_zip_check = null;
		brand = null;
		country = null;
		cvc_check = null;
		dynamic_last4 = null;
		exp_month = null;
		exp_year = null;
		fingerprint = null;
		funding = null;
		last4 = null;
		name = null;
		tokenization_method = null;
	}
 
}
