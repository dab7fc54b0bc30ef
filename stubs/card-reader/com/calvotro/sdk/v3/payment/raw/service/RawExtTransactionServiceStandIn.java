package com.calvotro.sdk.v3.payment.raw.service;

import com.calvotro.sdk.v3.payment.raw.listener.IRawExtTransactionServiceListener;
import com.calvotro.sdk.v3.payment.raw.model.CheckEventRequest;
import com.calvotro.sdk.v3.payment.raw.model.EncryptBufferRequest;
import com.calvotro.sdk.v3.payment.raw.model.EntryMode;
import com.calvotro.sdk.v3.payment.raw.model.ExchangeCommandRequest;
import com.calvotro.sdk.v3.payment.raw.model.ExchangeContactlessRequest;
import com.calvotro.sdk.v3.payment.raw.model.FinishChipRequest;
import com.calvotro.sdk.v3.payment.raw.model.GetCardDataDetailsRequest;
import com.calvotro.sdk.v3.payment.raw.model.GetCardDataRequest;
import com.calvotro.sdk.v3.payment.raw.model.GetCardEmvDataRequest;
import com.calvotro.sdk.v3.payment.raw.model.GetManualCardRequest;
import com.calvotro.sdk.v3.payment.raw.model.GetPinRequest;
import com.calvotro.sdk.v3.payment.raw.model.GoOnChipRequest;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the raw transaction service that runs on the payment device, which can't be had
 * here. It reads no card: it keeps what each call hands it (the listener, the entry modes and
 * timeout, each request) and answers getInfo with a map made from that record, or null while no
 * session is open. It is compiled into 004_v3's tests.
 */
public class RawExtTransactionServiceStandIn extends IRawExtTransactionService.Stub {

    public IRawExtTransactionServiceListener listener;
    public List<EntryMode> entryModes;
    public int timeout;
    /** The calls received, in order. */
    public final List<String> calls = new ArrayList<>();
    /** The last request of each call that takes one; a null request is kept as null. */
    public final Map<String, Parcelable> requests = new HashMap<>();

    private void record(String call, Parcelable request) {
        calls.add(call);
        requests.put(call, request);
    }

    @Override
    public void openSession(IRawExtTransactionServiceListener listener) {
        calls.add("openSession");
        this.listener = listener;
    }

    @Override
    public Map<String, String> getInfo() {
        if (listener == null) {
            return null;
        }
        Map<String, String> info = new HashMap<>();
        info.put("calls", String.join(",", calls));
        info.put("entryModes", String.valueOf(entryModes));
        info.put("timeout", String.valueOf(timeout));
        return info;
    }

    @Override
    public void checkEvent(List<EntryMode> entryModes, int timeout) {
        calls.add("checkEvent");
        this.entryModes = entryModes;
        this.timeout = timeout;
    }

    @Override
    public void getCardData(GetCardDataRequest request) {
        record("getCardData", request);
    }

    @Override
    public void getPinForSwipe() {
        calls.add("getPinForSwipe");
    }

    @Override
    public void goOnChip(GoOnChipRequest request) {
        record("goOnChip", request);
    }

    @Override
    public void finishChip(FinishChipRequest request) {
        record("finishChip", request);
    }

    @Override
    public void waitForCardRemoval() {
        calls.add("waitForCardRemoval");
    }

    @Override
    public void cancelTransaction() {
        calls.add("cancelTransaction");
    }

    @Override
    public void closeSession() {
        calls.add("closeSession");
        listener = null;
    }

    @Override
    public void exchangeContactless(ExchangeContactlessRequest request) {
        record("exchangeContactless", request);
    }

    @Override
    public void getCardEmvData(GetCardEmvDataRequest request) {
        record("getCardEmvData", request);
    }

    @Override
    public void getPin(GetPinRequest request) {
        record("getPin", request);
    }

    @Override
    public void getCardDataDetails(GetCardDataDetailsRequest request) {
        record("getCardDataDetails", request);
    }

    @Override
    public void encryptBuffer(EncryptBufferRequest request) {
        record("encryptBuffer", request);
    }

    @Override
    public void checkForEvent(CheckEventRequest request) {
        record("checkForEvent", request);
    }

    @Override
    public void exchangeCommand(ExchangeCommandRequest request) {
        record("exchangeCommand", request);
    }

    @Override
    public void getManualCardData(GetManualCardRequest request) {
        record("getManualCardData", request);
    }
}
