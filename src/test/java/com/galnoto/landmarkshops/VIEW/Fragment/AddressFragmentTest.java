/*
 * Drives the address book as a signed-in customer and checks both the screen text and the address
 * list the server returns. Each test registers its own account, so its list starts empty.
 * addressBook opens the list. save submits a form and hands its result back to the main activity.
 * addDirectly and addresses talk to the server without the UI. pincode checks a PIN code by moving
 * focus off its field.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address book (drawer, Address book) and its add/edit screen (AddEditAddressActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddressFragmentTest {

    /**
     * Application context for the direct StandardApiReq calls, which need no activity.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Registers the email, starts the app signed in with it and opens Address book from the
     * account menu.
     */
    private static MainActivity addressBook(String email) {
        AppHost.register(email, "secret1");
        MainActivity main = AppHost.startSignedIn(email, "secret1");
        AppHost.account(main, "Address book");
        return main;
    }



    /**
     * Reads the "addresses" array straight from the server, so tests check what was stored and not
     * only what is shown; a missing array reads as size 0.
     */
    private JsonNode addresses() {
        return AppHost.request(cb -> StandardApiReq.getAddressList(ctx, cb)).respJSON.path("addresses");
    }

    /**
     * Waits until the form is finishing, which means the save was accepted, then returns its
     * result to the main activity so the list can show the change.
     */
    public static void save(MainActivity main, Activity form) {
        AppHost.tap(form, "Save");
        AppHost.runUntil("the saved address", form::isFinishing);
        AppHost.returnResult(form, main);
    }

    @Test
    public void addedAddressIsListedAndCanBeEdited() {
        MainActivity main = addressBook("address.add@example.com");
        assertTrue(AppHost.screen(main).contains("No saved addresses"));
        AppHost.tap(main, "Add your address");
        Activity add = AppHost.follow(main);
        AppHost.type(add, R.id.input_name, "Sara Ali");
        // Index 1 of each spinner gives Dubai and Al Barsha, as the assertions below show, with
        // region isocode AE-DU.
        AppHost.select(add, R.id.emirate_spinner, 1);
        AppHost.select(add, R.id.area_spinner, 1);
        AppHost.type(add, R.id.input_building_number, "Marina Tower 4");
        AppHost.type(add, R.id.input_street_number, "Street 12");
        AppHost.type(add, R.id.input_mobile, "0501234567");
        save(main, add);
        String screen = AppHost.screen(main);
        // The mobile typed as 0501234567 is shown as +971 501234567: the leading 0 gives way to
        // the country code.
        assertTrue(screen, screen.contains("Marina Tower 4, Street 12, Al Barsha, Dubai") && screen.contains("Mobile: +971 501234567"));
        assertEquals("AE-DU", addresses().path(0).path("region").path("isocode").asText());

        AppHost.tap(main, "Edit");
        Activity edit = AppHost.follow(main);
        // settle lets the edit form fill in the stored address before one field is overwritten;
        // the count of 1 below shows the entry was changed, not added again.
        AppHost.settle(edit);
        AppHost.type(edit, R.id.input_building_number, "Marina Tower 5");
        save(main, edit);
        assertTrue(AppHost.screen(main).contains("Marina Tower 5, Street 12, Al Barsha, Dubai"));
        assertEquals(1, addresses().size());
    }

    /**
     * Adds an address through the API, bypassing the form and its checks; the phone is sent
     * percent-encoded, %2b standing for '+'.
     */
    private void addDirectly(String name, String region, String area) {
        AddressModel address = new AddressModel();
        address.firstName = name;
        address.line1 = "Tower 1";
        address.countryIso = "AE";
        address.regionIsoCode = region;
        address.areaCode = area;
        address.phone = "%2b971501234567";
        AppHost.request(cb -> StandardApiReq.addAddress(ctx, cb, address));
    }

    @Test
    public void anotherAddressBecomesTheDefaultAndADeletionIsConfirmedFirst() {
        MainActivity main = addressBook("address.book@example.com");
        addDirectly("Home", "AE-DU", "DXB-001");
        addDirectly("Office", "AE-SH", "SHJ-001");
        // Opening the list again makes it include the two addresses added outside it.
        AppHost.account(main, "Address book");
        // After this tap the second address, Office, holds the default flag and the first no
        // longer does.
        AppHost.tap(main, "SET DEFAULT");
        assertFalse(addresses().path(0).path("defaultAddress").asBoolean());
        assertTrue(addresses().path(1).path("defaultAddress").asBoolean());

        AppHost.tap(main, "Delete");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete this address?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Cancelling the confirmation must leave both addresses stored.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle(main);
        assertEquals(2, addresses().size());
        // This time the deletion is confirmed: the first entry, Home, goes from both server and
        // screen, leaving Office.
        AppHost.tap(main, "Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(main);
        assertEquals(1, addresses().size());
        assertEquals("Office", addresses().path(0).path("firstName").asText());
        assertFalse(AppHost.screen(main).contains("Home"));
    }

    @Test
    public void incompleteAddressOrAMobileNotStartingWith0IsRefused() {
        MainActivity main = addressBook("address.rules@example.com");
        AppHost.tap(main, "Add your address");
        Activity add = AppHost.follow(main);
        // Saving an empty form reports several problems at once: errors on the name, building and
        // mobile layouts, and a toast for the region.
        AppHost.tap(add, "Save");
        assertEquals("Enter your name", String.valueOf(((TextInputLayout) add.findViewById(R.id.input_layout_name)).getError()));
        assertEquals("Enter a building name or number", String.valueOf(((TextInputLayout) add.findViewById(R.id.input_layout_building_number)).getError()));
        assertEquals("Please select a region", ShadowToast.getTextOfLatestToast());
        assertEquals("Mobile number must start with 0", String.valueOf(((TextInputLayout) add.findViewById(R.id.input_layout_mobile)).getError()));

        // The mobile error is checked again without pressing Save, so it holds while the text does
        // not start with 0; a nine-digit number starting with 0 then gets a different error on
        // Save.
        AppHost.type(add, R.id.input_mobile, "5012345678");
        assertEquals("Mobile number must start with 0", String.valueOf(((TextInputLayout) add.findViewById(R.id.input_layout_mobile)).getError()));
        AppHost.type(add, R.id.input_mobile, "050123456");
        AppHost.tap(add, "Save");
        assertEquals("Enter a valid mobile number", String.valueOf(((TextInputLayout) add.findViewById(R.id.input_layout_mobile)).getError()));
        // The form stays open and the server holds no address, so a refused save sends nothing.
        assertFalse(add.isFinishing());
        assertEquals(0, addresses().size());
    }

    /** Types the PIN code and leaves its field, which has the server check it. */
    public static void pincode(Activity form, String pin) {
        // Focusing the field first makes the later move to the building field a real loss of
        // focus; settle then waits for the answer.
        EditText field = form.findViewById(R.id.input_pincode);
        field.requestFocus();
        field.setText(pin);
        form.findViewById(R.id.input_building_number).requestFocus();
        AppHost.settle(form);
    }

    /** India's PIN code checks (AppConfig.FLAV "in"). */
    @Test
    public void indiaPincodeIsChecked() {
        // FLAV is static, so it is set before the form opens and put back to "uae" in finally,
        // even when an assertion fails.
        AppConfig.FLAV = "in";
        try {
            MainActivity main = addressBook("pin@example.com");
            AppHost.tap(main, "Add your address");
            Activity add = AppHost.follow(main);
            TextInputLayout layout = add.findViewById(R.id.input_layout_pincode);
            String[][] cases = {{"4000", "PIN code must have 6 digits"}, {"999999", "We do not deliver to this PIN code"}, {"400001", "null"}};
            for (String[] pin : cases) {
                pincode(add, pin[0]);
                // A layout with no error returns null, and String.valueOf turns that into "null",
                // the expected value for the accepted 400001.
                assertEquals(pin[0], pin[1], String.valueOf(layout.getError()));
            }
            // the server's town and state for the PIN code
            assertTrue(AppHost.screen(add).contains("Mumbai\nMaharashtra\n"));
        } finally {
            AppConfig.FLAV = "uae";
        }
    }
}
