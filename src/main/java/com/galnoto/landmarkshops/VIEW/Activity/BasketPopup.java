/*
 * Full-screen popup where the user picks a product size and then either adds the item to the
 * basket or places an immediate "fastpay" order. onCreate reads the launching intent's extras to
 * choose which sections to show, and setupSizeCard builds one radio row per variant and records
 * the chosen variant code. In fastpay mode, onCreate also requests the address list and fills
 * fastpayValues from the spinner and the CVV field. onClick validates the input and sends the cart
 * or order request, and NetworkResultAvailable receives every response, hides the progress dialog
 * and routes the result by methodName and status code.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Model.ProductVariant;
import com.galnoto.landmarkshops.API.Service.Model.ThankyouModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AddressListParser;
import com.galnoto.landmarkshops.API.Service.Parsers.ThankyouParser;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Adapter.AddressSpinnerAdapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Components.LmsToast;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.Utils.Showthreed_SecurePage;

import java.util.ArrayList;
import java.util.HashMap;

public class BasketPopup extends AppCompatActivity implements View.OnClickListener,NetworkRequestCallback{


    private  LinearLayout fastpayOptionLayout,sizeOptionLayout,cvvLayout;
    private AppCompatButton addToBasket;
    /**
     * Variants from the "sizeList" extra; each radio row's ID and tag equal its index in this
     * list, which is how clicks map back to a variant.
     */
    private ArrayList<ProductVariant> sizes;
    private RadioGroup sizesGroup;
    /**
     * option selects the mode ("basket" or "fastpay"); after onCreate, cardno holds only the last
     * four characters of the card number.
     */
    private String quantity,option,cardno,cardtype;
    /**
     * sizeSelected gates submission in onClick; it comes from the "selected" extra in fastpay mode
     * or becomes true when an in-stock size is tapped. When fpcod is true, no CVV is asked for or
     * checked.
     */
    private boolean sizeSelected,fpcod=false;
    private Spinner addressSpinner;
    /**
     * Reordered in NetworkResultAvailable to match the spinner, so a spinner position indexes it
     * directly.
     */
    private ArrayList<AddressModel> addresses;
    private AddressSpinnerAdapter adapter;
    private EditText cvvFastpay;
    /**
     * Parameters for the fastpay order ("product", "quantity", "address", "cvv"); it is created
     * only in fastpay mode, so it stays null in basket mode.
     */
    private HashMap<String , String> fastpayValues;
    private TextView oofstock,cardNumber;
    private RelativeLayout transp_background;
    /**
     * Parsed order result, kept so showThankyouPage can pass it on.
     */
    private ThankyouModel model;
    private ApplicationPreferences preferences;
    private LmsToast lmsToast;
    private ImageView cardTypeImage;
    /**
     * Starts from the "product" extra and is replaced by a variant code when an in-stock size is
     * tapped.
     */
    private String selected_productCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android refuses window features
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.addtobasket_popup);
        // Stretching the window lets the transparent background cover the screen, so a tap
        // anywhere outside the card reaches transp_background and closes the popup.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        preferences = new ApplicationPreferences((BasketPopup.this));
        lmsToast = new LmsToast(this);
        addToBasket=(AppCompatButton)findViewById(R.id.addBasket);
        sizesGroup = (RadioGroup) findViewById(R.id.basket_size_group);
        addToBasket.setOnClickListener(this);
        fastpayOptionLayout=(LinearLayout)findViewById(R.id.fastPayOption);
        sizeOptionLayout=(LinearLayout)findViewById(R.id.showSizeView);
        cvvLayout=(LinearLayout)findViewById(R.id.cvvLayout);
        addressSpinner=(Spinner)findViewById(R.id.shippingAddresses);
        cvvFastpay=(EditText)findViewById(R.id.cvv);
        oofstock=(TextView)findViewById(R.id.outofstockTxt);
        cardNumber=(TextView)findViewById(R.id.cardNumber);
        cardTypeImage=(ImageView)findViewById(R.id.visaMasters);
        transp_background = (RelativeLayout) findViewById(R.id.transparent_bg);
        transp_background.setOnClickListener(this);
        oofstock.setVisibility(View.GONE);
        // With no extras, option stays null; no section is configured and the fastpay setup below
        // is skipped.
        if (getIntent().getExtras() != null) {
            sizes = (ArrayList<ProductVariant>) getIntent().getSerializableExtra("sizeList");
            quantity = getIntent().getStringExtra("quantity");
            option = getIntent().getStringExtra("option");
            if(getIntent().getStringExtra("product") != null)
            {
                selected_productCode=getIntent().getStringExtra("product");
            }
            // Basket mode hides the fastpay section and always shows the size picker.
            if(option.equals("basket")){
                fastpayOptionLayout.setVisibility(View.GONE);
                setupSizeCard();
            }else{
                fpcod=getIntent().getBooleanExtra("fastpayCOD" , false);
                fastpayOptionLayout.setVisibility(View.VISIBLE);
                sizeSelected=getIntent().getBooleanExtra("selected" , false);
                // If a size was already chosen on the calling screen, the picker is hidden and
                // submission is allowed straight away.
                if(!sizeSelected){
                    sizeOptionLayout.setVisibility(View.VISIBLE);
                    setupSizeCard();
                }else{
                    sizeOptionLayout.setVisibility(View.GONE);
                }
                if(getIntent().getExtras().getString("cardno") != null){
                    cardno = getIntent().getExtras().getString("cardno");
                    // Keeps the last four digits for the masked display, e.g. "1234567812345678"
                    // becomes "5678" and is shown as "••••  5678"; values of four or fewer
                    // characters are shown unchanged.
                    if(cardno != null && !cardno.isEmpty() && cardno.length() >4) {
                        cardno = cardno.substring(cardno.length() - 4, cardno.length());
                    }
                    cardNumber.setText("••••  " + cardno);
                }else{
                    // When option is "fastpay", the setup block below sets cvvLayout visibility
                    // again from fpcod alone, which replaces this.
                    cvvLayout.setVisibility(View.GONE);
                }
                if(getIntent().getExtras().getString("cardType") != null){
                    cardtype = getIntent().getExtras().getString("cardType");
                    // The check ignores case; any card type other than "visa" shows the Mastercard
                    // logo.
                    if(cardtype.toLowerCase().equals("visa")){
                        cardTypeImage.setImageResource(R.drawable.visa_payment);
                    }else{
                        cardTypeImage.setImageResource(R.drawable.mastercard_logo);
                    }
                }else{
                    cvvLayout.setVisibility(View.GONE);
                }
            }
        }
        // The progress dialog stays up until the address response is handled in
        // NetworkResultAvailable.
        if(option != null && option.equals("fastpay")){
            ShowHideProgressDialog.showDialog(this);
            StandardApiReq.getAddressList(this,this);
            // Product and quantity are filled in now; address and cvv are added later by the
            // listeners below.
            fastpayValues = new HashMap<>();
            fastpayValues.put("product",selected_productCode);
            fastpayValues.put("quantity",quantity);
            addToBasket.setText("PAY NOW WITH FASTPAY");
            addToBasket.setBackgroundColor(Color.parseColor("#ff7900"));
            if(fpcod){
                cvvLayout.setVisibility(View.GONE);
            }else{
                cvvLayout.setVisibility(View.VISIBLE);
            }
            // Because addresses is reordered to match the adapter, the spinner position picks the
            // same entry; the address id stored here is what onClick later checks.
            addressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(!addresses.isEmpty())
                        fastpayValues.put("address" , addresses.get(position).id);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The map is updated on every keystroke, so it always holds the field's current text;
            // clearing the field leaves an empty string, which onClick treats as missing.
            cvvFastpay.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    fastpayValues.put("cvv" , s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Clears the group first, so a repeated call does not duplicate rows; a null or empty size
     * list leaves the group empty.
     */
    private void setupSizeCard(){
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (LAYOUT_INFLATER_SERVICE);
        sizesGroup.removeAllViews();
        if (sizes != null) {
            if (sizes.size() > 0) {
                for (int i = 0; i < sizes.size(); i++) {

                    // The row is inflated without a parent because it is added to sizesGroup by
                    // hand at the end of the loop.
                    View itemView = inflater.inflate(R.layout.show_size_row, null, false);

                    TextView textView = (TextView) itemView.findViewById(R.id.np_size_card_sizeentry_text);
                    RadioButton sizeBtn = (RadioButton) itemView.findViewById(R.id.np_size_card_sizeentry_rbtn);
                    textView.setText(sizes.get(i).size);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    // Out-of-stock sizes are only greyed out; they stay selectable, and tapping
                    // one disables the submit button instead.
                    if(sizes.get(i).stockStatus.equals("outOfStock")
                            ){
                        textView.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.black));
                    }
                    // Each button sits inside its own row layout rather than directly in the
                    // RadioGroup, so the click handler calls sizesGroup.check with this index to
                    // keep only one button checked.
                    sizeBtn.setId(i);
                    sizeBtn.setTag(i);
                    sizeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int i= (int) v.getTag();
                            sizesGroup.check(i);
                            // While an out-of-stock size is checked, the disabled button blocks
                            // submission; earlier selection values are left as they were.
                            if(sizes.get(i).stockStatus.equals("outOfStock") ){
                                oofstock.setVisibility(View.VISIBLE);
                                oofstock.setText(sizes.get(i).size.toLowerCase() +  " size out of stock.");
                                addToBasket.setEnabled(false);
                                addToBasket.setBackgroundColor(getResources().getColor(R.color.gray));
                            }else{
                                oofstock.setVisibility(View.GONE);
                                addToBasket.setVisibility(View.VISIBLE);
                                addToBasket.setEnabled(true);
                                // The button colour is restored for the current mode because
                                // choosing an out-of-stock size may have greyed it.
                                if(option.equals("basket")){
                                    addToBasket.setBackgroundColor(Color.parseColor("#44cdeb"));
                                }else{
                                    addToBasket.setBackgroundColor(Color.parseColor("#ff7900"));
                                }
                                sizeSelected=true;
                                selected_productCode = sizes.get(i).code;
                                // In basket mode this map is null, and only selected_productCode
                                // carries the choice.
                                if(fastpayValues != null){
                                    fastpayValues.put("product",selected_productCode);
                                }
                            }
                        }
                    });
                    sizesGroup.addView(itemView);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Submission path: check the size, then in fastpay mode the CVV and address, then send the
        // request; a failed check shows a message and sends nothing.
        if(v.getId() == R.id.addBasket){
            if(sizeSelected){
                if(option.equals("fastpay")){
                    // Cash-on-delivery fastpay skips every CVV check.
                    if(!fpcod) {
                        // An empty CVV gets one prompt and a CVV shorter than three characters
                        // gets another; e.g. "12" is rejected and "123" passes, with no upper
                        // limit checked here.
                        if (fastpayValues.get("cvv") == null || fastpayValues.get("cvv").length() == 0) {
                            Toast.makeText(BasketPopup.this, "Please enter cvv.", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            if (fastpayValues.get("cvv") != null && fastpayValues.get("cvv").length() < 3) {
                                Toast.makeText(BasketPopup.this, "Enter valid cvv", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                    // The address is only present once the spinner has reported a selection from
                    // the loaded address list.
                    if(fastpayValues.get("address")==null || fastpayValues.get("address").isEmpty()){
                        Toast.makeText(BasketPopup.this, "Please select your address.", Toast.LENGTH_LONG).show();
                        return ;
                    }
                    ShowHideProgressDialog.showDialog(this);
                    // The reply comes back through NetworkResultAvailable with methodName
                    // "fastpay".
                    StandardApiReq.fastpayPlaceOrder(this,this,fastpayValues);
                }else{
                    ShowHideProgressDialog.showDialog(this);
                    // The reply comes back through NetworkResultAvailable with methodName
                    // "addToCart".
                    StandardApiReq.addProducttoCart(this, this,selected_productCode, "" + quantity);
                }
            }else{
                Snackbar.make(v.getRootView(), "Please select size.", Snackbar.LENGTH_SHORT).show();
            }
        }
        // A tap on the transparent area outside the card dismisses the popup.
        if (v.getId() == R.id.transparent_bg) {
            finish();
        }
    }

    /**
     * Routes each response in this order: the address list on 200, the fastpay order on 201 with a
     * body, any addToCart reply, and everything else as an error.
     */
    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        if (lmsReqResp != null) {
            // A failed address request (not 200) does not match here; it falls through to the
            // final error branch.
            if(lmsReqResp!=null && lmsReqResp.methodName.equals("addresses") && lmsReqResp.respStatusCode ==200) {
                if (lmsReqResp.respJSON != null) {
                    ShowHideProgressDialog.hideDialog();
                    AddressListParser objectMapper = new AddressListParser();
                    addresses = new ArrayList<>();
                    addresses.addAll(objectMapper.readValue(lmsReqResp.respJSON));
                    ArrayList<AddressModel> lstaddress = new ArrayList<>();
                    // Default fastpay addresses move to the front, e.g. [A, B*, C] becomes [B*, A,
                    // C]; with several defaults the last one ends up first, e.g. [A*, B, C*]
                    // becomes [C*, A*, B].
                    for (AddressModel address : addresses) {
                        if (address.defaultFastPayFlag) {
                            lstaddress.add(0, address);
                        } else {
                            lstaddress.add(address);
                        }
                    }
                    // keep the selection list in the same order as the spinner
                    addresses = lstaddress;
                    // The spinner starts at position 0, so a default fastpay address is
                    // preselected when one exists.
                    adapter = new AddressSpinnerAdapter(this, lstaddress);
                    addressSpinner.setAdapter(adapter);
                } else {
                    ShowHideProgressDialog.hideDialog();
                    Toast.makeText(this, lmsReqResp.ErrorMessage, Toast.LENGTH_LONG).show();
                }
            }
            else if(lmsReqResp !=null && lmsReqResp.respJSON != null && lmsReqResp.respStatusCode ==201 && lmsReqResp.methodName.equalsIgnoreCase("fastpay") ) {
                // A 201 reply can still carry cart validation errors under
                // cartValidationResponse.globalErrors; only the first error's statusCode decides
                // the message.
                ShowHideProgressDialog.hideDialog();
                if (lmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").size() > 0) {
                    if(lmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").path(0).path("statusCode").asText().equals("checkout.error.cvv.required")){
                        // Known and unknown codes alike are turned into text by
                        // AppConfig.getErrormessages, except the no-stock code, which gets a fixed
                        // message.
                        Toast.makeText(BasketPopup.this, AppConfig.getErrormessages(lmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").path(0).path("statusCode").asText()), Toast.LENGTH_SHORT).show();
                    }else if(lmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").path(0).path("statusCode").asText().equals("basket.information.quantity.noItemsAdded.noStock")){
                        Toast.makeText(BasketPopup.this, "The selected product is Out of stock." ,  Toast.LENGTH_SHORT).show();
                    }else if(lmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").path(0).path("statusCode").asText().equals("fastpay.cvv.notfound")){
                        Toast.makeText(BasketPopup.this, AppConfig.getErrormessages("fastpay.cvv.notfound") ,  Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(BasketPopup.this, AppConfig.getErrormessages(lmsReqResp.respJSON.path("cartValidationResponse").path("globalErrors").path(0).path("statusCode").asText()), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // Without global errors the body is parsed as an order result: a cart error is
                    // shown as text, a 3-D Secure response is shown as HTML in a separate
                    // activity, and otherwise the thank-you page opens.
                    ThankyouParser parser = new ThankyouParser();
                    model = parser.getThankyouDetails(lmsReqResp.respJSON);
                    if (model.cartError!=null && model.cartError.length()>0) {
                        Toast.makeText(BasketPopup.this, model.cartError, Toast.LENGTH_LONG).show();
                    } else if (model.threedSecureError!=null && model.threedSecureError.length()>0) {
                        Intent inte=new Intent(BasketPopup.this, Showthreed_SecurePage.class);
                        inte.putExtra("myhtml", model.threedSecureError);
                        // Request code 700 identifies the result of the 3-D Secure page.
                        startActivityForResult(inte, 700);
                    } else if(lmsReqResp.methodName.equals("addToCart")){
                        if (lmsReqResp.respJSON != null) {
                            finish();
                        }
                    } else {
                        showThankyouPage();

                    }
                }
            }
            else if(lmsReqResp.methodName.equals("addToCart")) {
                // A reply with a body counts as success and closes the popup; a reply without one
                // shows the request's ErrorMessage.
                if (lmsReqResp.respJSON != null) {
                    ShowHideProgressDialog.hideDialog();
                    lmsToast.successMessage("Added to basket!");
                    finish();
                } else {
                    ShowHideProgressDialog.hideDialog();
                    Toast.makeText(BasketPopup.this, lmsReqResp.ErrorMessage, Toast.LENGTH_LONG).show();
                }
            }
            else{
                // ErrorMessage takes precedence over ErrorType, and both go through
                // AppConfig.getErrormessages; if both are empty, only the dialog is hidden.
                ShowHideProgressDialog.hideDialog();
                if (lmsReqResp!=null && lmsReqResp.ErrorMessage != null && lmsReqResp.ErrorMessage.length()>0) {
                    Toast.makeText(BasketPopup.this, AppConfig.getErrormessages(lmsReqResp.ErrorMessage), Toast.LENGTH_LONG).show();
                } else if (lmsReqResp!=null && lmsReqResp.ErrorType != null && lmsReqResp.ErrorType.length()>0) {
                    Toast.makeText(BasketPopup.this, AppConfig.getErrormessages(lmsReqResp.ErrorType), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Passes the parsed order as the "order" extra and finishes this popup, so Back does not
     * return to it. CLEAR_TOP removes activities above an existing thank-you page in the task.
     */
    private void showThankyouPage() {
        Intent thankyouIntent= new Intent(BasketPopup.this, ThankyouPageActivity.class);
        thankyouIntent.putExtra("order", model);
        thankyouIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(thankyouIntent);
        finish();
    }
}
