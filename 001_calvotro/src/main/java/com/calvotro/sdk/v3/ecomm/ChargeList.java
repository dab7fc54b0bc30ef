/*
 * Mutable page of Charge objects with the list's object label, url and has-more flag; every field
 * starts null, data included, so callers must check before iterating.
 */
package com.calvotro.sdk.v3.ecomm;

import java.util.List;

public class ChargeList {
	private String object;
	private String url;
	private Boolean has_more;
	private List<Charge> data;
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
	public void setData(List<Charge> Data) {
		this.data = Data;
	}
	public List<Charge> getData() {
		return data;
	}
	public ChargeList() {
		object = null;
		url = null;
		has_more = null;
		data = null;
	}
 
}
