package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service, which is not rebuilt here: initialize only logs the app id, and no
 * ad is ever loaded or shown.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "ads off for " + applicationId);
    }
}
