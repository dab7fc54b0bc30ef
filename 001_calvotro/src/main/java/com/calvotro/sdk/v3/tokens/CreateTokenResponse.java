package com.calvotro.sdk.v3.tokens;

/**
 * The answer to a token create: the token's id, used as a charge's source, and its card.
 */
public class CreateTokenResponse {
	private String id;
	private Card card;
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public void setCard(Card card) {
		this.card = card;
	}
	public Card getCard() {
		return card;
	}
	public CreateTokenResponse() {
		id = null;
		card = null;
	}
}
