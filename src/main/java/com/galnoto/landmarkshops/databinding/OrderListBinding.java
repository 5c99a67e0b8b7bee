/*
 * Holds references to the views of the order-list screen and binds no data of its own. The
 * constructor maps six slots and wraps the ViewStub in a ViewStubProxy, so the view and binding it
 * later inflates stay reachable. A binding pass only clears the dirty bit and forwards to that
 * inner binding once the stub has produced one. No variables are declared, so setVariable rejects
 * every id.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoto.landmarkshops.R;

public class OrderListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stub_import, 1);
        sViewsWithIds.put(R.id.ordersListRL, 2);
        sViewsWithIds.put(R.id.order_list, 3);
        sViewsWithIds.put(R.id.emptyOrdersLL, 4);
        sViewsWithIds.put(R.id.start_shopping_btn, 5);
    }
    // views
    public final android.widget.LinearLayout emptyOrdersLL;
    public final android.support.design.widget.CoordinatorLayout mainContent;
    public final android.support.v7.widget.RecyclerView orderList;
    public final android.widget.RelativeLayout ordersListRL;
    public final android.support.v7.widget.AppCompatButton startShoppingBtn;
    public final android.databinding.ViewStubProxy stubImport;

    public OrderListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: slot 0 is the root CoordinatorLayout, and slots 1 to 5 are the views listed
        // in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyOrdersLL = (android.widget.LinearLayout) bindings[4];
        this.mainContent = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the root's tag is cleared. This means a second call to bind on the same root fails
        // the tag check.
        this.mainContent.setTag(null);
        this.orderList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.ordersListRL = (android.widget.RelativeLayout) bindings[2];
        this.startShoppingBtn = (android.support.v7.widget.AppCompatButton) bindings[5];
        // The ViewStubProxy tracks the stub until it is inflated. setContainingBinding links any
        // binding of the inflated layout back to this one.
        this.stubImport = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[1]);
        this.stubImport.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Setting it keeps hasPendingBindings true until the next
                // executeBindings call.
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

    public boolean setVariable(int variableId, Object variable)  {
        // This layout declares no variables, so every id is refused with false and nothing is
        // stored.
        boolean variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The stub's binding stays null until the stub is inflated, so before that this pass only
        // clears the dirty bits. Afterwards it runs the inner binding's pending work on every
        // pass.
        if (this.stubImport.getBinding() != null) {
            this.stubImport.getBinding().executePendingBindings();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public static OrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static OrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates order_list under root, attaching it only when
        // attachToRoot is true, and returns the binding cast to this class.
        return (OrderListBinding) DataBindingUtil.inflate(inflater, R.layout.order_list, root, attachToRoot, bindingComponent);
    }
    public static OrderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static OrderListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_list, null, false), bindingComponent);
    }
    public static OrderListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OrderListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag is the marker string for this layout is accepted; any other view
        // makes this method throw a RuntimeException before a binding is built.
        if (!"layout/order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderListBinding(bindingComponent, view);
    }
}
