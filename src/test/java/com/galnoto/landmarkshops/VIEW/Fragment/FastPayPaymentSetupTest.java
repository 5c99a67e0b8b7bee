/*
 * Walks through FastPay setup from the drawer and checks both the screens and the FastPay record
 * fetched straight from the server. The steps run in a fixed order, payment, address, then review,
 * and next moves on from each one. gettingStarted and next are package-level so FastpayHomeTest
 * can reuse them.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Setting FastPay up from the account menu: payment, address, then activation. */
@RunWith(RobolectricTestRunner.class)
public class FastPayPaymentSetupTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Opens the drawer, taps the account row labelled with the email, then FastPay and Get
     * started, leaving the payment step on screen.
     */
    static MainActivity gettingStarted(MainActivity main, String email) {
        AppHost.openDrawer(main);
        AppHost.tapRow(main, email);
        AppHost.tapRow(main, "FastPay");
        AppHost.tap(main, "Get started");
        return main;
    }

    /**
     * continueActivate advances the current step; settle lets the next one appear before the
     * caller reads the screen.
     */
    static void next(MainActivity main) {
        main.findViewById(R.id.continueActivate).performClick();
        AppHost.settle(main);
    }

    @Test
    public void savedCardAndAddressAreChosenReviewedAndActivated() {
        // nanoTime makes the email new on each run, so the account holds only what this test
        // saves.
        String email = "fpsetup" + System.nanoTime() + "@example.com";
        MainActivity main = AppHost.startSignedIn(email);
        String address = AppHost.saveAddress("Huda", "Villa 9, Jumeirah");
        // saveAddress and saveCard return server ids, which the FastPay record must name as its
        // defaults.
        String card = AppHost.saveCard("4111111111111111");
        gettingStarted(main, email);
        String cards = AppHost.screen(main);
        assertTrue(cards, cards.contains("Payment\nUse this card\n••••  1111\nSET DEFAULT") && !cards.contains("No saved cards"));
        AppHost.tapRow(main, "••••  1111");
        next(main);
        AppHost.tapRow(main, "Villa 9, Jumeirah, Dubai, United Arab Emirates");
        next(main);
        String review = AppHost.screen(main);
        assertTrue(review, review.contains("Review details\nConfirm your details\nPayment\nCHANGE\n••••  1111\nShipping\nCHANGE\nHuda User"));
        // This third next, on the review screen, activates FastPay.
        next(main);

        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Congratulations!\nEnjoy one-tap FastPay checkout\nPayment\nCHANGE\n••••  1111"));
        JsonNode fastPay = AppHost.request(cb -> StandardApiReq.getFastPay(ctx, cb)).respJSON;
        assertTrue(fastPay.path("fastPayEnable").asBoolean());
        assertEquals(card, fastPay.path("defaultFastpayPayment").path("id").asText());
        assertEquals(address, fastPay.path("defaultFastpayAddress").path("id").asText());
    }

    @Test
    public void withNothingSavedEachStepAsksForAChoiceFirst() {
        String email = "fpempty" + System.nanoTime() + "@example.com";
        MainActivity main = gettingStarted(AppHost.startSignedIn(email), email);
        assertTrue(AppHost.screen(main).contains("No saved cards\nAdd a card\nCash on delivery"));
        // Continuing with no choice only shows a toast; cash on delivery then counts as a choice.
        next(main);
        assertEquals("Please select a payment method.", ShadowToast.getTextOfLatestToast());
        AppHost.tapRow(main, "Cash on delivery");
        next(main);

        assertTrue(AppHost.screen(main).contains("No saved addresses\nAdd address"));
        next(main);
        assertEquals("Please select a address.", ShadowToast.getTextOfLatestToast());
        // Cash on delivery is already stored while FastPay stays off with no default address, so
        // the payment step is saved before activation.
        JsonNode fastPay = AppHost.request(cb -> StandardApiReq.getFastPay(ctx, cb)).respJSON;
        assertTrue(fastPay.path("fastPayCodFlag").asBoolean());
        assertTrue(!fastPay.path("fastPayEnable").asBoolean() && !fastPay.has("defaultFastpayAddress"));
    }
}
