package com.calvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.calvotro.exception.CloverException;
import com.calvotro.model.ApiKey;
import com.calvotro.model.Charge;
import com.calvotro.model.ChargeCollection;
import com.calvotro.model.Customer;
import com.calvotro.model.Order;
import com.calvotro.model.OrderCollection;
import com.calvotro.model.Refund;
import com.calvotro.model.RefundCollection;
import com.calvotro.model.RevokedCard;
import com.calvotro.model.Token;
import com.calvotro.net.HttpClientUtils;
import com.calvotro.net.RequestOptions;
import com.calvotro.param.ChargeCaptureParams;
import com.calvotro.param.ChargeCreateParams;
import com.calvotro.param.ChargeListParams;
import com.calvotro.param.Created;
import com.calvotro.param.CustomerCreateParams;
import com.calvotro.param.CustomerUpdateParams;
import com.calvotro.param.OrderCreateParams;
import com.calvotro.param.OrderListParams;
import com.calvotro.param.OrderPayParams;
import com.calvotro.param.OrderReturnOrderParams;
import com.calvotro.param.RefundCreateParams;
import com.calvotro.param.RefundListParams;
import com.calvotro.param.TokenCreateParams;
import com.calvotro.sdk.builders.CardBuilder;
import com.calvotro.sdk.builders.CreateChargeRequestBuilder;
import com.calvotro.sdk.builders.CreateCustomerRequestBuilder;
import com.calvotro.sdk.builders.CreateOrderRequestBuilder;
import com.calvotro.sdk.builders.CreateRefundRequestBuilder;
import com.calvotro.sdk.builders.OrderItemBuilder;
import com.calvotro.sdk.builders.PayForOrderRequestBuilder;
import com.calvotro.sdk.builders.ReturnOrderRequestBuilder;
import com.calvotro.sdk.builders.ShippingBuilder;
import com.calvotro.sdk.v3.ecomm.Address;
import com.calvotro.sdk.v3.ecomm.OrderReturn;
import com.calvotro.sdk.v3.ecomm.item_type;
import com.calvotro.sdk.v3.payments.CardType;
import com.calvotro.sdk.v3.tokens.Card;
import com.calvotro.standin.EcommStandInServer;
import com.calvotro.util.Json;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every client call through the live transport (CloverLiveResponseGetter, HttpClientUtils, HTTP)
 * against the stand-in server, started on a free loopback port.
 */
public class StandInServerTest {

    /**
     * Shared by every test in the class; it is created once in startStandIn and stopped in
     * stopStandIn.
     */
    static HttpServer server;
    static String base;
    /**
     * The API base in effect before this class ran, put back in stopStandIn so later code in the
     * same JVM doesn't call the stopped server.
     */
    static String savedApiBase;
    static String savedTokenizationBase;
    /**
     * Access-token options used by most calls; the server answers a request without a token with
     * the code "unauthorized".
     */
    static final RequestOptions OPTIONS = new RequestOptions.Builder().setAccessToken("test-token").build();

    @BeforeClass
    public static void startStandIn() throws IOException {
        // Port 0 lets the OS choose a free port, and the real one is read back from getAddress.
        server = EcommStandInServer.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        savedApiBase = Clover.getApiBase();
        savedTokenizationBase = Clover.getTokenizationApiBase();
        // Both bases point at the same server, so tokens it issues are known to its charge, order
        // and customer endpoints.
        Clover.setApiBase(base);
        Clover.setTokenizationApiBase(base);
    }

    @AfterClass
    public static void stopStandIn() {
        // A delay of 0 stops the server at once, without waiting for exchanges still in flight.
        server.stop(0);
        Clover.setApiBase(savedApiBase);
        Clover.setTokenizationApiBase(savedTokenizationBase);
    }

    /**
     * Requests a new API key on every call; token creation authenticates with this key rather than
     * the access token.
     */
    static RequestOptions withApiKey() {
        ApiKey key = ApiKey.create(OPTIONS);
        // Sets only the API key and no access token.
        return new RequestOptions.Builder().setApiKey(key.getApiAccessKey()).build();
    }

    static Token token() {
        // The token built from this card returns the brand and expiry but not the number or cvv,
        // as tokensAreMadeWithTheApiKey checks.
        Card card = new CardBuilder().number("4111111111111111").brand(CardType.VISA).expMonth("12").expYear("2030").cvv("123").build();
        return Token.create(new TokenCreateParams.Builder().setCard(card).build(), withApiKey());
    }

