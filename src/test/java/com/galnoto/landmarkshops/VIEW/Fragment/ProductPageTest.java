/*
 * Checks the product page against the local server's catalogue: what it shows, how the colour,
 * size and quantity controls react, the size guide dialog, the share chooser, the offer link, and
 * the back-in-stock form for a sold-out colour. openDress and AppHost.open are the two ways in,
 * the home carousel or a product path, and text reads one TextView by id. Most assertions match
 * blocks of the screen text, which joins visible texts with newlines, so any view inserted between
 * expected lines breaks them.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The product page: details, colours, sizes, quantity, delivery, recommendations, size guide, share, notify me. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {

    /** The home page's best sellers carousel opens the floral wrap dress. */
    private static MainActivity openDress() {
        MainActivity main = AppHost.start();
        AppHost.tap(main, "Floral wrap dress");
        // The tap must replace the main content frame with ProductPage, or the lookups by id below
        // would read another screen.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ProductPage);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void productPageShowsTheProductItsColoursSizesAndRecommendations() {
        MainActivity main = openDress();
        String screen = AppHost.screen(main);
        // Name, sale badge, current price, former price and points must appear in exactly this
        // order.
        assertTrue(screen, screen.contains("Floral wrap dress\nSale\nAED 89\nAED 129\nEarn 8 Shukran points\n"));
        // The colour name appears twice, once as the chosen value and once as the first swatch.
        // Sizes S, M and L follow, and the quantity starts at 1.
        assertTrue(screen, screen.contains("Max Days\nView offer\nColour\nRed\nRed\nBlue\nSize\nSize guide\nS\nM\nL\nQuantity\n-\n1\n+\n"));
        assertTrue(screen, screen.contains("Floral wrap dress. Viscose. Machine wash."));
        // no approved reviews yet: no average either
        assertTrue(screen, screen.contains("All reviews (0)\n0\n"));
        // no express delivery in this product's data: the cut-off message before 2 pm, else the normal one
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 14 ? "Order before 2pm for next-day delivery"
                : "Delivered in 2 to 4 days", text(main, R.id.delivery_time));
        // recommendations name their brands
        assertTrue(screen, screen.contains("You may also like\n") && screen.contains("Ballet flats\nSHOE MART\nAED 99\nAED 119\n"));

        // L is sold out in the first colour, so choosing it shows the out-of-stock line.
        AppHost.tap(main, "L");
        assertEquals("L size out of stock.", text(main, R.id.size_out_of_stock));
        // The second colour has the same prices and has L in stock, so choosing L again must not
        // show the message.
        AppHost.tap(main, "Blue");
        assertEquals("Blue", text(main, R.id.color_value));
        assertTrue(AppHost.screen(main).contains("AED 89\nAED 129\n"));
        AppHost.tap(main, "L");
        assertFalse(AppHost.screen(main).contains("size out of stock"));
        // Starting from 1, two increments and one decrement give 1 + 1 + 1 - 1 = 2.
        AppHost.tap(main, "+");
        AppHost.tap(main, "+");
        AppHost.tap(main, "-");
        assertEquals("2", text(main, R.id.quantity_value));

        // Opening a recommendation replaces the page. This product has express delivery data, so
        // its delivery line does not depend on the hour.
        AppHost.tap(main, "Ballet flats");
        assertTrue(AppHost.screen(main).contains("Ballet flats\nSale\nAED 99\nAED 119\n"));
        assertEquals("Express delivery: order today, get it tomorrow", text(main, R.id.delivery_time));
        screen = AppHost.screen(main);
        // Searching only the text after the heading makes sure the dress is matched in the
        // recently viewed section and not elsewhere on the page.
        assertTrue(screen, screen.contains("Recently viewed\n") && screen.substring(screen.indexOf("Recently viewed")).contains("Floral wrap dress"));
    }

    @Test
    public void sizeGuideShareAndOffer() {
        MainActivity main = openDress();
        AppHost.tap(main, "Size guide");
        // The size guide opens as a dialog. withText's result is ignored, so it is relied on to
        // fail when the text is absent.
        Dialog guide = ShadowDialog.getLatestDialog();
        AppHost.withText(guide.getWindow().getDecorView(), "Dresses size guide");
        AppHost.withText(guide.getWindow().getDecorView(), "Size\nS\nM\nL");

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Share is a toolbar menu item, so its handler is called directly. The started intent is a
        // chooser that wraps the real send intent in EXTRA_INTENT.
        main.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.share_black));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Only the path end is checked, product code plus colour, so the host part of the shared
        // link is free to change.
        assertTrue(shared, shared.endsWith("/p/1000101-RED"));

        // the offer's products: Max's in stock
        AppHost.tap(main, "View offer");
        // The offer opens a product search that loads asynchronously, and waiting for the count
        // keeps the screen from being read before the results arrive.
        AppHost.waitForText(main, "5 Products");
        assertTrue(AppHost.screen(main).contains("Max Days\n5 Products\n"));
    }

    @Test
    public void notifyMeWhenAnOutOfStockColourComesBack() {
        // The path gives only the product code. Choosing the sold-out colour then replaces Add to
        // basket with the notify form.
        MainActivity main = AppHost.open(AppHost.start(), "/p/1000103");
        AppHost.tap(main, "Black");
        assertFalse(AppHost.screen(main).contains("Add to basket"));
        AppHost.type(main, R.id.notify_email, "nadia@example.com");
        AppHost.tap(main, "Notify");
        assertEquals("We will notify you at nadia@example.com when this product is back in stock.", text(main, R.id.notification_message));
        // The server files notifications under the variant code, product plus colour, matching the
        // colour chosen above.
        assertTrue(AppHost.server().stockNotifications("1000103-BLACK").contains("nadia@example.com"));
    }

    @Test
    public void notifyMeRefusesABadEmail() {
        // The variant code in the path preselects the sold-out colour, so the form shows without a
        // tap.
        MainActivity main = AppHost.open(AppHost.start(), "/p/1000103-BLACK");
        AppHost.type(main, R.id.notify_email, "omar@");
        AppHost.tap(main, "Notify");
        assertEquals("Enter a valid email address", String.valueOf(((EditText) main.findViewById(R.id.notify_email)).getError()));
        // A malformed address must never reach the server's list, and the form must stay on screen
        // for another try.
        assertTrue(AppHost.server().stockNotifications("1000103-BLACK").stream().noneMatch(e -> e.startsWith("omar")));
        assertTrue(AppHost.screen(main).contains("Notify"));
    }
}
