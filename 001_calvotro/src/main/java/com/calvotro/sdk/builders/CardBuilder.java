/*
 * Fluent builder that collects a card's number, brand, expiry month and year, and CVV. Its build
 * method copies these onto a new Card through the Card setters.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.payments.CardType;
import com.calvotro.sdk.v3.tokens.Card;

public class CardBuilder {
  private String number;
  private CardType brand;
  private String expMonth;
  private String expYear;
  private String cvv;

  public CardBuilder number(String number){
    this.number = number;
    return this;
  }
  public CardBuilder brand(CardType brand){
    this.brand = brand;
    return this;
  }
  public CardBuilder expMonth(String expMonth){
    this.expMonth = expMonth;
    return this;
  }
  public CardBuilder expYear(String expYear){
    this.expYear = expYear;
    return this;
  }
  public CardBuilder cvv(String cvv){
    this.cvv = cvv;
    return this;
  }
  /**
   * Each call creates a fresh Card, so one builder can produce several cards. Any field never set
   * is passed to the Card as null.
   */
  public Card build(){
    Card card = new Card();
    card.setNumber(number);
    card.setBrand(brand);
    card.setExpMonth(expMonth);
    card.setExpYear(expYear);
    card.setCvv(cvv);
    return card;
  }

}
