package com.calvotro.sdk.v3.payment.raw.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The request of a raw transaction service call. It carries no fields yet, so its parcel holds
 * nothing beyond the presence marker that the service's helpers write.
 */
public class GetCardDataDetailsRequest implements Parcelable {

    public static final Creator<GetCardDataDetailsRequest> CREATOR = new Creator<GetCardDataDetailsRequest>() {
        @Override
        public GetCardDataDetailsRequest createFromParcel(Parcel in) {
            return new GetCardDataDetailsRequest();
        }

        @Override
        public GetCardDataDetailsRequest[] newArray(int size) {
            return new GetCardDataDetailsRequest[size];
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
