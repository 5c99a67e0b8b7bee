/*
 * Holds typed references to the views of the india_checkout_billing layout, so callers reach the
 * cash-on-delivery, net banking, debit card and credit card sections, their spinners and inputs,
 * and the web view without lookups. The static block builds a table from view id to array slot,
 * and the constructor asks mapBindings to fill a 51-slot array, then casts each slot into its
 * field. The inflate and bind entry points create instances, and bind refuses any root without
 * this layout's tag. The layout declares no variables and observes no fields, so executeBindings
 * only clears the dirty flags.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText;

public class IndiaCheckoutBillingBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other binding layouts; mapBindings receives it as is.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slots 0 and 1 are not in
     * this table and hold the root and the view whose tag the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatSpinner addressTypeSpinner;
    public final View addresstypeViewer;
    public final LatoRegularEditText billingAddress;
    public final LinearLayout billingCardText;
    public final WebView billingCcAvenueWebView;
    public final LatoRegularTextView billingCodCallus;
    public final LatoRegularTextView billingCodFirstpoint;
    public final LatoRegularTextView billingCodHere;
    public final ImageView billingCodImageView;
    public final LatoRegularTextView billingCodRemember;
    public final LatoRegularTextView billingCodSecondpoint;
    public final LinearLayout billingCodSelected;
    public final LatoRegularTextView billingCodThanks;
    public final LatoRegularTextView billingCodTitle;
    public final ScrollView billingScroll;
    public final LatoThinEditText cardName;
    public final LatoThinEditText cardNumber;
    public final RadioButton codButton;
    public final LatoRegularEditText creditBillingAddress;
    public final RadioButton creditCard;
    public final LinearLayout creditCardList;
    public final LatoThinEditText creditCardName;
    public final TextInputLayout creditCardNumber;
    public final LinearLayout creditCardText;
    public final LatoThinEditText creditEditCvv;
    public final ImageView creditImgInfo;
    public final TextInputLayout creditInputBillingAdddress;
    public final TextInputLayout creditInputCardName;
    public final AppCompatSpinner creditMonthSpinner;
    public final View creditMonthViewer;
    public final LatoBoldTextView creditTxtChangeBillingAddress;
    public final AppCompatSpinner creditYearSpinner;
    public final View creditYearViewer;
    public final LatoThinEditText creditcardNumber;
    public final RadioButton debitCard;
    public final LinearLayout debitCardList;
    public final LatoThinEditText editCvv;
    public final ImageView imgInfo;
    public final TextInputLayout inputBillingAdddress;
    public final TextInputLayout inputCardName;
    public final TextInputLayout inputCardNumber;
    /**
     * The root view in slot 0, kept private unlike the id-mapped fields.
     */
    private final CoordinatorLayout mboundView0;
    /**
     * Slot 1; newBillingFooter refers to this same object, typed as a plain View.
     */
    private final RelativeLayout mboundView1;
    public final AppCompatSpinner monthSpinner;
    public final View monthViewer;
    public final RadioButton netBanking;
    public final RelativeLayout netbankingLayout;
    public final View newBillingFooter;
    public final Toolbar toolbar;
    public final LatoBoldTextView txtChangeBillingAddress;
    public final AppCompatSpinner yearSpinner;
    public final View yearViewer;
    /**
     * Bit set of pending rebind work, read and written only while synchronized on this; nonzero
     * means hasPendingBindings reports true.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must equal the index the constructor reads for that field, or the
        // cast there picks up a different view or fails.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.billing_scroll, 3);
        sViewsWithIds.put(R.id.codButton, 4);
        sViewsWithIds.put(R.id.billing_cod_title, 5);
        sViewsWithIds.put(R.id.billing_cod_selected, 6);
        sViewsWithIds.put(R.id.billing_cod_thanks, 7);
        sViewsWithIds.put(R.id.billing_cod_here, 8);
        sViewsWithIds.put(R.id.billing_cod_imageView, 9);
        sViewsWithIds.put(R.id.billing_cod_firstpoint, 10);
        sViewsWithIds.put(R.id.billing_cod_secondpoint, 11);
        sViewsWithIds.put(R.id.billing_cod_remember, 12);
        sViewsWithIds.put(R.id.billing_cod_callus, 13);
        sViewsWithIds.put(R.id.net_banking, 14);
        sViewsWithIds.put(R.id.netbanking_layout, 15);
        sViewsWithIds.put(R.id.addressTypeSpinner, 16);
        sViewsWithIds.put(R.id.addresstype_viewer, 17);
        sViewsWithIds.put(R.id.debit_card, 18);
        sViewsWithIds.put(R.id.billing_card_text, 19);
        sViewsWithIds.put(R.id.input_card_number, 20);
        sViewsWithIds.put(R.id.cardNumber, 21);
        sViewsWithIds.put(R.id.img_info, 22);
        sViewsWithIds.put(R.id.month_spinner, 23);
        sViewsWithIds.put(R.id.month_viewer, 24);
        sViewsWithIds.put(R.id.year_spinner, 25);
        sViewsWithIds.put(R.id.year_viewer, 26);
        sViewsWithIds.put(R.id.edit_cvv, 27);
        sViewsWithIds.put(R.id.input_card_name, 28);
        sViewsWithIds.put(R.id.cardName, 29);
        sViewsWithIds.put(R.id.input_billing_adddress, 30);
        sViewsWithIds.put(R.id.billingAddress, 31);
        sViewsWithIds.put(R.id.txt_change_billing_address, 32);
        sViewsWithIds.put(R.id.debit_card_list, 33);
        sViewsWithIds.put(R.id.credit_card, 34);
        sViewsWithIds.put(R.id.credit_card_text, 35);
        sViewsWithIds.put(R.id.credit_card_number, 36);
        sViewsWithIds.put(R.id.creditcardNumber, 37);
        sViewsWithIds.put(R.id.credit_img_info, 38);
        sViewsWithIds.put(R.id.credit_month_spinner, 39);
        sViewsWithIds.put(R.id.credit_month_viewer, 40);
        sViewsWithIds.put(R.id.credit_year_spinner, 41);
        sViewsWithIds.put(R.id.credit_year_viewer, 42);
        sViewsWithIds.put(R.id.credit_edit_cvv, 43);
        sViewsWithIds.put(R.id.credit_input_card_name, 44);
        sViewsWithIds.put(R.id.credit_cardName, 45);
        sViewsWithIds.put(R.id.credit_input_billing_adddress, 46);
        sViewsWithIds.put(R.id.credit_billingAddress, 47);
        sViewsWithIds.put(R.id.credit_txt_change_billing_address, 48);
        sViewsWithIds.put(R.id.credit_card_list, 49);
        sViewsWithIds.put(R.id.billing_ccAvenueWebView, 50);
    }

    public IndiaCheckoutBillingBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed fields, matching onFieldChange, which handles none.
        super(bindingComponent, root, 0);
        // 51 is one past the highest slot, 50, so every index read below is inside the array; a
        // slot mapBindings does not fill stays null and so does its field.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds);
        // -1 sets every bit; invalidateAll at the end of the constructor then replaces it with 1.
        this.mDirtyFlags = -1;
        this.addressTypeSpinner = (AppCompatSpinner) bindings[16];
        this.addresstypeViewer = (View) bindings[17];
        this.billingAddress = (LatoRegularEditText) bindings[31];
        this.billingCardText = (LinearLayout) bindings[19];
        this.billingCcAvenueWebView = (WebView) bindings[50];
        this.billingCodCallus = (LatoRegularTextView) bindings[13];
        this.billingCodFirstpoint = (LatoRegularTextView) bindings[10];
        this.billingCodHere = (LatoRegularTextView) bindings[8];
        this.billingCodImageView = (ImageView) bindings[9];
        this.billingCodRemember = (LatoRegularTextView) bindings[12];
        this.billingCodSecondpoint = (LatoRegularTextView) bindings[11];
        this.billingCodSelected = (LinearLayout) bindings[6];
        this.billingCodThanks = (LatoRegularTextView) bindings[7];
        this.billingCodTitle = (LatoRegularTextView) bindings[5];
        this.billingScroll = (ScrollView) bindings[3];
        this.cardName = (LatoThinEditText) bindings[29];
        this.cardNumber = (LatoThinEditText) bindings[21];
        this.codButton = (RadioButton) bindings[4];
        this.creditBillingAddress = (LatoRegularEditText) bindings[47];
        this.creditCard = (RadioButton) bindings[34];
        this.creditCardList = (LinearLayout) bindings[49];
        this.creditCardName = (LatoThinEditText) bindings[45];
        this.creditCardNumber = (TextInputLayout) bindings[36];
        this.creditCardText = (LinearLayout) bindings[35];
        this.creditEditCvv = (LatoThinEditText) bindings[43];
        this.creditImgInfo = (ImageView) bindings[38];
        this.creditInputBillingAdddress = (TextInputLayout) bindings[46];
        this.creditInputCardName = (TextInputLayout) bindings[44];
        this.creditMonthSpinner = (AppCompatSpinner) bindings[39];
        this.creditMonthViewer = (View) bindings[40];
        this.creditTxtChangeBillingAddress = (LatoBoldTextView) bindings[48];
        this.creditYearSpinner = (AppCompatSpinner) bindings[41];
        this.creditYearViewer = (View) bindings[42];
        this.creditcardNumber = (LatoThinEditText) bindings[37];
        this.debitCard = (RadioButton) bindings[18];
        this.debitCardList = (LinearLayout) bindings[33];
        this.editCvv = (LatoThinEditText) bindings[27];
        this.imgInfo = (ImageView) bindings[22];
        this.inputBillingAdddress = (TextInputLayout) bindings[30];
        this.inputCardName = (TextInputLayout) bindings[28];
        this.inputCardNumber = (TextInputLayout) bindings[20];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's tag held the layout marker that bind checked; it is cleared here, and
        // setRootTag below records this binding on the root instead.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.monthSpinner = (AppCompatSpinner) bindings[23];
        this.monthViewer = (View) bindings[24];
        this.netBanking = (RadioButton) bindings[14];
        this.netbankingLayout = (RelativeLayout) bindings[15];
        // Same slot as mboundView1, so both fields point at one RelativeLayout and this second
        // setTag(null) changes nothing further.
        this.newBillingFooter = (View) bindings[1];
        this.newBillingFooter.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.txtChangeBillingAddress = (LatoBoldTextView) bindings[32];
        this.yearSpinner = (AppCompatSpinner) bindings[25];
        this.yearViewer = (View) bindings[26];
        // Recording the binding on the root lets DataBindingUtil find it from the view later;
        // invalidateAll then queues the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 1, the only bit this layout uses, then asks the base class to schedule
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags, and true again after each
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    /**
     * The layout declares no variables, so every id is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock, which turns hasPendingBindings false; no view
     * property is set here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component; attachToRoot decides, as with LayoutInflater, whether the
     * inflated layout is added to root.
     */
    public static IndiaCheckoutBillingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IndiaCheckoutBillingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (IndiaCheckoutBillingBinding) DataBindingUtil.inflate(inflater, R.layout.india_checkout_billing, root, attachToRoot, bindingComponent);
    }

    public static IndiaCheckoutBillingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root gets no layout params from one, then goes through bind
     * for the tag check.
     */
    public static IndiaCheckoutBillingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.india_checkout_billing, null, false), bindingComponent);
    }

    public static IndiaCheckoutBillingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IndiaCheckoutBillingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag; a root from another layout, for example one
        // tagged layout/navigation_header_0, fails the check and throws.
        if ("layout/india_checkout_billing_0".equals(view.getTag())) {
            return new IndiaCheckoutBillingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
