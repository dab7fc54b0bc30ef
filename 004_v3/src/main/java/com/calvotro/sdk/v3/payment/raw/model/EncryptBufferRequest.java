package com.calvotro.sdk.v3.payment.raw.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The request of a raw transaction service call. It carries no fields yet, so its parcel holds
 * nothing beyond the presence marker that the service's helpers write.
 */
public class EncryptBufferRequest implements Parcelable {

    public static final Creator<EncryptBufferRequest> CREATOR = new Creator<EncryptBufferRequest>() {
        @Override
        public EncryptBufferRequest createFromParcel(Parcel in) {
            return new EncryptBufferRequest();
        }

        @Override
        public EncryptBufferRequest[] newArray(int size) {
            return new EncryptBufferRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
