/*
 * Turns a JSON list response into typed refunds. parseData parses the body into a map, passes it
 * through JsonElementUtility.getRidOfElements, converts it to the SDK RefundList, wraps each SDK
 * refund in a Refund in the same order, and copies hasMore, object and url onto the collection.
 */
package com.calvotro.model;

import com.calvotro.sdk.v3.ecomm.RefundList;
import com.calvotro.util.Json;
import com.calvotro.util.JsonElementUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A collection of Refund.
 */
public class RefundCollection extends CloverCollection<Refund> {

	@Override
	public void parseData(String resp) {
		Map<String, Object> map = Json.parse(resp, HashMap.class);
		map = JsonElementUtility.getRidOfElements(map);
		RefundList cloverRefundList = Json.convertObject(map, RefundList.class);
		List<com.calvotro.sdk.v3.ecomm.Refund> cloverRefunds = cloverRefundList.getData();
		// Sized to the SDK list, since each SDK refund yields exactly one wrapper.
		List<Refund> refunds = new ArrayList<Refund>(cloverRefunds.size());
		for (com.calvotro.sdk.v3.ecomm.Refund cloverRefund : cloverRefunds) {
			Refund refund = new Refund(cloverRefund);
			refunds.add(refund);
		}
		setData(refunds);
		setHasMore(cloverRefundList.getHasMore());
		setObject(cloverRefundList.getObject());
		setUrl(cloverRefundList.getUrl());
	}

}
