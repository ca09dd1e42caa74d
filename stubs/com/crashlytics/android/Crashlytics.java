package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit of the crash-reporting service; Fabric.with logs it as started.
 */
public class Crashlytics {
}
