// Stand-in for Play services' Marker (maps not served in a usable version): a marker on the stand-in map.
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> map;
    private final View view;
    private boolean visible = true, infoShown;

    /** Made by GoogleMap.addMarker: map is its marker list, view the MapView to redraw. */
    public Marker(MarkerOptions options, List<Marker> map, View view) {
        this.options = options;
        this.map = map;
        this.view = view;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    /** Not in the real API: the icon hue, for the stand-in MapView to draw. */
    public float getHue() {
        return options.icon.hue;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        view.invalidate();
    }

    public boolean isInfoWindowShown() {
        return infoShown;
    }

    public void showInfoWindow() {
        infoShown = true;
    }

    public void hideInfoWindow() {
        infoShown = false;
    }

    public void remove() {
        map.remove(this);
        view.invalidate();
    }
}
