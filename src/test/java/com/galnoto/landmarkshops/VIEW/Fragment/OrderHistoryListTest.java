package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Order history (drawer, Order history) with its period filter, and an order's details and tracking (OrderDetail). */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryListTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ApplicationPreferences prefs = new ApplicationPreferences(ctx);

    /** Places an order as the checkout (another job) does: a cart, a product, the delivery address, cash on delivery. */
    private String placeOrder(String email) {
        String token = prefs.getDataString(ctx.getString(R.string.useraccesstoken));
        String cart = AppHost.request(cb -> StandardApiReq.getCartid(ctx, cb, email, token)).respJSON.path("code").asText();
        prefs.saveDataString(ctx.getString(R.string.registercart), cart);
        AppHost.request(cb -> StandardApiReq.addProducttoCart(ctx, cb, "1000103-WHITE-M", "1"));
        AppHost.request(cb -> StandardApiReq.getBillingDetails(ctx, cb, "{\"firstName\":\"Sara Ali\",\"line1\":\"Marina Tower 4\","
                + "\"region\":{\"isocode\":\"AE-DU\"},\"area\":{\"code\":\"DXB-001\"},\"cellphone\":\"0501234567\"}"));
        return AppHost.request(cb -> StandardApiReq.placeOrder(ctx, cb, "")).respJSON.path("order").path("code").asText();
    }

    @Test
    public void ordersOfThePeriodAreListedAndAnOrderShowsItsDetailsAndTracking() {
        AppHost.register("orders@example.com", "secret1");
        MainActivity main = AppHost.startSignedIn("orders@example.com", "secret1");
        String old = placeOrder("orders@example.com");
        String recent = placeOrder("orders@example.com");
        AppHost.server().backdate(old, 60);

        AppHost.account(main, "Order history");
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Order # " + recent) && screen.contains("Processing"));
        RecyclerView list = main.findViewById(R.id.order_list);
        list.scrollToPosition(1);
        AppHost.settle(main);
        assertTrue(AppHost.screen(main).contains("Order # " + old));

        Spinner period = main.findViewById(R.id.spinner_nav_sub);
        period.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        period.setSelection(0, false);
        AppHost.settle(main);
        assertEquals("Last 30 days", ((TextView) period.getSelectedView()).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppHost.screen(main).contains("Order # " + recent));

        list.getChildAt(0).performClick();
        AppHost.settle(main);
        screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Order Details") && screen.contains("Marina Tower 4, Al Barsha, Dubai") && screen.contains("Processing"));
        AppHost.tap(main, "Track order");
        Intent track = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, track.getAction());
        assertEquals(AppHost.server().baseUrl() + "/track/TRK" + recent, track.getDataString());
    }
}
