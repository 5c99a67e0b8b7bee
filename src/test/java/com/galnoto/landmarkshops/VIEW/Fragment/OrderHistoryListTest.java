/*
 * Places two cash-on-delivery orders through the real checkout screens and moves one of them 60
 * days back on the local server. It then checks the order history list, its period filter and an
 * order's detail page. placeOrder chains the basket, shipping, billing and review activities,
 * settling each one before use, and returns the new order's code from the place-order response.
 * The order of steps matters: both orders and the backdating must exist before the history screen
 * opens, so the filter has an old order to drop.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.CheckoutActivity;
import com.galnoto.landmarkshops.VIEW.Activity.CheckoutActivityTest;
import com.galnoto.landmarkshops.VIEW.Activity.CheckoutBilling;
import com.galnoto.landmarkshops.VIEW.Activity.CheckoutBillingTest;
import com.galnoto.landmarkshops.VIEW.Activity.GdmsActivity;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order history (drawer, Order history) with its period filter, and an order's details and tracking (OrderDetail). */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryListTest {

    /** Places an order as the checkout (another job) does: the basket, the shipping step's address, cash on delivery. */
    private static String placeOrder(MainActivity main) {
        CheckoutActivity basket = CheckoutActivityTest.basket(main, "1000103-WHITE-Mx1");
        AppHost.tap(basket, "Checkout now");
        // The cast holds only if Checkout now starts the shipping step as the next activity.
        GdmsActivity shipping = (GdmsActivity) AppHost.follow(basket);
        AppHost.settle(shipping);
        CheckoutBilling billing = CheckoutBillingTest.payment(shipping, null);
        ((ViewGroup) AppHost.withText(billing, "Cash on delivery").getParent()).getChildAt(0).performClick();
        // The click above hits the first child of the cash-on-delivery label's parent, the
        // option's selector. Settling lets that choice register before Continue is tapped.
        AppHost.settle(billing);
        AppHost.tap(billing, "Continue");
        Activity review = AppHost.follow(billing);
        AppHost.settle(review);
        // The place-order result is reduced to its order object, and that object's code is the
        // number the history shows as "Order # code".
        return CheckoutBillingTest.order(CheckoutBillingTest.placeOrder(review)).path("code").asText();
    }

    @Test
    public void ordersOfThePeriodAreListedAndAnOrderShowsItsDetailsAndTracking() {
        MainActivity main = AppHost.startSignedIn("orders@example.com");
        String old = placeOrder(main);
        String recent = placeOrder(main);
        // Puts the first order 60 days in the past, outside the last-30-days period, while the
        // second stays current.
        AppHost.server().backdate(old, 60);

        AppHost.account(main, "Order history");
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Order # " + recent) && screen.contains("Processing"));
        RecyclerView list = main.findViewById(R.id.order_list);
        // The older order sits in the second row, which may not be bound until the list scrolls to
        // it.
        list.scrollToPosition(1);
        AppHost.settle(main);
        assertTrue(AppHost.screen(main).contains("Order # " + old));

        Spinner period = main.findViewById(R.id.spinner_nav_sub);
        // A synthetic ACTION_DOWN comes before the selection so the spinner has seen a touch, as
        // on a device. setSelection(0, false) then picks the first period without animation.
        period.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        period.setSelection(0, false);
        AppHost.settle(main);
        assertEquals("Last 30 days", ((TextView) period.getSelectedView()).getText().toString());
        // Two orders minus the one dated 60 days back leave one row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppHost.screen(main).contains("Order # " + recent));

        // The only remaining row is the recent order, and clicking it opens its details in the
        // same activity.
        list.getChildAt(0).performClick();
        AppHost.settle(main);
        screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Order Details") && screen.contains("Villa 12, Street 4") && screen.contains("Processing"));
        AppHost.tap(main, "Track order");
        // Tracking leaves the app through a VIEW intent. Its URL is the server's base URL, then
        // /track/TRK, then the order code; for example, code 100 gives baseUrl/track/TRK100.
        Intent track = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, track.getAction());
        assertEquals(AppHost.server().baseUrl() + "/track/TRK" + recent, track.getDataString());
    }
}
