package com.crashlytics.android.a;

/**
 * Stand-in for an Answers share event; a(method) names where the share came from.
 */
public class u {

    private String method;

    public u a(String method) {
        this.method = method;
        return this;
    }

    @Override
    public String toString() {
        return "share: " + method;
    }
}
