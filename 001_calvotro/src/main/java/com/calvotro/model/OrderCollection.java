/*
 * Builds a page of Order wrappers from a JSON order-list response, using the same parse, clean,
 * bind and wrap steps as the charge collection. Each element is wrapped in response order, and the
 * hasMore flag, object and url are copied from the bound OrderList.
 */
package com.calvotro.model;

import com.calvotro.sdk.v3.ecomm.OrderList;
import com.calvotro.util.Json;
import com.calvotro.util.JsonElementUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCollection extends CloverCollection<Order> {

	@Override
	public void parseData(String resp) {
		Map<String, Object> map = Json.parse(resp, HashMap.class);
		map = JsonElementUtility.getRidOfElements(map);
		OrderList cloverOrderList = Json.convertObject(map, OrderList.class);
		List<com.calvotro.sdk.v3.ecomm.Order> cloverOrders = cloverOrderList.getData();
		// Sized to the incoming count so the loop adds without resizing.
		List<Order> orders = new ArrayList<Order>(cloverOrders.size());
		for (com.calvotro.sdk.v3.ecomm.Order cloverOrder : cloverOrders) {
			Order order = new Order(cloverOrder);
			orders.add(order);
		}
		setData(orders);
		setHasMore(cloverOrderList.getHasMore());
		setObject(cloverOrderList.getObject());
		setUrl(cloverOrderList.getUrl());
	}
}
