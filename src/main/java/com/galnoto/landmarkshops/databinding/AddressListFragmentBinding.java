/*
 * Holds references to the address list screen's views and forwards rebinding to a layout loaded
 * later from a ViewStub. No variables can be set, so the only dirty state is the bit that
 * invalidateAll writes. executeBindings clears that bit and asks the stub's binding, once it
 * exists, to flush its own pending work. The static inflate and bind methods build the binding
 * from the address_list_fragment layout and reject a root with any other tag.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;

public class AddressListFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the six id-bearing views to slots 1 to 6 of the mapBindings array; slot 0 is the tagged
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FloatingActionButton addAddress;
    public final AppCompatButton addYourAddress;
    public final RecyclerView addressList;
    public final LinearLayout addressListFrame;
    public final LinearLayout emptyAddressLL;
    private long mDirtyFlags = -1;
    public final CoordinatorLayout mainContent;
    public final ViewStubProxy stubImport;

    static {
        sViewsWithIds.put(R.id.stub_import, 1);
        sViewsWithIds.put(R.id.addressListFrame, 2);
        sViewsWithIds.put(R.id.addressList, 3);
        sViewsWithIds.put(R.id.addAddress, 4);
        sViewsWithIds.put(R.id.emptyAddressLL, 5);
        sViewsWithIds.put(R.id.addYourAddress, 6);
    }

    public AddressListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the tagged root at 0 plus the six id slots.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addAddress = (FloatingActionButton) bindings[4];
        this.addYourAddress = (AppCompatButton) bindings[6];
        this.addressList = (RecyclerView) bindings[3];
        this.addressListFrame = (LinearLayout) bindings[2];
        this.emptyAddressLL = (LinearLayout) bindings[5];
        this.mainContent = (CoordinatorLayout) bindings[0];
        this.mainContent.setTag(null);
        // The ViewStub is wrapped so that the layout it inflates later can be reached through
        // stubImport. setContainingBinding links that later binding to this one.
        this.stubImport = new ViewStubProxy((ViewStub) bindings[1]);
        this.stubImport.setContainingBinding(this);
        setRootTag(root);
        // Sets bit 1 and schedules a first pass, so the stub's binding is flushed if it is already
        // present.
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
     * Accepts no variables. Returning false for every id tells the caller the variable was not
     * handled.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Clearing under the lock lets hasPendingBindings report false once this pass has begun.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so nested bindings are only executed
        // after that point.
        if (this.stubImport.getBinding() != null) {
            this.stubImport.getBinding().executePendingBindings();
        }
    }

    public static AddressListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddressListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AddressListFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.address_list_fragment, root, attachToRoot, bindingComponent);
    }

    public static AddressListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then validates the root's tag through bind.
     */
    public static AddressListFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.address_list_fragment, null, false), bindingComponent);
    }

    public static AddressListFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a root tagged as the address_list_fragment layout is accepted. Any other tag throws a
     * RuntimeException naming the tag found.
     */
    public static AddressListFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/address_list_fragment_0".equals(view.getTag())) {
            return new AddressListFragmentBinding(bindingComponent, view);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("view tag isn't correct on view:");
        stringBuilder.append(view.getTag());
        throw new RuntimeException(stringBuilder.toString());
    }
}
