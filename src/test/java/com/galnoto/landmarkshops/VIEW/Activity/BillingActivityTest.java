package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The India payment step (AppConfig.FLAV "in", the lms.flavour setting): net banking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BillingActivityTest {

    @Test
    public void indiaCustomerPaysByNetBanking() {
        AppConfig.FLAV = "in";
        try {
            MainActivity main = AppHost.startSignedIn("priya@example.com");
            // an address in the address book
            Context ctx = RuntimeEnvironment.getApplication();
            AddressModel home = new AddressModel();
            home.firstName = "Priya";
            home.lastName = "Rao";
            home.line1 = "12 MG Road";
            home.line2 = "";
            home.town = "Mumbai";
            home.postalCode = "400001";
            home.countryIso = "IN";
            home.regionIsoCode = "IN-MH";
            home.phone = "9876543210";
            home.addressType = "Home";
            home.landmark = "";
            AppHost.request(cb -> StandardApiReq.addAddress(ctx, cb, home));

            CheckoutActivity basket = CheckoutActivityTest.basket(main, "1000203-INDIGO-32x1");
            AppHost.tap(basket, "Checkout now");
            Activity shipping = AppHost.follow(basket);
            AppHost.settle(shipping);
            assertTrue(AppHost.screen(shipping).contains("Priya Rao\n12 MG Road, Mumbai, Maharashtra, India\n"));
            AppHost.tap(shipping, "Continue");
            BillingActivity billing = (BillingActivity) AppHost.follow(shipping);
            AppHost.settle(billing);

            // net banking needs a bank
            AppHost.tap(billing, "Net banking");
            AppHost.tap(billing, "Continue");
            assertEquals("Please select any of the bank.", ShadowToast.getTextOfLatestToast());
            AppHost.select(billing, R.id.addressTypeSpinner, 2);
            AppHost.tap(billing, "Continue");
            Activity review = AppHost.follow(billing);
            AppHost.settle(review);
            String screen = AppHost.screen(review);
            assertTrue(screen, screen.contains("Mobile: +91 9876543210\nPayment\nChange\nNet Banking\n"));
            ThankyouPageActivity thanks = CheckoutBillingTest.placeOrder(review);
            assertTrue(AppHost.screen(thanks).contains("3 business days\n"));
            JsonNode order = CheckoutBillingTest.order(thanks);
            assertEquals("NET_BANKING", order.path("paymentMode").path("code").asText());
            assertEquals("400001", order.path("deliveryAddress").path("postalCode").asText());
            assertEquals("1000203-INDIGO-32", order.path("entries").path(0).path("product").path("code").asText());
            assertEquals(154, order.path("totalPrice").path("value").asDouble(), 0.001);
        } finally {
            AppConfig.FLAV = "uae";
        }
    }

    /** India's PIN code checks, on the address form of the address book (AddEditAddressActivity). */
    @Test
    public void indiaPincodeIsChecked() {
        AppConfig.FLAV = "in";
        try {
            MainActivity main = AppHost.open(AppHost.startSignedIn("pin@example.com"), "/address");
            main.onOptionsItemSelected(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.add_address));
            Activity address = AppHost.follow(main);
            AppHost.settle(address);
            EditText pincode = address.findViewById(R.id.input_pincode);
            TextInputLayout layout = address.findViewById(R.id.input_layout_pincode);
            String[][] cases = {{"4000", "PIN code must have 6 digits"}, {"999999", "We do not deliver to this PIN code"}, {"400001", "null"}};
            for (String[] pin : cases) {
                pincode.requestFocus();
                pincode.setText(pin[0]);
                address.findViewById(R.id.input_building_number).requestFocus();
                AppHost.settle(address);
                assertEquals(pin[0], pin[1], String.valueOf(layout.getError()));
            }
            // the server's town and state for the PIN code
            assertTrue(AppHost.screen(address).contains("Mumbai\nMaharashtra\n"));
        } finally {
            AppConfig.FLAV = "uae";
        }
    }
}
