/*
 * Shows the shopping basket and drives the first step of checkout. It fetches the cart, then
 * renders its entries in an expandable list with an offers header and a footer that holds
 * vouchers, loyalty points and charges. It lets the user change quantities, delete lines by tap or
 * swipe, apply or release vouchers, and redeem points. Each server call goes through
 * StandardApiReq with this activity as callback, and NetworkResultAvailable dispatches each reply
 * by its method name; most successful changes end in a new cartDetails request whose reply
 * replaces the cart field and re-renders the page. Checkout removes out-of-stock lines first, then
 * validates the cart with a shipping request, then hands off to login or GdmsActivity. The fields
 * cart, outOfStockProdEntries, removingOutOfStock and cartValidated are shared between click
 * handlers and network replies.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tagmanager.DataLayer;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.Cart;
import com.galnoto.landmarkshops.API.Service.Model.CartEntry;
import com.galnoto.landmarkshops.API.Service.Model.CartProduct;
import com.galnoto.landmarkshops.API.Service.Model.CartVoucher;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AccessToken_parser;
import com.galnoto.landmarkshops.API.Service.Parsers.Cart_Parser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Adapter.CheckoutAdapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Components.LmsToast;
import com.galnoto.landmarkshops.VIEW.Utils.ChargesBreakupHelper;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.Utils.SwipeToDismiss.ListViewAdapter;
import com.galnoto.landmarkshops.VIEW.Utils.SwipeToDismiss.SwipeToDismissTouchListener;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.CheckoutLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Takes three callback roles: server replies, row clicks from CheckoutAdapter (spinner, cross,
 * undo and links), and changes on the loyalty seek bar in the footer.
 */
public class CheckoutActivity extends AppCompatActivity implements NetworkRequestCallback, ViewClickCallback, SeekBar.OnSeekBarChangeListener {

    /**
     * Binding for checkout_layout; it supplies the toolbar, the product list, the empty-basket and
     * basket layouts, and the coordinator layout that snackbars attach to.
     */
    CheckoutLayoutBinding mBinding;
    /**
     * Turns cartDetails JSON into a Cart, and shipping JSON into validation errors stored on that
     * cart.
     */
    Cart_Parser parser;
    /**
     * Milliseconds handed to setDismissDelay; a swiped row waits this long before onDismiss runs,
     * and an undo click in that window restores it.
     */
    private static final int TIME_TO_AUTOMATICALLY_DISMISS_ITEM = 3000;
    /**
     * Kept in a field so onViewClicked can undo a dismiss that is still pending.
     */
    private SwipeToDismissTouchListener<ListViewAdapter> touchListener;
    /**
     * Created once and then reused; each render empties it and detaches it from the list before
     * filling it again, so the list holds it at most once.
     */
    private LinearLayout offersHeader;
    /**
     * Display density, used only for the offers header padding; the code multiplies by
     * density.intValue(), so a density of 2.75 gives 2 * 16 = 32 pixels.
     */
    private Float density;
    ApplicationPreferences preferences;
    /**
     * Replaced on every render by showCartProducts; a swipe removes its row from this adapter
     * before the server has answered.
     */
    CheckoutAdapter madapter;
    private LayoutInflater minflater;
    /**
     * Latest parsed cart, null until the first cartDetails reply with status 200; the render,
     * delete, loyalty and analytics methods all read it directly.
     */
    Cart cart;
    /**
     * Inflated once in setupPage; setupShukran and setupApplyVouchers look up their views inside
     * it, so setupPage has to run before them.
     */
    private View view_checkout_footer;
    private TextView earnedShukrans, availableShukransTxt, shukranBurnPointsTxt, shukranBurnValueTxt;
    private RelativeLayout shukranLayout, promoCode1RL, promoCode2RL, shukranRedeemRL;
    private TextView promoQuestion, promoText1, promoText2;
    private LinearLayout promoApplyLL, enterPromoLL;
    private EditText promoEditTxt;
    private TextView txtPromoApply;
    private Button promoApply;
    private ImageView deletePromo1, deletePromo2;
    private SeekBar shukranSeekBar;
    /**
     * burnPoints holds the points last chosen on the seek bar, which onStopTrackingTouch sends to
     * the server; burnValue is their money value, used only for display.
     */
    private Double burnPoints =0.0, burnValue =0.0;
    private PageStatusHelper pageStatusHelper;
    /**
     * Becomes true after a shipping reply with no entry or voucher errors; after that a checkout
     * click goes straight to continueCheckout without validating again.
     */
    private boolean cartValidated=false;
    private String cartValidationResponseStr;
    Snackbar snackbar;
    private ChargesBreakupHelper chargesBreakup;
    /**
     * Set to false while a swipe or delete is in progress, and back to true when a cart reply
     * arrives, an undo happens or an update fails.
     */
    private boolean isBackPressAllowed = true;
    /**
     * True when the activity is started with a "goto" extra; Up, back and "start shopping" then
     * return to MainActivity instead of only finishing.
     */
    private boolean isReview=false;
    /**
     * Out-of-stock entries found at the last checkout click; the removal chain consumes them from
     * the end, one entry per successful server reply.
     */
    ArrayList<CartEntry> outOfStockProdEntries;
    /**
     * Marks that the user confirmed removal of out-of-stock lines, so update and delete replies go
     * on deleting instead of only reloading the cart.
     */
    private boolean removingOutOfStock = false;
    /**
     * Counts CartError replies to cartDetails; when it reaches 5, a new cart id no longer triggers
     * another fetch, so the loop of error, new cart and fetch stops.
     */
    private int failedBasketCount=0;

    private static ViewClickCallback mCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        
        parser=new Cart_Parser();
        // The cart request goes out before the layout exists; its reply is handled in
        // NetworkResultAvailable, which renders into the binding and footer views created further
        // down in this method.
        StandardApiReq.getCartdetails(this, this);
        minflater = getLayoutInflater();
        density = getResources().getDisplayMetrics().density;

        Bundle extras = getIntent().getExtras();
        // Extras may be absent when the activity is started without any, so both reads are
        // guarded.
        if (extras != null) {
             cartValidationResponseStr = extras.getString("cartValidationResponse");
        }
        preferences=new ApplicationPreferences(this);

