package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The UAE payment step: cash on delivery, a new card, a saved card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckoutBillingTest {

    /** A guest's basket taken through the shipping step to the payment step. */
    static CheckoutBilling paymentAsGuest(String... products) {
        GdmsActivity shipping = GdmsActivityTest.shippingAsGuest(CheckoutActivityTest.basket(AppHost.start(), products));
        GdmsActivityTest.fillAddress(shipping, "huda@example.com");
        AppHost.tap(shipping, "Continue");
        CheckoutBilling billing = (CheckoutBilling) AppHost.follow(shipping);
        AppHost.settle(billing);
        return billing;
    }

    /** Places the order from the review page; the thank-you page that follows. */
    static ThankyouPageActivity placeOrder(Activity review) {
        AppHost.tap(review, "PLACE YOUR ORDER");
        ThankyouPageActivity thanks = (ThankyouPageActivity) AppHost.follow(review);
        AppHost.settle(thanks);
        return thanks;
    }

    /** The order number the thank-you page shows. */
    static JsonNode order(ThankyouPageActivity thanks) {
        String number = ((TextView) thanks.findViewById(R.id.orderNumber)).getText().toString().replace("Order number: ", "");
        return AppHost.server().order(number);
    }

    @Test
    public void guestPaysCashOnDelivery() {
        CheckoutBilling billing = paymentAsGuest("1000102-YELLOW-Mx2");
        AppHost.tap(billing, "Cash on delivery");
        assertTrue(AppHost.screen(billing).contains("Pay the courier in cash"));
        AppHost.tap(billing, "Continue");
        Activity review = AppHost.follow(billing);
        AppHost.settle(review);
        String screen = AppHost.screen(review);
        assertTrue(screen, screen.contains("Huda Amin Android\nVilla 12, Street 4, Dubai, United Arab Emirates\nMobile: +971 501112233\n"));
        assertTrue(screen, screen.contains("Cash on Delivery\n"));
        assertTrue(screen, screen.contains("Maxi summer dress\nSize: M\nColour: Yellow\nQuantity: 2\n"));
        assertTrue(screen, screen.contains("Subtotal\nAED 298\n"));
        assertTrue(screen, screen.contains("Cash on delivery charge\nAED 10\nTotal\nAED 308\n"));

        ThankyouPageActivity thanks = placeOrder(review);
        JsonNode order = order(thanks);
        assertEquals("COD_PAYMENT_MODE", order.path("paymentMode").path("code").asText());
        assertTrue(order.path("guestCustomer").asBoolean());
        assertEquals("1000102-YELLOW-M", order.path("entries").path(0).path("product").path("code").asText());
        assertEquals(2, order.path("entries").path(0).path("quantity").asInt());
        assertEquals(308, order.path("totalPrice").path("value").asDouble(), 0.001);
        // the next basket is a new, empty one
        assertEquals(0, CheckoutActivityTest.serverCart().path("entries").size());
    }
}
