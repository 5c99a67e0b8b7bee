/*
 * Places a cash-on-delivery order as a guest through CheckoutBillingTest's helpers, then checks
 * the thank-you page. The page shows the order number, a delivery estimate, recommendations and a
 * form to create an account. The password rules are tested before an account is created, and the
 * order is then looked up as that new customer. The h2000dp qualifier runs the test on a screen
 * 2000dp tall.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The thank-you page: the order's number and delivery, recommendations, and a guest turning into a customer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ThankyouPageActivityTest {

    @Test
    public void guestSeesTheOrderAndCreatesAnAccount() {
        CheckoutBilling billing = CheckoutBillingTest.paymentAsGuest("1000301-PINK-4-5Yx1");
        AppHost.tap(billing, "Cash on delivery");
        AppHost.tap(billing, "Continue");
        ThankyouPageActivity thanks = CheckoutBillingTest.placeOrder(AppHost.follow(billing));
        // The label's prefix is stripped to keep only the number, which is used for the lookup at
        // the end.
        String number = ((TextView) thanks.findViewById(R.id.orderNumber)).getText().toString().replace("Order number: ", "");
        String screen = AppHost.screen(thanks);
        assertTrue(screen, screen.contains("Order number: " + number + "\n2-4 days\n"));
        assertTrue(screen, screen.contains("You may also like\n"));
        // The e-mail given at checkout is the one the new account will use.
        assertTrue(screen, screen.contains("Create a password to save your details for next time (huda@example.com).\n"));

        EditText password = thanks.findViewById(R.id.create_password);
        AppHost.tap(thanks, "Create account");
        // Empty, then five characters, then seven: only the last is accepted, so the minimum is 6.
        assertEquals("Password is required", String.valueOf(password.getError()));
        password.setText("abc12");
        AppHost.tap(thanks, "Create account");
        assertEquals("Password must have at least 6 characters", String.valueOf(password.getError()));
        password.setText("secret9");
        AppHost.tap(thanks, "Create account");
        assertEquals("Your account has been created. Sign in with huda@example.com.", ShadowToast.getTextOfLatestToast());
        // Once the account is created, the form is gone.
        assertFalse(AppHost.screen(thanks).contains("Create account"));

        // signed in with the new account, the order is in its history
        Context ctx = RuntimeEnvironment.getApplication();
        ApplicationPreferences prefs = new ApplicationPreferences(ctx);
        // The stored flag, e-mail and password put the new account in place before start(), so the
        // order lookup below is made with it.
        prefs.saveDataBoolean(ctx.getString(R.string.logggedin), true);
        prefs.saveDataString(ctx.getString(R.string.email), "huda@example.com");
        prefs.saveDataString(ctx.getString(R.string.password), "secret9");
        AppHost.start();
        LmsReqResp order = AppHost.request(cb -> StandardApiReq.getOrderDetails(ctx, cb, number));
        assertEquals(200, (int) order.respStatusCode);
        // The entry's product code has no trailing x1, unlike the code handed to checkout.
        assertEquals("1000301-PINK-4-5Y", order.respJSON.path("entries").path(0).path("product").path("code").asText());
    }
}
