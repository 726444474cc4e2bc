/*
 * A parcelable with no fields: writeToParcel writes nothing and createFromParcel reads nothing.
 * Every item that crosses a parcel therefore arrives as a new, empty instance.
 */
package com.mivorio.dev719805.app773622;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio item a player broadcast carries.
 */
public final class AudioItem implements Parcelable {

    @Override
    public int describeContents() {
        // No file descriptors inside.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel source) {
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };
}
