/*
 * Checks the home page's server-driven sections after a plain start, and that each kind of link
 * opens its own fragment type. Main looper time is advanced by hand to see the banners turn.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The home page: the server's banners (turning by themselves), brand grid and carousels, each opening its link. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void homePageShowsTheServersSlotsAndOpensTheirLinks() {
        MainActivity main = AppHost.start();
        ViewPager banners = main.findViewById(R.id.banner_layout).findViewById(R.id.banner_pager);
        assertEquals(3, banners.getAdapter().getCount());
        int shown = banners.getCurrentItem();
        // After ten seconds of main looper time the banner must be one further on, wrapping round:
        // from item 2 it goes to 0, as (2 + 1) % 3 is 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals((shown + 1) % 3, banners.getCurrentItem());
        assertEquals("Shop by brand", ((TextView) main.findViewById(R.id.conceptTitle)).getText().toString());
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Best sellers\nLace blouse\nSplash\nAED 79"));

        AppHost.tapLink(main, "/department/home");
        assertTrue(page(main) instanceof DepartmentPage);
        // Back returns to the home page before each link, so every tap starts from there.
        main.onBackPressed();
        AppHost.settle(main);
        // /max opens a TabsFragment, unlike the department and product paths.
        AppHost.tapLink(main, "/max");
        assertTrue(page(main) instanceof TabsFragment);
        main.onBackPressed();
        AppHost.settle(main);
        AppHost.tapLink(main, "/p/1000104-PINK");
        assertTrue(page(main) instanceof ProductPage);
        assertTrue(AppHost.screen(main).contains("Lace blouse"));
    }
}
