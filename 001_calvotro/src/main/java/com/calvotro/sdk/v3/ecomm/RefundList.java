/*
 * Mutable page of Refund objects; the constructor presets object to 'list' and url to
 * '/v1/refunds', while data and has_more start null and must be checked before use.
 */
package com.calvotro.sdk.v3.ecomm;

import java.util.List;

public class RefundList {
	private List<Refund> data;
	private String object;
	private String url;
	private Boolean has_more;
	public void setData(List<Refund> data) {
		this.data = data;
	}
	public List<Refund> getData() {
		return data;
	}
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
	public RefundList() {
		data = null;
		object = "list";
		url = "/v1/refunds";
		has_more = null;
	}
 
}
