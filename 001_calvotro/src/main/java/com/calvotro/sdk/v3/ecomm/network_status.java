package com.calvotro.sdk.v3.ecomm;

/**
 * The network's answer to a charge, in ChargeOutcome. The stand-in server sends no outcome, so no value is named.
 */
public enum network_status {
}
