// Stand-in for Play services' MapView (its getMap() exists in no served version): keeps the map the code sets, no tiles drawn.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY, lastX, lastY;
    private boolean dragged;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * All the lifecycle calls are empty here; the real MapView must receive them to run the map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public GoogleMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An open info window is never drawn, unlike on the real map.
        for (Marker m : map.markers) {
            if (m.isVisible()) {
                paint.setColor(Color.HSVToColor(new float[]{m.getHue(), 1, 1}));
                float[] p = map.toScreen(m.getPosition());
                canvas.drawCircle(p[0], p[1], 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    /** A drag moves the camera (reported on release), a tap goes to a marker or the map click listener. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one-finger panning exists; unlike the real map, neither a pinch nor a
                // double-tap zooms.
                if (map.ui.gestures && (dragged || Math.hypot(x - downX, y - downY) > 10 * getResources().getDisplayMetrics().density)) {
                    dragged = true;
                    map.pan(lastX - x, lastY - y);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    map.cameraChanged();
                } else {
                    map.tap(x, y, 24 * getResources().getDisplayMetrics().density);
                }
                break;
        }
        return true;
    }
}
