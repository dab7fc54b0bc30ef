/*
 * Holds the optional amount and receipt email sent with a charge capture. The constructor is
 * private, so instances come only from the nested Builder, and the public setters let a caller
 * change either value after build.
 */
package com.calvotro.param;

import com.calvotro.net.ApiRequestParams;
import com.google.gson.annotations.SerializedName;

public class ChargeCaptureParams extends ApiRequestParams {

  private Long amount;
  /**
   * Gson writes this field under the key receipt_email instead of the Java field name.
   */
  @SerializedName("receipt_email")
  private String receiptEmail;

  private ChargeCaptureParams(Long amount, String receiptEmail) {
    this.amount = amount;
    this.receiptEmail = receiptEmail;
  }

  public Long getAmount() {
    return amount;
  }

  public void setAmount(Long amount) {
    this.amount = amount;
  }

  public String getReceiptEmail() {
    return receiptEmail;
  }

  public void setReceiptEmail(String receiptEmail){
    this.receiptEmail = receiptEmail;
  }

  public static class Builder {
    private Long amount;
    private String receiptEmail;

    public Builder setAmount(Long amount) {
      this.amount = amount;
      return this;
    }

    public Builder setReceiptEmail(String receiptEmail){
      this.receiptEmail = receiptEmail;
      return this;
    }

    public ChargeCaptureParams build() {
      return new ChargeCaptureParams(this.amount, this.receiptEmail);
    }
  }

}
