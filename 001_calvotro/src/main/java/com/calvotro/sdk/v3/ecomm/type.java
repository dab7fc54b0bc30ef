package com.calvotro.sdk.v3.ecomm;

/**
 * The kind of a charge's outcome, in ChargeOutcome. The stand-in server sends no outcome, so no value is named.
 */
public enum type {
}
