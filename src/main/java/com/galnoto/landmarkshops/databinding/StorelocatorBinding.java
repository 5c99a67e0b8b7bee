/*
 * Gives typed access to the store locator screen: two spinners inside a LinearLayout, a Google
 * Maps MapView and a RecyclerView, all under a root RelativeLayout. A static table assigns slots 1
 * to 5 to those views, and the constructor fills a six-slot array through mapBindings and casts
 * each slot into its field. The static inflate and bind entry points share one tag check. One
 * dirty flag, guarded by the instance lock, tracks whether a rebind is pending.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.MapView;
import com.galnoto.landmarkshops.R;

public class StorelocatorBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatSpinner conceptSpinner;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    public final RecyclerView recyclerView;
    public final AppCompatSpinner regionSpinner;
    public final LinearLayout spinnerLayout;
    public final MapView storeMap;

    static {
        // Maps each resource id to its slot in the bindings array, with slot 0 left for the root.
        // Five entries plus the root give the count of 6 used in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner_layout, 1);
        sViewsWithIds.put(R.id.region_spinner, 2);
        sViewsWithIds.put(R.id.concept_spinner, 3);
        sViewsWithIds.put(R.id.store_map, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    public StorelocatorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The count must exceed the highest slot in sViewsWithIds, which is 5 here, or the
        // recycler view's slot would not exist.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.conceptSpinner = (AppCompatSpinner) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's storelocator marker tag after the check in bind, so a second bind on
        // this root throws.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.regionSpinner = (AppCompatSpinner) bindings[2];
        this.spinnerLayout = (LinearLayout) bindings[1];
        this.storeMap = (MapView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings resets
            // it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observed change schedules a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears the pending flag under the lock, which is the whole of this binding pass.
            this.mDirtyFlags = 0;
        }
    }

    public static StorelocatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StorelocatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, the library performs the inflation and creates the binding.
        return (StorelocatorBinding) DataBindingUtil.inflate(inflater, R.layout.storelocator, root, attachToRoot, bindingComponent);
    }

    public static StorelocatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static StorelocatorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, and then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.storelocator, null, false), bindingComponent);
    }

    public static StorelocatorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static StorelocatorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with the storelocator marker is wrapped. Anything else, including an
        // already bound root whose tag is null, reaches the exception below.
        if ("layout/storelocator_0".equals(view.getTag())) {
            return new StorelocatorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
