/*
 * Shows the last checkout step, the order review, and places the order from it. On create it asks
 * for the review data for the bank named in the extras, and the single network callback parses the
 * returned cart into a header with address and payment details, a product list and a totals
 * footer. The place-order button first looks for out-of-stock entries; if there are any, a
 * snackbar offers to delete them one at a time, each delete reply sending the next and the last
 * one triggering a fresh review request. Otherwise the order is sent with the passed CVV. A clean
 * result clears the stored cart key, creates a new cart and then opens the thank-you page, and a
 * 3-D Secure reply opens a page whose result also leads there. The fields cart, model and
 * outOfStockProdEntries carry state between these asynchronous steps, and every reply is routed by
 * its method name and status code.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tagmanager.DataLayer;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.Cart;
import com.galnoto.landmarkshops.API.Service.Model.CartEntry;
import com.galnoto.landmarkshops.API.Service.Model.CartProduct;
import com.galnoto.landmarkshops.API.Service.Model.ThankyouModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AccessToken_parser;
import com.galnoto.landmarkshops.API.Service.Parsers.Cart_Parser;
import com.galnoto.landmarkshops.API.Service.Parsers.ThankyouParser;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Adapter.CheckoutAdapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.ChargesBreakupHelper;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.Utils.Showthreed_SecurePage;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order review page after choosing payment mode
 */
