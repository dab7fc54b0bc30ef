/*
 * Holds an access token, merchant id and API key for a request; values are set only through
 * Builder, and any not given stay null.
 */
package com.calvotro.net;

public class RequestOptions {
  private String accessToken;
  private String merchantId;
  private String apiKey;

  public String getAccessToken() {
    return this.accessToken;
  }

  public String getMerchantId() {
    return this.merchantId;
  }

  public String getApiKey() {
    return this.apiKey;
  }

  public static class Builder {
    private String apiKey;
    private String accessToken;
    private String merchantId;

    public Builder setApiKey(String apiKey) {
      this.apiKey = apiKey;
      return this;
    }

    public Builder setAccessToken(String accessToken) {
      this.accessToken = accessToken;
      return this;
    }

    public Builder setMerchantId(String merchantId) {
      this.merchantId = merchantId;
      return this;
    }

    /**
     * Each call copies the builder's current values into a new instance, so later setter calls do
     * not change options already built.
     */
    public RequestOptions build() {
      RequestOptions options = new RequestOptions();
      options.apiKey = this.apiKey;
      options.accessToken = this.accessToken;
      options.merchantId = this.merchantId;
      return options;
    }
  }
}
