package com.calvotro.sdk.v3.ecomm;

/**
 * A shipping method offered for an order. Nothing reads its members.
 */
public class ShippingMethod {
}
