/*
 * Collects the details for opening a new Shukran account and submits them to the server. On
 * creation it asks for the country and nationality lists, sets up placeholder-first spinners and
 * pre-fills the name from stored preferences. Every server reply comes back through
 * NetworkResultAvailable, which fills the spinners. Picking a country then asks for that country's
 * regions. The save button checks every field, builds a key/value map and sends a create request;
 * a successful reply returns the card number, name and email to the caller as an OK result.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.Countries;
import com.galnoto.landmarkshops.API.Service.Model.Regions;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AddEditAddressParser;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.databinding.ShukranAddNewBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CreateShukran extends AppCompatActivity implements NetworkRequestCallback {

    /**
     * Generated binding for the shukran_add_new layout; every view access in this class goes
     * through it, so it must be set before any other step in onCreate.
     */
    ShukranAddNewBinding mBinding;
    ApplicationPreferences preferences;
    /**
     * Request parameters for the create call; the save handler replaces it with a new map on each
     * click, so values from an earlier failed attempt never carry over.
     */
    private HashMap<String, String> addressDetails;
    /**
     * Parsed country list from the latest country reply; the country listener reads it at position
     * - 1, because the spinner's list has a placeholder at index 0.
     */
    private ArrayList<Countries> countries_model = new ArrayList<Countries>();
    /**
     * Backing list of the country adapter. Index 0 holds the placeholder, and the names from the
     * reply are appended after it.
     */
    private ArrayList countryArray;
    private ArrayList nationalityArray;
    private String countryIso;
    private String regionName;
    private String regionIsoCode;
    /**
     * Parsed nationalities; the nationality listener takes the iso code from here, because only
     * the names are handed to setNationalitySpinner.
     */
    private ArrayList<Countries> nationality_model = new ArrayList<Countries>();
    private ArrayList<Regions> regions_model = new ArrayList<Regions>();
    private ArrayList regionsArray;
    private ArrayAdapter<String> dataAdapter;
    private ArrayAdapter<String> regionsAdapter;
    private ArrayAdapter<String> nationalityAdapter;
    private String nationalityName;
    private String nationalityiso;
    private String nationalityIsoCode = null;
    /**
     * Raw texts of the three date spinners, joined later into the "dob" parameter exactly as
     * displayed.
     */
    private String mDay;
    private String mMonth;
    private String mYear;
    static final String DATE_FORMAT = "dd-MM-yyyy";
    /**
     * Numeric birth date used for the age check. Day and month are spinner positions, so month 1
     * is the first real entry, and year is parsed from the selected text. Selecting a placeholder
     * again leaves the previous number in place.
     */
    private int day;
    private int month;
    private int year = 0;
    /**
     * Cleared by any failing check in the save handler. The request is sent only if it is still
     * true after all checks.
     */
    boolean isValid = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns its binding; the view lookups below depend on this
        // having happened first.
        mBinding = DataBindingUtil.setContentView(this, R.layout.shukran_add_new);

        addressDetails = new HashMap<String, String>();
        preferences = new ApplicationPreferences(CreateShukran.this);
        // Both requests run asynchronously with this activity as callback; their replies append to
        // the lists that initializeSpinner creates a few lines later, before any reply can be
        // handled on the UI thread.
        StandardApiReq.getCountryList(CreateShukran.this, this);
        StandardApiReq.getNationality(CreateShukran.this, this);
        initializeSpinner();
        setupHeader();

        setSupportActionBar(mBinding.toolbar);  // Replacing default AcionBar with the Custom Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar's own title is hidden, and the text goes into a separate TextView in the
        // layout.
        mBinding.tvTitle.setText("New Shukran Account");

        Drawable backCross = getResources().getDrawable(R.drawable.ic_clear_white);
        // Tints the cross icon white so it shows up on the toolbar, then uses it as the up
        // indicator, which onOptionsItemSelected handles by finishing.
        backCross.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backCross);

        //day
        ArrayAdapter<String> dayspinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_text, getResources().getStringArray(R.array.day));
        dayspinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.daySpinner.setAdapter(dayspinnerArrayAdapter);

        mBinding.daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mDay = mBinding.daySpinner.getSelectedItem().toString();
                // Position 0 is the array's first entry and is treated as a placeholder, so the
                // stored day only changes on a real choice; for a real choice the position itself
                // is the day number.
                if (!(position == 0)) {
                    day = position;

                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });

        //month
        ArrayAdapter<String> monthspinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_text, getResources().getStringArray(R.array.month));
        monthspinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.monthSpinner.setAdapter(monthspinnerArrayAdapter);

        mBinding.monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mMonth = mBinding.monthSpinner.getSelectedItem().toString();
                // The position doubles as the 1-based month, for example the third entry after the
                // placeholder gives 3; the save handler subtracts 1 for Calendar's 0-based months.
                if (!(position == 0)) {
                    month = position;
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });

        //year
        ArrayList<String> arrayList = new ArrayList<String>();
        // Placeholder first, then 1900 through 2015, 117 entries in all; the save handler
        // recognises the placeholder by the text "Year".
        arrayList.add("Year");
        for (int year = 1900; year <= 2015; year++) {
            arrayList.add(Integer.toString(year));
        }
        ArrayAdapter<String> yearspinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_text, arrayList);
        yearspinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.yearSpinner.setAdapter(yearspinnerArrayAdapter);

        mBinding.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mYear = mBinding.yearSpinner.getSelectedItem().toString();
                if (!(position == 0)) {
                    // The year is parsed from the entry text rather than from the position,
                    // because positions start at 1900 and not at 1.
                    year = Integer.parseInt(mBinding.yearSpinner.getSelectedItem().toString());
                }

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });

        // Pre-fills the name with the stored first and last name separated by a space.
        mBinding.inputName.setText(preferences.getDataString(getString(R.string.firstName)) + " " + preferences.getDataString(getString(R.string.lastName)));

        mBinding.inputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each of these watchers clears the field's error as soon as the user edits it, so
                // stale messages from the last save attempt disappear.
                mBinding.inputLayoutName.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBinding.inputMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mBinding.inputLayoutMobileNumber.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBinding.inputAddressLineOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mBinding.inputLayoutAddressLineOne.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBinding.inputPostBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mBinding.inputLayoutPostBox.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }


    private void setupHeader() {

            mBinding.tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All checks run without stopping early, so every invalid field shows its
                    // error or toast in the same click.
                    addressDetails = new HashMap<String, String>();
                    isValid = true;
                    if ((!mBinding.inputName.getText().toString().isEmpty()) && mBinding.inputName.getText().toString().length() > 0) {
                        // Spaces are sent as %20, for example "Sara Ali" becomes "Sara%20Ali";
                        // other parameters are put in as typed.
                        addressDetails.put("name", mBinding.inputName.getText().toString().replaceAll(" ", "%20"));
                        mBinding.inputLayoutName.setError(null);
                    } else {
                        mBinding.inputLayoutName.setError("Enter the name.");
                        isValid = false;
                    }

                    // The placeholder is detected by its text, compared without regard to case.
                    if (mBinding.nationalitySpinner.getSelectedItem().toString().equalsIgnoreCase("Nationality")) {
                        Toast.makeText(CreateShukran.this, "Select valid nationality.", Toast.LENGTH_SHORT).show();
                        isValid = false;
                    }
                    // The age check runs only when none of the three date spinners shows its
                    // placeholder; otherwise the same invalid-birth-date toast is shown.
                    if (!(((mBinding.daySpinner.getSelectedItem().toString().equalsIgnoreCase("day")) || (mBinding.monthSpinner.getSelectedItem().toString().equalsIgnoreCase("month")) || (mBinding.yearSpinner.getSelectedItem().toString().equalsIgnoreCase("Year"))))) {
                        Calendar dobDate = Calendar.getInstance();
                        dobDate.set(year, month - 1, day, 0, 0);
                        // Checks the day, month and year numbers with strict parsing. A day that
                        // does not exist in that month, such as 31 with month 2, gives
                        // "31-2-2000", which fails to parse and leads to the invalid-date toast.
                        if (isDateValid(day + "-" + month + "-" + year)) {
                            int number = getDatediff(dobDate);
                            // getDatediff returns whole years, so a birthday later in the current
                            // year still counts one year less.
                            if (number < 18) {
                                Toast.makeText(CreateShukran.this, "You must be atleast 18 years old", Toast.LENGTH_SHORT).show();
                                isValid = false;
                            }

                        } else {
                            Toast.makeText(CreateShukran.this, "Please select valid Date of Birth", Toast.LENGTH_SHORT).show();
                            isValid = false;
                        }
                    } else {
                        Toast.makeText(CreateShukran.this, "Please select valid Date of Birth", Toast.LENGTH_SHORT).show();
                        isValid = false;
                    }
                    // Accepts a number only if it has at least 10 characters and starts with '0'.
                    // "0501234567" passes, while "501234567" fails on both counts.
                    if ((!mBinding.inputMobileNumber.getText().toString().isEmpty()) && (mBinding.inputMobileNumber.getText().toString().length() >= 10 && mBinding.inputMobileNumber.getText().toString().charAt(0) == '0')) {
                        mBinding.inputLayoutMobileNumber.setError(null);
                        addressDetails.put("mobile", mBinding.inputMobileNumber.getText().toString());
                    } else {
                        mBinding.inputLayoutMobileNumber.setError(getString(R.string.correct_mobile_number_zero));
                        isValid = false;
                    }

                    if (!mBinding.inputAddressLineOne.getText().toString().isEmpty()) {
                        addressDetails.put("addressline1", mBinding.inputAddressLineOne.getText().toString());
                        mBinding.inputLayoutAddressLineOne.setError(null);

                    } else {
                        mBinding.inputLayoutAddressLineOne.setError("Enter the valid address line1");
                        isValid = false;
                    }

                    if (!mBinding.inputPostBox.getText().toString().isEmpty()) {
                        addressDetails.put("pobox", mBinding.inputPostBox.getText().toString());
                        mBinding.inputLayoutPostBox.setError(null);

                    } else {
                        mBinding.inputLayoutPostBox.setError("Enter the postbox");
                        isValid = false;
                    }

                    if (!mBinding.countrySpinner.getSelectedItem().toString().equals("Country")) {
                        // This step checks the country spinner's text, but the value it stores is
                        // the iso code last picked in the nationality spinner, under the key
                        // "nationality".
                        addressDetails.put("nationality", nationalityiso);
                    } else {
                        Toast.makeText(CreateShukran.this, "Select valid country.", Toast.LENGTH_SHORT).show();
                        isValid = false;
                    }

                    if (!mBinding.citySpinner.getSelectedItem().toString().equals("City")) {
                        // Stores the iso code that the city listener in setCitySpinner recorded
                        // for the current selection.
                        addressDetails.put("city", regionIsoCode);
                    } else {
                        Toast.makeText(CreateShukran.this, "Select valid city.", Toast.LENGTH_SHORT).show();
                        isValid = false;
                    }

                    // These entries are added whether or not validation passed. The dob is the
                    // three spinner texts joined with slashes.
                    addressDetails.put("dob", mDay + "/" + mMonth + "/" + mYear);
                    addressDetails.put("email", preferences.getDataString(getString(R.string.email)));
                    addressDetails.put("lastname", preferences.getDataString(getString(R.string.lastName)));
                    addressDetails.put("country", "10");
                    if (isValid) {
                        ShowHideProgressDialog.showDialog(CreateShukran.this);
                        hideKeyboard();
                        // The reply arrives in NetworkResultAvailable under "createShukran", which
                        // hides the progress dialog shown just above.
                        StandardApiReq.createShukran(CreateShukran.this, CreateShukran.this, addressDetails);
                    }
                }
            });
    }

    /**
     * Works out the age in whole years from the year difference, minus one if this year's birthday
     * has not come yet. Calendar months are 0-based, hence the +1. For example, if the birth month
     * is 3 and the current month index is 2 (also 3 once adjusted), a birth day of 15 against
     * today's 10 lowers the age by one.
     */
    private int getDatediff(Calendar dobDate) {
        Calendar today = Calendar.getInstance();

        int curYear = today.get(Calendar.YEAR);
        int curMonth = today.get(Calendar.MONTH);
        int curDay = today.get(Calendar.DAY_OF_MONTH);

        int year = dobDate.get(Calendar.YEAR);
        int month = dobDate.get(Calendar.MONTH) + 1;
        int day = dobDate.get(Calendar.DAY_OF_MONTH);

        int age = curYear - year;
        // if birthday didn't happen yet this year, subtract 1 from age
        if (curMonth+1 < month) {
            age--;
        } else if (month == curMonth + 1) {
            if (curDay < day) {
                age--;
            }
        }
        return age;
    }

    /**
     * Gives each spinner a list whose index 0 is a placeholder string. The adapters keep these
     * same list objects, so later calls to addAll plus notifyDataSetChanged update the spinners in
     * place, and all later position lookups subtract 1.
     */
    private void initializeSpinner() {
        countryArray = new ArrayList();
        countryArray.add(0, getString(R.string.country));

        dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, countryArray);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.countrySpinner.setAdapter(dataAdapter);

        regionsArray = new ArrayList();
        regionsArray.add(0, getString(R.string.city));
        regionsAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, regionsArray);
        regionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.citySpinner.setAdapter(regionsAdapter);

        nationalityArray = new ArrayList();
        nationalityArray.add(0, getString(R.string.nationality));
        nationalityAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, nationalityArray);
        nationalityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.nationalitySpinner.setAdapter(nationalityAdapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isOptionItemSelected;
        switch (item.getItemId()) {
            // The up arrow, shown as the white cross, closes the screen without setting a result.
            case android.R.id.home:
                finish();
                isOptionItemSelected = true;
                break;
            default:
                isOptionItemSelected = super.onOptionsItemSelected(item);
                break;
        }
        return isOptionItemSelected;
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        if (lmsReqResp == null) {
            return;
        }

        if (lmsReqResp.methodName.equalsIgnoreCase("DeliveryCountries")) { //DeliveryCountries
            if (lmsReqResp.respJSON != null) {
                AddEditAddressParser addressParser = new AddEditAddressParser();
                // The names and iso codes are taken from the same parsed list, so index i in one
                // matches index i in the other.
                countries_model = addressParser.getCountries(lmsReqResp.respJSON);
                ArrayList<String> countryNames = Countries.countriesName(countries_model);
                ArrayList<String> countryIso = Countries.getCountriesIsocodeArray(countries_model);
                setCountrySpinner(countryNames, countryIso);

            }
        } else if (lmsReqResp.methodName.equalsIgnoreCase("regions")) {
            if (lmsReqResp.respJSON != null) {
                AddEditAddressParser addressParser = new AddEditAddressParser();
                regions_model = addressParser.getRegions(lmsReqResp.respJSON);
                ArrayList<String> regionNames = Regions.getRegionsNameArray(regions_model);
                ArrayList<String> regionsIso = Regions.getRegionsIsoArray(regions_model);
                setCitySpinner(regionNames, regionsIso);
            }

        } else if (lmsReqResp.methodName.equalsIgnoreCase("Nationality")) {

            if (lmsReqResp.respJSON != null) {
                AddEditAddressParser parser = new AddEditAddressParser();
                nationality_model = parser.getNationalities(lmsReqResp.respJSON);
                // Only the names are passed on; the listener takes the iso code from
                // nationality_model at the same offset.
                ArrayList<String> countryNames = Countries.countriesName(nationality_model);
                setNationalitySpinner(countryNames);
            }
        }

        else if(lmsReqResp.methodName.equals("createShukran")){

            if(lmsReqResp.respJSON!= null){
                System.out.println(lmsReqResp.respJSON.toString());
                // path() does not throw for a missing key; asText() then gives an empty string,
                // which sends the code to the error_code branch below.
                String message = lmsReqResp.respJSON.path("message").asText();
                ShowHideProgressDialog.hideDialog();

                // An outcome is recognised by a substring of the server's text. A message that
                // matches neither known text is shown as an error snackbar.
                if(!message.isEmpty()){
                    if(message.contains("Your card is already activated, login now with your card number or email.")){
                        showError(message);
                    }
                    else if(message.contains("Account created sucessfully")){
                        Toast.makeText(CreateShukran.this, message, Toast.LENGTH_LONG).show();
                        String cardno = lmsReqResp.respJSON.path("data").path("cardno").asText();
                        String name = lmsReqResp.respJSON.path("data").path("name").asText();
                        String email = lmsReqResp.respJSON.path("data").path("email").asText();
                        // Puts the returned account fields into this activity's own launch intent
                        // and hands it back as the OK result before closing.
                        Intent resultIntent = getIntent();
                        resultIntent.putExtra("cardno", cardno);
                        resultIntent.putExtra("name", name);
                        resultIntent.putExtra("email", email);
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                    else{
                        ShowHideProgressDialog.hideDialog();
                        showError(message);
                    }


                }
                else{

                    // Used when the reply has no message. It goes through the same substring
                    // checks, and if it is empty too, nothing is shown beyond hiding the dialog
                    // above.
                    String error_code = lmsReqResp.respJSON.path("error_code").asText();

                    if(!error_code.isEmpty()){
                        ShowHideProgressDialog.hideDialog();
                        if(error_code.contains("Your card is already activated, login now with your card number or email.")){
                            showError(error_code);
                        }
                        else if(error_code.contains("Account created sucessfully")){
                            Toast.makeText(CreateShukran.this, error_code, Toast.LENGTH_LONG).show();
                            String cardno = lmsReqResp.respJSON.path("data").path("cardno").asText();
                            String name = lmsReqResp.respJSON.path("data").path("name").asText();
                            String email = lmsReqResp.respJSON.path("data").path("email").asText();
                            Intent resultIntent = getIntent();
                            resultIntent.putExtra("cardno", cardno);
                            resultIntent.putExtra("name", name);
                            resultIntent.putExtra("email", email);
                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();
                        }
                        else{
                            ShowHideProgressDialog.hideDialog();
                            showError(error_code);
                        }


                    }
                }
            } else {
                // A null body means the request itself failed; its error text is shown if there is
                // any, otherwise a generic one.
                ShowHideProgressDialog.hideDialog();
                if (lmsReqResp.ErrorMessage != null && lmsReqResp.ErrorMessage.length() > 0) {
                    showError(lmsReqResp.ErrorMessage);
                } else {
                    showError("Server Error");
                }
            }


        }
    }

    /**
     * Shows a long snackbar with white text, centred only on Lollipop and later.
     */
    private void showError(String msg){
        Snackbar snack = Snackbar.make(mBinding.getRoot(), msg, Snackbar.LENGTH_LONG);
        View view1 = snack.getView();
        TextView tv = (TextView) view1.findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(this, R.color.White));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        snack.show();

    }

    /**
     * Swaps the city names for a country's regions while keeping whatever string is at index 0.
     * After the country placeholder has been selected, that string is the area text instead of the
     * city text.
     */
    private void setCitySpinner(final ArrayList<String> regionsNameArray, final ArrayList<String> regionsIsoArray) {

        // The names of the latest answer follow the placeholder added in initializeSpinner, so
        // the adapter's backing list must already exist.
        regionsArray.subList(1, regionsArray.size()).clear();
        regionsArray.addAll(regionsNameArray);
        regionsAdapter.notifyDataSetChanged();
        mBinding.citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Index position - 1 maps into the lists captured from this reply, for example
                // position 1 gives the first region. Position 0 clears the stored selection.
                if (position != 0) {
                    regionName = regionsNameArray.get(position - 1);
                    regionIsoCode = regionsIsoArray.get(position - 1);
                } else {
                    regionName = null;
                    regionIsoCode = null;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Appends the country names after the placeholder and attaches the listener that asks for
     * regions, then preselects "AE" if the reply has it.
     */
    private void setCountrySpinner(final ArrayList<String> countriesArray, final ArrayList<String> countriesIsoArray) {

        countryArray.addAll(countriesArray);
        dataAdapter.notifyDataSetChanged();
        mBinding.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a country records its iso code and asks for its regions; that reply
                // refills the city spinner through setCitySpinner.
                if (position != 0) {
                    // call region API for all fetching regions
                    countryIso = countries_model.get(position - 1).isocode;
                    StandardApiReq.getRegionsList(CreateShukran.this, CreateShukran.this, countries_model.get(position - 1).isocode);

                } else {
                    // Selecting the placeholder empties the city list except for a single area
                    // entry.
                    regionsArray.clear();
                    regionsArray.add(getString(R.string.area));
                    regionsAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (countriesArray != null) {
            try {
                // UAE (iso code AE) is preselected; the +1 skips the placeholder at position 0. The
                // selection listener is already attached above, so this preselection also requests
                // the UAE regions.
                if (!countriesIsoArray.isEmpty() && countriesIsoArray.contains("AE")) {
                    mBinding.countrySpinner.setSelection(countriesIsoArray.indexOf("AE") + 1, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends the nationality names after the placeholder. The listener keeps both the name and
     * the iso code of the choice, and the save handler sends the iso code.
     */
    private void setNationalitySpinner(final ArrayList<String> countriesArray) {

        nationalityArray.addAll(countriesArray);
        nationalityAdapter.notifyDataSetChanged();
        mBinding.nationalitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    nationalityName = countriesArray.get(position - 1);
                    nationalityiso = nationality_model.get(position - 1).isocode;

                } else {
                    nationalityName = null;
                    nationalityiso = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Returns true only if the text parses strictly as day-month-year with dashes; any
     * ParseException gives false.
     */
    public static boolean isDateValid(String date)
    {
        try {
            // A new formatter on each call avoids sharing one SimpleDateFormat, which holds parse
            // state, between callers.
            DateFormat df = new SimpleDateFormat(DATE_FORMAT);
            df.setLenient(false);
            df.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }


    private void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        // The keyboard is hidden through the focused view's window token; with no focused view
        // nothing is done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
