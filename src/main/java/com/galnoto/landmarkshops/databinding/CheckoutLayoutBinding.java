/*
 * Gives typed access to the checkout screen's views: toolbar, product list, checkout button, and
 * the empty-basket panel with its start-shopping button. No data is bound, so the dirty flag only
 * marks that the layout was invalidated, and executeBindings clears it without writing to any
 * view. Instances come from the checkout_layout inflate overloads, or from bind on an existing
 * root, which must carry the matching layout tag.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LmsExpandableListView;

public class CheckoutLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for the toolbar, list, buttons and the two panels map to slots 1 to 6. Slot 0 is the
     * root CoordinatorLayout, located through its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CoordinatorLayout basketCoordinatorLayout;
    public final AppCompatButton btnStartShopping;
    public final Button checkoutNow;
    public final RelativeLayout lnrCheckout;
    public final LinearLayout lnrCheckoutEmpty;
    public final LmsExpandableListView lstProdCheckout;
    private long mDirtyFlags = -1;
    public final View progressErrorLayout;
    public final Toolbar toolbar;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.lnr_checkout, 2);
        sViewsWithIds.put(R.id.lst_prod_checkout, 3);
        sViewsWithIds.put(R.id.checkoutNow, 4);
        sViewsWithIds.put(R.id.lnr_checkout_empty, 5);
        sViewsWithIds.put(R.id.btn_start_shopping, 6);
    }

    public CheckoutLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.basketCoordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag below then records this binding
        // on the root view.
        this.basketCoordinatorLayout.setTag(null);
        this.btnStartShopping = (AppCompatButton) bindings[6];
        this.checkoutNow = (Button) bindings[4];
        this.lnrCheckout = (RelativeLayout) bindings[2];
        this.lnrCheckoutEmpty = (LinearLayout) bindings[5];
        this.lstProdCheckout = (LmsExpandableListView) bindings[3];
        this.progressErrorLayout = (View) bindings[0];
        this.progressErrorLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 and schedules a pass. With no bound data, that pass only clears the flag.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until the next executeBindings pass clears the flag.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The layout declares no variables, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are watched (the super call passes 0), so no field change ever triggers
     * a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CheckoutLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates into a parent through DataBindingUtil, which builds this binding for
     * checkout_layout. attachToRoot decides whether the view is added to root.
     */
    public static CheckoutLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CheckoutLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.checkout_layout, root, attachToRoot, bindingComponent);
    }

    public static CheckoutLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CheckoutLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.checkout_layout, null, false), bindingComponent);
    }

    public static CheckoutLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects a root whose tag is not the checkout_layout tag with a RuntimeException that names
     * the tag it found.
     */
    public static CheckoutLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/checkout_layout_0".equals(view.getTag())) {
            return new CheckoutLayoutBinding(bindingComponent, view);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("view tag isn't correct on view:");
        stringBuilder.append(view.getTag());
        throw new RuntimeException(stringBuilder.toString());
    }
}
