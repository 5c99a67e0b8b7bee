// Stand-in for Play services' PendingResult (tagmanager not served in a usable version): a result handed to its callback on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** The result is at hand, so the callback is posted at once, well within any timeout. */
    public void setResultCallback(final ResultCallback<? super R> callback, long time, TimeUnit units) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
