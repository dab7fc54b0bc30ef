/*
 * Carries one Card for a token creation request. Instances come only from the nested Builder, and
 * with no setter the card cannot be replaced after build.
 */
package com.calvotro.param;

import com.calvotro.net.ApiRequestParams;
import com.calvotro.sdk.v3.tokens.Card;

public class TokenCreateParams extends ApiRequestParams {

  private Card card;

  private TokenCreateParams(Card card) {
    this.card = card;
  }

  public Card getCard() {
    return card;
  }

  public static class Builder {
    private Card card;

    public Builder setCard(Card card) {
      this.card = card;
      return this;
    }

    public TokenCreateParams build() {
      return new TokenCreateParams(card);
    }
  }
}
