// Stand-in for Play services' GoogleMap (not served in a version with MapView.getMap()): keeps markers and camera, calls the app's listeners.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    final List<Marker> markers = new ArrayList<>();
    final UiSettings ui = new UiSettings();
    private final View view;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private OnMarkerClickListener markerClick;
    private OnMapClickListener mapClick;
    private OnCameraChangeListener cameraChange;

    GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return ui;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClick = l;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClick = l;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraChange = l;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, update.zoom);
        cameraChanged();
    }

    /** No animation: the camera is at the target at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, markers, view);
        markers.add(m);
        view.invalidate();
        return m;
    }

    void cameraChanged() {
        view.invalidate();
        if (cameraChange != null) {
            cameraChange.onCameraChange(camera);
        }
    }

    // Plain projection: the camera target at the view's centre, 256 * 2^zoom pixels for 360 degrees.
    private float scale() {
        return (float) (256 * Math.pow(2, camera.zoom) / 360);
    }

    float[] toScreen(LatLng p) {
        // Latitude maps linearly to y here, while the real map uses the Mercator projection, so
        // screen positions away from the equator differ from it.
        return new float[]{(float) (view.getWidth() / 2f + (p.longitude - camera.target.longitude) * scale()),
                (float) (view.getHeight() / 2f - (p.latitude - camera.target.latitude) * scale())};
    }

    private LatLng fromScreen(float x, float y) {
        return new LatLng(camera.target.latitude - (y - view.getHeight() / 2f) / scale(),
                camera.target.longitude + (x - view.getWidth() / 2f) / scale());
    }

    void pan(float dx, float dy) {
        camera = new CameraPosition(fromScreen(view.getWidth() / 2f + dx, view.getHeight() / 2f + dy), camera.zoom);
        view.invalidate();
    }

    void tap(float x, float y, float radius) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            float[] p = toScreen(m.getPosition());
            if (m.isVisible() && Math.hypot(p[0] - x, p[1] - y) <= radius) {
                // When no listener handles the click, this stub only marks the info window shown;
                // the real map's default also moves the camera to the marker.
                if (markerClick == null || !markerClick.onMarkerClick(m)) {
                    m.showInfoWindow();
                }
                return;
            }
        }
        if (mapClick != null) {
            mapClick.onMapClick(fromScreen(x, y));
        }
    }
}
