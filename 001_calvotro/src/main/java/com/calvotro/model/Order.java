package com.calvotro.model;

import com.calvotro.Clover;
import com.calvotro.exception.CloverException;
import com.calvotro.net.ApiResource;
import com.calvotro.net.RequestOptions;
import com.calvotro.param.OrderCreateParams;
import com.calvotro.param.OrderListParams;
import com.calvotro.param.OrderPayParams;
import com.calvotro.param.OrderRetrieveParams;
import com.calvotro.param.OrderReturnOrderParams;
import com.calvotro.sdk.v3.ecomm.OrderReturn;
import com.calvotro.sdk.v3.ecomm.OrderReturnData;

import java.util.Map;

/**
 * Wraps an SDK ecomm Order. Pay and returnOrder act on this order's id, and create, retrieve and
 * pay each yield a new Order.
 */
public class Order extends ApiResource implements HasId {

	private com.calvotro.sdk.v3.ecomm.Order cloverOrder;
	
	/**
	 * The wrapped order is not checked. If it is null, getId and getAmount throw
	 * NullPointerException.
	 */
	public Order(com.calvotro.sdk.v3.ecomm.Order cloverOrder) {
		this.cloverOrder = cloverOrder;
	}

	@Override
	public String getId() {
		return cloverOrder.getUuid();
	}
	
	/**
	 * The amount is in cents and boxed, so it may be null.
	 */
	public Long getAmount() {
		return cloverOrder.getAmount();
	}
	
    /**
     * Create an order.
     *
     * <p>
     * Parameters:<br>
     * <ul>
     * <li><strong>access_token (required)&nbsp;</strong>Developer app oauth token. <strong>Important:</strong> Please make sure token is passed in 'access_token' request header.</li>
     * <li><strong>otype&nbsp;</strong>Type of order. Current allowed type is 'ECOMM'.</li>
     * <li><strong>email&nbsp;</strong>Order email. If order customer is provided, this email would override it.</li>
     * <li><strong>customer&nbsp;</strong>Persisted customer's uuid. Providing a customer uuid will automatically use the customer in the order.</li>
     * <li><strong>phone&nbsp;</strong>Order phone. If order customer is provided, this phone would override it.</li>
     * <li><strong>address&nbsp;</strong>Order address. If order customer is provided, this address would override it.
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
     * <li><strong>items (required)&nbsp;</strong>Order items. Sending an empty items array triggers an empty order creation. Please see below.
     * {@code
     * Map<String, Object> lineItem = new HashMap<>();
     * lineItem.put("name", "name");
     * lineItem.put("amount", "120");
     * lineItem.put("price", "100");
     * lineItem.put("unit_qty", "1000");
     * lineItem.put("tax_rates", "[{"_type":"TAX_RATE","uuid":"Q3JKRWT324XV8","name":"sales tax","rate":"775000","type":"VENDOR"}]");
     * lineItem.put("discounts", "{"_type":"DISCOUNT_CONNECTOR","percentage":1000,"amount":100,"name":"1 percent"}");
     * lineItem.put("item_uuid", "8K0V6YJKTTQ7P");
     * List<Map<String, Object>> lineItems = new ArrayList<>();
     * lineItems.add(lineItem);
     * lineItems.add(lineItem);
     * put(params, "items", lineItems);
     * }
     * </li>
     * <li><strong>amount&nbsp;</strong>Amount of the order in cents. If amount is not provided, it will be automatically calculated based on order line items and tax rates. If shipping related taxes are provided, or amount adjustment is meant to be applied, providing amount manually is suggested.</li>
     * <li><strong>currency&nbsp;</strong>Currency in three letter ISO 4217 format.</li>
     * </ul>
     */

    public static Order create(Map<String, Object> params) throws CloverException {
        // params is already typed as Map, so this resolves to the Map overload without ambiguity.
        return create(params, (RequestOptions)null);
    }

