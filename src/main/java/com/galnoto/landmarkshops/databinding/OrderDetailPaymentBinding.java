/*
 * Binds order_detail_payment by collecting the root, two text views and an image into a four-slot
 * array and exposing the three for the caller to fill. Because the same layout can be included
 * more than once, each inflated copy gets its own binding and views. There are no variables:
 * construction and invalidateAll set a dirty flag, and executeBindings clears it under a lock.
 * Each static inflate or bind path ends in the constructor after the layout tag is checked.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnoto.landmarkshops.R;

/**
 * Holds the views of order_detail_payment, which order_history_header includes twice (payment
 * and loyalty card). No view is filled from data.
 */
public class OrderDetailPaymentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps cardName, cardNumber and codIv to slots 1, 2 and 3 in that order; the constructor's
     * casts depend on that order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final TextView cardName;
    public final TextView cardNumber;
    public final ImageView codIv;
    private final View mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cardName, 1);
        sViewsWithIds.put(R.id.cardNumber, 2);
        sViewsWithIds.put(R.id.codIv, 3);
    }

    public OrderDetailPaymentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Searches only this root's subtree, so ids repeated in a second included copy resolve to
        // that copy's own binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardName = (TextView) bindings[1];
        this.cardNumber = (TextView) bindings[2];
        // The cast must match the widget in the layout; a different widget type fails here with
        // ClassCastException.
        this.codIv = (ImageView) bindings[3];
        this.mboundView0 = (View) bindings[0];
        // Clears the layout tag bind checked; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass that clears the starting flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock that executeBindings holds while clearing, so no
                // invalidation is dropped between the read and the reset.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while the flag is nonzero: -1 at first and 0x1 after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No declared variables, so each id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The reset is the whole pass; the text and image views keep whatever the caller put
            // into them.
            mDirtyFlags = 0;
        }
    }

    public static OrderDetailPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static OrderDetailPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        // The type parameter must be this class, since DataBindingUtil picks the binding from the
        // layout id.
        return DataBindingUtil.<OrderDetailPaymentBinding>inflate(inflater, R.layout.order_detail_payment,
                    root, attachToRoot, bindingComponent);
    }
    public static OrderDetailPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static OrderDetailPaymentBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Parentless inflation, then bind performs the tag check.
        return bind(inflater.inflate(R.layout.order_detail_payment, null, false), bindingComponent);
    }
    public static OrderDetailPaymentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OrderDetailPaymentBinding bind(View view, DataBindingComponent bindingComponent) {
        // An untagged view or another layout's root throws here.
        if (!"layout/order_detail_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderDetailPaymentBinding(bindingComponent, view);
    }
}
