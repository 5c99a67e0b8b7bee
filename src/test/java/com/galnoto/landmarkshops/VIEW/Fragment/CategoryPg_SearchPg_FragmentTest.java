/*
 * Opens category and search listings by link and checks the grid adapter, the screen text and the
 * fragment back stack. Each step waits for a product count heading, since listings fill in after
 * they open.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Category and search listings: tiles from the catalogue, columns, sibling categories, links and their queries. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPg_SearchPg_FragmentTest {

    /**
     * Starts the app, opens the link and returns once the heading text appears, which is how tests
     * know the listing has loaded.
     */
    private static MainActivity openListing(String link, String heading) {
        MainActivity main = AppHost.open(AppHost.start(), link);
        AppHost.waitForText(main, heading);
        return main;
    }

    private static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void categoryListingShowsItsProductsAndSwitchesColumnsCategoriesAndOpensAProduct() {
        MainActivity main = openListing("/c/women-dresses", "3 Products");
        GridView grid = main.findViewById(R.id.csProductsGrid);
        assertEquals(3, grid.getAdapter().getCount());
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Sale\nMAX\nFloral wrap dress\nAED 89\nAED 129\n"));
        // cs1ProdGrid switches the grid to a single column.
        main.findViewById(R.id.cs1ProdGrid).performClick();
        AppHost.settle(main);
        assertEquals(1, grid.getNumColumns());

        Spinner siblings = main.findViewById(R.id.spinner_nav_sub);
        assertEquals("Dresses", ((TextView) siblings.getSelectedView()).getText().toString());
        long now = SystemClock.uptimeMillis();
        // A down event reaches the spinner before setSelection picks the entry after Dresses; the
        // listing then reloads with that category's two products.
        siblings.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        siblings.setSelection(1, false);
        AppHost.waitForText(main, "2 Products");
        screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Lace blouse") && screen.contains("Basic cotton top"));

        View tile = AppHost.withText(main, "Lace blouse");
        // The view found by the product name sits inside the tile; the loop climbs parents to the
        // view with id product_tile_item, whose click opens the product.
        while (tile.getId() != R.id.product_tile_item) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        AppHost.waitForText(main, "Lace blouse");
        assertTrue(page(main) instanceof ProductPage);
        FragmentManager pages = main.getSupportFragmentManager();
        // The opened product page becomes the newest back stack entry, named by the product's
        // link.
        assertTrue(pages.getBackStackEntryAt(pages.getBackStackEntryCount() - 1).getName().endsWith("/lace-blouse/p/1000104-PINK"));
    }

    @Test
    public void linkQueriesFilterSortAndBoundTheListing() {
        // In q the search text comes first and price_desc orders by price, highest first;
        // price=60,200 bounds prices, leaving three products with Maxi summer dress ahead of
        // Floral wrap dress.
        MainActivity main = openListing("/search?q=dress:index:price_desc&price=60,200", "3 Products");
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.startsWith("dress\n"));
        assertTrue(screen, screen.indexOf("Maxi summer dress") < screen.indexOf("Floral wrap dress"));

        // A q holding only the concept filter lists four Home Centre products.
        AppHost.open(main, "/search?q=:concept:Home Centre");
        AppHost.waitForText(main, "4 Products");
        assertTrue(AppHost.screen(main).contains("HOME CENTRE\nCeramic table lamp\n"));

        // a range whose ends are out of order is left out
        AppHost.open(main, "/c/women-dresses?price=150,100");
        AppHost.waitForText(main, "3 Products");

        // A search with no match still has a grid, whose adapter holds zero items.
        AppHost.open(main, "/search?q=zzz");
        AppHost.waitForText(main, "No match found");
        assertEquals(0, ((GridView) main.findViewById(R.id.csProductsGrid)).getAdapter().getCount());
    }
}