    /**
     * Charges a fresh token; with capture false the charge is only authorized, so a later capture
     * call can succeed.
     */
    static Charge charge(long amount, boolean capture) {
        com.calvotro.sdk.v3.ecomm.CreateChargeRequest request = new CreateChargeRequestBuilder()
                .amount(amount).currency("usd").source(token().getId()).build();
        // capture is set on the built request, not through the builder.
        request.setCapture(capture);
        return Charge.create(new ChargeCreateParams.Builder().setRequest(request).build(), OPTIONS);
    }

    @Test
    public void apiKeyIsIssuedForAnAccessToken() {
        ApiKey key = ApiKey.create(OPTIONS);
        assertNotNull(key.getApiAccessKey());
        assertNotNull(key.getMerchantUuid());
        assertTrue(key.isActive());
    }

    @Test
    public void tokensAreMadeWithTheApiKey() {
        // The map form uses the wire names, such as exp_month, and gives the brand as the enum's
        // name.
        Map<String, Object> card = new HashMap<>();
        card.put("number", "4242424242424242");
        card.put("brand", "MASTERCARD");
        card.put("exp_month", "01");
        Map<String, Object> params = new HashMap<>();
        params.put("card", card);
        Token fromMap = Token.create(params, withApiKey());
        assertNotNull(fromMap.getId());
        // The brand string "MASTERCARD" comes back as the CardType enum.
        assertEquals(CardType.MASTERCARD, fromMap.getCard().getBrand());

        Token typed = token();
        assertEquals(CardType.VISA, typed.getCard().getBrand());
        assertEquals("12", typed.getCard().getExpMonth());
        // The token does not return the card number or cvv.
        assertNull(typed.getCard().getNumber());
        assertNull(typed.getCard().getCvv());
    }

    @Test
    public void chargesAreCreatedRetrievedCapturedAndListed() {
        Map<String, Object> params = new HashMap<>();
        // The amount goes in as an int and comes back as the Long 1500.
        params.put("amount", 1500);
        params.put("currency", "usd");
        params.put("source", token().getId());
        Charge fromMap = Charge.create(params, OPTIONS);
        assertEquals(Long.valueOf(1500), fromMap.getAmount());

        Charge authorized = charge(2000, false);
        assertEquals(authorized.getId(), Charge.retrieve(authorized.getId(), OPTIONS).getId());
        // Captures 1800 of the 2000 authorized; the result keeps the charge id and carries the
        // captured amount.
        Charge captured = authorized.capture(new ChargeCaptureParams.Builder().setAmount(1800L).build(), OPTIONS);
        assertEquals(authorized.getId(), captured.getId());
        assertEquals(Long.valueOf(1800), captured.getAmount());
        // A captured charge can't be captured again.
        assertThrows(CloverException.class, () -> authorized.capture(OPTIONS));

        // This test has already made at least two charges (fromMap and authorized), so a limit of
        // 1 returns one charge with hasMore true.
        ChargeCollection page = Charge.list(new ChargeListParams.Builder().setLimit(1L).build(), OPTIONS);
        assertEquals(1, page.getData().size());
        assertTrue(page.getHasMore());
        // The page keeps the parameters it was listed with, here only the limit.
        assertEquals(Collections.singletonMap("limit", 1L), page.getRequestParams());
    }

    @Test
    public void chargeListsKeepOnlyTheCustomersTheIdsAndThoseAfterTheCursor() {
        // Each pass creates an order for customer "CU-LISTED" and pays it with a token, so the
        // loop leaves charges of 100 and then 200 tied to that customer.
        for (long amount : new long[] {100, 200}) {
            Order order = Order.create(new OrderCreateParams.Builder().setRequest(new CreateOrderRequestBuilder()
                    .currency("usd").customer("CU-LISTED").items(Collections.singletonList(
                            new OrderItemBuilder().type(item_type.sku).amount(amount).build())).build()).build(), OPTIONS);
            order.pay(new OrderPayParams.Builder()
                    .setRequest(new PayForOrderRequestBuilder().source(token().getId()).build()).build(), OPTIONS);
        }
        // A charge with no customer, used only by the ids filter below.
        Charge other = charge(300, true);

        // The customer filter returns exactly the two order payments, 100 first.
        List<Charge> paid = Charge.list(new ChargeListParams.Builder().setCustomer("CU-LISTED").build(), OPTIONS).getData();
        assertEquals(Arrays.asList(100L, 200L), amounts(paid));
        // starting_after works as a cursor: passing the 100 charge's id keeps only the charge
        // after it, the 200 one.
        assertEquals(Collections.singletonList(200L), amounts(Charge.list(new ChargeListParams.Builder()
                .setCustomer("CU-LISTED").setStartingAfter(paid.get(0).getId()).build(), OPTIONS).getData()));
        // The ids go in as one comma-separated string; the result lists 200 before 300 even though
        // the string names the 300 charge first.
        assertEquals(Arrays.asList(200L, 300L), amounts(Charge.list(new ChargeListParams.Builder()
                .setIds(other.getId() + "," + paid.get(1).getId()).build(), OPTIONS).getData()));
    }

