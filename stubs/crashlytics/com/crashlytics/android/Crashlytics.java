// Stand-in for Crashlytics, written for this project: it reports nothing anywhere.
package com.crashlytics.android;

public class Crashlytics {
}
