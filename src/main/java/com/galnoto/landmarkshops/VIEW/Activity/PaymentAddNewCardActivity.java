/*
 * Collects a payment card and a billing address, checks them, and submits them, or only collects a
 * billing address and returns it to the caller. A non-empty SHOWBILLING extra selects the
 * address-only mode, whose save returns the address as JSON in the result intent. Otherwise the
 * save sends the card either through StandardApiReq.addCard or through a self-submitting HTML form
 * in a hidden WebView, whose last page JsBridge reads to set the result. Every network reply
 * reaches NetworkResultAvailable and is routed by methodName. Spinner listeners and the save
 * handler share isaddressempty, isValid, the region and country fields, and cardType.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Model.Countries;
import com.galnoto.landmarkshops.API.Service.Model.Regions;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AddEditAddressParser;
import com.galnoto.landmarkshops.API.Service.Parsers.AddressListParser;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Adapter.AddressSpinnerAdapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.databinding.PaymentAddNewCardBinding;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NetworkRequestCallback so that every StandardApiReq call that passes this activity as
 * the callback delivers its reply to NetworkResultAvailable.
 */
public class PaymentAddNewCardActivity extends AppCompatActivity implements NetworkRequestCallback {

    /**
     * Generated binding for the payment_add_new_card layout; every view in this class is reached
     * through it.
     */
    PaymentAddNewCardBinding mBinding;
    /**
     * Id of the saved address last picked in addressSpinner. It stays null until a pick happens,
     * so the "id" sent with a new-address card can be null.
     */
    String mAddressID;

    /**
     * Backing list of countrySpinner; index 0 holds the placeholder, so list positions are one
     * ahead of the country data.
     */
    private ArrayList countryArray;
    /**
     * Backing list shared by stateSpinner and stateInSpinner through stateAdapter; index 0 is a
     * placeholder, so listeners read data at position - 1.
     */
    private ArrayList stateArray;
    private ArrayAdapter<String> dataAdapter;
    private ArrayAdapter<String> stateAdapter;

    private ArrayList<AddressModel> lstAddress;
    private AddressSpinnerAdapter adapter;
    /**
     * Set only by the country and state spinner listeners; regionName and countryName also go into
     * the address string returned in address-only mode.
     */
    private String countryIso, regionName, countryName, addressID;
    /**
     * Reset to true on each save tap and cleared by any failed check; sendAddCard does nothing
     * while it is false.
     */
    private boolean isValid = true;
    private HashMap<String, String> cardDetails;
    private AddressModel mAddress = new AddressModel();
    /**
     * True while the new-address form is in use. It then makes the save validate the address
     * fields and makes sendAddCard attach the typed address.
     */
    private boolean isaddressempty = false;
    private boolean iscalladdcard = true;
    private ArrayList<Countries> countries_model = new ArrayList<Countries>();
    private ArrayList<Regions> regions_model = new ArrayList<Regions>();
    private String regionIsoCode = null;
    /**
     * Brand picked from the first digit of the card number: "VISA", "MASTERCARD", or empty when
     * neither matches. An empty value blocks the save.
     */
    private String cardType = "";
    private ArrayList<String> lstyear;
    private ArrayList<String> lstmonth;
    /**
     * Stays null until a real year (not the placeholder) is picked; the expiry check needs both
     * this and selectedmonth to be non-null.
     */
    String selectedyear = null;
    /**
     * Only tested for null by the save check; the expiry comparison uses mMonth and the sent
     * expiry uses the month spinner's item.
     */
    String selectedmonth;
    /**
     * Position picked in the month spinner. Because the placeholder sits at 0, position equals
     * month number, for example 3 for "03".
     */
    private int mMonth = 0;
    /**
     * Non-empty value from the SHOWBILLING extra switches the whole screen into address-only mode.
     */
    String showBilling = null;
    private ArrayAdapter<String> monthAdapter;
    private ArrayAdapter<String> yearAdapter;
    private ArrayAdapter<String> aTypeAdapter;
    private ArrayList<String> atype;
    private ApplicationPreferences preferences;
    /**
     * Set only when the starting intent carries pageValue. Non-null marks the account flow: option
     * "account", the account base URL, and no cartId.
     */
    private Bundle extras;
    /**
     * Card kind sent as customer_card_type: "CRDC" for credit, "DBCRD" for debit, empty when none
     * is chosen. Empty blocks the save in the "in" flavour.
     */
    String dcccoption = "";
    /**
     * Set by onPageStarted when the loaded URL is one of the add-payment result pages.
     * onPageFinished reads it to decide whether to hand the markup to JsBridge.
     */
    boolean ccAvenueAddPaymentCalled = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Inflates the layout and keeps the binding. Every later view lookup goes through
        // mBinding, so this must come before any listener setup.
        mBinding = DataBindingUtil.setContentView(this, R.layout.payment_add_new_card);
        super.onCreate(savedInstanceState);

