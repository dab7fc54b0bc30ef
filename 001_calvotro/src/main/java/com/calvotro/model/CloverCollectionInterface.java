package com.calvotro.model;

import com.calvotro.net.RequestOptions;

import java.util.List;
import java.util.Map;

/**
 * Contract for a page of API results: the items, paging metadata, and the request options and
 * parameters kept alongside them.
 */
public interface CloverCollectionInterface<T> {
    public List<T> getData();

    public void setData(List<T> data);  

    public Boolean getHasMore();

    public Long getTotalCount();

    public String getUrl();

    public RequestOptions getRequestOptions();

    public Map<String, Object> getRequestParams();

    public void setRequestOptions(RequestOptions requestOptions);

    public void setRequestParams(Map<String, Object> requestParams);
    
    /**
     * Fills this collection from a raw response body string.
     */
    public void parseData(String resp);
}
