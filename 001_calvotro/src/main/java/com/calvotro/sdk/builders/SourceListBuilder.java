/*
 * Fluent builder: each setter stores a value and returns this, and build copies the stored values
 * into a new SourceList.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.SourceList;

import java.util.List;

public class SourceListBuilder {
    private List<String> data;
    /**
     * Starts false, the same value SourceList's own constructor uses.
     */
    private Boolean hasMore = false;
    private String object;
    private String url;

    public SourceListBuilder data(List<String> data) {
        this.data = data;
        return this;
    }

    public SourceListBuilder hasMore(Boolean hasMore) {
        this.hasMore = hasMore;
        return this;
    }

    public SourceListBuilder object(String object) {
        this.object = object;
        return this;
    }

    public SourceListBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * All four setters run every time, so an unset object or url replaces the 'list' and
     * '/v1/customers' defaults with null; total count is never set and keeps its 0.
     */
    public SourceList build() {
        SourceList sourceList = new SourceList();
        sourceList.setData(data);
        sourceList.setHasMore(hasMore);
        sourceList.setObject(object);
        sourceList.setUrl(url);

        return sourceList;
    }
}
