/*
 * Wraps clearance_layout's root and its one id-bearing view, the product grid, which the
 * constructor reads from slot 1 of the array that mapBindings returns. The layout declares no
 * variables, so the binding does no data work: setVariable refuses every id, and executeBindings
 * only clears the dirty flag that invalidateAll sets. Instances come from the inflate overloads or
 * from bind, which checks the root's layout tag first.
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
import com.galnoto.landmarkshops.VIEW.Components.LmsHeaderGridView;

/**
 * Holds the product grid of clearance_layout, which takes the category list as a header view.
 */
public class ClearanceLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final LmsHeaderGridView gridview;
    private final View mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        // Slot 1 is where the constructor reads gridview; the array size 2 covers it plus the root
        // in slot 0.
        sViewsWithIds.put(R.id.gridview, 1);
    }

    public ClearanceLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The cast needs the view with this id to be an LmsHeaderGridView in the layout; any other
        // type fails with a ClassCastException here.
        this.gridview = (LmsHeaderGridView) bindings[1];
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // The layout marker tag is cleared before setRootTag ties this binding to the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the lock, so hasPendingBindings on another thread sees
                // the new value.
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

    public static ClearanceLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ClearanceLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ClearanceLayoutBinding>inflate(inflater, R.layout.clearance_layout,
                    root, attachToRoot, bindingComponent);
    }
    public static ClearanceLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ClearanceLayoutBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Inflated with a null parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.clearance_layout, null, false), bindingComponent);
    }
    public static ClearanceLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ClearanceLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any root not tagged for this layout, including one already wrapped, since the
        // constructor clears the tag.
        if (!"layout/clearance_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClearanceLayoutBinding(bindingComponent, view);
    }
}
