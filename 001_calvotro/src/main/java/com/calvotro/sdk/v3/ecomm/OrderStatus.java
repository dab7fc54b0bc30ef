/*
 * Lowercase order states used by Order and UpdateOrderRequest; name() returns them exactly as
 * written.
 */
package com.calvotro.sdk.v3.ecomm;

public enum OrderStatus {
	created,
	paid,
	cancelled,
	fulfilled,
	returned,
}
