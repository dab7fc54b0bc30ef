package com.calvotro.sdk.v3.ecomm;

/**
 * The risk level of a charge, in ChargeOutcome. The stand-in server sends no outcome, so no value is named.
 */
public enum risk_level {
}
