/*
 * Builds the CreateChargeRequest that ChargeCreateParams wraps, from an amount, currency, source
 * and description. Unlike ChargeBuilder, source here is a plain String rather than a Source
 * object, and no id is set.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.CreateChargeRequest;

public class CreateChargeRequestBuilder {

  private Long amount = null;
  private String currency = null;
  private String source = null;
  private String description = null;

  public CreateChargeRequestBuilder() {
  }

  public CreateChargeRequestBuilder amount(Long amount) {
    this.amount = amount;
    return this;
  }

  public CreateChargeRequestBuilder currency(String currency) {
    this.currency = currency;
    return this;
  }

  public CreateChargeRequestBuilder source(String source) {
    this.source = source;
    return this;
  }

  public CreateChargeRequestBuilder description(String description) {
    this.description = description;
    return this;
  }

  /**
   * No field is checked. For example, amount(500L) alone yields a request with amount 500 and
   * currency, source and description all null.
   */
  public CreateChargeRequest build() {
    CreateChargeRequest ccr = new CreateChargeRequest();

    ccr.setAmount(amount);
    ccr.setCurrency(currency);
    ccr.setDescription(description);
    ccr.setSource(source);

    return ccr;
  }

}
