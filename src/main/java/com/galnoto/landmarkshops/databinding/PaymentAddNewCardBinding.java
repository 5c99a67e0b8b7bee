/*
 * Exposes the views of the add-card payment layout as fields: card type options, number, expiry
 * spinners, CVV, name, two sets of billing-address inputs, a saved-address picker and a web view.
 * The layout also includes an account_blue_header layout. Its binding sits in slot 1 and is the
 * one local field this binding observes. invalidateAll, hasPendingBindings and executeBindings
 * each forward to that header binding, so both layouts refresh together. A header change reported
 * with field id 0 sets dirty bit 0x1. No variables are bound, so all other views are plain
 * references for callers to fill and read.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoto.landmarkshops.R;

public class PaymentAddNewCardBinding extends ViewDataBinding {
    /**
     * The size 47 equals the slot count passed to mapBindings, one entry per slot that may hold an
     * include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(47);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Registers one include inside the slot-0 view: the layout tagged "account_blue_header"
        // goes in slot 1 and uses the account_blue_header layout. Because of this entry,
        // mapBindings stores a binding object in that slot instead of a View.
        sIncludes.setIncludes(0, 
            new String[] {"account_blue_header"},
            new int[] {1},
            new int[] {R.layout.account_blue_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 46 hold views found by id. Each number here must match the index used in the
        // constructor cast; for example, lnr_card_details at 2 becomes lnrCardDetails from
        // bindings[2].
        sViewsWithIds.put(R.id.lnr_card_details, 2);
        sViewsWithIds.put(R.id.credit_debit_option_layout, 3);
        sViewsWithIds.put(R.id.credit_card_option, 4);
        sViewsWithIds.put(R.id.debit_card_option, 5);
        sViewsWithIds.put(R.id.card_number_layout, 6);
        sViewsWithIds.put(R.id.card_number, 7);
        sViewsWithIds.put(R.id.month_spinner, 8);
        sViewsWithIds.put(R.id.expirymonth_viewer, 9);
        sViewsWithIds.put(R.id.year_spinner, 10);
        sViewsWithIds.put(R.id.expiryyear_viewer, 11);
        sViewsWithIds.put(R.id.input_layout_cvv, 12);
        sViewsWithIds.put(R.id.edit_cvv, 13);
        sViewsWithIds.put(R.id.input_layout_name, 14);
        sViewsWithIds.put(R.id.input_name, 15);
        sViewsWithIds.put(R.id.lnr_add_billing_address, 16);
        sViewsWithIds.put(R.id.lnr_uae, 17);
        sViewsWithIds.put(R.id.country_spinner, 18);
        sViewsWithIds.put(R.id.national_viewer, 19);
        sViewsWithIds.put(R.id.state_spinner, 20);
        sViewsWithIds.put(R.id.area_viewer, 21);
        sViewsWithIds.put(R.id.input_layout_building_number, 22);
        sViewsWithIds.put(R.id.input_building_number, 23);
        sViewsWithIds.put(R.id.input_layout_street_number, 24);
        sViewsWithIds.put(R.id.input_street_number, 25);
        sViewsWithIds.put(R.id.input_layout_landmark, 26);
        sViewsWithIds.put(R.id.input_landmark, 27);
        sViewsWithIds.put(R.id.rlt_type, 28);
        sViewsWithIds.put(R.id.address_type_spinner, 29);
        sViewsWithIds.put(R.id.atype_viewer, 30);
        sViewsWithIds.put(R.id.lnr_india, 31);
        sViewsWithIds.put(R.id.input_layout_full_name, 32);
        sViewsWithIds.put(R.id.input_full_name, 33);
        sViewsWithIds.put(R.id.input_layout_address_line_one, 34);
        sViewsWithIds.put(R.id.input_address_line_one, 35);
        sViewsWithIds.put(R.id.input_layout_address_line_two, 36);
        sViewsWithIds.put(R.id.input_address_line_two, 37);
        sViewsWithIds.put(R.id.input_layout_city, 38);
        sViewsWithIds.put(R.id.input_city, 39);
        sViewsWithIds.put(R.id.state_in_spinner, 40);
        sViewsWithIds.put(R.id.aatype_viewer, 41);
        sViewsWithIds.put(R.id.show_saved_address, 42);
        sViewsWithIds.put(R.id.lnr_choose_billing_address, 43);
        sViewsWithIds.put(R.id.address_spinner, 44);
        sViewsWithIds.put(R.id.add_new_address, 45);
        sViewsWithIds.put(R.id.ccAvenueWebView, 46);
    }
    // views
    public final View aatypeViewer;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView addNewAddress;
    public final android.support.v7.widget.AppCompatSpinner addressSpinner;
    public final android.support.v7.widget.AppCompatSpinner addressTypeSpinner;
    public final View areaViewer;
    public final View atypeViewer;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText cardNumber;
    public final android.support.design.widget.TextInputLayout cardNumberLayout;
    public final android.webkit.WebView ccAvenueWebView;
    public final android.support.v7.widget.AppCompatSpinner countrySpinner;
    public final android.support.v7.widget.AppCompatRadioButton creditCardOption;
    public final android.widget.LinearLayout creditDebitOptionLayout;
    public final android.support.v7.widget.AppCompatRadioButton debitCardOption;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText editCvv;
    public final View expirymonthViewer;
    public final View expiryyearViewer;
    /**
     * Binding of the included header layout. The header's own views are reached through this
     * object, not through fields of this class.
     */
    public final com.galnoto.landmarkshops.databinding.AccountBlueHeaderBinding header;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText inputAddressLineOne;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText inputAddressLineTwo;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText inputBuildingNumber;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText inputCity;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText inputFullName;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText inputLandmark;
    public final android.support.design.widget.TextInputLayout inputLayoutAddressLineOne;
    public final android.support.design.widget.TextInputLayout inputLayoutAddressLineTwo;
    public final android.support.design.widget.TextInputLayout inputLayoutBuildingNumber;
    public final android.support.design.widget.TextInputLayout inputLayoutCity;
    public final android.support.design.widget.TextInputLayout inputLayoutCvv;
    public final android.support.design.widget.TextInputLayout inputLayoutFullName;
    public final android.support.design.widget.TextInputLayout inputLayoutLandmark;
    public final android.support.design.widget.TextInputLayout inputLayoutName;
    public final android.support.design.widget.TextInputLayout inputLayoutStreetNumber;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText inputName;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText inputStreetNumber;
    public final android.widget.LinearLayout lnrAddBillingAddress;
    public final android.widget.LinearLayout lnrCardDetails;
    public final android.widget.LinearLayout lnrChooseBillingAddress;
    public final android.widget.LinearLayout lnrIndia;
    public final android.widget.LinearLayout lnrUae;
    /**
     * The root LinearLayout from slot 0. It is private and is used only so its tag can be cleared
     * after lookup.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.AppCompatSpinner monthSpinner;
    public final View nationalViewer;
    public final android.widget.RelativeLayout rltType;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView showSavedAddress;
    public final android.support.v7.widget.AppCompatSpinner stateInSpinner;
    public final android.support.v7.widget.AppCompatSpinner stateSpinner;
    public final android.support.v7.widget.AppCompatSpinner yearSpinner;

    public PaymentAddNewCardBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument, 1, is the number of local fields this binding observes; here that is
        // only the included header binding.
        super(bindingComponent, root, 1);
        // Fills all 47 slots (0 to 46) in one walk of the tree. bindings[46] is the web view and
        // bindings[1] is the header binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds);
        this.aatypeViewer = (View) bindings[41];
        this.addNewAddress = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[45];
        this.addressSpinner = (android.support.v7.widget.AppCompatSpinner) bindings[44];
        this.addressTypeSpinner = (android.support.v7.widget.AppCompatSpinner) bindings[29];
        this.areaViewer = (View) bindings[21];
        this.atypeViewer = (View) bindings[30];
        this.cardNumber = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[7];
        this.cardNumberLayout = (android.support.design.widget.TextInputLayout) bindings[6];
        this.ccAvenueWebView = (android.webkit.WebView) bindings[46];
        this.countrySpinner = (android.support.v7.widget.AppCompatSpinner) bindings[18];
        this.creditCardOption = (android.support.v7.widget.AppCompatRadioButton) bindings[4];
        this.creditDebitOptionLayout = (android.widget.LinearLayout) bindings[3];
        this.debitCardOption = (android.support.v7.widget.AppCompatRadioButton) bindings[5];
        this.editCvv = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[13];
        this.expirymonthViewer = (View) bindings[9];
        this.expiryyearViewer = (View) bindings[11];
        // This slot holds the include's binding object rather than a View, because of the entry
        // registered in sIncludes.
        this.header = (com.galnoto.landmarkshops.databinding.AccountBlueHeaderBinding) bindings[1];
        this.inputAddressLineOne = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[35];
        this.inputAddressLineTwo = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[37];
        this.inputBuildingNumber = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[23];
        this.inputCity = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[39];
        this.inputFullName = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[33];
        this.inputLandmark = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[27];
        this.inputLayoutAddressLineOne = (android.support.design.widget.TextInputLayout) bindings[34];
        this.inputLayoutAddressLineTwo = (android.support.design.widget.TextInputLayout) bindings[36];
        this.inputLayoutBuildingNumber = (android.support.design.widget.TextInputLayout) bindings[22];
        this.inputLayoutCity = (android.support.design.widget.TextInputLayout) bindings[38];
        this.inputLayoutCvv = (android.support.design.widget.TextInputLayout) bindings[12];
        this.inputLayoutFullName = (android.support.design.widget.TextInputLayout) bindings[32];
        this.inputLayoutLandmark = (android.support.design.widget.TextInputLayout) bindings[26];
        this.inputLayoutName = (android.support.design.widget.TextInputLayout) bindings[14];
        this.inputLayoutStreetNumber = (android.support.design.widget.TextInputLayout) bindings[24];
        this.inputName = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[15];
        this.inputStreetNumber = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[25];
        this.lnrAddBillingAddress = (android.widget.LinearLayout) bindings[16];
        this.lnrCardDetails = (android.widget.LinearLayout) bindings[2];
        this.lnrChooseBillingAddress = (android.widget.LinearLayout) bindings[43];
        this.lnrIndia = (android.widget.LinearLayout) bindings[31];
        this.lnrUae = (android.widget.LinearLayout) bindings[17];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root tag means a later bind on the same view fails the tag check in bind.
        this.mboundView0.setTag(null);
        this.monthSpinner = (android.support.v7.widget.AppCompatSpinner) bindings[8];
        this.nationalViewer = (View) bindings[19];
        this.rltType = (android.widget.RelativeLayout) bindings[28];
        this.showSavedAddress = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[42];
        this.stateInSpinner = (android.support.v7.widget.AppCompatSpinner) bindings[40];
        this.stateSpinner = (android.support.v7.widget.AppCompatSpinner) bindings[20];
        this.yearSpinner = (android.support.v7.widget.AppCompatSpinner) bindings[10];
        setRootTag(root);
        // Queues the first pass; invalidateAll also invalidates the header, so the included layout
        // gets its first pass as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, then invalidates the header too, so one full
                // refresh covers both this layout and the included one.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, so anything waiting on this binding
        // also waits for the included layout.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        // This layout declares no variables, so every id is refused with false and nothing is
        // stored.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding; callbacks for any other local id return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.galnoto.landmarkshops.databinding.AccountBlueHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.galnoto.landmarkshops.databinding.AccountBlueHeaderBinding Header, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which lets the framework schedule a
        // rebind. Any other property id returns false and marks nothing.
        switch (fieldId) {
            // any property of the included header changed
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are cleared under the lock. The header's pending bindings then run on every
        // pass, whatever bits were set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        header.executePendingBindings();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/

    public static PaymentAddNewCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PaymentAddNewCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates payment_add_new_card under root, attaching it only when
        // attachToRoot is true, and returns the binding cast to this class.
        return (PaymentAddNewCardBinding) DataBindingUtil.inflate(inflater, R.layout.payment_add_new_card, root, attachToRoot, bindingComponent);
    }
    public static PaymentAddNewCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PaymentAddNewCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root's layout params are not resolved
        // against any container.
        return bind(inflater.inflate(R.layout.payment_add_new_card, null, false), bindingComponent);
    }
    public static PaymentAddNewCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PaymentAddNewCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag is the marker string for this layout is accepted; any other view
        // makes this method throw a RuntimeException, so the 47-slot mapping is never run on a
        // foreign tree.
        if (!"layout/payment_add_new_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PaymentAddNewCardBinding(bindingComponent, view);
    }
}
