/*
 * Holds one installed app's package name, label, icon and a checked flag that list rows and click
 * listeners read and flip. Ordering goes through compareTo, which casts its argument to AppInfo
 * and hands it to compareItems.
 */
package com.obvidex.aulo.aulo;

import android.graphics.drawable.Drawable;

import java.util.Comparator;

public class AppInfo implements Comparable{
    String packageName = null;
    boolean checked = false;
    String label = null;
    String extraInfo = null;
    Drawable icon;
    /**
     * One shared AppNameComparator instance for sorting lists of these items.
     */
    public static Comparator<AppInfo> sortComparator = new AppNameComparator();

    public AppInfo(String name, boolean checked, String label, Drawable icon) {
        this.packageName = name;
        this.checked = checked;
        this.label = label;
        this.icon = icon;
    }

    public Drawable getIcon()
    {
        return icon;
    }
    public void setChecked(boolean b)
    {
        checked = b;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public String getLabel()
    {
        return label;
    }

    public int compareItems(AppInfo thisItem) {
        return 0;
    }

    @Override
    public int compareTo(Object another) {
        // Passing anything that is not an AppInfo throws ClassCastException here.
        return compareItems((AppInfo)another);
    }

}
