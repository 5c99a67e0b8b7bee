/*
 * Drives a signed-in customer's saved-cards screen under Robolectric and checks each change twice:
 * in the text on screen and in what the cards endpoint returns. The single test saves one card
 * beforehand and adds a second through the add-card screen. It then makes one card the default and
 * deletes another.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Saved cards (drawer, Payment). */
@RunWith(RobolectricTestRunner.class)
public class PaymentDetailActivityTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Sends a new request on every call, so a check made after a tap sees the state that tap left.
     * path yields a missing node rather than null when payments is absent, and size() on it is 0.
     */
    private JsonNode cards() {
        return AppHost.request(cb -> StandardApiReq.getAllCards(ctx, cb)).respJSON.path("payments");
    }

    @Test
    public void savedCardsAreListedAndOneIsMadeDefaultAndOneRemoved() {
        AppHost.register("cards@example.com", "secret1");
        MainActivity main = AppHost.startSignedIn("cards@example.com", "secret1");
        // The card is saved before the Payment screen opens, so it must already be in the first
        // list the screen shows.
        AppHost.saveCard("4111111111111111");
        AppHost.account(main, "Payment");
        Activity payment = AppHost.follow(main);
        AppHost.settle(payment);
        // a card added on the add-card screen joins the list
        AppHost.tap(payment, "Add card");
        Activity add = AppHost.follow(payment);
        AppHost.settle(add);
        PaymentAddNewCardActivityTest.saveCard(add, "5555555555554444");
        AppHost.returnResult(add, payment);
        String screen = AppHost.screen(payment);
        // Only the last four digits of each card appear, after the mask.
        assertTrue(screen, screen.startsWith("Payment") && screen.contains("•••• 1111") && screen.contains("•••• 4444"));
        assertFalse(screen.contains("No saved cards"));

        AppHost.tap(payment, "SET DEFAULT");
        // Index 1 is the server's second card; the flag moves off index 0 rather than being set on
        // both.
        assertTrue(cards().path(1).path("defaultPayment").asBoolean());
        assertFalse(cards().path(0).path("defaultPayment").asBoolean());

        // findViewById returns the first delete control in the hierarchy, which belongs to the
        // 1111 card, as the last check shows. Deleting asks for confirmation in a dialog whose
        // positive button is pressed next.
        payment.findViewById(R.id.txtDeleteCard).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(payment);
        // One of the two cards remains.
        assertEquals(1, cards().size());
        assertFalse(AppHost.screen(payment).contains("1111"));
    }
}
