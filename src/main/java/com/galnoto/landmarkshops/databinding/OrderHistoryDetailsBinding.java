/*
 * Wraps the order_history_details screen: a root linear layout that holds an expandable list and a
 * view stub. The stub is wrapped in a ViewStubProxy linked to this binding, so once the stub is
 * inflated its own binding can be reached and driven from here. The layout binds no variables.
 * executeBindings clears the dirty flag, then flushes the stub's binding if there is one.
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
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;

public class OrderHistoryDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ExpandableListView listItem;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    /**
     * The proxy itself is set in the constructor, but getBinding on it returns null until the stub
     * has been inflated.
     */
    public final ViewStubProxy stubImport;

    static {
        sViewsWithIds.put(R.id.stub_import, 1);
        sViewsWithIds.put(R.id.list_item, 2);
    }

    public OrderHistoryDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the stub at 1 and the list at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listItem = (ExpandableListView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.stubImport = new ViewStubProxy((ViewStub) bindings[1]);
        // Links the proxy to this binding so that the proxy can use it when the stub is inflated.
        this.stubImport.setContainingBinding(this);
        setRootTag(root);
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
        // The null check covers a stub that is not yet inflated; once it is inflated, its pending
        // bindings run in the same pass as this binding's.
        if (this.stubImport.getBinding() != null) {
            this.stubImport.getBinding().executePendingBindings();
        }
    }

    public static OrderHistoryDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderHistoryDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderHistoryDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.order_history_details, root, attachToRoot, bindingComponent);
    }

    public static OrderHistoryDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderHistoryDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_history_details, (ViewGroup) null, false), bindingComponent);
    }

    public static OrderHistoryDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OrderHistoryDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from order_history_details, including one with a null tag, makes
        // bind throw a RuntimeException.
        if ("layout/order_history_details_0".equals(view.getTag())) {
            return new OrderHistoryDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
