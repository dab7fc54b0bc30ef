/*
 * Assembles an OrderList from a list of orders, a hasMore flag, an object label and a url. The
 * build method copies all four onto a new OrderList.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.Order;
import com.calvotro.sdk.v3.ecomm.OrderList;

import java.util.List;

public class OrderListBuilder {

  private List<Order> data;
  /**
   * Starts as false, so build passes false unless hasMore was called. An explicit hasMore(null)
   * passes null instead.
   */
  private Boolean hasMore = false;
  private String object;
  private String url;

  public OrderListBuilder() {
  }

  public OrderListBuilder data(List<Order> data) {
    this.data = data;
    return this;
  }

  public OrderListBuilder hasMore(Boolean hasMore) {
    this.hasMore = hasMore;
    return this;
  }

  public OrderListBuilder object(String object) {
    this.object = object;
    return this;
  }

  public OrderListBuilder url(String url) {
    this.url = url;
    return this;
  }

  public OrderList build() {
    OrderList orderList = new OrderList();
    orderList.setData(data);
    orderList.setHasMore(hasMore);
    orderList.setObject(object);
    orderList.setUrl(url);
    return orderList;
  }
}
