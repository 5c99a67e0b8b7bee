/*
 * Checks where saveCreateCartInfo stores a created cart, using a sample cart parsed with Jackson
 * and the app's preferences running under Robolectric.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The created cart is kept under the signed-in user's keys or the guest's keys. */
@RunWith(RobolectricTestRunner.class)
public class AccessTokenParserTest {

    @Test
    public void createdCartIsStoredForGuestOrSignedInUser() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ApplicationPreferences prefs = new ApplicationPreferences(ctx);
        JsonNode cart = new ObjectMapper().readTree("{\"guid\":\"g-1\",\"code\":\"00042\",\"type\":\"cartWsDTO\"}");

        new AccessToken_parser().saveCreateCartInfo(ctx, cart);
        assertEquals("g-1", prefs.getDataString(ctx.getString(R.string.anonymouscart)));
        // A guest cart stores only its guid, and the registered-cart key stays unset, which
        // getDataString reports as an empty string.
        assertEquals("", prefs.getDataString(ctx.getString(R.string.registercart)));

        // With the signed-in flag set, the same cart goes to the registered keys: its code, with
        // the leading zeros kept as text, and its guid.
        prefs.saveDataBoolean(ctx.getString(R.string.logggedin), true);
        new AccessToken_parser().saveCreateCartInfo(ctx, cart);
        assertEquals("00042", prefs.getDataString(ctx.getString(R.string.registercart)));
        assertEquals("g-1", prefs.getDataString(ctx.getString(R.string.registercartguid)));
    }
}
