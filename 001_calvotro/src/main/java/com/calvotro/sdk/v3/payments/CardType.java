package com.calvotro.sdk.v3.payments;

/**
 * The brand of a payment card.
 */
public enum CardType {
	VISA,
	MASTERCARD,
	AMEX,
	DISCOVER,
}
