/*
 * Gives direct access to the views of the order_detail_consignment_row layout: an order number, a
 * status label and value, a track-order text and a row of images. The static factories either
 * inflate that layout or wrap a view that is already inflated. Both paths end in the constructor,
 * which finds the views once through mapBindings. The layout binds no variables, so
 * executeBindings only clears the dirty flag, and callers fill the views through the public
 * fields.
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
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;

public class OrderDetailConsignmentRowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings builds; slot 0 is the root, so
     * the ids take slots 1 to 5 and the array size passed in the constructor is 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout imagesRowLL;
    /**
     * Starts at -1 so the binding counts as pending until the constructor's invalidateAll sets it
     * to 1; executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final LatoBoldTextView orderNumber;
    public final LatoBoldTextView status;
    public final LatoRegularTextView statusLabel;
    public final LatoBoldTextView trackOrder;

    static {
        sViewsWithIds.put(R.id.order_number, 1);
        sViewsWithIds.put(R.id.statusLabel, 2);
        sViewsWithIds.put(R.id.status, 3);
        sViewsWithIds.put(R.id.trackOrder, 4);
        sViewsWithIds.put(R.id.imagesRowLL, 5);
    }

    public OrderDetailConsignmentRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imagesRowLL = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag attaches this binding to it.
        this.mboundView0.setTag((Object) null);
        this.orderNumber = (LatoBoldTextView) bindings[1];
        this.status = (LatoBoldTextView) bindings[3];
        this.statusLabel = (LatoRegularTextView) bindings[2];
        this.trackOrder = (LatoBoldTextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; with no variables, that rebind only
        // resets the flags.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * This layout declares no variables, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static OrderDetailConsignmentRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderDetailConsignmentRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderDetailConsignmentRowBinding) DataBindingUtil.inflate(inflater, R.layout.order_detail_consignment_row, root, attachToRoot, bindingComponent);
    }

    public static OrderDetailConsignmentRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderDetailConsignmentRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and never attaches, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.order_detail_consignment_row, (ViewGroup) null, false), bindingComponent);
    }

    public static OrderDetailConsignmentRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OrderDetailConsignmentRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from order_detail_consignment_row carries this tag; any other view,
        // including one with a null tag, makes the method throw a RuntimeException.
        if ("layout/order_detail_consignment_row_0".equals(view.getTag())) {
            return new OrderDetailConsignmentRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
