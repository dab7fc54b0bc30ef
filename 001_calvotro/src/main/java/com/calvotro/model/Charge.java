package com.calvotro.model;

import com.calvotro.Clover;
import com.calvotro.exception.CloverException;
import com.calvotro.net.ApiResource;
import com.calvotro.net.RequestOptions;
import com.calvotro.param.ChargeCaptureParams;
import com.calvotro.param.ChargeCreateParams;
import com.calvotro.param.ChargeListParams;
import com.calvotro.param.ChargeRetrieveParams;

import java.util.Map;

/**
 * Wraps an SDK ecomm Charge and reads id and amount from it. Every request returns a new Charge,
 * and no method here changes this instance.
 */
public class Charge extends ApiResource implements HasId {

    private com.calvotro.sdk.v3.ecomm.Charge cloverCharge;

    /**
     * The wrapped charge is not checked. If it is null, getId and getAmount throw
     * NullPointerException.
     */
    public Charge(com.calvotro.sdk.v3.ecomm.Charge cloverCharge) {
        this.cloverCharge = cloverCharge;
    }

    @Override
    public String getId() {
        return cloverCharge.getUuid();
    }

    /**
     * Per the create docs, the amount is in cents. It is boxed, so it may be null.
     */
    public Long getAmount() {
        return cloverCharge.getAmount();
    }

    /**
     * Returns a list of existing charges.
     *
     *
     * <p>
     * Parameters:<br>
     * <ul>
     * <li><strong>access_token (required)&nbsp;</strong>Developer app oauth token. <strong>Important:</strong> Please make sure token is passed in 'access_token' request header.</li>
     * <li><strong>created&nbsp;</strong> Filter on a Charge's create timestamp.
     * {@code
     * Map<String, Object> created = new HashMap<>();
     * created.put("gt", 1453236081901l);
     * created.put("lte", 1453236081901l);
     * put(params, "created", created);
     * }
     * </li>
     * <li><strong>limit&nbsp;</strong>A limit on the number of objects to be returned.</li>
     * <li><strong>offset&nbsp;</strong>An offset into the list of returned items, used to paginate results.</li>
     * </ul>
     */
    public static ChargeCollection list(Map<String, Object> params) throws CloverException {
        // params is already typed as Map, so this call resolves to the Map overload below.
        return list(params, (RequestOptions) null);
    }

