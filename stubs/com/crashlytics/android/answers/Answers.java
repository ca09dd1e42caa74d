package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for the Answers analytics service: getInstance() returns the one instance and each
 * log method writes the event with android.util.Log instead of sending it.
 */
public class Answers {

    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }

    public void logShare(ShareEvent event) {
        Log.i("Answers", event.toString());
    }

    public void logRating(RatingEvent event) {
        Log.i("Answers", event.toString());
    }
}
