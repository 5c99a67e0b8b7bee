/*
 * Binds offers_layout_empty by placing the root and the button in a two-slot array and exposing
 * the button for a click listener. The binding has no variables: its dirty flag is set at
 * construction and by invalidateAll and cleared by executeBindings, with both steps guarded by the
 * same lock. Each static inflate or bind path reaches the constructor, and bind first compares the
 * root's layout tag.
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
 * Holds the button of offers_layout_empty, which offers_layout includes. No view is filled from
 * data.
 */
public class OffersLayoutEmptyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is the button; slot 0 is always the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final View btnContinueShopping;
    private final View mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.btn_continue_shopping, 1);
    }

    public OffersLayoutEmptyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 2; if btn_continue_shopping is missing from the layout, the field is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Typed as View only, so any clickable widget with that id fits without a cast failure.
        this.btnContinueShopping = (View) bindings[1];
        this.mboundView0 = (View) bindings[0];
        // Clears the layout tag that bind checked; setRootTag records this binding on the root
        // instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass to clear the initial flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag under the lock that executeBindings takes for its read-and-clear,
                // so an invalidation during a pass survives it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending: -1 at construction and 0x1 after invalidateAll, until a pass
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for any id, because the layout declares no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so there is never anything to mark dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag finishes the pass; no view depends on data.
            mDirtyFlags = 0;
        }
    }

    public static OffersLayoutEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static OffersLayoutEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which picks this class from the layout id.
        return DataBindingUtil.<OffersLayoutEmptyBinding>inflate(inflater, R.layout.offers_layout_empty,
                    root, attachToRoot, bindingComponent);
    }
    public static OffersLayoutEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static OffersLayoutEmptyBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Inflates with no parent and defers the tag check to bind.
        return bind(inflater.inflate(R.layout.offers_layout_empty, null, false), bindingComponent);
    }
    public static OffersLayoutEmptyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OffersLayoutEmptyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws before any cast is attempted.
        if (!"layout/offers_layout_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OffersLayoutEmptyBinding(bindingComponent, view);
    }
}
