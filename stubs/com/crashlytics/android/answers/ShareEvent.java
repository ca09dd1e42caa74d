package com.crashlytics.android.answers;

/**
 * Stand-in for an Answers share event; putMethod names where the share came from.
 */
public class ShareEvent {

    private String method;

    public ShareEvent putMethod(String method) {
        this.method = method;
        return this;
    }

    @Override
    public String toString() {
        return "share: " + method;
    }
}
