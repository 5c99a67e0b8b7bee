/*
 * Wraps the one-view spinner item layout, whose root CheckedTextView is the only view it exposes.
 * With no id table, mapBindings fills a single slot, the root. The inflate and bind overloads, the
 * tag check and the lock-guarded dirty flag work the same way as in the other layout bindings in
 * this package.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.galnoto.landmarkshops.R;

public class SpinnerItemLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed because the only view kept is the root, which always sits in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    public final CheckedTextView txtspinner;

    public SpinnerItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.txtspinner = (CheckedTextView) bindings[0];
        // Clears the marker tag that bind() checked, so binding this same view a second time
        // throws.
        this.txtspinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending for hasPendingBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id because this layout declares no variables.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Only resets the pending flag under the lock; there are no expressions to apply to
            // the view.
            this.mDirtyFlags = 0;
        }
    }

    public static SpinnerItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SpinnerItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SpinnerItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.spinner_item_layout, root, attachToRoot, bindingComponent);
    }

    public static SpinnerItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SpinnerItemLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then relies on bind to check the spinner_item_layout
        // marker.
        return bind(inflater.inflate(R.layout.spinner_item_layout, null, false), bindingComponent);
    }

    public static SpinnerItemLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SpinnerItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the spinner_item_layout marker, including a view whose
        // tag was already cleared by an earlier bind.
        if ("layout/spinner_item_layout_0".equals(view.getTag())) {
            return new SpinnerItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
