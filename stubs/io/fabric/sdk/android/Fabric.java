package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Fabric crash-reporting service, which no registry here serves: it sends
 * nothing and only logs each kit it is given as started.
 */
public class Fabric {

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", kit.getClass().getSimpleName() + " started for " + context.getPackageName());
        }
    }
}
