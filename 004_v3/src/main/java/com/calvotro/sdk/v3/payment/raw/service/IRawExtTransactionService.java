/*
 * Defines a Binder IPC contract for a card-transaction service. On the client side, a Proxy packs
 * each call's token and arguments into a Parcel and sends them to the remote binder with a numeric
 * transaction code. In the service process, Stub.onTransact checks the token, reads the arguments
 * in the same order by that code and calls the matching abstract method on a subclass. asInterface
 * decides whether a caller gets the local Stub or a Proxy. Six calls are two-way and carry back a
 * result or an exception; the other twelve are one-way. _Parcel keeps the null-aware layout that
 * both ends share, and Default supplies do-nothing answers.
 */
package com.calvotro.sdk.v3.payment.raw.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * Contract implemented by the service (a Stub subclass), by the client-side Proxy and by Default;
 * each abstract method below has exactly one transaction code in Stub.
 */
public interface IRawExtTransactionService extends IInterface {
    /**
     * Interface token that Proxy writes first into every request parcel and Stub checks before
     * reading arguments; both ends must hold the same string or enforceInterface rejects the call.
     * It is also the key under which the Stub registers itself for queryLocalInterface.
     */
    @SuppressWarnings("PMD.FieldNamingConventions")
    String DESCRIPTOR = "com.calvotro.sdk.v3.payment.raw.service.IRawExtTransactionService";

