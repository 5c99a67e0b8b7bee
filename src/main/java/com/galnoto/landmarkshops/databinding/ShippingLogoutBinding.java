/*
 * Holds typed references to the views of the shipping_logout address form: text inputs with
 * TextInputLayout entries for name, pincode, email, building, street, landmark and mobile, city
 * and state inputs, and spinners with viewer views for country, region and address type. No
 * variables or expressions are bound, so setVariable always returns false and executeBindings only
 * clears the dirty flag; callers read and write these fields directly. Instances come from the
 * static inflate and bind helpers, and bind requires the view's tag to mark it as this layout.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText;

public class ShippingLogoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids take slots 1 to 24 and slot 0 is the root LinearLayout, giving the 25 slots passed
        // to mapBindings; each TextInputLayout id comes one slot before its text field, for
        // example input_layout_name at 1 and fullName at 2.
        sViewsWithIds.put(R.id.input_layout_name, 1);
        sViewsWithIds.put(R.id.fullName, 2);
        sViewsWithIds.put(R.id.input_pincode_name, 3);
        sViewsWithIds.put(R.id.pincode_text, 4);
        sViewsWithIds.put(R.id.input_email_name, 5);
        sViewsWithIds.put(R.id.addressEmail, 6);
        // gdms_spinner_layout at 7 comes before the country and region spinners and viewers in
        // slots 8 to 11, and gdms_edittext_layout at 12 comes before the city and state inputs in
        // 13 and 14.
        sViewsWithIds.put(R.id.gdms_spinner_layout, 7);
        sViewsWithIds.put(R.id.countries_spinner, 8);
        sViewsWithIds.put(R.id.country_viewer, 9);
        sViewsWithIds.put(R.id.region_spinner, 10);
        sViewsWithIds.put(R.id.region_viewer, 11);
        sViewsWithIds.put(R.id.gdms_edittext_layout, 12);
        sViewsWithIds.put(R.id.city_edit_input, 13);
        sViewsWithIds.put(R.id.state_edit_input, 14);
        sViewsWithIds.put(R.id.input_building_number, 15);
        sViewsWithIds.put(R.id.buildingNumber, 16);
        sViewsWithIds.put(R.id.input_street_number, 17);
        sViewsWithIds.put(R.id.streetNumber, 18);
        sViewsWithIds.put(R.id.input_landmark, 19);
        sViewsWithIds.put(R.id.landmark, 20);
        sViewsWithIds.put(R.id.addressTypeSpinner, 21);
        sViewsWithIds.put(R.id.addresstype_viewer, 22);
        sViewsWithIds.put(R.id.input_mobile, 23);
        sViewsWithIds.put(R.id.mobileNumber, 24);
    }

    @NonNull
    public final LatoThinEditText addressEmail;
    @NonNull
    public final AppCompatSpinner addressTypeSpinner;
    @NonNull
    public final View addresstypeViewer;
    @NonNull
    public final LatoThinEditText buildingNumber;
    @NonNull
    public final LatoThinEditText cityEditInput;
    @NonNull
    public final AppCompatSpinner countriesSpinner;
    @NonNull
    public final View countryViewer;
    @NonNull
    public final LatoThinEditText fullName;
    @NonNull
    public final LinearLayout gdmsEdittextLayout;
    @NonNull
    public final LinearLayout gdmsSpinnerLayout;
    @NonNull
    public final TextInputLayout inputBuildingNumber;
    @NonNull
    public final TextInputLayout inputEmailName;
    @NonNull
    public final TextInputLayout inputLandmark;
    @NonNull
    public final TextInputLayout inputLayoutName;
    @NonNull
    public final TextInputLayout inputMobile;
    @NonNull
    public final TextInputLayout inputPincodeName;
    @NonNull
    public final TextInputLayout inputStreetNumber;
    @NonNull
    public final LatoThinEditText landmark;
    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor, then to 0 by each
     * executeBindings pass.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LatoThinEditText mobileNumber;
    @NonNull
    public final LatoThinEditText pincodeText;
    @NonNull
    public final AppCompatSpinner regionSpinner;
    @NonNull
    public final View regionViewer;
    @NonNull
    public final LatoThinEditText stateEditInput;
    @NonNull
    public final LatoThinEditText streetNumber;

    public ShippingLogoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below depends on its slot holding that view type in shipping_logout; a
        // mismatch fails with a ClassCastException while the binding is being built.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.addressEmail = (LatoThinEditText) bindings[6];
        this.addressTypeSpinner = (AppCompatSpinner) bindings[21];
        this.addresstypeViewer = (View) bindings[22];
        this.buildingNumber = (LatoThinEditText) bindings[16];
        this.cityEditInput = (LatoThinEditText) bindings[13];
        this.countriesSpinner = (AppCompatSpinner) bindings[8];
        this.countryViewer = (View) bindings[9];
        this.fullName = (LatoThinEditText) bindings[2];
        this.gdmsEdittextLayout = (LinearLayout) bindings[12];
        this.gdmsSpinnerLayout = (LinearLayout) bindings[7];
        this.inputBuildingNumber = (TextInputLayout) bindings[15];
        this.inputEmailName = (TextInputLayout) bindings[5];
        this.inputLandmark = (TextInputLayout) bindings[19];
        this.inputLayoutName = (TextInputLayout) bindings[1];
        this.inputMobile = (TextInputLayout) bindings[23];
        this.inputPincodeName = (TextInputLayout) bindings[3];
        this.inputStreetNumber = (TextInputLayout) bindings[17];
        this.landmark = (LatoThinEditText) bindings[20];
        // Only the root has its tag cleared; the other views are simply read from their slots.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileNumber = (LatoThinEditText) bindings[24];
        this.pincodeText = (LatoThinEditText) bindings[4];
        this.regionSpinner = (AppCompatSpinner) bindings[10];
        this.regionViewer = (View) bindings[11];
        this.stateEditInput = (LatoThinEditText) bindings[14];
        this.streetNumber = (LatoThinEditText) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because the layout binds no variables.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    /**
     * The layout declares no variables, so every variableId is rejected.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags; no view receives values from this binding.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ShippingLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates shipping_logout through DataBindingUtil, letting the caller pick a parent and
     * whether to attach.
     */
    @NonNull
    public static ShippingLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ShippingLogoutBinding) DataBindingUtil.inflate(inflater, R.layout.shipping_logout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShippingLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and then goes through bind, so the tag check there still applies.
     */
    @NonNull
    public static ShippingLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.shipping_logout, null, false), bindingComponent);
    }

    @NonNull
    public static ShippingLogoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShippingLogoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, causes a RuntimeException that names the tag found.
        if ("layout/shipping_logout_0".equals(view.getTag())) {
            return new ShippingLogoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
