/*
 * Starts the app with location already granted and follows a brand link from the home page. It
 * then checks the brand's tab titles and new products, the store locator tab filtered by a city,
 * the buyers guide tab's page title, and a department link on the home tab. Views inside the tabs
 * are looked up under the pager.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.Spinner;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.AppConfig;

import org.jsoup.nodes.Document;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A brand store from the home page's brand grid: its home tab, store locator and buyers guide from the server. */
@RunWith(RobolectricTestRunner.class)
public class TabsFragmentTest {

    @Test
    public void brandTileOpensTheBrandsStoreWithItsTabs() {
        // the user lets the store locator see where the phone is
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = AppHost.start();
        AppHost.tapLink(main, "/max");
        String screen = AppHost.screen(main);
        // The tab titles come first, then the home tab's department names and the brand's new
        // products.
        assertTrue(screen, screen.contains("HOME\nSTORE LOCATOR\nBUYERS GUIDE\nWomen\nMen\nNEW AT MAX\nFloral wrap dress"));

        // the store locator tab: the user picks a city and sees the brand's stores there
        Spinner city = main.findViewById(R.id.pager).findViewById(R.id.region_spinner);
        // A synthetic touch comes before setSelection so the spinner has seen a touch. The index
        // comes from AppConfig.regionNames, so that list must match the spinner's entries position
        // by position.
        city.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        city.setSelection(AppConfig.regionNames.indexOf("Dubai"));
        AppHost.settle(main);
        screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Max - Mall of the Emirates"));
        // Only the brand's stores in that city remain, so a store of another brand in the same
        // city must be absent.
        assertFalse(screen.contains("Shoe Mart - Dubai Mall"));

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        AppHost.settle(main);
        WebView guide = main.findViewById(R.id.pager).findViewById(R.id.globalWebView);
        // AppHost.page returns the web view's content as a jsoup Document, whose title is the HTML
        // title element.
        Document page = AppHost.page(guide);
        assertEquals("Max buyers guide", page.title());

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // Back on the home tab, the department link carries the brand as a query parameter, and
        // the women's list must then leave out Lace blouse.
        AppHost.tapLink(main, "/department/women?concept=max");
        screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Popular in women\nFloral wrap dress"));
        assertFalse(screen.contains("Lace blouse"));
    }
}
