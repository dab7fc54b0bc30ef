package com.calvotro.sdk.v3.ecomm;

/**
 * A charge's status.
 */
public enum status {
	pending,
	succeeded,
	failed,
}
