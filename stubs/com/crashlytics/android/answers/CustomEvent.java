package com.crashlytics.android.answers;

/**
 * Stand-in for an Answers custom event: the name that Answers logs.
 */
public class CustomEvent {

    private final String name;

    public CustomEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "custom event: " + name;
    }
}
