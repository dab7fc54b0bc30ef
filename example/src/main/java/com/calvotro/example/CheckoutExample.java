/*
 * Runs a checkout against the server URL given as the first argument. An access token, taken from
 * the second argument or a built-in default, is used to create an API key, and that key goes into
 * separate options used only for card tokenization; every other request uses the access-token
 * options. A charge is created with capture turned off and then captured, part of it is refunded,
 * and an order is created and then paid from a newly tokenized card. Each step prints the id and
 * amount the server returned.
 */
package com.calvotro.example;

import com.calvotro.Clover;
import com.calvotro.model.ApiKey;
import com.calvotro.model.Charge;
import com.calvotro.model.Order;
import com.calvotro.model.Refund;
import com.calvotro.model.Token;
import com.calvotro.net.RequestOptions;
import com.calvotro.param.ChargeCaptureParams;
import com.calvotro.param.ChargeCreateParams;
import com.calvotro.param.OrderCreateParams;
import com.calvotro.param.OrderPayParams;
import com.calvotro.param.RefundCreateParams;
import com.calvotro.param.TokenCreateParams;
import com.calvotro.sdk.builders.CardBuilder;
import com.calvotro.sdk.builders.CreateChargeRequestBuilder;
import com.calvotro.sdk.builders.CreateOrderRequestBuilder;
import com.calvotro.sdk.builders.CreateRefundRequestBuilder;
import com.calvotro.sdk.builders.OrderItemBuilder;
import com.calvotro.sdk.builders.PayForOrderRequestBuilder;
import com.calvotro.sdk.v3.ecomm.CreateChargeRequest;
import com.calvotro.sdk.v3.ecomm.item_type;
import com.calvotro.sdk.v3.payments.CardType;

import java.util.Arrays;

/**
 * A checkout against a server: get an API key, tokenize a card, authorize and capture a charge,
 * refund part of it, then create and pay an order.
 * Usage: CheckoutExample SERVER_URL [ACCESS_TOKEN]
 */
public class CheckoutExample {

    public static void main(String[] args) {
        // Without a URL the program exits with status 2 before any request is made.
        if (args.length < 1) {
            System.err.println("usage: CheckoutExample SERVER_URL [ACCESS_TOKEN]");
            System.exit(2);
        }
        // Both the API base and the tokenization base point to the same server.
        Clover.setApiBase(args[0]);
        Clover.setTokenizationApiBase(args[0]);
        RequestOptions options = new RequestOptions.Builder()
                .setAccessToken(args.length > 1 ? args[1] : "example-access-token").build();

        ApiKey key = ApiKey.create(options);
        System.out.println("api key:  " + key.getApiAccessKey());
        // These options hold only the API key; they serve the token calls and nothing else.
        RequestOptions tokenOptions = new RequestOptions.Builder().setApiKey(key.getApiAccessKey()).build();

        Token token = token(tokenOptions);
        System.out.println("token:    " + token.getId());

        CreateChargeRequest request = new CreateChargeRequestBuilder()
                .amount(2500L).currency("usd").source(token.getId()).description("Example charge").build();
        // Turning capture off makes Charge.create only authorize the charge, so the capture call
        // below has something to capture.
        request.setCapture(false);
        Charge charge = Charge.create(new ChargeCreateParams.Builder().setRequest(request).build(), options);
        System.out.println("charge:   " + charge.getId() + " " + charge.getAmount());

        Charge captured = charge.capture(new ChargeCaptureParams.Builder().build(), options);
        System.out.println("captured: " + captured.getId() + " " + captured.getAmount());

        Refund refund = Refund.create(new RefundCreateParams.Builder().setRequest(new CreateRefundRequestBuilder()
                .charge(captured.getId()).amount(1000L).build()).build(), options);
        System.out.println("refund:   " + refund.getId() + " " + refund.getAmount());

        // The order holds two Mug items at 1200 and one shipping item at 500; the printed amount
        // is whatever the server returns for it.
        Order order = Order.create(new OrderCreateParams.Builder().setRequest(new CreateOrderRequestBuilder()
                .currency("usd").email("buyer@vendor.example").items(Arrays.asList(
                        new OrderItemBuilder().type(item_type.sku).amount(1200L).quantity(2L).description("Mug").build(),
                        new OrderItemBuilder().type(item_type.shipping).amount(500L).quantity(1L).description("Post").build()))
                .build()).build(), options);
        System.out.println("order:    " + order.getId() + " " + order.getAmount());

        Order paid = order.pay(new OrderPayParams.Builder()
                .setRequest(new PayForOrderRequestBuilder().source(token(tokenOptions).getId()).build()).build(), options);
        System.out.println("paid:     " + paid.getId() + " " + paid.getAmount());
    }

    /**
     * Builds the same fixed Visa card on every call and tokenizes it with the given options.
     */
    private static Token token(RequestOptions tokenOptions) {
        return Token.create(new TokenCreateParams.Builder().setCard(new CardBuilder()
                .number("4111111111111111").brand(CardType.VISA).expMonth("12").expYear("2030").cvv("123").build())
                .build(), tokenOptions);
    }
}
