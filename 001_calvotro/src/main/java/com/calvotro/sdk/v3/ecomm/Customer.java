/*
 * Holds a customer as parsed from an answer. Gson fills the fields by name, while the getters only
 * read them back. The id is written by setId and read by getUuid.
 */
package com.calvotro.sdk.v3.ecomm;

/**
 * A customer. Its sources list holds the ids of the cards saved for it.
 */
public class Customer {
	/**
	 * Gson reads the JSON key id into this field. The test builds a customer with uuid("CU1"),
	 * serializes it with Json and parses it back into this class.
	 */
	private String id;
	private String object;
	private Long created;
	private String currency;
	private String email;
	private String firstName;
	private String lastName;
	/**
	 * In the test, a source list built with data ["T1"] reads back so that getSources().getData()
	 * equals ["T1"].
	 */
	private SourceList sources;
	private Shipping shipping;
	/**
	 * The setter is named for the field, but its argument is called uuid; both refer to the same
	 * id.
	 */
	public void setId(String  uuid) {
		this.id = uuid;
	}
	/**
	 * Reads the field set by setId; there is no getId.
	 */
	public String  getUuid() {
		return id;
	}
	public void setObject(String object) {
		this.object = object;
	}
	public String getObject() {
		return object;
	}
	public void setCreated(Long created) {
		this.created = created;
	}
	public Long getCreated() {
		return created;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getCurrency() {
		return currency;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getEmail() {
		return email;
	}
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
	public void setSources(SourceList sources) {
		this.sources = sources;
	}
	public SourceList getSources() {
		return sources;
	}
	public void setShipping(Shipping shipping) {
		this.shipping = shipping;
	}
	public Shipping getShipping() {
		return shipping;
	}
	/**
	 * Every field starts null, so a customer parsed from an answer without sources has a null
	 * sources value, not an empty list.
	 */
	public Customer() {
		id = null;
		object = null;
		created = null;
		currency = null;
		email = null;
		firstName = null;
		lastName = null;
		sources = null;
		shipping = null;
	}
}
