/*
 * Assembles a ChargeList from a list of charges plus a hasMore flag, an object label and a url.
 * The build method copies these onto a new ChargeList.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.Charge;
import com.calvotro.sdk.v3.ecomm.ChargeList;

import java.util.List;

public class ChargeListBuilder {

  private List<Charge> data;
  /**
   * Defaults to false, so a list built without calling hasMore passes false. Calling hasMore(null)
   * replaces the default with null.
   */
  private Boolean hasMore = false;
  private String object;
  private String url;

  public ChargeListBuilder() {
  }

  public ChargeListBuilder data(List<Charge> data) {
    this.data = data;
    return this;
  }

  public ChargeListBuilder hasMore(Boolean hasMore) {
    this.hasMore = hasMore;
    return this;
  }

  public ChargeListBuilder object(String object) {
    this.object = object;
    return this;
  }

  public ChargeListBuilder url(String url) {
    this.url = url;
    return this;
  }

  public ChargeList build() {
    ChargeList chargeList = new ChargeList();
    chargeList.setData(data);
    chargeList.setHasMore(hasMore);
    chargeList.setObject(object);
    chargeList.setUrl(url);
    return chargeList;
  }
}
