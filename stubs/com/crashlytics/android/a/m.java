package com.crashlytics.android.a;

/**
 * Stand-in for an Answers custom event: the name that b_2 logs.
 */
public class m {

    private final String name;

    public m(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "custom event: " + name;
    }
}
