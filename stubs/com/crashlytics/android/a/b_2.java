package com.crashlytics.android.a;

import android.util.Log;

/**
 * Stand-in for the Answers analytics service, under the names the app calls: c() returns the one
 * instance and a(event) logs the event with android.util.Log instead of sending it.
 */
public class b_2 {

    private static final b_2 instance = new b_2();

    public static b_2 c() {
        return instance;
    }

    public void a(Object event) {
        Log.i("Answers", event.toString());
    }
}