    @Test
    public void chargeListsKeepOnlyThoseWithinTheCreatedBound() {
        // Read before the charge is made, so the charge's created time is at or after this value.
        long before = System.currentTimeMillis();
        Charge charge = charge(400, true);

        // lt before excludes the charge and gte before includes it; the ids filter keeps other
        // charges out of the count.
        assertTrue(Charge.list(new ChargeListParams.Builder().setIds(charge.getId())
                .setCreated(new Created.Builder().setLt(before).build()).build(), OPTIONS).getData().isEmpty());
        assertEquals(1, Charge.list(new ChargeListParams.Builder().setIds(charge.getId())
                .setCreated(new Created.Builder().setGte(before).build()).build(), OPTIONS).getData().size());
    }

    /**
     * Amounts in list order, for comparing with expected lists.
     */
    static List<Long> amounts(List<Charge> charges) {
        return charges.stream().map(Charge::getAmount).collect(Collectors.toList());
    }

    @Test
    public void customersKeepTheirCardsUntilRevoked() {
        Address address = new Address();
        address.setAddress1("1 Main St");
        address.setCity("Springfield");
        address.setZip("12345");
        // The token id is the customer's source and later the card id that is revoked.
        String card = token().getId();
        Customer customer = Customer.create(new CustomerCreateParams.Builder().setRequest(new CreateCustomerRequestBuilder()
                .firstName("Ada").lastName("Byron").email("ada@vendor.example").source(card)
                .shipping(new ShippingBuilder().address(address).phone("555-0100").build()).build()).build(), OPTIONS);
        assertEquals("Ada", customer.getFirstName());

        // The update carries only lastName, and firstName stays "Ada", so only the fields sent are
        // changed.
        Customer updated = customer.update(new CustomerUpdateParams.Builder()
                .setRequest(new CreateCustomerRequestBuilder().lastName("Lovelace").build()).build(), OPTIONS);
        assertEquals(customer.getId(), updated.getId());
        assertEquals("Ada", updated.getFirstName());
        assertEquals("Lovelace", updated.getLastName());

        // Revoking returns the card id and the id of the customer that held it.
        RevokedCard revoked = updated.revokeCard(card, OPTIONS);
        assertEquals(card, revoked.getId());
        assertEquals(customer.getId(), revoked.getCustomer());
        // The card has left the customer's sources.
        CloverException again = assertThrows(CloverException.class, () -> updated.revokeCard(card, OPTIONS));
        // The second revoke fails with the code not_found.
        assertEquals("not_found", again.getError().getCode());
    }

    @Test
    public void ordersAreCreatedPaidAndReturned() {
        // 300 × 2 + 150 × 1 = 750, the order amount the server reports.
        Order order = Order.create(new OrderCreateParams.Builder().setRequest(new CreateOrderRequestBuilder()
                .currency("usd").email("ada@vendor.example").items(Arrays.asList(
                        new OrderItemBuilder().type(item_type.sku).amount(300L).quantity(2L).description("Tea").build(),
                        new OrderItemBuilder().type(item_type.sku).amount(150L).quantity(1L).description("Cake").build()))
                .build()).build(), OPTIONS);
        assertEquals(Long.valueOf(750), order.getAmount());

        // A limit of 100 makes room for orders created by other tests, so the new order can be
        // found among them.
        OrderCollection orders = Order.list(new OrderListParams.Builder().setLimit(100L).build(), OPTIONS);
        assertTrue(orders.getData().stream().anyMatch(o -> o.getId().equals(order.getId())));
        assertEquals(order.getAmount(), Order.retrieve(order.getId(), OPTIONS).getAmount());

        // Paying takes a token as its source; the paid order keeps its id.
        Order paid = order.pay(new OrderPayParams.Builder()
                .setRequest(new PayForOrderRequestBuilder().source(token().getId()).build()).build(), OPTIONS);
        assertEquals(order.getId(), paid.getId());

        // Returns the single 150 line; the return names the order, totals 150 and holds one sku
        // item.
        OrderReturn returned = paid.returnOrder(new OrderReturnOrderParams.Builder().setRequest(new ReturnOrderRequestBuilder()
                .items(Arrays.asList(new OrderItemBuilder().type(item_type.sku).amount(150L).quantity(1L).build())).build()).build(), OPTIONS);
        assertEquals(order.getId(), returned.getData().getOrder());
        assertEquals(Long.valueOf(150), returned.getData().getAmount());
        assertEquals(1, returned.getData().getData().size());
        assertEquals(item_type.sku, returned.getData().getData().get(0).getType());
    }

