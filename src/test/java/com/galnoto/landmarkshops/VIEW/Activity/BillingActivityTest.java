/*
 * A Robolectric test of the India checkout, selected by setting the static AppConfig.FLAV to "in".
 * The customer saves an address through the address book form, fills the basket through the server
 * and goes through shipping with an area delivery slot. Payment is by net banking, and the test
 * checks the review page, the thank-you page and the placed order on the server. FLAV is static
 * and shared, so the finally block puts it back to "uae" for every other test.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Fragment.AddressFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The India payment step (AppConfig.FLAV "in", the lms.flavour setting): net banking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BillingActivityTest {

    @Test
    public void indiaCustomerPaysByNetBanking() {
        // Set before start, so the whole run sees the India flavour.
        AppConfig.FLAV = "in";
        try {
            MainActivity main = AppHost.startSignedIn("priya@example.com");
            // an address saved through the address book's form
            AppHost.account(main, "Address book");
            AppHost.tap(main, "Add your address");
            Activity form = AppHost.follow(main);
            AppHost.type(form, R.id.input_name, "Priya Rao");
            AppHost.type(form, R.id.input_building_number, "12 MG Road");
            AppHost.type(form, R.id.input_mobile, "9876543210");
            // The pincode is filled through AddressFragmentTest, whose save returns to main with
            // the address stored.
            AddressFragmentTest.pincode(form, "400001");
            AddressFragmentTest.save(main, form);

            // Each code is split at "x" into product and quantity, e.g. "1000203-INDIGO-32x1"
            // gives code "1000203-INDIGO-32" and quantity "1".
            CheckoutActivity basket = CheckoutActivityTest.basket(main, "1000203-INDIGO-32x1", "1000401-TEALx1");
            AppHost.tap(basket, "Checkout now");
            Activity shipping = AppHost.follow(basket);
            AppHost.settle(shipping);
            assertTrue(AppHost.screen(shipping).contains("Priya Rao\n12 MG Road, Mumbai, Maharashtra, India\n"));
            // the cushion comes in a delivery slot of the address's area
            AppHost.select(shipping, R.id.area_spinner, 1);
            GdmsActivityTest.tapInside(AppHost.withText(shipping, "Free"));
            AppHost.tap(shipping, "10:00 - 14:00");
            AppHost.tap(shipping, "Continue");
            BillingActivity billing = (BillingActivity) AppHost.follow(shipping);
            AppHost.settle(billing);

            // net banking needs a bank
            AppHost.tap(billing, "Net banking");
            // Continue without a chosen bank is refused with a toast.
            AppHost.tap(billing, "Continue");
            assertEquals("Please select any of the bank.", ShadowToast.getTextOfLatestToast());
            // Position 2 of the spinner picks a bank.
            AppHost.select(billing, R.id.addressTypeSpinner, 2);
            AppHost.tap(billing, "Continue");
            Activity review = AppHost.follow(billing);
            AppHost.settle(review);
            String screen = AppHost.screen(review);
            // The review page shows the mobile number with the +91 prefix and Net Banking as the
            // payment.
            assertTrue(screen, screen.contains("Mobile: +91 9876543210\nPayment\nChange\nNet Banking\n"));
            ThankyouPageActivity thanks = CheckoutBillingTest.placeOrder(review);
            assertTrue(AppHost.screen(thanks).contains("3 business days\n"));
            JsonNode order = CheckoutBillingTest.order(thanks);
            assertEquals("NET_BANKING", order.path("paymentMode").path("code").asText());
            assertEquals("400001", order.path("deliveryAddress").path("postalCode").asText());
            assertEquals("1000203-INDIGO-32", order.path("entries").path(0).path("product").path("code").asText());
            // The order total is checked as 139 + 45 + 15 = 199, within 0.001.
            assertEquals(139 + 45 + 15, order.path("totalPrice").path("value").asDouble(), 0.001);
        } finally {
            // Put back even when an assertion fails, so later tests run as uae.
            AppConfig.FLAV = "uae";
        }
    }
}
