/*
 * Follows a customer who signs in partway through checkout, adds a card from the payment page and
 * pays with it. It reuses the payment, expiry, authenticate and order helpers from
 * CheckoutBillingTest and tapInside from GdmsActivityTest. The checks cover the add-card form's
 * refusals, the saved card's place in the payment list, and the stored order's masked card and
 * billing address.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.Showthreed_SecurePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** A customer signs in at checkout, adds a card from the payment step and pays with it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PaymentAddNewCardActivityTest {

    /** Fills the add-card form with the card and a billing address in the UAE, and saves it. */
    static void saveCard(Activity add, String number) {
        // The card expires in March two years ahead, so the date is always valid.
        AppHost.type(add, R.id.card_number, number);
        CheckoutBillingTest.expiry(add, 3, Calendar.getInstance().get(Calendar.YEAR) + 2);
        AppHost.type(add, R.id.edit_cvv, "321");
        AppHost.type(add, R.id.input_name, "Omar Nasser");
        // Country and state are chosen by position. Position 0 is left unselected, which is what
        // triggers the "Select valid country." refusal seen earlier.
        AppHost.select(add, R.id.country_spinner, 1);
        AppHost.select(add, R.id.state_spinner, 1);
        AppHost.type(add, R.id.input_building_number, "Tower 3");
        AppHost.tap(add, "Save");
    }

    @Test
    public void customerSignsInAtCheckoutAddsACardAndPaysWithIt() {
        MainActivity main = AppHost.start();
        // The account is created on the server first, so the sign-in page at checkout can accept
        // it.
        AppHost.register("omar@example.com", "secret1");

        // signs in on the way to the shipping step; the guest basket comes along
        CheckoutActivity basket = CheckoutActivityTest.basket(main, "1000203-INDIGO-34x1");
        AppHost.tap(basket, "Checkout now");
        Activity login = AppHost.follow(basket);
        AppHost.signIn(login, "omar@example.com", "secret1");
        AppHost.returnResult(login, basket);
        GdmsActivity shipping = (GdmsActivity) AppHost.follow(basket);
        AppHost.settle(shipping);
        // No e-mail field is filled because the customer is signed in.
        CheckoutBilling billing = CheckoutBillingTest.payment(shipping, null);

        // The "Add a card" text has no click listener of its own, so the tap goes to the row
        // holding it.
        GdmsActivityTest.tapInside(AppHost.withText(billing, "Add a card"));
        PaymentAddNewCardActivity add = (PaymentAddNewCardActivity) AppHost.follow(billing);
        AppHost.settle(add);

        // nothing filled in: each missing field is named, nothing is sent
        AppHost.tap(add, "Save");
        // One save with every field empty reports the card type, expiry and country as toasts.
        for (String message : new String[]{"Please provide master or visa card.", "Select valid year.", "Select valid month.", "Select valid country."})
            assertTrue(message, ShadowToast.showedToast(message));
        String screen = AppHost.screen(add);
        // The remaining missing fields show as messages on the form itself, so they are read from
        // the screen text.
        for (String message : new String[]{"Enter card number.", "Enter the name on card.", "Enter the cvv", "Enter building name or number"})
            assertTrue(message, screen.contains(message));

        saveCard(add, "5555555555554444");
        // Returns to the payment page with the saved card, which then appears in its card list.
        AppHost.returnResult(add, billing);

        // the new card, chosen, with its CVV
        ListView cards = billing.findViewById(R.id.billing_list);
        // The list shows the last four digits after a double space, unlike the single space on the
        // review page.
        assertTrue(AppHost.screen(billing).contains("••••  4444"));
        // Taps the first row to choose the new card. The CVV must then be typed again on the
        // payment page, because the saved card does not carry it.
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        AppHost.settle(billing);
        AppHost.type(billing, R.id.cvv, "321");
        AppHost.tap(billing, "Continue");
        Activity review = AppHost.follow(billing);
        AppHost.settle(review);
        assertTrue(AppHost.screen(review).contains("Omar Nasser\n•••• 4444\n"));
        AppHost.tap(review, "PLACE YOUR ORDER");
        // Paying with a saved card also passes through the verification page.
        ThankyouPageActivity thanks = CheckoutBillingTest.authenticate((Showthreed_SecurePage) AppHost.follow(review), "authenticate");

        JsonNode order = CheckoutBillingTest.order(thanks);
        assertEquals("omar@example.com", order.path("deliveryAddress").path("email").asText());
        // The stored order keeps only the last four digits, and its billing address is the one
        // typed on the add-card form.
        assertEquals("************4444", order.path("paymentInfo").path("cardNumber").asText());
        assertEquals("Tower 3", order.path("paymentInfo").path("billingAddress").path("line1").asText());
        assertEquals("1000203-INDIGO-34", order.path("entries").path(0).path("product").path("code").asText());
        assertEquals(154, order.path("totalPrice").path("value").asDouble(), 0.001);
    }
}
