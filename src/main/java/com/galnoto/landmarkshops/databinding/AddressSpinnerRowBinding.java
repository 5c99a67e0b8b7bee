/*
 * Binds only the address_spinner_row root. sViewsWithIds is null, so mapBindings fills a single
 * slot for the root and no child view gets a field. There are no variables, so setVariable and
 * onFieldChange both return false. The dirty flag set by invalidateAll is cleared by
 * executeBindings without touching any view. Every bind and inflate overload reaches the
 * constructor, either through bind's tag check or through DataBindingUtil.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoto.landmarkshops.R;

/**
 * Holds the root of address_spinner_row. No view is filled from data.
 */
public class AddressSpinnerRowBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final View mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    public AddressSpinnerRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 1 sizes the array for slot 0 alone; a child view would need its own slot here
        // before a field could read it.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        // Clearing the tag removes the layout marker, and setRootTag then ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks everything dirty, and requestRebind asks for executeBindings to
                // run.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static AddressSpinnerRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AddressSpinnerRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AddressSpinnerRowBinding>inflate(inflater, R.layout.address_spinner_row,
                    root, attachToRoot, bindingComponent);
    }
    public static AddressSpinnerRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AddressSpinnerRowBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // The row is inflated with no parent, so it is not attached, and is then passed to bind
        // for the tag check.
        return bind(inflater.inflate(R.layout.address_spinner_row, null, false), bindingComponent);
    }
    public static AddressSpinnerRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AddressSpinnerRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's marker tag passes. Anything else throws, including a
        // root already wrapped here.
        if (!"layout/address_spinner_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddressSpinnerRowBinding(bindingComponent, view);
    }
}
