/*
 * Assembles a RefundList from a list of refunds, a hasMore flag, an object label and a url. The
 * build method copies the four values onto a new RefundList.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.Refund;
import com.calvotro.sdk.v3.ecomm.RefundList;

import java.util.List;

public class RefundListBuilder {

  private List<Refund> data;
  /**
   * Defaults to false, so a RefundList built without hasMore being called gets false. Passing null
   * to hasMore overrides this with null.
   */
  private Boolean hasMore = false;
  private String object;
  private String url;

  public RefundListBuilder() {
  }

  public RefundListBuilder data(List<Refund> data) {
    this.data = data;
    return this;
  }

  public RefundListBuilder hasMore(Boolean hasMore) {
    this.hasMore = hasMore;
    return this;
  }

  public RefundListBuilder object(String object) {
    this.object = object;
    return this;
  }

  public RefundListBuilder url(String url) {
    this.url = url;
    return this;
  }

  public RefundList build() {
    RefundList refundList = new RefundList();
    refundList.setData(data);
    refundList.setHasMore(hasMore);
    refundList.setObject(object);
    refundList.setUrl(url);
    return refundList;
  }
}
