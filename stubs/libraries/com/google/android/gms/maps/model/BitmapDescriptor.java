// Stand-in for Play services' BitmapDescriptor (maps not served in a usable version): a marker icon, kept as its hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
