/*
 * Drives a catalogue listing's refine screen under Robolectric and checks how the listing changes.
 * A test opens the listing by its link, opens Refine, picks a facet on the left and ticks options
 * or moves the price bar. It taps Apply and hands the result back to the listing, then checks the
 * product count, the order and the Refine button's colour. The helpers must run in that order:
 * each one expects the screen the one before it left. Every wait is keyed to text or a detached
 * view rather than a delay.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.appyvet.rangebar.RangeBar;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Model.Facet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Refine and sort a listing: facets of the catalogue, a value chosen, the price bar, sort, reset. */
@RunWith(RobolectricTestRunner.class)
public class RefineDialogActivityTest {

    /**
     * Returns only once the heading with the product count has appeared, so later checks see the
     * loaded listing.
     */
    private static MainActivity listing(String link, String heading) {
        MainActivity main = AppHost.open(AppHost.start(), link);
        AppHost.waitForText(main, heading);
        return main;
    }

    /**
     * Sort by appearing is the sign that the refine screen has loaded its facets.
     */
    private static Activity openRefine(MainActivity main) {
        AppHost.tap(main, "Refine");
        Activity refine = AppHost.follow(main);
        AppHost.waitForText(refine, "Sort by");
        return refine;
    }

    /** Taps the facet's row on the left. */
    private static void facet(Activity refine, String title) {
        ((View) AppHost.withText(refine, title).getParent()).performClick();
        AppHost.settle(refine);
    }

    /** Ticks a choice; the screen counts the facets again and redraws. */
    private static void choose(Activity refine, View choice) {
        choice.performClick();
        // A ticked choice is replaced when the options are redrawn, so the old view leaving the
        // window marks the end of the recount. Settling then lays out the new views.
        AppHost.runUntil("the facets counted again", () -> !choice.isAttachedToWindow());
        AppHost.settle(refine);
    }

    /** Taps Apply and hands the screen's answer back to the listing. */
    private static void apply(MainActivity main, Activity refine, String heading) {
        AppHost.tap(refine, "Apply");
        // The listing only sees the refinement once the refine screen's result has been delivered
        // to it.
        AppHost.returnResult(refine, main);
        AppHost.waitForText(main, heading);
    }

    @Test
    public void aBrandAndASortNarrowAndOrderTheListingAndResetRestoresIt() {
        MainActivity main = listing("/c/women", "6 Products");
        Activity refine = openRefine(main);
        facet(refine, "Brand");
        // With Brand open, the text ends with Price and then the brand values Max, Shoe Mart and
        // Splash in that order.
        assertTrue(AppHost.screen(refine).endsWith("Price\nMax\nShoe Mart\nSplash\n"));
        choose(refine, AppHost.withText(refine, "Splash"));
        assertTrue(((CheckBox) AppHost.withText(refine, "Splash")).isChecked());
        facet(refine, "Sort by");
        AppHost.tap(refine, "Price: High to Low");
        apply(main, refine, "2 Products");
        String screen = AppHost.screen(main);
        // The two brand products come back sorted by price, high to low, so the dress comes before
        // the blouse.
        assertTrue(screen, screen.indexOf("Maxi summer dress") < screen.indexOf("Lace blouse"));
        // The Refine button's text is white while a refinement is applied and back to app_black
        // after Reset.
        assertEquals(Color.WHITE, ((Button) main.findViewById(R.id.csRefineBtn)).getCurrentTextColor());

        refine = openRefine(main);
        AppHost.tap(refine, "Reset");
        apply(main, refine, "6 Products");
        screen = AppHost.screen(main);
        // Reset brings back the unsorted order of all six products, in which the blouse comes
        // before the wrap dress.
        assertTrue(screen, screen.indexOf("Lace blouse") < screen.indexOf("Floral wrap dress"));
        assertEquals(main.getResources().getColor(R.color.app_black), ((Button) main.findViewById(R.id.csRefineBtn)).getCurrentTextColor());
    }

    @Test
    public void thePriceBarAndAColourSwatchNarrowTheListing() {
        MainActivity main = listing("/c/women-dresses", "3 Products");
        Activity refine = openRefine(main);
        facet(refine, "Price");
        // The bar starts at the facet's full range, AED 89 to AED 149.
        assertTrue(AppHost.screen(refine).endsWith("AED 89\nAED 149\n"));
        RangeBar bar = refine.findViewById(R.id.priceRangebar);
        long t = SystemClock.uptimeMillis();
        // The drag starts at the bar's last pixel, on the right thumb, and ends at half the width,
        // so it lowers only the maximum. 119 is the midpoint of 89 and 149: (89 + 149) / 2 = 119.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, 10, 0));
        assertTrue(AppHost.screen(refine).endsWith("AED 89\nAED 119\n"));
        apply(main, refine, "2 Products");

        refine = openRefine(main);
        facet(refine, "Colour");
        List<String> swatches = new ArrayList<>();
        CheckBox blue = null;
        // Colour options sit in one grid, the first child of the options container. Each cell
        // holds a swatch image and a checkbox whose tag is its Facet.
        ViewGroup grid = (ViewGroup) ((ViewGroup) refine.findViewById(R.id.refineFacetOptionsLL)).getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView swatch = grid.getChildAt(i).findViewById(R.id.color_selector_image);
            // Robolectric records the resource each drawable was created from, so the entry name
            // shows which swatch each colour received.
            swatches.add(refine.getResources().getResourceEntryName(shadowOf(swatch.getDrawable()).getCreatedFromResId()));
            CheckBox box = grid.getChildAt(i).findViewById(R.id.color_selector_checkbox);
            if (((Facet) box.getTag()).optionName.equals("blue")) {
                blue = box;
            }
        }
        assertEquals(List.of("blue", "red"), swatches);
        choose(refine, blue);
        // Blue on top of the price cap leaves one of the two products.
        apply(main, refine, "1 Product");
        assertTrue(AppHost.screen(main).contains("Floral wrap dress"));
    }
}
