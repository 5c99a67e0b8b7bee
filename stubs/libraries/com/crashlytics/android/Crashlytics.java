// Stand-in for Crashlytics (not served by any registry here): non-fatal exceptions go to the log; needs no set-up.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final Crashlytics INSTANCE = new Crashlytics();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "non-fatal exception", throwable);
    }
}
