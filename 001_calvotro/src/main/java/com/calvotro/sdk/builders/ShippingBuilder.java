/*
 * Fluent builder that sets only a Shipping's address and phone; the setters return this for
 * chaining, and each build call makes a new Shipping.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.Address;
import com.calvotro.sdk.v3.ecomm.Shipping;

public class ShippingBuilder {
    private Address address;
    private String phone;

    public ShippingBuilder address(Address addr) {
        this.address = addr;
        return this;
    }

    public ShippingBuilder phone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * Name, carrier and tracking number are left at the null the Shipping constructor gives them.
     */
    public Shipping build() {
        Shipping shipping = new Shipping();
        shipping.setAddress(address);
        shipping.setPhone(phone);
        return shipping;
    }
}
