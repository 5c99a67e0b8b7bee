/*
 * Robolectric tests that drive the My account screen the way a customer would. Each test registers
 * a fresh customer through AppHost, signs in on the sign-in page and opens My account. It then
 * edits the details or the password and checks both the screen text and what the server or the
 * stored preferences now hold. The prefs field reads the access token and password that sign-in
 * stores, so account(email) only works after myAccount has signed in.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TextInputLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My account: details and password (UpdateUserDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {

    /**
     * The test application context, used for string resources and for the API calls in
     * account(email).
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Reads the values the app stores on sign-in, here the access token and the password.
     */
    private final ApplicationPreferences prefs = new ApplicationPreferences(ctx);

    /** A new customer, signed in on the sign-in page, on the My account screen. */
    private Activity myAccount(String email) {
        // The customer must exist on the server before the sign-in form is filled, and every
        // caller uses the same password "secret1".
        AppHost.register(email, "secret1");
        MainActivity main = AppHost.start();
        Activity login = AppHost.signInPage(main);
        AppHost.signIn(login, email, "secret1");
        // Waits for the sign-in screen to finish, so main settles on a signed-in session before
        // the account menu is used.
        AppHost.runUntil("the sign-in", login::isFinishing);
        AppHost.settle(main);
        AppHost.account(main, "My account");
        // follow picks up the activity that the My account menu entry started.
        Activity account = AppHost.follow(main);
        AppHost.settle(account);
        return account;
    }


    /**
     * String.valueOf turns a cleared error into the text "null", which is how the tests check that
     * an error has gone.
     */
    private static String error(Activity screen, int layout) {
        return String.valueOf(((TextInputLayout) screen.findViewById(layout)).getError());
    }

    private JsonNode account(String email) {
        // The token saved by the sign-in in myAccount is what the details request is sent with.
        String token = prefs.getDataString(ctx.getString(R.string.useraccesstoken));
        return AppHost.request(cb -> StandardApiReq.getMyaccountDetails(ctx, cb, email, token)).respJSON;
    }

    @Test
    public void editedDetailsWithFemaleChosenAreSavedAndShown() {
        Activity account = myAccount("mona@example.com");
        assertTrue(AppHost.screen(account).contains("Test Customer"));
        AppHost.tap(account, "Edit details");
        Activity edit = AppHost.follow(account);
        AppHost.type(edit, R.id.edit_change_firstname, "Mona");
        // Male is tapped before Female, so the saved gender proves that the last choice wins.
        AppHost.tap(edit, "Male");
        AppHost.tap(edit, "Female");
        AppHost.tap(edit, "Save");
        AppHost.runUntil("the saved details", edit::isFinishing);
        // After the edit screen's result is returned, the account screen must show the new name,
        // the gender and the update message.
        AppHost.returnResult(edit, account);

        String screen = AppHost.screen(account);
        assertTrue(screen, screen.contains("Mona Customer") && screen.contains("FEMALE") && screen.contains("Your details have been updated"));
        assertEquals("FEMALE", account("mona@example.com").path("gender").asText());
        assertEquals("Mona", account("mona@example.com").path("firstName").asText());
    }

    @Test
    public void newPasswordIsStoredForTheNextStartsSignIn() {
        Activity account = myAccount("hadi@example.com");
        account.findViewById(R.id.lnr_change_pass).performClick();
        Activity change = AppHost.follow(account);
        AppHost.type(change, R.id.edit_old_password, "secret1");
        AppHost.type(change, R.id.edit_new_password, "secret22");
        AppHost.tap(change, "Save");
        AppHost.runUntil("the new password", change::isFinishing);
        AppHost.returnResult(change, account);
        assertTrue(AppHost.screen(account).contains("Your password has been updated"));
        // The new password replaces "secret1" in preferences.
        assertEquals("secret22", prefs.getDataString(ctx.getString(R.string.password)));

        // the next start signs in with what was stored
        String before = prefs.getDataString(ctx.getString(R.string.useraccesstoken));
        // A new start signs in with the stored password, so a changed token shows that "secret22"
        // was accepted by the server.
        AppHost.start();
        assertNotEquals(before, prefs.getDataString(ctx.getString(R.string.useraccesstoken)));
    }

    @Test
    public void accountFormsRefuseMissingOrWrongInput() {
        Activity account = myAccount("rami@example.com");
        account.findViewById(R.id.lnr_change_pass).performClick();
        Activity change = AppHost.follow(account);
        AppHost.tap(change, "Save");
        assertEquals("Enter your current password", error(change, R.id.input_old_password));
        assertEquals("Enter a new password", error(change, R.id.input_new_password));
        AppHost.type(change, R.id.edit_old_password, "secret");
        AppHost.type(change, R.id.edit_new_password, "short");
        AppHost.tap(change, "Save");
        // "secret" is not empty, so the old-password error is cleared and reads "null".
        assertEquals("null", error(change, R.id.input_old_password));
        // "short" has 5 characters, one below the 6 needed.
        assertEquals("Password must have at least 6 characters", error(change, R.id.input_new_password));
        AppHost.type(change, R.id.edit_new_password, "secret33");
        AppHost.tap(change, "Save");
        // "secret" passes the form's checks but is not the account's password "secret1", so the
        // server refuses it and the screen stays open.
        assertTrue(AppHost.screen(change).contains("Please enter valid current password."));
        assertFalse(change.isFinishing());

        AppHost.tap(account, "Edit details");
        Activity edit = AppHost.follow(account);
        // An address without "@" fails the email check, and the emptied names fail theirs, all in
        // one Save.
        AppHost.type(edit, R.id.edit_change_email, "rami.example.com");
        AppHost.type(edit, R.id.edit_change_firstname, "");
        AppHost.type(edit, R.id.edit_change_lastname, "");
        AppHost.tap(edit, "Save");
        assertEquals("Enter a valid email address", error(edit, R.id.input_change_email));
        assertEquals("Enter your first name", error(edit, R.id.input_change_firstname));
        assertEquals("Enter your last name", error(edit, R.id.input_change_lasttname));
        assertFalse(edit.isFinishing());
    }
}
