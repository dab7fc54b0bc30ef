/*
 * Lists four ways a card is read. A value crosses the binder as its constant name, which
 * createFromParcel turns back with valueOf; renaming or removing a constant therefore breaks
 * parcels written with the old name, because valueOf throws on a name it doesn't know.
 */
package com.calvotro.sdk.v3.payment.raw.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a card is read. It crosses the binder as its name.
 */
public enum EntryMode implements Parcelable {
    SWIPE,
    CHIP,
    CONTACTLESS,
    MANUAL;

    public static final Creator<EntryMode> CREATOR = new Creator<EntryMode>() {
        @Override
        public EntryMode createFromParcel(Parcel in) {
            return EntryMode.valueOf(in.readString());
        }

        @Override
        public EntryMode[] newArray(int size) {
            return new EntryMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