public class OrderReview extends AppCompatActivity implements NetworkRequestCallback,
        ViewClickCallback, ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener{

    /**
     * Kept so the anonymous click listeners can build intents without writing OrderReview.this.
     */
    Context ctx;
    CoordinatorLayout coordinatorLayout;
    TextView billingHeader,shippingName,shippingAlias,shippingAddress,shippingMobile,changeShippingAddress,changePayment;
    TextView cardName,cardNumber;
    ImageView cardType;
    ExpandableListView prodList;
    Snackbar snackbar;
    CheckoutAdapter cartProdAdapter;
    View orderReviewHeaderView,totalsView;
    Button continueButton;
    /**
     * Cart parsed from the latest getReview reply; it stays null until the first successful reply,
     * and the place-order button treats a null cart or empty entries as an empty basket.
     */
    Cart cart;
    Cart_Parser parser;
    LinearLayout paymentLL, shukranLL;
    /**
     * Entries still waiting to be deleted; they are consumed from the end, and only one delete
     * request is sent per tap or reply, so deletions run one after another.
     */
    ArrayList<CartEntry> outOfStockProdEntries;
    /**
     * Order result parsed from the placeOrder reply; kept so the thank-you page can receive it
     * after the createCart reply or after the 3-D Secure page returns.
     */
    ThankyouModel model;
    TextView shukranCard;
    TextView shukranNumber;
    ImageView loyalty_logo;
    /**
     * These start as empty strings, but onCreate overwrites them from the extras when any extras
     * are present.
     */
    String cvv = "";
    String bankName = "";
    /**
     * Filled from the delivery address when it is shown; passed on as selectedAddress to the
     * address page and inside the map extra to the billing page.
     */
    String addressid="";
    /**
     * Raw map extra from the caller, handed back unchanged to CheckoutBilling when the payment is
     * changed under the uae flavor.
     */
    String mapBilling="";

    ApplicationPreferences preferences;
    Float density;

    /********************************************
     * Activity default method:For Initialization
     **********************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderreview_layout);
        preferences = new ApplicationPreferences(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Review Your Order");

        ctx = this;

        parser = new Cart_Parser();

        // Bundle.getString returns null for an absent key, so a caller that sends extras without
        // one of these keys leaves that field null rather than at its empty default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
             bankName = extras.getString("bankName");
             cvv = extras.getString("cvvvalue");
             mapBilling=extras.getString("map");
        }



        density = getResources().getDisplayMetrics().density;
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.orderreviewCoordinatorLayout);
        prodList = (ExpandableListView) findViewById(R.id.orderreviewProdList);

        // Header and footer are inflated with the list as parent but not attached;
        // showCartProducts adds them once a cart arrives, so they stay off screen until the first
        // successful review reply.
        orderReviewHeaderView = getLayoutInflater().inflate(R.layout.orderreview_header_layout, prodList,false);
        changeShippingAddress = (TextView)orderReviewHeaderView.findViewById(R.id.or_shipping_change);
        shippingName = (TextView)orderReviewHeaderView.findViewById(R.id.or_shipping_name);
        shippingAlias = (TextView)orderReviewHeaderView.findViewById(R.id.or_shipping_address_alias);
        shippingAddress = (TextView)orderReviewHeaderView.findViewById(R.id.or_shipping_address);
        shippingMobile = (TextView)orderReviewHeaderView.findViewById(R.id.or_shipping_mobile);
        billingHeader = (TextView)orderReviewHeaderView.findViewById(R.id.or_payment_header);
        changePayment = (TextView)orderReviewHeaderView.findViewById(R.id.or_payment_change);
        paymentLL = (LinearLayout)orderReviewHeaderView.findViewById(R.id.or_paymentLL);
        cardName = (TextView)orderReviewHeaderView.findViewById(R.id.cardName);
        cardNumber = (TextView)orderReviewHeaderView.findViewById(R.id.cardNumber);
        cardType = (ImageView)orderReviewHeaderView.findViewById(R.id.cardType);
        shukranLL = (LinearLayout)orderReviewHeaderView.findViewById(R.id.or_shukranLL);
        shukranCard = (TextView)orderReviewHeaderView.findViewById(R.id.shukran_card);
        shukranNumber = (TextView)orderReviewHeaderView.findViewById(R.id.or_shukran_points);
        loyalty_logo = (ImageView) orderReviewHeaderView.findViewById(R.id.review_loyalty_logo);
        // The loyalty row starts hidden; showPaymentInfo makes it visible only when points were
        // redeemed.
        shukranLL.setVisibility(View.GONE);
        totalsView = getLayoutInflater().inflate(R.layout.checkout_totals_layout_orderreview, prodList,false);

        // The dialog stays up until NetworkResultAvailable hides it for the review reply, a null
        // reply or an error reply.
        ShowHideProgressDialog.showDialog(this);
        // The request carries the bank name from the extras; its reply arrives in
        // NetworkResultAvailable with the method name getReview, and the same call is repeated
        // after out-of-stock deletions.
        StandardApiReq.getOrderReview(this,this,bankName);

        // The button is wired before the reply arrives, so a tap before then finds cart null and
        // goes to the basket page.
        setupFooterButtons();

    }




    /**************************************
     * Closes the page when the toolbar home button is pressed
     ******************************************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the page and reports the item as handled; every other item falls through to
        // the default handling.
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }


    /****************************************
     * Destroy current activity
     ******************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**************************************
     * to go back to the previous page
     ******************************************/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**************************************
     * to go back to the previous page
     ******************************************/
    @Override
    public boolean onKeyDown ( int keyCode, KeyEvent event){

        // The back key closes this page before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return super.onKeyDown(keyCode, event);
    }


    /*****************************************
     * Setting up Footer Buttons
     *******************************************/
    private void setupFooterButtons() {

        // Step indicator: the shipping and billing steps get filled green circles with white text,
        // and the place-order step gets a bordered circle with green text.
        TextView shipping_txt = (TextView)findViewById(R.id.shipping_text);
        TextView shipping_txt_value = (TextView)findViewById(R.id.shipping_text_value);
        TextView billing_txt = (TextView)findViewById(R.id.billing_text);
        TextView billing_txt_value = (TextView)findViewById(R.id.billing_text_value);
        TextView place_txt = (TextView)findViewById(R.id.placeorder_text);
        TextView place_txt_value = (TextView)findViewById(R.id.placeorder_text_value);

        shipping_txt.setBackgroundResource(R.drawable.green_circle_fill_color);
        shipping_txt.setTextColor(getResources().getColor(R.color.white));
        shipping_txt_value.setTextColor(getResources().getColor(R.color.green));

        billing_txt.setBackgroundResource(R.drawable.green_circle_fill_color);
        billing_txt.setTextColor(getResources().getColor(R.color.white));
        billing_txt_value.setTextColor(getResources().getColor(R.color.green));

        place_txt.setBackgroundResource(R.drawable.green_circle_with_border);
        place_txt.setTextColor(getResources().getColor(R.color.green));
        place_txt_value.setTextColor(getResources().getColor(R.color.green));

        continueButton = (Button)findViewById(R.id.continue_button);
        continueButton.setText("PLACE YOUR ORDER");
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before any branch; the out-of-stock and empty-basket paths
                // hide it themselves, and the place-order path leaves it for the network reply to
                // hide.
                ShowHideProgressDialog.showDialog(OrderReview.this);
                if(cart != null && cart.entries != null && cart.entries.size()!=0){
                //checking for out of stock products
                outOfStockProdEntries = Cart_Parser.checkProductsOutOfStock(cart);
                // Any out-of-stock entry blocks the order; the user has to remove the entries
                // through the snackbar and tap the button again, which runs this check again on
                // the reloaded cart.
                if(outOfStockProdEntries!=null && outOfStockProdEntries.size()>0){
                    showRemoveOutOfStockProducts();
                }
                else{
                    // The CVV from the extras goes with the order and the reply returns as
                    // placeOrder; the step 3 analytics event is pushed right after the request is
                    // sent, not after it succeeds.
                    StandardApiReq.placeOrder(OrderReview.this,OrderReview.this,cvv);
                    //GTM for review
                    gtmreviewCheckout();
                }
                }else
                {
                    // A null or empty cart goes straight to the basket page with no validation
                    // payload.
                    goToEmptyBasketPage(null);
                }
            }
        });

    }

    /**************************************************
     * Network Result Analyser
     *****************************************************/

    @Override
    public void NetworkResultAvailable(LmsReqResp LmsReqResp) {
        // Routing: getReview with 200, placeOrder with 201, createCart with 201, and
        // DeleteCartEntry with any status each have a branch; any other combination, including a
        // getReview or placeOrder reply with another status or no JSON, only shows error toasts
        // and hides the dialog.
        if(LmsReqResp != null){
            if(LmsReqResp.respJSON != null && LmsReqResp.respStatusCode == 200 &&
                    LmsReqResp.methodName.equalsIgnoreCase("getReview")){
                ShowHideProgressDialog.hideDialog();
                // Jackson's path never returns null; a missing cart gives a missing node, which is
                // checked below before parsing.
                JsonNode jsCartNode = LmsReqResp.respJSON.path("cart");


                // Only the first global error decides the reaction. A required CVV or an unknown
                // code shows its mapped message and leaves the button disabled and gray. A generic
                // cart error instead returns the user to the basket with the whole validation
                // response and stops here.
                if(LmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").size() > 0){

                    if(LmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").get(0).path("statusCode").asText().equals("checkout.error.cvv.required")){
                        Toast.makeText(this, AppConfig.getErrormessages(LmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").path(0).path("statusCode").asText()),Toast.LENGTH_SHORT).show();
                    }  else if(LmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").get(0).path("statusCode").asText().equals("cart.generic.global.error")){
                        Toast.makeText(this, "Oops! We've spotted some errors in your basket, Please correct them to continue",Toast.LENGTH_SHORT).show();
                        goToEmptyBasketPage(LmsReqResp.respJSON.path("cartValidationResponse"));
                        return;
                    }
                    else{
                        Toast.makeText(this, AppConfig.getErrormessages(LmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").path(0).path("statusCode").asText()),Toast.LENGTH_SHORT).show();
                    }
                    continueButton.setEnabled(false);
                    continueButton.setBackgroundColor(getResources().getColor(R.color.gray));

                }

                // Without a cart node the page keeps whatever it showed before; if there were
                // global errors, the button also stays disabled.
                if(!jsCartNode.isMissingNode()){

                    // The button is enabled and its color restored when the response carries a
                    // cart and no global errors.
                    if(LmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").size() == 0){
                        continueButton.setEnabled(true);
                        continueButton.setBackgroundColor(getResources().getColor(R.color.direction_buutton));
                    }
                    // The fresh Cart is replaced at once by the parser result, which may be null.
                    // That case and an empty entry list both send the user to the basket page.
                    cart = new Cart();
                    cart = parser.getCartDetail(jsCartNode);

                    if(cart != null && cart.entries !=  null && !cart.entries.isEmpty()){
                        // The header fields are filled before showCartProducts attaches the header
                        // and footer to the list; the step 2 analytics event is pushed on every
                        // successful review, including reloads after deletions.
                        showShippingAddress();
                        showPaymentInfo();
                        showCartProducts();
                        showTotals();
                        //GTM Page Load
                        gtmBillingCheckout();
                    }else{
                        goToEmptyBasketPage(null);
                    }

                }

            }
            else if(LmsReqResp.respJSON != null && LmsReqResp.respStatusCode == 201 &&
                    LmsReqResp.methodName.equalsIgnoreCase("placeOrder")){
                // Only the first global error is read. If its first param is No slot is available,
                // the user is sent back to address selection and this page closes, because the
                // order cannot go ahead with the current slot.
                if(LmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").size() > 0){
                    ShowHideProgressDialog.hideDialog();
                                    if(LmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").path(0).path("params").path(0).asText().equals("No slot is available")){
                                        Toast.makeText(this, AppConfig.getErrormessages("No slot is available"),Toast.LENGTH_SHORT).show();
                                        handleChangeShippingAddress();
                                        finish();
                                        return;
                                    }
                    // For other codes, a generic cart error returns to the basket with the
                    // validation response, a failed authorization closes this page, and any other
                    // code only shows its message and leaves the user here to try again.
                    String errorValue = LmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").path(0).path("statusCode").asText();

                    if(errorValue.equals("cart.generic.global.error")){
                        Toast.makeText(this, AppConfig.getErrormessages(errorValue),Toast.LENGTH_SHORT).show();
                        goToEmptyBasketPage(LmsReqResp.respJSON.path("cartValidationResponse"));
                    }
                    else if(errorValue.equals("checkout.error.authorization.failed")){
                        Toast.makeText(this, AppConfig.getErrormessages(errorValue),Toast.LENGTH_SHORT).show();
                        finish();

                    }
                    else{
                        Toast.makeText(this, AppConfig.getErrormessages(errorValue),Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                // This local parser shadows the Cart_Parser field only inside this branch.
                ThankyouParser parser=new ThankyouParser();

                 model=parser.getThankyouDetails(LmsReqResp.respJSON);
                    // A cart error in a 201 response is only shown as a message. The progress
                    // dialog is hidden on this branch.
                    if (model.cartError!=null&& model.cartError.length()>0)
                    {
                        ShowHideProgressDialog.hideDialog();
                        Toast.makeText(this, model.cartError, Toast.LENGTH_LONG).show();
                    }
                    else if (model.threedSecureError!=null&& model.threedSecureError.length()>0)
                    {
                        ShowHideProgressDialog.hideDialog();
                        // The non-empty threedSecureError content is handed to the 3-D Secure page
                        // as myhtml; request code 700 routes that page's result to
                        // onActivityResult, which opens the thank-you page.
                        Intent inte = new Intent(this, Showthreed_SecurePage.class);
                        inte.putExtra("myhtml", model.threedSecureError);
                        startActivityForResult(inte, 700);

                    }
                    else {
                        // With no cart or 3-D Secure error the order is complete. The stored cart
                        // key for the current login state (anonymous, or registered plus its guid)
                        // is removed, and a new cart is requested. The thank-you page opens only
                        // after that createCart reply.
                        if (!preferences.getDataBoolean(getString(R.string.logggedin)))
                        {
                            preferences.deleteDataString(getString(R.string.anonymouscart));
                        }
                        else {
                            preferences.deleteDataString(getString(R.string.registercart));
                            preferences.deleteDataString(getString(R.string.registercartguid));
                        }
                        StandardApiReq.createCart(this, this);
                    }

                }

            } else if(LmsReqResp.methodName.equals("createCart") && LmsReqResp.respStatusCode == 201 && LmsReqResp.respJSON != null){
                // The new cart's details are saved before the thank-you page opens, and that page
                // receives model from the earlier placeOrder reply.
                AccessToken_parser mparser  = new AccessToken_parser();
                mparser.saveCreateCartInfo(this, LmsReqResp.respJSON);
                showThankyouPage();
            }

      else if(LmsReqResp.methodName.equals("DeleteCartEntry")){
                // Each successful delete sends the next delete for the last remaining out-of-stock
                // entry. Once the list is empty, the review is requested again so the page reloads
                // with the trimmed cart.
                if(LmsReqResp.respStatusCode == 200){
                    if(outOfStockProdEntries!=null && outOfStockProdEntries.size()>0){
                        int index = outOfStockProdEntries.size()-1;
                        CartEntry entry = outOfStockProdEntries.get(index);//get last index product
                        StandardApiReq.deleteProductfromCart(this,this, String.valueOf(entry.entryNumber));
                        outOfStockProdEntries.remove(index);//remove just now deleted product from out of stock list
                    }
                    else{
                        StandardApiReq.getOrderReview(this,this,bankName);
                    }
                }else{
                    // A failed delete shows the mapped error type and message, then reloads the
                    // review; entries still in the list are not deleted, and the next place-order
                    // tap finds them again.
                    if(LmsReqResp.ErrorType!=null && LmsReqResp.ErrorType.length()>0 )
                        Toast.makeText(this, AppConfig.getErrormessages(LmsReqResp.ErrorType),Toast.LENGTH_LONG).show();
                    if(LmsReqResp.ErrorMessage!=null && LmsReqResp.ErrorMessage.length()>0 )
                        Toast.makeText(this, AppConfig.getErrormessages(LmsReqResp.ErrorMessage),Toast.LENGTH_LONG).show();
                    StandardApiReq.getOrderReview(this,this,bankName);
                }
            }

            else{
                // Both the error type and the message go through AppConfig.getErrormessages, so up
                // to two long toasts can appear for one reply.
                if(LmsReqResp.ErrorType!=null && LmsReqResp.ErrorType.length()>0 )
                    Toast.makeText(this, AppConfig.getErrormessages(LmsReqResp.ErrorType),Toast.LENGTH_LONG).show();
                if(LmsReqResp.ErrorMessage!=null&& LmsReqResp.ErrorMessage.length()>0)
                    Toast.makeText(this, AppConfig.getErrormessages(LmsReqResp.ErrorMessage),Toast.LENGTH_LONG).show();
                ShowHideProgressDialog.hideDialog();
            }
        }
        else{
            // A null response object only hides the dialog.
            ShowHideProgressDialog.hideDialog();
        }
    }

    /******************************************************
     * show shipping address
     ***********************************************************/
    private void showShippingAddress(){
        // Without a delivery address the header keeps its layout text and the change link gets no
        // listener.
        if(cart.deliveryAddress != null){

            shippingName.setText(cart.deliveryAddress.firstName+" "+cart.deliveryAddress.lastName);
            shippingAlias.setText(cart.deliveryAddress.addressType);
            shippingAddress.setText(cart.deliveryAddress.formattedAddress);
            // This phone check governs only the if-else below. For the uae flavor the first
            // character is dropped before +971 is added, so 0501234567 shows as +971 501234567;
            // other flavors prefix +91 to the whole number.
            if(cart != null && cart.deliveryAddress != null && cart.deliveryAddress.phone != null)
            if(AppConfig.FLAV!=null && AppConfig.FLAV.equals("uae")){
                shippingMobile.setText("Mobile: +971 "+cart.deliveryAddress.phone.substring(1));
            }else {
                shippingMobile.setText("Mobile: +91 "+cart.deliveryAddress.phone);
            }
            addressid=cart.deliveryAddress.id;

            // Changing the address opens the address page and closes this one, so the review is
            // only built again if this page is started again.
            changeShippingAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleChangeShippingAddress();
                    finish();
                }
            });

        }

    }

    /**
     * Builds the intent for the address step. Products returned by
     * Cart_Parser.getGdmsConceptDeliveryProducts take priority and are passed with
     * CONCEPT_DELIVERY set to true; only when there are none does a logged-in user get the current
     * address id as selectedAddress.
     */
    private void handleChangeShippingAddress(){

        ArrayList<CartProduct> gdmsProducts = Cart_Parser.getGdmsConceptDeliveryProducts(cart);
        Intent intent = new Intent(ctx, GdmsActivity.class);
        if(gdmsProducts != null && gdmsProducts.size()>0){
            intent.putExtra("CONCEPT_DELIVERY", true);
            intent.putExtra("GDMS_PRODUCTS", gdmsProducts);
        }else if(preferences.getDataBoolean(getString(R.string.logggedin))){
            intent.putExtra("selectedAddress",addressid);
        }
        // The uae flavor passes the formatted total string; other flavors pass the numeric total
        // turned into text.
        if(cart != null) {
            if(AppConfig.FLAV!=null && AppConfig.FLAV.equals("uae")){
                intent.putExtra("TOTAL", cart.totalFormattedValue);
            }else{
                intent.putExtra("TOTAL", cart.totalValue + "");
            }
        }
        startActivity(intent);
    }
    /*****************************************************
     * Show Thankyou Page
     ****************************************************/
    private void showThankyouPage(){
        // With CLEAR_TOP, if a thank-you page already exists in the task, everything above it is
        // cleared; finish then removes this page so Back does not return to the review.
        ShowHideProgressDialog.hideDialog();
        Intent thankyouIntent = new Intent(this, ThankyouPageActivity.class);
        thankyouIntent.putExtra("order",model);
        thankyouIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(thankyouIntent);
        finish();
    }

    /********************************************************
     * Show Payment Info
     ********************************************************/
    private void showPaymentInfo(){
        // Card details are shown only when payment info exists and the mode is none of COD, net
        // banking or zero cost. Visa gets its own logo, every other card type gets the Mastercard
        // logo, and %20 in the holder name becomes a space.
        final String PAYMENT_MODE_COD = "COD_PAYMENT_MODE", PAYMENT_MODE_NB ="NET_BANKING", ZERO_COST = "ZERO_COST";
        if(cart.paymentInfo != null && cart.paymentModeCode!=null && !cart.paymentModeCode.equals(PAYMENT_MODE_COD) && !cart.paymentModeCode.equals(PAYMENT_MODE_NB) && !cart.paymentModeCode.equals(ZERO_COST)){
            paymentLL.setVisibility(View.VISIBLE);
            if(cart.paymentInfo.cardTypeName.equals("Visa")){
                cardType.setImageResource(R.drawable.visa_payment);
            }else{
                cardType.setImageResource(R.drawable.mastercard_logo);
            }
            cardName.setVisibility(View.VISIBLE);
            cardName.setText(cart.paymentInfo.accountHolderName.replace("%20", " "));
            // Only the last four digits are kept, so 4111111111111111 shows as •••• 1111; four or
            // fewer characters are shown unchanged.
            String card = cart.paymentInfo.cardNumber;
            if(card!=null && !card.isEmpty() && card.length() > 4)
                card = card.substring(card.length() - 4, card.length());
            cardNumber.setText("\u2022\u2022\u2022\u2022 "+card);
            changePayment.setVisibility(View.VISIBLE);

        }else if(cart.paymentModeCode!=null && cart.paymentModeCode.equals(PAYMENT_MODE_COD)){
            cardType.setImageResource(R.drawable.cod_logo);
            cardNumber.setText("Cash on Delivery");
            cardName.setVisibility(View.GONE);
            changePayment.setVisibility(View.VISIBLE);

        }else if(cart.paymentModeCode != null && cart.paymentModeCode.equals(PAYMENT_MODE_NB)){
            cardType.setImageResource(R.drawable.net_banking);
            cardNumber.setText("Net Banking");
            cardName.setVisibility(View.GONE);
            changePayment.setVisibility(View.VISIBLE);
        }else if(cart.paymentModeCode != null && cart.paymentModeCode.equals(ZERO_COST)){
            if(cart.loyaltyRedeemedPoints>0){
                billingHeader.setVisibility(View.GONE);
                paymentLL.setVisibility(View.GONE);
                shukranLL.setVisibility(View.VISIBLE);
                shukranCard.setVisibility(View.GONE);
                if(AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {
                    // Points are formatted to two decimals, so 150.5 becomes 150.50, before
                    // AppConfig.removeTrailingZeros trims the text.
                    shukranNumber.setText("Shukrans spent: "
                            + AppConfig.removeTrailingZeros(String.format("%.2f", cart.loyaltyRedeemedPoints)));
                }
                else {
                    shukranNumber.setText("Points spent: " + AppConfig.removeTrailingZeros(String.format("%.2f", cart.loyaltyRedeemedPoints)));
                    loyalty_logo.setBackgroundResource(R.drawable.loyalty_logo);
                }
                changePayment.setVisibility(View.GONE);
            }else{
                shukranLL.setVisibility(View.GONE);
                paymentLL.setVisibility(View.GONE);
                billingHeader.setVisibility(View.GONE);
                changePayment.setVisibility(View.GONE);
            }
        }
        else{
            shukranLL.setVisibility(View.GONE);
        }

        // This check runs after the mode branches and decides the final visibility of the loyalty
        // row: redeemed points show it with the spent text whatever the payment mode, and zero
        // points hide it.
        if(cart.loyaltyRedeemedPoints > 0 ){
            shukranLL.setVisibility(View.VISIBLE);
            shukranCard.setVisibility(View.GONE);

            if(AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {
                shukranNumber.setText("Shukrans spent: "
                        + AppConfig.removeTrailingZeros(String.format("%.2f", cart.loyaltyRedeemedPoints)));
            }
            else {
                shukranNumber.setText("Points spent: " + AppConfig.removeTrailingZeros(String.format("%.2f", cart.loyaltyRedeemedPoints)));
                loyalty_logo.setBackgroundResource(R.drawable.loyalty_logo);
            }

        }else {
            shukranLL.setVisibility(View.GONE);
        }


        // The listener is set again on every review reply. For uae it opens CheckoutBilling with
        // the original map extra and the formatted total; otherwise BillingActivity gets the
        // numeric total and a JSON map holding only the address id, such as {"id":"123"}, plus the
        // formatted address for guests.
        changePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;
                if(AppConfig.FLAV!=null && AppConfig.FLAV.equals("uae")){
                    intent = new Intent(ctx, CheckoutBilling.class);
                    if(mapBilling!=null){
                        intent.putExtra("map",mapBilling);
                    }
                    intent.putExtra("TOTAL", cart.totalFormattedValue);
                }else {
                    intent = new Intent(ctx, BillingActivity.class);
                    intent.putExtra("TOTAL", cart.totalValue + "");
                    // If JSON building fails, the stack trace is printed and the billing page
                    // still opens, without the map extra.
                    if (addressid != null) {
                        try {
                            JSONObject mainobject = new JSONObject();

                            mainobject.put("id", addressid);
                            intent.putExtra("map", mainobject.toString());
                            if (!preferences.getDataBoolean(getString(R.string.logggedin))) {
                                intent.putExtra("address", cart.deliveryAddress.formattedAddress);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }

                startActivity(intent);
            }
        });

    }





    /********************************************************
     * Show product List from Cart
     ********************************************************/
    private void showCartProducts(){

        cartProdAdapter = new CheckoutAdapter(this, cart.entries,true);
        cartProdAdapter.notifyDataSetChanged();
        cartProdAdapter.setInterface(this);
        // Removing before adding keeps a single header and footer when the review reloads after
        // out-of-stock deletions; without it, each reload would add another copy.
        prodList.removeHeaderView(orderReviewHeaderView);
        prodList.addHeaderView(orderReviewHeaderView);
        prodList.removeFooterView(totalsView);
        prodList.addFooterView(totalsView);
        // Header and footer are added before setAdapter, which older Android versions require for
        // list headers to appear.
        prodList.setAdapter(cartProdAdapter);
        prodList.setGroupIndicator(null);
        // Both click listeners return false, so group and child taps keep the list's default
        // expand and collapse handling.
        prodList.setOnGroupClickListener(this);
        prodList.setOnChildClickListener(this);

    }

    /**
     * Clicks reported by CheckoutAdapter through setInterface arrive here and cause no action on
     * this page.
     */
    @Override
    public void onViewClicked(View view) {

    }

    /********************************************************
     * Show Total Amount Related Info
     **********************************************************/
    private void showTotals(){
        // The totals footer is made visible and ChargesBreakupHelper fills its charge rows from
        // the current cart.
        totalsView.setVisibility(View.VISIBLE);
        ChargesBreakupHelper chargesBreakup = new ChargesBreakupHelper();
        chargesBreakup.setAllCharges(this,totalsView,cart);
    }



    /********************************************************
     *remove out of stock products from cart if the user agrees
     **********************************************************/
    private void showRemoveOutOfStockProducts(){
        // The order is not sent, so the dialog from the button tap is hidden here. The snackbar
        // stays until its action is tapped; the action deletes only the last out-of-stock entry,
        // and NetworkResultAvailable sends the remaining deletes from each DeleteCartEntry reply.
        ShowHideProgressDialog.hideDialog();
        snackbar = Snackbar
                .make(coordinatorLayout, R.string.out_of_stock_error_message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.out_of_stock_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(outOfStockProdEntries!=null && outOfStockProdEntries.size()>0){
                            int index = outOfStockProdEntries.size()-1;
                            CartEntry entry = outOfStockProdEntries.get(index);//get last index product
                            StandardApiReq.deleteProductfromCart(OrderReview.this,OrderReview.this, String.valueOf(entry.entryNumber));
                            outOfStockProdEntries.remove(index);//remove just now deleted product from out of stock list
                        }
                        snackbar.dismiss();
                    }
                });

        snackbar.setActionTextColor(Color.RED);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    /********************************************************
     * Opens the checkout basket page, passing on any cart validation errors
     **********************************************************/
    private void goToEmptyBasketPage(JsonNode jsErrorObj){
        // The validation node is serialized to JSON text with Jackson so it can travel as a string
        // extra; with no node, or when serialization fails, the basket page opens without the
        // cartValidationResponse extra.
        String errorObject=null;
        if(jsErrorObj != null){
            ObjectMapper mapper = new ObjectMapper();
            try {
                errorObject = mapper.writeValueAsString(jsErrorObj);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        ShowHideProgressDialog.hideDialog();
        // goto=home is always sent; CLEAR_TOP and finish drop this page and any activities above
        // an existing basket page in the task.
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra("goto","home");
        if(errorObject != null && !errorObject.isEmpty())
            intent.putExtra("cartValidationResponse",errorObject);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    /***************************************
     * activity result from the 3-D Secure page
     *******************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 700, the 3-D Secure page, is handled. Result code 12 causes no action
        // here; any other result opens the thank-you page with the stored model while this page
        // stays below it.
        if(requestCode==700 && resultCode==12)
        {

        }
        else if(requestCode==700)
        {

            Intent thankyouIntent = new Intent(this, ThankyouPageActivity.class);
            thankyouIntent.putExtra("order",model);
            thankyouIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(thankyouIntent);

        }
    }
    private void showMyPage(String OrderNumber) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Pushes the checkout step 2 analytics event. Each entry that has a product adds one map with
     * quantity sent as 1 and an empty category. The option is COD or NetBanking for those modes
     * and CC for any other mode, including zero cost.
     */
    private void gtmBillingCheckout() {
        if (cart.entries != null && cart.entries.size() > 0) {
            ArrayList<Map<String, String>> lstmap = new ArrayList<Map<String, String>>();
            for (CartEntry objproduct : cart.entries
                    ) {
                if (objproduct.product != null) {
                    HashMap<String, String> gtmMap = new HashMap<String, String>();

                    gtmMap.put("name", objproduct.product.prodName);
                    gtmMap.put("id", objproduct.product.prodCode);
                    gtmMap.put("price", objproduct.product.priceValue.toString());
                    gtmMap.put("brand", objproduct.product.conceptName);
                    gtmMap.put("category", "");
                    gtmMap.put("variant", objproduct.product.variantColor);
                    gtmMap.put("quantity", String.valueOf(1));
                    lstmap.add(gtmMap);
                }
            }
            String option;
            if(cart.paymentModeCode != null && cart.paymentModeCode.equals("COD_PAYMENT_MODE"))
                option = "COD";
            else if(cart.paymentModeCode != null && cart.paymentModeCode.equals("NET_BANKING"))
                option = "NetBanking";
            else
                option = "CC";
            // DataLayer.mapOf takes alternating keys and values, so this builds ecommerce, then
            // checkout, then actionField with step and option, alongside the products list.
            Map<String, Object> parentmap = DataLayer.mapOf("ecommerce", DataLayer.mapOf("checkout", DataLayer.mapOf("actionField",
                    DataLayer.mapOf("step", 2, "option", option),
                    "products", lstmap)));
            LmsAnalytics.gtmPushEvent(this, "checkout", parentmap);
        }
    }
    /**
     * Builds the same product list as gtmBillingCheckout but sends it as step 3 with no option; it
     * runs right after the placeOrder request is sent.
     */
    private void gtmreviewCheckout() {
        if (cart.entries != null && cart.entries.size() > 0) {
            ArrayList<Map<String, String>> lstmap = new ArrayList<Map<String, String>>();
            for (CartEntry objproduct : cart.entries
                    ) {
                if (objproduct.product != null) {
                    HashMap<String, String> gtmMap = new HashMap<String, String>();

                    gtmMap.put("name", objproduct.product.prodName);
                    gtmMap.put("id", objproduct.product.prodCode);
                    gtmMap.put("price", objproduct.product.priceValue.toString());
                    gtmMap.put("brand", objproduct.product.conceptName);
                    gtmMap.put("category", "");
                    gtmMap.put("variant", objproduct.product.variantColor);
                    gtmMap.put("quantity", String.valueOf(1));
                    lstmap.add(gtmMap);
                }
            }
            Map<String, Object> parentmap = DataLayer.mapOf("ecommerce", DataLayer.mapOf("checkout", DataLayer.mapOf("actionField", DataLayer.mapOf("step", 3),
                    "products", lstmap)));
            LmsAnalytics.gtmPushEvent(this, "checkout", parentmap);
        }
    }
}
