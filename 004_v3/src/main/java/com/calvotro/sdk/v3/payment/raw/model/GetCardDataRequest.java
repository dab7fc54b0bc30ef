package com.calvotro.sdk.v3.payment.raw.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The request of a raw transaction service call. It carries no fields yet, so its parcel holds
 * nothing beyond the presence marker that the service's helpers write.
 */
public class GetCardDataRequest implements Parcelable {

    public static final Creator<GetCardDataRequest> CREATOR = new Creator<GetCardDataRequest>() {
        @Override
        public GetCardDataRequest createFromParcel(Parcel in) {
            return new GetCardDataRequest();
        }

        @Override
        public GetCardDataRequest[] newArray(int size) {
            return new GetCardDataRequest[size];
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
