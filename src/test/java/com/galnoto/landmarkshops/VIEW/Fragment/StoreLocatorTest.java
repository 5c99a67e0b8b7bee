/*
 * Opens the drawer's store locator, grants location, and checks the store card, the city and brand
 * filters, map taps and the directions intent. touch sends a down and up pair at one point, 50 ms
 * apart. tapMap turns the latitude and longitude difference between camera and store into pixels
 * from the map's centre. pick selects a spinner entry by its text. Each filter narrows the store
 * set that the next assertions count, so the steps must run in order.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The store locator of the drawer: stores on the map and in the list, a city and a brand, directions. */
@RunWith(RobolectricTestRunner.class)
public class StoreLocatorTest {

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share the same downTime, as one gesture needs, and the up event follows 50
        // ms later.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks the entry from the spinner's list. */
    private static void pick(MainActivity main, int spinner, String entry) {
        Spinner s = main.findViewById(spinner);
        // Every entry equal to the text is selected. With no match nothing is selected, and the
        // next screen assertion fails.
        for (int i = 0; i < s.getCount(); i++) {
            if (entry.equals(s.getItemAtPosition(i))) {
                AppHost.select(main, spinner, i);
            }
        }
    }

    /** Taps the map where a store lies, the camera being on another at zoom 10 (256 * 2^10 pixels for 360 degrees). */
    private static void tapMap(MainActivity main, double[] camera, double[] store) {
        View map = main.findViewById(R.id.store_map);
        // At zoom 10 the world is 256 * 1024 = 262144 pixels wide, so one degree is about 728.2
        // pixels.
        double scale = 256 * Math.pow(2, 10) / 360;
        // Longitude grows rightwards and latitude upwards, hence the minus on y. The two stores
        // used below differ by 0.0790 in longitude and 0.0791 in latitude, about 57.5 px right of
        // and 57.6 px above the centre.
        touch(map, (float) (map.getWidth() / 2 + (store[1] - camera[1]) * scale), (float) (map.getHeight() / 2 - (store[0] - camera[0]) * scale));
        AppHost.settle(main);
    }

    @Test
    public void storesShowAtFirstThenByCityAndBrandAndAStoreGivesDirections() {
        MainActivity main = AppHost.start();
        AppHost.openDrawer(main);
        AppHost.tapRow(main, "Store locator");
        // the location permission dialog: the user allows it
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // 0 is PERMISSION_GRANTED for both permissions. Granting them on the application first
        // makes later permission checks agree with this result.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        AppHost.settle(main);
        // With no filter the card shows the first store, and the counter reads 1 / 5, its position
        // among five stores.
        assertTrue(AppHost.screen(main).contains("Select city\nSelect brand\nMax - Mall of the Emirates\nMall of the Emirates, Al Barsha, Dubai\n+97143410000\n1\n/\n5\n"));

        pick(main, R.id.region_spinner, "Dubai");
        // Choosing the city narrows the set to three stores, and the same store stays first.
        assertTrue(AppHost.screen(main).contains("Dubai\nSelect brand\nMax - Mall of the Emirates\nMall of the Emirates, Al Barsha, Dubai\n+97143410000\n1\n/\n3\n"));
        double[] max = {25.1181, 55.2006}, shoeMart = {25.1972, 55.2796};
        tapMap(main, max, shoeMart);
        // The tap lands on the other store's marker, and the counter moves to its position, 3 of
        // 3.
        assertTrue(AppHost.screen(main).contains("Shoe Mart - Dubai Mall\nThe Dubai Mall, Downtown, Dubai\n+97143390000\n3\n/\n3\n"));

        // the store tapped in the list takes the camera: a tap at the map's centre now lands on it
        AppHost.tapRow(main, "Shoe Mart - Dubai Mall");
        // After the row tap the camera sits on that store, so equal camera and store coordinates
        // tap the map's exact centre.
        tapMap(main, shoeMart, shoeMart);
        assertTrue(AppHost.screen(main).contains("Shoe Mart - Dubai Mall"));
        // The navigation button is looked up within the label's parent card, so it belongs to the
        // store named on that card.
        View card = (View) AppHost.withText(main, "Shoe Mart - Dubai Mall").getParent();
        card.findViewById(R.id.floating_navigation).performClick();
        Intent directions = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The destination in the URL is the store's latitude and longitude, the same coordinates
        // the map taps use.
        assertEquals("http://maps.google.com/maps?f=d&daddr=25.1972,55.2796", directions.getDataString());

        pick(main, R.id.concept_spinner, "Splash");
        // The brand filter applies within the chosen city, leaving one store, 1 of 1.
        assertTrue(AppHost.screen(main).contains("Dubai\nSplash\nSplash - Deira City Centre\nDeira City Centre, Deira, Dubai\n+97142950000\n1\n/\n1\n"));
    }
}
