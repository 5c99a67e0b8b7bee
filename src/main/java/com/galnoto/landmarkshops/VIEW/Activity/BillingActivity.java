/*
 * Runs the billing step of checkout. The user picks cash on delivery, net banking, a debit card or
 * a credit card, each pick is sent to the server as the cart's payment mode, and Continue leads to
 * order review. Every StandardApiReq reply arrives in NetworkResultAvailable, which branches on
 * methodName. selectedMode alone resets the mode flags and shows the matching panel, and
 * sendDatatoServer acts on those flags. A new card is either posted from a hidden WebView form,
 * whose result page comes back through JsBridge, or sent through StandardApiReq.addCard once a
 * billing address is picked.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.BillingInfoModel;
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.PaymentInfo;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.FastPayParser;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.databinding.FastPayPaymentListRowBinding;
import com.galnoto.landmarkshops.databinding.IndiaCheckoutBillingBinding;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity listens to its own four mode radios through onCheckedChanged and receives every
 * StandardApiReq reply through NetworkResultAvailable, so it is both the UI controller and the
 * network callback for this screen.
 */
public class BillingActivity extends AppCompatActivity implements NetworkRequestCallback,CompoundButton.OnCheckedChangeListener {
    /**
     * Generated binding for india_checkout_billing; every form field, radio and card-list
     * container below is reached through it.
     */
    IndiaCheckoutBillingBinding binding;
    /**
     * After selectedMode runs, at most one of the four *Selected flags is true. The two *Available
     * flags turn true once getCards returns saved cards of that kind, and they decide whether a
     * mode shows the saved-card list or the entry form.
     */
    private boolean isCodSelected=false,isNetBankingSelected=false,isDebitCardSelected=false,isCreditCardSelected=false,isCredtCardsAvailable=false
            ,isDebitCardsAvailable=false;
    private Menu mainmenu;
    private FastPayPaymentListRowBinding payment_binding;
    private ApplicationPreferences preferences;
    /**
     * hasmap is the raw "map" extra forwarded to getBillingDetails; totalAmount is the "TOTAL"
     * extra, parsed only when the billing reply arrives.
     */
    private String hasmap,totalAmount;
    private BillingInfoModel billingInfoModel,cardsInfoModel;
    private ArrayList<String> netBanking;
    /**
     * bankName is set by the bank spinner. CVV_value is written by the saved-row CVV watchers and
     * by the validators, and is passed on to OrderReview. cardType stays "" until the card-number
     * watcher sees a lone first digit of 5 or 4.
     */
    private String bankName,CVV_value,cardType="";
    /**
     * Saved card chosen in the visible list; the first row is chosen by default whenever a list is
     * built.
     */
    private PaymentInfo selected_card;
    private ArrayList<PaymentInfo> debitCardsList,creditCardsList;
    /**
     * Root views of the saved-card rows currently on screen, so handleViewBackgroundcolor can
     * reset all of them before one is highlighted.
     */
    private  ArrayList<View> lstallview;
    private ArrayList<String> lstyear,lstmonth;
    private ArrayAdapter<String> yearAdapter,monthAdapter;
    /**
     * selectedmonth and selectedyear are shared by the credit and debit forms and are written only
     * when a spinner leaves its placeholder. mAddressID and mAddress hold the first billing
     * address from the billing reply.
     */
    private String selectedmonth, selectedyear, month, year,mAddressID,mAddress;
    /**
     * Spinner position of the chosen month; position 0 is the placeholder, so the position equals
     * the month number, e.g. "07" gives 7.
     */
    private int mMonth;
    private ArrayAdapter<String> netBankingAdapter;
    /**
     * Rebuilt by validateCreditInfo or validateDebitInfo and read by addCardforIndia; only fields
     * that passed their check are put in it.
     */
    private HashMap<String,String> cardValues;
    /**
     * Card-kind code written into the gateway form, set in addCardforIndia from the selected mode.
     */
    private String dcccoption;
    /**
     * Recomputed at each WebView page start: true only while the loaded URL matches the
     * add-payment or subscription-response path, so onPageFinished knows whether to forward the
     * markup.
     */
    boolean ccAvenueAddPaymentCalled = false;
    boolean ccAvenueAddCardSucceded = false;
    /**
     * Request code for picking a billing address; its result sends the typed card data to
     * StandardApiReq.addCard.
     */
    private  int ADD_BILLING_ADDRESS_REQUEST=376;

