/*
 * Abstract base for list queries that holds the shared filter and paging fields, each written by
 * Gson under the snake_case key in its annotation. Subclasses such as RefundListParams fill all
 * six through the protected constructor and add their own filters on top.
 */
package com.calvotro.param;

import com.calvotro.net.ApiRequestParams;
import com.google.gson.annotations.SerializedName;

public abstract class GenericListParams extends ApiRequestParams {
    @SerializedName("created")
    protected Created created;

    @SerializedName("ending_before")
    protected String endingBefore;

    @SerializedName("ids")
    protected String ids;

    @SerializedName("limit")
    protected Long limit;

    @SerializedName("starting_after")
    protected String startingAfter;

    @SerializedName("customer")
    protected String customer;

    protected GenericListParams(String ids, Created created, String customer, String endingBefore, Long limit, String startingAfter) {
        this.ids = ids;
        this.created = created;
        this.customer = customer;
        this.endingBefore = endingBefore;
        this.limit = limit;
        this.startingAfter = startingAfter;
    }

}
