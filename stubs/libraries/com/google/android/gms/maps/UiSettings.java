// Stand-in for Play services' UiSettings (maps not served in a usable version): only the gestures switch the app sets.
package com.google.android.gms.maps;

public class UiSettings {
    boolean gestures = true;

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }
}
