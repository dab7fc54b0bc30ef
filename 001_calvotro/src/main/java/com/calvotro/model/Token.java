package com.calvotro.model;

import com.calvotro.Clover;
import com.calvotro.exception.CloverException;
import com.calvotro.net.ApiResource;
import com.calvotro.net.RequestOptions;
import com.calvotro.param.TokenCreateParams;
import com.calvotro.sdk.v3.tokens.Card;
import com.calvotro.sdk.v3.tokens.CreateTokenResponse;

import java.util.Map;

/**
 * A token, backed by the CreateTokenResponse object from the SDK.
 */
public class Token extends ApiResource {

	/**
	 * The constructor does no null check, so a null response makes getCard and getId throw
	 * NullPointerException.
	 */
	private CreateTokenResponse tokenResponse;

	/**
	 * Constructs a Token object with the CreateTokenResponse object from the SDK.
	 * 
	 * @param tokenResponse
	 *            the CreateTokenResponse object from the SDK
	 */
	public Token(CreateTokenResponse tokenResponse) {
		this.tokenResponse = tokenResponse;
	}

	/**
	 * @return the created card
	 */
	public Card getCard() {
		return this.tokenResponse.getCard();
	}

	/**
	 * @return the ID of the created token
	 */
	public String getId() {
		return this.tokenResponse.getId();
	}

	/**
	 * Creates a Token object
	 * 
	 * @param params
	 *            parameters
	 * @return a response from Clover regarding the created token
     * @throws CloverException when api returns an error status code
	 */
	public static Token create(Map<String, Object> params) throws CloverException {
		return create(params, (RequestOptions) null);
	}

	/**
	 * Creates a Token object
	 * 
	 * @param params
	 *            parameters
	 * @param options
	 *            per-request configuration overrides
     * @return a response from Clover regarding the created token
	 * @throws CloverException when api returns an error status code
	 */
	public static Token create(Map<String, Object> params, RequestOptions options) throws CloverException {
		// Tokens go to the tokenization base URL, not Clover.getApiBase(), so this request may
		// reach a different host than refunds do.
		String url = String.format("%s%s", Clover.getTokenizationApiBase(), "/v1/tokens");
		// The POST body is the params as JSON, and the response is read as CreateTokenResponse,
		// not as a Token.
		CreateTokenResponse resp = request(RequestMethod.POST, url, params, CreateTokenResponse.class, options);
		return new Token(resp);
	}

	/**
	 * Creates a Token object
	 * 
	 * @param params
	 *            parameters
	 * @return a response from Clover regarding the created token
     * @throws CloverException when api returns an error status code
	 */
	public static Token create(TokenCreateParams params) throws CloverException {
		return create(params, (RequestOptions) null);
	}

	/**
	 * Creates a Token object
	 * 
	 * @param params
	 *            parameters
	 * @param options
	 *            per-request configuration overrides
     * @return a response from Clover regarding the created token
	 * @throws CloverException when api returns an error status code
	 */
	public static Token create(TokenCreateParams params, RequestOptions options) throws CloverException {
		String url = String.format("%s%s", Clover.getTokenizationApiBase(), "/v1/tokens");
		// The typed params are converted with toMap before sending, so null params throw
		// NullPointerException.
		CreateTokenResponse resp = request(RequestMethod.POST, url, params, CreateTokenResponse.class, options);
		return new Token(resp);
	}

}
