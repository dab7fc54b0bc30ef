/*
 * Holds one page of a list answer next to the params and options of the request that asked for it,
 * so a caller holding the page can see what produced it. The page fields and the request fields
 * are filled by separate setters and are not checked against each other. Each getter returns the
 * stored reference itself, not a copy.
 */
package com.calvotro.model;

import com.calvotro.net.RequestOptions;

import java.util.List;
import java.util.Map;

/**
 * A page of a list answer. parseData fills data, hasMore, object and url; the request keeps the
 * params and options that produced it.
 */
public abstract class CloverCollection<T> implements CloverCollectionInterface<T> {
    private List<T> data;
    private Boolean hasMore;
    /**
     * No setter in this class writes totalCount, so getTotalCount returns whatever the field
     * already holds.
     */
    private Long totalCount;
    private String url;
    private String object;
    /**
     * The test checks that the options passed to a list call come back here as the very same
     * instance.
     */
    private RequestOptions requestOptions;
    private Map<String, Object> requestParams;

    @Override
    public List<T> getData() {
        return data;
    }

    @Override
    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public Boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public Long getTotalCount() {
        return totalCount;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setObject(String object) {
        this.object = object;
    }

    @Override
    public RequestOptions getRequestOptions() {
        return requestOptions;
    }

    @Override
    public Map<String, Object> getRequestParams() {
        return requestParams;
    }

    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    @Override
    public void setRequestParams(Map<String, Object> requestParams) {
        this.requestParams = requestParams;
    }
}
