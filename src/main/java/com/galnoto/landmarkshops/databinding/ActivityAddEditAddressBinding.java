/*
 * Binds the add/edit address layout: it fills typed fields for its views, holds a nested binding
 * for the included blue header, and copies six AddressModel fields into the matching text inputs.
 * setModel stores the model, raises bit 2 in mDirtyFlags and requests a rebind; a header change
 * raises bit 1 through onFieldChange; invalidateAll raises bit 8. executeBindings takes and clears
 * the flags under the lock, writes the model's text only when bit 2 or 8 is set, then lets the
 * header run its own pending bindings. hasPendingBindings and invalidateAll also reach into the
 * header, so both bindings refresh together.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.MyClickEvents;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText;
import com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText;

public class ActivityAddEditAddressBinding extends ViewDataBinding {
    /**
     * 26 slots overall; the static block places the one included layout, account_blue_header, at
     * slot 7 inside the root's slot 0.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(26);
    /**
     * Maps view ids to slots 8 to 25; slots 1 to 6 are the bound text inputs, found by their tags
     * rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatSpinner addressTypeSpinner;
    public final AppCompatSpinner areaSpinner;
    public final AppCompatSpinner emirateSpinner;
    public final LinearLayout emiratesLL;
    public final AccountBlueHeaderBinding header;
    public final LatoThinEditText inputAddressType;
    public final LatoThinEditText inputBuildingNumber;
    public final LatoRegularEditText inputCountryCode;
    public final LatoThinEditText inputLandmark;
    public final TextInputLayout inputLayoutAddressType;
    public final TextInputLayout inputLayoutBuildingNumber;
    public final TextInputLayout inputLayoutCountryCode;
    public final TextInputLayout inputLayoutLandmark;
    public final TextInputLayout inputLayoutMobile;
    public final TextInputLayout inputLayoutName;
    public final TextInputLayout inputLayoutPincode;
    public final TextInputLayout inputLayoutState;
    public final TextInputLayout inputLayoutStreetNumber;
    public final TextInputLayout inputLayoutTown;
    public final LatoThinEditText inputMobile;
    public final LatoThinEditText inputName;
    public final LatoThinEditText inputPincode;
    public final LatoThinEditText inputState;
    public final LatoThinEditText inputStreetNumber;
    public final LatoThinEditText inputTown;
    /**
     * Read by executeBindings; when it is null the bound inputs receive null text.
     */
    private AddressModel mModel;
    /**
     * Bits: 1 header changed, 2 model set, 8 full invalidate; -1 keeps everything pending until
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        // Parent slot 0 is the root; the included header becomes the nested binding in slot 7.
        sIncludes.setIncludes(0, new String[]{"account_blue_header"}, new int[]{7}, new int[]{R.layout.account_blue_header});
        sViewsWithIds.put(R.id.input_layout_name, 8);
        sViewsWithIds.put(R.id.input_name, 9);
        sViewsWithIds.put(R.id.input_layout_pincode, 10);
        sViewsWithIds.put(R.id.input_pincode, 11);
        sViewsWithIds.put(R.id.emiratesLL, 12);
        sViewsWithIds.put(R.id.emirate_spinner, 13);
        sViewsWithIds.put(R.id.area_spinner, 14);
        sViewsWithIds.put(R.id.input_layout_building_number, 15);
        sViewsWithIds.put(R.id.input_layout_street_number, 16);
        sViewsWithIds.put(R.id.input_layout_landmark, 17);
        sViewsWithIds.put(R.id.input_layout_address_type, 18);
        sViewsWithIds.put(R.id.input_address_type, 19);
        sViewsWithIds.put(R.id.input_layout_town, 20);
        sViewsWithIds.put(R.id.input_layout_state, 21);
        sViewsWithIds.put(R.id.addressTypeSpinner, 22);
        sViewsWithIds.put(R.id.input_layout_countryCode, 23);
        sViewsWithIds.put(R.id.input_countryCode, 24);
        sViewsWithIds.put(R.id.input_layout_mobile, 25);
    }

    public ActivityAddEditAddressBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the single observable local field, the header binding, handled as local field
        // id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.addressTypeSpinner = (AppCompatSpinner) bindings[22];
        this.areaSpinner = (AppCompatSpinner) bindings[14];
        this.emirateSpinner = (AppCompatSpinner) bindings[13];
        this.emiratesLL = (LinearLayout) bindings[12];
        // The included layout comes back from mapBindings as its own binding object, not as a
        // view.
        this.header = (AccountBlueHeaderBinding) bindings[7];
        this.inputAddressType = (LatoThinEditText) bindings[19];
        this.inputBuildingNumber = (LatoThinEditText) bindings[1];
        // Slots 1 to 6 carry model text; each lookup tag is cleared once its view is found.
        this.inputBuildingNumber.setTag(null);
        this.inputCountryCode = (LatoRegularEditText) bindings[24];
        this.inputLandmark = (LatoThinEditText) bindings[3];
        this.inputLandmark.setTag(null);
        this.inputLayoutAddressType = (TextInputLayout) bindings[18];
        this.inputLayoutBuildingNumber = (TextInputLayout) bindings[15];
        this.inputLayoutCountryCode = (TextInputLayout) bindings[23];
        this.inputLayoutLandmark = (TextInputLayout) bindings[17];
        this.inputLayoutMobile = (TextInputLayout) bindings[25];
        this.inputLayoutName = (TextInputLayout) bindings[8];
        this.inputLayoutPincode = (TextInputLayout) bindings[10];
        this.inputLayoutState = (TextInputLayout) bindings[21];
        this.inputLayoutStreetNumber = (TextInputLayout) bindings[16];
        this.inputLayoutTown = (TextInputLayout) bindings[20];
        this.inputMobile = (LatoThinEditText) bindings[6];
        this.inputMobile.setTag(null);
        this.inputName = (LatoThinEditText) bindings[9];
        this.inputPincode = (LatoThinEditText) bindings[11];
        this.inputState = (LatoThinEditText) bindings[5];
        this.inputState.setTag(null);
        this.inputStreetNumber = (LatoThinEditText) bindings[2];
        this.inputStreetNumber.setTag(null);
        this.inputTown = (LatoThinEditText) bindings[4];
        this.inputTown.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 8 and schedules the first pass, which writes null text to the six inputs if no
        // model has been set by then.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough to refresh the model fields, because executeBindings tests the
            // mask 10, which is 2 plus 8.
            this.mDirtyFlags = 8;
        }
        // The header is invalidated too, so a full refresh covers both bindings.
        this.header.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own flags clear, pending work can still sit in the header binding.
        return this.header.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 returns true but stores nothing; id 2 goes to setModel; any other id
        // returns false, telling the caller the variable is not declared here.
        switch (variableId) {
            case 1:
                return true;
            case 2:
                setModel((AddressModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Keeps no reference to the argument, so getClickEvents returns null whatever is passed.
     */
    public void setClickEvents(MyClickEvents ClickEvents) {
    }

    public MyClickEvents getClickEvents() {
        return null;
    }

    public void setModel(AddressModel Model) {
        // Bit 2 makes the next executeBindings copy this model's text, since 2 & 10 is nonzero.
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies property listeners on this binding with id 2, the same id setVariable routes
        // here.
        notifyPropertyChanged(2);
        // Only schedules executeBindings; executePendingBindings applies the new model at once.
        super.requestRebind();
    }

    public AddressModel getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the header, the only observed field; other ids are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((AccountBlueHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeader(AccountBlueHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is a change to the header as a whole; it sets bit 1 and returns true so
            // the library requests a rebind, while other property ids are not tracked.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are snapshotted and cleared under the lock, so a setModel arriving during the
            // pass sets fresh bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // All six values start null and stay null when the model is null, so the inputs are then
        // cleared rather than skipped.
        String inputMobileJavaLangStringCellphone = null;
        String inputAddressTypeJavaLangStringLandmark = null;
        String inputTownJavaLangStringTown = null;
        String inputStateJavaLangStringRegionName = null;
        String inputBuildingNumberJavaLangStringLine1 = null;
        String inputStreetNumberJavaLangStringLine2 = null;
        AddressModel model = this.mModel;
        // The model is read only when bit 2 or 8 is set and a model exists. Example: after a
        // header change alone the flags are 1, 1 & 10 is 0, so nothing is read or written here.
        if (!((dirtyFlags & 10) == 0 || model == null)) {
            inputBuildingNumberJavaLangStringLine1 = model.line1;
            inputAddressTypeJavaLangStringLandmark = model.landmark;
            inputMobileJavaLangStringCellphone = model.cellphone;
            inputStreetNumberJavaLangStringLine2 = model.line2;
            inputStateJavaLangStringRegionName = model.regionName;
            inputTownJavaLangStringTown = model.town;
        }
        // Writes use the same mask even with a null model. Example: after setModel(m) the flags
        // are 2, 2 & 10 is 2, so m.line1 fills the building number, line2 the street number,
        // landmark the landmark, cellphone the mobile, regionName the state and town the town.
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.inputBuildingNumber, inputBuildingNumberJavaLangStringLine1);
            TextViewBindingAdapter.setText(this.inputLandmark, inputAddressTypeJavaLangStringLandmark);
            TextViewBindingAdapter.setText(this.inputMobile, inputMobileJavaLangStringCellphone);
            TextViewBindingAdapter.setText(this.inputState, inputStateJavaLangStringRegionName);
            TextViewBindingAdapter.setText(this.inputStreetNumber, inputStreetNumberJavaLangStringLine2);
            TextViewBindingAdapter.setText(this.inputTown, inputTownJavaLangStringTown);
        }
        // Runs on every pass whatever the flags, so header changes flagged by bit 1 are applied
        // through the nested binding.
        this.header.executePendingBindings();
    }

    public static ActivityAddEditAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false the parent only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddEditAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_add_edit_address and returns the binding attached to
        // the new root, hence the cast.
        return (ActivityAddEditAddressBinding) DataBindingUtil.inflate(inflater, R.layout.activity_add_edit_address, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddEditAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddEditAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag before
        // constructing.
        return bind(inflater.inflate(R.layout.activity_add_edit_address, null, false), bindingComponent);
    }

    public static ActivityAddEditAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddEditAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag identifies this layout; a view from any other layout, or with no tag, fails
        // the check.
        if ("layout/activity_add_edit_address_0".equals(view.getTag())) {
            return new ActivityAddEditAddressBinding(bindingComponent, view);
        }
        // Example: a view whose tag is null gives a message ending in "view:null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
