/*
 * Who started a transaction, as set on CreateChargeRequest; these constants are uppercase, unlike
 * the other enums in this package.
 */
package com.calvotro.sdk.v3.ecomm;

public enum TransactionInitiator {
	CUSTOMER,
	MERCHANT,
	TERMINAL,
}
