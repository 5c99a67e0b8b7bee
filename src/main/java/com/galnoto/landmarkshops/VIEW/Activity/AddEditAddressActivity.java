/*
 * Adds or edits one shipping address. The form adapts to the AppConfig.FLAV value: "in" uses a
 * pincode lookup to fill state and town, and "uae" uses emirate and area spinners loaded from the
 * server. onCreate picks edit or add mode from the intent extras, binds an AddressModel and
 * requests the emirate list. The emirate response fills its spinner, and choosing an emirate
 * requests that emirate's areas. On the India form, leaving the pincode field requests a pincode
 * check. Spinner listeners and pincode results write into the bound model, which the save handler
 * reads after validateFormInOtherWay passes. Every server reply comes back through
 * NetworkResultAvailable, which routes it by methodName and finishes with RESULT_OK after a
 * successful add or edit.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Model.Countries;
import com.galnoto.landmarkshops.API.Service.Model.Regions;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AddEditAddressParser;
import com.galnoto.landmarkshops.API.Service.Parsers.ShippingPage;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.EmptyValidationTextWatcher;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.databinding.ActivityAddEditAddressBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity hands itself to StandardApiReq as both the context and the NetworkRequestCallback,
 * so each request it starts reports back to NetworkResultAvailable on this instance.
 */
public class AddEditAddressActivity extends AppCompatActivity implements NetworkRequestCallback {
    private ObjectMapper objectMapper = null;
    private JsonFactory jsonFactory = null;
    private JsonParser jp = null;
    /**
     * Each spinner's adapter wraps its ArrayList directly. Index 0 of every list is a placeholder,
     * so spinner position p matches index p - 1 of the server lists.
     */
    private ArrayAdapter<String> addressTypeAdapter;
    private ArrayList<String> addressTypeArray;
    private ArrayAdapter<String> emiratesAdapter;
    private ArrayList<String> emiratesArray;
    private ArrayAdapter<String> regionsAdapter;
    private ArrayList<String> regionsArray;
    /**
     * Filled from a "DeliveryCountries" response.
     */
    private ArrayList<Countries> countries_model = new ArrayList<Countries>();
    /**
     * Emirates parsed from the "regions" response.
     */
    private ArrayList<Regions> emiratesModel = new ArrayList<Regions>();
    /**
     * Holds the areas of the chosen emirate, parsed from the "areas" response.
     */
    private ArrayList<Regions> regionsModel = new ArrayList<Regions>();
    private ActivityAddEditAddressBinding binding;
    /**
     * Set only in edit mode, from the intent's "Model" extra. In add mode this stays null and a
     * separate local model is bound, so code that needs the current address reads
     * binding.getModel().
     */
    private AddressModel model;
    /**
     * Chooses between the add and edit requests on save and between the "addAddress" and
     * "changeAddress" analytics events on close.
     */
    private Boolean isInAddAddressMode = false;
    /**
     * Used only by the India form. A successful pincode lookup sets it true. A pincode text change
     * or a failed lookup sets it false. Validation refuses to save while it is false.
     */
    private boolean isValidPinCode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout through data binding; every view used below is reached through this
        // binding object.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_edit_address);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The presence of any extra selects edit mode. The "Model" extra is then cast to
        // AddressModel and bound.
        if (getIntent().getExtras() != null) {
            model = (AddressModel) getIntent().getSerializableExtra("Model");
            binding.setModel(model);
            isInAddAddressMode = false;
            binding.header.headerTxt.setText("Edit Address");
            // An address opened for editing counts as having a valid pincode. Saving without
            // touching the pincode therefore passes the India isValidPinCode check. Editing the
            // pincode clears this flag, and any later lookup overwrites it.
            isValidPinCode = true;
            // Pushes the bound model into the views at once, before the explicit setText calls
            // below and before the text watchers are attached.
            binding.executePendingBindings();
        } else {
            binding.header.headerTxt.setText("Add Address");
            // This local variable shadows the field, which stays null in add mode.
            AddressModel model = new AddressModel();
            binding.setModel(model);
            isInAddAddressMode = true;
        }

