/*
 * Three lowercase item kinds: sku, tax and shipping.
 */
package com.calvotro.sdk.v3.ecomm;

public enum item_type {
	sku,
	tax,
	shipping,
}
