/*
 * Runs the shipping step of checkout. onCreate asks for the shipping details, and
 * NetworkResultAvailable routes each reply by its methodName ("shipping", "areas", "slots"). The
 * shipping reply fills either the saved-address list or the guest form. With concept delivery on,
 * picking an address or region requests the delivery areas, picking an area requests the slots,
 * picking a calendar day shows up to four time slots, and picking one of those fills the delivery
 * summary. Continue builds a JSON address, adds the slot and map pin when concept delivery is on,
 * and passes it with the total to the billing screen chosen by the build flavour.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Model.Calendermodel;
import com.galnoto.landmarkshops.API.Service.Model.CartProduct;
import com.galnoto.landmarkshops.API.Service.Model.GDMS_Slots_Model;
import com.galnoto.landmarkshops.API.Service.Model.Regions;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AddressListParser;
import com.galnoto.landmarkshops.API.Service.Parsers.ShippingPage;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Adapter.FastPayAddress;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.Validations;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.GdmsCallback;
import com.galnoto.landmarkshops.databinding.ActivityGdmsLayoutBinding;
import com.galnoto.landmarkshops.databinding.ShippingLogoutBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Checkout shipping step with Home Centre delivery slots. The successor of CheckoutShipping: the
 * same saved-address list or guest form and the same "map"/"TOTAL" hand-over to billing, plus,
 * when the basket has concept-delivery products ("CONCEPT_DELIVERY", "GDMS_PRODUCTS"), the
 * delivery area, the slot calendar and a map pin picked in GdmsMap. "selectedAddress" preselects a
 * saved address.
 */
public class GdmsActivity extends AppCompatActivity implements NetworkRequestCallback, GdmsCallback, View.OnClickListener {

