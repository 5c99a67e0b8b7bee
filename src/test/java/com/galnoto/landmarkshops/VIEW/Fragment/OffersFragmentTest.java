/*
 * Starts the app fresh and opens Offers from the drawer, where the list must hold two tiles. It
 * then follows one promotion's search link and checks that the product listing replacing the main
 * content frame shows that promotion's heading, count and a product.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Offers from the drawer: a tile per promotion of the server, each opening the promotion's products. */
@RunWith(RobolectricTestRunner.class)
public class OffersFragmentTest {

    @Test
    public void offersShowTheServersPromotionsAndOpenTheirProducts() {
        MainActivity main = AppHost.start();
        AppHost.tapInDrawer(main, "Offers");
        // Two entries are expected, one per promotion the local server has. A different count
        // means the list or the server's data changed.
        assertEquals(2, ((ListView) main.findViewById(R.id.offerslist)).getAdapter().getCount());

        AppHost.tapLink(main, "/search?q=allPromotions:Kids Fest");
        // The listing loads asynchronously, so nothing is read until the screen text shows its
        // heading.
        AppHost.runUntil("the listing", () -> AppHost.screen(main).contains("Products"));
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(page instanceof CategoryPg_SearchPg_Fragment);
        String screen = AppHost.screen(main);
        // The screen text separates visible texts with newlines, so this pins the promotion name
        // directly above its product count.
        assertTrue(screen, screen.contains("Kids Fest\n3 Products"));
        assertTrue(screen.contains("Girls party dress"));
    }
}
