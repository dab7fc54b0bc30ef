package com.calvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.calvotro.exception.CloverException;
import com.calvotro.model.ApiKey;
import com.calvotro.model.Charge;
import com.calvotro.model.ChargeCollection;
import com.calvotro.model.OrderCollection;
import com.calvotro.model.RefundCollection;
import com.calvotro.net.ApiResource;
import com.calvotro.net.CloverLiveResponseGetter;
import com.calvotro.net.CloverResponseGetter;
import com.calvotro.net.QueryStringBuilder;
import com.calvotro.net.RequestOptions;
import com.calvotro.param.ChargeCaptureParams;
import com.calvotro.param.ChargeCreateParams;
import com.calvotro.param.ChargeListParams;
import com.calvotro.param.Created;
import com.calvotro.param.RefundListParams;
import com.calvotro.sdk.builders.ChargeBuilder;
import com.calvotro.sdk.builders.ChargeListBuilder;
import com.calvotro.sdk.builders.CreateChargeRequestBuilder;
import com.calvotro.sdk.builders.CustomerBuilder;
import com.calvotro.sdk.builders.OrderBuilder;
import com.calvotro.sdk.builders.OrderListBuilder;
import com.calvotro.sdk.builders.RefundBuilder;
import com.calvotro.sdk.builders.RefundListBuilder;
import com.calvotro.sdk.builders.SourceBuilder;
import com.calvotro.sdk.builders.SourceListBuilder;
import com.calvotro.sdk.v3.ecomm.OrderStatus;
import com.calvotro.sdk.v3.ecomm.RefundStatus;
import com.calvotro.sdk.v3.ecomm.status;
import com.calvotro.util.Json;
import com.calvotro.util.JsonElementUtility;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules that the client's calls rest on, through a response getter that records each request
 * and answers with a set status and body.
 */
public class ClientRulesTest {

    /**
     * A single instance serves every request in a test, so status and answer stay in force until a
     * test changes them.
     */
    static class Recorder implements CloverResponseGetter {
        final List<String> calls = new ArrayList<>();
        final List<String> bodies = new ArrayList<>();
        /**
         * Overwritten on each call, so it holds only the headers of the latest request.
         */
        List<BasicHeader> headers;
        int status = 200;
        String answer = "{}";

        /**
         * The reason phrase is built as "status " plus the code; this is the text that appears in
         * error messages, such as "reason: status 502".
         */
        HttpResponse record(String call, String body, List<BasicHeader> headers) {
            calls.add(call);
            bodies.add(body);
            this.headers = headers;
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, "status " + status);
            response.setEntity(new StringEntity(answer, StandardCharsets.UTF_8));
            return response;
        }

        /**
         * The two int arguments are ignored; only the method, address, body and headers are
         * recorded.
         */
        public HttpResponse sendPOST(String uri, String data, List<BasicHeader> headers, int c, int s) {
            return record("POST " + uri, data, headers);
        }

        public HttpResponse sendPUT(String uri, String data, List<BasicHeader> headers, int c, int s) {
            return record("PUT " + uri, data, headers);
        }

        /**
         * GET and DELETE record a null body, which keeps bodies aligned with calls by index.
         */
        public HttpResponse sendGET(String url, List<BasicHeader> headers, int c, int s) {
            return record("GET " + url, null, headers);
        }

