/*
 * Parcelable.Creator for AppProfile. createFromParcel and newArray forward to typed helpers, which
 * rebuild a profile from its parcelled label or allocate an empty AppProfile array.
 */
package com.obvidex.aulo.aulo;

import android.os.Parcel;
import android.os.Parcelable;

final class AppProfileCreator implements Parcelable.Creator {
    public AppProfile createProfile(Parcel source) {
        return new AppProfile(source);
    }

    public AppProfile[] newProfileArray(int size) {
        return new AppProfile[size];
    }

    public Object createFromParcel(Parcel source) {
        return this.createProfile(source);
    }

    public Object[] newArray(int size) {
        return this.newProfileArray(size);
    }
}
