package com.calvotro.sdk.v3.payment.raw.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder contract of the listener that a client hands the raw transaction service in openSession.
 * It carries no callbacks yet: the Stub only answers the framework's descriptor query.
 */
public interface IRawExtTransactionServiceListener extends IInterface {
    @SuppressWarnings("PMD.FieldNamingConventions")
    String DESCRIPTOR = "com.calvotro.sdk.v3.payment.raw.listener.IRawExtTransactionServiceListener";

    abstract class Stub extends Binder implements IRawExtTransactionServiceListener {
        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IRawExtTransactionServiceListener interface, generating a
         * proxy if needed: null for null, the local object in the same process.
         */
        public static IRawExtTransactionServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRawExtTransactionServiceListener) {
                return (IRawExtTransactionServiceListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IRawExtTransactionServiceListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
