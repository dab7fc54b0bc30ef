/*
 * Mutable holder for shipping details: recipient name, carrier, phone, tracking number and an
 * Address, all null until set.
 */
package com.calvotro.sdk.v3.ecomm;

public class Shipping {
	private String name;
	private String carrier;
	private String phone;
	/**
	 * carrier and tracking_number are free Strings with no format check.
	 */
	private String tracking_number;
	/**
	 * ShippingBuilder fills only phone and this address; name, carrier and tracking number need
	 * their setters called directly.
	 */
	private Address address;
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}
	public String getCarrier() {
		return carrier;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPhone() {
		return phone;
	}
	public void setTrackingNumber(String tracking_number) {
		this.tracking_number = tracking_number;
	}
	public String getTrackingNumber() {
		return tracking_number;
	}
	public void setAddress(Address address) {
		this.address = address;
	}
	public Address getAddress() {
		return address;
	}
	public Shipping() {
		name = null;
		carrier = null;
		phone = null;
		tracking_number = null;
		address = null;
	}
 
}
