// Stand-in for Play services' ResultCallback (tagmanager not served in a usable version): receives a PendingResult's result.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
