/*
 * Mutable page of String entries with a total count; the constructor presets object to 'list',
 * has_more to false, total_count to 0 and url to '/v1/customers', leaving data null.
 */
package com.calvotro.sdk.v3.ecomm;

import java.util.List;

public class SourceList {
	private String object;
	/**
	 * Holds plain Strings rather than Source objects.
	 */
	private List<String> data;
	private Boolean has_more;
	/**
	 * Not derived from data; it stays 0 unless setTotalCount is called.
	 */
	private Long total_count;
	private String url;
	public void setObject(String object) {
		this.object = object;
	}
	public String getObject() {
		return object;
	}
	public void setData(List<String> data) {
		this.data = data;
	}
	public List<String> getData() {
		return data;
	}
	public void setHasMore(Boolean has_more) {
		this.has_more = has_more;
	}
	public Boolean getHasMore() {
		return has_more;
	}
	public void setTotalCount(Long total_count) {
		this.total_count = total_count;
	}
	public Long getTotalCount() {
		return total_count;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return url;
	}
	public SourceList() {
		object = "list";
		data = null;
		has_more = false;
		total_count = 0L;
		url = "/v1/customers";
	}
 
}
