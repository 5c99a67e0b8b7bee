/*
 * Fills in and submits the form that creates a loyalty account for a signed-in customer. A new,
 * unique customer is signed in, the form is reached from the loyalty page, and fill sets the text
 * fields and the date and city spinners by position. Then the test checks either the new card on
 * the server and on the page, or the form's refusals with the account still unlinked.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.widget.Spinner;

import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** A new loyalty account, asked for on the loyalty page (the "/loyalty" link's, or the drawer's). */
@RunWith(RobolectricTestRunner.class)
public class CreateShukranTest {

    /**
     * The application context, used for the app's own API requests below.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The new-account form, opened from a new customer's loyalty page. */
    private static Activity form(Activity page) {
        AppHost.settle(page);
        AppHost.tap(page, "New to Shukran? Create an account");
        Activity form = AppHost.follow(page);
        AppHost.settle(form);
        return form;
    }

    /**
     * The born date is turned into spinner positions. For example, a birth year of 2006 is
     * position 2006 - 1899 = 107, because 1900 sits at position 1 after the placeholder.
     */
    private static void fill(Activity form, String name, String mobile, LocalDate born) {
        AppHost.type(form, R.id.input_name, name);
        AppHost.type(form, R.id.input_mobile_number, mobile);
        AppHost.type(form, R.id.input_address_line_one, "Villa 5, Al Barsha");
        AppHost.type(form, R.id.input_post_box, "12345");
        // each list starts with its placeholder: days and months at their number, the years from 1900, Dubai first
        AppHost.select(form, R.id.day_spinner, born.getDayOfMonth());
        AppHost.select(form, R.id.month_spinner, born.getMonthValue());
        AppHost.select(form, R.id.year_spinner, born.getYear() - 1899);
        AppHost.select(form, R.id.city_spinner, 1);
    }

    @Test
    public void accountIsCreatedForACustomerEighteenTodayAndShownOnTheCardPage() {
        // The nanosecond clock makes the e-mail unique, so each run signs in a customer who has no
        // loyalty account yet.
        String email = "newcard" + System.nanoTime() + "@example.com";
        Activity page = AppHost.follow(AppHost.open(AppHost.startSignedIn(email), "/loyalty"));
        Activity form = form(page);
        assertEquals("United Arab Emirates", ((Spinner) form.findViewById(R.id.country_spinner)).getSelectedItem());
        Spinner cities = form.findViewById(R.id.city_spinner);
        // The city list for the preselected country has 4 entries. Switching country away and back
        // must rebuild it to the same 4.
        assertEquals(4, cities.getCount());
        AppHost.select(form, R.id.country_spinner, 0);
        AppHost.select(form, R.id.country_spinner, 1);
        assertEquals(4, cities.getCount());
        AppHost.select(form, R.id.nationality_spinner, 2); // India
        // The mobile number is "05" followed by eight digits from the clock, zero-padded. A
        // remainder of 1234 gives 0500001234, so each run uses a different number.
        fill(form, "Lina Haddad", String.format("05%08d", System.nanoTime() % 100000000), LocalDate.now().minusYears(18));
        AppHost.tap(form, "Save");

        // Hands the form's result back to the loyalty page, so the page can show the new card.
        AppHost.returnResult(form, page);
        // Asks for the loyalty details as the signed-in customer; the card number comes from that
        // reply.
        String card = AppHost.request(cb -> StandardApiReq.getShukrandetails(ctx, cb)).respJSON.path("cardNumber").asText();
        assertEquals(16, card.length());
        assertEquals("IN", AppHost.server().loyaltyCard(card).path("nationality").asText());
        String screen = AppHost.screen(page);
        // The regex puts a space after every group of four digits that is followed by another
        // digit, so a 16-digit number shows as four blocks with no trailing space.
        assertTrue(screen, screen.contains("Lina Haddad\n" + card.replaceAll("(\\d{4})(?=\\d)", "$1 ") + "\nStart shopping"));
    }

    @Test
    public void formRefusesNoNameNoNationalityUnderEighteenAndAMobileNotStartingWithZero() {
        String email = "refusedcard" + System.nanoTime() + "@example.com";
        // from the drawer's loyalty page
        MainActivity main = AppHost.startSignedIn(email);
        AppHost.account(main, "Shukran rewards");
        Activity form = form(main);
        // Three faults at once: an empty name, a mobile number without its leading zero, and a
        // birth date one day short of 18 years. The nationality spinner is left unset.
        fill(form, "", "501234567", LocalDate.now().plusDays(1).minusYears(18));
        AppHost.tap(form, "Save");

        assertEquals("Enter the name.", ((TextInputLayout) form.findViewById(R.id.input_layout_name)).getError());
        assertTrue(ShadowToast.showedToast("Select valid nationality."));
        assertTrue(ShadowToast.showedToast("You must be atleast 18 years old"));
        assertEquals(form.getString(R.string.correct_mobile_number_zero), ((TextInputLayout) form.findViewById(R.id.input_layout_mobile_number)).getError());
        // The form stays open after a refused save.
        assertFalse(form.isFinishing());
        // Nothing reached the server: the customer's loyalty status is still unlinked.
        assertEquals("UNLINKED", AppHost.request(cb -> StandardApiReq.getShukrandetails(ctx, cb)).respJSON.path("memberLinkingStatus").asText());
    }
}
