package com.calvotro.sdk.v3.ecomm;

/**
 * The billing details of a charge. Nothing reads its members.
 */
public class BillingDetails {
}
