// Stand-in for the app store's billing service, which can't be had here: no purchase goes through,
// so every purchase answers unpaid. Only a test's own call to setPaidForTest makes it answer paid.
package com.obvidex.billing;

import android.content.Context;

public final class AppStore {

    private static boolean paid = false;

    private AppStore() {
    }

    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * Asks the store to sell productId; true only when it was paid for.
     */
    public static boolean purchase(Context context, String productId) {
        return paid;
    }
}
