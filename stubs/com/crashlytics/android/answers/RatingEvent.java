package com.crashlytics.android.answers;

/**
 * Stand-in for an Answers rating event; putContentName names where the rating came from.
 */
public class RatingEvent {

    private String contentName;

    public RatingEvent putContentName(String contentName) {
        this.contentName = contentName;
        return this;
    }

    @Override
    public String toString() {
        return "rating: " + contentName;
    }
}
