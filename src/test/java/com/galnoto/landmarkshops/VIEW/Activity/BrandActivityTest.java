/*
 * Robolectric test of the brand apps screen reached from the drawer row: tapping a brand starts a
 * view intent for its store page, and the cross closes the screen.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The other brand apps, from the drawer row the server sends: each opens its app's store page. */
@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    @Test
    public void drawerRowListsTheBrandAppsAndOpensTheirStorePages() {
        MainActivity main = AppHost.start();
        // The row comes from the server, so it is found by its text in the drawer.
        AppHost.tapInDrawer(main, "Our brand apps");
        BrandActivity brands = (BrandActivity) AppHost.follow(main);

        brands.findViewById(R.id.lnr_max).performClick();
        // The click starts another activity, read here through the shadow instead of launching it.
        Intent store = shadowOf(brands).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.galnoto.maxstores", store.getDataString());

        brands.findViewById(R.id.crossImg).performClick();
        // The cross finishes the brand screen.
        assertTrue(brands.isFinishing());
    }
}
