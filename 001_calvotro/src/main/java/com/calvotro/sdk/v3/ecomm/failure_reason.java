/*
 * Three lowercase failure reasons, with unknown as the catch-all constant.
 */
package com.calvotro.sdk.v3.ecomm;

public enum failure_reason {
	lost_or_stolen_card,
	expired_or_canceled_card,
	unknown,
}
