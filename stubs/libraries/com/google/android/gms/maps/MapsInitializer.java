// Stand-in for Play services' MapsInitializer (maps not served in a usable version): nothing to set up, answers success (0).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public static int initialize(Context context) {
        return 0;
    }
}
