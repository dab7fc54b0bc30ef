package com.calvotro.model;

import com.calvotro.Clover;
import com.calvotro.exception.CloverException;
import com.calvotro.net.ApiResource;
import com.calvotro.net.RequestOptions;
import com.calvotro.param.CustomerCreateParams;
import com.calvotro.param.CustomerUpdateParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps an SDK ecomm Customer. Each request returns a new Customer and leaves this one unchanged.
 */
public class Customer extends ApiResource implements HasId {
    
    private com.calvotro.sdk.v3.ecomm.Customer cloverCustomer;
    
    /**
     * The wrapped customer is not checked. If it is null, every getter throws
     * NullPointerException.
     */
    public Customer(com.calvotro.sdk.v3.ecomm.Customer cloverCustomer) {
    	this.cloverCustomer = cloverCustomer;
    }

    @Override
    public String getId() {
        return cloverCustomer.getUuid();
    }
    
    public String getFirstName() {
    	return cloverCustomer.getFirstName();
    }
    
    public String getLastName() {
    	return cloverCustomer.getLastName();
    }

    /**
     * Create a new customer.
     *
     *
     * <p>
     * Parameters:<br>
     * <ul>
     * <li><strong>access_token (required)&nbsp;</strong>Developer app oauth token. <strong>Important:</strong> Please make sure token is passed in 'access_token' request header.</li>
     * <li><strong>firstName&nbsp;</strong>Customer first name</li>
     * <li><strong>lastName&nbsp;</strong>Customer last name</li>
     * <li><strong>email&nbsp;</strong>Customer email address</li>
     * <li><strong>phone&nbsp;</strong>Customer phone number</li>
     * <li><strong>address&nbsp;</strong>Customer address
     * {@code
     * Map<String, Object> address = new HashMap<>();
     * address.put("address1", "address1");
     * address.put("address2", "address2");
     * address.put("address3", "address3");
     * address.put("city", "city");
     * address.put("country", "country");
     * address.put("zip", "zip");
     * address.put("state", "state");
     * put(params, "address", address);
     * }
     * </li>
     * <li><strong>metadata&nbsp;</strong>Customer metadata in the form of a key-value pair object. Use basic string key-value pairs to store in-house customer information.</li>
     * </ul>
     */
    public static Customer create(Map<String, Object> params) throws CloverException {
        // params is typed as Map, so the null cast only marks which argument is absent.
        return create(params, (RequestOptions)null);
    }

    /**
     * Create posts to the collection path. The Map and CustomerCreateParams overloads must keep
     * the same path.
     */
    public static Customer create(Map<String, Object> params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), "/v1/customers");

        com.calvotro.sdk.v3.ecomm.Customer cloverCustomer = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Customer.class, options);

        return new Customer(cloverCustomer);
    }

    public static Customer create(CustomerCreateParams params) throws CloverException {
        return create(params, (RequestOptions)null);
    }

    public static Customer create(CustomerCreateParams params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), "/v1/customers");
        
        com.calvotro.sdk.v3.ecomm.Customer cloverCustomer = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Customer.class, options);
        
        return new Customer(cloverCustomer);
    }

    /**
     * Update an existing customer.
     *
     *
     * <p>
     * Parameters:<br>
     * <ul>
     * <li><strong>access_token (required)&nbsp;</strong>Developer app oauth token. <strong>Important:</strong> Please make sure token is passed in 'access_token' request header.</li>
     * <li><strong>default_source&nbsp;</strong>ID of the card to make default</li>
     * <li><strong>email&nbsp;</strong>Customer email address</li>
     * <li><strong>firstName&nbsp;</strong>Customer first name</li>
     * <li><strong>lastName&nbsp;</strong>Customer last name</li>
     * <li><strong>phone&nbsp;</strong>Customer phone number</li>
     * <li><strong>address&nbsp;</strong>Customer address. Please make sure to send along the entire address if updating. Ommited fields would be overwritten.
     * {@code
     * Map<String, Object> address = new HashMap<>();
     * address.put("address1", "address1");
     * address.put("address2", "address2");
     * address.put("address3", "address3");
     * address.put("city", "city");
     * address.put("country", "country");
     * address.put("zip", "zip");
     * address.put("state", "state");
     * put(params, "address", address);
     * }
     * </li>
     * <li><strong>metadata&nbsp;</strong>Customer metadata in the form of a key-value pair object. Use basic string key-value pairs to store in-house customer information. Please make sure to send along the entire metadata if updating. Ommited fields would be overwritten.</li>
     * </ul>
     */
    public Customer update(Map<String, Object> params) throws CloverException {
        return update(params, (RequestOptions)null);
    }

    public Customer update(Map<String, Object> params, RequestOptions options) throws CloverException {
        // The path uses this customer's own id, so update needs an instance that came from create
        // or from an earlier update.
        String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/customers/%s", urlEncodeId(getId())));

        // The updated customer comes back as a new object. This instance still holds the old
        // names.
        com.calvotro.sdk.v3.ecomm.Customer cloverCustomer = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Customer.class, options);
        return new Customer(cloverCustomer);
    }

    public Customer update(CustomerUpdateParams params) throws CloverException {
        return update(params, (RequestOptions) null);
    }

    /**
     * Same path as the Map overload; keep both in step.
     */
    public Customer update(CustomerUpdateParams params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/customers/%s", urlEncodeId(getId())));

        com.calvotro.sdk.v3.ecomm.Customer cloverCustomer = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Customer.class, options);
        return new Customer(cloverCustomer);
    }

    /**
     * Delete a saved credit card from the customer profile.
     *
     *
     * <p>
     * Parameters:<br>
     * <ul>
     * <li><strong>access_token (required)&nbsp;</strong>Developer app oauth token. <strong>Important:</strong> Please make sure token is passed in 'access_token' request header.</li>
     * </ul>
     */
    public RevokedCard revokeCard(String cardUuid, RequestOptions options) throws CloverException {
        // The customer id and the card id are each encoded on their own, so each fills exactly one
        // path segment.
        String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/customers/%s/sources/%s", urlEncodeId(getId()), urlEncodeId(cardUuid)));
        // An empty map rather than null is passed with the DELETE.
        Map<String, Object> params = new HashMap<>();
        // The server answers with a RevokedCard, not a Customer, so this object's data is not
        // refreshed.
        return request(RequestMethod.DELETE, url, params, RevokedCard.class, options);
    }

}
