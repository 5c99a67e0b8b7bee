/*
 * Two checks of the clearance page: what it lists and opens, and that leaving it before its data
 * arrives keeps the home page in place. The first test waits for a product name, as the content
 * arrives after the page is shown.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Clearance from the drawer: the categories from search and the server's clearance products, a product opening its page. */
@RunWith(RobolectricTestRunner.class)
public class ClearanceFragmentTest {

    @Test
    public void clearanceShowsCategoriesAndProductsAndOpensAProduct() {
        MainActivity main = AppHost.start();
        AppHost.tapInDrawer(main, "Clearance");
        AppHost.runUntil("the clearance products", () -> AppHost.screen(main).contains("Basic cotton top"));
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Home clearance\nKids clearance\nMen clearance\nWomen clearance"));
        assertTrue(screen.contains("Basic cotton top\nAED 29"));
        assertTrue(screen.contains("Linen shirt\nAED 119"));

        // The product link opens ProductPage, showing the clearance price followed by the former
        // price.
        AppHost.tapLink(main, "/women/women-clothing/women-tops/basic-cotton-top/p/1000103-WHITE");
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(page instanceof ProductPage);
        assertTrue(AppHost.screen(main).contains("Basic cotton top\nClearance\nAED 29\nAED 39"));
    }

    @Test
    public void goingBackBeforeTheCategoriesArriveLeavesTheHomePageRunning() throws InterruptedException {
        MainActivity main = AppHost.start();
        // The page is opened by path and left at once, so its request is still out when back is
        // pressed.
        main.changeFragmentUsingReplace("/clearance");
        AppHost.idle();
        main.onBackPressed();
        AppHost.idle();
        // the search service's answer comes after the page has gone
        Thread.sleep(2000);
        AppHost.settle(main);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomePage);
        assertTrue(AppHost.screen(main).contains("Shop by brand"));
    }
}
