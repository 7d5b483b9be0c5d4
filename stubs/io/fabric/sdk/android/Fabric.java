// Stand-in for the crash-reporting set-up, which no registry here serves: it takes the kits it is
// given and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Ignores its arguments, whereas Fabric starts the given kits.
     */
    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