    /**
     * Create posts to the collection path. The Map and OrderCreateParams overloads must keep the
     * same URL.
     */
    public static Order create(Map<String, Object> params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), "/v1/orders");

        com.calvotro.sdk.v3.ecomm.Order cloverOrder = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Order.class, options);
        
        return new Order(cloverOrder);
    }

    public static Order create(OrderCreateParams params) throws CloverException {
        return create(params, (RequestOptions) null);
    }

    public static Order create(OrderCreateParams params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), "/v1/orders");

        com.calvotro.sdk.v3.ecomm.Order cloverOrder = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Order.class, options);
        return new Order(cloverOrder);
    }

    /**
     * Returns a list of orders.
     *
     *
     * <p>
     * Parameters:<br>
     * <ul>
     * <li><strong>access_token (required)&nbsp;</strong>Developer app oauth token. <strong>Important:</strong> Please make sure token is passed in 'access_token' request header.</li>
     * <li><strong>filter&nbsp;</strong>Key-Value filter. Key is the filtering property name and value is the exact value matching check.
     * {@code
     * Map<String, Object> created = new HashMap<>();
     * created.put("gt", 1453236081901l);
     * created.put("lte", 1453236081901l);
     * put(params, "created", created);
     * }
     * </li>
     * <li><strong>orderBy&nbsp;</strong>Key->Value orderBy list. Key is the ordering field name and value is the order direction. ASC for ascending and DESC for descending.</li>
     * <li><strong>limit&nbsp;</strong>A limit on the number of objects to be returned.</li>
     * <li><strong>offset&nbsp;</strong>An offset into the list of returned items, used to paginate results.</li>
     * </ul>
     */
    public static OrderCollection list(Map<String, Object> params) throws CloverException {
        return list(params, (RequestOptions)null);
    }

    /**
     * Paging and filtering come only from params. The response is built into an OrderCollection.
     */
    public static OrderCollection list(Map<String, Object> params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), "/v1/orders");

        return requestCollection(url, params, OrderCollection.class, options);
    }

    public static OrderCollection list(OrderListParams params) throws CloverException {
        return list(params, (RequestOptions) null);
    }

    public static OrderCollection list(OrderListParams params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), "/v1/orders");

        return requestCollection(url, params, OrderCollection.class, options);
    }

    /**
     * Retrieves the details of an existing order.
     *
     *
     * <p>
     * Parameters:<br>
     * <ul>
     * <li><strong>access_token (required)&nbsp;</strong>Developer app oauth token. <strong>Important:</strong> Please make sure token is passed in 'access_token' request header.</li>
     * </ul>
     */
    public static Order retrieve(String id) throws CloverException {
        // Both casts are required. A bare null for params would match both the Map and the
        // OrderRetrieveParams overloads.
        return retrieve(id, (Map<String, Object>)null, (RequestOptions)null);
    }

    public static Order retrieve(String id, RequestOptions options) throws CloverException {
        return retrieve(id, (Map<String, Object>)null, options);
    }

    /**
     * params may be null, as the shorter overloads pass it that way.
     */
    public static Order retrieve(String id, Map<String, Object> params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/orders/%s", urlEncodeId(id)));

        com.calvotro.sdk.v3.ecomm.Order cloverOrder = request(RequestMethod.GET, url, params, com.calvotro.sdk.v3.ecomm.Order.class, options);
        
        return new Order(cloverOrder);
    }

    /**
     * This builds the same URL as the Map overload, so the two must change together.
     */
    public static Order retrieve(String id, OrderRetrieveParams params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/orders/%s", urlEncodeId(id)));
        
        com.calvotro.sdk.v3.ecomm.Order cloverOrder = request(RequestMethod.GET, url, params, com.calvotro.sdk.v3.ecomm.Order.class, options);
        
        return new Order(cloverOrder);
    }

    /**
     * Pay an order.
     *
     *
     * <p>
     * Parameters:<br>
     * <ul>
     * <li><strong>access_token (required)&nbsp;</strong>Developer app oauth token. <strong>Important:</strong> Please make sure token is passed in 'access_token' request header.</li>
     * <li><strong>amount&nbsp;</strong>Amount of the order in cents.</li>
     * <li><strong>source&nbsp;</strong>Token id returned from a token create request. It is also called a "source id".</li>
     * <li><strong>email&nbsp;</strong>Order email. If order customer is provided, this email would override it.</li>
     * <li><strong>customer&nbsp;</strong>Persisted customer's uuid. Providing a customer uuid will automatically use the customer in the order.</li>
     * <li><strong>phone&nbsp;</strong>Order phone. If order customer is provided, this phone would override it.</li>
     * <li><strong>address&nbsp;</strong>Order address. If order customer is provided, this address would override it.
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
     * <li><strong>capture&nbsp;</strong>Charge capture flag.</li>
     * <li><strong>items (required)&nbsp;</strong>Order items. If order is already created as an order, please make sure to pass an empty items object array.
     * {@code
     * Map<String, Object> lineItem = new HashMap<>();
     * lineItem.put("name", "name");
     * lineItem.put("amount", "100");
     * lineItem.put("price", "100");
     * lineItem.put("unit_qty", "1000");
     * lineItem.put("tax_rates", "[{"_type":"TAX_RATE","uuid":"Q3JKRWT324XV8","name":"sales tax","rate":775000,"type":"VENDOR"}]");
     * lineItem.put("discounts", "{"_type":"DISCOUNT_CONNECTOR","percentage":1000,"amount":100,"name":"1 percent"}");
     * lineItem.put("item_uuid", "8K0V6YJKTTQ7P");
     * put(params, "items", lineItem);
     * }
     * </li>
     * <li><strong>tax_amount&nbsp;</strong>Tax amount in cents. Please include to override the calculated tax amount.</li>
     * <li><strong>currency&nbsp;</strong>Currency three letter ISO 4217 format.</li>
     * <li><strong>order&nbsp;</strong>Uuid of an already created order.</li>
     * <li><strong>external_reference_id&nbsp;</strong>External reference number provided by merchant when paying an order.</li>
     * <li><strong>metadata&nbsp;</strong>Order payment metadata in the form of a key-value pair object. Use basic string key-value pairs to store in-house info regarding the order payment.</li>
     * </ul>
     */
    public Order pay() throws CloverException {
        // The casts choose the Map overload. Without them, a null params would also match the
        // OrderPayParams one.
        return pay((Map<String, Object>)null, (RequestOptions)null);
    }

    public Order pay(RequestOptions options) throws CloverException {
        return pay((Map<String, Object>)null, options);
    }

    public Order pay(Map<String, Object> params) throws CloverException {
        return pay(params, (RequestOptions)null);
    }

    public Order pay(Map<String, Object> params, RequestOptions options) throws CloverException {
        // The path is built from this order's id, so pay needs an instance whose wrapped order has
        // a uuid.
        String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/orders/%s/pay", urlEncodeId(getId())));

        com.calvotro.sdk.v3.ecomm.Order cloverOrder = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Order.class, options);
        
        // The paid order is a new object. This instance keeps its state from before the payment.
        return new Order(cloverOrder);
    }

    public Order pay(OrderPayParams params) throws CloverException {
        return pay(params, (RequestOptions) null);
    }

    /**
     * Same path as the Map overload; keep both in step.
     */
    public Order pay(OrderPayParams params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/orders/%s/pay", urlEncodeId(getId())));

        com.calvotro.sdk.v3.ecomm.Order cloverOrder = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Order.class, options);

        return new Order(cloverOrder);
    }

    /**
     * Return an order.
     *
     *
     * <p>
     * Parameters:<br>
     * <ul>
     * <li><strong>access_token (required)&nbsp;</strong>Developer app oauth token. <strong>Important:</strong> Please make sure token is passed in 'access_token' request header.</li>
     * <li><strong>otype&nbsp;</strong>Type of order. Current allowed type is 'ECOMM'.</li>
     * <li><strong>accept&nbsp;</strong>Return the order.</li>
     * <li><strong>items (required)&nbsp;</strong>Order items to return. Line items whose 'returnedQuantity' property is bigger than 0 will be return with the given quantity.
     * {@code
     * Map<String, Object> lineItem = new HashMap<>();
     * lineItem.put("name", "name");
     * lineItem.put("amount", "150");
     * lineItem.put("price", "100");
     * lineItem.put("unit_qty", "1000");
     * lineItem.put("returnedQuantity", "5");
     * lineItem.put("tax_rates", "[{"_type":"TAX_RATE","uuid":"Q3JKRWT324XV8","name":"sales tax","rate":775000,"type":"VENDOR"}]");
     * lineItem.put("discounts", "{"_type":"DISCOUNT_CONNECTOR","percentage":1000,"amount":100,"name":"1 percent"}");
     * lineItem.put("item_uuid", "8K0V6YJKTTQ7P");
     * put(params, "items", lineItem);
     * }
     * </li>
     * <li><strong>tax_amount&nbsp;</strong>Tax amount in cents. If items param is provided, amount parameter is ignored with tax amount calculation based on line items.</li>
     * <li><strong>amount&nbsp;</strong>Amount to return in cents. This parameter is ignored if items param is provided.</li>
     * </ul>
     */
    public OrderReturn returnOrder() throws CloverException {
        // The casts pick the Map overload over the OrderReturnOrderParams one, which a bare null
        // would also match.
        return returnOrder((Map<String, Object>)null, (RequestOptions)null);
    }

    public OrderReturn returnOrder(RequestOptions options) throws CloverException {
        return returnOrder((Map<String, Object>)null, options);
    }

    public OrderReturn returnOrder(Map<String, Object> params) throws CloverException {
        return returnOrder(params, (RequestOptions)null);
    }

    public OrderReturn returnOrder(Map<String, Object> params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/orders/%s/returns", urlEncodeId(getId())));

        // The endpoint's response is read as an Order and reshaped into an OrderReturn below, not
        // returned directly.
        com.calvotro.sdk.v3.ecomm.Order cloverOrder = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Order.class, options);
        // Only amount, created time, currency, items and the order uuid are carried over. All
        // other Order fields are dropped.
        OrderReturnData data = new OrderReturnData();
    	data.setAmount(cloverOrder.getAmount());
    	data.setCreated(cloverOrder.getCreated());
    	data.setCurrency(cloverOrder.getCurrency());
    	// The response's line items become the return's data list.
    	data.setData(cloverOrder.getItems());
    	data.setOrder(cloverOrder.getUuid());
    	
    	OrderReturn returnedOrder = new OrderReturn();
    	returnedOrder.setData(data);
    	// hasMore is always false, because this result is built from a single order and not from a
    	// paged list.
    	returnedOrder.setHasMore(false);
    	// The URL is the request URL built above. No URL is taken from the response.
    	returnedOrder.setUrl(url);

        return returnedOrder;
    }

    public OrderReturn returnOrder(OrderReturnOrderParams params) throws CloverException {
        return returnOrder(params, (RequestOptions) null);
    }

    /**
     * This repeats the Map overload's mapping exactly, so any change to one must be made in both.
     */
    public OrderReturn returnOrder(OrderReturnOrderParams params, RequestOptions options) throws CloverException {
        String url = String.format("%s%s", Clover.getApiBase(), String.format("/v1/orders/%s/returns", urlEncodeId(getId())));

        com.calvotro.sdk.v3.ecomm.Order cloverOrder = request(RequestMethod.POST, url, params, com.calvotro.sdk.v3.ecomm.Order.class, options);
        OrderReturnData data = new OrderReturnData();
    	data.setAmount(cloverOrder.getAmount());
    	data.setCreated(cloverOrder.getCreated());
    	data.setCurrency(cloverOrder.getCurrency());
    	data.setData(cloverOrder.getItems());
    	data.setOrder(cloverOrder.getUuid());
    	
    	OrderReturn returnedOrder = new OrderReturn();
    	returnedOrder.setData(data);
    	returnedOrder.setHasMore(false);
    	returnedOrder.setUrl(url);

        return returnedOrder;
    }

}
