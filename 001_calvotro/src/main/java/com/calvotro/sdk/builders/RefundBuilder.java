/*
 * Fluent builder for a Refund holding an id, an amount, the charge id, a created value, an object
 * label and a status. The build method creates a new Refund and copies all six values onto it.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.Refund;
import com.calvotro.sdk.v3.ecomm.RefundStatus;

public class RefundBuilder {

  private String uuid;
  private Long amount;
  private String charge;
  private Long created;
  private String object;
  private RefundStatus status;

  public RefundBuilder() {
  }

  public RefundBuilder uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  public RefundBuilder amount(Long amount) {
    this.amount = amount;
    return this;
  }

  public RefundBuilder charge(String charge) {
    this.charge = charge;
    return this;
  }

  public RefundBuilder created(Long created) {
    this.created = created;
    return this;
  }

  public RefundBuilder object(String object) {
    this.object = object;
    return this;
  }

  public RefundBuilder status(RefundStatus status) {
    this.status = status;
    return this;
  }

  public Refund build() {
    Refund refund = new Refund();
    // The uuid is set as the refund id. Nothing defaults status or any other field, so unset
    // values reach the Refund as null.
    refund.setId(uuid);
    refund.setAmount(amount);
    refund.setCharge(charge);
    refund.setCreated(created);
    refund.setObject(object);
    refund.setStatus(status);
    return refund;
  }
}
