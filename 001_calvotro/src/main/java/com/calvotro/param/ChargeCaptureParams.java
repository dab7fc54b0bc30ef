package com.calvotro.param;

import com.calvotro.net.ApiRequestParams;
import com.google.gson.annotations.SerializedName;

/**
 * Capture parameters. The constructor is private, so instances come only from Builder, but the
 * public setters still allow changes after build.
 */
public class ChargeCaptureParams extends ApiRequestParams {

  private Long amount;
  @SerializedName("receipt_email")
  private String receiptEmail;

  private ChargeCaptureParams(Long amt, String re) {
    this.amount = amt;
    this.receiptEmail = re;
  }

  public Long getAmount() {
    return amount;
  }

  public void setAmount(Long amt) {
    this.amount = amt;
  }

  public String getReceiptEmail() {
    return receiptEmail;
  }

  public void setReceiptEmail(String re){
    this.receiptEmail = re;
  }

  public static class Builder {
    private Long amount;
    private String receiptEmail;

    public Builder setAmount(Long amt) {
      this.amount = amt;
      return this;
    }

    public Builder setReceiptEmail(String re){
      this.receiptEmail = re;
      return this;
    }

    /**
     * Any field never set on the builder is passed on as null.
     */
    public ChargeCaptureParams build() {
      return new ChargeCaptureParams(this.amount, this.receiptEmail);
    }
  }

}
