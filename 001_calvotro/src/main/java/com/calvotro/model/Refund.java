package com.calvotro.model;

import com.calvotro.Clover;
import com.calvotro.exception.CloverException;
import com.calvotro.net.ApiResource;
import com.calvotro.net.RequestOptions;
import com.calvotro.param.RefundCreateParams;
import com.calvotro.param.RefundListParams;
import com.calvotro.param.RefundRetrieveParams;

import java.util.Map;

/**
 * A refund, backed by the Refund object from the SDK.
 */
public class Refund extends ApiResource implements HasId {

	/**
	 * The wrapped SDK refund that every getter reads from. The constructor does no null check, so
	 * a null here makes getId and getAmount throw NullPointerException.
	 */
	private com.calvotro.sdk.v3.ecomm.Refund cloverRefund;

	/**
	 * Constructs a Refund object with the Refund object from the SDK.
	 * 
	 * @param cloverRefund
	 *            the Refund object from the SDK
	 */
	public Refund(com.calvotro.sdk.v3.ecomm.Refund cloverRefund) {
		this.cloverRefund = cloverRefund;
	}

	/**
	 * Returns the ID of the Refund object. This id can be used as a unique identifier
	 * for this resource to do further operations on it (like retrieving it)
	 * 
	 * @return the ID of the Refund object
	 */
	@Override
	public String getId() {
		// The SDK uuid serves as the id, and it is what retrieve expects as its path argument.
		return this.cloverRefund.getUuid();
	}

	/**
	 * @return the amount of the Refund object
	 */
	public Long getAmount() {
		return this.cloverRefund.getAmount();
	}

	/**
     * Retrieves a list of refunds
	 * 
	 * @param params
	 *            optional parameters
	 * @return a collection of refunds
	 * @throws CloverException when api returns an error status code
	 */
	public static RefundCollection list(Map<String, Object> params) throws CloverException {
		return list(params, (RequestOptions) null);
	}

	/**
     * Retrieves a list of refunds
	 * 
	 * @param params
	 *            optional parameters
	 * @param options
	 *            per-request configuration overrides
	 * @return a collection of refunds
	 * @throws CloverException when api returns an error status code
	 */
	public static RefundCollection list(Map<String, Object> params, RequestOptions options) throws CloverException {
		// Both list variants issue a GET to the same path. The params become the query string, not
		// a body.
		String url = String.format("%s%s", Clover.getApiBase(), "/v1/refunds");
		return requestCollection(url, params, RefundCollection.class, options);
	}

	/**
     * Retrieves a list of refunds
	 * 
	 * @param params
	 *            optional parameters
	 * @return a collection of refunds
	 * @throws CloverException when api returns an error status code
	 */
	public static RefundCollection list(RefundListParams params) throws CloverException {
		return list(params, (RequestOptions) null);
	}

	/**
     * Retrieves a list of refunds
	 * 
	 * @param params
	 *            optional parameters
	 * @param options
	 *            per-request configuration overrides
	 * @return a collection of refunds
	 * @throws CloverException when api returns an error status code
	 */
	public static RefundCollection list(RefundListParams params, RequestOptions options) throws CloverException {
		String url = String.format("%s%s", Clover.getApiBase(), "/v1/refunds");
		// Typed params must not be null. requestCollection rejects null with an
		// IllegalArgumentException, while the Map variant accepts null.
		return requestCollection(url, params, RefundCollection.class, options);
	}

	/**
     * Creates a Refund object.
	 * 
	 * @param params
	 *            parameters
	 * @return a response from Clover regarding the created refund
     * @throws CloverException when api returns an error status code
	 */
	public static Refund create(Map<String, Object> params) throws CloverException {
		return create(params, (RequestOptions) null);
	}

