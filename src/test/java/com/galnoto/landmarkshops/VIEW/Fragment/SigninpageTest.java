/*
 * Drives the sign-in activity reached from the drawer's header: a seeded account signing in, field
 * validation, a wrong password, and Facebook login with tokens that do or do not carry an e-mail.
 * On success the test waits for the login activity to finish, reads the drawer header, and asks
 * the server for the account with the access token stored in ApplicationPreferences. facebookLogin
 * stands in for the SDK's login screen by building its result through reflection. It also swaps
 * URL's https handler and the AsyncTask executor so the SDK's requests complete while that result
 * is delivered.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

/** Sign in from the drawer's header, with e-mail and password or with Facebook. */
@RunWith(RobolectricTestRunner.class)
public class SigninpageTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ApplicationPreferences prefs = new ApplicationPreferences(ctx);

    private static String error(Activity screen, int layout) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        // TextInputLayout reports null when no error is shown, and null is passed on so an
        // assertion can tell "no error" apart from a message.
        return error == null ? null : error.toString();
    }

    @Test
    public void signedInUserShowsInTheDrawer() {
        MainActivity main = AppHost.start();
        Activity login = AppHost.signInPage(main);
        // The address is typed in mixed case while the header must show it in lower case, so
        // sign-in has to normalise it.
        AppHost.signIn(login, "Sara@Example.com", "secret1");
        // Sign-in is asynchronous; the login activity finishing marks success, and only then is
        // the drawer settled and read.
        AppHost.runUntil("the sign-in", login::isFinishing);
        AppHost.settle(main);
        assertEquals("Sara Ali", ((TextView) main.findViewById(R.id.name_user)).getText().toString());
        assertEquals("sara@example.com", ((TextView) main.findViewById(R.id.email_user)).getText().toString());
        // the server knows the stored token as Sara's
        String token = prefs.getDataString(ctx.getString(R.string.useraccesstoken));
        // A successful account lookup with the stored token shows the token is accepted for that
        // e-mail, not merely saved.
        assertEquals("Ali", AppHost.request(cb -> StandardApiReq.getMyaccountDetails(ctx, cb, "sara@example.com", token)).respJSON.path("lastName").asText());
    }

    @Test
    public void signInRefusesMissingOrMalformedInputAndAWrongPassword() {
        Activity login = AppHost.signInPage(AppHost.start());
        // Empty fields get the "required" messages. The next attempt replaces them with format
        // errors: nothing after the @, and a five-character password against the six-character
        // minimum.
        AppHost.signIn(login, "", "");
        assertEquals("Email is required", error(login, R.id.input_signin_email));
        assertEquals("Password is required", error(login, R.id.input_signin_password));
        AppHost.signIn(login, "sara@", "secre");
        assertEquals("Enter a valid email address", error(login, R.id.input_signin_email));
        assertEquals("Password must have at least 6 characters", error(login, R.id.input_signin_password));

        // Well-formed input with a wrong password reaches the server. The refusal keeps the
        // activity open and the logged-in flag false.
        AppHost.signIn(login, "sara@example.com", "secret2");
        assertTrue(AppHost.screen(login).contains("Please enter a valid username and password."));
        assertFalse(login.isFinishing());
        assertFalse(prefs.getDataBoolean(ctx.getString(R.string.logggedin)));
    }

    /**
     * Facebook's login screen can't run here: the test hands the app its result, a token, as that screen would. The
     * SDK's Graph API is the local server (AppHost), which answers "me" from the token. The SDK's requests (AsyncTasks
     * on its executor) run here, on Android's own HTTPS stack as on a phone (the JDK's turns the SDK's chunked GET into
     * a body it may not write); the phone has no Play services for the SDK's advertising id.
     */
    private static void facebookLogin(Activity login, String token) throws Exception {
        // Declaring this action unbindable makes Robolectric fail any bind to it at once.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        login.findViewById(R.id.fbloginButton).performClick();
        // The button starts the SDK's login activity for a result, and that intent carries the
        // request the result has to answer.
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        Parcelable request = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // createTokenResult is not public, so it is found by reflection using the request's
        // runtime class and made accessible.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The token string is what the local server reads. The token grants only public_profile
        // and leaves the optional arguments null.
        Object result = tokenResult.invoke(null, request, new AccessToken(token, FacebookSdk.getApplicationId(), "10001",
                Collections.singleton("public_profile"), null, null, null, null));

        // URL keeps its protocol handlers in a private static map, so replacing the https entry
        // sends new https URLs to the okhttp-based handler.
        Field field = URL.class.getDeclaredField("handlers");
        field.setAccessible(true);
        @SuppressWarnings("unchecked") Map<String, Object> handlers = (Map<String, Object>) field.get(null);
        Object jdk = handlers.put("https", Class.forName("com.android.okhttp.HttpsHandler").getConstructor().newInstance());
        // Running AsyncTasks inline makes the SDK's requests finish inside receiveResult, while
        // the swapped handler is still in place.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            // Delivering the result runs the SDK's callback. The finally block puts back the
            // previously cached https handler, or removes the entry if none was cached.
            shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result));
        } finally {
            if (jdk == null) {
                handlers.remove("https");
            } else {
                handlers.put("https", jdk);
            }
        }
    }

    @Test
    public void facebookLoginSignsInTheAccountOfItsEmailOnly() throws Exception {
        MainActivity main = AppHost.start();
        Activity login = AppHost.signInPage(main);
        // With no e-mail after the bar, the profile the server returns has none, and sign-in fails
        // on the same screen.
        facebookLogin(login, "local-token-without-email");
        AppHost.settle(login);
        assertTrue(AppHost.screen(login).contains("Facebook sign-in failed"));
        assertFalse(login.isFinishing());

        // The second attempt reuses the same activity, and the e-mail after the bar becomes the
        // signed-in account.
        facebookLogin(login, "local-token|nadia.fb@example.com");
        AppHost.runUntil("the Facebook sign-in", login::isFinishing);
        AppHost.settle(main);
        assertEquals("nadia.fb@example.com", ((TextView) main.findViewById(R.id.email_user)).getText().toString());
        // Both tokens are stored: the Facebook one, and the app's own access token, which the
        // server must then accept for the e-mail.
        assertFalse(prefs.getDataString(ctx.getString(R.string.facebooktoken)).isEmpty());
        String token = prefs.getDataString(ctx.getString(R.string.useraccesstoken));
        assertEquals("Facebook", AppHost.request(cb -> StandardApiReq.getMyaccountDetails(ctx, cb, "nadia.fb@example.com", token)).respJSON.path("firstName").asText());
    }
}
