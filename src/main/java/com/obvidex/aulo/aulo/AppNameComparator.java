/*
 * Orders AppInfo objects by label, ignoring case by upper-casing both labels first, so "maps"
 * sorts before "Notes"; non-AppInfo arguments throw ClassCastException.
 */
package com.obvidex.aulo.aulo;

import java.util.Comparator;

final class AppNameComparator implements Comparator {

    public final int compareNames(AppInfo a, AppInfo b) {
        return a.getLabel().toUpperCase()
                .compareTo(b.getLabel().toUpperCase());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareNames((AppInfo) o1,
                (AppInfo) o2);
    }
}