        // DataBindingUtil sets the content view and returns the generated binding, which gives
        // access to the toolbar and the list used below.
        mBinding= DataBindingUtil.setContentView(CheckoutActivity.this, R.layout.checkout_layout);
        setSupportActionBar(mBinding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mBinding.toolbar.setTitle("Basket");

        // The back arrow drawable is tinted black with SRC_ATOP and set as the Up indicator; the
        // text title is hidden.
        Drawable backCross = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        backCross.setColorFilter(
                getResources().getColor(R.color.Black),
                PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backCross);

        View progressErrorLayout = findViewById(R.id.progressErrorLayout);
        // The progress and error area shows a spinner until renderBasketPage hides it or a failed
        // reply swaps it for an error view.
        pageStatusHelper = new PageStatusHelper(progressErrorLayout);
        pageStatusHelper.showProgressBar();

        if (getIntent().getExtras()!=null) {
            // Only the presence of a "goto" value matters here; its content is never read.
            if (getIntent().getExtras().getString("goto") != null) {
                isReview=true;
            }
        }

        // setupPage inflates the footer that the two following calls search, so this order has to
        // be kept.
        setupPage();
        setupShukran();
        setupApplyVouchers();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up follows the same rule as back: in review mode it clears the stack to MainActivity,
        // otherwise it just finishes.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                if (isReview) {
                    takeMeHome();
                }
                else {
                    finish();
                }
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    private void setupPage(){
        // Inflated with the list as parent so it gets list layout params, but not attached;
        // showTotals adds it as a footer once a cart is rendered.
        view_checkout_footer = minflater.inflate(R.layout.checkout_layout_footer, mBinding.lstProdCheckout, false);

        mBinding.btnStartShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReview) {
                    takeMeHome();
                }
                else {
                    finish();
                }
            }
        });
        // Checkout runs in three stages: remove out-of-stock lines, validate through the shipping
        // request, then continue to login or delivery.
        mBinding.checkoutNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputed from the current cart on every click, so entries left over from an
                // interrupted removal are found again.
                outOfStockProdEntries = Cart_Parser.checkProductsOutOfStock(cart);
                if (outOfStockProdEntries != null && outOfStockProdEntries.size() > 0) {
                    showRemoveOutOfStockProducts();
                } else {
                    // On the first valid click the shipping reply performs the validation and
                    // calls continueCheckout itself; later clicks skip that round trip.
                    if(!cartValidated){
                        ShowHideProgressDialog.showDialog(CheckoutActivity.this);
                        StandardApiReq.getShippingDetails(CheckoutActivity.this, CheckoutActivity.this);
                    }else {
                        continueCheckout();
                    }
                }
            }
        });
    }

    /**
     * Closes the progress dialog opened by the checkout click, pushes the checkout analytics
     * event, then chooses the next screen from the stored login flag.
     */
    private void continueCheckout(){
        ShowHideProgressDialog.hideDialog();
        gtmCheckout();
        if (preferences.getDataBoolean(getString(R.string.logggedin))) {

            Intent shippingIntent=new Intent(CheckoutActivity.this,GdmsActivity.class);
            // The concept-delivery flag and product list are added only when the cart has such
            // products, so GdmsActivity gets neither extra otherwise.
            ArrayList<CartProduct> gdmsProducts=Cart_Parser.getGdmsConceptDeliveryProducts(cart);
            if (gdmsProducts != null && gdmsProducts.size() > 0) {
                shippingIntent.putExtra("CONCEPT_DELIVERY",true);
                shippingIntent.putExtra("GDMS_PRODUCTS",gdmsProducts);
            }
            if (cart != null) {
                // For the "uae" flavour TOTAL is the server's formatted string; for other flavours
                // it is String.valueOf(totalValue), so 250.0 is sent as "250.0".
                if (AppConfig.FLAV!=null && AppConfig.FLAV.equals("uae")){
                    shippingIntent.putExtra("TOTAL",cart.totalFormattedValue);
                }
                else {
                    shippingIntent.putExtra("TOTAL", String.valueOf(cart.totalValue));
                }
            }
            startActivity(shippingIntent);
        } else {
            Intent intent = new Intent(CheckoutActivity.this, LoginSignupActivity.class);
            intent.putExtra("option", "checkout");
            // Guests log in first; a RESULT_OK from that screen reaches onActivityResult, which
            // then starts the same delivery hand-off.
            startActivityForResult(intent, getResources().getInteger(R.integer.loginRequest));

        }
    }

    /**
     * Looks up the loyalty views in the footer and hides the two loyalty sections until
     * updateLoyalty decides from the cart what to show.
     */
    private void setupShukran(){
        earnedShukrans = (TextView) view_checkout_footer.findViewById(R.id.earnedShukrans);
        shukranLayout=(RelativeLayout) view_checkout_footer.findViewById(R.id.shukranLayout);
        shukranLayout.setVisibility(View.GONE);
        shukranRedeemRL=(RelativeLayout) view_checkout_footer.findViewById(R.id.shukranRedeemRL);
        shukranRedeemRL.setVisibility(View.GONE);
        availableShukransTxt=(TextView) view_checkout_footer.findViewById(R.id.availableShukrans);
        shukranBurnPointsTxt=(TextView) view_checkout_footer.findViewById(R.id.shukranBurnPoints);
        shukranBurnValueTxt=(TextView) view_checkout_footer.findViewById(R.id.shukranBurnValue);
        shukranSeekBar=(SeekBar) view_checkout_footer.findViewById(R.id.shukranSeekBar);
        // The activity itself receives the seek bar events; see onProgressChanged and
        // onStopTrackingTouch.
        shukranSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Sets up the promo code area: a prompt that opens an entry row, an apply button, and two
     * slots for applied vouchers, all hidden until updateVouchers runs.
     */
    private void setupApplyVouchers(){
        enterPromoLL=(LinearLayout)view_checkout_footer.findViewById(R.id.lnr_promocode_enter);
        enterPromoLL.setVisibility(View.GONE);
        promoEditTxt=(EditText) view_checkout_footer.findViewById(R.id.promoEditTxt);

        promoApply=(Button) view_checkout_footer.findViewById(R.id.btn_signin);
        promoApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a code made only of spaces counts as empty and is rejected with a
                // toast, without a request.
                String voucher_code= promoEditTxt.getText().toString().trim();

                if (voucher_code == null || voucher_code.isEmpty()) {
                    Toast.makeText(CheckoutActivity.this, R.string.checkout_error_invalid_promo, Toast.LENGTH_SHORT).show();
                }
                else {
                    ShowHideProgressDialog.showDialog(CheckoutActivity.this);
                    // The reply arrives as "ApplyVoucher"; on success the cart is reloaded and
                    // updateVouchers shows the code in a slot.
                    StandardApiReq.applyVoucher(CheckoutActivity.this, CheckoutActivity.this, voucher_code);

                    //hiding the keypad
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        });

        promoApplyLL=(LinearLayout)view_checkout_footer.findViewById(R.id.lnr_promocode_apply);
        promoQuestion=(TextView) view_checkout_footer.findViewById(R.id.promoCodeTxt);

        txtPromoApply=(TextView) view_checkout_footer.findViewById(R.id.txt_promo_apply);
        // Tapping the prompt swaps it for the entry row; updateVouchers hides the entry row again
        // on the next render.
        txtPromoApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promoApplyLL.setVisibility(View.GONE);
                enterPromoLL.setVisibility(View.VISIBLE);
            }
        });

        promoCode1RL=(RelativeLayout) view_checkout_footer.findViewById(R.id.promoCode1RL);
        promoCode1RL.setVisibility(View.GONE);
        promoText1 = (TextView) view_checkout_footer.findViewById(R.id.promoText1);
        deletePromo1 = (ImageView) view_checkout_footer.findViewById(R.id.deletePromo1);
        // This listener holds only until updateVouchers shows a voucher, which replaces it with
        // one carrying that voucher's code in the tag.
        deletePromo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String voucher_code = (String)v.getTag();
                if (voucher_code == null || voucher_code.isEmpty()) {
                    Toast.makeText(CheckoutActivity.this, R.string.checkout_error_invalid_promo, Toast.LENGTH_SHORT).show();
                }
                else {
                    ShowHideProgressDialog.showDialog(CheckoutActivity.this);
                    StandardApiReq.releaseVoucher(CheckoutActivity.this, CheckoutActivity.this, voucher_code);
                }
            }
        });
        promoCode2RL=(RelativeLayout) view_checkout_footer.findViewById(R.id.promoCode2RL);
        promoCode2RL.setVisibility(View.GONE);
        promoText2 = (TextView) view_checkout_footer.findViewById(R.id.promoText2);
        // deletePromo2 gets its click listener only in updateVouchers, once a second voucher
        // exists.
        deletePromo2 = (ImageView) view_checkout_footer.findViewById(R.id.deletePromo2);
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        if (lmsReqResp.methodName.equalsIgnoreCase("cartDetails")) {
            // Every cartDetails reply closes the progress dialog, including one left open by a
            // voucher release or by the out-of-stock removal chain.
            ShowHideProgressDialog.hideDialog();
            isBackPressAllowed=true;
            if (lmsReqResp.respStatusCode==200) {
                cart = parser.getCartDetail(lmsReqResp.respJSON);
                renderBasketPage();
            }
            else if (lmsReqResp.respStatusCode==400
                    && lmsReqResp.ErrorType!=null && lmsReqResp.ErrorType.equalsIgnoreCase("CartError")) {
                failedBasketCount++;
                if(preferences.getDataBoolean(getString(R.string.logggedin)))
                    StandardApiReq.getCartid(this,this,preferences.getDataString(getString(R.string.email)),preferences.getDataString(getString(R.string.useraccesstoken)));
                else
                    StandardApiReq.createCart(this,this);
            }
            else if (lmsReqResp.respStatusCode==-1 || lmsReqResp.respStatusCode==-2 || lmsReqResp.respStatusCode==-3) {
                pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StandardApiReq.getCartdetails(CheckoutActivity.this, CheckoutActivity.this);
                    }
                });
            }else{
                // For any other failure, the error view's button opens MainActivity at "/" and
                // finishes this activity.
                pageStatusHelper.showApiError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openFragment("/");
                    }
                });
            }
        }

        // A new cart id needs status 201 and a body; its code and guid are stored under the
        // registercart keys, which later requests read.
        if (lmsReqResp.methodName.equals("cartid")
                &&
                lmsReqResp.respStatusCode==201 &&
                lmsReqResp.respJSON!= null){
            ShowHideProgressDialog.hideDialog();
            preferences.saveDataString(getString(R.string.registercart), lmsReqResp.respJSON.path("code").asText());
            preferences.saveDataString(getString(R.string.registercartguid), lmsReqResp.respJSON.path("guid").asText());
            // Limit trace: CartError replies one to four each lead to a fetch; the fifth raises
            // the count to 5, a new cart is still stored, but no fetch follows.
            if(failedBasketCount<5){
                StandardApiReq.getCartdetails(this,this);
            }
        }else if (lmsReqResp.methodName.equals("createCart")){
            ShowHideProgressDialog.hideDialog();
            if(lmsReqResp.connected && lmsReqResp.respStatusCode==201 && lmsReqResp.respJSON!=null){
                AccessToken_parser mparser = new AccessToken_parser();
                mparser.saveCreateCartInfo(CheckoutActivity.this, lmsReqResp.respJSON);

                if(failedBasketCount<5){
                    StandardApiReq.getCartdetails(this,this);
                }
            }
        }

        // The shipping reply is used here only for validating the cart before checkout.
        if (lmsReqResp.methodName.equalsIgnoreCase("shipping")) {
            ShowHideProgressDialog.hideDialog();
            if (lmsReqResp.respStatusCode==200) {
                if (lmsReqResp.respJSON!=null) {
                    // The validation result is stored on the current cart, so a re-render from
                    // this same cart lets updateVouchers show a message for each voucher; the next
                    // cartDetails reply replaces the cart and drops it.
                    cart.cartValidationResponse = parser.getCartValidationErrors(cart, lmsReqResp.respJSON);
                    if (cart.cartValidationResponse!=null) {
                        boolean showerrors = false;

                        // Only the first entry error is turned into a message, through its status
                        // code.
                        if (cart.cartValidationResponse.cartEntryErrors != null && cart.cartValidationResponse.cartEntryErrors.size() > 0) {
                            String errorMsg = AppConfig.getErrormessages(cart.cartValidationResponse.cartEntryErrors.get(0).statusCode);
                            LmsToast lmsToast = new LmsToast(this);
                            lmsToast.failureMessage(errorMsg);
                            showerrors=true;
                        }

                        // Voucher errors of any kind raise the same expired-voucher toast; the
                        // message for each code appears in the footer after the re-render.
                        if (cart.cartValidationResponse.voucherErrorMessageMap != null && cart.cartValidationResponse.voucherErrorMessageMap.size() > 0) {
                            String errorMsg = AppConfig.getErrormessages("landmark.basket.validation.cart.voucher.expired");
                            LmsToast lmsToast = new LmsToast(this);
                            lmsToast.failureMessage(errorMsg);
                            showerrors=true;
                        }

                        // With errors, the page is rendered again from the cart already held and
                        // no request is sent; with none, the cart counts as validated and checkout
                        // goes on.
                        if (showerrors)
                            renderBasketPage();
                        else {
                            cartValidated=true;
                            continueCheckout();
                        }

                    }
                }
            }
        }

        // Quantity updates and deletions share one handler, because each success either goes on
        // with the removal chain or reloads the cart.
        if(lmsReqResp.methodName.equalsIgnoreCase("UpdateCartQuantity")
         || lmsReqResp.methodName.equalsIgnoreCase("DeleteCartEntry")){
            if(lmsReqResp.respStatusCode==200) {
                // A 200 reply can still carry an ErrorMessage; it is shown as a red snackbar and
                // handling goes on.
                if (lmsReqResp.ErrorMessage!=null) {
                    showSnackBar(true, lmsReqResp.ErrorMessage);
                    ShowHideProgressDialog.hideDialog();
                }
                // Once the user has confirmed the removal, each success removes the next
                // out-of-stock entry from the end of the list. This
                // keeps exactly one request in flight until the list is empty.
                if (removingOutOfStock && outOfStockProdEntries != null && outOfStockProdEntries.size() > 0) {
                    int index = outOfStockProdEntries.size() - 1;
                    CartEntry entry = outOfStockProdEntries.get(index);
                    isBackPressAllowed=false;
                    // Trace with three out-of-stock entries: the snackbar action deletes the
                    // third, the first two replies delete the second and then the first, and the
                    // third reply finds the list empty and reloads.
                    deleteProduct(entry, false);
                    outOfStockProdEntries.remove(index);
                }
                else {
                    // No confirmed deletions are left, so a fresh cart is fetched and the page is
                    // re-rendered.
                    removingOutOfStock = false;
                    StandardApiReq.getCartdetails(CheckoutActivity.this, this);
                }

            }else {
                // A failed update ends the chain; entries not yet removed stay in the list until
                // the next checkout click recomputes it, and the reload brings the page back in
                // line with the server.
                removingOutOfStock = false;
                isBackPressAllowed=true;
                ShowHideProgressDialog.hideDialog();
                StandardApiReq.getCartdetails(CheckoutActivity.this, this);
            }
        }

        // On success the cart is reloaded to show the new voucher and totals; on failure the
        // entered code stays in the field and the server message is shown.
        if(lmsReqResp.methodName.equalsIgnoreCase("ApplyVoucher")){
            if(lmsReqResp.respStatusCode==200) {
                ShowHideProgressDialog.hideDialog();
                StandardApiReq.getCartdetails(CheckoutActivity.this, this);
            }else {
                ShowHideProgressDialog.hideDialog();
                if (lmsReqResp.ErrorMessage!=null) {
                    showSnackBar(true,lmsReqResp.ErrorMessage);
                }
            }
        }

        if(lmsReqResp.methodName.equalsIgnoreCase("ReleaseVoucher")){
            // The dialog stays open on success; the following cartDetails reply closes it.
            if(lmsReqResp.respStatusCode==200) {
                StandardApiReq.getCartdetails(CheckoutActivity.this, this);
            }else{
                ShowHideProgressDialog.hideDialog();
                if (lmsReqResp.ErrorMessage!=null) {
                    showSnackBar(true,lmsReqResp.ErrorMessage);
                }
            }
        }

        if(lmsReqResp.methodName.equalsIgnoreCase("RedeemLoyaltyPoints")){
            // A 200 alone is not enough: the body's "status" must equal "success" before the cart
            // is reloaded, and no dialog was opened for this request.
            if (lmsReqResp.respStatusCode==200){
                String status = lmsReqResp.respJSON.path("status").asText();
                if (status!=null && status.equalsIgnoreCase("success")) {
                    StandardApiReq.getCartdetails(CheckoutActivity.this, this);
                }
            }else{
                if (lmsReqResp.ErrorMessage!=null) {
                    showSnackBar(true,lmsReqResp.ErrorMessage);
                }
            }
        }
    }

    /**
     * With entries, the basket layout stays INVISIBLE while the offers, list and footer are built;
     * showTotals makes it visible at the end. Vouchers and loyalty are filled in before showTotals
     * attaches the footer.
     */
    private void renderBasketPage() {

        if (cart!=null && cart.entries!=null && ! cart.entries.isEmpty()) {
            mBinding.lnrCheckoutEmpty.setVisibility(View.GONE);
            mBinding.lnrCheckout.setVisibility(View.INVISIBLE);
            showCartOffers();
            showCartProducts();
            updateVouchers();
            updateLoyalty();
            showTotals();
            pageStatusHelper.hideProgressBar();
        } else {
            mBinding.lnrCheckoutEmpty.setVisibility(View.VISIBLE);
            mBinding.lnrCheckout.setVisibility(View.GONE);
            pageStatusHelper.hideProgressBar();
        }
    }

    private void deleteProduct(CartEntry delEntry, boolean alreadyRemoved) {
        //If this product is part of multiple lines so that quantity
        //needs to be accumulated to that of that in the line being
        //deleted
        //totalQty>0 sets remaining quantity to be saved
        // totalQty=0 removes the line;

        if (delEntry != null) {
            // One entryNumber can appear on several lines, at top level or as sub-entries one
            // level down, so all matching quantities are added up.
            int delEntryNo = delEntry.entryNumber;
            int delQuantity = delEntry.quantity;

            int totalQty = 0, sameEntryCount = 0;
            for (CartEntry cartEntry : cart.entries) {
                if (cartEntry.entries == null) {
                    if (cartEntry.entryNumber == delEntryNo) {
                        sameEntryCount++;
                        totalQty += cartEntry.quantity;
                    }
                } else
                    for (CartEntry subEntry : cartEntry.entries) {
                        if (subEntry.entryNumber == delEntryNo) {
                            sameEntryCount++;
                            totalQty += subEntry.quantity;
                        }
                    }
            }

            // Trace with alreadyRemoved false: entry 4 on lines of 2 and 3, cross tapped on the 2
            // line, gives totalQty 5, count 2, and an update to 5 - 2 = 3.
            int qtyToUpdate;
            // With alreadyRemoved true, the quantity sent is the summed quantity of matching
            // lines, or the line's own quantity when no line matches.
            if (alreadyRemoved) {
                if (totalQty > 0)
                    qtyToUpdate = totalQty;
                else
                    qtyToUpdate = delQuantity;
            } else
                qtyToUpdate= totalQty - delQuantity;

            // Two or more matching lines, or one line with alreadyRemoved, lead to a quantity
            // update; a single line tapped, or no match, leads to a full delete of the entry
            // number.
            if (sameEntryCount >= 2) {
                StandardApiReq.updateProductquantityfromCart(CheckoutActivity.this, CheckoutActivity.this, String.valueOf(delEntryNo), String.valueOf(qtyToUpdate));
            } else if (sameEntryCount == 1 && alreadyRemoved) {
                StandardApiReq.updateProductquantityfromCart(CheckoutActivity.this, CheckoutActivity.this, String.valueOf(delEntryNo), String.valueOf(qtyToUpdate));
            } else if (sameEntryCount <= 1) {
                StandardApiReq.deleteProductfromCart(CheckoutActivity.this, CheckoutActivity.this, String.valueOf(delEntryNo));
            }
        }

    }

    /**
     * Sends the sum of quantities for this entryNumber across all lines as they stand in
     * cart.entries at the time of the call; lines of 1 and 2 send 3.
     */
    private void updateProductQty(CartEntry updEntry) {
        //If this product is part of multiple lines so that quantity
        //needs to be accumulated to that of that in the line being
        //quantity updation

        if (updEntry != null) {
            int updEntryNo = updEntry.entryNumber;
            int totalQty = 0;

            for (CartEntry cartEntry : cart.entries) {
                if (cartEntry.entries == null) {
                    if (cartEntry.entryNumber == updEntryNo) {
                        totalQty += cartEntry.quantity;
                    }
                } else
                    for (CartEntry subEntry : cartEntry.entries) {
                        if (subEntry.entryNumber == updEntryNo) {
                            totalQty += subEntry.quantity;
                        }
                    }
            }

            StandardApiReq.updateProductquantityfromCart(CheckoutActivity.this, CheckoutActivity.this, String.valueOf(updEntryNo), String.valueOf(totalQty));
        }
    }

    /**
     * Rebuilds the header of offer messages above the list on each render: first the threshold
     * voucher, then missed promotions, then potential promotions.
     */
    private void showCartOffers() {
        boolean addOfferLayout=false;

        // The header from the previous render is emptied and detached first, so adding it again
        // below does not attach it twice.
        if (offersHeader!=null){
            offersHeader.removeAllViews();
            mBinding.lstProdCheckout.removeHeaderView(offersHeader);
        }
        else
        {
            offersHeader=new LinearLayout(CheckoutActivity.this);
            offersHeader.setOrientation(LinearLayout.VERTICAL);
            offersHeader.setPadding(density.intValue() * 16, density.intValue() * 16, density.intValue() * 16, density.intValue() * 16);
        }
        offersHeader.setVisibility(View.GONE);

        //Order Threshold voucher
        if (cart.thresholdFreeVoucherCount!=0 && cart.thresholdFreeVoucherAmount!=0) {

            View otfv_layout = minflater.inflate(R.layout.offer_layout, null);
            TextView txtLabel = (TextView) otfv_layout.findViewById(R.id.offer_text);
            TextView txtMessage = (TextView) otfv_layout.findViewById(R.id.offer_message);
            TextView txtPDP = (TextView) otfv_layout.findViewById(R.id.offer_link);
            txtLabel.setText(getResources().getString(R.string.offer_layout_offerclaimed));
            txtLabel.setTextColor(getResources().getColor(R.color.lm_checkout_offer_green_fg));
            txtLabel.setBackgroundResource(R.color.lm_checkout_offer_green_bg);

            txtMessage.setText(getResources().getString(R.string.offer_layout_otfv_message, cart.thresholdFreeVoucherCount, cart.thresholdFreeVoucherAmount));

            txtPDP.setVisibility(View.GONE);

            addOfferLayout=true;
            offersHeader.addView(otfv_layout);
            offersHeader.setVisibility(View.VISIBLE);
        }

        //Missed order promotion messages
        if (cart.missedOrderPromotionMessages!=null && ! cart.missedOrderPromotionMessages.isEmpty()){

            // One row per message, with the yellow missed-offer label and the link hidden.
            for (String message : cart.missedOrderPromotionMessages) {

                View mop_layout = minflater.inflate(R.layout.offer_layout, null);
                TextView txtLabel = (TextView) mop_layout.findViewById(R.id.offer_text);
                TextView txtMessage = (TextView) mop_layout.findViewById(R.id.offer_message);
                TextView txtPDP = (TextView) mop_layout.findViewById(R.id.offer_link);
                txtLabel.setText(getResources().getString(R.string.offer_layout_missedoffer));
                txtLabel.setTextColor(getResources().getColor(R.color.lm_checkout_offer_yellow_fg));
                txtLabel.setBackgroundResource(R.color.lm_checkout_offer_yellow_bg);
                txtMessage.setText(message);

                txtPDP.setVisibility(View.GONE);

                addOfferLayout = true;
                offersHeader.addView(mop_layout);
                offersHeader.setVisibility(View.VISIBLE);
            }
        }

        //Potential order promotion messages
        if (cart.potentialOrderPromotionDescription!=null && ! cart.potentialOrderPromotionDescription.isEmpty()){

            // Potential promotions use the same yellow missed-offer label as missed promotions.
            for (String message : cart.potentialOrderPromotionDescription) {

                View mop_layout = minflater.inflate(R.layout.offer_layout, null);
                TextView txtLabel = (TextView) mop_layout.findViewById(R.id.offer_text);
                TextView txtMessage = (TextView) mop_layout.findViewById(R.id.offer_message);
                TextView txtPDP = (TextView) mop_layout.findViewById(R.id.offer_link);
                txtLabel.setText(getResources().getString(R.string.offer_layout_missedoffer));
                txtLabel.setTextColor(getResources().getColor(R.color.lm_checkout_offer_yellow_fg));
                txtLabel.setBackgroundResource(R.color.lm_checkout_offer_yellow_bg);
                txtMessage.setText(message);

                txtPDP.setVisibility(View.GONE);

                addOfferLayout = true;
                offersHeader.addView(mop_layout);
                offersHeader.setVisibility(View.VISIBLE);
            }
        }


        // renderBasketPage calls this before showCartProducts sets the adapter, since a ListView
        // before API 19 accepts header views only before setAdapter.
        if (addOfferLayout)
            mBinding.lstProdCheckout.addHeaderView(offersHeader);

    }

    private void showCartProducts() {

        // A new adapter is built from cart.entries on every render, and its row clicks come back
        // through onViewClicked.
        madapter = new CheckoutAdapter(this, cart.entries,false);
        madapter.setInterface(this);
        mBinding.lstProdCheckout.setAdapter(madapter);
        mBinding.lstProdCheckout.setGroupIndicator(null);
        mBinding.lstProdCheckout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        // The swipe listener is built again for the list each time the adapter is replaced.
        setupSwipeToDeleteListItem(mBinding.lstProdCheckout);
    }

    private void showTotals() {
        mBinding.lnrCheckout.setVisibility(View.VISIBLE);
        mBinding.lnrCheckoutEmpty.setVisibility(View.GONE);

        // ChargesBreakupHelper writes the cart's charge lines into the footer views.
        chargesBreakup = new ChargesBreakupHelper();
        chargesBreakup.setAllCharges(CheckoutActivity.this,view_checkout_footer,cart);

        // Removing the footer before adding it again keeps the list from holding it twice across
        // renders.
        mBinding.lstProdCheckout.removeFooterView(view_checkout_footer);
        mBinding.lstProdCheckout.addFooterView(view_checkout_footer);
    }

    /**
     * Both voucher slots start hidden and are shown by how many vouchers the cart has; at most the
     * first two are shown.
     */
    private void updateVouchers() {
        promoCode1RL.setVisibility(View.GONE);
        promoCode2RL.setVisibility(View.GONE);

        // The promo prompt needs a positive total that is still positive after delivery; a total
        // of 30 with 30 delivery gives 0 and hides it.
        if (cart.totalValue>0 && cart.totalValue-cart.deliveryCostValue>0)
            promoApplyLL.setVisibility(View.VISIBLE);
        else
            promoApplyLL.setVisibility(View.GONE);

        promoQuestion.setText(getResources().getString(R.string.basket_promocode_question1));

        enterPromoLL.setVisibility(View.GONE);

        if (cart.vouchers!=null) {
            CartVoucher voucher;
            if (cart.vouchers.size() >= 1) {
                promoCode1RL.setVisibility(View.VISIBLE);
                voucher = cart.vouchers.get(0);
                // When the last validation found an error for this code, the slot shows that error
                // message instead of the code.
                if (cart.cartValidationResponse != null && cart.cartValidationResponse.voucherErrorMessageMap != null && cart.cartValidationResponse.voucherErrorMessageMap.size() > 0) {
                    String vouchererrCode = cart.cartValidationResponse.voucherErrorMessageMap.get(voucher.voucherCode);
                    if (vouchererrCode != null) {
                        String vouchererrMsg = AppConfig.getErrormessages(vouchererrCode);
                        promoText1.setText(vouchererrMsg);
                    } else
                        promoText1.setText(getResources().getString(R.string.basket_promocode_txt, voucher.voucherCode));
                } else
                    promoText1.setText(getResources().getString(R.string.basket_promocode_txt, voucher.voucherCode));
                deletePromo1.setTag(voucher.voucherCode);
                // Replaces the listener set in setupApplyVouchers; an empty or missing tag is now
                // ignored without a toast.
                deletePromo1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String voucher_code = (String) v.getTag();
                        if (voucher_code != null && !voucher_code.isEmpty()) {
                            ShowHideProgressDialog.showDialog(v.getContext());
                            StandardApiReq.releaseVoucher(CheckoutActivity.this, CheckoutActivity.this, voucher_code);
                        }
                    }
                });
                // After one voucher, the prompt switches to the second question text and the entry
                // field is cleared.
                promoQuestion.setText(getResources().getString(R.string.basket_promocode_question2));
                promoEditTxt.setText("");
            }

            if (cart.vouchers.size() >= 2) {
                promoCode2RL.setVisibility(View.VISIBLE);
                voucher = cart.vouchers.get(1);
                if (cart.cartValidationResponse != null && cart.cartValidationResponse.voucherErrorMessageMap != null && cart.cartValidationResponse.voucherErrorMessageMap.size() > 0) {
                    String vouchererrCode = cart.cartValidationResponse.voucherErrorMessageMap.get(voucher.voucherCode);
                    if (vouchererrCode != null) {
                        String vouchererrMsg = AppConfig.getErrormessages(vouchererrCode);
                        promoText2.setText(vouchererrMsg);
                    } else
                        promoText2.setText(getResources().getString(R.string.basket_promocode_txt, voucher.voucherCode));
                } else
                    promoText2.setText(getResources().getString(R.string.basket_promocode_txt, voucher.voucherCode));
                deletePromo2.setTag(voucher.voucherCode);
                deletePromo2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String voucher_code = (String) v.getTag();
                        if (voucher_code != null && !voucher_code.isEmpty()) {
                            ShowHideProgressDialog.showDialog(v.getContext());
                            StandardApiReq.releaseVoucher(CheckoutActivity.this, CheckoutActivity.this, voucher_code);
                        }
                    }
                });
                // A second voucher hides the prompt, so no third code can be entered.
                promoApplyLL.setVisibility(View.GONE);
                promoEditTxt.setText("");
            }
        }
    }

    /**
     * Decides what the footer's loyalty area shows: earned points, and the burn slider when the
     * user may redeem. A small cart hides the area unless points are already redeemed.
     */
    private void updateLoyalty() {
        ApplicationPreferences preferences = new ApplicationPreferences(this);

        //Loyalty info
        Double minRedeemVal=0.0;

        // Trace: 100 minimum points at 0.05 per point give a minimum value of 5.0; without
        // loyaltyInfo the minimum stays 0.0.
        if (cart.loyaltyInfo!=null)
            minRedeemVal=cart.loyaltyInfo.minRedeemablePoints * cart.loyaltyInfo.valuePerPoint;

        // Trace: a total of 40 with 10 delivery leaves 30, above 5.0, so the area shows; a total
        // of 12 with 10 delivery leaves 2 and goes to the small-cart branch.
        if (cart.totalValue>minRedeemVal  && cart.totalValue-cart.deliveryCostValue>minRedeemVal)
            shukranLayout.setVisibility(View.VISIBLE);
        else {
            shukranLayout.setVisibility(View.GONE);

            //check loyalty points user earns
            if (cart.totalLoyaltyPoints > 0) {
                earnedShukrans.setVisibility(View.VISIBLE);
                // For the "rewards" scheme, earned points are shown only to logged-in users who
                // may earn; for other schemes guests see the anonymous text instead.
                if (cart.loyaltyInfo != null && cart.loyaltyInfo.loyaltyID != null && cart.loyaltyInfo.loyaltyID.equals("rewards")) {
                    if (preferences.getDataBoolean(getString(R.string.logggedin)) && cart.loyaltyInfo.isEligibleToEarn)
                        earnedShukrans.setText(getResources().getString(R.string.basket_earned_shukrans_registered, cart.totalLoyaltyPoints.intValue()));
                    else {
                        earnedShukrans.setVisibility(View.GONE);
                    }
                } else {
                    if (preferences.getDataBoolean(getString(R.string.logggedin)) && cart.loyaltyInfo != null && cart.loyaltyInfo.isEligibleToEarn)
                        earnedShukrans.setText(getResources().getString(R.string.basket_earned_shukrans_registered, cart.totalLoyaltyPoints.intValue()));
                    else {
                        earnedShukrans.setText(getResources().getString(R.string.basket_earned_shukrans_anonymous, cart.totalLoyaltyPoints.intValue()));
                    }
                }
            } else {
                earnedShukrans.setVisibility(View.GONE);
            }

            //check if adding loyalty points
            if (cart.loyaltyRedeemedPoints>0){
                shukranLayout.setVisibility(View.VISIBLE);
            }
            else
                return;
        }

        //check loyalty points user earns
        if (cart.totalLoyaltyPoints>0) {
            earnedShukrans.setVisibility(View.VISIBLE);
            if (cart.loyaltyInfo!=null && cart.loyaltyInfo.loyaltyID!=null && cart.loyaltyInfo.loyaltyID.equals("rewards")) {
                if (preferences.getDataBoolean(getString(R.string.logggedin)) && cart.loyaltyInfo.isEligibleToEarn)
                    earnedShukrans.setText(getResources().getString(R.string.basket_earned_shukrans_registered, cart.totalLoyaltyPoints.intValue()));
                else {
                    earnedShukrans.setVisibility(View.GONE);
                }
            }
            else {
                if (preferences.getDataBoolean(getString(R.string.logggedin)) && cart.loyaltyInfo != null && cart.loyaltyInfo.isEligibleToEarn)
                    earnedShukrans.setText(getResources().getString(R.string.basket_earned_shukrans_registered, cart.totalLoyaltyPoints.intValue()));
                else {
                    earnedShukrans.setText(getResources().getString(R.string.basket_earned_shukrans_anonymous, cart.totalLoyaltyPoints.intValue()));
                }
            }
        }
        else {
            earnedShukrans.setVisibility(View.GONE);
        }

        //check loyalty points user can burn
        if (cart.loyaltyInfo!=null && cart.loyaltyInfo.isEligibleToBurn) {
            shukranLayout.setVisibility(View.VISIBLE);
            shukranRedeemRL.setVisibility(View.VISIBLE);
            availableShukransTxt.setText(getResources().getString(R.string.basket_available_shukrans, cart.loyaltyInfo.totalAvailablePoints.intValue()));

            // Points are formatted with two decimals and passed through
            // AppConfig.removeTrailingZeros before display.
            String pointsBurnt = String.format("%.2f", cart.loyaltyInfo.currentRedeemedPoints);
            pointsBurnt = AppConfig.removeTrailingZeros(pointsBurnt);
            shukranBurnPointsTxt.setText(getResources().getString(R.string.basket_shukran_burnpoints,pointsBurnt));

            Double val = cart.loyaltyInfo.currentRedeemedPoints * cart.loyaltyInfo.valuePerPoint;
            String txtval = getResources().getString(R.string.basket_shukran_value, val);
            shukranBurnValueTxt.setText(AppConfig.removeTrailingZeros(txtval));

            // The max is set only for a positive value, and intValue truncates, so a maximum of
            // 250.5 gives a seek bar max of 250.
            if (cart.loyaltyInfo.maxRedeemablePoints > 0) {
                shukranSeekBar.setMax(cart.loyaltyInfo.maxRedeemablePoints.intValue());
            }

            // setProgress called from code reports fromUser as false, so onProgressChanged leaves
            // burnPoints unchanged here.
            if (cart.loyaltyRedeemedPoints <= cart.loyaltyInfo.maxRedeemablePoints){
                int points = cart.loyaltyRedeemedPoints.intValue();
                shukranSeekBar.setProgress(points);
            }
        }
        else{
            shukranLayout.setVisibility(View.GONE);
            shukranRedeemRL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are handled; hasdecimalval is the distance from progress to the possibly
        // fractional maximum.
        if (fromUser) {
            Double hasdecimalval = cart.loyaltyInfo.maxRedeemablePoints - progress;
            // Trace with a minimum of 100: dragging to 40 snaps to 100, while progress 0 is left
            // as 0 so the redemption can be cleared.
            if (progress >= 1 && progress < cart.loyaltyInfo.minRedeemablePoints) {
                burnPoints = cart.loyaltyInfo.minRedeemablePoints;
            }
            else {

                // Trace with a maximum of 250.5: the bar tops out at 250, a gap of 0.5, so the
                // full 250.5 is chosen.
                if (hasdecimalval < 1 && hasdecimalval > 0){//decimal
                    burnPoints=cart.loyaltyInfo.maxRedeemablePoints;
                }
                else
                    burnPoints = Double.valueOf(progress);
            }

            // The displayed value is points times value per point, so 100 points at 0.05 show 5.0.
            burnValue = burnPoints * cart.loyaltyInfo.valuePerPoint;
            String pointsBurnt = String.format("%.2f", burnPoints);
            pointsBurnt = AppConfig.removeTrailingZeros(pointsBurnt);
            shukranBurnPointsTxt.setText(getResources().getString(R.string.basket_shukran_burnpoints, pointsBurnt));
            String value = getResources().getString(R.string.basket_shukran_value, burnValue);
            shukranBurnValueTxt.setText(AppConfig.removeTrailingZeros(value));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, the last value worked out by onProgressChanged is sent; burnPoints starts at
        // 0.0 and changes only on a user drag.
        StandardApiReq.redeemLoyaltyPoints(CheckoutActivity.this, CheckoutActivity.this, burnPoints);
    }

    /**
     * Shows msg only when it is not null: red for errors, green otherwise, moved to the top and
     * pushed down by the action bar height so it does not cover the toolbar.
     */
    private void showSnackBar(boolean errorflag, String msg){
        if (msg!=null) {
            Snackbar snack = Snackbar.make(mBinding.basketCoordinatorLayout, msg, Snackbar.LENGTH_LONG);
            View view = snack.getView();

            if (errorflag)
                snack.getView().setBackgroundColor(getResources().getColor(R.color.red));
            else
                snack.getView().setBackgroundColor(getResources().getColor(R.color.green));
            // The cast holds because the snackbar is made on the coordinator layout; gravity and
            // top margin are set on the same params object.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.TOP;
            view.setLayoutParams(params);
            // The action bar height comes from the theme attribute, with 0 if it is not defined.
            int mActionBarSize = (int) getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize}).getDimension(0, 0);
            params.setMargins(0, mActionBarSize, 0, 0);
            view.setLayoutParams(params);

            snack.show();
        }
    }

    private void showRemoveOutOfStockProducts() {
        // An indefinite snackbar asks for confirmation; its action starts the removal chain that
        // NetworkResultAvailable carries on.
        snackbar=Snackbar
                .make(mBinding.basketCoordinatorLayout, R.string.out_of_stock_error_message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.out_of_stock_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            // The action removes only the last entry; each successful reply then
                            // removes the next one, and the progress dialog stays open until the
                            // final reload.
                            if (outOfStockProdEntries != null && outOfStockProdEntries.size() > 0) {
                                int index = outOfStockProdEntries.size() - 1;
                                CartEntry entry = outOfStockProdEntries.get(index);
                                isBackPressAllowed=false;
                                removingOutOfStock = true;
                                ShowHideProgressDialog.showDialog(view.getContext());
                                deleteProduct(entry, false);
                                outOfStockProdEntries.remove(index);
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

    /**
     * Swipe-to-delete for list rows: canDismiss decides which rows can be swiped, and onDismiss
     * runs after the delay unless the user taps undo.
     */
    private void setupSwipeToDeleteListItem(final ExpandableListView listView) {
        touchListener = new SwipeToDismissTouchListener<ListViewAdapter>(new ListViewAdapter(listView), new SwipeToDismissTouchListener.DismissCallbacks<ListViewAdapter>() {
            @Override
            public boolean canDismiss(int position) {


                // The flat list position is mapped to a packed group and child position; rows that
                // map to neither, such as a header or footer, give -1 for both.
                long pos = listView.getExpandableListPosition(position);
                int groupPos = listView.getPackedPositionGroup(pos);
                int childPos = listView.getPackedPositionChild(pos);
                CartEntry cartEntry=null;

                boolean shouldDeleteProd=true;
                if (groupPos>=0) {
                    // Child rows can be removed only when marked updateable; groups that have
                    // sub-entries cannot be removed as a whole.
                    if (childPos>=0) {
                        cartEntry = cart.entries.get(groupPos).entries.get(childPos);
                        if (!cartEntry.updateable)
                            shouldDeleteProd=false;
                    }
                    else {
                        if (cart.entries!=null && cart.entries.size()>0 )
                            cartEntry = cart.entries.get(groupPos);
                        else
                            shouldDeleteProd=false;

                        if (cartEntry!=null){
                            if (cartEntry.entries!=null && cartEntry.entries.size()>0 )
                                shouldDeleteProd=false;
                        }
                    }
                }

                if (groupPos < 0 && childPos < 0)
                    shouldDeleteProd=false;

                // Back is marked as blocked on every swipe check, even when the row cannot be
                // removed.
                isBackPressAllowed=false;

                return shouldDeleteProd;
            }

            @Override
            public void onPendingDismiss(ListViewAdapter recyclerView, int position) {

                isBackPressAllowed=false;

            }

            @Override
            public void onDismiss(ListViewAdapter view, int position) {

                // The row is removed from the adapter at once, then deleteProduct is called with
                // alreadyRemoved true to change the server's quantity.
                long pos = listView.getExpandableListPosition(position);
                int groupPos = listView.getPackedPositionGroup(pos);
                int childPos = listView.getPackedPositionChild(pos);
                CartEntry cartEntry=null;
                Integer entryPosition = null;

                if (groupPos>=0) {
                    if (childPos >= 0)
                        cartEntry = cart.entries.get(groupPos).entries.get(childPos);
                    else
                        cartEntry = cart.entries.get(groupPos);
                    entryPosition = cartEntry.entryNumber;

                    isBackPressAllowed = false;
                    madapter.remove(groupPos, childPos);
                    deleteProduct(cartEntry, true);

                }

            }

        });

        // Set the time to auto-dismiss (3 seconds)
        touchListener.setDismissDelay(TIME_TO_AUTOMATICALLY_DISMISS_ITEM);

        listView.setOnTouchListener(touchListener);

    }

    @Override
    public void onViewClicked(View view) {
        // The clicked view's tag carries an OnclickData whose title selects the action; a tag with
        // no known title but with a link URL still opens that link.
        OnclickData data =(OnclickData) view.getTag();

        if(data!=null && data.title !=null && data.title.equalsIgnoreCase("spinner")){
            final CartEntry entry = data.entry;
            if (entry!= null) {
                // A spinner change sends the summed quantity of the entry's lines; the dialog
                // closes when the reloaded cart arrives.
                ShowHideProgressDialog.showDialog(view.getContext());
                updateProductQty(entry);
            }
        }
        else if(data!=null && data.title !=null && data.title.equalsIgnoreCase("cross_button")) {
            ShowHideProgressDialog.showDialog(view.getContext());
            final CartEntry entry = data.entry;
            if (entry!= null) {
                isBackPressAllowed=false;
                ShowHideProgressDialog.showDialog(view.getContext());
                deleteProduct(entry, false);
                gtmDeleteProduct(entry);
            }
        }
        else if(data!=null && data.title !=null && data.title.equalsIgnoreCase("undo_pressed")){
            // Undo acts only while a swipe is pending; after the dismiss delay the delete has
            // already been sent.
            if (touchListener != null && touchListener.existPendingDismisses()) {
                touchListener.undoPendingDismiss();
                isBackPressAllowed=true;
            }

        }
        else if(data!=null && data.title !=null && data.title.equalsIgnoreCase("pdp_link")){

            if (data.linkUrl!=null && !data.linkUrl.isEmpty()) {
                openFragment(data.linkUrl);
            }
        }
        else if(data!=null && data.linkUrl!=null && !data.linkUrl.isEmpty()){
            openFragment(data.linkUrl);
        }
    }

    /**
     * Pushes a Tag Manager removeFromCart event with currency fixed to AED, quantity always 1 and
     * an empty category; entries without a product send nothing.
     */
    private void gtmDeleteProduct(CartEntry objproduct) {
        if (objproduct.product!=null) {
            Map<String, Object> parentmap =DataLayer.mapOf(
                    "event", "removeFromCart",
                    "ecommerce", DataLayer.mapOf(
                            "currencyCode", "AED",
                            "remove", DataLayer.mapOf(
                                    "products", DataLayer.listOf(
                                            DataLayer.mapOf(
                                                    "name", objproduct.product.prodName,
                                                    "id", objproduct.product.prodCode,
                                                    "price", objproduct.product.priceValue,
                                                    "brand", objproduct.product.conceptName,
                                                    "category", "",
                                                    "variant", objproduct.product.variantColor,
                                                    "quantity", 1)))));

            LmsAnalytics.gtmPushEvent(CheckoutActivity.this,"removeFromCart", parentmap);
        }
    }

    private void gtmCheckout(){
        // The checkout step 1 event lists each top-level entry that has a product; sub-entries are
        // not walked, and every product is reported with quantity 1.
        if (cart.entries!=null && cart.entries.size()>0) {
            ArrayList<Map<String, String>> lstmap = new ArrayList<Map<String, String>>();
            for (CartEntry objproduct : cart.entries) {
                if (objproduct.product!=null) {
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

            Map<String, Object> parentmap = DataLayer.mapOf(
                    "ecommerce", DataLayer.mapOf(
                            "checkout", DataLayer.mapOf(
                                    "actionField",DataLayer.mapOf("step", 1),
                                    "products",lstmap)));

            LmsAnalytics.gtmPushEvent(CheckoutActivity.this,"checkout",parentmap );
        }
    }

    /**
     * With CLEAR_TOP, MainActivity comes to the front with the URL in the "fragment" extra, and
     * this activity finishes.
     */
    private void openFragment(String prodUrl){

            Intent intent = new Intent(CheckoutActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("fragment", prodUrl);
            startActivity(intent);
            finish();


    }

    /**
     * Same as openFragment but without a target, so MainActivity opens on its default screen.
     */
    private void takeMeHome() {
        Intent intent = new Intent(CheckoutActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Requests queued under the cartDetails tag are cancelled through AppController when the
        // activity stops.
        AppController.cancelAllRequests("cartDetails");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code with RESULT_OK goes on to delivery; this repeats the logged-in path of
        // continueCheckout for users returning from login.
        if (resultCode == RESULT_OK) {

            Intent shippingIntent=new Intent(CheckoutActivity.this,GdmsActivity.class);
            ArrayList<CartProduct> gdmsProducts=Cart_Parser.getGdmsConceptDeliveryProducts(cart);
            if (gdmsProducts != null && gdmsProducts.size() > 0) {
                shippingIntent.putExtra("CONCEPT_DELIVERY",true);
                shippingIntent.putExtra("GDMS_PRODUCTS",gdmsProducts);
            }
            if (cart != null) {
                if (AppConfig.FLAV!=null && AppConfig.FLAV.equals("uae")){
                    shippingIntent.putExtra("TOTAL",cart.totalFormattedValue);
                }
                else {
                    shippingIntent.putExtra("TOTAL", String.valueOf(cart.totalValue));
                }
            }
            startActivity(shippingIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling already finishes the activity; in review mode MainActivity is also
        // started with the stack cleared.
        super.onBackPressed();
        if (isReview) {
            takeMeHome();
        }
        else {
            finish();
        }
    }
}
