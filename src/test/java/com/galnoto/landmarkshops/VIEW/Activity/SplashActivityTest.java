/*
 * Launches the splash screen under Robolectric against the test server and checks where start-up
 * leads. A normal start reaches the home page and stores the config and an app token. An outdated
 * build is stopped at an upgrade panel, and a shutdown goes to the goodbye screen. A stored user
 * is signed in again. Tests change the server's version settings, and currentVersion restores them
 * after each one.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: version check, config, app token, sign-in of a stored user, then the home page. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Preferences on the application context let a test store a user before launch and read tokens
     * after it.
     */
    private final ApplicationPreferences prefs = new ApplicationPreferences(ctx);

    @After
    public void currentVersion() {
        // Build 1 with no shutdown is the normal state; restoring it keeps a later test from
        // starting with an upgrade or shutdown demand.
        AppHost.server().setVersion(1, false);
    }

    @Test
    public void startTakesConfigAndTokenThenShowsTheHomePage() {
        Activity main = AppHost.follow(AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        assertTrue(main instanceof MainActivity);
        AppHost.settle(main);
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Best sellers") && screen.contains("Floral wrap dress"));
        // The search app id the server sends is copied into the static AppConfig.
        assertEquals(AppHost.server().algoliaAppId(), AppConfig.algoliaAppId);
        // An app access token is stored even though nobody is signed in.
        assertFalse(prefs.getDataString(ctx.getString(R.string.accesstoken)).isEmpty());
    }

    @Test
    public void outdatedAppIsAskedToUpgradeAndGoesNoFurther() {
        // A minimum build of 2 makes the app's build 1 outdated.
        AppHost.server().setVersion(2, false);
        SplashActivity splash = AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        View upgrade = splash.findViewById(R.id.splash_screen_update_rl);
        AppHost.runUntil("the upgrade panel", () -> upgrade.getVisibility() == View.VISIBLE);
        assertEquals("Please update the app", ((TextView) splash.findViewById(R.id.splash_screen_update_msg)).getText().toString());
        // No activity follows, so start-up stops at the panel.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // the app's build is 1: an equal or unreadable last supported build lets it go on
        assertTrue(splash.compareVersions("1"));
        assertTrue(splash.compareVersions("v2"));
        // A higher number is the one case here that returns false.
        assertFalse(splash.compareVersions("2"));
    }

    @Test
    public void shutdownShowsTheGoodbyeScreen() {
        // The second argument is the shutdown flag; it sends start-up to GoodbyeActivity even
        // though the version is current.
        AppHost.server().setVersion(1, true);
        Activity next = AppHost.follow(AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        assertTrue(next instanceof GoodbyeActivity);
        AppHost.settle(next);
        assertTrue(AppHost.screen(next).contains("Please update the app"));
    }

    @Test
    public void storedUserIsSignedInAgainAtStart() {
        // The logged-in flag, e-mail and password are stored before launch; a non-empty user token
        // afterwards shows a sign-in took place at start-up.
        prefs.saveDataBoolean(ctx.getString(R.string.logggedin), true);
        prefs.saveDataString(ctx.getString(R.string.email), "sara@example.com");
        prefs.saveDataString(ctx.getString(R.string.password), "secret1");
        Activity main = AppHost.follow(AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        assertTrue(main instanceof MainActivity);
        assertFalse(prefs.getDataString(ctx.getString(R.string.useraccesstoken)).isEmpty());
    }
}