        // Local variable that shadows the field; the field is assigned only in the pageValue
        // branch further down.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            showBilling = extras.getString("SHOWBILLING");
        }

        // Countries are requested in both modes. The "AllCountries" reply fills the country
        // spinner through setCountrySpinner.
        StandardApiReq.getAllCountryList(this, this);

        // Address-only mode: card fields, saved-address chooser, landmark and address type are
        // hidden, and isaddressempty is forced true so the save validates the typed address.
        if(showBilling != null && showBilling.length()>0){
            mBinding.header.headerTxt.setText("Add billing address");
            isaddressempty = true;
            mBinding.lnrCardDetails.setVisibility(View.GONE);
            mBinding.lnrChooseBillingAddress.setVisibility(View.GONE);
            mBinding.inputLayoutLandmark.setVisibility(View.GONE);
            mBinding.addressTypeSpinner.setVisibility(View.GONE);
            mBinding.showSavedAddress.setVisibility(View.GONE);
            mBinding.rltType.setVisibility(View.GONE);
        }else{
            // Card mode: both address panels start hidden. The "addresses" reply then shows either
            // the saved-address chooser or the new-address form.
            mBinding.header.headerTxt.setText("Add a new card");
            mBinding.lnrCardDetails.setVisibility(View.VISIBLE);

            //Check for saved address
            mBinding.lnrChooseBillingAddress.setVisibility(View.GONE);
            mBinding.inputLayoutLandmark.setVisibility(View.VISIBLE);
            mBinding.addressTypeSpinner.setVisibility(View.VISIBLE);
            mBinding.showSavedAddress.setVisibility(View.GONE);

            mBinding.lnrAddBillingAddress.setVisibility(View.GONE);
            mBinding.rltType.setVisibility(View.VISIBLE);

            StandardApiReq.getBillingShipingAddressList(this, this);
        }

        // Created after the requests above have been started; the "addresses" handler still checks
        // it for null before filling it.
        lstAddress = new ArrayList<>();
        preferences = new ApplicationPreferences(this);
        setupHeader();
        // Creates the adapters that setCountrySpinner and setRegionsSpinner later refill.
        initializeSpinner();

        // The close icon hides the keyboard first so it does not stay on screen after the activity
        // finishes.
        mBinding.header.crossImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                finish();
            }
        });

        // These two buttons switch between typing a new billing address and choosing a saved one.
        mBinding.addNewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAddAddress();
            }
        });

        mBinding.showSavedAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSavedAddress();
            }
        });

        // Position maps straight into lstAddress because the address adapter has no placeholder
        // row. The empty check skips the case where the list has not been filled yet.
        mBinding.addressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!lstAddress.isEmpty()) {
                    mAddressID = lstAddress.get(i).id;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Watches the card number to pick the brand icon and cardType, and clears the field's
        // error on each edit.
        mBinding.cardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The brand is recomputed only when the edit starts at the first character. Typing
                // "4" gives VISA, "5" gives MASTERCARD, any other first digit clears both; edits
                // to later digits leave cardType as it was.
                if(i == 0) {
                    if (charSequence.toString().startsWith("5")) {
                        mBinding.cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.master, 0);
                        cardType = "MASTERCARD";
                    } else if (charSequence.toString().startsWith("4")) {
                        mBinding.cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.visa_payment, 0);
                        cardType = "VISA";
                    } else {
                        mBinding.cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        cardType = "";
                    }
                }
                mBinding.cardNumberLayout.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // With pageValue present, payment settings are fetched. The "payinfo" reply stores them
        // through savePaymentInfo, and addCardforIndia later reads them from preferences.
        if(extras!= null && extras.getString("pageValue")!=null){
            this.extras = extras;
            StandardApiReq.getPaymentInfo(this, this, extras.getString("pageValue"));
        }

        // In the "in" flavour the credit/debit choice and the India address layout are shown, and
        // regions are fetched for "IN" at once because no country spinner is used there.
        if(AppConfig.FLAV != null && AppConfig.FLAV.equals("in")){
            mBinding.creditDebitOptionLayout.setVisibility(View.VISIBLE);
            mBinding.lnrIndia.setVisibility(View.VISIBLE);
            StandardApiReq.getRegionsList(this,this, "IN");

            // Pre-checks the credit or debit option named by the cardOption extra and sets
            // dcccoption to match.
            if(extras != null && extras.getString("cardOption")!=null){
                String option = extras.getString("cardOption");
                if(option.equals("creditCard")){
                    mBinding.creditCardOption.setChecked(true);
                    dcccoption = "CRDC";
                }
                if(option.equals("debitCard")){
                    mBinding.debitCardOption.setChecked(true);
                    dcccoption = "DBCRD";
                }
            }

            // The two checkboxes act as a pair: checking one unchecks the other and sets
            // dcccoption. Unchecking does not clear dcccoption.
            mBinding.creditCardOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        mBinding.debitCardOption.setChecked(false);
                        dcccoption = "CRDC";
                    }
                }
            });

            mBinding.debitCardOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        mBinding.creditCardOption.setChecked(false);
                        dcccoption = "DBCRD";
                    }
                }
            });
        }else{
            //uae

            mBinding.lnrUae.setVisibility(View.VISIBLE);
        }

        // These watchers clear the field's error as soon as the user edits it again.
        mBinding.editCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.inputLayoutCvv.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.inputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.inputLayoutName.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.inputBuildingNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.inputLayoutBuildingNumber.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the new-address form with a link back to saved addresses. Setting isaddressempty makes
     * the save validate and send the typed address.
     */
    private void handleAddAddress() {
        mBinding.lnrAddBillingAddress.setVisibility(View.VISIBLE);
        mBinding.lnrChooseBillingAddress.setVisibility(View.GONE);
        mBinding.showSavedAddress.setVisibility(View.VISIBLE);
        isaddressempty = true;
    }

    /**
     * Shows the saved-address chooser again. Clearing isaddressempty makes the save skip address
     * checks and send only the chosen address id.
     */
    private void handleSavedAddress() {
        mBinding.lnrAddBillingAddress.setVisibility(View.GONE);
        mBinding.lnrChooseBillingAddress.setVisibility(View.VISIBLE);
        mBinding.showSavedAddress.setVisibility(View.GONE);
        isaddressempty = false;
    }

    /**
     * On an OK result for request code 110, the saved addresses are fetched again, and the
     * "addresses" reply rebuilds the chooser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            StandardApiReq.getAddressList(this, this);
        }
    }

    /**
     * Save handler. It runs the address checks, then either returns the address (address-only
     * mode) or runs the card checks and calls sendAddCard. Each failed check shows its error and
     * clears isValid, so all problems are reported in one tap.
     */
    private void setupHeader(){
        mBinding.header.saveTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isValid = true;
                hideKeyboard();

                // Address fields are checked only when the new-address form is in use; a chosen
                // saved address needs no checks.
                if (isaddressempty) {
                    if(AppConfig.FLAV != null && AppConfig.FLAV.equals("in")){
                        // Both parts test the same thing: the field must be non-empty.
                        if (!mBinding.inputFullName.getText().toString().isEmpty() && mBinding.inputFullName.getText().toString().length() > 0) {
                            mBinding.inputLayoutFullName.setError(null);
                        } else {
                            mBinding.inputLayoutFullName.setError("Enter the name.");
                            isValid = false;
                        }

                        if (!mBinding.inputAddressLineOne.getText().toString().isEmpty() && mBinding.inputAddressLineOne.getText().toString().length() > 0) {
                            mBinding.inputLayoutAddressLineOne.setError(null);
                        } else {
                            mBinding.inputLayoutAddressLineOne.setError("Enter building name or number");
                            isValid = false;
                        }

                        if(!mBinding.inputCity.getText().toString().isEmpty() && mBinding.inputCity.getText().toString().length()>0) {
                            mBinding.inputLayoutCity.setError(null);
                        } else {
                            mBinding.inputLayoutCity.setError(getString(R.string.error_city));
                            isValid = false;
                        }

                        // A state spinner still showing the item "State" counts as no state
                        // chosen.
                        if(mBinding.stateInSpinner.getSelectedItem().toString().equals("State")){
                            Toast.makeText(PaymentAddNewCardActivity.this, "Select valid State.", Toast.LENGTH_SHORT).show();
                            isValid = false;
                        }

                    }else{
                        if (!mBinding.inputBuildingNumber.getText().toString().isEmpty() && mBinding.inputBuildingNumber.getText().toString().length() > 0) {
                            mBinding.inputLayoutBuildingNumber.setError(null);
                        } else {
                            mBinding.inputLayoutBuildingNumber.setError("Enter building name or number");
                            isValid = false;
                        }
                        // In the non-"in" flavour both country and state must be chosen, because
                        // formAddressObject reads countryIso and regionIsoCode from those
                        // spinners.
                        if(mBinding.countrySpinner.getSelectedItem().toString().equals("Country")){
                            Toast.makeText(PaymentAddNewCardActivity.this, "Select valid country.", Toast.LENGTH_SHORT).show();
                            isValid = false;
                        }

                        if(mBinding.stateSpinner.getSelectedItem().toString().equals("State")){
                            Toast.makeText(PaymentAddNewCardActivity.this, "Select valid State.", Toast.LENGTH_SHORT).show();
                            isValid = false;
                        }
                    }
                }

                // Address-only mode: on valid input the typed address goes back to the caller in
                // the result intent, and no card is sent.
                if(showBilling != null && showBilling.length()>0){
                    if(isValid) {
                        JSONObject addressObject = formAddressObject();
                        try{
                            Intent resultIntent = getIntent();

                            // Builds a readable address line; the street part is left out when
                            // empty. For example, building "12", street "Main St", region "R",
                            // country "C" give "12, Main St, R, C".
                            if(mBinding.inputStreetNumber.getText().toString() != null && mBinding.inputStreetNumber.getText().toString().length()>0){
                                String st = mBinding.inputBuildingNumber.getText().toString() + ", "+ mBinding.inputStreetNumber.getText().toString() + ", "+regionName+ ", "+countryName;
                                resultIntent.putExtra("addressString",st);
                            }else {
                                String st = mBinding.inputBuildingNumber.getText().toString() + ", "+ regionName + ", "+ countryName;
                                resultIntent.putExtra("addressString",st);
                            }

                            // An empty address object counts as failure and returns
                            // RESULT_CANCELED; otherwise the JSON text goes back under
                            // ADDRESSOBJECT with RESULT_OK.
                            if(addressObject!= null && addressObject.length()>0) {
                                resultIntent.putExtra("ADDRESSOBJECT", addressObject.toString());
                                setResult(Activity.RESULT_OK,resultIntent);
                            }else{
                                setResult(Activity.RESULT_CANCELED,resultIntent);
                            }

                            finish();

                        }catch (Exception e){
                        }

                    }
                }else {

                    // The card number must be exactly 16 characters and pass Check. A 15- or
                    // 17-digit number gets the same "Enter valid card number." error as one that
                    // fails the checksum.
                    if (mBinding.cardNumber.getText().toString().isEmpty()) {
                        mBinding.cardNumberLayout.setError("Enter card number.");
                        isValid = false;
                    } else {
                        if (mBinding.cardNumber.getText().toString().length() == 16) {
                            boolean isCardValid = Check(mBinding.cardNumber.getText().toString());
                            if (isCardValid)
                                mBinding.cardNumberLayout.setError(null);
                            else {
                                mBinding.cardNumberLayout.setError("Enter valid card number.");
                                isValid = false;
                            }
                        } else {
                            mBinding.cardNumberLayout.setError("Enter valid card number.");
                            isValid = false;
                        }
                    }

                    // Only numbers starting with 4 or 5 get a cardType, so any other brand is
                    // refused here even if its checksum passes.
                    if(cardType.isEmpty()){
                        isValid = false;
                        Toast.makeText(PaymentAddNewCardActivity.this, "Please provide master or visa card.", Toast.LENGTH_SHORT).show();
                    }

                    if (!mBinding.inputName.getText().toString().isEmpty() && mBinding.inputName.getText().toString().length() > 0) {
                        mBinding.inputLayoutName.setError(null);
                    } else {
                        mBinding.inputLayoutName.setError("Enter the name on card.");
                        isValid = false;
                    }

                    // Spinner placeholders "Year" and "Month" count as no choice made.
                    if(mBinding.yearSpinner.getSelectedItem().toString().equals("Year")){
                        Toast.makeText(PaymentAddNewCardActivity.this, "Select valid year.", Toast.LENGTH_SHORT).show();
                        isValid = false;
                    }

                    if(mBinding.monthSpinner.getSelectedItem().toString().equals("Month")){
                        Toast.makeText(PaymentAddNewCardActivity.this, "Select valid month.", Toast.LENGTH_SHORT).show();
                        isValid = false;
                    }

                    // Calendar.MONTH counts from 0, so month + 1 is the current month number. For
                    // example, with the current month at index 2 (March), picking month 02 in the
                    // current year gives 2 < 3, so the date is refused as expired.
                    if(selectedmonth != null && selectedyear!= null){
                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH);

                        if(selectedyear.contains(String.valueOf(year)) && mMonth<(month+1)){
                            Toast.makeText(PaymentAddNewCardActivity.this, "Select valid expiry date.", Toast.LENGTH_SHORT).show();
                            isValid = false;
                        }

                    }else{
                        isValid = false;
                    }

                    // The CVV must be exactly three characters; four-digit codes are refused.
                    if (!mBinding.editCvv.getText().toString().isEmpty() && mBinding.editCvv.getText().toString().length() == 3) {
                        mBinding.inputLayoutCvv.setError(null);
                    } else {
                        mBinding.inputLayoutCvv.setError("Enter the cvv");
                        isValid = false;
                    }

                    // In the "in" flavour a card kind (credit or debit) must be chosen, because
                    // the form posts it as customer_card_type.
                    if(AppConfig.FLAV != null && AppConfig.FLAV.equals("in") && dcccoption != null && dcccoption.isEmpty()){
                        Toast.makeText(PaymentAddNewCardActivity.this, "Please select card option.", Toast.LENGTH_SHORT).show();
                        isValid = false;
                    }

                    // Called even after failed checks; sendAddCard checks isValid itself and does
                    // nothing when it is false.
                    sendAddCard();
                }
            }
        });
    }

    /**
     * Builds the card map and sends it: through StandardApiReq.addCard in the "uae" flavour, or
     * through addCardforIndia otherwise. The two branches differ only in whether the typed address
     * is attached as addressobject.
     */
    public void sendAddCard(){
        if(isValid) {
            if (isaddressempty) {
                cardDetails = new HashMap<String, String>();
                cardDetails.put("cardnumber", mBinding.cardNumber.getText().toString());
                cardDetails.put("cvv", mBinding.editCvv.getText().toString());
                if(AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {
                    // In the "uae" flavour the expiry is the month plus the last two year digits,
                    // for example "07" and "2030" give "0730". Otherwise it is "07/2030".
                    cardDetails.put("expiry", mBinding.monthSpinner.getSelectedItem().toString() + mBinding.yearSpinner.getSelectedItem().toString().substring(mBinding.yearSpinner.getSelectedItem().toString().length() - 2));
                }else{
                    cardDetails.put("expiry", mBinding.monthSpinner.getSelectedItem().toString() + "/" + mBinding.yearSpinner.getSelectedItem().toString());
                }
                String cn = mBinding.inputName.getText().toString();
                cardDetails.put("name", cn);
                // Holds the saved-address id, or null when no saved address was picked.
                cardDetails.put("id", mAddressID);

                // A non-null extras field marks the account flow, so "account" is sent; without it
                // the card is added during checkout.
                if(extras != null){
                    cardDetails.put("option", "account");
                }else {
                    cardDetails.put("option", "checkout");
                }

                JSONObject addressObject = formAddressObject();

                cardDetails.put("addressobject",addressObject.toString());

                // The progress dialog shown here is hidden by the "addCard" branch of
                // NetworkResultAvailable.
                if(AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {
                    ShowHideProgressDialog.showDialog(this);
                    StandardApiReq.addCard(this, this, cardDetails);
                }else{
                    addCardforIndia(cardDetails);

                }
            } else {
                cardDetails = new HashMap<String, String>();
                cardDetails.put("cardnumber", mBinding.cardNumber.getText().toString());
                cardDetails.put("cvv", mBinding.editCvv.getText().toString());
                if(AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {
                    cardDetails.put("expiry", mBinding.monthSpinner.getSelectedItem().toString() + mBinding.yearSpinner.getSelectedItem().toString().substring(mBinding.yearSpinner.getSelectedItem().toString().length() - 2));
                }else{
                    cardDetails.put("expiry", mBinding.monthSpinner.getSelectedItem().toString() + "/" + mBinding.yearSpinner.getSelectedItem().toString());
                }
                String cn = mBinding.inputName.getText().toString();
                cardDetails.put("name", cn);
                cardDetails.put("id", mAddressID);

                if(extras != null){
                    cardDetails.put("option", "account");
                }else {
                    cardDetails.put("option", "checkout");
                }

                if(AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {
                    ShowHideProgressDialog.showDialog(this);
                    StandardApiReq.addCard(this, this, cardDetails);
                }else{
                    addCardforIndia(cardDetails);
                }
            }
        }
    }

    /**
     * The toolbar home button closes the screen; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;

    }


    //Initialize spinner
    private void initializeSpinner() {
        //Setting up country spinner
        countryArray = new ArrayList();
        // Each spinner list starts with a placeholder at index 0. Validation compares against that
        // placeholder, and listeners subtract one to index real data.
        countryArray.add(0, getString(R.string.country));
        dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_text, countryArray);
        mBinding.countrySpinner.setAdapter(dataAdapter);

        //Setting up state spinner
        stateArray = new ArrayList();
        stateArray.add(0, getString(R.string.state));
        stateAdapter = new ArrayAdapter<>(this, R.layout.spinner_text, stateArray);
        mBinding.stateSpinner.setAdapter(stateAdapter);
        // Both state spinners share one adapter and list, so a region reply refills whichever one
        // is visible.
        mBinding.stateInSpinner.setAdapter(stateAdapter);


        // Year adapter
        lstyear = new ArrayList<String>();
        lstyear.add(0, getString(R.string.year));

        // Year choices are the current year plus the next nine, so current year Y gives Y through
        // Y+9 after the placeholder.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);

        if(year != 0) {
            for (int i = 0; i < 10; i++) {
                if(i == 0){
                    lstyear.add(String.valueOf(year));
                }else {
                    ++year;
                    lstyear.add(String.valueOf(year));
                }
            }
        }
        yearAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, lstyear);
        mBinding.yearSpinner.setAdapter(yearAdapter);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //address type adapter
        String[] mTestArray = getResources().getStringArray(R.array.addresstype);

        aTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, mTestArray);
        mBinding.addressTypeSpinner.setAdapter(aTypeAdapter);
        aTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        //Month Adapter
        lstmonth = new ArrayList<String>();
        // Months are added as two-digit strings "01" to "12", so the expiry strings built in
        // sendAddCard always have a two-digit month.
        lstmonth.add(0, getString(R.string.month));
        for (int i = 1; i <= 12; i++) {
            if (i >= 10) {
                lstmonth.add(String.valueOf(i));
            } else {
                lstmonth.add("0" + String.valueOf(i));

            }
        }
        monthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, lstmonth);
        mBinding.monthSpinner.setAdapter(monthAdapter);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Picking the placeholder leaves selectedyear at its previous value.
        mBinding.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    selectedyear = lstyear.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Drops the current year from the year list when the picked month is already past, and
        // puts it back at position 1 otherwise. For example, with the current month at index 5
        // (June), picking "03" gives 3 < 6 and removes the current year; picking "08" restores it.
        mBinding.monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    selectedmonth = lstmonth.get(i - 1);

                    mMonth = i;
                    Calendar c = Calendar.getInstance();
                    int month = c.get(Calendar.MONTH);
                    String currentYear = String.valueOf(c.get(Calendar.YEAR));
                    if (mMonth < (month + 1)) {

                        if (lstyear.get(1).equals(currentYear)) {
                            lstyear.remove(1);
                        }
                    } else {
                        if (!lstyear.get(1).equals(currentYear)) {
                            lstyear.add(1, currentYear);
                        }

                    }
                    // Redraws the year spinner after the list at index 1 has changed.
                    yearAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Hides the keyboard when either date spinner is touched. Returning false lets the spinner
        // still open its dropdown.
        mBinding.monthSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                System.out.println("spinner onclicked");
                View view1 = getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(PaymentAddNewCardActivity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                return false;
            }
        });

        mBinding.yearSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                System.out.println("spinner onclicked");
                View view1 = getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(PaymentAddNewCardActivity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    /**
     * Routes each reply by methodName: saved addresses, countries, regions, the card-add result,
     * address creation, and payment settings. Replies for other names are ignored.
     */
    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        if (lmsReqResp != null) {

            if (lmsReqResp.methodName.equals("addresses")) {
                if (lmsReqResp.respJSON != null) {
                    // A reply of "{}" means there are no saved addresses, so the new-address form
                    // is shown and its fields are validated on save.
                    if (lmsReqResp.respJSON.toString().equalsIgnoreCase("{}")) {
                        mBinding.lnrAddBillingAddress.setVisibility(View.VISIBLE);
                        mBinding.lnrChooseBillingAddress.setVisibility(View.GONE);
                        mBinding.showSavedAddress.setVisibility(View.GONE);
                        isaddressempty = true;
                    } else {
                        // Replaces the saved addresses with the parsed list, shows the chooser,
                        // and offers the link to type a new address instead.
                        AddressListParser objectMapper = new AddressListParser();
                        if (lstAddress != null) {
                            lstAddress.clear();
                            lstAddress.addAll(objectMapper.readValue(lmsReqResp.respJSON));
                            adapter = new AddressSpinnerAdapter(PaymentAddNewCardActivity.this, lstAddress);
                            mBinding.addressSpinner.setAdapter(adapter);
                            mBinding.lnrAddBillingAddress.setVisibility(View.GONE);
                            mBinding.lnrChooseBillingAddress.setVisibility(View.VISIBLE);
                            isaddressempty = false;
                            mBinding.showSavedAddress.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mBinding.lnrAddBillingAddress.setVisibility(View.VISIBLE);
                    mBinding.lnrChooseBillingAddress.setVisibility(View.GONE);
                    mBinding.showSavedAddress.setVisibility(View.GONE);
                    isaddressempty = true;
                }
            } else if (lmsReqResp.methodName.equalsIgnoreCase("AllCountries")) {
                if (lmsReqResp.respJSON != null) {
                    AddEditAddressParser parser1 = new AddEditAddressParser();
                    countries_model = parser1.getCountries(lmsReqResp.respJSON);
                    setCountrySpinner(Countries.countriesName(countries_model), Countries.getCountriesIsocodeArray(countries_model));
                }
            } else if (lmsReqResp.methodName.equalsIgnoreCase("regions")) {
                if (lmsReqResp.respJSON != null) {
                    AddEditAddressParser parser1 = new AddEditAddressParser();
                    regions_model = parser1.getRegions(lmsReqResp.respJSON);
                    setRegionsSpinner(Regions.getRegionsNameArray(regions_model), Regions.getRegionsIsoArray(regions_model));
                }
            } else if (lmsReqResp.methodName.equalsIgnoreCase("addCard")) {
                // Status 200 closes the screen with RESULT_OK. Any other status shows the server
                // message, or a fixed text for invalid payment info, or "Server error" when there
                // is no message. Each path hides the progress dialog.
                if (lmsReqResp.respStatusCode != null && lmsReqResp.respStatusCode == 200) {
                    ShowHideProgressDialog.hideDialog();
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } else if (lmsReqResp.ErrorMessage != null) {

                    if(lmsReqResp.ErrorMessage.contains("invalid.payment.info")){
                        Toast.makeText(PaymentAddNewCardActivity.this, "Invalid card details", Toast.LENGTH_SHORT).show();
                        ShowHideProgressDialog.hideDialog();
                    }else {
                        Toast.makeText(PaymentAddNewCardActivity.this, lmsReqResp.ErrorMessage, Toast.LENGTH_SHORT).show();
                        ShowHideProgressDialog.hideDialog();
                    }
                } else {
                    Toast.makeText(PaymentAddNewCardActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                    ShowHideProgressDialog.hideDialog();
                }
            } else if (lmsReqResp.methodName.equalsIgnoreCase("AddAddresses")) {
                // A created (201) address triggers a new fetch of the saved-address list.
                if (lmsReqResp.respStatusCode == 201) {
                    StandardApiReq.getAddressList(this, this);
                } else if (lmsReqResp.ErrorMessage != null) {
                    Toast toast = Toast.makeText(PaymentAddNewCardActivity.this, lmsReqResp.ErrorMessage, Toast.LENGTH_LONG);
                    toast.show();
                }
            }else if(lmsReqResp.methodName.equals("payinfo")){
                // Stores the payment settings that addCardforIndia later puts into the form.
                if(lmsReqResp.respJSON != null){
                    savePaymentInfo(lmsReqResp.respJSON);
                }
            }
        }
    }

    /**
     * Rebuilds the state list as placeholder plus region names and sets listeners on both state
     * spinners. Position 0 clears regionName and regionIsoCode; other positions read both arrays
     * at position - 1, so the two arrays must be index-aligned.
     */
    private void setRegionsSpinner(final ArrayList<String> regionsNameArray, final ArrayList<String> regionsIsoArray) {
        stateArray.clear();
        stateArray.add(getString(R.string.state));
        stateArray.addAll(regionsNameArray);
        stateAdapter.notifyDataSetChanged();
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    regionName = regionsNameArray.get(i - 1);
                    regionIsoCode = regionsIsoArray.get(i - 1);
                }else{
                    regionName = null;
                    regionIsoCode = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mBinding.stateInSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    regionName = regionsNameArray.get(i - 1);
                    regionIsoCode = regionsIsoArray.get(i - 1);
                }else{
                    regionName = null;
                    regionIsoCode = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Appends country names after the placeholder without clearing the list first. The listener
     * indexes countries_model at position - 1, so the names passed in must keep that list's order.
     */
    private void setCountrySpinner(ArrayList<String> countriesArray, ArrayList<String> countriesIsoArray) {
        countryArray.addAll(countriesArray);
        dataAdapter.notifyDataSetChanged();
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // Choosing a country stores its ISO code and name and requests its regions;
                    // the "regions" reply then refills the state list.
                    countryIso = countries_model.get(i - 1).isocode;
                    countryName = countries_model.get(i - 1).name;
                    StandardApiReq.getRegionsList(PaymentAddNewCardActivity.this, PaymentAddNewCardActivity.this, countries_model.get(i - 1).isocode);
                }else{
                    // Choosing the placeholder resets the state list to a single placeholder taken
                    // from the area string.
                    stateArray.clear();
                    stateArray.add(getString(R.string.area));
                    stateAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Hides the soft keyboard for the focused view; does nothing when nothing has focus or the
     * view has no window token.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Luhn checksum. Working from the right, every second digit is doubled, and a doubled digit
     * over 9 becomes its last digit plus one. For example, 4111111111111111 sums to 30, which is
     * valid. A non-digit character throws NumberFormatException.
     */
    public static boolean Check(String ccNumber)
    {
        int sum = 0;
        boolean alternate = false;
        for (int i = ccNumber.length() - 1; i >= 0; i--)
        {
            int n = Integer.parseInt(ccNumber.substring(i, i + 1));
            if (alternate)
            {
                n *= 2;
                if (n > 9)
                {
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        return (sum % 10 == 0);
    }

    /**
     * Saves each payment setting under a key taken from string resources. Jackson's
     * path(...).asText() gives "" for a missing field. phNumber is written only when present, so
     * an earlier stored number otherwise remains.
     */
    public void savePaymentInfo(JsonNode jsonNode){
        preferences.saveDataString(getString(R.string.acceptUrl), jsonNode.path("acceptUrl").asText());
        preferences.saveDataString(getString(R.string.actionUrl), jsonNode.path("actionUrl").asText());
        preferences.saveDataString(getString(R.string.customerId), jsonNode.path("customerId").asText());
        preferences.saveDataString(getString(R.string.exceptionUrl), jsonNode.path("exceptionUrl").asText());
        preferences.saveDataString(getString(R.string.pspid), jsonNode.path("pspid").asText());
        preferences.saveDataString(getString(R.string.shaSign), jsonNode.path("shaSign").asText());
        if(jsonNode.has("phNumber")){
            preferences.saveDataString(getString(R.string.phNumber), jsonNode.path("phNumber").asText());
        }
        preferences.saveDataString(getString(R.string.subscriptionRequestToken), jsonNode.path("subscriptionRequestToken").asText());
    }

    /**
     * Hides the keyboard for the given activity's focused view, and does nothing when there is
     * none.
     */
    public void hideSoftKeyboard(Activity activity) {
        if(activity != null && activity.getCurrentFocus() != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Walks the view tree recursively and gives every view that is not an EditText a touch
     * listener that hides the keyboard. Returning false lets the touch still reach the view.
     */
    public void setupUI(View view){
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    hideSoftKeyboard(PaymentAddNewCardActivity.this);
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }


    /**
     * Builds merchant_param3 (session and cart data) and merchant_param1 (Base64 JSON with the
     * address, CVV, name and save flag). It places these with the card data into hidden fields of
     * an HTML form that submits itself to the stored actionUrl. The form loads in a hidden
     * WebView, and the progress dialog stays up until the result page is read.
     */
    public void addCardforIndia(HashMap<String,String> details){

        JSONObject merchantparam3 = new JSONObject();
        JSONObject main_obj = new JSONObject();

        try {
            merchantparam3.put("accessToken", preferences.getDataString(getString(R.string.useraccesstoken)));
            merchantparam3.put("userId", preferences.getDataString(getString(R.string.email)));
            // A cart id is sent only in the checkout flow, taken from the registered cart when the
            // user is logged in and from the anonymous cart otherwise.
            if(extras == null) {
                if (preferences.getDataBoolean(getString(R.string.logggedin))) {
                    merchantparam3.put("cartId", preferences.getDataString(getString(R.string.registercart)));
                } else {
                    merchantparam3.put("cartId", preferences.getDataString(getString(R.string.anonymouscart)));
                }
            }

            JSONObject param1_object = new JSONObject();
            // An "address" entry wins over mAddressID as the address id; sendAddCard does not put
            // one, so mAddressID is used there.
            if(details.get("address")!= null && details.get("address").length()>0){
                param1_object.put("addressID",details.get("address"));
                addressID = details.get("address");
            }else {
                param1_object.put("addressID", mAddressID);
            }

            // An attached typed address replaces the whole object, so no addressID is sent with a
            // new address.
            if(details.get("addressobject")!= null && details.get("addressobject").length()>0){
                param1_object = new JSONObject(details.get("addressobject"));
            }

            main_obj.put("address",param1_object);
            main_obj.put("cvvNumber",details.get("cvv"));
            main_obj.put("nameOnCard",details.get("name"));
            main_obj.put("saveForFeature",true);


        }catch (JSONException e){
            e.printStackTrace();
        }

        // Starts empty, so a failed encoding still leaves an encodable byte array.
        byte[] data = new byte[0];
        try {
            data = main_obj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // NO_WRAP keeps the Base64 text on one line so it fits in a single attribute value.
        String param1_base64String = Base64.encodeToString(data, Base64.NO_WRAP);

        // Every double quote in the JSON becomes a single quote before the value goes into the
        // merchant_param3 field.
        String merchantParam3SingleQuote = merchantparam3.toString().replaceAll("\"", "'");

        // Values placed into HTML attributes are escaped
        String nameOnCard = details.get("name") != null ? TextUtils.htmlEncode(details.get("name")) : null;

        // Each hidden input carries one field the action URL expects, and the inline script
        // submits the form as soon as the page loads. A null value from attr turns into the text
        // "null" in the attribute.
        String html = "<html> " +
                "<head><meta HTTP-EQUIV=\"Pragma\" content=\"no-cache\"><meta HTTP-EQUIV=\"Expires\" content=\"-1\"></head>" + "" +
                "<body>" +
                "        <form id=\"nonseamless\" method=\"post\" name=\"redirect\" action=\""+attr(preferences.getDataString(getString(R.string.actionUrl)))+"\">" +
                "                <input type=\"hidden\" id=\"customer_card_type\" name=\"customer_card_type\" value=\""+attr(dcccoption)+"\">" +
                "                <input type=\"hidden\" id=\"merchant_param3\" name=\"merchant_param3\" value=\""+attr(merchantParam3SingleQuote)+"\">" +
                "                <input type=\"hidden\" id=\"response_type\" name=\"response_type\" value=\"JSON\">" +
                "                <input type=\"hidden\" id=\"customer_name_on_card\" name=\"customer_name_on_card\" value=\""+nameOnCard+"\">" +
                "                <input type=\"hidden\" id=\"accept_url\" name=\"accept_url\" value=\""+attr(preferences.getDataString(getString(R.string.acceptUrl)))+"\">" +
                "                <input type=\"hidden\" id=\"customer_card_name\" name=\"customer_card_name\" value=\""+attr(cardType)+"\">" +
                "                <input type=\"hidden\" id=\"customer_phone_no\" name=\"customer_phone_no\" value=\""+attr(preferences.getDataString(getString(R.string.phNumber)))+"\">" +
                "                <input type=\"hidden\" id=\"customer_email\" name=\"customer_email\" value=\""+attr(preferences.getDataString(getString(R.string.email)))+"\">" +
                "                <input type=\"hidden\" id=\"merchant_param2\" name=\"merchant_param2\" value=\""+attr(preferences.getDataString(getString(R.string.subscriptionRequestToken)))+"\">" +
                "                <input type=\"hidden\" id=\"customer_card_no\" name=\"customer_card_no\" value=\""+attr(details.get("cardnumber"))+"\">" +
                "                <input type=\"hidden\" id=\"sha_sign\" name=\"sha_sign\" value=\""+attr(preferences.getDataString(getString(R.string.shaSign)))+"\">" +
                "                <input type=\"hidden\" id=\"customer_issuer_bank\" name=\"customer_issuer_bank\" value=\"NA\">" +
                "                <input type=\"hidden\" id=\"merchant_param1\" name=\"merchant_param1\" value=\""+attr(param1_base64String)+"\">" +
                "                <input type=\"hidden\" id=\"customer_card_expiry\" name=\"customer_card_expiry\" value=\""+attr(details.get("expiry"))+"\">" +
                "                <input type=\"hidden\" id=\"customer_id\" name=\"customer_id\" value=\""+attr(preferences.getDataString(getString(R.string.customerId)))+"\">" +
                "            <script language=\"javascript\">document.redirect.submit();</script>\n" +
                "            </form>\n" +
                "    </body>\n" +
                "</html>";

        // JavaScript must be on for the inline submit script and for the bridge call made in
        // onPageFinished.
        WebView wv = (WebView) findViewById(R.id.ccAvenueWebView);
            wv.getSettings().setJavaScriptEnabled(true);
            wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wv.getSettings().setAllowFileAccess(true);
            wv.getSettings().setAllowContentAccess(true);
            wv.getSettings().setAllowFileAccessFromFileURLs(false);
            wv.getSettings().setAllowUniversalAccessFromFileURLs(false);

            // Cached pages are cleared so each submission fetches fresh responses.
            wv.clearCache(true);
        // Remote debugging of web contents is enabled only when the app is built debuggable; the
        // call exists from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("@@", "onPageStarted : "+url);
                if(url.contains("/en/payments/add-payment") || url.contains("en/payments/parseSubcriptionResponse")){
                    ccAvenueAddPaymentCalled = true;
                }else{
                    ccAvenueAddPaymentCalled = false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("@@", "onPageFinished : "+url);
                if (ccAvenueAddPaymentCalled) {
                    // Sends the page markup to JsBridge.processHTML through the androidApp name
                    // registered below. processHTML sets the result from what it finds and closes
                    // the screen.
                    view.loadUrl("javascript:window.androidApp.processHTML('<head>'+" +
                            "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    // Closes the progress dialog opened at the end of addCardforIndia once the
                    // result page has loaded.
                    ShowHideProgressDialog.hideDialog();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);

            }
        });

            // The bridge is registered as androidApp before the page loads, so the script injected
            // later can call processHTML.
            wv.addJavascriptInterface(new JsBridge(this), "androidApp");
        // The base URL sets the page's origin: the account URL when extras is set, the checkout
        // URL otherwise.
        if(extras != null) {
            wv.loadDataWithBaseURL(AppConfig.inMyAccountAddCardUrl, html, "text/html", "UTF-8", null);
        } else {
            wv.loadDataWithBaseURL(AppConfig.inChckoutAddCardUrl, html, "text/html", "UTF-8", null);
        }
            // The WebView stays hidden; the user sees only the progress dialog while the form
            // posts.
            wv.setVisibility(View.GONE);
            ShowHideProgressDialog.showDialog(this);
    }

    /**
     * The billing address typed into the form, as the JSON the server takes.
     */
    private JSONObject formAddressObject() {
        // In the "in" flavour the address comes from the full name, city and two address lines,
        // with country fixed to "IN" and an empty landmark. Otherwise it uses the card name, the
        // chosen country, and the region as town. lastName is always "name". A failure part-way
        // returns the fields filled so far.
        JSONObject addressObject = new JSONObject();
        try{
            if(AppConfig.FLAV != null && AppConfig.FLAV.equals("in")){
                addressObject.put("firstName",mBinding.inputFullName.getText().toString());
                addressObject.put("lastName","name");
                addressObject.put("countryIso","IN");
                addressObject.put("regionIso",regionIsoCode);
                addressObject.put("townCity",mBinding.inputCity.getText().toString());
                addressObject.put("line1",mBinding.inputAddressLineOne.getText().toString());
                addressObject.put("line2",mBinding.inputAddressLineTwo.getText().toString());
                addressObject.put("landmark","");
            }else {
                addressObject.put("firstName", mBinding.inputName.getText().toString());
                addressObject.put("lastName", "name");
                addressObject.put("countryIso", countryIso);
                addressObject.put("regionIso", regionIsoCode);
                addressObject.put("town", regionName);
                addressObject.put("line1", mBinding.inputBuildingNumber.getText().toString());
                addressObject.put("line2", mBinding.inputStreetNumber.getText().toString());
                addressObject.put("landmark", mBinding.inputLandmark.getText().toString());
            }
        }catch (Exception e){}
        return addressObject;
    }

    /**
     * HTML-encodes a value for an attribute; null is returned as null, which string concatenation
     * then writes as "null".
     */
    private static String attr(String value) {
        return value != null ? TextUtils.htmlEncode(value) : null;
    }

    /**
     * Inner class, so processHTML can set this activity's result and finish it.
     */
    class JsBridge {

        Context ctx;

        public JsBridge(Context ctx) {

            this.ctx = ctx;

        }

        /**
         * Called from page script with the page markup. A "<paymentDetails>" tag, or a
         * cartValidationResponse without cart.paymentinfo.missing, counts as success. Null or
         * empty markup sets no result, and the screen still closes.
         */
        @JavascriptInterface
        public void processHTML(String html) {

            if (html != null && !html.isEmpty()) {

                if(html.contains("<paymentDetails>") || (html.contains("cartValidationResponse") && !html.contains("cart.paymentinfo.missing"))) {

                    setResult(Activity.RESULT_OK, new Intent());
                    Toast.makeText(ctx, "Add card succeded !", Toast.LENGTH_SHORT).show();

                } else {

                    setResult(Activity.RESULT_CANCELED, new Intent());
                    Toast.makeText(ctx, "Add card failed !", Toast.LENGTH_SHORT).show();


                }
            }
            finish();
        }
    }

}