    /**
     * Shows the layout, reads the checkout extras and starts the first requests; their replies
     * drive the rest of the screen through NetworkResultAvailable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything below touches a view.
        binding = DataBindingUtil.setContentView(this,R.layout.india_checkout_billing);
        lstallview=new ArrayList<View>();
        preferences=new ApplicationPreferences(this);

        // The layout's COD title is replaced only when a non-empty global message exists;
        // otherwise the layout text stays.
        if (AppConfig.getGlobalMessages("billingcodTitle") != null && AppConfig.getGlobalMessages("billingcodTitle").length() > 0) {
            binding.billingCodTitle.setText(AppConfig.getGlobalMessages("billingcodTitle"));
        }
        Intent inte = getIntent();
        if(inte != null){
            hasmap = inte.getStringExtra( "map" );
            totalAmount = inte.getStringExtra( "TOTAL" );
        }
        // With a "map" extra, the full billing details are requested under a progress dialog, and
        // the reply arrives as "billing". Without one, only the gateway payment info is fetched,
        // and the reply arrives as "payinfo".
        if (hasmap != null) {
            ShowHideProgressDialog.showDialog(this);
            StandardApiReq.getBillingDetails(this, this,hasmap );
        }
        else{
            StandardApiReq.getPaymentInfo(this,this,null);
        }

        // All four radios share one listener, which hands the choice to selectedMode.
        binding.codButton.setOnCheckedChangeListener(this);
        binding.netBanking.setOnCheckedChangeListener(this);
        binding.debitCard.setOnCheckedChangeListener(this);
        binding.creditCard.setOnCheckedChangeListener(this);
        setupToolbar();
        setupBottomLayout();
        // Year spinner data is a placeholder at index 0, then the current year and the nine after
        // it, 11 entries in all. With current year Y the list is [Year, Y, Y+1, ..., Y+9].
        lstyear=new ArrayList<String>();
        lstyear.add(0,getString(R.string.year));
        int year=Calendar.getInstance().get(Calendar.YEAR);
        if(year != 0){

            // The first pass adds the year unchanged and each later pass increments first, so no
            // year is skipped or repeated.
            for(int i=0;i<10;i++){
                if(i==0){
                    lstyear.add(String.valueOf(year));
                }
                else{
                    year=year+1;
                    lstyear.add(String.valueOf(year));
                }
            }
        }

        // Month spinner data is the placeholder, then "01" to "12", zero-padded below 10, so
        // spinner position p holds month p.
        lstmonth=new ArrayList<String>();
        lstmonth.add(0,getString(R.string.month));
        for(int i=1;i<=12;i++){
            if(i>=10){
                lstmonth.add(String.valueOf(i));
            }
            else{
                lstmonth.add("0"+ String.valueOf(i));
            }

        }
        // Saved cards are fetched only for a logged-in user; for a guest both *Available flags
        // stay false and the entry forms are used.
        if(preferences.getDataBoolean(getString(R.string.logggedin))) {
            StandardApiReq.getAllCards(this, this);
        }
    }

    /**
     * Handles the two results this screen asks for; any other request code falls through with
     * nothing done.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {	super.onActivityResult( requestCode, resultCode, data );

        // Request 333 comes from openActivity; after a card is added there, the saved cards are
        // reloaded so the lists include it.
        if ( resultCode == RESULT_OK && requestCode == 333 ) {
            StandardApiReq.getAllCards(this, this);
        }
        // A billing address picked in PaymentAddNewCardActivity comes back as a serialized object
        // under ADDRESSOBJECT and is sent to StandardApiReq.addCard together with the card fields.
        if(resultCode == RESULT_OK && requestCode==ADD_BILLING_ADDRESS_REQUEST && data != null){
            String Addressobj = "";
            Addressobj = data.getExtras().getString("ADDRESSOBJECT");
            // This local map shadows the cardValues field, so the map built by the validators is
            // left untouched here.
            HashMap<String,String> cardValues=new HashMap<>();
            // Fields come from the credit form when credit is selected and from the debit form
            // otherwise. Expiry is month/year exactly as the spinners show, so an untouched
            // spinner contributes its placeholder text.
            if(isCreditCardSelected){
                cardValues.put("cardnumber", binding.creditcardNumber.getText().toString());
                cardValues.put("name", binding.creditCardName.getText().toString());
                cardValues.put("cvv",binding.creditEditCvv.getText().toString() );
                cardValues.put("expiry",binding.creditMonthSpinner.getSelectedItem().toString()+"/"+binding.creditYearSpinner.getSelectedItem().toString());

            }
            else{
                cardValues.put("cardnumber", binding.cardNumber.getText().toString());
                cardValues.put("name", binding.cardName.getText().toString());
                cardValues.put("cvv",binding.editCvv.getText().toString() );
                cardValues.put("expiry",binding.monthSpinner.getSelectedItem().toString()+"/"+binding.yearSpinner.getSelectedItem().toString());
            }
            cardValues.put("addressobject",Addressobj);
            // The option value "checkout" marks the add-card call as coming from this checkout
            // step.
            cardValues.put("option","checkout");
            StandardApiReq.addCard(this,this,cardValues);
            System.out.print(Addressobj);
        }
    }

    /**
     * Shows the Up arrow, which onOptionsItemSelected maps to finish().
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Payment");
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        mainmenu = menu;
        // The add item opens the add-card screen, so it is shown only to logged-in users.
        if(preferences.getDataBoolean(getString(R.string.logggedin))) {
            mainmenu.findItem(R.id.add_address).setVisible(true);
        }
        else{
            mainmenu.findItem(R.id.add_address).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // Items not handled here fall through to the superclass, whose result is returned.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.add_address:
                openActivity();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Tells the add-card screen which card kind is active through cardOption: "creditCard",
     * "debitCard" or empty. Its 333 result then reloads the saved cards.
     */
    public void openActivity() {
        Intent inte = new Intent(BillingActivity.this, PaymentAddNewCardActivity.class);

        if(isCreditCardSelected)
            inte.putExtra("cardOption", "creditCard");
        else if(isDebitCardSelected)
            inte.putExtra("cardOption", "debitCard");
        else
            inte.putExtra("cardOption", "");

        startActivityForResult(inte, 333);
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking a radio selects its mode, and unchecking one maps to "nothing", which clears
        // every flag and panel. Each id is tested on its own, so an event reaches only the branch
        // of its button.
        if(buttonView.getId() == R.id.codButton){
            if(isChecked){
                selectedMode("cod");
            }
            else{
                selectedMode("nothing");
            }
        }
        if(buttonView.getId() == R.id.net_banking){
            if(isChecked){
                selectedMode("banking");
            }
            else{
                selectedMode("nothing");
            }
        }
        if(buttonView.getId() == R.id.debit_card){
            if(isChecked){
                selectedMode("debit");
            }
            else{
                selectedMode("nothing");
            }
        }
        if(buttonView.getId() == R.id.credit_card){
            if(isChecked){
                selectedMode("credit");
            }
            else{
                selectedMode("nothing");
            }
        }
    }
    /**
     * Paints the three-step progress strip: shipping as done with a filled green circle, billing
     * as current with an outlined green circle, and place order as pending with a grey label.
     */
    private void setupBottomLayout() {
        final TextView shipping_txt =  (TextView) findViewById(R.id.shipping_text);
        final TextView shipping_txt_value =  (TextView) findViewById(R.id.shipping_text_value);
        final TextView billing_txt =  (TextView) findViewById(R.id.billing_text);
        final TextView billing_txt_value =  (TextView) findViewById(R.id.billing_text_value);
        final TextView place_txt =  (TextView) findViewById(R.id.placeorder_text);
        final TextView  place_txt_value=  (TextView) findViewById(R.id.placeorder_text_value);

        shipping_txt.setBackgroundResource(R.drawable.green_circle_fill_color);
        shipping_txt.setTextColor(getResources().getColor(R.color.white));
        shipping_txt_value.setTextColor(getResources().getColor(R.color.green));

        billing_txt.setBackgroundResource(R.drawable.green_circle_with_border);
        billing_txt.setTextColor(getResources().getColor(R.color.green));
        billing_txt_value.setTextColor(getResources().getColor(R.color.green));

        place_txt.setTextColor(getResources().getColor(R.color.white));
        place_txt_value.setTextColor(getResources().getColor(R.color.checkout_grey));
        Button continueButton = (Button) findViewById(R.id.continue_button);
        // Continue is the only trigger for sendDatatoServer.
        continueButton.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                sendDatatoServer();
            }
        });
    }
    private void sendDatatoServer() {
        // Acts on whichever mode flag is set; with none set, a tap does nothing. COD goes straight
        // to review, because selectedMode already sent that mode to the server.
        if(isCodSelected){
            Intent inte=new Intent(BillingActivity.this,OrderReview.class);
            startActivity(inte);
        }
        else if(isNetBankingSelected){
            // bankName stays null until a real bank is picked, because the spinner listener
            // ignores position 0; any null, empty or placeholder value only shows a toast.
            if(bankName != null && bankName.length() > 0 && !bankName.equals("Choose your bank")){
                Intent inte=new Intent(BillingActivity.this,OrderReview.class);
                inte.putExtra("bankName",bankName);
                startActivity(inte);
            }
            else{
                Toast.makeText(this,"Please select any of the bank.",Toast.LENGTH_SHORT).show();
            }
        }
        else if(isDebitCardSelected){
            // With saved debit cards, the chosen row and its CVV are sent through
            // change_cc_db_PaymentMode, whose "changeCCMode" reply opens review. Without saved
            // cards, the entry form is validated and the card is posted through addCardforIndia.
            if(isDebitCardsAvailable){
                if(selected_card != null && CVV_value !=null && CVV_value.length()>0){
                    ShowHideProgressDialog.showDialog(this);
                    StandardApiReq.change_cc_db_PaymentMode(this,this,selected_card.id,CVV_value);
                }
                else{
                    Toast.makeText( this, "Please provide valid cvv.", Toast.LENGTH_LONG ).show();
                }

            }else{

                 // validateDebitInfo fills cardValues as a side effect, so it must run before
                 // addCardforIndia reads that map.
                 boolean isValidate = validateDebitInfo();
                if(isValidate){
                    addCardforIndia(cardValues);
                }
            }


        }else if(isCreditCardSelected){

            // Credit cards follow the same split, keyed on isCredtCardsAvailable and
            // validateCreditInfo.
            if(isCredtCardsAvailable){
                if(selected_card != null && CVV_value !=null && CVV_value.length()>0){
                    ShowHideProgressDialog.showDialog(this);
                    StandardApiReq.change_cc_db_PaymentMode(this,this,selected_card.id,CVV_value);
                }
                else{
                    Toast.makeText( this, "Please provide valid cvv.", Toast.LENGTH_LONG ).show();
                }

            }else{

                boolean isValidate = validateCreditInfo();
                if(isValidate){
                    addCardforIndia(cardValues);
                }
            }



        }
    }



    /**
     * Checks every field without stopping at the first failure, so all errors show at once, and
     * rebuilds cardValues with the fields that passed. The card number must be exactly 16
     * characters; 15 digits fail with the same error as an empty field.
     */
    private boolean validateCreditInfo() {
        boolean isValid = true;
        cardValues = new HashMap<>();
        if(binding.creditcardNumber.getText().toString().length()>0){
            if(binding.creditcardNumber.getText().toString().length() == 16){
                binding.creditcardNumber.setError(null);
                cardValues.put("cardnumber",binding.creditcardNumber.getText().toString());
            }else{
                binding.creditcardNumber.setError("Enter valid card number.");
                isValid = false;

            }
        }else{
            binding.creditcardNumber.setError("Enter valid card number.");
            isValid = false;

        }

        if(binding.creditCardName.getText().toString().length()>0){
            binding.creditInputCardName.setError(null);
            cardValues.put("name",binding.creditCardName.getText().toString());
        }else{
            binding.creditInputCardName.setError("Enter your name.");
            isValid = false;

        }

        // The spinner text is compared with these literal placeholders. The listeners ignore
        // position 0, so moving a spinner back to its placeholder leaves the old selectedmonth or
        // selectedyear set, and only this check catches it.
        if (binding.creditYearSpinner.getSelectedItem().toString().equals("Year")) {
            Toast.makeText(this, "Select valid year.", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if (binding.creditMonthSpinner.getSelectedItem().toString().equals("Month")) {
            Toast.makeText(this, "Select valid month.", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        // An expiry in the current year must not be before the current month. Calendar.MONTH is
        // zero-based, so in the sixth month it returns 5 and month + 1 is 6; choosing "05" (mMonth
        // 5) then fails and "06" passes. Later years skip the month test.
        if (selectedmonth != null && selectedyear != null) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int month = Calendar.getInstance().get(Calendar.MONTH);
            if (selectedyear.contains(String.valueOf(year))) {
                if (mMonth < month + 1) {
                    Toast.makeText(this, "Select valid expiry date.", Toast.LENGTH_SHORT).show();
                    isValid = false;
                }
            }

            // Expiry is stored as MM/YYYY, e.g. "06/" followed by the chosen year. If either
            // spinner was never moved off its placeholder, the value is null and the form fails
            // without a message of its own.
            cardValues.put("expiry",selectedmonth + "/" + selectedyear);
        } else {
            isValid = false;
        }

        // The CVV must be exactly three characters; a valid one is also kept in CVV_value for the
        // review screen.
        if(binding.creditEditCvv.length()>0 && binding.creditEditCvv.length() == 3){
            cardValues.put("cvv",binding.creditEditCvv.getText().toString());
            CVV_value=binding.creditEditCvv.getText().toString();
        }else{
            binding.creditEditCvv.setError("Enter valid cvv.");
            isValid = false;
        }


        return isValid;
    }

    /**
     * Runs the same checks as validateCreditInfo on the debit form's fields and also requires
     * cardType. A number whose first typed digit was neither 5 nor 4 is therefore refused.
     */
    private boolean validateDebitInfo() {
        boolean isValid = true;
        cardValues = new HashMap<>();
        if(binding.cardNumber.getText().toString().length()>0){
            if(binding.cardNumber.getText().toString().length() == 16){
                binding.inputCardNumber.setError(null);
                cardValues.put("cardnumber",binding.cardNumber.getText().toString());
            }else{
                binding.inputCardNumber.setError("Enter valid card number.");
                isValid = false;

            }
        }else{
            binding.inputCardNumber.setError("Enter valid card number.");
            isValid = false;

        }

        if(binding.cardName.getText().toString().length()>0){
            binding.inputCardName.setError(null);
            cardValues.put("name",binding.cardName.getText().toString());
        }else{
            binding.inputCardName.setError("Enter your name.");
            isValid = false;

        }

        // cardType comes from the card-number watcher installed by selectedMode("debit").
        if(cardType.isEmpty()){
            isValid = false;
            Toast.makeText( this, "Please provide master or visa card.", Toast.LENGTH_SHORT ).show();
        }
        if (binding.yearSpinner.getSelectedItem().toString().equals("Year")) {
            Toast.makeText(this, "Select valid year.", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if (binding.monthSpinner.getSelectedItem().toString().equals("Month")) {
            Toast.makeText(this, "Select valid month.", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        // Applies the same current-year expiry rule as the credit form, using the shared
        // selectedmonth, selectedyear and mMonth.
        if (selectedmonth != null && selectedyear != null) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int month = Calendar.getInstance().get(Calendar.MONTH);
            if (selectedyear.contains(String.valueOf(year))) {
                if (mMonth < month + 1) {
                    Toast.makeText(this, "Select valid expiry date.", Toast.LENGTH_SHORT).show();
                    isValid = false;
                }
            }

            cardValues.put("expiry",selectedmonth + "/" + selectedyear);
        } else {
            isValid = false;
        }

        if(binding.editCvv.length()>0 && binding.editCvv.length() == 3){
            cardValues.put("cvv",binding.editCvv.getText().toString());
            CVV_value=binding.editCvv.getText().toString();
        }else{
            binding.editCvv.setError("Enter valid cvv.");
            isValid = false;
        }


        return isValid;
    }

    /**
     * Only replies with status 200 are handled; anything else is dropped here. methodName picks
     * the branch: "billing", "changeMode", "getCards", "changeCCMode" or "payinfo".
     */
    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        if(lmsReqResp != null && lmsReqResp.respStatusCode == 200) {
            if(lmsReqResp.methodName.equals("billing")) {
                // The total comes from the TOTAL extra; a null or empty extra leaves 0, which
                // skips payment selection entirely.
                int total_amount=0;
                if (totalAmount != null && totalAmount.length() > 0) {
                    try {
                        // For the uae flavour, the "AED " prefix and the thousands commas are
                        // stripped first. A decimal value makes parseInt throw, so the fallback
                        // parses a double and truncates: "AED 1,250.50" becomes "1250.50", then
                        // 1250.5, then 1250.
                        if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {
                            total_amount = Integer.parseInt(totalAmount.replace("AED ", "").replace(",", ""));
                        } else {
                            total_amount = Integer.parseInt(totalAmount);
                        }
                    }
                    catch(NumberFormatException ex){
                        if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {
                            total_amount = (int) Double.parseDouble(totalAmount.replace("AED ", "").replace(",", ""));
                        } else {
                            total_amount = (int) Double.parseDouble(totalAmount);
                        }
                    }

                }
                // A zero total needs no payment choice, so the activity hands straight over to
                // review and closes itself.
                if (total_amount == 0) {
                    ShowHideProgressDialog.hideDialog();
                    Intent inte=new Intent(BillingActivity.this,OrderReview.class);
                    startActivity(inte);
                    finish();
                } else {
                // The bank list always starts with the "Choose your bank" placeholder at index 0,
                // followed by each bank's value field in reply order.
                if(lmsReqResp.respJSON != null && lmsReqResp.respJSON.has("supportedNetBanks")) {
                    netBanking = new ArrayList<>();
                    netBanking.add("Choose your bank");
                    Iterator<JsonNode> netbankNode = lmsReqResp.respJSON.path("supportedNetBanks").iterator();
                    while (netbankNode.hasNext()) {
                        JsonNode netNode = netbankNode.next();
                        netBanking.add(netNode.path("value").asText());
                    }
                }
                // Only the first billing address is kept; it pre-fills the card forms.
                if(lmsReqResp.respJSON != null && lmsReqResp.respJSON.has("billingAddresses")) {
                    JsonNode addressNode=lmsReqResp.respJSON.path("billingAddresses");
                    if (addressNode != null && addressNode.size()>0) {
                        mAddressID = addressNode.get(0).path("id").asText();
                        mAddress = addressNode.get(0).path("formattedAddress").asText();
                    }
                }
                    // The server's stored mode is restored. NET_BANKING, CREDIT_CARD and
                    // DEBIT_CARD map to their modes, and any other value falls back to cash on
                    // delivery. Each path goes through selectedMode, which sends that mode back to
                    // the server again.
                    if (lmsReqResp.respJSON.has("selectedMOP")) {
                        String selected_mode=lmsReqResp.respJSON.path("selectedMOP").asText();
                        if(selected_mode.equals("NET_BANKING")){
                            isNetBankingSelected=true;
                            binding.netBanking.setChecked(true);
                            selectedMode("banking");
                        }
                        else if(selected_mode.equals("CREDIT_CARD")){
                            isCreditCardSelected=true;
                            binding.creditCard.setChecked(true);
                            selectedMode("credit");
                        }
                        else if(selected_mode.equals("DEBIT_CARD")){
                            isDebitCardSelected=true;
                            binding.debitCard.setChecked(true);
                            selectedMode("debit");
                        }
                        else{
                            isCodSelected = true;
                            binding.codButton.setChecked(true);
                            selectedMode("cod");
                        }
                    }
                    ShowHideProgressDialog.hideDialog();
                }
        }
        else if(lmsReqResp.methodName.equals("changeMode")){
                // This is the reply to changePaymentMode from selectedMode. On SUCCESS with a card
                // mode, the gateway payment info is fetched again so the values addCardforIndia
                // reads are current. On failure, the server message is shown and every selection
                // is cleared.
                ShowHideProgressDialog.hideDialog();
                if(  lmsReqResp.respJSON.path("status").asText().equals("SUCCESS") ) {

                     if(isCreditCardSelected || isDebitCardSelected){
                         StandardApiReq.getPaymentInfo(this,this,null);
                     }


                } else{
                    if(lmsReqResp.respJSON.has("message")){
                        Toast.makeText(BillingActivity.this,AppConfig.getErrormessages(lmsReqResp.respJSON.path("message").asText()),Toast.LENGTH_LONG).show();
                    }
                    selectedMode("nothing");
                }
        }
            else if(lmsReqResp.methodName.equals("getCards")){
                // Saved cards are parsed and split by isDebitCard into the two lists; when no
                // cards come back, the lists keep their previous contents.
                FastPayParser fastPayParser = new FastPayParser();
                cardsInfoModel = new BillingInfoModel();
                cardsInfoModel.cards = fastPayParser.getPaymentInfos(lmsReqResp.respJSON);
                if(cardsInfoModel.cards !=null && cardsInfoModel.cards.size()>0 ){
                    debitCardsList=new ArrayList<>();
                    creditCardsList=new ArrayList<>();
                    for(int i=0;i<cardsInfoModel.cards.size();i++){

                        if(cardsInfoModel.cards.get(i).isDebitCard) {
                            debitCardsList.add(cardsInfoModel.cards.get(i));
                        }else{
                            creditCardsList.add(cardsInfoModel.cards.get(i));
                        }
                    }

                }
                // Within this class the availability flags are only ever set to true, here.
                if(debitCardsList !=null && debitCardsList.size()>0 ){
                    isDebitCardsAvailable=true;
                }if(creditCardsList!=null && creditCardsList.size()>0 ){
                    isCredtCardsAvailable=true;
            }
                // If a card mode is already on screen, it is rebuilt so the saved-card list
                // replaces the entry form; this also sends that mode to the server again.
                if(isCreditCardSelected){

                    selectedMode("credit");
                }
                if(isDebitCardSelected){

                    selectedMode("debit");
                }

            }
            else if (lmsReqResp.methodName.equals("changeCCMode")) {
                if (lmsReqResp.respJSON != null && lmsReqResp.respStatusCode== 200) {
                    ShowHideProgressDialog.hideDialog();
                    Intent inte=new Intent(BillingActivity.this,OrderReview.class);
                    if(CVV_value.length() > 0){
                        inte.putExtra("cvvvalue",CVV_value);
                    }
                    startActivity(inte);
                } else {
                    ShowHideProgressDialog.hideDialog();
                    if (lmsReqResp != null && lmsReqResp.ErrorType != null && lmsReqResp.ErrorType.length() > 0) {
                        Toast.makeText(this, AppConfig.getErrormessages(lmsReqResp.ErrorType), Toast.LENGTH_SHORT).show();
                    }
                }

            }
            else if (lmsReqResp.methodName.equals("payinfo")) {
                if (lmsReqResp.respJSON != null) {
                    savePaymentInfo(lmsReqResp.respJSON);
                }
            }

        }
    }

    /**
     * Central mode switch: it clears all four flags, hides every panel and unchecks every radio,
     * then enables the one mode named. "nothing" passes the non-empty check but matches no branch,
     * leaving nothing selected and sending nothing to the server. Every other mode shows a
     * progress dialog and calls changePaymentMode with the mode string.
     */
    public void selectedMode(String mode){
        if(mode != null && mode.length() > 0) {

            isCodSelected=false;
            isCreditCardSelected=false;
            isDebitCardSelected=false;
            isNetBankingSelected=false;
            binding.billingCodSelected.setVisibility(View.GONE);
            binding.netbankingLayout.setVisibility(View.GONE);
            binding.billingCardText.setVisibility(View.GONE);
            binding.creditCardText.setVisibility(View.GONE);
            binding.creditCardList.setVisibility(View.GONE);
            binding.debitCardList.setVisibility(View.GONE);
            binding.netBanking.setChecked(false);
            binding.creditCard.setChecked(false);
            binding.debitCard.setChecked(false);
            binding.codButton.setChecked(false);

            // COD shows its info panel. Each text and the image URL replaces the layout default
            // only when the matching global message is non-empty.
            if(mode.equals("cod")){
                isCodSelected=true;
                binding.billingCodSelected.setVisibility(View.VISIBLE);
                binding.codButton.setChecked(true);
                if (AppConfig.getGlobalMessages("billingcodthankstext") != null && AppConfig.getGlobalMessages("billingcodthankstext").length() > 0) {
                    binding.billingCodThanks.setText(AppConfig.getGlobalMessages("billingcodthankstext"));
                }
                if (AppConfig.getGlobalMessages("billinghowitworks") != null && AppConfig.getGlobalMessages("billinghowitworks").length() > 0) {
                    binding.billingCodHere.setText(AppConfig.getGlobalMessages("billinghowitworks"));
                }
                if (AppConfig.getGlobalMessages("billing_cod_firstpoint") != null && AppConfig.getGlobalMessages("billing_cod_firstpoint").length() > 0) {
                    binding.billingCodFirstpoint.setText(AppConfig.getGlobalMessages("billing_cod_firstpoint"));
                }
                if (AppConfig.getGlobalMessages("billing_cod_secondpoint") != null && AppConfig.getGlobalMessages("billing_cod_secondpoint").length() > 0) {
                    binding.billingCodSecondpoint.setText(AppConfig.getGlobalMessages("billing_cod_secondpoint"));
                }
                if (AppConfig.getGlobalMessages("remembertokeepcash") != null && AppConfig.getGlobalMessages("remembertokeepcash").length() > 0) {
                    binding.billingCodRemember.setText(AppConfig.getGlobalMessages("remembertokeepcash"));
                }
                if (AppConfig.getGlobalMessages("billingcalluspoint") != null && AppConfig.getGlobalMessages("billingcalluspoint").length() > 0) {
                    binding.billingCodCallus.setText(AppConfig.getGlobalMessages("billingcalluspoint"));
                }
                if (AppConfig.getGlobalMessages("billingcodimageurl") != null && AppConfig.getGlobalMessages("billingcodimageurl").length() > 0) {
                    // skipMemoryCache makes Picasso bypass its memory cache for this load, and the
                    // loading drawable is used both while waiting and on error.
                    PicassoCache.getPicassoInstance(BillingActivity.this)
                            .load(AppConfig.getGlobalMessages("billingcodimageurl"))
                            .skipMemoryCache()
                            .placeholder(R.drawable.loading_150)
                            .error(R.drawable.loading_150)
                            .into(binding.billingCodImageView);
                }
                ShowHideProgressDialog.showDialog(this);
                StandardApiReq.changePaymentMode(this,this,mode);
            }
            else if(mode.equals("banking")){
                isNetBankingSelected=true;
                binding.netbankingLayout.setVisibility(View.VISIBLE);
                binding.netBanking.setChecked(true);
                ShowHideProgressDialog.showDialog(this);
                StandardApiReq.changePaymentMode(this,this,mode);
                // The adapter is built from netBanking as filled by the billing reply, with the
                // placeholder at index 0.
                netBankingAdapter = new ArrayAdapter<String>( BillingActivity.this, R.layout.spinner_text, netBanking );
                binding.addressTypeSpinner.setAdapter( netBankingAdapter );
                netBankingAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
                binding.addressTypeSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the placeholder and is ignored, so bankName keeps its last
                        // real value.
                        if( position != 0 ) {
                           bankName = (String)netBanking.get(position);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                } );
            }
            else if(mode.equals("credit")){
                // lstallview is emptied because the row list is rebuilt below. With no saved
                // credit cards the entry form is set up; otherwise one row is built per saved
                // card.
                isCreditCardSelected=true;
                binding.creditCardText.setVisibility(View.VISIBLE);
                binding.creditCard.setChecked(true);
                lstallview.clear();
                int position=0;
                ShowHideProgressDialog.showDialog(this);
                StandardApiReq.changePaymentMode(this,this,mode);
                if(!isCredtCardsAvailable) {
                    // New adapters are attached each time the form is shown, which resets both
                    // spinners to their placeholders.
                    yearAdapter = new ArrayAdapter<String>(BillingActivity.this, R.layout.spinner_text, lstyear);
                    binding.creditYearSpinner.setAdapter(yearAdapter);
                    yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    monthAdapter = new ArrayAdapter<String>(BillingActivity.this, R.layout.spinner_text, lstmonth);
                    binding.creditMonthSpinner.setAdapter(monthAdapter);
                    monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    binding.creditYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position != 0) {
                                selectedyear = (String) lstyear.get(position);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    binding.creditMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position != 0) {
                                selectedmonth = (String) lstmonth.get(position);
                                mMonth = position;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    binding.creditcardNumber.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // start == 0 together with an exact one-character match means the type
                            // is decided only while the field holds just its first digit. Typing
                            // "4" into an empty field gives VISA, later digits leave it alone, and
                            // clearing the field resets it. Pasting a whole number at once matches
                            // neither value and leaves cardType empty.
                            if (start == 0) {

                                if (s.toString().equalsIgnoreCase("5")) {
                                    binding.creditcardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.master, 0);
                                    cardType = "MASTERCARD";
                                } else if (s.toString().equalsIgnoreCase("4")) {
                                    binding.creditcardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.visa_payment, 0);
                                    cardType = "VISA";
                                } else {
                                    binding.creditcardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    cardType = "";
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    // Choosing another billing address opens the add-card screen in billing mode;
                    // the address comes back through ADD_BILLING_ADDRESS_REQUEST in
                    // onActivityResult.
                    binding.creditTxtChangeBillingAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(BillingActivity.this, PaymentAddNewCardActivity.class);
                            intent.putExtra("SHOWBILLING", "showbilling");
                            startActivityForResult(intent, ADD_BILLING_ADDRESS_REQUEST);
                        }
                    });
                    // The fetched billing address is shown read-only.
                    if (mAddress != null && mAddress != null) {
                        binding.creditBillingAddress.setText(mAddress);
                        binding.creditBillingAddress.setEnabled(false);
                    }
                }else{

                    binding.creditCardText.setVisibility(View.GONE);
                    binding.creditCardList.setVisibility(View.VISIBLE);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    binding.creditCardList.removeAllViews();
                    // One row is built per saved credit card. Each row is inflated without being
                    // attached and then added at the end, so the 30-pixel top margin set here is
                    // kept.
                    for(int i=0;i<creditCardsList.size();i++){
                        payment_binding= DataBindingUtil.inflate(inflater, R.layout.fast_pay_payment_list_row,binding.creditCardList,false);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 30, 0, 0);
                        payment_binding.getRoot().setLayoutParams(layoutParams);
                        payment_binding.cod.setVisibility(View.GONE);
                        payment_binding.cardDetails.setVisibility(View.VISIBLE);
                        // Only the last four characters are shown; a number ending 5678 is
                        // rendered as "••••  5678", with two spaces from the concatenation.
                        // Numbers of four characters or fewer are shown whole.
                        String card=creditCardsList.get(i).cardNumber;
                        if(card != null && !card.isEmpty() && card.length()>4){
                            card=card.substring(card.length()-4,card.length());
                        }
                        payment_binding.cardNumber.setText("•••• "+" "+card);
                        // Any type code other than visa, compared case-insensitively, gets the
                        // other logo.
                        if(creditCardsList.get(i).cardTypeCode.equalsIgnoreCase("visa")){
                            payment_binding.visaMasters.setImageResource(R.drawable.visa_payment);
                        }
                        else{
                            payment_binding.visaMasters.setImageResource(R.drawable.master);
                        }
                        // Only the default card shows the badge, relabelled DEFAULT and given no
                        // click action.
                        if(creditCardsList.get(i).defaultPayment) {
                            payment_binding.setAsDefault.setText("DEFAULT");
                            payment_binding.setAsDefault.setBackgroundResource(R.drawable.green_rounded_corner);
                        }
                        else{
                            payment_binding.setAsDefault.setVisibility(View.GONE);


                        }
                        payment_binding.setAsDefault.setOnClickListener( null );
                        payment_binding.cardDetails.setBackgroundResource(R.drawable.gray_rounded_corner_background);
                        // position counts the rows built so far, so only the first card is
                        // preselected: highlighted, radio checked, and CVV field shown and wired
                        // to CVV_value.
                        if (position == 0) {
                            selected_card = creditCardsList.get(0);
                            System.out.println("credit card id::::::"+selected_card.id);
                            payment_binding.cardDetails.setBackgroundResource(R.drawable.gray_background_blue_border);
                            if (payment_binding.cardCheckUncheck != null) {
                                payment_binding.cardCheckUncheck.setChecked(true);
                            }
                            payment_binding.cvv.setVisibility(View.VISIBLE);
                            payment_binding.cvv.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    CVV_value = s.toString();

                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                        }
                        // The row index is stored as the tag so the click handler can find the
                        // card in creditCardsList.
                        payment_binding.getRoot().setTag(i);
                        payment_binding.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // All rows are reset first, then the tapped one is highlighted,
                                // checked and given its CVV field. selected_card moves to that
                                // card, and its CVV text updates the shared CVV_value.
                                handleViewBackgroundcolor();
                                int k = (int) v.getTag();
                                ((LinearLayout) v.findViewById(R.id.cardDetails)).setBackgroundResource(R.drawable.gray_background_blue_border);
                                RadioButton rbt = (RadioButton) v.findViewById(R.id.cardCheckUncheck);
                                EditText cvvText =(EditText) v.findViewById(R.id.cvv);
                                if (rbt != null) {
                                  rbt.setChecked(true);
                                }
                                selected_card=creditCardsList.get(k);
                                System.out.println("credit card id::::::"+ selected_card.id);
                                cvvText.setVisibility(View.VISIBLE);
                                cvvText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        CVV_value=s.toString();

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                            }
                        });
                        position++;
                        lstallview.add(payment_binding.getRoot());
                        binding.creditCardList.addView(payment_binding.getRoot());
                    }
                }

            }
            else if(mode.equals("debit")){
                // Debit mode follows credit mode but uses the debit form, debitCardsList and the
                // debitCardList container.
                isDebitCardSelected=true;
                binding.billingCardText.setVisibility(View.VISIBLE);
                binding.debitCard.setChecked(true);
                lstallview.clear();
                int position=0;
                ShowHideProgressDialog.showDialog(this);
                StandardApiReq.changePaymentMode(this,this,mode);
                if(!isDebitCardsAvailable) {
                    yearAdapter = new ArrayAdapter<String>(BillingActivity.this, R.layout.spinner_text, lstyear);
                    binding.yearSpinner.setAdapter(yearAdapter);
                    yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    monthAdapter = new ArrayAdapter<String>(BillingActivity.this, R.layout.spinner_text, lstmonth);
                    binding.monthSpinner.setAdapter(monthAdapter);
                    monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    binding.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position != 0) {
                                selectedyear = (String) lstyear.get(position);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    binding.monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position != 0) {
                                selectedmonth = (String) lstmonth.get(position);
                                mMonth = position;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    binding.txtChangeBillingAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(BillingActivity.this, PaymentAddNewCardActivity.class);
                            intent.putExtra("SHOWBILLING", "showbilling");
                            startActivityForResult(intent, ADD_BILLING_ADDRESS_REQUEST);
                        }
                    });
                    binding.cardNumber.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (start == 0) {

                                if (s.toString().equalsIgnoreCase("5")) {
                                    binding.cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.master, 0);
                                    cardType = "MASTERCARD";
                                } else if(s.toString().equalsIgnoreCase("4")) {
                                    binding.cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.visa_payment, 0);
                                    cardType = "VISA";
                                }else{
                                    binding.cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    cardType = "";
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    // The address is shown read-only only when both the id and the text of the
                    // first billing address were received.
                    if (mAddressID != null && mAddress != null) {
                        binding.billingAddress.setText(mAddress);
                        binding.billingAddress.setEnabled(false);
                    }

                }else{
                    binding.billingCardText.setVisibility(View.GONE);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    binding.debitCardList.setVisibility(View.VISIBLE);
                    binding.debitCardList.removeAllViews();
                    for(int i=0;i<debitCardsList.size();i++){
                        payment_binding= DataBindingUtil.inflate(inflater, R.layout.fast_pay_payment_list_row,binding.debitCardList,false);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 30, 0, 0);
                        payment_binding.getRoot().setLayoutParams(layoutParams);
                        payment_binding.cod.setVisibility(View.GONE);
                        payment_binding.cardDetails.setVisibility(View.VISIBLE);
                        String card=debitCardsList.get(i).cardNumber;
                        if(card != null && !card.isEmpty() && card.length()>4){
                            card=card.substring(card.length()-4,card.length());
                        }
                        payment_binding.cardNumber.setText("•••• "+" "+card);
                        if(debitCardsList.get(i).cardTypeCode.equalsIgnoreCase("visa")){
                            payment_binding.visaMasters.setImageResource(R.drawable.visa_payment);
                        }
                        else{
                            payment_binding.visaMasters.setImageResource(R.drawable.master);
                        }
                        if(debitCardsList.get(i).defaultPayment) {
                            payment_binding.setAsDefault.setText("DEFAULT");
                            payment_binding.setAsDefault.setBackgroundResource(R.drawable.green_rounded_corner);
                        }
                        else{
                            payment_binding.setAsDefault.setVisibility(View.GONE);


                        }
                        payment_binding.setAsDefault.setOnClickListener( null );
                        // Each CVV field starts hidden; only the first row shows one until another
                        // row is tapped.
                        payment_binding.cvv.setVisibility(View.GONE);
                        payment_binding.cardDetails.setBackgroundResource(R.drawable.gray_rounded_corner_background);
                        if (position == 0) {
                            selected_card = debitCardsList.get(0);
                            System.out.println("card id::::::"+selected_card.id);
                            payment_binding.cardDetails.setBackgroundResource(R.drawable.gray_background_blue_border);
                            if (payment_binding.cardCheckUncheck != null) {
                                payment_binding.cardCheckUncheck.setChecked(true);
                            }
                            payment_binding.cvv.setVisibility(View.VISIBLE);
                            payment_binding.cvv.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    CVV_value = s.toString();

                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                        }
                        payment_binding.getRoot().setTag(i);
                        payment_binding.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleViewBackgroundcolor();
                                int k = (int) v.getTag();
                                ((LinearLayout) v.findViewById(R.id.cardDetails)).setBackgroundResource(R.drawable.gray_background_blue_border);
                                RadioButton rbt = (RadioButton) v.findViewById(R.id.cardCheckUncheck);
                                EditText cvvText =(EditText) v.findViewById(R.id.cvv);
                                if (rbt != null) {
                                 rbt.setChecked(true);
                                }
                                selected_card=debitCardsList.get(k);
                                System.out.println("card id::::::"+selected_card.id);
                                cvvText.setVisibility(View.VISIBLE);
                                cvvText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        CVV_value=s.toString();

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                            }
                        });
                        position++;
                        lstallview.add(payment_binding.getRoot());
                        binding.debitCardList.addView(payment_binding.getRoot());
                    }
                }
            }

        }

    }

    /**
     * Resets every row in lstallview to the grey unselected background; rows that have a radio are
     * also unchecked and their CVV field hidden.
     */
    public void handleViewBackgroundcolor(){

        for(View v : lstallview){
            RadioButton rbt = (RadioButton) v.findViewById(R.id.cardCheckUncheck);
           EditText editcvv=(EditText)v.findViewById(R.id.cvv);
            ((LinearLayout)v.findViewById(R.id.cardDetails)).setBackgroundResource(R.drawable.gray_rounded_corner_background);
            if(rbt != null){
                rbt.setChecked(false);
                editcvv.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Stores the gateway form values under preference keys, which addCardforIndia reads back.
     * Jackson's path().asText() gives "" for a missing key, so an absent field overwrites the
     * older value with an empty string. phNumber is the exception: it is written only when present
     * and otherwise keeps its stored value.
     */
    public void savePaymentInfo(JsonNode jsonNode){


        preferences.saveDataString(getString(R.string.acceptUrl),jsonNode.path("acceptUrl").asText());
        preferences.saveDataString(getString(R.string.actionUrl),jsonNode.path("actionUrl").asText());
        preferences.saveDataString(getString(R.string.customerId),jsonNode.path("customerId").asText());
        preferences.saveDataString(getString(R.string.exceptionUrl),jsonNode.path("exceptionUrl").asText());
        preferences.saveDataString(getString(R.string.pspid),jsonNode.path("pspid").asText());
        preferences.saveDataString(getString(R.string.shaSign),jsonNode.path("shaSign").asText());
        if(jsonNode.has("phNumber")){
            preferences.saveDataString(getString(R.string.phNumber),jsonNode.path("phNumber").asText());
        }
        preferences.saveDataString(getString(R.string.subscriptionRequestToken),jsonNode.path("subscriptionRequestToken").asText());
    }

    /**
     * Builds an HTML form from the validated details and the stored preference values, then loads
     * it into a hidden WebView, where a script submits it by POST to the stored actionUrl. The
     * WebViewClient and JsBridge below read the result and open OrderReview on success.
     */
    public void addCardforIndia(HashMap<String, String> details) {
        // dcccoption is assigned only when a card mode is set; otherwise it keeps its previous
        // value.
        if(isCreditCardSelected){

            dcccoption="CRDC";
        }
        else if(isDebitCardSelected){

            dcccoption="DBCRD";
        }



        JSONObject merchantparam3= new JSONObject();
        JSONObject main_obj=new JSONObject();

        try {
            // merchant_param3 identifies cart and session. A logged-in user sends the registered
            // cart, the user token and the email; a guest sends the anonymous cart and token with
            // userId "anonymous".
            if(preferences.getDataBoolean(getString(R.string.logggedin))){
                merchantparam3.put("cartId",preferences.getDataString(getString(R.string.registercart)));
                merchantparam3.put("accessToken",preferences.getDataString(getString(R.string.useraccesstoken)));
                merchantparam3.put("userId",preferences.getDataString(getString(R.string.email)));
            }
            else{
                merchantparam3.put("cartId",preferences.getDataString(getString(R.string.anonymouscart)));
                merchantparam3.put("accessToken",preferences.getDataString(getString(R.string.accesstoken)));
                merchantparam3.put("userId","anonymous");
            }


            JSONObject param1_object=new JSONObject();
            // Both branches put the addressID from the billing reply; an "addressobject" entry in
            // details, when present, replaces the whole object with its parsed JSON.
            if(details.get("address") != null && details.get("address").length()>0){
                param1_object.put("addressID",mAddressID);
            }
            else{
                param1_object.put("addressID",mAddressID);
            }
            if(details.get("addressobject") != null && details.get("addressobject").length()>0){
                param1_object=new JSONObject(details.get("addressobject"));
            }

            // merchant_param1 carries the address, CVV, name and saveForFeature=true. A
            // JSONException stops the filling, and whatever was put so far is still sent.
            main_obj.put("address",param1_object);
            main_obj.put("cvvNumber",details.get("cvv"));
            main_obj.put("nameOnCard",details.get("name"));
            main_obj.put("saveForFeature",true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON is encoded as UTF-8 bytes and then Base64 without line breaks, so the value
        // fits in one attribute. If encoding fails, the empty array yields an empty string.
        byte[] data = new byte[0];
        try {
            data = main_obj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String param1_base64String = Base64.encodeToString(data, Base64.NO_WRAP);

        // Double quotes become single quotes so the JSON can sit inside a double-quoted attribute;
        // {"userId":"anonymous"} becomes {'userId':'anonymous'}.
        String merchantParam3SingleQuote = merchantparam3.toString().replaceAll("\"","\'");

        // The name on card is free text, so it is escaped before being put into the form markup
        String nameOnCard = details.get("name") != null ? TextUtils.htmlEncode(details.get("name")) : null;

        // Self-submitting form that posts the card details to the payment gateway
        String html= "<html> " +
                "<head><meta HTTP-EQUIV=\"Pragma\" content=\"no-cache\"><meta HTTP-EQUIV=\"Expires\" content=\"-1\"></head>" +
                "<body> " +
                "       <form id=\"nonseamless\" method=\"post\" name=\"redirect\" action=\""+ preferences.getDataString(getString(R.string.actionUrl)) +"\"> " +
                "               <input type=\"hidden\" id=\"customer_card_type\" name=\"customer_card_type\" value=\""+ dcccoption +"\">" +
                "               <input type=\"hidden\" id=\"merchant_param3\" name=\"merchant_param3\" value=\""+ merchantParam3SingleQuote +"\">" +
                "               <input type=\"hidden\" id=\"response_type\" name=\"response_type\" value=\"JSON\">" +
                "               <input type=\"hidden\" id=\"customer_name_on_card\" name=\"customer_name_on_card\" value=\""+  nameOnCard +"\">" +
                "               <input type=\"hidden\" id=\"accept_url\" name=\"accept_url\" value=\""+ preferences.getDataString(getString(R.string.acceptUrl)) +"\">" +
                "               <input type=\"hidden\" id=\"customer_card_name\" name=\"customer_card_name\" value=\""+ cardType +"\">" +
                "               <input type=\"hidden\" id=\"customer_phone_no\" name=\"customer_phone_no\" value=\""+ preferences.getDataString(getString(R.string.phNumber)) +"\">" +
                "               <input type=\"hidden\" id=\"customer_email\" name=\"customer_email\" value=\""+ preferences.getDataString(getString(R.string.email)) +"\">" +
                "               <input type=\"hidden\" id=\"merchant_param2\" name=\"merchant_param2\" value=\""+ preferences.getDataString(getString(R.string.subscriptionRequestToken)) +"\">" +
                "               <input type=\"hidden\" id=\"customer_card_no\" name=\"customer_card_no\" value=\""+ details.get("cardnumber") +"\">" +
                "               <input type=\"hidden\" id=\"sha_sign\" name=\"sha_sign\" value=\""+ preferences.getDataString(getString(R.string.shaSign)) +"\">" +
                "               <input type=\"hidden\" id=\"customer_issuer_bank\" name=\"customer_issuer_bank\" value=\"NA\">" +
                "               <input type=\"hidden\" id=\"merchant_param1\" name=\"merchant_param1\" value=\""+  param1_base64String +"\">" +
                "               <input type=\"hidden\" id=\"customer_card_expiry\" name=\"customer_card_expiry\" value=\""+ details.get("expiry") +"\">" +
                "               <input type=\"hidden\" id=\"customer_id\" name=\"customer_id\" value=\""+ preferences.getDataString(getString(R.string.customerId)) +"\">" +
                "            <script language=\"javascript\">document.redirect.submit();</script>\n" +
                "            </form>\n" +
                "    </body>\n" +
                "</html>";

        // JavaScript is on so the form's script can submit itself and the injected call can reach
        // JsBridge. File and content access stay off, and the cache is cleared so no earlier
        // gateway page is reused.
        final WebView wv = (WebView) findViewById(R.id.billing_ccAvenueWebView);

        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setAllowFileAccess(false);
        wv.getSettings().setAllowContentAccess(false);
        wv.getSettings().setAllowFileAccessFromFileURLs(false);
        wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wv.clearCache(true);
        // Remote debugging of the WebView is switched on only for debuggable builds on API 19 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("@@","onPageStarted : "+url);
                // The flag is recomputed at every page start, so only pages whose URL contains one
                // of these paths have their markup forwarded when they finish.
                if (url.contains("/en/payments/add-payment") ||
                    url.contains("en/payments/parseSubcriptionResponse")) {
                    ccAvenueAddPaymentCalled = true;
                } else {
                    ccAvenueAddPaymentCalled = false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("@@","onPageFinished : "+url);
                // Hand the resulting page markup to JsBridge.processHTML
                if (ccAvenueAddPaymentCalled) view.loadUrl("javascript:window.androidApp.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }

            @Override
            public boolean shouldOverrideUrlLoading( final WebView webView, final String url ) {
                // Deferring to the default lets the WebView itself follow each redirect of the
                // gateway flow.
                return super.shouldOverrideUrlLoading( webView, url );
            }
            });

        // Registered under "androidApp", the name the injected script in onPageFinished calls.
        wv.addJavascriptInterface(new JsBridge(this), "androidApp");
        // The base URL gives the inline form that origin. The view stays hidden, and the progress
        // dialog covers the wait until processHTML hides it.
        wv.loadDataWithBaseURL(AppConfig.inChckoutAddCardUrl,html,"text/html","UTF-8",null);
        wv.setVisibility(View.GONE);
        ShowHideProgressDialog.showDialog( this );
    }

    /**
     * Receives the result page markup that the injected script passes out of the WebView.
     */
    class JsBridge{
        Context ctx;
        public JsBridge( Context ctx ){
            this.ctx = ctx;
        }
        @JavascriptInterface
        public void processHTML(String html) {
            // Success is either a paymentDetails element or a cartValidationResponse without the
            // cart.paymentinfo.missing code. Any other non-empty markup counts as failure and
            // shows a toast, while null or empty markup is ignored and the dialog stays up.
            if(html!=null && !html.isEmpty()) {
                if( html.contains("<paymentDetails>") ||
                    ( html.contains("cartValidationResponse") && !html.contains("cart.paymentinfo.missing") ) ) {
                    // On success, review opens with the typed CVV when one was entered.
                    ccAvenueAddCardSucceded = true;
                    ShowHideProgressDialog.hideDialog();
                    Intent inte = new Intent(BillingActivity.this, OrderReview.class);
                    if (CVV_value.length() > 0) {
                        inte.putExtra("cvvvalue", CVV_value);
                    }
                    startActivity(inte);
                } else {
                    ShowHideProgressDialog.hideDialog();
                    Toast.makeText(ctx,"Add Card failed !",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