        public HttpResponse sendDELETE(String uri, List<BasicHeader> headers, int c, int s) {
            return record("DELETE " + uri, null, headers);
        }
    }

    final Recorder server = new Recorder();
    String savedBase;

    @Before
    public void useRecorder() {
        // Saved before it is overwritten, so teardown can restore the value that other tests
        // expect.
        savedBase = Clover.getApiBase();
        Clover.setApiBase("http://api.test");
        ApiResource.overrideResponseGetter(server);
    }

    @After
    public void restoreLiveGetter() {
        Clover.setApiBase(savedBase);
        // Installs a new live getter, so a request made after this test goes out normally instead
        // of reaching this Recorder.
        ApiResource.overrideResponseGetter(new CloverLiveResponseGetter());
    }

    @Test
    public void jsonReadsFieldNamesAndEnumsAndKeepsWholeNumbers() {
        // The key amount_refunded comes back through getAmountRefunded, and the string "succeeded"
        // becomes status.succeeded. The failure_code object is parsed with its code and message.
        com.calvotro.sdk.v3.ecomm.Charge charge = Json.parse("{\"id\":\"C1\",\"amount_refunded\":250,\"status\":\"succeeded\","
                + "\"failure_code\":{\"code\":\"card_declined\",\"message\":\"Declined\"}}", com.calvotro.sdk.v3.ecomm.Charge.class);
        assertEquals("C1", charge.getUuid());
        assertEquals(Long.valueOf(250), charge.getAmountRefunded());
        assertEquals(status.succeeded, charge.getStatus());
        assertEquals("card_declined", charge.getFailureCode().getCode());

        // Under LONG_OR_DOUBLE, 10 becomes the Long 10L and 1.5 stays a Double.
        Map<?, ?> map = Json.parse("{\"limit\":10,\"rate\":1.5}", HashMap.class);
        assertEquals(10L, map.get("limit"));
        assertEquals(1.5, map.get("rate"));
    }

    @Test
    public void elementsWrappersAreUnwrappedAtAnyDepth() {
        // Worked input. items wraps a list whose map itself wraps [1,2]. nested holds a list
        // containing a single-key elements map. keep has elements plus another key.
        Map<String, Object> map = Json.parse("{\"items\":{\"elements\":[{\"sub\":{\"elements\":[1,2]}}]},"
                + "\"nested\":{\"list\":[{\"elements\":[\"x\"]}]},\"keep\":{\"elements\":[],\"other\":1}}", HashMap.class);

        Map<String, Object> plain = JsonElementUtility.getRidOfElements(map);

        // Both wrappers in items collapse, leaving [{sub=[1,2]}], with the numbers as Longs.
        Map<String, Object> item = Collections.singletonMap("sub", Arrays.asList(1L, 2L));
        assertEquals(Collections.singletonList(item), plain.get("items"));
        // An elements wrapper inside a list is unwrapped too, so the list of one map becomes the
        // list of one list, [["x"]].
        assertEquals(Collections.singletonMap("list", Collections.singletonList(Collections.singletonList("x"))), plain.get("nested"));
        // keep has two keys, so it is not a wrapper; it is copied into a new map, but with equal
        // content.
        assertEquals(map.get("keep"), plain.get("keep"));
    }

    @Test
    public void queryStringEncodesNestedMapsAndLists() throws Exception {
        assertEquals("", QueryStringBuilder.createQuery(null));
        assertEquals("", QueryStringBuilder.createQuery(new HashMap<>()));

        // A LinkedHashMap keeps insertion order, so the expected string can state the parameter
        // order.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("limit", 10L);
        params.put("created", Collections.singletonMap("gt", 5L));
        params.put("ids", Arrays.asList("a b", "c&d"));
        params.put("skipped", null);
        // Trace: limit=10; the nested map gives created[gt]=5; each list item gets ids[], with the
        // space encoded as + and the & as %26; the null skipped is dropped.
        assertEquals("?limit=10&created[gt]=5&ids[]=a+b&ids[]=c%26d", QueryStringBuilder.createQuery(params));
    }

    @Test
    public void typedListParamsUseTheirJsonNamesAndLeaveNullsOut() {
        // Only four of the filters are set, so startingAfter and the others stay null.
        RefundListParams params = new RefundListParams.Builder()
                .setEndingBefore("R9")
                .setLimit(10L)
                .setPayment("C1")
                .setCreated(new Created.Builder().setGt(5L).build())
                .build();

        Map<String, Object> expected = new HashMap<>();
        expected.put("ending_before", "R9");
        expected.put("limit", 10L);
        expected.put("payment", "C1");
        expected.put("created", Collections.singletonMap("gt", 5L));
        // The map must equal exactly these four entries, under their JSON names such as
        // ending_before. That proves the null filters are left out, and that created nests as
        // {gt=5}.
        assertEquals(expected, params.toMap());
    }

    @Test
    public void wrappedParamsSendTheSameBodyAsTheMapForm() {
        server.answer = "{\"id\":\"C1\",\"amount\":1000}";
        // This call is request 0 and the map form below is request 1; both get the same answer.
        Charge typed = Charge.create(new ChargeCreateParams.Builder()
                .setRequest(new CreateChargeRequestBuilder().amount(1000L).currency("usd").source("T1").build())
                .build());
        Map<String, Object> params = new HashMap<>();
        // The int 1000 and the typed 1000L are written differently but parse back equal.
        params.put("amount", 1000);
        params.put("currency", "usd");
        params.put("source", "T1");
        Charge.create(params);

        assertEquals("C1", typed.getId());
        assertEquals("POST http://api.test/v1/charges", server.calls.get(0));
        // The bodies are compared as parsed maps, so key order and number formatting do not affect
        // the result.
        assertEquals(Json.parse(server.bodies.get(1), HashMap.class), Json.parse(server.bodies.get(0), HashMap.class));
    }

    @Test
    public void typedCaptureSendsTheReceiptEmailUnderItsApiName() {
        server.answer = "{\"id\":\"C1\",\"amount\":1000}";
        // retrieve is request 0, a GET, so the capture is request 1.
        Charge.retrieve("C1").capture(new ChargeCaptureParams.Builder().setReceiptEmail("ada@vendor.example").build());

        assertEquals("POST http://api.test/v1/charges/C1/capture", server.calls.get(1));
        // The body holds only receipt_email, showing the Java setter name is sent under its API
        // name and unset fields are left out.
        assertEquals(Collections.singletonMap("receipt_email", "ada@vendor.example"), Json.parse(server.bodies.get(1), HashMap.class));
    }

    @Test
    public void authorizationGetsBearerOnlyWhenMissingAndTheApiKeyIsSent() {
        // A bare access token "abc" gains the prefix and is sent as "Bearer abc". The API key
        // travels in its own apikey header.
        ApiKey.create(new RequestOptions.Builder().setAccessToken("abc").setApiKey("K1").build());
        assertEquals("Bearer abc", header("Authorization"));
        assertEquals("K1", header("apikey"));

        // A token that already starts with Bearer is sent unchanged, and with no API key set the
        // apikey header is absent.
        ApiKey.create(new RequestOptions.Builder().setAccessToken("Bearer xyz").build());
        assertEquals("Bearer xyz", header("Authorization"));
        assertEquals(null, header("apikey"));

        // With null options the request carries no headers at all.
        ApiKey.create(null);
        assertTrue(server.headers.isEmpty());
    }

    /**
     * Returns the first header with the exact name, or null when the latest request has none.
     */
    private String header(String name) {
        for (BasicHeader header : server.headers) {
            if (header.getName().equals(name)) {
                return header.getValue();
            }
        }
        return null;
    }

    @Test
    public void anErrorAnswerReachesTheCallerWithItsError() {
        // A 400 answer whose body holds an error object. The exception message includes code=400,
        // and getError exposes that object's code and message.
        server.status = 400;
        server.answer = "{\"message\":\"bad\",\"error\":{\"code\":\"missing_amount\",\"message\":\"amount is required\"}}";

        CloverException e = assertThrows(CloverException.class, () -> Charge.create(new HashMap<>()));
        assertTrue(e.getMessage().contains("code=400"));
        assertEquals("missing_amount", e.getError().getCode());
        assertEquals("amount is required", e.getError().getMessage());

        // A list call goes through the same error path as a create.
        CloverException listError = assertThrows(CloverException.class, () -> Charge.list(new HashMap<>()));
        assertEquals("missing_amount", listError.getError().getCode());

        // Neither an HTML page nor an empty body parses as an error object, so the message falls
        // back to the status code and reason phrase, and getError is null.
        server.status = 502;
        for (String page : Arrays.asList("<html>Bad Gateway</html>", "")) {
            server.answer = page;
            CloverException gateway = assertThrows(CloverException.class, () -> Charge.create(new HashMap<>()));
            assertEquals("Error occurred: code=502 reason: status 502", gateway.getMessage());
            assertNull(gateway.getError());
        }
    }

    @Test
    public void badArgumentsFailBeforeAnyRequest() {
        // Both calls fail before sending; the empty calls list proves no request went out. A null
        // id throws CloverException, while null list params throw IllegalArgumentException.
        assertThrows(CloverException.class, () -> Charge.retrieve(null));
        assertThrows(IllegalArgumentException.class, () -> Charge.list((ChargeListParams) null));
        assertTrue(server.calls.isEmpty());
    }

    @Test
    public void listAnswersBecomeCollectionsThatKeepTheirRequest() {
        // The same options instance must come back from the collection.
        RequestOptions options = new RequestOptions.Builder().setAccessToken("abc").build();
        server.answer = "{\"object\":\"list\",\"has_more\":true,\"url\":\"/v1/charges\",\"data\":[{\"id\":\"C1\",\"amount\":100},{\"id\":\"C2\",\"amount\":200}]}";
        ChargeCollection charges = Charge.list(new ChargeListParams.Builder().setLimit(2L).build(), options);
        // setLimit(2L) is the only filter set, so it is the only query parameter.
        assertEquals("GET http://api.test/v1/charges?limit=2", server.calls.get(0));
        assertEquals("C2", charges.getData().get(1).getId());
        assertEquals(Long.valueOf(200), charges.getData().get(1).getAmount());
        assertTrue(charges.getHasMore());
        assertEquals("/v1/charges", charges.getUrl());
        // The request params are kept as a map, with the limit as the Long 2.
        assertEquals(Collections.singletonMap("limit", 2L), charges.getRequestParams());
        assertSame(options, charges.getRequestOptions());

        // Request 1: the items come wrapped in an elements object and still parse into the order,
        // whose id and amount read back.
        server.answer = "{\"data\":[{\"id\":\"O1\",\"amount\":300,\"items\":{\"elements\":[{\"type\":\"sku\",\"amount\":150,\"quantity\":2}]}}]}";
        OrderCollection orders = com.calvotro.model.Order.list(new HashMap<>());
        assertEquals("O1", orders.getData().get(0).getId());
        assertEquals(Long.valueOf(300), orders.getData().get(0).getAmount());

        server.answer = "{\"has_more\":false,\"data\":[{\"id\":\"R1\",\"amount\":50,\"charge\":\"C1\",\"status\":\"succeeded\"}]}";
        RefundCollection refunds = com.calvotro.model.Refund.list(new RefundListParams.Builder().setPayment("C1").build());
        // Request 2: setPayment adds payment=C1 to the query.
        assertEquals("GET http://api.test/v1/refunds?payment=C1", server.calls.get(2));
        assertEquals("R1", refunds.getData().get(0).getId());
        assertEquals(Long.valueOf(50), refunds.getData().get(0).getAmount());
        assertFalse(refunds.getHasMore());
    }

    @Test
    public void builtListsReadBackThroughTheCollections() {
        ChargeCollection charges = new ChargeCollection();
        // Builder-made objects are written out with Json and read back through parseData, the same
        // path as a list answer.
        charges.parseData(Json.toJsonString(new ChargeListBuilder().data(Arrays.asList(
                new ChargeBuilder().uuid("C1").amount(100L).currency("usd").source(new SourceBuilder().uuid("T1").build()).build(),
                new ChargeBuilder().uuid("C2").amount(200L).build())).object("list").build()));
        assertEquals("C1", charges.getData().get(0).getId());
        assertEquals(Long.valueOf(200), charges.getData().get(1).getAmount());
        // hasMore is never set on this builder, and the collection still reads it back as false.
        assertFalse(charges.getHasMore());

        OrderCollection orders = new OrderCollection();
        orders.parseData(Json.toJsonString(new OrderListBuilder().data(Collections.singletonList(
                new OrderBuilder().uuid("O1").amount(300L).status(OrderStatus.created).build())).hasMore(true).build()));
        assertEquals("O1", orders.getData().get(0).getId());
        assertEquals(Long.valueOf(300), orders.getData().get(0).getAmount());
        assertTrue(orders.getHasMore());

        RefundCollection refunds = new RefundCollection();
        refunds.parseData(Json.toJsonString(new RefundListBuilder().data(Collections.singletonList(
                new RefundBuilder().uuid("R1").amount(50L).charge("C1").status(RefundStatus.succeeded).build())).url("/v1/refunds").build()));
        assertEquals("R1", refunds.getData().get(0).getId());
        assertEquals(Long.valueOf(50), refunds.getData().get(0).getAmount());

        com.calvotro.sdk.v3.ecomm.Customer customer = Json.parse(Json.toJsonString(new CustomerBuilder().uuid("CU1").firstName("Ada")
                .sources(new SourceListBuilder().data(Collections.singletonList("T1")).object("list").build()).build()),
                com.calvotro.sdk.v3.ecomm.Customer.class);
        // The parsed ecomm customer is wrapped in the model Customer, which serves the first name
        // through getFirstName.
        assertEquals("Ada", new com.calvotro.model.Customer(customer).getFirstName());
        assertEquals(Collections.singletonList("T1"), customer.getSources().getData());
    }
}
