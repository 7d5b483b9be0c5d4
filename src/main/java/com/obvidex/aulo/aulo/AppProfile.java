/*
 * Parcelable holder for a profile's label, package list and PIN code; only the label crosses a
 * Parcel, so the other two come back null after unparcelling.
 */
package com.obvidex.aulo.aulo;

import android.os.Parcel;
import android.os.Parcelable;

public class AppProfile implements Parcelable {
    public AppProfile() {
    }

    /**
     * identifier picks the field that receives the string: 1 sets label, 2 sets packageList, 3
     * sets pinCode, and any other value leaves all three null.
     */
    public AppProfile(String label, int identifier) {
        if (identifier == 1)
            this.label = label;
        else if (identifier == 2)
            packageList = label;
        else if (identifier == 3)
            pinCode = label;
    }

    public static final Parcelable.Creator CREATOR = new AppProfileCreator();
    /**
     * Static, so setCounter on any instance changes what getCounter returns for every instance.
     */
    private static int counter;
    private String label;
    private String packageList;
    private String pinCode;
    public AppProfile(Parcel in) {
        label = in.readString();
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter1) {
        counter = counter1;
    }

    public void setLabel(String label1) {
        label = label1;

    }

    public String getLabel() {
        return label;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getPackageList() {
        return packageList;
    }

    public int describeContents() {
        return 1;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(label);
    }
}
