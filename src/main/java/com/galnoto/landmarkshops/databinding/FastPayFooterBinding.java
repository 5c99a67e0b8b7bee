/*
 * Binds the fast_pay_footer layout, which the two add-choose screens embed as a child binding.
 * When a view is inflated or bound, the root tag is checked first, and then ten views are resolved
 * into fields. The layout has no variables and observes no fields, so its dirty-flag word changes
 * only through invalidateAll. executeBindings clears that word under the same instance lock that
 * hasPendingBindings takes, which is what parent bindings query when they fan out their checks.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;

public class FastPayFooterBinding extends ViewDataBinding {

    /**
     * No layouts are included, so only the id-mapped views below are resolved.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the nine named view ids to slots 1 to 9; slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    // views
    public final LatoBoldTextView activate;
    public final LatoBoldTextView activateBadge;
    public final LatoBoldTextView continueActivate;
    public final LatoBoldTextView payment;
    public final LatoBoldTextView paymentBadge;
    public final View shadow;
    public final LatoBoldTextView shipping;
    public final LatoBoldTextView shippingBadge;
    public final LinearLayout stepper;
    // holder
    private final LinearLayout boundView0;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.shadow, 1);
        sViewsWithIds.put(R.id.stepper, 2);
        sViewsWithIds.put(R.id.paymentBadge, 3);
        sViewsWithIds.put(R.id.payment, 4);
        sViewsWithIds.put(R.id.shippingBadge, 5);
        sViewsWithIds.put(R.id.shipping, 6);
        sViewsWithIds.put(R.id.activateBadge, 7);
        sViewsWithIds.put(R.id.activate, 8);
        sViewsWithIds.put(R.id.continueActivate, 9);
    }

    public FastPayFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 10 slots are the root plus the nine id-mapped views; each cast below must match the
        // slot it was mapped to.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.activate = (LatoBoldTextView) bindings[8];
        this.activateBadge = (LatoBoldTextView) bindings[7];
        this.continueActivate = (LatoBoldTextView) bindings[9];
        this.boundView0 = (LinearLayout) bindings[0] ;
        // The layout tag string was already checked in bind, so it is cleared before setRootTag
        // stores this binding on the root.
        this.boundView0.setTag(null);
        this.payment = (LatoBoldTextView) bindings[4];
        this.paymentBadge = (LatoBoldTextView) bindings[3];
        this.shadow = (View) bindings[1];
        this.shipping = (LatoBoldTextView) bindings[6];
        this.shippingBadge = (LatoBoldTextView) bindings[5];
        this.stepper = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag bit the layout uses; any nonzero value, including the
                // initial -1, reads as pending.
                mDirtyFlags = 0x1L;
        }
        // A rebind is scheduled for later rather than run inside this call.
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
        // No variable ids belong to this layout, so every id is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, which matches the 0 field ids passed to super.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset in one locked step, so an invalidation that arrives
        // afterwards is kept for the next pass; no view is updated here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FastPayFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FastPayFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FastPayFooterBinding>inflate(inflater, R.layout.fast_pay_footer,
                    root, attachToRoot, bindingComponent);
    }
    public static FastPayFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FastPayFooterBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then passed through bind, so the root-tag
        // check still applies.
        return bind(inflater.inflate(R.layout.fast_pay_footer, null, false), bindingComponent);
    }
    public static FastPayFooterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FastPayFooterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's string; any other tag, or null, throws before any
        // child is cast.
        if (!"layout/fast_pay_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FastPayFooterBinding(bindingComponent, view);
    }

}
