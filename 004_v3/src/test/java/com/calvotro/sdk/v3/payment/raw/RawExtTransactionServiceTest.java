/*
 * Drives IRawExtTransactionService end to end under Robolectric. The client comes from
 * Stub.asInterface over a RemoteBinder, so it is a proxy: each call is written into a Parcel, the
 * RemoteBinder hands it to the service's transact, and the tests check what came back or what the
 * service recorded in its listener, entryModes, timeout, requests and calls fields. The service,
 * binder and client are instance fields, so each test starts with a fresh service and no recorded
 * calls.
 */
package com.calvotro.sdk.v3.payment.raw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvotro.sdk.v3.payment.raw.listener.IRawExtTransactionServiceListener;
import com.calvotro.sdk.v3.payment.raw.model.EntryMode;
import com.calvotro.sdk.v3.payment.raw.model.ExchangeContactlessRequest;
import com.calvotro.sdk.v3.payment.raw.model.GetCardDataRequest;
import com.calvotro.sdk.v3.payment.raw.service.IRawExtTransactionService;
import com.calvotro.sdk.v3.payment.raw.service.RawExtTransactionServiceStandIn;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A client calls the stand-in service through a binder that is not the local object, so every
 * call crosses the Proxy, transact, the Stub's onTransact and their parcels.
 */
@RunWith(RobolectricTestRunner.class)
public class RawExtTransactionServiceTest {

    /** A binder of "another process": it hides the local object and forwards each transaction. */
    static class RemoteBinder extends Binder {
        private final Binder target;

        RemoteBinder(Binder target) {
            this.target = target;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            // Returning null makes asInterface build a Proxy instead of handing back the service
            // object itself.
            return null;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Calls the target's public transact, because Java does not allow this subclass to
            // call the protected onTransact on a different Binder object.
            return target.transact(code, data, reply, flags);
        }
    }

    final RawExtTransactionServiceStandIn service = new RawExtTransactionServiceStandIn();
    final IBinder remote = new RemoteBinder(service);
    final IRawExtTransactionService client = IRawExtTransactionService.Stub.asInterface(remote);

    @Test
    public void openSessionHandsTheServiceTheSameListener() throws Exception {
        IRawExtTransactionServiceListener listener = new IRawExtTransactionServiceListener.Stub() { };
        // The proxy's binder is the RemoteBinder, which shows the client did not get the local
        // service.
        assertSame(remote, client.asBinder());

        client.openSession(listener);

        // The listener itself is not wrapped in a RemoteBinder, so the service receives the very
        // same object.
        assertSame(listener, service.listener);
    }

    @Test
    public void getInfoBringsBackTheServiceMapOrNull() throws Exception {
        // Before any session the service's info is null, and that null comes back through the
        // reply parcel.
        assertNull(client.getInfo());

        client.openSession(new IRawExtTransactionServiceListener.Stub() { });
        client.checkEvent(Arrays.asList(EntryMode.CHIP, EntryMode.CONTACTLESS), 30);
        Map<String, String> info = client.getInfo();

        assertEquals(service.getInfo(), info);
        // The service joins the names of the calls it received, in order, with commas.
        assertEquals("openSession,checkEvent", info.get("calls"));
        assertEquals("[CHIP, CONTACTLESS]", info.get("entryModes"));
    }

    @Test
    public void checkEventCarriesTheEntryModesAndTimeout() throws Exception {
        client.checkEvent(Arrays.asList(EntryMode.CHIP, EntryMode.CONTACTLESS), 30);
        assertEquals(Arrays.asList(EntryMode.CHIP, EntryMode.CONTACTLESS), service.entryModes);
        assertEquals(30, service.timeout);

        client.checkEvent(null, 5);
        // A null list arrives as null, not as an empty list.
        assertNull(service.entryModes);
        assertEquals(5, service.timeout);
    }

    @Test
    public void oneWayRequestsArriveAndNullStaysNull() throws Exception {
        client.getCardData(new GetCardDataRequest());
        assertNotNull(service.requests.get("getCardData"));

        client.getCardData(null);
        // The key is present with a null value, so the call is recorded even without a request.
        assertTrue(service.requests.containsKey("getCardData"));
        assertNull(service.requests.get("getCardData"));
    }

    @Test
    public void twoWayCallsReachTheService() throws Exception {
        client.waitForCardRemoval();
        client.exchangeContactless(new ExchangeContactlessRequest());
        client.cancelTransaction();
        client.closeSession();

        // The names are recorded in the order the calls were made.
        assertEquals(Arrays.asList("waitForCardRemoval", "exchangeContactless", "cancelTransaction", "closeSession"), service.calls);
        assertNotNull(service.requests.get("exchangeContactless"));
    }

    @Test
    public void aTransactionWithAnotherTokenIsRefused() throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token differs from the service's descriptor, and the assertions below check that
            // the service records no call, whatever method the code selects.
            data.writeInterfaceToken("com.example.Other");
            data.writeInt(30);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
            // The refusal comes back in the reply, as it would from another process.
            assertThrows(SecurityException.class, reply::readException);
            assertTrue(service.calls.isEmpty());
        } finally {
            // Both parcels are recycled in finally, so they go back to the pool even when an
            // assertion fails.
            reply.recycle();
            data.recycle();
        }
    }

    @Test
    public void asInterfaceGivesNullForNullAndTheLocalStubItself() throws Exception {
        assertNull(IRawExtTransactionService.Stub.asInterface(null));
        // Passed directly, without the RemoteBinder, the service binder resolves to the service
        // object itself.
        assertSame(service, IRawExtTransactionService.Stub.asInterface(service));
        IRawExtTransactionServiceListener listener = new IRawExtTransactionServiceListener.Stub() { };
        assertSame(listener, IRawExtTransactionServiceListener.Stub.asInterface(listener.asBinder()));
        assertNull(IRawExtTransactionServiceListener.Stub.asInterface(null));

        // Default's calls do nothing, and its getInfo and asBinder return null.
        IRawExtTransactionService nothing = new IRawExtTransactionService.Default();
        nothing.openSession(listener);
        assertNull(nothing.getInfo());
        assertNull(nothing.asBinder());
    }
}