	/**
     * Creates a Refund object.
	 * 
	 * @param params
	 *            parameters
	 * @param options
	 *            per-request configuration overrides
	 * @return a response from Clover regarding the created refund
     * @throws CloverException when api returns an error status code
	 */
	public static Refund create(Map<String, Object> params, RequestOptions options) throws CloverException {
		String url = String.format("%s%s", Clover.getApiBase(), "/v1/refunds");
		// POST sends the params as a JSON body. The response is converted to the SDK refund and
		// then wrapped.
		com.calvotro.sdk.v3.ecomm.Refund cloverRefund = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Refund.class, options);
		return new Refund(cloverRefund);
	}

	/**
     * Creates a Refund object.
	 * 
	 * @param params
	 *            parameters
	 * @return a response from Clover regarding the created refund
     * @throws CloverException when api returns an error status code
	 */
	public static Refund create(RefundCreateParams params) throws CloverException {
		return create(params, (RequestOptions) null);
	}

	/**
     * Creates a Refund object.
	 * 
	 * @param params
	 *            parameters
	 * @param options
	 *            per-request configuration overrides
	 * @return a response from Clover regarding the created refund
     * @throws CloverException when api returns an error status code
	 */
	public static Refund create(RefundCreateParams params, RequestOptions options) throws CloverException {
		String url = String.format("%s%s", Clover.getApiBase(), "/v1/refunds");
		// The typed params are turned into a map before sending, so null params throw
		// NullPointerException rather than CloverException.
		com.calvotro.sdk.v3.ecomm.Refund cloverRefund = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Refund.class, options);
		return new Refund(cloverRefund);
	}

	/**
	 * Retrieves a refund
	 * 
	 * @param refund
	 *            the ID of the refund to return
     * @return a response from Clover regarding the requested refund
     * @throws CloverException when api returns an error status code
	 */
	public static Refund retrieve(String refund) throws CloverException {
		// The casts are required here. A bare null would match both the Map and the
		// RefundRetrieveParams overloads of retrieve, and the call would not compile.
		return retrieve(refund, (Map<String, Object>) null, (RequestOptions) null);
	}

	/**
	 * Retrieves a refund
	 * 
	 * @param refund
	 *            the ID of the refund to return
	 * @param options
	 *            per-request configuration overrides
     * @return a response from Clover regarding the requested refund
	 * @throws CloverException when api returns an error status code
	 */
	public static Refund retrieve(String refund, RequestOptions options) throws CloverException {
		return retrieve(refund, (Map<String, Object>) null, options);
	}

	/**
	 * Retrieves a refund
	 * 
	 * @param refund
	 *            the ID of the refund to return
	 * @param params
	 *            optional parameters
	 * @param options
	 *            per-request configuration overrides
     * @return a response from Clover regarding the requested refund
	 * @throws CloverException when api returns an error status code
	 */
	public static Refund retrieve(String refund, Map<String, Object> params, RequestOptions options) throws CloverException {
		// The id is URL-encoded so that reserved characters stay inside one path segment, for
		// example "a b" becomes "/v1/refunds/a+b". A null id throws CloverException before any
		// request is sent.
		String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/refunds/%s", urlEncodeId(refund)));
		com.calvotro.sdk.v3.ecomm.Refund cloverRefund = request(RequestMethod.GET, url, params, com.calvotro.sdk.v3.ecomm.Refund.class, options);
		return new Refund(cloverRefund);
	}

	/**
	 * Retrieves a refund
	 * 
	 * @param refund
	 *            the ID of the refund to return
	 * @param params
	 *            optional parameters
	 * @param options
	 *            per-request configuration overrides
     * @return a response from Clover regarding the requested refund
	 * @throws CloverException when api returns an error status code
	 */
	public static Refund retrieve(String refund, RefundRetrieveParams params, RequestOptions options) throws CloverException {
		// Same path and GET request as the Map variant. Only the type of the params differs.
		String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/refunds/%s", urlEncodeId(refund)));
		com.calvotro.sdk.v3.ecomm.Refund cloverRefund = request(RequestMethod.GET, url, params, com.calvotro.sdk.v3.ecomm.Refund.class, options);
		return new Refund(cloverRefund);
	}

}
