/*
 * Builds a CreateRefundRequest from an amount and the charge id string to refund. The build method
 * copies both onto a new request, with null for any value not set.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.CreateRefundRequest;

public class CreateRefundRequestBuilder {

  private Long amount;
  private String charge;

  public CreateRefundRequestBuilder() {
  }

  public CreateRefundRequestBuilder amount(Long amount) {
    this.amount = amount;
    return this;
  }

  public CreateRefundRequestBuilder charge(String charge) {
    this.charge = charge;
    return this;
  }

  public CreateRefundRequest build() {
    CreateRefundRequest cfr = new CreateRefundRequest();
    
    cfr.setAmount(amount);
    cfr.setCharge(charge);

    return cfr;
  }

}
