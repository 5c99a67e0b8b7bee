package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Checkout's first steps: sign in or continue as a guest, then the shipping address and the delivery slot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GdmsActivityTest {

    /** From the basket's "Checkout now" as a guest: the sign-in page's guest button leads to the shipping step. */
    static GdmsActivity shippingAsGuest(CheckoutActivity basket) {
        AppHost.tap(basket, "Checkout now");
        Activity login = AppHost.follow(basket);
        assertTrue(login instanceof LoginSignupActivity);
        login.findViewById(R.id.guestButton).performClick();
        AppHost.returnResult(login, basket);
        return (GdmsActivity) AppHost.follow(basket);
    }

    /** The guest form's address in Dubai (no e-mail field for a signed-in customer). */
    static void fillAddress(GdmsActivity shipping, String email) {
        AppHost.type(shipping, R.id.fullName, "Huda Amin");
        if (email != null)
            AppHost.type(shipping, R.id.addressEmail, email);
        AppHost.type(shipping, R.id.buildingNumber, "Villa 12");
        AppHost.type(shipping, R.id.streetNumber, "Street 4");
        AppHost.type(shipping, R.id.mobileNumber, "0501112233");
        AppHost.select(shipping, R.id.countries_spinner, 1);
        AppHost.select(shipping, R.id.region_spinner, 0);
    }


    @Test
    public void guestGivesAnAddressAndPicksADeliverySlot() {
        CheckoutActivity basket = CheckoutActivityTest.basket(AppHost.start(), "1000401-TEALx2");
        GdmsActivity shipping = shippingAsGuest(basket);
        assertTrue(AppHost.screen(shipping).contains("Velvet cushion"));

        // nothing filled in: each missing field says so; a field put right loses its message
        AppHost.tap(shipping, "Continue");
        String screen = AppHost.screen(shipping);
        for (String error : new String[]{"Enter your first name", "Email is required", "Enter a building name or number", "Enter a valid mobile number"})
            assertTrue(screen, screen.contains(error));
        AppHost.type(shipping, R.id.fullName, "Huda Amin");
        AppHost.type(shipping, R.id.addressEmail, "huda@");
        AppHost.tap(shipping, "Continue");
        screen = AppHost.screen(shipping);
        assertFalse(screen, screen.contains("Enter your first name"));
        assertTrue(screen, screen.contains("Enter a valid email address"));

        fillAddress(shipping, "huda@example.com");
        AppHost.select(shipping, R.id.area_spinner, 1);
        // the day after tomorrow (free delivery), its first time slot
        tapInside(AppHost.withText(shipping, "Free"));
        AppHost.tap(shipping, "10:00 - 14:00");
        screen = AppHost.screen(shipping);
        assertTrue(screen, screen.contains("Free delivery\n"));
        assertTrue(screen, screen.contains("Your order will be delivered on\n"));
        // another emirate: Dubai's area and slot are dropped and have to be chosen again
        AppHost.select(shipping, R.id.region_spinner, 1);
        AppHost.tap(shipping, "Continue");
        assertEquals("Please select a delivery date and time.", ShadowToast.getTextOfLatestToast());
        AppHost.select(shipping, R.id.region_spinner, 0);
        AppHost.select(shipping, R.id.area_spinner, 1);
        tapInside(AppHost.withText(shipping, "Free"));
        AppHost.tap(shipping, "10:00 - 14:00");
        String day = ((TextView) shipping.findViewById(R.id.txtDate)).getText().toString();

        // the area's place on the map
        tapInside(AppHost.withText(shipping, "Tap to pin your location on the map"));
        Activity map = AppHost.follow(shipping);
        AppHost.settle(map);
        AppHost.tap(map, "Done");
        assertEquals(25.1132, shadowOf(map).getResultIntent().getDoubleExtra("LATITUDE", 0), 0.0001);
        AppHost.returnResult(map, shipping);

        AppHost.tap(shipping, "Continue");
        Activity billing = AppHost.follow(shipping);
        assertTrue(billing instanceof CheckoutBilling);
        AppHost.settle(billing);
        JsonNode cart = CheckoutActivityTest.serverCart();
        assertEquals("Villa 12", cart.path("deliveryAddress").path("line1").asText());
        assertEquals(day, cart.path("gdmsConfirmedDeliverySlot").path("deliverySlotdate").asText());
        assertEquals("1", cart.path("gdmsConfirmedDeliverySlot").path("slotNo").asText());
    }

    /** A tap on a view that passes to the row or cell holding it, as a touch does. */
    static void tapInside(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.settle((Activity) view.getContext());
    }
}
