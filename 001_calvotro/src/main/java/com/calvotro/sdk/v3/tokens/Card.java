/*
 * Holds a card's details for tokenization with a getter and a setter for each field. The brand is
 * a CardType constant.
 */
package com.calvotro.sdk.v3.tokens;

import com.calvotro.sdk.v3.payments.CardType;

/**
 * A payment card to tokenize. A token's answer carries it back without its number and cvv.
 */
public class Card {
	/**
	 * Stored as a String, so a leading zero is kept.
	 */
	private String number;
	private CardType brand;
	/**
	 * The field names keep their underscores, so Gson reads and writes the keys exp_month and
	 * exp_year, while the accessors use camel case.
	 */
	private String exp_month;
	private String exp_year;
	/**
	 * Kept as a String, so a leading zero survives.
	 */
	private String cvv;
	public void setNumber(String number) {
		this.number = number;
	}
	public String getNumber() {
		return number;
	}
	public void setBrand(CardType brand) {
		this.brand = brand;
	}
	public CardType getBrand() {
		return brand;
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
	public void setCvv(String cvv) {
		this.cvv = cvv;
	}
	public String getCvv() {
		return cvv;
	}
	public Card() {
		number = null;
		brand = null;
		exp_month = null;
		exp_year = null;
		cvv = null;
	}
}
