/*
 * Holds typed references to the views of the guest billing page: the cash-on-delivery and card
 * payment sections, the card entry fields and expiry spinners, the billing address input, and an
 * empty-state panel with a list. The constructor runs a single mapBindings pass with 35 slots,
 * taking slots 2 to 34 from the static id table and slots 0 and 1 from binding tags, then casts
 * each slot into a field. No layout variables or observable fields are bound: setVariable refuses
 * every id, and executeBindings only clears the dirty flags. The static inflate and bind methods
 * all lead to the constructor, and bind accepts only a root tagged for this layout.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText;

public class GuestBillingPageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots 2 through 34 in the order the views appear in the layout. Slots 0
     * and 1 are missing because those views are located by their binding tags, which the
     * constructor then clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final LatoRegularEditText billingAddress;
    public final LinearLayout billingCardText;
    public final ImageView billingCodImage;
    public final LatoRegularTextView billingCodRememberText;
    public final LatoRegularTextView billingCodReturnText;
    public final LinearLayout billingCodSelected;
    public final LatoRegularTextView billingCodTextOne;
    public final LatoRegularTextView billingCodTextTwo;
    public final View billingFooter;
    public final LatoRegularTextView billingHowWorksText;
    public final ListView billingList;
    public final ScrollView billingScroll;
    public final LatoRegularTextView billingThanksCodText;
    public final LatoThinEditText cardName;
    public final LatoThinEditText cardNumber;
    public final AppCompatRadioButton ccButton;
    public final AppCompatRadioButton codButton;
    public final LinearLayout codLayoutBilling;
    public final LatoThinEditText editCvv;
    public final ImageView image2;
    public final ImageView imgInfo;
    public final TextInputLayout inputBillingAdddress;
    public final TextInputLayout inputCardName;
    public final TextInputLayout inputCardNumber;
    public final LatoRegularTextView label3;
    public final LatoRegularTextView label4;
    private final CoordinatorLayout mboundView0;
    private final RelativeLayout mboundView1;
    /**
     * Starts at -1, with every bit set, so the binding is pending until the first executeBindings.
     * invalidateAll then narrows the value to 1.
     */
    private long mDirtyFlags = -1L;
    public final AppCompatSpinner monthSpinner;
    public final View monthViewer;
    public final LinearLayout noContentBilling;
    public final LatoRegularTextView slectedText;
    public final Toolbar toolbar;
    public final LatoBoldTextView txtChangeBillingAddress;
    public final AppCompatSpinner yearSpinner;
    public final View yearViewer;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.billing_scroll, 3);
        sViewsWithIds.put(R.id.codLayout_billing, 4);
        sViewsWithIds.put(R.id.codButton, 5);
        sViewsWithIds.put(R.id.billing_cod_selected, 6);
        sViewsWithIds.put(R.id.billing_thanks_cod_text, 7);
        sViewsWithIds.put(R.id.billing_how_works_text, 8);
        sViewsWithIds.put(R.id.billing_cod_image, 9);
        sViewsWithIds.put(R.id.billing_cod_text_one, 10);
        sViewsWithIds.put(R.id.billing_cod_text_two, 11);
        sViewsWithIds.put(R.id.billing_cod_remember_text, 12);
        sViewsWithIds.put(R.id.billing_cod_return_text, 13);
        sViewsWithIds.put(R.id.ccButton, 14);
        sViewsWithIds.put(R.id.billing_card_text, 15);
        sViewsWithIds.put(R.id.input_card_number, 16);
        sViewsWithIds.put(R.id.cardNumber, 17);
        sViewsWithIds.put(R.id.img_info, 18);
        sViewsWithIds.put(R.id.month_spinner, 19);
        sViewsWithIds.put(R.id.month_viewer, 20);
        sViewsWithIds.put(R.id.year_spinner, 21);
        sViewsWithIds.put(R.id.year_viewer, 22);
        sViewsWithIds.put(R.id.edit_cvv, 23);
        sViewsWithIds.put(R.id.input_card_name, 24);
        sViewsWithIds.put(R.id.cardName, 25);
        sViewsWithIds.put(R.id.input_billing_adddress, 26);
        sViewsWithIds.put(R.id.billingAddress, 27);
        sViewsWithIds.put(R.id.txt_change_billing_address, 28);
        sViewsWithIds.put(R.id.slected_text, 29);
        sViewsWithIds.put(R.id.noContent_billing, 30);
        sViewsWithIds.put(R.id.image2, 31);
        sViewsWithIds.put(R.id.label3, 32);
        sViewsWithIds.put(R.id.label4, 33);
        sViewsWithIds.put(R.id.billing_list, 34);
    }

    public GuestBillingPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 35 covers slots 0 to 34. The highest id slot is 34, so this count must stay
        // one above any slot added to the table.
        Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.billingAddress = (LatoRegularEditText) bindings[27];
        this.billingCardText = (LinearLayout) bindings[15];
        this.billingCodImage = (ImageView) bindings[9];
        this.billingCodRememberText = (LatoRegularTextView) bindings[12];
        this.billingCodReturnText = (LatoRegularTextView) bindings[13];
        this.billingCodSelected = (LinearLayout) bindings[6];
        this.billingCodTextOne = (LatoRegularTextView) bindings[10];
        this.billingCodTextTwo = (LatoRegularTextView) bindings[11];
        // The view in slot 1 is also held below as mboundView1, cast to RelativeLayout. If the
        // layout changes that view's type, the later cast throws ClassCastException during
        // construction.
        this.billingFooter = (View) bindings[1];
        this.billingFooter.setTag(null);
        this.billingHowWorksText = (LatoRegularTextView) bindings[8];
        this.billingList = (ListView) bindings[34];
        this.billingScroll = (ScrollView) bindings[3];
        this.billingThanksCodText = (LatoRegularTextView) bindings[7];
        this.cardName = (LatoThinEditText) bindings[25];
        this.cardNumber = (LatoThinEditText) bindings[17];
        this.ccButton = (AppCompatRadioButton) bindings[14];
        this.codButton = (AppCompatRadioButton) bindings[5];
        this.codLayoutBilling = (LinearLayout) bindings[4];
        this.editCvv = (LatoThinEditText) bindings[23];
        this.image2 = (ImageView) bindings[31];
        this.imgInfo = (ImageView) bindings[18];
        this.inputBillingAdddress = (TextInputLayout) bindings[26];
        this.inputCardName = (TextInputLayout) bindings[24];
        this.inputCardNumber = (TextInputLayout) bindings[16];
        this.label3 = (LatoRegularTextView) bindings[32];
        this.label4 = (LatoRegularTextView) bindings[33];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Drops the layout marker tag from the root after mapping; setRootTag afterwards links the
        // root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.monthSpinner = (AppCompatSpinner) bindings[19];
        this.monthViewer = (View) bindings[20];
        this.noContentBilling = (LinearLayout) bindings[30];
        this.slectedText = (LatoRegularTextView) bindings[29];
        this.toolbar = (Toolbar) bindings[2];
        this.txtChangeBillingAddress = (LatoBoldTextView) bindings[28];
        this.yearSpinner = (AppCompatSpinner) bindings[21];
        this.yearViewer = (View) bindings[22];
        setRootTag(root);
        // Sets the dirty flag and schedules a binding pass, so the binding is pending as soon as
        // it is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, and any nonzero value makes
            // hasPendingBindings report true.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the instance lock, so the answer is consistent with a concurrent
     * invalidateAll or executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock in a single step, so an invalidateAll made
        // while the pass runs leaves flags set for the following pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * The page has no layout variables, so every variable id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @NonNull
    public static GuestBillingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuestBillingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates guest_billing_page into root, attaching only when attachToRoot
        // is true, and returns its binding for that layout.
        return (GuestBillingPageBinding) DataBindingUtil.inflate(inflater, R.layout.guest_billing_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GuestBillingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuestBillingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then passes the view through bind so
        // the root tag is checked.
        return bind(inflater.inflate(R.layout.guest_billing_page, null, false), bindingComponent);
    }

    @NonNull
    public static GuestBillingPageBinding bind(@NonNull View view) {
        // Uses the process-wide default DataBindingComponent, which may be null when none has been
        // set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuestBillingPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this marker is accepted. A null or different tag fails
        // equals and throws RuntimeException naming the tag it found.
        if ("layout/guest_billing_page_0".equals(view.getTag())) {
            return new GuestBillingPageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
