/*
 * Reasons that a CreateRefundRequest can carry, written as lowercase constants.
 */
package com.calvotro.sdk.v3.ecomm;

public enum RefundReason {
	duplicate,
	fraudulent,
	requested_by_customer,
}
