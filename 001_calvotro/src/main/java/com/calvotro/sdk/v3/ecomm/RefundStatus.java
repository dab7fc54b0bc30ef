/*
 * Refund states as four lowercase constants; in ordinal order they run pending, succeeded, failed,
 * canceled.
 */
package com.calvotro.sdk.v3.ecomm;

public enum RefundStatus {
	pending,
	succeeded,
	failed,
	canceled,
}
