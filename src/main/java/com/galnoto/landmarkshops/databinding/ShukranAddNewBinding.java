/*
 * Wraps the views of the shukran_add_new layout in typed public fields, so callers reach the
 * toolbar, text inputs and spinners without lookups by id. The static inflate and bind methods all
 * end in bind or DataBindingUtil, which check the root view's tag and construct the binding. The
 * constructor resolves every view at once through mapBindings and the id-to-slot table, then marks
 * the binding dirty and requests a rebind. The layout has no variables or observed fields, so
 * executeBindings only clears the dirty flags. mDirtyFlags is read and written under the instance
 * lock.
 */
package com.galnoto.landmarkshops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoto.landmarkshops.R;

@SuppressWarnings("unchecked")
public class ShukranAddNewBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left for
        // the root view, and the ids use slots 1 to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_save, 3);
        sViewsWithIds.put(R.id.input_layout_name, 4);
        sViewsWithIds.put(R.id.input_name, 5);
        sViewsWithIds.put(R.id.nationality_spinner, 6);
        sViewsWithIds.put(R.id.day_spinner, 7);
        sViewsWithIds.put(R.id.month_spinner, 8);
        sViewsWithIds.put(R.id.year_spinner, 9);
        sViewsWithIds.put(R.id.input_layout_mobile_number, 10);
        sViewsWithIds.put(R.id.input_mobile_number, 11);
        sViewsWithIds.put(R.id.input_layout_address_line_one, 12);
        sViewsWithIds.put(R.id.input_address_line_one, 13);
        sViewsWithIds.put(R.id.input_layout_address_line_two, 14);
        sViewsWithIds.put(R.id.input_address_line_two, 15);
        sViewsWithIds.put(R.id.input_layout_post_box, 16);
        sViewsWithIds.put(R.id.input_post_box, 17);
        sViewsWithIds.put(R.id.country_spinner, 18);
        sViewsWithIds.put(R.id.city_spinner, 19);
    }

    // views
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.support.v7.widget.AppCompatSpinner citySpinner;
    public final android.support.v7.widget.AppCompatSpinner countrySpinner;
    public final android.support.v7.widget.AppCompatSpinner daySpinner;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText inputAddressLineOne;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText inputAddressLineTwo;
    public final android.support.design.widget.TextInputLayout inputLayoutAddressLineOne;
    public final android.support.design.widget.TextInputLayout inputLayoutAddressLineTwo;
    public final android.support.design.widget.TextInputLayout inputLayoutMobileNumber;
    public final android.support.design.widget.TextInputLayout inputLayoutName;
    public final android.support.design.widget.TextInputLayout inputLayoutPostBox;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText inputMobileNumber;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText inputName;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText inputPostBox;
    public final android.support.v7.widget.AppCompatSpinner monthSpinner;
    public final android.support.v7.widget.AppCompatSpinner nationalitySpinner;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvSave;
    public final android.widget.TextView tvTitle;
    public final android.support.v7.widget.AppCompatSpinner yearSpinner;

    public ShukranAddNewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The zero is the count of observable local fields, which is why onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0);
        // The size 20 is slot 0 for the root plus the 19 mapped ids. A new id given slot 20 would
        // need this count raised, or its index falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.citySpinner = (android.support.v7.widget.AppCompatSpinner) bindings[19];
        this.countrySpinner = (android.support.v7.widget.AppCompatSpinner) bindings[18];
        this.daySpinner = (android.support.v7.widget.AppCompatSpinner) bindings[7];
        this.inputAddressLineOne = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[13];
        this.inputAddressLineTwo = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[15];
        this.inputLayoutAddressLineOne = (android.support.design.widget.TextInputLayout) bindings[12];
        this.inputLayoutAddressLineTwo = (android.support.design.widget.TextInputLayout) bindings[14];
        this.inputLayoutMobileNumber = (android.support.design.widget.TextInputLayout) bindings[10];
        this.inputLayoutName = (android.support.design.widget.TextInputLayout) bindings[4];
        this.inputLayoutPostBox = (android.support.design.widget.TextInputLayout) bindings[16];
        this.inputMobileNumber = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[11];
        this.inputName = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[5];
        this.inputPostBox = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[17];
        // The root CoordinatorLayout has no id, so it is reached only through slot 0.
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the view is claimed by this binding.
        this.mboundView0.setTag(null);
        this.monthSpinner = (android.support.v7.widget.AppCompatSpinner) bindings[8];
        this.nationalitySpinner = (android.support.v7.widget.AppCompatSpinner) bindings[6];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvSave = (android.widget.TextView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.yearSpinner = (android.support.v7.widget.AppCompatSpinner) bindings[9];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables. Any nonzero value counts as a
                // pending binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist in this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock so that an invalidateAll racing with
            // this call is not lost. No expressions depend on them here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ShukranAddNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShukranAddNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout against the given parent and attach it when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<ShukranAddNewBinding>inflate(inflater, com.galnoto.landmarkshops.R.layout.shukran_add_new, root, attachToRoot, bindingComponent);
    }
    public static ShukranAddNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShukranAddNewBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container. Then it goes through the same tag check as bind.
        return bind(inflater.inflate(com.galnoto.landmarkshops.R.layout.shukran_add_new, null, false), bindingComponent);
    }
    public static ShukranAddNewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShukranAddNewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this exact string. A view from another layout, or one with a null
        // tag, makes the call throw instead of casting views to the wrong types.
        if (!"layout/shukran_add_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShukranAddNewBinding(bindingComponent, view);
    }
}
