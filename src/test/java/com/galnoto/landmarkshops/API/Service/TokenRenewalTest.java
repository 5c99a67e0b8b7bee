/*
 * Runs the token flow against a local HTTP server in four steps: the first app-token request, a
 * renewal by TokenReceiver, a user-token renewal by UserTokenReceiver, and the cancelling of their
 * alarms. Each response carries a numbered token, so the value stored in preferences shows which
 * request produced it. The server's address replaces ApiConfig.baseUrl_secure for the run, and the
 * finally block restores it.
 */
package com.galnoto.landmarkshops.API.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The app token lands where requests read it; the alarms renew the app and the user token. */
@RunWith(RobolectricTestRunner.class)
public class TokenRenewalTest {

    @Test
    public void tokensAreStoredAndRenewedByTheAlarms() throws Exception {
        final List<String> paths = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            paths.add(ex.getRequestURI().getPath());
            // paths.size() is read after the add, so the first answer is tok1, the second tok2 and
            // the third tok3.
            byte[] body = ("{\"access_token\":\"tok" + paths.size() + "\",\"refresh_token\":\"r\",\"expires_in\":\"7200\"}").getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String base = ApiConfig.baseUrl_secure;
        ApiConfig.baseUrl_secure = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            ApplicationPreferences prefs = new ApplicationPreferences(ctx);
            String token = ctx.getString(R.string.accesstoken);
            StandardApiReq.getAccessToken(ctx, null, null, null);
            await(prefs, token, "tok1");
            assertEquals("/authorizationserver/oauth/token", paths.get(0));

            ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
            new TokenReceiver().onReceive(ctx, new Intent());
            await(prefs, token, "tok2");
            await(prefs, ctx.getString(R.string.expiry), "7200");
            // With expires_in at 7200 seconds, or 7,200,000 ms, the check accepts a trigger
            // between 7,000,000 and 7,140,000 ms from now, that is, at least 60 seconds and under
            // 200 seconds before expiry.
            long due = alarms.getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
            assertTrue(due > 7000_000 && due <= 7140_000);

            prefs.saveDataBoolean(ctx.getString(R.string.logggedin), true);
            prefs.saveDataString(ctx.getString(R.string.email), "a@b.test");
            prefs.saveDataString(ctx.getString(R.string.password), "Secret1");
            // UserTokenReceiver runs only after the signed-in flag and the stored e-mail and
            // password are in place.
            new UserTokenReceiver().onReceive(ctx, new Intent());
            await(prefs, ctx.getString(R.string.useraccesstoken), "tok3");
            // The user-token request must leave the app token alone, so it still holds tok2.
            assertEquals("tok2", prefs.getDataString(token));

            // Cancelling the receivers' alarms must leave nothing scheduled.
            TokenBootReceiver.UnregisterAllReceivers(ctx);
            assertNull(alarms.getNextScheduledAlarm());
        } finally {
            ApiConfig.baseUrl_secure = base;
            server.stop(0);
        }
    }

    private static void await(ApplicationPreferences prefs, String key, String value) throws InterruptedException {
        // Runs up to 500 rounds of idling the main looper, so posted callbacks can run, and
        // sleeping 10 ms, about 5 seconds in all; the final assert then reports the last stored
        // value.
        for (int i = 0; i < 500 && !value.equals(prefs.getDataString(key)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(value, prefs.getDataString(key));
    }
}
