/*
 * Mutable wrapper for an order's returns: a has-more flag, a url and a single OrderReturnData, all
 * null until set.
 */
package com.calvotro.sdk.v3.ecomm;

public class OrderReturn {
	private Boolean has_more;
	private String url;
	private OrderReturnData data;
	public void setHasMore(Boolean has_more) {
		this.has_more = has_more;
	}
	public Boolean getHasMore() {
		return has_more;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return url;
	}
	public void setData(OrderReturnData data) {
		this.data = data;
	}
	public OrderReturnData getData() {
		return data;
	}
	public OrderReturn() {
		has_more = null;
		url = null;
		data = null;
	}
 
}
