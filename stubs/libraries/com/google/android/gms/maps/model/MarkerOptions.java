// Stand-in for Play services' MarkerOptions (maps not served in a usable version): collects what the app sets on a new marker.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title, snippet;
    BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Ignored: markers are drawn as dots centred on their position. */
    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    /** Ignored: markers are never dragged here. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
