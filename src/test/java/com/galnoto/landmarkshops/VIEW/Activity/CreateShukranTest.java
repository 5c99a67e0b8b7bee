package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** A new loyalty account, asked for on the card's page. */
@RunWith(RobolectricTestRunner.class)
public class CreateShukranTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The card's page of a new customer, and the new-account form opened from it. */
    private static Activity[] form(String email) {
        Activity page = AppHost.follow(AppHost.open(AppHost.startSignedIn(email), "/loyalty"));
        AppHost.settle(page);
        AppHost.tap(page, "New to Shukran? Create an account");
        Activity form = AppHost.follow(page);
        AppHost.settle(form);
        return new Activity[]{page, form};
    }

    /** Picks the entry as a finger does in the spinner's list. */
    private static void choose(Activity form, int spinner, String entry) {
        Spinner s = form.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (entry.equals(s.getItemAtPosition(i))) {
                s.setSelection(i);
                AppHost.settle(form);
                return;
            }
        }
        throw new AssertionError("no " + entry + " to choose");
    }

    private static void fill(Activity form, String name, String mobile, LocalDate born) {
        AppHost.type(form, R.id.input_name, name);
        AppHost.type(form, R.id.input_mobile_number, mobile);
        AppHost.type(form, R.id.input_address_line_one, "Villa 5, Al Barsha");
        AppHost.type(form, R.id.input_post_box, "12345");
        choose(form, R.id.day_spinner, String.format("%02d", born.getDayOfMonth()));
        choose(form, R.id.month_spinner, String.format("%02d", born.getMonthValue()));
        choose(form, R.id.year_spinner, String.valueOf(born.getYear()));
        choose(form, R.id.city_spinner, "Dubai");
    }

    @Test
    public void accountIsCreatedForACustomerEighteenTodayAndShownOnTheCardPage() {
        String email = "newcard" + System.nanoTime() + "@example.com";
        Activity[] screens = form(email);
        Activity form = screens[1];
        assertEquals("United Arab Emirates", ((Spinner) form.findViewById(R.id.country_spinner)).getSelectedItem());
        Spinner cities = form.findViewById(R.id.city_spinner);
        assertEquals(4, cities.getCount());
        choose(form, R.id.country_spinner, "Country");
        choose(form, R.id.country_spinner, "United Arab Emirates");
        assertEquals(4, cities.getCount());
        choose(form, R.id.nationality_spinner, "India");
        fill(form, "Lina Haddad", String.format("05%08d", System.nanoTime() % 100000000), LocalDate.now().minusYears(18));
        AppHost.tap(form, "Save");

        assertTrue(form.isFinishing());
        Activity page = screens[0];
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppHost.settle(page);
        String card = AppHost.request(cb -> StandardApiReq.getShukrandetails(ctx, cb)).respJSON.path("cardNumber").asText();
        assertEquals(16, card.length());
        String screen = AppHost.screen(page);
        assertTrue(screen, screen.contains("Lina Haddad\n" + card.replaceAll("(\\d{4})(?=\\d)", "$1 ") + "\nStart shopping"));
    }

    @Test
    public void formRefusesNoNameNoNationalityUnderEighteenAndAMobileNotStartingWithZero() {
        String email = "refusedcard" + System.nanoTime() + "@example.com";
        Activity form = form(email)[1];
        fill(form, "", "501234567", LocalDate.now().plusDays(1).minusYears(18));
        AppHost.tap(form, "Save");

        assertEquals("Enter the name.", ((TextInputLayout) form.findViewById(R.id.input_layout_name)).getError());
        assertTrue(ShadowToast.showedToast("Select valid nationality."));
        assertTrue(ShadowToast.showedToast("You must be atleast 18 years old"));
        assertEquals(form.getString(R.string.correct_mobile_number_zero), ((TextInputLayout) form.findViewById(R.id.input_layout_mobile_number)).getError());
        assertFalse(form.isFinishing());
        assertEquals("UNLINKED", AppHost.request(cb -> StandardApiReq.getShukrandetails(ctx, cb)).respJSON.path("memberLinkingStatus").asText());
    }
}
