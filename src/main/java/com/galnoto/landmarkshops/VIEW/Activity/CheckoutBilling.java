/*
 * Runs the payment step of checkout. It loads the cart's billing details, lets the shopper choose
 * cash on delivery (COD) or a card, and opens OrderReview once the server accepts the chosen
 * payment mode. Every server call goes through StandardApiReq with this activity as the callback.
 * NetworkResultAvailable then dispatches each reply by its methodName, so most state changes
 * happen there rather than in the click handlers. Shoppers who are not logged in type a card into
 * the form, which validateCardInfo checks and sends with addCard; logged-in shoppers pick from a
 * saved-card list whose footer has its own COD radio. The flags cod_selected, cod_mode, ccStatus,
 * API_PAY_MODE and selectedPosition are shared by the click handlers and the reply handler, and
 * together they decide where the continue button goes.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.BillingInfoModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.FastPayParser;
import com.galnoto.landmarkshops.API.Service.Parsers.ShippingPage;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Adapter.FastPayPayment;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.databinding.GuestBillingPageBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Implements three listener interfaces, so the form radios, taps on the saved-card list and every
 * network reply all call back into this one instance.
 */
public class CheckoutBilling extends AppCompatActivity implements
        RadioButton.OnCheckedChangeListener,
        NetworkRequestCallback,
        AdapterView.OnItemClickListener {
    /**
     * Generated binding for guest_billing_page. Most views are reached through it, though onCreate
     * also looks a few of them up again with findViewById.
     */
    GuestBillingPageBinding billingBinding;
    /**
     * cod_button_footer is the COD radio inside the list footer. It stays null until
     * setupListFooter runs on the first successful getCards reply.
     */
    private RadioButton ccButton, cod_button_footer;
    private RadioButton codButton;
    private ListView paymentList;
    /**
     * cod_layout_footer is the COD details block inside the same footer, so it has the same
     * lifetime as cod_button_footer.
     */
    private LinearLayout codLayout, creditCardLayout, cod_layout_footer;
    private Menu mainmenu;
    /**
     * Address object and display text returned by the add-address screen. When newBillingAddress
     * is set, addCard sends it as addressobject instead of the id of the first address from
     * billingInfoModel.
     */
    private String newBillingAddress, newBillingAddressString;
    private ScrollView billing_page_scroll;
    /**
     * billingInfoModel is filled from the billing reply and supplies the default address id.
     * cardsInfoModel holds the saved cards from getCards and is created empty in onCreate, so its
     * cards list can be null-checked before any reply arrives.
     */
    private BillingInfoModel billingInfoModel, cardsInfoModel;
    private ArrayAdapter<String> yearAdapter, monthAdapter;
    private ArrayList<String> lstyear, lstmonth;
    /**
     * Month number taken straight from the month spinner position: index 0 is the header, so
     * position 7 is "07" and mMonth is 7. It is compared with Calendar.MONTH + 1 in the expiry
     * checks.
     */
    private int mMonth;
    /**
     * CVV_value is passed to OrderReview as the cvvvalue extra. It is filled from the form in
     * validateCardInfo, or from the chosen saved card when continue is pressed.
     */
    private String selectedmonth, selectedyear, CVV_value = "";
    private String cardId = "";
    /**
     * Held as the text "true" or "false" and compared with equals. It becomes "true" once a
     * getCards reply arrives or a saved card is tapped, which sends the continue button down the
     * saved-card path.
     */
    private String ccStatus = "false";
    /**
     * The map extra from the previous step. When present it is sent to getBillingDetails and
     * forwarded unchanged to OrderReview on every route there.
     */
    private String hasmap;
    /**
     * Set from the first digit of the card number by the text watcher. Empty means the number
     * starts with neither 4 nor 5, and validateCardInfo then rejects the card.
     */
    private String cardType = "";
    /**
     * Index into cardsInfoModel.cards of the chosen saved card. It is set to -1 when COD is chosen
     * in the saved-card list, and the continue button then refuses to confirm a card.
     */
    private int selectedPosition = 0;
    private FastPayPayment adapter;
    /**
     * Receives the id of the first billing address in the billing reply for shoppers who are not
     * logged in.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * validateCardInfo sets this to true first, and any failing check clears it. All checks
     * therefore run and show their own errors before the result is read.
     */
    private boolean isValidations = false;
    private ApplicationPreferences preferences;
    /**
     * True while COD is the shopper's choice, in either the form radio or the list footer. The
     * continue button and the changeMode reply both read it.
     */
    private boolean cod_selected = false;
    private boolean is_nextpage = false;
    /**
     * cod_mode is set after a cod request from the form radio or its layout. It tells the card
     * radio that a switch back to credit must be sent, and it makes a successful changeMode reply
     * refresh the payment info.
     */
    private boolean cod_mode = false;
    /**
     * True when the billing reply reports COD_PAYMENT_MODE as the selected mode. The getCards
     * reply reads it to choose between pre-checking the footer COD radio and pre-selecting the
     * first card.
     */
    private boolean API_PAY_MODE = false;
    /**
     * totalAmount is the TOTAL extra as display text. The billing reply parses it to detect an
     * order with nothing to pay.
     */
    private String errormsg = null, totalAmount;
    private boolean isFilledBillingAddress = false;
    /**
     * Request code for the billing-address mode of the add-card screen, opened by validateCardInfo
     * when the option is not empty. Request 333 is the plain add-card screen opened from the menu.
     */
    private int ADD_BILLING_ADDRESS_REQUEST = 376;
    public String Addressobject, month, year;
    /**
     * Set when the billing reply reports the delivery-slot error. From then on the continue button
     * only shows a toast and never navigates.
     */
    private boolean iserror = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setupToolbar and setupBottomLayout, because both
        // look up their views in this layout.
        billingBinding = DataBindingUtil.setContentView(this, R.layout.guest_billing_page);
        setupToolbar();
        setupBottomLayout();
        Intent inte = getIntent();
        // hasmap decides below whether billing details are fetched at all. totalAmount stays null
        // if the caller gave no TOTAL extra.
        hasmap = inte.getStringExtra("map");
        totalAmount = inte.getStringExtra("TOTAL");
        preferences = new ApplicationPreferences(this);
        // A non-empty server message replaces the layout's default COD label. An absent or empty
        // one keeps the layout text.
        if (AppConfig.getGlobalMessages("billingcodTitle") != null && AppConfig.getGlobalMessages("billingcodTitle").length() > 0) {
            billingBinding.codButton.setText(AppConfig.getGlobalMessages("billingcodTitle"));
        }
        codLayout = (LinearLayout) findViewById(R.id.billing_cod_selected);
        creditCardLayout = (LinearLayout) findViewById(R.id.billing_card_text);
        billing_page_scroll = (ScrollView) findViewById(R.id.billing_scroll);
        paymentList = (ListView) findViewById(R.id.billing_list);
        // Taps on the saved-card list go to onItemClick. Both form radios share onCheckedChanged,
        // which tells them apart by view id.
        paymentList.setOnItemClickListener(this);
        billingBinding.ccButton.setOnCheckedChangeListener(this);
        billingBinding.codButton.setOnCheckedChangeListener(this);
        // Tapping the COD block acts like checking the COD radio. setChecked(true) also runs
        // onCheckedChanged for codButton, because the listener fires whenever the checked state
        // changes.
        billingBinding.codLayoutBilling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cod_selected = true;
                billingBinding.codButton.setChecked(true);
                billingBinding.billingCodSelected.setVisibility(View.VISIBLE);
                billingBinding.ccButton.setChecked(false);
                billingBinding.billingCardText.setVisibility(View.GONE);
                ShowHideProgressDialog.showDialog(CheckoutBilling.this);
                StandardApiReq.changePaymentMode(CheckoutBilling.this, CheckoutBilling.this, "cod");
                cod_mode = true;
            }
        });
        // Created before any request, so the handlers can test cards for null without a null
        // model.
        cardsInfoModel = new BillingInfoModel();
        // With the map extra, billing details are fetched behind a progress dialog, and their
        // reply then requests payment info. Without the extra, payment info is requested directly
        // and no billing reply follows.
        if (hasmap != null) {
            ShowHideProgressDialog.showDialog(this);
            StandardApiReq.getBillingDetails(this, this, hasmap);
        } else {
            StandardApiReq.getPaymentInfo(this, this, null);
        }
        // Saved cards are fetched only for logged-in shoppers. The card list, its COD footer and
        // ccStatus "true" therefore appear only for them.
        if (preferences.getDataBoolean(getString(R.string.logggedin))){
            StandardApiReq.getAllCards(this, this);
        }
        billingBinding.cardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start == 0 means the change begins at the first character, such as typing the
                // first digit or pasting a whole number. Edits further along keep the brand
                // already shown. A leading 5 shows the master icon, a leading 4 the visa icon, and
                // anything else clears both the icon and cardType.
                if (start == 0) {
                    if (s.toString().startsWith("5")) {
                        billingBinding.cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.master, 0);
                        cardType = "master";
                    } else if (s.toString().startsWith("4")) {
                        billingBinding.cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.visa_payment, 0);
                        cardType = "visa";
                    } else {
                        billingBinding.cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        cardType = "";
                    }
                }
                billingBinding.inputCardNumber.setError("");
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        lstyear = new ArrayList<String>();
        // Index 0 is the header entry. The loop adds the current year and the nine years after it,
        // so for current year Y the list is header, Y, Y+1 … Y+9, eleven entries in all.
        lstyear.add(0, getString(R.string.year));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        if (year != 0) {
            for (int i = 0; i < 10; i++) {

                if (i == 0) {
                    lstyear.add(String.valueOf(year));
                } else {
                    year++;
                    lstyear.add(String.valueOf(year));
                }
            }
        }

        yearAdapter = new ArrayAdapter<>(this, R.layout.spinner_text, lstyear);
        billingBinding.yearSpinner.setAdapter(yearAdapter);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lstmonth = new ArrayList<String>();
        // Index 0 is the header, followed by the months 1 to 12 padded to two digits, e.g. 7
        // becomes "07", so the expiry built in validateCardInfo has a two-digit month.
        lstmonth.add(0, getString(R.string.month));
        for (int i = 1; i <= 12; i++) {
            if (i >= 10)
                lstmonth.add(String.valueOf(i));
            else
                lstmonth.add("0" + String.valueOf(i));
        }

        monthAdapter = new ArrayAdapter<>(this, R.layout.spinner_text, lstmonth);
        billingBinding.monthSpinner.setAdapter(monthAdapter);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Choosing a year hides the keyboard. The header at position 0 leaves selectedyear
        // unchanged, so it stays null until a real year is picked, and validateCardInfo treats
        // null as not chosen.
        billingBinding.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                if (position != 0) {
                    selectedyear = lstyear.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        billingBinding.monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the header and is ignored. For any other position mMonth takes the
                // position itself, because the header shifts the months by one.
                if (position != 0) {
                    selectedmonth = lstmonth.get(position - 1);
                    mMonth = (position);
                    int month = Calendar.getInstance().get(Calendar.MONTH);
                    if (mMonth < month + 1) {
                        if (lstyear.get(1).equals("2016")) {
                            lstyear.remove(1);
                        }
                    } else if (!lstyear.get(1).equals("2016")) {
                        lstyear.add(1, "2016");
                    }
                }
            }

            // With nothing selected, the only action is hiding the keyboard from whatever view has
            // focus.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                View view = CheckoutBilling.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        // Returning false lets the spinner still handle the touch and open its drop-down. The
        // listener only hides the keyboard first so that it does not cover the list.
        billingBinding.monthSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                System.out.println("spinner onclicked");
                View view = CheckoutBilling.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return false;
            }
        });
        // Same keyboard handling for the year spinner as for the month spinner above.
        billingBinding.yearSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                System.out.println("spinner onclicked");
                View view = CheckoutBilling.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return false;
            }
        });
        // Any edit to the name field resets its error text, just as the number field does in its
        // own watcher.
        billingBinding.cardName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                billingBinding.inputCardName.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The change-address link runs the full card validation with option "change". The
        // add-address screen therefore opens only once every card field is valid, and no card is
        // sent at this point.
        billingBinding.txtChangeBillingAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateCardInfo("change");
            }
        });
    }

    /**
     * Home-as-up is handled in onOptionsItemSelected, which finishes this activity.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Payment");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add_address item is shown only to logged-in shoppers. It opens the add-card screen,
        // which fits their saved-card list.
        getMenuInflater().inflate(R.menu.add_menu, menu);
        mainmenu = menu;
        if (preferences.getDataBoolean(getString(R.string.logggedin)))
            mainmenu.findItem(R.id.add_address).setVisible(true);
        else
            mainmenu.findItem(R.id.add_address).setVisible(false);
        return true;
    }

    /**
     * Opens the add-card screen with request code 333. On RESULT_OK, onActivityResult reloads the
     * payment info and the saved cards.
     */
    public void openActivity() {
        Intent inte = new Intent(this, PaymentAddNewCardActivity.class);
        startActivityForResult(inte, 333);
    }


    /**
     * Colours the three-step indicator: shipping is filled in as done, billing is outlined as the
     * current step, and place order is greyed. It then wires the continue button.
     */
    private void setupBottomLayout() {
        TextView shipping_txt = (TextView) findViewById(R.id.shipping_text);
        TextView shipping_txt_value = (TextView) findViewById(R.id.shipping_text_value);
        TextView billing_txt = (TextView) findViewById(R.id.billing_text);
        TextView billing_txt_value = (TextView) findViewById(R.id.billing_text_value);
        TextView place_txt = (TextView) findViewById(R.id.placeorder_text);
        TextView place_txt_value = (TextView) findViewById(R.id.placeorder_text_value);
        shipping_txt.setBackgroundResource(R.drawable.green_circle_fill_color);
        shipping_txt.setTextColor(getResources().getColor(R.color.white));
        shipping_txt_value.setTextColor(getResources().getColor(R.color.green));
        billing_txt.setBackgroundResource(R.drawable.green_circle_with_border);
        billing_txt.setTextColor(getResources().getColor(R.color.green));
        billing_txt_value.setTextColor(getResources().getColor(R.color.green));
        place_txt.setTextColor(getResources().getColor(R.color.white));
        place_txt_value.setTextColor(getResources().getColor(R.color.checkout_grey));
        Button continueButton = (Button) findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing: a delivery-slot error blocks everything. On the saved-card path
                // (ccStatus "true") the chosen card is confirmed, or with COD the shopper goes on.
                // Otherwise COD or a logged-in shopper goes straight to review, and a card payment
                // by a shopper who is not logged in has the form validated and sent.
                if (iserror) {
                    errormsg = "We’re sorry, we’re unable to deliver your Home Centre products at the moment. Check back later or continue shopping our other brands";
                    Toast.makeText(CheckoutBilling.this, errormsg, Toast.LENGTH_SHORT).show();
                } else if (ccStatus.equals("true")) {
                if (!cod_selected) {
                    // A card must be chosen (selectedPosition not -1), and the cvv held on its
                    // model must be exactly three characters before change_cc_db_PaymentMode is
                    // sent. Its changeCCMode reply opens OrderReview.
                    if (cardsInfoModel.cards != null && cardsInfoModel.cards.size() > 0 && selectedPosition != -1) {
                        cardId = cardsInfoModel.cards.get(selectedPosition).id;
                        CVV_value = cardsInfoModel.cards.get(selectedPosition).cvv;
                        if (CVV_value != null && CVV_value.length() == 3) {
                            ShowHideProgressDialog.showDialog(CheckoutBilling.this);
                            StandardApiReq.change_cc_db_PaymentMode(CheckoutBilling.this, CheckoutBilling.this, cardId, CVV_value);
                        } else {
                            Toast.makeText(CheckoutBilling.this, "Enter valid cvv.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(CheckoutBilling.this, "Please select payment mode.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With COD on the saved-card path the mode was already sent when COD was
                    // checked, so review opens without another request.
                    ShowHideProgressDialog.hideDialog();
                    Intent inte = new Intent(CheckoutBilling.this, OrderReview.class);
                    inte.putExtra("map", hasmap);
                    startActivity(inte);
                }
            }else if(cod_selected||preferences.getDataBoolean(getString(R.string.logggedin))){
                    ShowHideProgressDialog.hideDialog();
                    Intent inte = new Intent(CheckoutBilling.this, OrderReview.class);
                    inte.putExtra("map", hasmap);
                    startActivity(inte);
                }else{
                // An empty option makes validateCardInfo send addCard. The addCard reply then
                // opens OrderReview for shoppers who are not logged in.
                validateCardInfo("");
            }

        }
    });
}

    /**
     * Checks every card field and collects the accepted values into cardValues. With an empty
     * option it sends addCard, and with any other option it opens the add-address screen; neither
     * happens unless every check passed.
     */
    private void validateCardInfo(String option) {
        isValidations = true;
        HashMap<String, String> cardValues = new HashMap<>();
        // cardType comes from the first digit in the text watcher. A number starting with anything
        // other than 4 or 5 fails here with a toast, even if the field checks below pass.
        if (cardType.isEmpty()) {
            isValidations = false;
            Toast.makeText(CheckoutBilling.this, "Please provide master or visa card.", Toast.LENGTH_SHORT).show();
        }
        if (billingBinding.cardNumber.getText().toString().length() > 0) {

            // Only 16-digit numbers reach the checksum in Check. Empty, shorter or longer input
            // fails at once with the same error text.
            if (billingBinding.cardNumber.getText().toString().length() == 16) {
                if (Check(billingBinding.cardNumber.getText().toString())) {
                    billingBinding.inputCardNumber.setError(null);
                    cardValues.put("cardnumber", billingBinding.cardNumber.getText().toString());
                } else {
                    billingBinding.inputCardNumber.setError("Enter valid card number.");
                    isValidations = false;
                }
            } else {
                billingBinding.inputCardNumber.setError("Enter valid card number.");
                isValidations = false;
            }
        } else {
            billingBinding.inputCardNumber.setError("Enter valid card number.");
            isValidations = false;
        }
        if (billingBinding.cardName.getText().toString().length() > 0) {
            // Spaces are sent as %20, so "A B" becomes "A%20B". Other characters are sent as
            // typed.
            cardValues.put("name", billingBinding.cardName.getText().toString().replaceAll(" ", "%20"));
        } else {
            billingBinding.inputCardName.setError("Enter your name.");
            isValidations = false;
        }

        // A spinner still on its header entry fails this check. The year and month toasts can both
        // show in one run.
        if (billingBinding.yearSpinner.getSelectedItem().toString().equals("Year")) {
            Toast.makeText(CheckoutBilling.this, "Select valid year.", Toast.LENGTH_SHORT).show();
            isValidations = false;
        }
        if (billingBinding.monthSpinner.getSelectedItem().toString().equals("Month")) {
            Toast.makeText(CheckoutBilling.this, "Select valid month.", Toast.LENGTH_SHORT).show();
            isValidations = false;
        }
        // Both values must have been picked at least once through the spinner listeners, or
        // validation fails here with no message of its own.
        if (selectedmonth != null && selectedyear != null) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int month = Calendar.getInstance().get(Calendar.MONTH);
            // Calendar.MONTH counts from 0, hence month + 1. If the current month is March (MONTH
            // 2), choosing 02 for the current year gives 2 < 3 and is rejected, while 03 passes. A
            // later year passes for any month.
            if (selectedyear.contains(String.valueOf(year)) && mMonth < month + 1) {
                Toast.makeText(CheckoutBilling.this, "Select valid expiry date.", Toast.LENGTH_SHORT).show();
                isValidations = false;
            }
        } else {
            isValidations = false;
        }
        // Exactly three characters are accepted: "12" or "1234" set the field error.
        if (billingBinding.editCvv.length() > 0 && billingBinding.editCvv.length() == 3) {
            cardValues.put("cvv", billingBinding.editCvv.getText().toString());
            CVV_value = billingBinding.editCvv.getText().toString();
        } else {
            billingBinding.editCvv.setError("Enter valid cvv.");
            isValidations = false;
        }
        // The empty option is the continue path. Any other option, such as "change" from the
        // address link, skips addCard and goes to the branch below.
        if (isValidations && option.length() <= 0) {
            // Without a newly added address, the id of the first address from the billing reply is
            // sent. billingInfoModel must already hold that reply with at least one address.
            if (newBillingAddress == null || newBillingAddress.isEmpty()) {
                // Expiry is the month text plus the last two characters of the year text, so "07"
                // and a year ending in 31 give "0731".
                cardValues.put("expiry", billingBinding.monthSpinner.getSelectedItem().toString() + billingBinding.yearSpinner.getSelectedItem().toString().substring(billingBinding.yearSpinner.getSelectedItem().toString().length() - 2));
                cardValues.put("option", "checkout");
                cardValues.put("id", billingInfoModel.addresses.get(0).id);
                ShowHideProgressDialog.showDialog(this);
                StandardApiReq.addCard(this, this, cardValues);
            } else {
                cardValues.put("expiry", billingBinding.monthSpinner.getSelectedItem().toString() + billingBinding.yearSpinner.getSelectedItem().toString().substring(billingBinding.yearSpinner.getSelectedItem().toString().length() - 2));
                cardValues.put("option", "checkout");
                // A new address picked through the change link is sent whole as addressobject
                // instead of an id.
                cardValues.put("addressobject", newBillingAddress);
                ShowHideProgressDialog.showDialog(this);
                StandardApiReq.addCard(this, this, cardValues);
            }

        } else if (isValidations) {
            Intent intent = new Intent(this, PaymentAddNewCardActivity.class);
            intent.putExtra("SHOWBILLING", "showbilling");
            startActivityForResult(intent, ADD_BILLING_ADDRESS_REQUEST);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the two handled items and defers to the superclass for all others.
        boolean isOk = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.add_address:
                openActivity();
                break;
            default:
                isOk = super.onOptionsItemSelected(item);
                break;
        }
        return isOk;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the two form radios exclusive by setting the other one. Events for a radio being
        // unchecked are ignored, so the nested setChecked(false) calls have no further effect.
        if (buttonView.getId() == R.id.ccButton) {
            if (isChecked) {
                View view = CheckoutBilling.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                cod_selected = false;
                billingBinding.codButton.setChecked(false);
                billingBinding.billingCodSelected.setVisibility(View.GONE);
                billingBinding.ccButton.setChecked(true);
                billingBinding.billingCardText.setVisibility(View.VISIBLE);
                // A switch back to credit is sent only after a cod request has gone out, as
                // tracked by cod_mode. Choosing the card radio first therefore makes no network
                // call.
                if (cod_mode) {
                    cod_mode = false;
                    ShowHideProgressDialog.showDialog(this);
                    StandardApiReq.changePaymentMode(this, this, "credit");
                }
            }
        } else if (buttonView.getId() == R.id.codButton) {
            if (isChecked) {
                cod_selected = true;
                billingBinding.codButton.setChecked(true);
                billingBinding.billingCodSelected.setVisibility(View.VISIBLE);
                billingBinding.ccButton.setChecked(false);
                billingBinding.billingCardText.setVisibility(View.GONE);
                // Each COD text, and the image URL below, is replaced only when the server gave a
                // non-empty global message. Otherwise the text from the layout stays.
                if (AppConfig.getGlobalMessages("billingcodthankstext") != null && AppConfig.getGlobalMessages("billingcodthankstext").length() > 0) {
                    billingBinding.billingThanksCodText.setText(AppConfig.getGlobalMessages("billingcodthankstext"));
                }
                if (AppConfig.getGlobalMessages("billinghowitworks") != null && AppConfig.getGlobalMessages("billinghowitworks").length() > 0) {
                    billingBinding.billingHowWorksText.setText(AppConfig.getGlobalMessages("billinghowitworks"));
                }
                if (AppConfig.getGlobalMessages("billing_cod_firstpoint") != null && AppConfig.getGlobalMessages("billing_cod_firstpoint").length() > 0) {
                    billingBinding.billingCodTextOne.setText(AppConfig.getGlobalMessages("billing_cod_firstpoint"));
                }
                if (AppConfig.getGlobalMessages("billing_cod_secondpoint") != null && AppConfig.getGlobalMessages("billing_cod_secondpoint").length() > 0) {
                    billingBinding.billingCodTextTwo.setText(AppConfig.getGlobalMessages("billing_cod_secondpoint"));
                }
                if (AppConfig.getGlobalMessages("remembertokeepcash") != null && AppConfig.getGlobalMessages("remembertokeepcash").length() > 0) {
                    billingBinding.billingCodRememberText.setText(AppConfig.getGlobalMessages("remembertokeepcash"));
                }
                if (AppConfig.getGlobalMessages("billingcalluspoint") != null && AppConfig.getGlobalMessages("billingcalluspoint").length() > 0) {
                    billingBinding.billingCodReturnText.setText(AppConfig.getGlobalMessages("billingcalluspoint"));
                }
                if (AppConfig.getGlobalMessages("billingcodimageurl") != null && AppConfig.getGlobalMessages("billingcodimageurl").length() > 0) {
                    // The image bypasses Picasso's memory cache and shows the loading drawable
                    // while it loads and on error.
                    PicassoCache.getPicassoInstance(CheckoutBilling.this).load(AppConfig.getGlobalMessages("billingcodimageurl")).skipMemoryCache().placeholder(R.drawable.loading_150).error(R.drawable.loading_150).into(billingBinding.billingCodImage);
                }
                // The dialog stays up until the changeMode reply hides it. cod_mode is set so that
                // a later card choice sends credit.
                ShowHideProgressDialog.showDialog(CheckoutBilling.this);
                StandardApiReq.changePaymentMode(this, this, "cod");
                cod_mode = true;
            }
        }
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        if (lmsReqResp != null) {
            if (lmsReqResp.methodName.equals("billing") && lmsReqResp.respJSON != null && lmsReqResp.respStatusCode == 200) {
                ShowHideProgressDialog.hideDialog();
                // A global error in cartValidationResponse stops processing of this reply. The
                // slot-unavailable code sets iserror, and any other code is shown raw in a toast.
                if (lmsReqResp.respJSON.path("cartValidationResponse").hasNonNull("globalErrors")) {
                    if (lmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").path(0).path("statusCode").asText().contains("gdms.slot.notavailable.error.message")) {
                        iserror = true;
                        errormsg = "Oops! The delivery slot you've chosen is no longer available. Please select a new delivery date and time.";
                        Toast.makeText(CheckoutBilling.this, errormsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CheckoutBilling.this, lmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").path(0).path("statusCode").asText(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Parsing strips the "AED " prefix and the thousands commas, so "AED 1,250"
                    // gives 1250. A decimal such as "AED 1,250.50" makes parseInt throw and is
                    // read as a double and truncated to 1250. A missing total leaves 0.
                    int total_amount = 0;
                    if (totalAmount != null && totalAmount.length() > 0) {
                        try {
                            if (AppConfig.FLAV!=null && AppConfig.FLAV.equals("uae")) {
                                total_amount = Integer.parseInt((totalAmount.replace("AED ", "")).replace(",", ""));
                            } else {
                                total_amount = Integer.parseInt((totalAmount.replace("AED ", "")).replace(",", ""));
                            }
                        } catch (NumberFormatException e) {
                            total_amount = (int) Double.parseDouble((totalAmount.replace("AED ", "")).replace(",", ""));
                        }
                    }
                    // A zero total needs no payment, so the page goes straight to OrderReview and
                    // finishes itself. A total of "AED 0.50" truncates to 0 and also takes this
                    // path.
                    if (total_amount == 0) {
                        ShowHideProgressDialog.hideDialog();
                        Intent inte = new Intent(CheckoutBilling.this, OrderReview.class);
                        inte.putExtra("map", hasmap);
                        startActivity(inte);
                        finish();
                    } else {
                        // Payment info is requested here only on this path, after a non-zero
                        // billing reply; its reply lands in the payinfo branch.
                        ShippingPage parser = new ShippingPage();
                        StandardApiReq.getPaymentInfo(this, this, null);
                        billingInfoModel = parser.getBillingInfo(lmsReqResp.respJSON, this);
                        // The getCards reply reads this flag. If the cards reply arrives before
                        // the billing reply, it still sees the initial false.
                        if (lmsReqResp.respJSON.path("selectedMOP").asText().equals("COD_PAYMENT_MODE")) {
                            API_PAY_MODE = true;
                        } else {
                            API_PAY_MODE = false;
                        }
                        // Only for shoppers who are not logged in, the first billing address is
                        // shown read-only and its id is kept in map.
                        if (billingInfoModel.addresses != null && billingInfoModel.addresses.size() > 0 && !preferences.getDataBoolean(getString(R.string.logggedin))) {
                            map.put("address", billingInfoModel.addresses.get(0).id);
                            if (billingBinding.billingAddress != null) {
                                billingBinding.billingAddress.setText(billingInfoModel.addresses.get(0).formattedAddress);
                                billingBinding.billingAddress.setEnabled(false);
                            }
                        }
                    }
                }
            } else if (lmsReqResp.methodName.equals("changeMode")) {
                // On SUCCESS, only a cod change (cod_mode) triggers a payment info refresh; a
                // successful credit switch needs nothing more.
                if (lmsReqResp.respJSON != null && lmsReqResp.respStatusCode == 200) {
                    ShowHideProgressDialog.hideDialog();
                    if (lmsReqResp.respJSON.path("status").asText().equals("SUCCESS")) {
                        if (cod_mode) {
                            StandardApiReq.getPaymentInfo(this, this, null);
                        }
                    } else {
                        // The server refused a mode change while COD was chosen. COD is undone in
                        // the radio the shopper sees (the footer when logged in, the form radio
                        // otherwise), the first saved card is reselected or the card form shown,
                        // the limit message appears, and credit mode is requested instead.
                        if (cod_selected) {
                            cod_selected = false;
                            if (preferences.getDataBoolean(getString(R.string.logggedin))) {
                                // This path needs the footer, which exists only after a getCards
                                // reply has been handled.
                                cod_button_footer.setChecked(false);
                                cod_layout_footer.setVisibility(View.GONE);
                            } else {
                                billingBinding.codButton.setChecked(false);
                                billingBinding.billingCodSelected.setVisibility(View.GONE);
                            }
                            if (cardsInfoModel.cards != null && cardsInfoModel.cards.size() > 0) {
                                selectedPosition = 0;
                                // The first card becomes the choice again, matching what the
                                // getCards reply does when COD is not the API mode.
                                cardsInfoModel.cards.get(selectedPosition).selected = true;
                                adapter.notifyDataSetChanged();
                                cardId = cardsInfoModel.cards.get(selectedPosition).id;
                                cod_selected = false;
                            } else {
                                billingBinding.ccButton.setChecked(true);
                                billingBinding.billingCardText.setVisibility(View.VISIBLE);
                            }
                            Toast.makeText(CheckoutBilling.this, "You have exceeded COD order limit, it should be below AED 5,000 amount ", Toast.LENGTH_SHORT).show();
                            ShowHideProgressDialog.showDialog(CheckoutBilling.this);
                            StandardApiReq.changePaymentMode(this, this, "credit");
                        } else {
                            // The server refused a mode change while COD was not chosen, such as
                            // the credit request sent just above. COD is put back on, and the
                            // chosen card is cleared along with its cvv.
                            cod_selected = true;
                            if (preferences.getDataBoolean(getString(R.string.logggedin))) {
                                cod_button_footer.setChecked(true);
                                cod_layout_footer.setVisibility(View.VISIBLE);
                            } else {
                                billingBinding.codButton.setChecked(true);
                                billingBinding.billingCodSelected.setVisibility(View.VISIBLE);
                            }
                            if (cardsInfoModel.cards != null && cardsInfoModel.cards.size() > 0) {
                                cardsInfoModel.cards.get(selectedPosition).selected = false;
                                cardsInfoModel.cards.get(selectedPosition).cvv = "";
                                adapter.notifyDataSetChanged();
                                // -1 marks COD as chosen in the list, so the continue button will
                                // not confirm a card.
                                selectedPosition = -1;
                            } else {
                                billingBinding.ccButton.setChecked(false);
                                billingBinding.billingCardText.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Non-200 or empty replies show the mapped error text when an ErrorType is
                    // present and otherwise stay silent.
                    ShowHideProgressDialog.hideDialog();
                    if (lmsReqResp != null && lmsReqResp.ErrorType != null && lmsReqResp.ErrorType.length() > 0) {
                        Toast.makeText(CheckoutBilling.this, AppConfig.getErrormessages(lmsReqResp.ErrorType), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (lmsReqResp.methodName.equals("changeCCMode")) {
                if (lmsReqResp.respJSON != null && lmsReqResp.respStatusCode == 200) {
                    ShowHideProgressDialog.hideDialog();
                    // ccStatus is checked again here. When true, OrderReview opens with the card's
                    // CVV when one is held.
                    if (ccStatus.equals("true")) {
                        ShowHideProgressDialog.hideDialog();
                        Intent inte = new Intent(CheckoutBilling.this, OrderReview.class);
                        inte.putExtra("map", hasmap);
                        if(CVV_value.length() > 0){
                            inte.putExtra("cvvvalue", CVV_value);
                        }
                        startActivity(inte);
                    }
                } else {
                    ShowHideProgressDialog.hideDialog();
                    if (lmsReqResp != null && lmsReqResp.ErrorType != null && lmsReqResp.ErrorType.length() > 0) {
                        Toast.makeText(CheckoutBilling.this, AppConfig.getErrormessages(lmsReqResp.ErrorType), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (lmsReqResp.methodName.equals("addCard")) {
                // The add-card reply navigates only for shoppers who are not logged in, passing on
                // the typed CVV. Logged-in shoppers get no navigation from this branch.
                if (!preferences.getDataBoolean(getString(R.string.logggedin))) {
                    ShowHideProgressDialog.hideDialog();
                    Intent inte = new Intent(CheckoutBilling.this, OrderReview.class);
                    inte.putExtra("map", hasmap);
                    if(CVV_value.length() > 0){
                        inte.putExtra("cvvvalue", CVV_value);
                    }
                    startActivity(inte);
                }

            } else if (lmsReqResp.methodName.equals("payinfo")) {
                // Payment gateway details from getPaymentInfo are written to preferences by
                // savePaymentInfo.
                if (lmsReqResp.respJSON != null) {
                    savePaymentInfo(lmsReqResp.respJSON);
                }
            } else if (lmsReqResp.methodName.equals("getCards")) {
                // Only a 200 reply is handled. FastPayParser turns the JSON into the card list,
                // which replaces any earlier one.
                if (lmsReqResp.respStatusCode == 200) {
                    billingBinding.billingList.setVisibility(View.VISIBLE);
                    FastPayParser fastPayParser = new FastPayParser();
                    cardsInfoModel.cards = fastPayParser.getPaymentInfos(lmsReqResp.respJSON);
                    // The footer is added once, on the first reply, because adapter is still null
                    // at that point. Later replies, such as after adding a card through request
                    // 333, reuse the existing footer.
                    if (adapter == null) {
                        setupListFooter();
                    }
                    adapter = new FastPayPayment(CheckoutBilling.this, cardsInfoModel.cards);
                    billingBinding.billingList.setAdapter(adapter);

                    // With saved cards, the footer COD radio is pre-checked if the billing reply
                    // chose COD, otherwise the first card is selected. The form scroll and the
                    // empty view are hidden either way, and ccStatus becomes "true".
                    if (cardsInfoModel.cards != null && cardsInfoModel.cards.size() > 0) {
                        billingBinding.billingList.setVisibility(View.GONE);
                        billingBinding.billingList.setVisibility(View.VISIBLE);
                        if (API_PAY_MODE) {
                            cod_selected = false;
                            // setChecked(true) runs the footer listener, which deselects the card
                            // at selectedPosition, wipes its cvv and sends a cod change request.
                            cod_button_footer.setChecked(true);
                            cod_layout_footer.setVisibility(View.VISIBLE);
                        } else {
                            cod_button_footer.setChecked(false);
                            cod_layout_footer.setVisibility(View.GONE);
                            selectedPosition = 0;
                            if (cardsInfoModel.cards != null && cardsInfoModel.cards.size() > 0 && selectedPosition != -1) {
                                cardsInfoModel.cards.get(selectedPosition).selected = true;
                                adapter.notifyDataSetChanged();
                                cardId = cardsInfoModel.cards.get(selectedPosition).id;
                                cod_selected = false;
                            }
                        }
                        billingBinding.billingScroll.setVisibility(View.GONE);
                        billingBinding.noContentBilling.setVisibility(View.GONE);
                        billingBinding.slectedText.setVisibility(View.VISIBLE);
                        adapter = new FastPayPayment(CheckoutBilling.this, cardsInfoModel.cards);
                        billingBinding.billingList.setAdapter(adapter);
                        ccStatus = "true";
                    } else {
                        billingBinding.slectedText.setVisibility(View.VISIBLE);
                        billingBinding.noContentBilling.setVisibility(View.VISIBLE);
                        billingBinding.noContentBilling.setVisibility(View.VISIBLE);
                        billingBinding.billingScroll.setVisibility(View.GONE);
                        billingBinding.billingList.setVisibility(View.VISIBLE);
                        billingBinding.noContentBilling.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openActivity();

                            }
                        });
                        ccStatus = "true";
                        if (!API_PAY_MODE) {
                            cod_selected = false;
                            cod_button_footer.setChecked(true);
                            cod_layout_footer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Generic failure: the mapped ErrorMessage or a fallback text is shown, then the
                // mapped ErrorType when one is present, so two toasts can appear together.
                ShowHideProgressDialog.hideDialog();
                if (lmsReqResp.ErrorMessage != null && lmsReqResp.ErrorMessage.length() > 0) {
                    Toast.makeText(CheckoutBilling.this, AppConfig.getErrormessages(lmsReqResp.ErrorMessage), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CheckoutBilling.this, "Server down, please try again later.", Toast.LENGTH_SHORT).show();
                }
                if (lmsReqResp != null && lmsReqResp.ErrorType != null && lmsReqResp.ErrorType.length() > 0) {
                    Toast.makeText(CheckoutBilling.this, AppConfig.getErrormessages(lmsReqResp.ErrorType), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void setupListFooter() {
        // Inflates the COD block as the footer of the saved-card list and wires its radio and
        // layout. cod_button_footer and cod_layout_footer exist only after this runs.
        View footer = getLayoutInflater().inflate(R.layout.billing_cod_view, null);
        paymentList.addFooterView(footer);
        cod_button_footer = (RadioButton) footer.findViewById(R.id.codButton);
        cod_layout_footer = (LinearLayout) footer.findViewById(R.id.billing_cod_selected);
        LinearLayout cod_layout = (LinearLayout) footer.findViewById(R.id.billing_cod_layout);
        final TextView codtitletext = (TextView) footer.findViewById(R.id.billing_footer_cod_radiobutton_text);
        final TextView codThankyouText = (TextView) footer.findViewById(R.id.billing_footer_thankyou_text);
        final TextView codhowitworksText = (TextView) footer.findViewById(R.id.billing_footer_here_text);
        final TextView codFirstpointText = (TextView) footer.findViewById(R.id.billing_footer_first_point);
        final TextView codSecondpointText = (TextView) footer.findViewById(R.id.billing_footer_second_point);
        final TextView codRememberText = (TextView) footer.findViewById(R.id.billing_footer_remember_text);
        final TextView codCallusText = (TextView) footer.findViewById(R.id.billing_footer_calluspoint_text);
        if (AppConfig.getGlobalMessages("billingcodTitle") != null && AppConfig.getGlobalMessages("billingcodTitle").length() > 0) {
            codtitletext.setText(AppConfig.getGlobalMessages("billingcodTitle"));
        }
        // Checking the footer radio selects COD, deselects the current card and wipes its cvv,
        // fills the COD texts from global messages, and sends a cod change request. Unlike the
        // form radio it leaves cod_mode unchanged, and unchecking it does nothing.
        cod_button_footer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == R.id.codButton) {
                    if (isChecked) {
                        View view = CheckoutBilling.this.getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        cod_selected = true;
                        cod_layout_footer.setVisibility(View.VISIBLE);
                        if (cardsInfoModel.cards != null && cardsInfoModel.cards.size() > 0) {
                            cardsInfoModel.cards.get(selectedPosition).selected = false;
                            cardsInfoModel.cards.get(selectedPosition).cvv = "";
                            adapter.notifyDataSetChanged();
                            // -1 marks that no card is chosen, which the continue button treats as
                            // a request to pick a payment mode.
                            selectedPosition = -1;
                        }
                        if (AppConfig.getGlobalMessages("billingcodthankstext") != null && AppConfig.getGlobalMessages("billingcodthankstext").length() > 0) {
                            codThankyouText.setText(AppConfig.getGlobalMessages("billingcodthankstext"));
                        }
                        if (AppConfig.getGlobalMessages("billinghowitworks") != null && AppConfig.getGlobalMessages("billinghowitworks").length() > 0) {
                            codhowitworksText.setText(AppConfig.getGlobalMessages("billinghowitworks"));
                        }
                        if (AppConfig.getGlobalMessages("billing_cod_firstpoint") != null && AppConfig.getGlobalMessages("billing_cod_firstpoint").length() > 0) {
                            codFirstpointText.setText(AppConfig.getGlobalMessages("billing_cod_firstpoint"));
                        }
                        if (AppConfig.getGlobalMessages("billing_cod_secondpoint") != null && AppConfig.getGlobalMessages("billing_cod_secondpoint").length() > 0) {
                            codSecondpointText.setText(AppConfig.getGlobalMessages("billing_cod_secondpoint"));
                        }
                        if (AppConfig.getGlobalMessages("remembertokeepcash") != null && AppConfig.getGlobalMessages("remembertokeepcash").length() > 0) {
                            codRememberText.setText(AppConfig.getGlobalMessages("remembertokeepcash"));
                        }
                        if (AppConfig.getGlobalMessages("billingcalluspoint") != null && AppConfig.getGlobalMessages("billingcalluspoint").length() > 0) {
                            codCallusText.setText(AppConfig.getGlobalMessages("billingcalluspoint"));
                        }
                        if (AppConfig.getGlobalMessages("billingcodimageurl") != null && AppConfig.getGlobalMessages("billingcodimageurl").length() > 0) {
                            PicassoCache.getPicassoInstance(CheckoutBilling.this).load(AppConfig.getGlobalMessages("billingcodimageurl")).skipMemoryCache().placeholder(R.drawable.loading_150).error(R.drawable.loading_150).into(billingBinding.billingCodImage);
                        }
                        ShowHideProgressDialog.showDialog(CheckoutBilling.this);
                        StandardApiReq.changePaymentMode(CheckoutBilling.this, CheckoutBilling.this, "cod");
                    }
                }
            }
        });
        // Tapping anywhere on the footer COD block checks the radio if it is not already checked,
        // which then runs the listener above.
        cod_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = CheckoutBilling.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                cod_selected = true;
                if (!cod_button_footer.isChecked()) {
                    cod_button_footer.setChecked(true);
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // -1 means no card was selected (COD was chosen), so there is no previous card to clear.
        // The previous card is cleared first, so tapping the card already marked keeps it chosen.
        if (selectedPosition != -1)
            cardsInfoModel.cards.get(selectedPosition).selected = false;
        cardsInfoModel.cards.get(position).selected = true;
        selectedPosition = position;
        adapter.notifyDataSetChanged();
        // Tapping a card moves the page to the saved-card path and unchecks the footer COD radio.
        // The footer listener ignores that uncheck, so no mode request is sent here; the card is
        // confirmed only when continue is pressed.
        ccStatus = "true";
        cod_selected = false;
        cod_button_footer.setChecked(false);
        cod_layout_footer.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A card was added from the menu: reload the gateway info and the saved-card list,
            // whose reply rebuilds the adapter.
            if (requestCode == 333) {
                StandardApiReq.getPaymentInfo(this, this, null);
                StandardApiReq.getAllCards(this, this);
            }
        }
        // An address was added through the change link: keep its object for addCard and show its
        // text read-only.
        if (resultCode == Activity.RESULT_OK && requestCode == ADD_BILLING_ADDRESS_REQUEST) {
            if (data != null) {
                Bundle MBuddle = data.getExtras();
                newBillingAddress = MBuddle.getString("ADDRESSOBJECT");
                newBillingAddressString = MBuddle.getString("addressString");
                billingBinding.billingAddress.setText(newBillingAddressString);
                billingBinding.billingAddress.setEnabled(false);
            }
        }
    }

    public void savePaymentInfo(JsonNode jsonNode) {
        // Copies the gateway fields of the payinfo reply into preferences, under keys taken from
        // string resources. Reading each field with path means an absent field does not throw.
        preferences.saveDataString(getString(R.string.acceptUrl), jsonNode.path("acceptUrl").asText());
        preferences.saveDataString(getString(R.string.actionUrl), jsonNode.path("actionUrl").asText());
        preferences.saveDataString(getString(R.string.customerId), jsonNode.path("customerId").asText());
        preferences.saveDataString(getString(R.string.exceptionUrl), jsonNode.path("exceptionUrl").asText());
        preferences.saveDataString(getString(R.string.pspid), jsonNode.path("pspid").asText());
        preferences.saveDataString(getString(R.string.shaSign), jsonNode.path("shaSign").asText());
        preferences.saveDataString(getString(R.string.subscriptionRequestToken), jsonNode.path("subscriptionRequestToken").asText());
    }

    // Luhn checksum over the card number digits
    public static boolean Check(String ccNumber) {
        // Walks from the rightmost digit, doubling every second one and replacing a two-digit
        // product by its digit sum, so 14 becomes 5. For 4111111111111111 the sum is 30, so it
        // passes. An empty string sums to 0 and also passes, and a non-digit character makes
        // parseInt throw.
        int sum = 0;
        boolean alternate = false;
        for (int i = ccNumber.length() - 1; i >= 0; i--) {
            int n = Integer.parseInt(ccNumber.substring(i, i + 1));
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        // The number passes when the total is a multiple of ten, so a sum of 30 passes and a sum
        // of 31 fails.
        return (sum % 10 == 0);
    }
}