    /**
     * Service-side base class: a subclass implements the abstract methods, and onTransact maps
     * each incoming code to one of them. Two-way cases write a no-exception header after the call
     * returns, while one-way cases write nothing back.
     */
    abstract class Stub extends Binder implements IRawExtTransactionService {
        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declaration order (OPEN_SESSION is +0 and
         * getManualCardData is +17), so all eighteen fall inside the range that onTransact checks
         * for the token. Proxy sends and Stub switches on these same constants, so both ends of a
         * connection need identical numbers; renumbering or inserting a code makes the peer
         * dispatch requests to the wrong method.
         */
        static final int TRANSACTION_OPEN_SESSION = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getInfo = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_checkEvent = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getCardData = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getPinForSwipe = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_goOnChip = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_finishChip = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_waitForCardRemoval = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_cancelTransaction = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_CLOSE_SESSION = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_EXCHANGE_CONTACTLESS = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getCardEmvData = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getPin = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getCardDataDetails = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_encryptBuffer = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_checkForEvent = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_EXCHANGE_COMMAND = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getManualCardData = IBinder.FIRST_CALL_TRANSACTION + 17;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can return this instance to same-process callers instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IRawExtTransactionService
         * interface, generating a proxy if needed.
         */
        public static IRawExtTransactionService asInterface(IBinder obj) {
            // A null binder yields a null service rather than a Proxy wrapping null.
            if (obj == null) {
                return null;
            }
            // Non-null only when obj is a binder in this process that attached an interface under
            // this descriptor, as the Stub constructor does.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRawExtTransactionService) {
                return (IRawExtTransactionService) iin;
            }
            // Any other binder, typically one from another process, is wrapped so that each call
            // is marshalled through transact.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every call transaction, known or not, must carry this interface's token
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                // enforceInterface consumes the token Proxy wrote first and throws
                // SecurityException on a mismatch, so every case below starts reading at the first
                // real argument.
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                // INTERFACE_TRANSACTION lies outside the call range, so it skips the token check;
                // it answers clients asking which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_OPEN_SESSION: {
                    // Proxy sends the listener with writeStrongInterface, which writes a null
                    // binder for a null listener. Because this call is two-way, the client's
                    // openSession returns only after this implementation has returned.
                    IRawExtTransactionServiceListener listener = IRawExtTransactionServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.openSession(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getInfo: {
                    // writeNoException must come before the payload because Proxy.getInfo calls
                    // readException before it reads the count.
                    Map<String, String> _result = this.getInfo();
                    reply.writeNoException();
                    // Reply layout: an entry count, or -1 for a null map, followed by a key string
                    // and then a value string for each entry. Proxy.getInfo reads exactly this
                    // sequence.
                    if (_result == null) {
                        reply.writeInt(-1);
                    } else {
                        reply.writeInt(_result.size());
                        // Entries go out in the map's iteration order; the proxy rebuilds them
                        // into a HashMap, so that order is not kept.
                        _result.forEach((k, v) -> {
                            reply.writeString(k);
                            reply.writeString(v);
                        });
                    }
                    return true;
                }
                case TRANSACTION_checkEvent: {
                    List<EntryMode> _arg0;
                    // Proxy.checkEvent writes this list with _Parcel.writeTypedList: a count (-1
                    // for null), then for each element either a 1 followed by the object or a 0
                    // for null. That is the layout createTypedArrayList reads, so a null list
                    // arrives as null and null elements stay null.
                    _arg0 = data.createTypedArrayList(EntryMode.CREATOR);
                    int _arg1;
                    // The timeout follows the list on the wire, so it must be read second.
                    _arg1 = data.readInt();
                    this.checkEvent(_arg0, _arg1);
                    // No reply is written because Proxy sends this code with FLAG_ONEWAY and no
                    // reply parcel; the same holds for every case here that omits
                    // writeNoException.
                    return true;
                }
                case TRANSACTION_getCardData: {
                    GetCardDataRequest _arg0;
                    // readTypedObject reads the presence flag that writeTypedObject wrote, so a
                    // null request from the client reaches getCardData as null.
                    _arg0 = _Parcel.readTypedObject(data, GetCardDataRequest.CREATOR);
                    this.getCardData(_arg0);
                    return true;
                }
                case TRANSACTION_getPinForSwipe: {
                    // Only the token precedes this one-way code, so nothing more is read.
                    this.getPinForSwipe();
                    return true;
                }
                case TRANSACTION_goOnChip: {
                    GoOnChipRequest _arg0;
                    _arg0 = _Parcel.readTypedObject(data, GoOnChipRequest.CREATOR);
                    this.goOnChip(_arg0);
                    return true;
                }
                case TRANSACTION_finishChip: {
                    FinishChipRequest _arg0;
                    _arg0 = _Parcel.readTypedObject(data, FinishChipRequest.CREATOR);
                    this.finishChip(_arg0);
                    return true;
                }
                case TRANSACTION_waitForCardRemoval: {
                    // waitForCardRemoval, cancelTransaction and closeSession are two-way: the
                    // client's calling thread stays blocked in transact until the implementation
                    // returns here.
                    this.waitForCardRemoval();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelTransaction: {
                    this.cancelTransaction();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_CLOSE_SESSION: {
                    this.closeSession();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_EXCHANGE_CONTACTLESS: {
                    ExchangeContactlessRequest _arg0;
                    _arg0 = _Parcel.readTypedObject(data, ExchangeContactlessRequest.CREATOR);
                    // exchangeContactless is the only call carrying a request object that also
                    // replies, so its caller learns when it finished and sees any exception it
                    // threw.
                    this.exchangeContactless(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCardEmvData: {
                    GetCardEmvDataRequest _arg0;
                    _arg0 = _Parcel.readTypedObject(data, GetCardEmvDataRequest.CREATOR);
                    this.getCardEmvData(_arg0);
                    return true;
                }
                case TRANSACTION_getPin: {
                    GetPinRequest _arg0;
                    _arg0 = _Parcel.readTypedObject(data, GetPinRequest.CREATOR);
                    this.getPin(_arg0);
                    return true;
                }
                case TRANSACTION_getCardDataDetails: {
                    GetCardDataDetailsRequest _arg0;
                    _arg0 = _Parcel.readTypedObject(data, GetCardDataDetailsRequest.CREATOR);
                    this.getCardDataDetails(_arg0);
                    return true;
                }
                case TRANSACTION_encryptBuffer: {
                    EncryptBufferRequest _arg0;
                    _arg0 = _Parcel.readTypedObject(data, EncryptBufferRequest.CREATOR);
                    this.encryptBuffer(_arg0);
                    return true;
                }
                case TRANSACTION_checkForEvent: {
                    CheckEventRequest _arg0;
                    _arg0 = _Parcel.readTypedObject(data, CheckEventRequest.CREATOR);
                    this.checkForEvent(_arg0);
                    return true;
                }
                case TRANSACTION_EXCHANGE_COMMAND: {
                    ExchangeCommandRequest _arg0;
                    _arg0 = _Parcel.readTypedObject(data, ExchangeCommandRequest.CREATOR);
                    this.exchangeCommand(_arg0);
                    return true;
                }
                case TRANSACTION_getManualCardData: {
                    GetManualCardRequest _arg0;
                    _arg0 = _Parcel.readTypedObject(data, GetManualCardRequest.CREATOR);
                    this.getManualCardData(_arg0);
                    return true;
                }
                default: {
                    // Codes outside the switch go to Binder.onTransact, which handles the
                    // framework's own codes and returns false for any it does not recognise.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IRawExtTransactionService {
            /**
             * Binder of the remote Stub; it is set once in the constructor and returned by
             * asBinder.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not part of the interface; it returns the same token that every request carries.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void openSession(IRawExtTransactionServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be written first because Stub.onTransact enforces it before
                    // reading any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the listener as a binder reference that the Stub side turns back into
                    // a listener; a null listener is sent as a null binder.
                    _data.writeStrongInterface(listener);
                    mRemote.transact(Stub.TRANSACTION_OPEN_SESSION, _data, _reply, 0);
                    // Rethrows an exception the service wrote into the reply; otherwise it only
                    // consumes the no-exception header.
                    _reply.readException();
                } finally {
                    // Both parcels return to the pool even if transact or readException throws,
                    // and neither may be touched after recycle.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Map<String, String> getInfo() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                Map<String, String> result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getInfo, _data, _reply, 0);
                    _reply.readException();
                    // Number of entries the Stub wrote, with -1 marking a null map.
                    int size = _reply.readInt();
                    // A negative count gives a null result, and IntStream.range(0, size) is then
                    // empty, so the loop never calls put on null. Example: size -1 returns null;
                    // size 2 reads k1, v1, k2, v2 and returns a two-entry HashMap.
                    if (size < 0) {
                        result = null;
                    } else {
                        result = new HashMap<>();
                    }
                    // Keys and values are read in alternation, matching the order Stub.onTransact
                    // writes them. If a key repeated, HashMap.put would keep the later value.
                    IntStream.range(0, size).forEach(i -> {
                        String k = _reply.readString();
                        String v = _reply.readString();
                        result.put(k, v);
                    });
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // The result is completely filled inside the try block, so recycling the parcels
                // in finally does not affect it.
                return result;
            }

            @Override
            public void checkEvent(List<EntryMode> entryModes, int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the layout that Stub reads back with createTypedArrayList; elements
                    // are written with flags 0.
                    _Parcel.writeTypedList(_data, entryModes, 0);
                    // The timeout travels after the list; writing it first would make the Stub
                    // misread both values.
                    _data.writeInt(timeout);
                    // One-way: transact returns once the request is handed off, without waiting
                    // for checkEvent to run, so no reply parcel is obtained.
                    mRemote.transact(Stub.TRANSACTION_checkEvent, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void getCardData(GetCardDataRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, request, 0);
                    // One-way call: the client receives neither a result nor an exception from the
                    // service's getCardData.
                    mRemote.transact(Stub.TRANSACTION_getCardData, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void getPinForSwipe() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the Stub calls getPinForSwipe without reading
                    // anything more.
                    mRemote.transact(Stub.TRANSACTION_getPinForSwipe, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void goOnChip(GoOnChipRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, request, 0);
                    mRemote.transact(Stub.TRANSACTION_goOnChip, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void finishChip(FinishChipRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, request, 0);
                    mRemote.transact(Stub.TRANSACTION_finishChip, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void waitForCardRemoval() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a blocking two-way call: the client's thread waits here
                    // until the service's waitForCardRemoval returns.
                    mRemote.transact(Stub.TRANSACTION_waitForCardRemoval, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelTransaction() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Because this is two-way, cancelTransaction returns to the client only after
                    // the service's implementation has finished running.
                    mRemote.transact(Stub.TRANSACTION_cancelTransaction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void closeSession() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_CLOSE_SESSION, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void exchangeContactless(ExchangeContactlessRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, request, 0);
                    // Two-way with a request object: the request is written with writeTypedObject,
                    // and the caller waits for the reply before returning.
                    mRemote.transact(Stub.TRANSACTION_EXCHANGE_CONTACTLESS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getCardEmvData(GetCardEmvDataRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, request, 0);
                    // getCardEmvData, getPin, getCardDataDetails, encryptBuffer, checkForEvent,
                    // exchangeCommand and getManualCardData all follow the same one-way pattern:
                    // token, presence flag and request, FLAG_ONEWAY, no reply parcel.
                    mRemote.transact(Stub.TRANSACTION_getCardEmvData, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void getPin(GetPinRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, request, 0);
                    mRemote.transact(Stub.TRANSACTION_getPin, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void getCardDataDetails(GetCardDataDetailsRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, request, 0);
                    mRemote.transact(Stub.TRANSACTION_getCardDataDetails, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void encryptBuffer(EncryptBufferRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, request, 0);
                    mRemote.transact(Stub.TRANSACTION_encryptBuffer, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void checkForEvent(CheckEventRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, request, 0);
                    mRemote.transact(Stub.TRANSACTION_checkForEvent, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void exchangeCommand(ExchangeCommandRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, request, 0);
                    mRemote.transact(Stub.TRANSACTION_EXCHANGE_COMMAND, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void getManualCardData(GetManualCardRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, request, 0);
                    // A new method needs its own code, a Proxy method and a case in
                    // Stub.onTransact that reads arguments in the same order this side writes
                    // them.
                    mRemote.transact(Stub.TRANSACTION_getManualCardData, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Null-aware Parcel helpers that Proxy uses for writing and Stub for reading, so both ends
     * share one layout: an int flag before each object and an int count before each list.
     */
    class _Parcel {
        private static <T> T readTypedObject(
                Parcel parcel, Parcelable.Creator<T> c) {
            // A 0 flag means the writer had null; any other value means an object follows and the
            // creator reads it.
            if (parcel.readInt() != 0) {
                return c.createFromParcel(parcel);
            } else {
                return null;
            }
        }

        private static <T extends Parcelable> void writeTypedObject(
                Parcel parcel, T value, int parcelableFlags) {
            if (value != null) {
                // The 1 flag precedes the object so readTypedObject knows to call the creator; for
                // null, only the 0 flag is written and nothing follows.
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }

        private static <T extends Parcelable> void writeTypedList(
                Parcel parcel, List<T> val, int parcelableFlags) {
            // The -1 count distinguishes a null list from an empty one, which writes count 0 and
            // no elements. Example: the list [a, null] writes 2, then 1 and a's fields, then 0.
            if (val == null) {
                parcel.writeInt(-1);
            } else {
                int n = val.size();
                parcel.writeInt(n);
                for (int i = 0; i < n; i++) {
                    // Each element carries its own presence flag, so null elements survive the
                    // trip.
                    writeTypedObject(parcel, val.get(i), parcelableFlags);
                }
            }
        }
    }

    /**
     * Two-way call that hands the service a listener binder before the other calls are made.
     */
    public void openSession(IRawExtTransactionServiceListener listener) throws RemoteException;

    /**
     * Two-way; can return null when the service reports a null map, which the caller must tell
     * apart from an empty map.
     */
    public Map<String, String> getInfo() throws RemoteException;

    /**
     * One-way through a Proxy, so it returns as soon as the request is sent. When asInterface
     * returned a local Stub, the call runs directly on the caller's thread instead.
     */
    public void checkEvent(List<EntryMode> entryModes, int timeout) throws RemoteException;

    public void getCardData(GetCardDataRequest request) throws RemoteException;

    public void getPinForSwipe() throws RemoteException;

    public void goOnChip(GoOnChipRequest request) throws RemoteException;

    public void finishChip(FinishChipRequest request) throws RemoteException;

    /**
     * Through a Proxy, this blocks the caller until the service's implementation returns.
     */
    public void waitForCardRemoval() throws RemoteException;

    public void cancelTransaction() throws RemoteException;

    public void closeSession() throws RemoteException;

    public void exchangeContactless(ExchangeContactlessRequest request) throws RemoteException;

    public void getCardEmvData(GetCardEmvDataRequest request) throws RemoteException;

    public void getPin(GetPinRequest request) throws RemoteException;

    public void getCardDataDetails(GetCardDataDetailsRequest request) throws RemoteException;

    public void encryptBuffer(EncryptBufferRequest request) throws RemoteException;

    public void checkForEvent(CheckEventRequest request) throws RemoteException;

    public void exchangeCommand(ExchangeCommandRequest request) throws RemoteException;

    public void getManualCardData(GetManualCardRequest request) throws RemoteException;

    /**
     * Implementation in which every method does nothing. getInfo returns null, and asBinder
     * returns null, so there is no binder that could be sent to another process.
     */
    class Default implements IRawExtTransactionService {
        @Override
        public void openSession(IRawExtTransactionServiceListener listener) throws RemoteException {
        }

        @Override
        public Map<String, String> getInfo() throws RemoteException {
            return null;
        }

        @Override
        public void checkEvent(List<EntryMode> entryModes, int timeout) throws RemoteException {
        }

        @Override
        public void getCardData(GetCardDataRequest request) throws RemoteException {
        }

        @Override
        public void getPinForSwipe() throws RemoteException {
        }

        @Override
        public void goOnChip(GoOnChipRequest request) throws RemoteException {
        }

        @Override
        public void finishChip(FinishChipRequest request) throws RemoteException {
        }

        @Override
        public void waitForCardRemoval() throws RemoteException {
        }

        @Override
        public void cancelTransaction() throws RemoteException {
        }

        @Override
        public void closeSession() throws RemoteException {
        }

        @Override
        public void exchangeContactless(ExchangeContactlessRequest request) throws RemoteException {
        }

        @Override
        public void getCardEmvData(GetCardEmvDataRequest request) throws RemoteException {
        }

        @Override
        public void getPin(GetPinRequest request) throws RemoteException {
        }

        @Override
        public void getCardDataDetails(GetCardDataDetailsRequest request) throws RemoteException {
        }

        @Override
        public void encryptBuffer(EncryptBufferRequest request) throws RemoteException {
        }

        @Override
        public void checkForEvent(CheckEventRequest request) throws RemoteException {
        }

        @Override
        public void exchangeCommand(ExchangeCommandRequest request) throws RemoteException {
        }

        @Override
        public void getManualCardData(GetManualCardRequest request) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
