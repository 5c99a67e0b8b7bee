/*
 * Checks the FastPay page of the account menu, and an older FastPay page opened by path, for a
 * customer who has already completed setup. fastPayCustomer runs the whole setup with
 * FastPayPaymentSetupTest's helpers; overview opens the account page. fastPayOnServer reads the
 * record back, so each switch or change is checked on the server as well as on screen.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The FastPay overview of the account menu: the default card and address, on and off. */
@RunWith(RobolectricTestRunner.class)
public class FastpayHomeTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** A signed-in customer who set FastPay up from the account menu: the saved card or cash on delivery, the saved address. */
    public static MainActivity fastPayCustomer(String email, boolean cod) {
        MainActivity main = AppHost.startSignedIn(email);
        AppHost.saveAddress("Huda", "Villa 9, Jumeirah");
        AppHost.saveCard("4111111111111111");
        FastPayPaymentSetupTest.gettingStarted(main, email);
        // cod picks the payment row: Cash on delivery or the saved card ending 1111.
        AppHost.tapRow(main, cod ? "Cash on delivery" : "••••  1111");
        FastPayPaymentSetupTest.next(main);
        AppHost.tapRow(main, "Villa 9, Jumeirah, Dubai, United Arab Emirates");
        FastPayPaymentSetupTest.next(main);
        // This third next, on the review screen, activates FastPay.
        FastPayPaymentSetupTest.next(main);
        return main;
    }

    /**
     * Fetches the FastPay record straight from the server, apart from what the screen shows.
     */
    private JsonNode fastPayOnServer() {
        return AppHost.request(cb -> StandardApiReq.getFastPay(ctx, cb)).respJSON;
    }

    /** The account menu's FastPay page. */
    private static MainActivity overview(MainActivity main) {
        AppHost.openDrawer(main);
        AppHost.account(main, "FastPay");
        return main;
    }

    @Test
    public void overviewShowsTheDefaultsAndTheSwitchTurnsFastPayOffAndOn() {
        MainActivity main = overview(fastPayCustomer("fphome" + System.nanoTime() + "@example.com", false));
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("••••  1111\nShipping\nCHANGE\nHuda User\nVilla 9, Jumeirah, Dubai, United Arab Emirates"));
        View onOff = main.findViewById(R.id.switchForActionBar);
        // The first tap on the action bar switch turns FastPay off on the server and shows the
        // switched-off notice.
        onOff.performClick();
        AppHost.settle(main);
        assertTrue(AppHost.screen(main).contains("FastPay is switched off\nFastpay Deactivated."));
        assertFalse(fastPayOnServer().path("fastPayEnable").asBoolean());
        // switched off, FastPay leaves the product page
        assertFalse(AppHost.open(main, "/p/1000101").findViewById(R.id.fastPay).isShown());
        // The product page replaced the overview, so the overview is reopened and the switch
        // looked up again before FastPay is turned back on.
        onOff = overview(main).findViewById(R.id.switchForActionBar);

        onOff.performClick();
        AppHost.settle(main);
        assertTrue(AppHost.screen(main).contains("Fastpay Activated."));
        assertFalse(AppHost.screen(main).contains("FastPay is switched off"));
        assertTrue(fastPayOnServer().path("fastPayEnable").asBoolean());
    }

    @Test
    public void changeTakesTheOverviewToThePaymentChoiceAndBack() {
        MainActivity main = overview(fastPayCustomer("fpchange" + System.nanoTime() + "@example.com", false));
        // CHANGE opens the payment choice without the Activate step; continuing there returns to
        // the overview with cash on delivery saved.
        AppHost.tap(main, "CHANGE");
        assertFalse(AppHost.screen(main).contains("Activate"));
        AppHost.tapRow(main, "Cash on delivery");
        main.findViewById(R.id.continueActivate).performClick();
        AppHost.settle(main);
        assertTrue(AppHost.screen(main).contains("Payment\nCHANGE\nCash on delivery\nShipping"));
        assertTrue(fastPayOnServer().path("fastPayCodFlag").asBoolean());
    }

    @Test
    public void olderFastPayPageShowsTheDefaultsAndSwitchesOff() {
        // This customer chose cash on delivery, and the older page at /FastPayWithData shows the
        // same defaults with its own switch.
        MainActivity main = AppHost.open(fastPayCustomer("fpolder" + System.nanoTime() + "@example.com", true), "/FastPayWithData");
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Enjoy one-tap FastPay checkout\nPayment\nCHANGE\nCash on delivery\nShipping"));
        main.findViewById(R.id.switchForActionBar).performClick();
        AppHost.settle(main);
        assertTrue(AppHost.screen(main).contains("FastPay is switched off"));
        assertFalse(fastPayOnServer().path("fastPayEnable").asBoolean());
    }

    @Test
    public void withItsAddressDeletedFastPayIsOffAndCannotBeSwitchedOn() {
        MainActivity main = fastPayCustomer("fpnoaddress" + System.nanoTime() + "@example.com", false);
        AddressModel address = new AddressModel();
        // The FastPay default address is deleted through the API, bypassing the screens, so the
        // overview opens with that address gone.
        address.id = fastPayOnServer().path("defaultFastpayAddress").path("id").asText();
        AppHost.request(cb -> StandardApiReq.deleteAddress(ctx, cb, address));
        overview(main);
        assertTrue(AppHost.screen(main).contains("No address set\nADD"));
        assertEquals(ctx.getString(R.string.error_address_not_set), ShadowToast.getTextOfLatestToast());

        // Clears the toast from opening the overview, so the toast checked next must come from the
        // switch tap.
        ShadowToast.reset();
        SwitchCompat onOff = main.findViewById(R.id.switchForActionBar);
        onOff.performClick();
        AppHost.settle(main);
        // The switch does not stay on and FastPay stays off on the server while no address is set.
        assertFalse(onOff.isChecked());
        assertEquals(ctx.getString(R.string.error_address_not_set), ShadowToast.getTextOfLatestToast());
        assertFalse(fastPayOnServer().path("fastPayEnable").asBoolean());
    }
}
