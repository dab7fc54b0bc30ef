/*
 * Mutable page of Order objects with an object label, url and has-more flag; unlike RefundList and
 * SourceList, its constructor sets no defaults, so all four fields start null.
 */
package com.calvotro.sdk.v3.ecomm;

import java.util.List;

public class OrderList {
	private String object;
	private String url;
	private Boolean has_more;
	private List<Order> data;
	public void setObject(String object) {
		this.object = object;
	}
	public String getObject() {
		return object;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return url;
	}
	public void setHasMore(Boolean has_more) {
		this.has_more = has_more;
	}
	public Boolean getHasMore() {
		return has_more;
	}
	public void setData(List<Order> Data) {
		this.data = Data;
	}
	public List<Order> getData() {
		return data;
	}
	public OrderList() {
		object = null;
		url = null;
		has_more = null;
		data = null;
	}
 
}
