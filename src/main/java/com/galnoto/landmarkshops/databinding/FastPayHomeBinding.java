/*
 * Binds the fast_pay_home layout, whose two ViewStubs may or may not be inflated at any given
 * time. The constructor has mapBindings fill a three-slot array: the root in slot 0 and the stubs
 * in slots 1 and 2. Each stub is wrapped in a ViewStubProxy that points back to this binding, the
 * binding is stored on the root, and a first pass is scheduled. The dirty flag is the only mutable
 * state: invalidateAll sets it, and executeBindings clears it under the same lock and then flushes
 * any bindings the inflated stubs hold. Every static inflate or bind entry point ends in the
 * constructor, and bind first checks the root's layout tag.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.galnoto.landmarkshops.R;

/**
 * Holds the two ViewStubs of fast_pay_home. Each is wrapped in a ViewStubProxy, so inflating the
 * stub (FastpayHome does that itself) binds fast_pay_with_data and leaves its binding on the
 * inflated root for DataBindingUtil.getBinding.
 */
public class FastPayHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings returns; slot 0 is always the root,
     * so the stubs take slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final ViewStubProxy emptyImport;
    public final ViewStubProxy fastPayImport;
    private final View mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.empty_import, 1);
        sViewsWithIds.put(R.id.fastPay_import, 2);
    }

    public FastPayHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns an array of length 3; a slot stays null if its id
        // is missing from the inflated layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyImport = new ViewStubProxy((ViewStub) bindings[1]);
        // Pointing the proxy at this binding lets the layout inflated later from the stub be bound
        // with this binding's component.
        this.emptyImport.setContainingBinding(this);
        this.fastPayImport = new ViewStubProxy((ViewStub) bindings[2]);
        this.fastPayImport.setContainingBinding(this);
        this.mboundView0 = (View) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then stores this binding on the root
        // in its place.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass so that executeBindings runs and clears the initial all-bits
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock that executeBindings uses for its read-and-clear, so an
        // invalidation that lands during a pass is not lost.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending: the initial -1, 0x1 after invalidateAll, until
            // a pass resets it to 0.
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
        // A stub's binding stays null until the stub is inflated, so an uninflated stub is skipped
        // instead of dereferenced.
        if (emptyImport.getBinding() != null) {
            emptyImport.getBinding().executePendingBindings();
        }
        if (fastPayImport.getBinding() != null) {
            fastPayImport.getBinding().executePendingBindings();
        }
    }

    public static FastPayHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent still supplies layout params, but the
        // view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FastPayHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FastPayHomeBinding>inflate(inflater, R.layout.fast_pay_home,
                    root, attachToRoot, bindingComponent);
    }
    public static FastPayHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FastPayHomeBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Inflating with no parent gives the root no layout params from a container; bind then
        // verifies the tag.
        return bind(inflater.inflate(R.layout.fast_pay_home, null, false), bindingComponent);
    }
    public static FastPayHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FastPayHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so an untagged view (tag null) fails the check
        // and gets the RuntimeException rather than a NullPointerException. For example, a root
        // tagged layout/fast_pay_home_0 passes, while the root of any other layout throws.
        if (!"layout/fast_pay_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FastPayHomeBinding(bindingComponent, view);
    }
}
