/*
 * Fluent builder: items stores a list and returns this for chaining, and each build call makes a
 * new ReturnOrderRequest carrying that list, or null if none was given.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.OrderItem;
import com.calvotro.sdk.v3.ecomm.ReturnOrderRequest;

import java.util.List;

public class ReturnOrderRequestBuilder {
    private List<OrderItem> items;

    public ReturnOrderRequestBuilder items(List<OrderItem> items) {
        this.items = items;
        return this;
    }

    public ReturnOrderRequest build() {
        ReturnOrderRequest ror = new ReturnOrderRequest();
        ror.setItems(items);
        return ror;
    }
}
