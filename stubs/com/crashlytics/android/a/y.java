package com.crashlytics.android.a;

/**
 * Stand-in for an Answers rating event; a(source) names where the rating came from.
 */
public class y {

    private String source;

    public y a(String source) {
        this.source = source;
        return this;
    }

    @Override
    public String toString() {
        return "rating: " + source;
    }
}
