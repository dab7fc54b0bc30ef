/*
 * Turns a JSON charge-list response into Charge wrappers plus paging fields. The raw text is
 * parsed into a map, cleaned by JsonElementUtility, then bound to ChargeList. Each element is
 * wrapped in response order, and the list, hasMore flag, object and url are stored through the
 * inherited setters.
 */
package com.calvotro.model;

import com.calvotro.sdk.v3.ecomm.ChargeList;
import com.calvotro.util.Json;
import com.calvotro.util.JsonElementUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeCollection extends CloverCollection<Charge> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void parseData(String resp) {
        Map<String, Object> map = Json.parse(resp, HashMap.class);
        map = JsonElementUtility.getRidOfElements(map);
        // The cleaned map, not the raw parse, is what gets bound.
        ChargeList cloverChargeList = Json.convertObject(map, ChargeList.class);
        List<com.calvotro.sdk.v3.ecomm.Charge> cloverCharges = cloverChargeList.getData();
        // Sized to the incoming count so the loop adds without resizing.
        List<Charge> charges = new ArrayList<Charge>(cloverCharges.size());
        for (com.calvotro.sdk.v3.ecomm.Charge cloverCharge : cloverCharges) {
            Charge charge = new Charge(cloverCharge);
            charges.add(charge);
        }
        setData(charges);
        setHasMore(cloverChargeList.getHasMore());
        setObject(cloverChargeList.getObject());
        setUrl(cloverChargeList.getUrl());
    }

}
