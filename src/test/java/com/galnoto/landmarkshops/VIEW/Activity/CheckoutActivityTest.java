/*
 * Robolectric tests for the basket screen, whose lines and totals come from the server's cart. The
 * static basket helper adds products straight through the API, then opens the basket from main's
 * toolbar, and the other tests reuse it and serverCart. Quantity changes and swipes are sent as
 * touch events, and the asserted prices are traced from 10% off each line plus AED 15 delivery
 * below AED 200. The tall h2000dp screen qualifier gives the views room to be laid out.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The basket: lines and totals from the server's cart, quantity change, remove by swipe with undo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckoutActivityTest {

    /**
     * The test application context, used for the loyalty card requests.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Starts the app, puts the products in the basket (as their pages do) and opens the toolbar's basket. */
    public static CheckoutActivity basket(MainActivity main, String... codes) {
        // A static context, since the helper is called from other test classes.
        Context ctx = RuntimeEnvironment.getApplication();
        for (String code : codes) {
            // Each code is split at "x" into product and quantity, e.g. "1000103-WHITE-Sx2" gives
            // "1000103-WHITE-S" and "2", so a code must hold no other "x".
            AppHost.request(cb -> StandardApiReq.addProducttoCart(ctx, cb, code.split("x")[0], code.split("x")[1]));
        }
        // Brings main back to the front before its toolbar is used.
        AppHost.returnTo(main);
        // Calls the menu handler directly with the toolbar's basket item, as a tap on it would.
        main.onOptionsItemSelected(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.basket));
        return (CheckoutActivity) AppHost.follow(main);
    }

    /**
     * The whole cart as the server returns it, parsed to JSON.
     */
    static JsonNode serverCart() {
        return AppHost.request(cb -> StandardApiReq.getCartdetails(RuntimeEnvironment.getApplication(), cb)).respJSON;
    }

    private static void swipe(ListView list, View row) {
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        // The touch starts 10 px in from the list's left and at the row's vertical centre, e.g. a
        // list at y 100 with a row at top 40 and height 120 gives y 200.
        float y = at[1] + row.getTop() + row.getHeight() / 2f, x = at[0] + 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Two moves 50 ms apart carry the finger 80% of the width to the right before it lifts.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + list.getWidth() * 0.8f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + list.getWidth() * 0.8f, y, 0));
        // Runs the work the swipe queued on the main looper.
        AppHost.idle();
    }

    /** The list row that shows the text. */
    private static View row(ListView list, String text) {
        View v = AppHost.withText(list, text);
        // Climbs from the text view to the list's direct child, which is the whole row.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Picks the line's quantity at the position, as a finger on its spinner does. */
    private static void quantity(CheckoutActivity basket, String product, int position) {
        Spinner quantity = row(basket.findViewById(R.id.lst_prod_checkout), product).findViewById(R.id.spinner_checkout_quantity);
        // The down event reaches the spinner before setSelection, as a finger on it would.
        quantity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Position is zero-based: position 2 means quantity 3, position 0 quantity 1.
        quantity.setSelection(position);
        AppHost.settle(basket);
    }

    @Test
    public void basketShowsTheCartChangesQuantityAndRemovesBySwipeWithUndo() {
        CheckoutActivity basket = basket(AppHost.start(), "1000101-RED-Mx1", "1000103-WHITE-Sx2");
        String screen = AppHost.screen(basket);
        // 89 and 2 x 29, Max Days' 10% off each line, delivery below AED 200
        assertTrue(screen, screen.contains("Floral wrap dress\nSize: M\nColour: Red\n1\nAED 89\nAED 80.10\n"));
        // Each top is 29, and 10% off gives 26.10, so 2 come to 52.20.
        assertTrue(screen, screen.contains("Basic cotton top\nSize: S\nColour: White\n2\nAED 26.10\n"));
        // 80.10 + 52.20 = 132.30, below 200, so AED 15 delivery makes 147.30.
        assertTrue(screen, screen.contains("Subtotal\nAED 132.30\nStandard delivery\nDelivery (2-4 days)\nAED 15\nTotal\nAED 147.30\nCheckout now\n"));
        assertFalse(screen.contains("Start shopping"));

        // the dress's quantity: 1 -> 3
        quantity(basket, "Floral wrap dress", 2);
        assertEquals(3, serverCart().path("entries").path(0).path("quantity").asInt());
        // 3 × 80.10 + 52.20 = 292.50, which is above 200, so no delivery fee is added.
        assertTrue(AppHost.screen(basket).contains("Total\nAED 292.50\n"));

        // swiped away, then undone: the line stays
        ListView list = basket.findViewById(R.id.lst_prod_checkout);
        swipe(list, row(list, "Basic cotton top"));
        // Undo is tapped before its time runs out, so the line is kept.
        AppHost.tap(basket, "Undo");
        assertTrue(AppHost.screen(basket).contains("Basic cotton top"));
        // swiped away for good once the undo has timed out
        swipe(list, row(list, "Basic cotton top"));
        // Four seconds on the main looper let the undo time run out, so the removal is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppHost.settle(basket);
        assertFalse(AppHost.screen(basket).contains("Basic cotton top"));
        JsonNode cart = serverCart();
        assertEquals(1, cart.path("entries").size());
        // Only the 3 dresses are left: 3 × 80.10 = 240.30.
        assertEquals(240.30, cart.path("totalPrice").path("value").asDouble(), 0.001);
    }

    @Test
    public void outOfStockLinesAreRemovedOnlyWhenTheCustomerSaysSo() {
        CheckoutActivity basket = basket(AppHost.start(), "1000202-BEIGE-Lx1", "1000103-WHITE-Lx2");
        // Stock drops to zero after the shirt is in the cart, as if it had sold out meanwhile.
        AppHost.server().setStock("1000202-BEIGE-L", 0);
        // the first tap finds the shirt out of stock, the next asks to remove it
        AppHost.tap(basket, "Checkout now");
        AppHost.tap(basket, "Checkout now");
        String screen = AppHost.screen(basket);
        assertTrue(screen, screen.contains("Some items in your basket are out of stock"));
        // the prompt is left alone: a quantity change keeps the shirt
        quantity(basket, "Basic cotton top", 0);
        // The quantity change left the out-of-stock shirt in the cart.
        assertEquals(2, serverCart().path("entries").size());
        // Only this choice removes the shirt.
        AppHost.tap(basket, "Review basket");
        JsonNode cart = serverCart();
        assertEquals(1, cart.path("entries").size());
        assertEquals("Basic cotton top", cart.path("entries").path(0).path("product").path("name").asText());
    }

    @Test
    public void vouchersAreAppliedAndReleasedAndPointsRedeemed() {
        MainActivity main = AppHost.startSignedIn("points@example.com");
        // the loyalty card is linked on the Shukran page
        AppHost.request(cb -> StandardApiReq.ShukranlinkCard(ctx, cb, "6543210987654321", false));
        AppHost.request(cb -> StandardApiReq.ShukranRequestOtp(ctx, cb, "email"));
        String otp = AppHost.server().otp("points@example.com");
        AppHost.request(cb -> StandardApiReq.ShukranVerifyOtp(ctx, cb, "email", otp));
        CheckoutActivity basket = basket(main, "1000102-YELLOW-Mx1");

        AppHost.tap(basket, "Enter code");
        EditText code = basket.findViewById(R.id.promoEditTxt);
        // Apply with an empty field is refused by a toast, before any request.
        AppHost.tap(basket, "Apply");
        assertEquals("Invalid promo code", ShadowToast.getTextOfLatestToast());
        code.setText("NOPE1");
        AppHost.tap(basket, "Apply");
        assertTrue(AppHost.screen(basket).contains("This voucher code is not valid"));
        // The code is typed in lowercase and shown as SAVE10.
        code.setText("save10");
        AppHost.tap(basket, "Apply");
        String screen = AppHost.screen(basket);
        assertTrue(screen, screen.contains("Promo code SAVE10 applied"));
        // 10% off gives 14.90, so the line costs 149.
        assertTrue(screen, screen.contains("10% off\n- AED 14.90\n"));
        assertEquals("SAVE10", serverCart().path("appliedVoucherCodes").path(0).asText());
        // Deleting the voucher releases it on the server and from the screen.
        basket.findViewById(R.id.deletePromo1).performClick();
        AppHost.settle(basket);
        assertEquals(0, serverCart().path("appliedVoucherCodes").size());
        assertFalse(AppHost.screen(basket).contains("SAVE10"));

        // 1200 points at AED 0.05: the slider dragged to its middle redeems 600 of them
        assertTrue(AppHost.screen(basket).contains("Available: 1200 Shukrans"));
        SeekBar points = basket.findViewById(R.id.shukranSeekBar);
        // The middle of the track, not counting the bar's side padding.
        float middle = points.getPaddingLeft() + (points.getWidth() - points.getPaddingLeft() - points.getPaddingRight()) / 2f, y = points.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The drag starts at x 1, the slider's start.
        points.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        points.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, middle, y, 0));
        points.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, middle, y, 0));
        AppHost.settle(basket);
        screen = AppHost.screen(basket);
        assertTrue(screen, screen.contains("Use 600 Shukrans\n"));
        // 600 × 0.05 gives AED 30 off, and 149 − 30 = 119 is below 200, so adding 15 delivery
        // gives 134.
        assertTrue(screen, screen.contains("Shukran points used\n- AED 30\nTotal\nAED 134\n"));
        assertEquals(600, serverCart().path("loyaltyRedeemedPoints").asInt());
    }
}
