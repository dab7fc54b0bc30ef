package com.calvotro.model;

/**
 * The answer to revoking a saved card: which card left which customer's sources.
 */
public class RevokedCard {

    /**
	 * Id of the revoked card
	 */
	private String id;

    /**
	 * Id of the customer the card was saved for
	 */
	private String customer;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

}
