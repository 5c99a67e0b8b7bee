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
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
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

    /** A signed-in customer whose FastPay was set up and switched on (the set-up screens' job, made here by their requests). */
    public static MainActivity fastPayCustomer(String email, boolean cod) {
        Context ctx = RuntimeEnvironment.getApplication();
        MainActivity main = AppHost.startSignedIn(email);
        String address = AppHost.saveAddress("Huda", "Villa 9, Jumeirah");
        String card = AppHost.saveCard("4111111111111111");
        AppHost.request(cb -> {
            if (cod) StandardApiReq.setCodPayment(ctx, cb);
            else StandardApiReq.setCardPayment(ctx, cb, card);
        });
        AppHost.request(cb -> StandardApiReq.setDefaultFastPayAddress(ctx, cb, address));
        AppHost.request(cb -> StandardApiReq.fastPayEnableDisable(ctx, cb, "true"));
        // the app keeps the switch's state as activating saved it
        ApplicationPreferences prefs = new ApplicationPreferences(ctx);
        prefs.saveDataBoolean(ctx.getString(R.string.fastPayEnable), true);
        prefs.saveDataBoolean(ctx.getString(R.string.fastPayCodFlag), cod);
        return main;
    }

    private JsonNode fastPayOnServer() {
        return AppHost.request(cb -> StandardApiReq.getFastPay(ctx, cb)).respJSON;
    }

    private static MainActivity overview(String email, boolean cod) {
        MainActivity main = fastPayCustomer(email, cod);
        AppHost.openDrawer(main);
        AppHost.tapRow(main, email);
        AppHost.tapRow(main, "FastPay");
        return main;
    }

    @Test
    public void overviewShowsTheDefaultsAndTheSwitchTurnsFastPayOffAndOn() {
        MainActivity main = overview("fphome" + System.nanoTime() + "@example.com", false);
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("••••  1111\nShipping\nCHANGE\nHuda User\nVilla 9, Jumeirah, Dubai, United Arab Emirates"));
        View onOff = main.findViewById(R.id.switchForActionBar);
        onOff.performClick();
        AppHost.settle(main);
        assertTrue(AppHost.screen(main).contains("FastPay is switched off\nFastpay Deactivated."));
        assertFalse(fastPayOnServer().path("fastPayEnable").asBoolean());

        onOff.performClick();
        AppHost.settle(main);
        assertTrue(AppHost.screen(main).contains("Fastpay Activated."));
        assertFalse(AppHost.screen(main).contains("FastPay is switched off"));
        assertTrue(fastPayOnServer().path("fastPayEnable").asBoolean());
    }

    @Test
    public void changeTakesTheOverviewToThePaymentChoiceAndBack() {
        MainActivity main = overview("fpchange" + System.nanoTime() + "@example.com", false);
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
        String email = "fpnoaddress" + System.nanoTime() + "@example.com";
        MainActivity main = fastPayCustomer(email, false);
        AddressModel address = new AddressModel();
        address.id = fastPayOnServer().path("defaultFastpayAddress").path("id").asText();
        AppHost.request(cb -> StandardApiReq.deleteAddress(ctx, cb, address));
        AppHost.openDrawer(main);
        AppHost.tapRow(main, email);
        AppHost.tapRow(main, "FastPay");
        assertTrue(AppHost.screen(main).contains("No address set\nADD"));
        assertEquals(ctx.getString(R.string.error_address_not_set), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        SwitchCompat onOff = main.findViewById(R.id.switchForActionBar);
        onOff.performClick();
        AppHost.settle(main);
        assertFalse(onOff.isChecked());
        assertEquals(ctx.getString(R.string.error_address_not_set), ShadowToast.getTextOfLatestToast());
        assertFalse(fastPayOnServer().path("fastPayEnable").asBoolean());
    }
}