    /**
     * The Map and ChargeListParams overloads hit the same path, so a change to one path must be
     * made in both.
     */
    public static ChargeCollection list(Map<String, Object> params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), "/v1/charges");

        // The response is turned into a ChargeCollection. Paging is driven only by what the params
        // carry.
        return requestCollection(url, params, ChargeCollection.class, options);
    }

    public static ChargeCollection list(ChargeListParams params) throws CloverException {
        return list(params, (RequestOptions) null);
    }

    public static ChargeCollection list(ChargeListParams params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), "/v1/charges");

        return requestCollection(url, params, ChargeCollection.class, options);
    }

    /**
     * Create a Charge.
     *
     *
     * <p>
     * Parameters:<br>
     * <ul>
     * <li><strong>access_token (required)&nbsp;</strong>Developer app oauth token. <strong>Important:</strong> Please make sure token is passed in 'access_token' request header.</li>
     * <li><strong>amount (required)&nbsp;</strong>Amount of the order in cents</li>
     * <li><strong>currency (required)&nbsp;</strong>Currency three letter ISO 4217 format</li>
     * <li><strong>expand[]&nbsp;</strong> if expand[] is specified as 'card', the estimated credit card information will be included in the result.</li>
     * <li><strong>order&nbsp;</strong>Order id associated with the charge</li>
     * <li><strong>capture&nbsp;</strong>Charge capture flag. True for authorization and capture. False for authorization only.</li>
     * <li><strong>customer&nbsp;</strong>Customer id</li>
     * <li><strong>source&nbsp;</strong>Token id returned from a token create request. It is also called a “source id”.</li>
     * <li><strong>currency&nbsp;</strong>Currency three letter ISO 4217 format</li>
     * <li><strong>external_reference_id&nbsp;</strong>External reference number provided by merchant when creating the charge.</li>
     * <li><strong>metadata&nbsp;</strong>Charge metadata in the form of a key-value pair object. Use basic string key-value pairs to store in-house info regarding the charge.</li>
     * </ul>
     */
    public static Charge create(Map<String, Object> params) throws CloverException {
        return create(params, (RequestOptions) null);
    }

    public static Charge create(Map<String, Object> params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), "/v1/charges");

        // The response is deserialised into the SDK type and then wrapped. A charge created with
        // capture false still needs capture() afterwards.
        com.calvotro.sdk.v3.ecomm.Charge cloverCharge = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Charge.class, options);

        return new Charge(cloverCharge);
    }

    public static Charge create(ChargeCreateParams params) throws CloverException {
        return create(params, (RequestOptions) null);
    }

    public static Charge create(ChargeCreateParams params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), "/v1/charges");

        com.calvotro.sdk.v3.ecomm.Charge cloverCharge = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Charge.class, options);

        return new Charge(cloverCharge);
    }

    /**
     * Retrieves the details of an existing charge.
     *
     *
     * <p>
     * Parameters:<br>
     * <ul>
     * <li><strong>access_token (required)&nbsp;</strong>Developer app oauth token. <strong>Important:</strong> Please make sure token is passed in 'access_token' request header.</li>
     * <li><strong>expand[]&nbsp;</strong>Specify 'card' as expand variable in order to retrieve the credit card information associated with the charge.</li>
     * </ul>
     */

    public static Charge retrieve(String charge) throws CloverException {
        // Both casts are required. A bare null for params would match both the Map and the
        // ChargeRetrieveParams overloads, which does not compile.
        return retrieve(charge, (Map<String, Object>) null, (RequestOptions) null);
    }

    public static Charge retrieve(String charge, RequestOptions options) throws CloverException {
        return retrieve(charge, (Map<String, Object>) null, options);
    }

    public static Charge retrieve(String charge, Map<String, Object> params, RequestOptions options) throws CloverException {
        // params may be null here, because the shorter overloads pass null through.
        String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/charges/%s", urlEncodeId(charge)));

        com.calvotro.sdk.v3.ecomm.Charge cloverCharge = request(RequestMethod.GET, url, params, com.calvotro.sdk.v3.ecomm.Charge.class, options);

        return new Charge(cloverCharge);
    }

    /**
     * This builds the same URL as the Map overload, so the two must be changed together.
     */
    public static Charge retrieve(String charge, ChargeRetrieveParams params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/charges/%s", urlEncodeId(charge)));

        com.calvotro.sdk.v3.ecomm.Charge cloverCharge = request(RequestMethod.GET, url, params, com.calvotro.sdk.v3.ecomm.Charge.class, options);

        return new Charge(cloverCharge);
    }

    /**
     * Capture a previously authorized charge.
     *
     *
     * <p>
     * Parameters:<br>
     * <ul>
     * <li><strong>access_token (required)&nbsp;</strong>Developer app oauth token. <strong>Important:</strong> Please make sure token is passed in 'access_token' request header.</li>
     * <li><strong>amount&nbsp;</strong>Amount in cents for the final charge. Defaults to the charge amount.</li>
     * <li><strong>expand[]&nbsp;</strong> if expand[] is specified as 'card', the estimated credit card information will be included in the result.</li>
     * </ul>
     */
    public Charge capture() throws CloverException {
        // The casts pick the Map overload. A bare null would also match the ChargeCaptureParams
        // one.
        return capture((Map<String, Object>)null, (RequestOptions)null);
    }

    public Charge capture(RequestOptions options) throws CloverException {
        return capture((Map<String, Object>)null, options);
    }

    public Charge capture(Map<String, Object> params) throws CloverException {
        return capture(params, (RequestOptions)null);
    }

    public Charge capture(Map<String, Object> params, RequestOptions options) throws CloverException {
        // The path is built from this charge's own id, so capture needs an instance whose wrapped
        // charge has a uuid.
        String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/charges/%s/capture", urlEncodeId(getId())));

        com.calvotro.sdk.v3.ecomm.Charge cloverCharge = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Charge.class, options);

        // A fresh Charge is returned. This instance keeps its pre-capture state.
        return new Charge(cloverCharge);
    }

    public Charge capture(ChargeCaptureParams params) throws CloverException {
        return capture(params, (RequestOptions) null);
    }

    /**
     * Same path as the Map overload; keep both in step.
     */
    public Charge capture(ChargeCaptureParams params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/charges/%s/capture", urlEncodeId(getId())));

        com.calvotro.sdk.v3.ecomm.Charge cloverCharge = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Charge.class, options);

        return new Charge(cloverCharge);
    }

}