    /**
     * Request code that onActivityResult matches to read the pin returned by GdmsMap.
     */
    private static final int MAP_REQUEST = 401;
    private ActivityGdmsLayoutBinding binding;
    private ApplicationPreferences pref;
    private ShippingPage parser = new ShippingPage();
    /**
     * regionsList backs the guest form's region spinner position for position; areas backs the
     * area spinner shifted by one for its placeholder.
     */
    private ArrayList<Regions> regionsList = new ArrayList<>(), areas = new ArrayList<>();
    private ArrayList<AddressModel> addresses;
    private AddressModel selectedAddress;
    /**
     * selectedAddressId is used only to preselect a saved address. areaCode stays null until an
     * area is chosen and is cleared whenever a new area list arrives.
     */
    private String selectedAddressId, totalAmount, areaCode;
    private boolean conceptDelivery;
    /**
     * selectedDay is the calendar day whose slots are shown. selectedSlot is the slot tapped on
     * it, and it stays null until then; continueToBilling refuses to go on without it under
     * concept delivery.
     */
    private GDMS_Slots_Model selectedDay, selectedSlot;
    /**
     * Both stay null until GdmsMap returns a pin with RESULT_OK.
     */
    private Double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gdms_layout);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.setTitle("Shipping");
        // The MapView needs each lifecycle call passed on; this onCreate pairs with the onResume,
        // onPause, onDestroy and onLowMemory forwards below.
        binding.map.onCreate(savedInstanceState);
        pref = new ApplicationPreferences(this);

        // Without CONCEPT_DELIVERY the slot section stays hidden and neither area nor slot
        // requests are made.
        conceptDelivery = getIntent().getBooleanExtra("CONCEPT_DELIVERY", false);
        totalAmount = getIntent().getStringExtra("TOTAL");
        selectedAddressId = getIntent().getStringExtra("selectedAddress");
        // Only product names are listed, one TextView each; a missing extra leaves the list empty.
        ArrayList<CartProduct> products = (ArrayList<CartProduct>) getIntent().getSerializableExtra("GDMS_PRODUCTS");
        binding.mainGdmsLayout.setVisibility(conceptDelivery ? View.VISIBLE : View.GONE);
        if (products != null) {
            for (CartProduct product : products) {
                TextView tv = new TextView(this);
                tv.setText(product.prodName);
                binding.lnrGdmsProducts.addView(tv);
            }
        }
        // All slot parts start hidden and are shown step by step as areas, slots, a day and a slot
        // arrive.
        binding.rltSpinner.setVisibility(View.GONE);
        binding.txtErrorNoDeliveryDates.setVisibility(View.GONE);
        binding.lnrChooseDeliverydate.setVisibility(View.GONE);
        binding.lnrSlotType.setVisibility(View.GONE);
        binding.lnrTimeSlots.setVisibility(View.GONE);
        binding.slotDeliveryDetails.setVisibility(View.GONE);
        binding.calendarView.setInterface(this);
        binding.lnrMap.setOnClickListener(this);
        for (TextView slot : slotViews())
            slot.setOnClickListener(this);
        binding.areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Area" placeholder.
                if (position > 0)
                    selectArea(areas.get(position - 1).areaCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        final ShippingLogoutBinding form = binding.shippingLoggedOut;
        form.regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Region positions map straight onto regionsList because the region spinner has no
                // placeholder; positions outside the list are skipped.
                if (conceptDelivery && position < regionsList.size())
                    StandardApiReq.fetchAreasForGDMS(GdmsActivity.this, GdmsActivity.this, regionsList.get(position).isocode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Signed-in users get no e-mail field, and formAddress then neither checks nor sends one.
        if (pref.getDataBoolean(getString(R.string.logggedin)))
            form.addressEmail.setVisibility(View.GONE);
        // The list stays hidden until the shipping reply shows saved addresses.
        binding.lnrAddress.setVisibility(View.GONE);
        setupFooter();
        StandardApiReq.getShippingDetails(this, this);
    }

    /**
     * Order matters: index i here is slot i of the day's defaultSlot in both onCalenderwClicked
     * and onClick.
     */
    private TextView[] slotViews() {
        return new TextView[]{binding.slotFirst, binding.slotSecond, binding.slotThird, binding.slotFourth};
    }

    /**
     * The step footer of CheckoutShipping: shipping current, billing and order review to come.
     */
    private void setupFooter() {
        ((TextView) findViewById(R.id.shipping_text)).setBackgroundResource(R.drawable.green_circle_with_border);
        ((TextView) findViewById(R.id.shipping_text)).setTextColor(getResources().getColor(R.color.green));
        ((TextView) findViewById(R.id.shipping_text_value)).setTextColor(getResources().getColor(R.color.green));
        // The two later steps get grey circles with white numbers.
        for (int id : new int[]{R.id.billing_text, R.id.placeorder_text}) {
            ((TextView) findViewById(id)).setBackgroundResource(R.drawable.grey_circle_with_border);
            ((TextView) findViewById(id)).setTextColor(getResources().getColor(R.color.white));
        }
        ((TextView) findViewById(R.id.billing_text_value)).setTextColor(getResources().getColor(R.color.checkout_grey));
        ((TextView) findViewById(R.id.placeorder_text_value)).setTextColor(getResources().getColor(R.color.checkout_grey));
        ((Button) findViewById(R.id.continue_button)).setOnClickListener(this);
    }

    /**
     * Rebuilds every row so the selected flag drawn by FastPayAddress matches the current choice;
     * clicking a row selects its address.
     */
    private void showAddresses() {
        binding.lnrAddress.removeAllViews();
        FastPayAddress adapter = new FastPayAddress(this, addresses);
        for (int i = 0; i < addresses.size(); i++) {
            View row = adapter.getView(i, null, binding.lnrAddress);
            final AddressModel address = addresses.get(i);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAddress(address);
                }
            });
            binding.lnrAddress.addView(row);
        }
    }

    /**
     * Clearing the previous address first keeps exactly one address flagged. Under concept
     * delivery, the new address's region drives a fresh area request.
     */
    private void selectAddress(AddressModel address) {
        if (selectedAddress != null)
            selectedAddress.selected = false;
        selectedAddress = address;
        address.selected = true;
        showAddresses();
        if (conceptDelivery)
            StandardApiReq.fetchAreasForGDMS(this, this, address.regionIsoCode);
    }

    /**
     * A new area makes the previous day and slot meaningless, so both are cleared and hidden
     * before the new slots are fetched.
     */
    private void selectArea(String code) {
        areaCode = code;
        selectedDay = null;
        selectedSlot = null;
        binding.slotDeliveryDetails.setVisibility(View.GONE);
        binding.lnrTimeSlots.setVisibility(View.GONE);
        StandardApiReq.fetchSlotsForGDMS(this, this, code, null, null);
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp resp) {
        // Failed or non-200 replies are dropped silently, leaving the screen as it was.
        if (resp == null || resp.respJSON == null || resp.respStatusCode != 200)
            return;
        if (resp.methodName.equals("shipping")) {
            regionsList = parser.getAllRegions(resp.respJSON);
            // Without a "shippingAddress" key, addresses keeps its earlier value, which is null on
            // first load, so the guest form is shown.
            if (resp.respJSON.has("shippingAddress"))
                addresses = new AddressListParser().readValue(resp.respJSON);
            boolean saved = addresses != null && !addresses.isEmpty();
            binding.lnrAddress.setVisibility(saved ? View.VISIBLE : View.GONE);
            binding.shippingLoggedOut.getRoot().setVisibility(saved ? View.GONE : View.VISIBLE);
            if (saved) {
                AddressModel preselect = addresses.get(0);
                // Starts from the first address, and any match with selectedAddressId replaces it.
                // For example, with ids a, b, c and "b" requested, b is selected; if several ids
                // match, the last one wins.
                for (AddressModel address : addresses)
                    if (address.id.equals(selectedAddressId))
                        preselect = address;
                selectAddress(preselect);
            } else {
                setSpinner(binding.shippingLoggedOut.regionSpinner, Regions.getRegionsNameArray(regionsList));
                ArrayList<String> countries = new ArrayList<>();
                // Position 0 of the country spinner is the "Emirate" placeholder, which
                // formAddress rejects.
                countries.add("Emirate");
                countries.add("United Arab Emirate");
                setSpinner(binding.shippingLoggedOut.countriesSpinner, countries);
            }
        } else if (resp.methodName.equals("areas")) {
            areas = parser.getAreasList(resp.respJSON);
            // A new area list clears the area choice and everything that depended on it, down to
            // the "no dates" message.
            areaCode = null;
            selectedDay = null;
            selectedSlot = null;
            binding.slotDeliveryDetails.setVisibility(View.GONE);
            binding.lnrTimeSlots.setVisibility(View.GONE);
            binding.lnrSlotType.setVisibility(View.GONE);
            binding.lnrChooseDeliverydate.setVisibility(View.GONE);
            binding.txtErrorNoDeliveryDates.setVisibility(View.GONE);
            ArrayList<String> names = Regions.getRegionsAreaNameArray(areas);
            // The placeholder shifts every area by one. The area listener undoes this with -1 and
            // the preselection below with +1.
            names.add(0, "Area");
            setSpinner(binding.areaSpinner, names);
            binding.rltSpinner.setVisibility(View.VISIBLE);
            // For a saved address, its area code is looked up among the new areas. For example, a
            // match at index 2 selects spinner position 3, which fires the area listener and so
            // selectArea.
            if (selectedAddress != null && binding.lnrAddress.getVisibility() == View.VISIBLE) {
                int pos = Regions.getRegionsAreaIsoArray(areas).indexOf(selectedAddress.areaCode);
                if (pos >= 0)
                    binding.areaSpinner.setSelection(pos + 1);
            }
        } else if (resp.methodName.equals("slots")) {
            GDMS_Slots_Model slots = parser.getSlotsData(resp.respJSON);
            // A reply with no slot days shows the error text instead of the date picker.
            boolean none = slots.deliverySlot == null || slots.deliverySlot.isEmpty();
            binding.txtErrorNoDeliveryDates.setVisibility(none ? View.VISIBLE : View.GONE);
            binding.lnrChooseDeliverydate.setVisibility(none ? View.GONE : View.VISIBLE);
            // expressCost is shown as received, appended to the label.
            binding.expresstxt.setText("Express delivery " + slots.expressCost);
            binding.calendarView.updateCalendar(null, slots);
        }
    }

    private void setSpinner(Spinner spinner, ArrayList<String> names) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * A day without slots is ignored. Otherwise its first four slots are offered.
     */
    @Override
    public void onCalenderwClicked(View v, Calendermodel tab, GDMS_Slots_Model day) {
        if (day == null || day.defaultSlot == null)
            return;
        selectedDay = day;
        selectedSlot = null;
        binding.slotDeliveryDetails.setVisibility(View.GONE);
        binding.lnrSlotType.setVisibility(View.VISIBLE);
        // A deliveryPriority of "E" in any case shows the express label; anything else, including
        // null, shows the normal one.
        boolean express = "E".equalsIgnoreCase(day.deliveryPriority);
        binding.expresstxt.setVisibility(express ? View.VISIBLE : View.GONE);
        binding.normaltxt.setVisibility(express ? View.GONE : View.VISIBLE);
        binding.lnrTimeSlots.setVisibility(View.VISIBLE);
        TextView[] views = slotViews();
        for (int i = 0; i < views.length; i++) {
            // Views beyond the day's slot count are hidden: two slots show the first two views and
            // hide the other two. Every view is deselected because no slot is chosen yet.
            views[i].setVisibility(i < day.defaultSlot.size() ? View.VISIBLE : View.GONE);
            if (i < day.defaultSlot.size())
                views[i].setText(day.defaultSlot.get(i).startTime + " - " + day.defaultSlot.get(i).endTime);
            views[i].setSelected(false);
        }
        // secondSlotLayout is shown only when the day has more than two slots.
        binding.secondSlotLayout.setVisibility(day.defaultSlot.size() > 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        TextView[] views = slotViews();
        for (int i = 0; i < views.length; i++) {
            // A slot view maps by index to the day's slot and becomes the only selected view. The
            // return skips the map and continue checks below.
            if (v == views[i]) {
                selectedSlot = selectedDay.defaultSlot.get(i);
                for (TextView view : views)
                    view.setSelected(view == v);
                binding.slotDeliveryDetails.setVisibility(View.VISIBLE);
                binding.txtDeliveryMessage.setText("Your order will be delivered on");
                binding.txtDate.setText(selectedDay.date);
                binding.txtTime.setText(selectedSlot.startTime + " - " + selectedSlot.endTime);
                return;
            }
        }
        if (v == binding.lnrMap) {
            Intent intent = new Intent(this, GdmsMap.class);
            int pos = Regions.getRegionsAreaIsoArray(areas).indexOf(areaCode);
            // GdmsMap gets the chosen area's name, or "" when no area is chosen or it is not in
            // the current list.
            intent.putExtra("AREA", pos >= 0 ? areas.get(pos).areaName : "");
            startActivityForResult(intent, MAP_REQUEST);
        } else if (v.getId() == R.id.continue_button) {
            continueToBilling();
        }
    }

    private void continueToBilling() {
        // The visible section decides the source: the saved list gives only the chosen id, the
        // guest form gives the full address. A null result means a check failed, and nothing
        // happens.
        JSONObject map = binding.lnrAddress.getVisibility() == View.VISIBLE ? savedAddress() : formAddress();
        if (map == null)
            return;
        try {
            if (conceptDelivery) {
                if (selectedSlot == null) {
                    Toast.makeText(this, "Please select a delivery date and time.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A JSONException in this block is only logged, and the address still goes on to
                // billing.
                JSONObject slot = new JSONObject();
                slot.put("area", areaCode);
                slot.put("deliverySlotdate", selectedDay.date);
                slot.put("deliverySlotStartTime", selectedSlot.startTime);
                slot.put("deliverySlotEndTime", selectedSlot.endTime);
                slot.put("slotNo", selectedSlot.slotNo);
                slot.put("pk", selectedSlot.pk);
                slot.put("latitude", latitude);
                slot.put("longitude", longitude);
                map.put("gdmsDeliverySlot", slot);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null flavour, or any flavour other than "in" in any case, goes to CheckoutBilling;
        // only "in" goes to BillingActivity.
        boolean uae = AppConfig.FLAV == null || !AppConfig.FLAV.equalsIgnoreCase("in");
        Intent intent = new Intent(this, uae ? CheckoutBilling.class : BillingActivity.class);
        intent.putExtra("map", map.toString());
        intent.putExtra("TOTAL", totalAmount);
        startActivity(intent);
    }

    private JSONObject savedAddress() {
        // With no address picked this yields null, so continue does nothing.
        if (selectedAddress == null)
            return null;
        JSONObject map = new JSONObject();
        try {
            map.put("id", selectedAddress.id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * The checks of CheckoutShipping's form: each bad field shows its own error; placeholders
     * ("Emirate", no region) fail silently.
     */
    private JSONObject formAddress() {
        ShippingLogoutBinding form = binding.shippingLoggedOut;
        boolean valid = require(form.fullName, form.inputLayoutName, R.string.error_firstname);
        if (!pref.getDataBoolean(getString(R.string.logggedin))) {
            if (!require(form.addressEmail, form.inputEmailName, R.string.email_required)) {
                valid = false;
            } else if (!Validations.isValidEmail(form.addressEmail.getText().toString())) {
                form.inputEmailName.setError(getString(R.string.error_email));
                valid = false;
            }
        }
        // The non-short-circuit &= runs every remaining check after a failure, so each bad field
        // shows its error at once.
        valid &= require(form.buildingNumber, form.inputBuildingNumber, R.string.building_name_error);
        // Only the length is checked: exactly ten characters.
        boolean mobile = form.mobileNumber.getText().toString().length() == 10;
        form.inputMobile.setError(mobile ? null : getString(R.string.correct_mobile_number));
        valid &= mobile;
        int region = form.regionSpinner.getSelectedItemPosition();
        // The country must be past its placeholder and the region a real index into regionsList;
        // neither shows an error.
        valid &= form.countriesSpinner.getSelectedItemPosition() > 0 && region >= 0 && region < regionsList.size();
        if (!valid)
            return null;
        JSONObject map = new JSONObject();
        try {
            map.put("firstName", form.fullName.getText().toString());
            map.put("lastName", "Android");
            map.put("country", new JSONObject().put("isocode", "AE"));
            // The country is always "AE", and the town is the chosen region's name.
            map.put("region", new JSONObject().put("isocode", regionsList.get(region).isocode));
            map.put("town", regionsList.get(region).name);
            map.put("line1", form.buildingNumber.getText().toString());
            map.put("line2", form.streetNumber.getText().toString());
            map.put("landmark", form.landmark.getText().toString());
            map.put("cellphone", form.mobileNumber.getText().toString());
            if (!pref.getDataBoolean(getString(R.string.logggedin)))
                map.put("email", form.addressEmail.getText().toString());
            // The area is sent only once one has been chosen.
            if (areaCode != null)
                map.put("area", new JSONObject().put("code", areaCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    private boolean require(EditText field, android.support.design.widget.TextInputLayout layout, int error) {
        // A field holding only spaces counts as filled.
        boolean filled = !field.getText().toString().isEmpty();
        layout.setError(filled ? null : getString(error));
        return filled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pin is kept; a cancelled map keeps any earlier coordinates, and missing
        // extras read as 0.
        if (requestCode == MAP_REQUEST && resultCode == RESULT_OK) {
            latitude = data.getDoubleExtra("LATITUDE", 0);
            longitude = data.getDoubleExtra("LONGITUDE", 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.map.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused and destroyed before the activity's own calls, the reverse of the
        // resume order.
        binding.map.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        binding.map.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.map.onLowMemory();
    }
}
