/*
 * Exercises the sign-up tab of the sign-in activity. It covers a new account with the newsletter
 * option, the password strength label, field validation, and an e-mail the server already has.
 * signUpPage opens the tab; type fills the four fields in order; strength retypes only the
 * password and reads the label. The first test checks the drawer header, the server's account
 * record through the stored access token, and the saved password.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign up on the sign-in page's second tab. */
@RunWith(RobolectricTestRunner.class)
public class SignupPageTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ApplicationPreferences prefs = new ApplicationPreferences(ctx);

    private static Activity signUpPage(MainActivity main) {
        Activity login = AppHost.signInPage(main);
        AppHost.tap(login, "SIGN UP");
        // The tab is chosen by its label, and the same activity instance then serves the sign-up
        // form.
        return login;
    }

    private static void type(Activity login, String first, String last, String email, String password) {
        AppHost.type(login, R.id.first_name, first);
        AppHost.type(login, R.id.last_name, last);
        AppHost.type(login, R.id.register_email, email);
        AppHost.type(login, R.id.reg_password_text, password);
    }

    private static String strength(Activity login, String password) {
        AppHost.type(login, R.id.reg_password_text, password);
        // The label is read right after typing, with no settle, so it must update as the text
        // changes.
        return ((TextView) login.findViewById(R.id.txt_password_strength)).getText().toString();
    }

    @Test
    public void newCustomerWithTheNewsletterIsSignedIn() {
        MainActivity main = AppHost.start();
        Activity login = signUpPage(main);
        type(login, "Layla", "Nasser", "layla@example.com", "Layla2024");
        // The typed password must already have a strength rating before the form is submitted.
        assertTrue(AppHost.screen(login).contains("Good"));
        // The newsletter checkbox is tapped by its label, and the server record read below must
        // show receiveNewsletter as true.
        AppHost.tap(login, "Send me the newsletter");
        AppHost.tap(login, "Create account");
        AppHost.runUntil("the sign-up", login::isFinishing);
        AppHost.settle(main);
        assertEquals("Layla Nasser", ((TextView) main.findViewById(R.id.name_user)).getText().toString());

        String token = prefs.getDataString(ctx.getString(R.string.useraccesstoken));
        JsonNode account = AppHost.request(cb -> StandardApiReq.getMyaccountDetails(ctx, cb, "layla@example.com", token)).respJSON;
        assertEquals("Layla", account.path("firstName").asText());
        assertTrue(account.path("receiveNewsletter").asBoolean());
        // After sign-up, the password is stored in preferences exactly as typed.
        assertEquals("Layla2024", prefs.getDataString(ctx.getString(R.string.password)));
    }

    @Test
    public void signUpRatesThePasswordAndRefusesMissingFieldsAndATakenEmail() {
        Activity login = signUpPage(AppHost.start());
        // The expected ratings rise with length, digits and capitals: 5 letters is Very weak,
        // adding a digit is Weak, 9 characters with a digit is Medium, and 10 with a capital and
        // two digits is Strong.
        assertEquals("Very weak", strength(login, "abcde"));
        assertEquals("Weak", strength(login, "abcde1"));
        assertEquals("Medium", strength(login, "abcdefgh1"));
        assertEquals("Strong", strength(login, "Abcdefgh12"));

        // Every field breaks its own rule at once: empty names, an address with nothing after the
        // @, and a three-character password. Each error shows on its own TextInputLayout.
        type(login, "", "", "layla@", "abc");
        AppHost.tap(login, "Create account");
        assertEquals("Enter your first name", ((TextInputLayout) login.findViewById(R.id.input_signup_firstname)).getError().toString());
        assertEquals("Enter your last name", ((TextInputLayout) login.findViewById(R.id.input_signup_lastname)).getError().toString());
        assertEquals("Enter a valid email address", ((TextInputLayout) login.findViewById(R.id.input_signup_email)).getError().toString());
        assertEquals("Password must have at least 6 characters", ((TextInputLayout) login.findViewById(R.id.input_signup_password)).getError().toString());

        // Valid input for an account the server already has gets the server's refusal on screen,
        // and the activity stays open.
        type(login, "Sara", "Ali", "sara@example.com", "secret1");
        AppHost.tap(login, "Create account");
        assertTrue(AppHost.screen(login).contains("User sara@example.com already exists"));
        assertFalse(login.isFinishing());
    }
}
