/*
 * Walks the forgot-password page opened from the sign-in page. send types an address and taps the
 * form's button. A known address closes the page and leaves a notice on the sign-in page. An
 * empty, malformed or unknown address keeps the page open with a field error or a server message.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgot password, from the sign-in page. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    /**
     * The page's title is the same text as the button, so the tap is searched for only inside the
     * scroll view.
     */
    private static void send(Activity forgot, String email) {
        AppHost.type(forgot, R.id.email_id_forgot, email);
        // the button, not the toolbar's title
        AppHost.withText(forgot.findViewById(R.id.scroll), "Forgot password").performClick();
        AppHost.settle(forgot);
    }

    @Test
    public void knownEmailIsAnsweredOnTheSignInPage() {
        Activity login = AppHost.signInPage(AppHost.start());
        AppHost.tap(login, "Forgot your password?");
        Activity forgot = AppHost.follow(login);
        send(forgot, "sara@example.com");
        // Waits until the page finishes itself, which happens only once the server has answered.
        AppHost.runUntil("the server's answer", forgot::isFinishing);
        AppHost.returnResult(forgot, login);
        assertTrue(AppHost.screen(login).contains("We have emailed you a link to reset your password"));
    }

    @Test
    public void malformedOrUnknownEmailIsRefused() {
        Activity login = AppHost.signInPage(AppHost.start());
        AppHost.tap(login, "Forgot your password?");
        Activity forgot = AppHost.follow(login);
        send(forgot, "");
        // An empty field is refused as missing. The next address, with no "@", is refused as
        // malformed.
        assertEquals("Email is required", ((TextInputLayout) forgot.findViewById(R.id.input_forgot_email)).getError().toString());
        send(forgot, "sara.example.com");
        assertEquals("Enter a valid email address", ((TextInputLayout) forgot.findViewById(R.id.input_forgot_email)).getError().toString());

        send(forgot, "nobody@example.com");
        // An address that passes the format check still goes to the server. The server's refusal
        // is shown in a custom toast layout, so its text is read from that layout's text view.
        assertEquals("Cannot find user with uid nobody@example.com",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTv)).getText().toString());
        // A refused address keeps the page open for another try.
        assertFalse(forgot.isFinishing());
    }
}
