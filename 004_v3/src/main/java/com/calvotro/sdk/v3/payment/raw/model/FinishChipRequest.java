package com.calvotro.sdk.v3.payment.raw.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The request of a raw transaction service call. It carries no fields yet, so its parcel holds
 * nothing beyond the presence marker that the service's helpers write.
 */
public class FinishChipRequest implements Parcelable {

    public static final Creator<FinishChipRequest> CREATOR = new Creator<FinishChipRequest>() {
        @Override
        public FinishChipRequest createFromParcel(Parcel in) {
            return new FinishChipRequest();
        }

        @Override
        public FinishChipRequest[] newArray(int size) {
            return new FinishChipRequest[size];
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