        // This fills the name and pincode in edit mode; the pincode is filled only when a first
        // name is present too. It runs before the pincode TextWatcher is added further down, so
        // setting the text here does not reset the isValidPinCode flag set above.
        if (model != null) {
            if (model.firstName != null) {
                binding.inputName.setText(model.firstName.trim());
                if (model.postalCode != null && !TextUtils.isEmpty(model.postalCode)) {
                    binding.inputPincode.setText(model.postalCode);
                }
            }
        }
        // initializeViews runs before initializeSpinner, and in edit mode initializeSpinner reads
        // model.addressType to preselect the type.
        initializeViews();
        initializeSpinner();

        // This is the only regions request the activity makes, and it is sent for both flavors.
        // setEmiratesSpinner depends on that, because it appends to the emirate list without
        // clearing it.
        StandardApiReq.getRegionsList(this, this, "AE");

        binding.inputName.requestFocus();
//-----------> mobile no: must start with 0 for UAE, must not start with 0 for India <--------//
        binding.inputMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field again rather than using s; on an empty field the length check
                // below skips everything.
                String st = binding.inputMobile.getText().toString();
                if (st.length() >= 1) {
                    if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {
                        // UAE example: "5" shows the leading-zero error, while "05" clears it.
                        // Only the first character is checked here; the length is checked on save.
                        if (st.length() > 0 && st.startsWith("0")) {
                            binding.inputLayoutMobile.setError(null);
                        } else {
                            binding.inputLayoutMobile.setError(getString(R.string.error_mobile_zero));
                        }
                    } else if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in")) {
                        // India example: typing "0" first empties the field. The resulting change
                        // re-enters this method with an empty string, which the length check
                        // skips, so a leading zero can never stay.
                        if (st.charAt(0) == '0') {
                            binding.inputMobile.setText("");
                        } else {
                            binding.inputLayoutMobile.setError(null);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        binding.inputPincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the pincode needs a new lookup before it counts as valid.
                isValidPinCode = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.inputPincode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A lookup runs only when the field loses focus. An empty field does nothing here
                // and is reported by the save-time validation instead.
                if (!hasFocus) {
                    String s = binding.inputPincode.getText().toString();
                    if (s.length() >= 1) {
                        // Exactly six characters, for example "560001", clears the error and sends
                        // the lookup. The result arrives as a "validatePincode" response.
                        if (s.length() == 6) {
                            binding.inputLayoutPincode.setError(null);
                            binding.inputLayoutPincode.setErrorEnabled(false);
                            binding.inputPincode.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
                            // The progress dialog is shown before the request.
                            // NetworkResultAvailable hides it first thing, whatever the response.
                            ShowHideProgressDialog.showDialog(AddEditAddressActivity.this);
                            StandardApiReq.validatePincode(AddEditAddressActivity.this, AddEditAddressActivity.this, binding.inputPincode.getText().toString().trim());
                        } else {
                            // Any other non-empty length, such as "5600", marks the field red and
                            // sends no request. isValidPinCode is already false from the text
                            // watcher.
                            binding.inputLayoutPincode.setErrorEnabled(true);
                            binding.inputLayoutPincode.setError(getString(R.string.error_pincode_six));
                            binding.inputPincode.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                }
            }
        });
    }

