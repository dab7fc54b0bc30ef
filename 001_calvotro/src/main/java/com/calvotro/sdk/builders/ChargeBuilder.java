/*
 * Fluent builder for Charge objects. Each setter stores one value and returns the builder for
 * chaining, and build creates a new Charge and copies the stored values onto it.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.Charge;
import com.calvotro.sdk.v3.ecomm.Source;

public class ChargeBuilder {

  private String uuid = null;
  private Long amount = null;
  private String currency = null;
  private Source source = null;
  private String description = null;

  public ChargeBuilder() {
  }

  public ChargeBuilder uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }


  public ChargeBuilder amount(Long amount) {
    this.amount = amount;
    return this;
  }

  public ChargeBuilder currency(String currency) {
    this.currency = currency;
    return this;
  }

  public ChargeBuilder source(Source source) {
    this.source = source;
    return this;
  }

  public ChargeBuilder description(String description) {
    this.description = description;
    return this;
  }

  /**
   * The uuid value becomes the charge id through setId. Any value never set reaches the Charge as
   * null, so a bare builder yields all five fields null.
   */
  public Charge build() {
    Charge charge = new Charge();
    charge.setAmount(amount);
    charge.setSource(source);
    charge.setDescription(description);
    charge.setId(uuid);
    charge.setCurrency(currency);
    return charge;
  }


}
