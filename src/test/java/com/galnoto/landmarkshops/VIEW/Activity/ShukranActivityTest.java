/*
 * Drives linking of a loyalty card under Robolectric, through the drawer's account menu and
 * through the /loyalty card page. A test issues a card on the test server and signs in with a new
 * e-mail. It enters the card number and requests a code by e-mail or SMS, then enters the right or
 * wrong code read from the server. Each step is checked on screen, in toasts and in the member's
 * link status fetched by details. AppConfig.FLAV is static; one test switches it to in for the
 * rewards form, and uaeApp puts it back after every test.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The loyalty card: linking on the drawer's page and on the card's page, codes by e-mail or SMS, reset. */
@RunWith(RobolectricTestRunner.class)
public class ShukranActivityTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * FLAV is static and outlives a test, so it is reset to uae after each one, including the test
     * that changes it.
     */
    @After
    public void uaeApp() {
        AppConfig.FLAV = "uae";
    }


    /**
     * Gives a code that can never match the real one: 111111 unless the real code is 111111, and
     * then 222222.
     */
    private static String wrong(String code) {
        return code.equals("111111") ? "222222" : "111111";
    }

    /**
     * Reads the member's stored loyalty state anew on every call, so each check sees the latest
     * status.
     */
    private JsonNode details() {
        return AppHost.request(cb -> StandardApiReq.getShukrandetails(ctx, cb)).respJSON;
    }

    /** A signed-in customer on the loyalty page of the drawer's account menu. */
    private static MainActivity drawerPage(String email) {
        MainActivity main = AppHost.startSignedIn(email);
        AppHost.openDrawer(main);
        AppHost.tapRow(main, email);
        AppHost.tapRow(main, "Shukran rewards");
        return main;
    }

    /** A signed-in customer on the card's page. */
    private static Activity cardPage(String email) {
        // The card's page is reached through the /loyalty link and settled before the test uses
        // it.
        MainActivity main = AppHost.startSignedIn(email);
        Activity page = AppHost.follow(AppHost.open(main, "/loyalty"));
        AppHost.settle(page);
        return page;
    }

    @Test
    public void drawerPageLinksACardByAnEmailedCodeThenTheCardPageShowsItsPoints() {
        // nanoTime keeps each run's e-mail unique, so the account starts with no card linked.
        String email = "linker" + System.nanoTime() + "@example.com";
        // The code screen offers the card owner's e-mail, while the code itself is read from the
        // server under the signed-in e-mail.
        String card = AppHost.server().issueLoyaltyCard("Mona", "mona@example.com", "0551234567", 320);
        MainActivity main = drawerPage(email);
        AppHost.type(main, R.id.edit_shukran_number, card);
        AppHost.tap(main, "Link Shukran");
        assertTrue(AppHost.screen(main).contains("Email mona@example.com"));
        AppHost.tap(main, "Request OTP");
        AppHost.type(main, R.id.edit_varification_number, AppHost.server().otp(email));
        AppHost.tap(main, "Verify account");

        Activity page = AppHost.follow(main);
        assertTrue(page instanceof ShukranActivity);
        AppHost.settle(page);
        // Splits the number into groups of four, as the page shows it. The lookahead keeps a space
        // off the end, so 1234567890123456 becomes 1234 5678 9012 3456.
        String grouped = card.replaceAll("(\\d{4})(?=\\d)", "$1 ");
        String screen = AppHost.screen(page);
        // The 320 points the card was issued with are shown as 320.0.
        assertTrue(screen, screen.contains("Mona\n" + grouped + "\nAvailable Shukrans\n320.0\n"));
        assertEquals("LINKED", details().path("memberLinkingStatus").asText());
        assertEquals(card, details().path("cardNumber").asText());
    }

    @Test
    public void drawerPageRefusesShortAndUnknownCardsAndWrongCodes() {
        String email = "refused" + System.nanoTime() + "@example.com";
        String card = AppHost.server().issueLoyaltyCard("Omar", "omar@example.com", "0557654321", 10);
        MainActivity main = drawerPage(email);
        AppHost.type(main, R.id.edit_shukran_number, "1234");
        AppHost.tap(main, "Link Shukran");
        // Four digits are refused on the field itself, with an error message.
        assertEquals("Enter valid Shukran Account no", ((EditText) main.findViewById(R.id.edit_shukran_number)).getError().toString());

        // A well-formed number that was never issued is refused by a toast, and the member stays
        // unlinked.
        AppHost.type(main, R.id.edit_shukran_number, "0000111122223333");
        AppHost.tap(main, "Link Shukran");
        assertEquals("Shukran Error", ShadowToast.getTextOfLatestToast());
        assertEquals("UNLINKED", details().path("memberLinkingStatus").asText());

        AppHost.type(main, R.id.edit_shukran_number, card);
        AppHost.tap(main, "Link Shukran");
        AppHost.tap(main, "Request OTP");
        // Clears the recorded toasts, so the next check can only see one raised by the wrong code.
        ShadowToast.reset();
        AppHost.type(main, R.id.edit_varification_number, wrong(AppHost.server().otp(email)));
        AppHost.tap(main, "Verify account");
        assertEquals("Shukran Error", ShadowToast.getTextOfLatestToast());
        // Looking up Verify account again shows the page is still at the code step.
        AppHost.withText(main, "Verify account");
        // A wrong code leaves the link pending rather than dropping it.
        assertEquals("AUTHORIZATION_PENDING", details().path("memberLinkingStatus").asText());
    }

    @Test
    public void cardPageSendsTheCodeBySmsResendsItThenShowsTheLinkedCard() {
        String email = "sms" + System.nanoTime() + "@example.com";
        String card = AppHost.server().issueLoyaltyCard("Rania", "rania@example.com", "0509990001", 0);
        Activity page = cardPage(email);
        AppHost.type(page, R.id.edit_shukran_number, card);
        AppHost.tap(page, "Link Shukran");
        // The SMS choice shows only the phone's last four digits: 0509990001 becomes ******0001.
        AppHost.tapRow(page, "SMS ******0001");
        AppHost.tap(page, "Request OTP");
        assertTrue(AppHost.screen(page).contains("The verification code sent to you by SMS on ******0001"));

        AppHost.type(page, R.id.edit_varification_number, wrong(AppHost.server().otp(email)));
        AppHost.tap(page, "Verify account");
        // Unlike the drawer page, the card page names the attempts left.
        assertEquals("Wrong code, 2 attempts left", ShadowToast.getTextOfLatestToast());
        AppHost.tap(page, "Resend");
        assertEquals("OTP Request sent", ShadowToast.getTextOfLatestToast());
        // The code is read from the server after Resend, not before.
        AppHost.type(page, R.id.edit_varification_number, AppHost.server().otp(email));
        AppHost.tap(page, "Verify account");
        String screen = AppHost.screen(page);
        // The card was issued with 0 points, and the linked page shows the message to start
        // shopping.
        assertTrue(screen, screen.contains("Congratulations!\n") && screen.contains("Start shopping to earn Shukrans"));
        assertEquals(card, details().path("cardNumber").asText());
    }

    @Test
    public void cardPageRefusesUnknownAndUnreachableCardsAndReEnteringDropsTheLink() {
        String email = "taken" + System.nanoTime() + "@example.com";
        String card = AppHost.server().issueLoyaltyCard("Sami", "sami@example.com", "0501112222", 50);
        Activity page = cardPage(email);
        AppHost.type(page, R.id.edit_shukran_number, "0000111122223333");
        AppHost.tap(page, "Link Shukran");
        // The card page words this refusal differently from the drawer page.
        assertEquals("Invalid shukran card number", ShadowToast.getTextOfLatestToast());

        AppHost.type(page, R.id.edit_shukran_number, card);
        AppHost.tap(page, "Link Shukran");
        // A known card turns the link to pending as soon as Link Shukran is tapped, before any
        // code is requested.
        assertEquals("AUTHORIZATION_PENDING", details().path("memberLinkingStatus").asText());
        // Re-enter them goes back to the number form and drops the pending link on the server.
        AppHost.tap(page, "Re-enter them");
        AppHost.withText(page, "Link Shukran");
        assertEquals("UNLINKED", details().path("memberLinkingStatus").asText());
    }

    @Test
    public void rewardsPageLinksByMobileNumberOnceAValidNumberIsChosen() {
        String email = "rewards" + System.nanoTime() + "@example.com";
        AppHost.server().issueLoyaltyCard("Priya", "priya@example.com", "9876543210", 75);
        MainActivity main = AppHost.startSignedIn(email);
        // Set after sign-in and before /loyalty opens, so the page shows the rewards form that
        // links by card or mobile number.
        AppConfig.FLAV = "in";
        Activity page = AppHost.follow(AppHost.open(main, "/loyalty"));
        AppHost.settle(page);
        AppHost.tap(page, "Link rewards");
        // With neither way chosen, Link rewards is refused.
        assertEquals("Enter a valid card or mobile number", ShadowToast.getTextOfLatestToast());
        AppHost.tapRow(page, "Link with your card number");
        AppHost.type(page, R.id.edit_rewards_card_number, "123");
        AppHost.tap(page, "Link rewards");
        assertEquals("Enter a valid card number", ShadowToast.getTextOfLatestToast());
        AppHost.tapRow(page, "Link with your mobile number");
        // Five digits are refused; the ten-digit number issued with the card is accepted below.
        AppHost.type(page, R.id.edit_rewards_mobile_number, "98765");
        AppHost.tap(page, "Link rewards");
        assertEquals(page.getString(R.string.correct_mobile_number), ShadowToast.getTextOfLatestToast());

        AppHost.type(page, R.id.edit_rewards_mobile_number, "9876543210");
        AppHost.tap(page, "Link rewards");
        // An accepted number moves the link to pending and offers SMS to the masked phone.
        assertTrue(AppHost.screen(page).contains("SMS ******3210"));
        assertEquals("AUTHORIZATION_PENDING", details().path("memberLinkingStatus").asText());
    }
}