    private void initializeViews() {

        // The state field is never typed into. It is filled only from a successful pincode lookup.
        binding.inputState.setEnabled(false);
        binding.inputState.setFocusable(false);
        binding.inputState.setFocusableInTouchMode(false);

        // India shows the pincode, state and town fields with the +91 prefix. UAE shows the
        // emirate and area block with +971. Any other FLAV value changes nothing, so the layout
        // defaults stand.
        if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in")) {
            binding.inputLayoutPincode.setVisibility(View.VISIBLE);
            binding.inputLayoutState.setVisibility(View.VISIBLE);
            binding.inputLayoutTown.setVisibility(View.VISIBLE);
            binding.emiratesLL.setVisibility(View.GONE);
            binding.inputCountryCode.setText("+91");
        } else if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {
            binding.inputLayoutPincode.setVisibility(View.GONE);
            binding.inputLayoutState.setVisibility(View.GONE);
            binding.inputLayoutTown.setVisibility(View.GONE);
            binding.emiratesLL.setVisibility(View.VISIBLE);
            binding.inputCountryCode.setText("+971");
        }

        // Closing hides the keyboard and finishes without calling setResult, so the caller gets
        // Android's default canceled result. It also logs an analytics event with success false,
        // named by the current mode.
        binding.header.crossImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                View view1 = getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                finish();
                if (isInAddAddressMode) {
                    Map<String,Object> map = new HashMap<>();
                    map.put("success", false);
                    LmsAnalytics.gtmPushEvent(getApplicationContext(), "addAddress", map);
                }else{
                    Map<String,Object> map = new HashMap<>();
                    map.put("success", false);
                    LmsAnalytics.gtmPushEvent(getApplicationContext(), "changeAddress", map);
                }
            }
        });

        // Save does nothing unless every check passes. It then builds a new AddressModel from the
        // field text plus the region, area and type values that listeners stored in the bound
        // model.
        binding.header.saveTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                if (validateFormInOtherWay()) {
                    AddressModel addressModel = new AddressModel();
                    addressModel.billingAddress = false;
                    // Any FLAV other than "in", including null, is sent as "AE".
                    addressModel.countryIso = "in".equals(AppConfig.FLAV) ? "IN" : "AE";
                    String name = binding.inputName.getText().toString().trim();
                    addressModel.firstName = name;
                    addressModel.formattedAddress = "";
                    addressModel.lastName = "";
                    addressModel.line1 = binding.inputBuildingNumber.getText().toString();
                    addressModel.line2 = binding.inputStreetNumber.getText().toString();
                    addressModel.postalCode = binding.inputPincode.getText().toString().trim();
                    String mobile = binding.inputMobile.getText().toString().trim();
                    // UAE validation has already required a leading "0" and exactly 10 characters.
                    // For example, "0501234567" becomes "501234567" and then "%2b971501234567",
                    // where %2b is the percent-encoded plus sign.
                    if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {
                        // only remove first string '0' from mobile
                        mobile = mobile.substring(1);
                        mobile = "%2b971" + mobile;
                    } else if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in")) {
                        // India example: "9876543210" becomes "%2b919876543210". With any other
                        // FLAV the number is sent as typed.
                        mobile = "%2b91" + mobile;
                    }
                    addressModel.phone = mobile;
                    addressModel.cellphone = mobile;
                    addressModel.shippingAddress = true;
                    // On the India form, the town text was filled by the pincode lookup; the UAE
                    // form hides this field.
                    addressModel.town = binding.inputTown.getText().toString();

                    // Region and area come from the bound model. The emirate and area spinner
                    // listeners set them for UAE, and the pincode lookup sets the region for
                    // India.
                    addressModel.regionName = binding.getModel().regionName;
                    addressModel.regionIsoCode = binding.getModel().regionIsoCode;

                    addressModel.areaCode = binding.getModel().areaCode;
                    addressModel.areaName = binding.getModel().areaName;

                    addressModel.landmark = binding.inputLandmark.getText().toString();
                    addressModel.addressType = binding.getModel().addressType;
                    // A new address is sent with an empty id and is not marked default. An edit
                    // keeps the id and default flag of the model passed in the intent, so the
                    // server can match the record.
                    if (isInAddAddressMode) {
                        addressModel.defaultAddress = false;
                        addressModel.id = "";
                        StandardApiReq.addAddress(AddEditAddressActivity.this, AddEditAddressActivity.this, addressModel);
                        ShowHideProgressDialog.showDialog(AddEditAddressActivity.this);
                    } else {
                        addressModel.defaultAddress = binding.getModel().defaultAddress;
                        addressModel.id = binding.getModel().id;
                        StandardApiReq.editAddress(AddEditAddressActivity.this, AddEditAddressActivity.this, addressModel);
                        ShowHideProgressDialog.showDialog(AddEditAddressActivity.this);
                    }

                }

            }
        });
    }

    /**
     * Every field is checked rather than stopping at the first failure, so each invalid field is
     * marked at once. The result is the AND of all checks for the current flavor. Valid fields get
     * a gray underline tint and invalid ones a red tint.
     */
    private boolean validateFormInOtherWay() {

        Boolean isvalid = true;

        // Attaches an EmptyValidationTextWatcher to each of these four fields, giving each one its
        // own layout and error message.
        binding.inputName.addTextChangedListener(new EmptyValidationTextWatcher(binding.inputLayoutName, getString(R.string.name_error)));
        binding.inputBuildingNumber.addTextChangedListener(new EmptyValidationTextWatcher(binding.inputLayoutBuildingNumber, getString(R.string.building_name_error)));
        binding.inputState.addTextChangedListener(new EmptyValidationTextWatcher(binding.inputLayoutState, getString(R.string.error_state)));
        binding.inputTown.addTextChangedListener(new EmptyValidationTextWatcher(binding.inputLayoutTown, getString(R.string.error_city)));

        if (!TextUtils.isEmpty(binding.inputName.getText().toString().trim())) {
            binding.inputLayoutName.setError(null);
            binding.inputName.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.inputLayoutName.setError(getString(R.string.name_error));
            binding.inputName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;
        }

        if (!TextUtils.isEmpty(binding.inputBuildingNumber.getText().toString().trim())) {
            binding.inputLayoutBuildingNumber.setError(null);
            binding.inputBuildingNumber.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.inputLayoutBuildingNumber.setError(getString(R.string.building_name_error));
            isvalid = false;
            binding.inputBuildingNumber.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }


        if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {

            // Position 0 is the "Area" or "Emirate" placeholder, so leaving either unselected
            // blocks saving. Each one gets its own toast.
            if (binding.areaSpinner.getSelectedItemPosition() == 0) {
                Toast.makeText(this, R.string.area_select, Toast.LENGTH_SHORT).show();
                isvalid = false;
            }
            if (binding.emirateSpinner.getSelectedItemPosition() == 0) {
                Toast.makeText(this, R.string.select_region, Toast.LENGTH_SHORT).show();
                isvalid = false;
            }

            // UAE example: "0501234567" passes. "501234567" gets the leading-zero message, and
            // "050123" gets the correct-length message.
            if (!binding.inputMobile.getText().toString().isEmpty() && binding.inputMobile.getText().toString().length() > 0 && binding.inputMobile.getText().toString().startsWith("0")) {
                if (binding.inputMobile.getText().toString().length() == 10) {
                    binding.inputLayoutMobile.setError(null);
                } else {
                    isvalid = false;
                    binding.inputLayoutMobile.setError(getString(R.string.correct_mobile_number));
                }
            } else {
                isvalid = false;
                binding.inputLayoutMobile.setError(getString(R.string.correct_mobile_number_zero));
            }
        }


        if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in")) {
            // A six-character trimmed pincode still fails unless a lookup has confirmed it. An
            // edited but never re-checked pincode therefore blocks saving with the valid-pincode
            // message.
            if (!TextUtils.isEmpty(binding.inputPincode.getText().toString().trim()) && binding.inputPincode.getText().toString().trim().length() == 6) {
                binding.inputLayoutPincode.setError(null);
                binding.inputLayoutPincode.setErrorEnabled(false);
                binding.inputPincode.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
                if (!isValidPinCode) {
                    binding.inputLayoutPincode.setErrorEnabled(true);
                    binding.inputLayoutPincode.setError(getString(R.string.error_valid_pincode));
                    binding.inputPincode.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                    isvalid = false;
                } else {
                    binding.inputLayoutPincode.setError(null);
                    binding.inputLayoutPincode.setErrorEnabled(false);
                    binding.inputPincode.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
                }


            } else if (TextUtils.isEmpty(binding.inputPincode.getText().toString().trim())) {
                binding.inputLayoutPincode.setErrorEnabled(true);
                binding.inputLayoutPincode.setError(getString(R.string.error_valid_pincode));
                binding.inputPincode.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                isvalid = false;
            } else if (binding.inputPincode.getText().toString().trim().length() < 6) {
                isvalid = false;
            }

            if (!TextUtils.isEmpty(binding.inputTown.getText().toString().trim())) {
                binding.inputLayoutTown.setError(null);
                binding.inputTown.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
            } else {
                binding.inputLayoutTown.setError(getString(R.string.error_city));
                binding.inputTown.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                isvalid = false;
            }

            // State text is set only by a successful lookup, so an empty state means no pincode
            // has been confirmed.
            if (!TextUtils.isEmpty(binding.inputState.getText().toString().trim())) {
                binding.inputLayoutState.setError(null);
                binding.inputState.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
            } else {
                binding.inputLayoutState.setError(getString(R.string.error_state));
                binding.inputState.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                isvalid = false;
            }
            // India numbers must be exactly 10 characters. The text watcher already stops a
            // leading zero.
            if (!binding.inputMobile.getText().toString().isEmpty() && binding.inputMobile.getText().toString().length() == 10) {
                binding.inputLayoutMobile.setError(null);
            } else {
                isvalid = false;
                binding.inputLayoutMobile.setError(getString(R.string.correct_mobile_number));
            }
        }
        return isvalid;
    }

    /**
     * Sets up the three spinners, each with a placeholder at position 0. The emirate and area
     * selection listeners are attached later, once server data arrives, in setEmiratesSpinner and
     * setAreaSpinner.
     */
    private void initializeSpinner() {

        //--------------EmiratesSpinner-------------//
        emiratesArray = new ArrayList<>();
        emiratesArray.add(0, "Emirate");

        emiratesAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, emiratesArray);
        emiratesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.emirateSpinner.setAdapter(emiratesAdapter);

        //--------------RegionsSpinner/ Areas-------------//
        regionsArray = new ArrayList<>();
        regionsArray.add(0, "Area");

        regionsAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, regionsArray);
        regionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.areaSpinner.setAdapter(regionsAdapter);


        //--------------addressTypeSpinner-------------//
        addressTypeArray = new ArrayList<>();
        addressTypeArray.add(getString(R.string.address_type_optional));
        addressTypeArray.add("Home");
        addressTypeArray.add("Office");

        addressTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, addressTypeArray);
        addressTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.addressTypeSpinner.setAdapter(addressTypeAdapter);

        // Stores "Home" or "Office" in the bound model, or "" for the optional placeholder; save
        // copies this value into the request.
        binding.addressTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0) {
                    binding.getModel().addressType = addressTypeArray.get(position);
                    binding.getModel().addressType = addressTypeArray.get(position);
                } else {
                    binding.getModel().addressType = "";
                    binding.getModel().addressType = "";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Edit mode preselects the saved type, compared without regard to case. Any other value
        // leaves the placeholder selected. The selection fires the listener above, which writes
        // the type back into the bound model.
        if (!isInAddAddressMode) {
            if (binding.areaSpinner != null && model.addressType != null && !model.addressType.isEmpty()) {
                if (model.addressType.equalsIgnoreCase("Home")) {
                    binding.addressTypeSpinner.setSelection(1, true);
                } else if (model.addressType.equalsIgnoreCase("Office")) {
                    binding.addressTypeSpinner.setSelection(2, true);
                }
            }
        }
    }


    /**
     * Every response lands here, and the progress dialog is hidden before anything else, even for
     * requests that never showed it. Replies are told apart by a case-insensitive match on
     * methodName, and a null reply does nothing else.
     */
    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {

        ShowHideProgressDialog.hideDialog();

        if (lmsReqResp != null) {

            // Countries are parsed into countries_model, and their names and ISO codes are passed
            // on as two lists.
            if (lmsReqResp.methodName.equalsIgnoreCase("DeliveryCountries")) {

                if (lmsReqResp.respJSON != null) {

                    AddEditAddressParser parser;
                    parser = new AddEditAddressParser();
                    countries_model = parser.getCountries(lmsReqResp.respJSON);
                    setCountrySpinner(Countries.countriesName(countries_model), Countries.getCountriesIsocodeArray(countries_model));
                } else {
                    Toast.makeText(this, R.string.oops_something, Toast.LENGTH_LONG).show();
                }

            } else if (lmsReqResp.methodName.equalsIgnoreCase("regions")) {

                // Needs both a body and status 200. The emirate names and ISO codes are passed as
                // two lists that setEmiratesSpinner reads by the same index.
                if (lmsReqResp.respJSON != null && lmsReqResp.respStatusCode == 200) {

                    AddEditAddressParser parser;
                    parser = new AddEditAddressParser();
                    emiratesModel = parser.getRegions(lmsReqResp.respJSON);
                    setEmiratesSpinner(Regions.getRegionsNameArray(emiratesModel), Regions.getRegionsIsoArray(emiratesModel));
                } else {
                    Toast.makeText(this, R.string.oops_something, Toast.LENGTH_LONG).show();
                }

            } else if (lmsReqResp.methodName.equalsIgnoreCase("areas")) {

                // Areas are parsed by ShippingPage, not AddEditAddressParser, and loaded into the
                // area spinner.
                if (lmsReqResp.respJSON != null && lmsReqResp.respStatusCode == 200) {

                    ShippingPage parser;
                    parser = new ShippingPage();
                    regionsModel = parser.getAreasList(lmsReqResp.respJSON);
                    setAreaSpinner(Regions.getRegionsAreaNameArray(regionsModel), Regions.getRegionsAreaIsoArray(regionsModel));
                } else {
                    Toast.makeText(this, R.string.oops_something, Toast.LENGTH_LONG).show();
                }
            }

            /***************  validatePincode  ***************/
            else if (lmsReqResp.methodName.equalsIgnoreCase("validatePincode")) {
                // There are three outcomes. A 200 reply with a "state" object fills state and town
                // and marks the pincode valid. A 200 reply without "state" clears the state and
                // marks it invalid. Any other reply clears both state and town and marks it
                // invalid. Missing "city", "isocode" or "name" values become "" through
                // asText("").
                if (lmsReqResp.respJSON != null && lmsReqResp.respStatusCode == 200) {
                    String city = lmsReqResp.respJSON.path("city").asText("");
                    if (lmsReqResp.respJSON.has("state")) {
                        String isocode = lmsReqResp.respJSON.path("state").path("isocode").asText("");
                        String name = lmsReqResp.respJSON.path("state").path("name").asText("");

                        binding.getModel().regionIsoCode = isocode;
                        binding.getModel().regionName = name;
                        binding.inputState.setEnabled(false);
                        binding.inputState.setFocusable(false);
                        binding.inputState.setFocusableInTouchMode(false);
                        // Setting the town and state text below does not touch the pincode
                        // watcher, so this true value holds until the pincode itself changes.
                        isValidPinCode = true;
                        binding.getModel().town = city;
                        binding.inputTown.setText(binding.getModel().town);
                        binding.inputLayoutTown.setError(null);
                        binding.inputState.setText(binding.getModel().regionName);
                        binding.inputLayoutPincode.setError(null);
                        binding.inputLayoutPincode.setErrorEnabled(false);
                        binding.inputPincode.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        binding.inputState.setEnabled(false);
                        binding.inputState.setFocusable(false);
                        binding.inputState.setFocusableInTouchMode(false);
                        isValidPinCode = false;
                        // The town text is left as it was in this branch; only the state and
                        // region fields are cleared.
                        binding.inputState.setText("");
                        binding.getModel().regionIsoCode = "";
                        binding.getModel().regionName = "";

                        binding.inputLayoutPincode.setErrorEnabled(true);
                        binding.inputLayoutPincode.setError(getString(R.string.pincode_error_shipping));
                        binding.inputPincode.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    isValidPinCode = false;
                    binding.inputState.setText("");
                    binding.inputTown.setText("");
                    binding.getModel().regionIsoCode = "";
                    binding.getModel().regionName = "";
                    binding.getModel().town = "";
                    binding.inputLayoutPincode.setErrorEnabled(true);
                    binding.inputLayoutPincode.setError(getString(R.string.pincode_error_shipping));
                    binding.inputPincode.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                }
            }

            /***************  validatePincode  ***************/
            else if (lmsReqResp.methodName.equalsIgnoreCase("validatePincode")) {
                if (lmsReqResp.respJSON != null && lmsReqResp.respStatusCode == 200) {
                    String city = lmsReqResp.respJSON.path("city").asText("");
                    if (lmsReqResp.respJSON.has("state")) {
                        String isocode = lmsReqResp.respJSON.path("state").path("isocode").asText("");
                        String name = lmsReqResp.respJSON.path("state").path("name").asText("");

                        binding.getModel().regionIsoCode = isocode;
                        binding.getModel().regionName = name;
                    }
                    binding.getModel().town = city;
                    binding.inputTown.setText(binding.getModel().town);
                    binding.inputLayoutTown.setError(null);
                    binding.inputState.setText(binding.getModel().regionName);
                    binding.inputLayoutPincode.setError(null);
                    binding.inputPincode.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
                } else {
                    binding.inputLayoutPincode.setError("Shipping is not available for this Pincode.");
                    binding.inputPincode.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                }
            } else if (lmsReqResp.methodName.equalsIgnoreCase("AddAddresses")) {
                // Adding succeeds only on status 201. The activity then returns RESULT_OK with an
                // empty intent and logs a successful "addAddress" event. On failure it shows the
                // server's ErrorMessage, or a generic toast, and stays open so the user can retry.
                if (lmsReqResp.respStatusCode == 201) {
                    Intent i = new Intent();
                    setResult(Activity.RESULT_OK, i);
                    finish();
                    Map<String,Object> map = new HashMap<>();
                    map.put("success", true);
                    LmsAnalytics.gtmPushEvent(getApplicationContext(), "addAddress", map);
                } else if (lmsReqResp.ErrorMessage != null) {
                    Toast.makeText(this, lmsReqResp.ErrorMessage, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, R.string.oops_something, Toast.LENGTH_LONG).show();
                }
            } else if (lmsReqResp.methodName.equalsIgnoreCase("editAddresses")) {
                // Editing succeeds on status 200 and mirrors the add branch, logging
                // "changeAddress" instead.
                if (lmsReqResp.respStatusCode == 200) {
                    Intent i = new Intent();
                    setResult(Activity.RESULT_OK, i);
                    finish();
                    Map<String,Object> map = new HashMap<>();
                    map.put("success", true);
                    LmsAnalytics.gtmPushEvent(getApplicationContext(), "changeAddress", map);
                } else if (lmsReqResp.ErrorMessage != null) {
                    Toast.makeText(this, lmsReqResp.ErrorMessage, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, R.string.oops_something, Toast.LENGTH_LONG).show();
                }
            }
        }

    }


    /**
     * Replaces the area list with the given names, keeping the placeholder at position 0. The
     * lists are changed directly rather than through the adapter, so notifyDataSetChanged must be
     * called for the spinner to redraw.
     */
    private void setAreaSpinner(final ArrayList<String> regionsNameArray, final ArrayList<String> regionsIsoArray) {

        regionsArray.clear();

        regionsArray.add(0, "Area");
        regionsArray.addAll(regionsNameArray);
        regionsAdapter.notifyDataSetChanged();
        regionsAdapter.setNotifyOnChange(true);
        binding.areaSpinner.setSelection(0, true);

        // Maps position p to index p - 1 of the lists captured for this call. For example,
        // position 3 stores regionsIsoArray[2] and regionsNameArray[2]. The placeholder clears the
        // area.
        binding.areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0) {
                    binding.getModel().areaCode = regionsIsoArray.get(position - 1);
                    binding.getModel().areaName = regionsNameArray.get(position - 1);
                } else {
                    binding.getModel().areaCode = "";
                    binding.getModel().areaName = "";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // In edit mode the saved areaName is selected again by a case-insensitive match, adding 1
        // for the placeholder. The listener then stores the area code from the newly loaded list.
        if (!isInAddAddressMode) {
            for (int i = 0; i < regionsNameArray.size(); i++) {
                if (regionsNameArray.get(i).equalsIgnoreCase(binding.getModel().areaName)) {
                    binding.areaSpinner.setSelection(i + 1, false);
                    break;
                }
            }

        }
    }

    private void setEmiratesSpinner(final ArrayList<String> regionsNameArray, final ArrayList<String> regionsIsoArray) {
        // Appends without clearing. It relies on the single regions request made in onCreate, with
        // the "Emirate" placeholder already at index 0.
        emiratesArray.addAll(regionsNameArray);
        emiratesAdapter.notifyDataSetChanged();
        emiratesAdapter.setNotifyOnChange(true);

        emiratesAdapter.setNotifyOnChange(true);
        binding.emirateSpinner.setSelection(0, true);

        // Choosing an emirate stores its name and ISO code and requests that emirate's areas,
        // which arrive through NetworkResultAvailable and setAreaSpinner. Choosing the placeholder
        // clears the region and cuts the area list back to its placeholder.
        binding.emirateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0) {
                    binding.getModel().regionName = regionsNameArray.get(position - 1);
                    binding.getModel().regionIsoCode = regionsIsoArray.get(position - 1);
                    StandardApiReq.fetchAreasForGDMS(AddEditAddressActivity.this, AddEditAddressActivity.this, binding.getModel().regionIsoCode);
                    ShowHideProgressDialog.showDialog(AddEditAddressActivity.this);
                } else {
                    binding.getModel().regionName = "";
                    binding.getModel().regionIsoCode = "";
                    regionsArray.clear();
                    regionsArray.add(0, "Area");
                    regionsAdapter.notifyDataSetChanged();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // In edit mode, selecting the saved emirate fires the listener above. That requests the
        // emirate's areas, and setAreaSpinner then restores the saved area, so the whole chain
        // follows from this one selection.
        if (!isInAddAddressMode) {
            for (int i = 0; i < regionsNameArray.size(); i++) {
                if (regionsNameArray.get(i).equalsIgnoreCase(binding.getModel().regionName)) {
                    binding.emirateSpinner.setSelection(i + 1, false);
                    break;
                }
            }
        }
    }


    private void setCountrySpinner(final ArrayList<String> countriesArray, final ArrayList<String> countriesIsoArray) {
    }


    /**
     * Uses the given activity's focused view but this activity's input method service. It does
     * nothing when the activity is null or nothing has focus.
     */
    public void hideSoftKeyboard(Activity activity) {

        if (activity != null && activity.getCurrentFocus() != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Walks the view tree recursively. Each view that is not an EditText gets a touch listener
     * that hides the keyboard, and returning false lets the touch go on to the view's normal
     * handling.
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(AddEditAddressActivity.this);
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }


}