    @Test
    public void refundsAreCreatedListedByChargeAndRetrieved() {
        // A captured charge of 1000 for the refunds below.
        Charge charge = charge(1000, true);
        Refund refund = Refund.create(new RefundCreateParams.Builder()
                .setRequest(new CreateRefundRequestBuilder().charge(charge.getId()).amount(400L).build()).build(), OPTIONS);
        assertEquals(Long.valueOf(400), refund.getAmount());
        // What is left of the charge is the default amount.
        Refund rest = Refund.create(new RefundCreateParams.Builder()
                .setRequest(new CreateRefundRequestBuilder().charge(charge.getId()).build()).build(), OPTIONS);
        // 1000 − 400 = 600 remains.
        assertEquals(Long.valueOf(600), rest.getAmount());

        // setPayment takes the charge id; both refunds are listed, the first one created first.
        RefundCollection refunds = Refund.list(new RefundListParams.Builder().setPayment(charge.getId()).build(), OPTIONS);
        assertEquals(2, refunds.getData().size());
        assertEquals(refund.getId(), refunds.getData().get(0).getId());
        assertEquals(Long.valueOf(400), Refund.retrieve(refund.getId(), OPTIONS).getAmount());
    }

    @Test
    public void errorsReachTheCallerWithTheirCode() {
        // No RequestOptions means no access token, so the server answers unauthorized.
        CloverException noToken = assertThrows(CloverException.class, () -> Charge.list(new HashMap<>()));
        assertEquals("unauthorized", noToken.getError().getCode());

        // Only currency is sent, so the missing_field error names amount in its message.
        Map<String, Object> noAmount = new HashMap<>();
        noAmount.put("currency", "usd");
        CloverException missing = assertThrows(CloverException.class, () -> Charge.create(noAmount, OPTIONS));
        assertEquals("missing_field", missing.getError().getCode());
        assertTrue(missing.getError().getMessage().contains("amount"));

        // An id the server never issued.
        CloverException unknown = assertThrows(CloverException.class, () -> Refund.retrieve("RF-NONE", OPTIONS));
        assertEquals("not_found", unknown.getError().getCode());

        Charge charge = charge(500, true);
        // 501 is one more than the 500 charged, which fails with amount_too_large.
        CloverException tooMuch = assertThrows(CloverException.class, () -> Refund.create(new RefundCreateParams.Builder()
                .setRequest(new CreateRefundRequestBuilder().charge(charge.getId()).amount(501L).build()).build(), OPTIONS));
        assertEquals("amount_too_large", tooMuch.getError().getCode());
    }

    @Test
    public void httpClientHelpersReachTheServer() throws IOException {
        // None of these helpers sends an access token, so each answer is the stand-in's 401.
        assertUnauthorized(HttpClientUtils.sendGET(base + "/v1/charges"));
        assertUnauthorized(HttpClientUtils.sendPOST(base + "/v1/tokens", "{}"));
        assertUnauthorized(HttpClientUtils.sendDELETE(base + "/v1/customers/C/sources/S", "{}"));
        assertUnauthorized(HttpClientUtils.doSendPUT(base + "/v1/charges", "{}"));
    }

    /**
     * Checks the raw response: status 401 and a JSON body whose error object has the code
     * "unauthorized".
     */
    private static void assertUnauthorized(HttpResponse response) throws IOException {
        assertEquals(401, response.getStatusLine().getStatusCode());
        String body = IOUtils.toString(response.getEntity().getContent(), StandardCharsets.UTF_8);
        // The body parses to a map in which "error" is itself a map.
        Map<?, ?> error = (Map<?, ?>) Json.parse(body, HashMap.class).get("error");
        assertEquals("unauthorized", error.get("code"));
    }
}
