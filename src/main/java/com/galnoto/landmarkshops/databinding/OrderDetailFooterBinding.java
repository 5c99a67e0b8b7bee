/*
 * Binds order_detail_footer and keeps the Cart set as its model, along with three views in a
 * four-slot array. Two dirty bits share one long: 0x1 is raised by setModel and 0x2 by
 * invalidateAll, and the starting value -1 has both set. setModel stores the cart, raises its bit,
 * notifies listeners for property 2 and requests a pass. executeBindings clears both bits without
 * touching any view, so the model is only held until getModel returns it. The static inflate and
 * bind methods reach the constructor after the layout tag is checked.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Model.Cart;
import com.galnoto.landmarkshops.R;

/**
 * Holds the views of order_detail_footer and the order (Cart) it shows. The order detail screen
 * fills the charges and loyalty texts itself before executePendingBindings, so no view is
 * written from the model here.
 */
public class OrderDetailFooterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 3 to the three id'd views; slot 0 stays with the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final View orderTotals;
    public final TextView shukranAccounts;
    public final TextView shukranPoints;
    private final View mboundView0;
    // variables
    private Cart mModel;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.orderTotals, 1);
        sViewsWithIds.put(R.id.shukranAccounts, 2);
        sViewsWithIds.put(R.id.shukran_points, 3);
    }

    public OrderDetailFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 4 is the root plus three views; a missing id leaves its slot and field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.orderTotals = (View) bindings[1];
        this.shukranAccounts = (TextView) bindings[2];
        this.shukranPoints = (TextView) bindings[3];
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a raised model bit is replaced: after setModel the
                // flag is 0x1, and invalidateAll makes it 0x2. Either value is still nonzero and
                // pending.
                mDirtyFlags = 0x2L;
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
        // Only id 2 is accepted. A value that is not a Cart throws ClassCastException here, and
        // any other id returns false without storing anything.
        switch(variableId) {
            case 2 :
                setModel((Cart) variable);
                return true;
        }
        return false;
    }

    public void setModel(Cart Model) {
        // The field is written outside the lock, while the dirty bit is raised inside it.
        this.mModel = Model;
        synchronized(this) {
            // ORs in the model bit so that any bit already pending is kept; for example, 0x2 from
            // invalidateAll becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells any callback registered on this binding that property 2 changed, before the pass
        // is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public Cart getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (0 was passed to super), so a change inside the Cart
        // never marks this binding dirty; only setModel does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Both bits are cleared together, and no view reads mModel, so a pass leaves every
            // view as it was.
            mDirtyFlags = 0;
        }
    }

    public static OrderDetailFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static OrderDetailFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        // DataBindingUtil maps the layout id to this class, so the type parameter has to match.
        return DataBindingUtil.<OrderDetailFooterBinding>inflate(inflater, R.layout.order_detail_footer,
                    root, attachToRoot, bindingComponent);
    }
    public static OrderDetailFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static OrderDetailFooterBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Inflates without a parent; the root gets no container layout params.
        return bind(inflater.inflate(R.layout.order_detail_footer, null, false), bindingComponent);
    }
    public static OrderDetailFooterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OrderDetailFooterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for an untagged view or another layout's root, before any model can be set on it.
        if (!"layout/order_detail_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderDetailFooterBinding(bindingComponent, view);
    }
}
