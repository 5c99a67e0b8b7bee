/*
 * Binds the offers_layout screen, which holds the offers ListView and an empty-state area that
 * includes offers_layout_empty through its own OffersLayoutEmptyBinding. The included binding is
 * handled as observed field 0. invalidateAll and executeBindings pass through to it, and
 * hasPendingBindings falls back to asking it. A change it reports with field id 0 marks this
 * binding dirty. No variables are declared, so setVariable rejects every id.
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
import android.widget.ListView;

import com.galnoto.landmarkshops.R;

public class OffersLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout lnrOffer;
    public final LinearLayout lnrOfferEmpty;
    private final LinearLayout mboundView0;
    public final OffersLayoutEmptyBinding offerEmpty;
    public final ListView offerslist;
    public final View progressErrorLayout;
    private long mDirtyFlags;

    static {
        // The included layout sits inside slot 1 (lnrOfferEmpty), and its binding is placed in
        // slot 2 (offerEmpty); slots 3 and 4 come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"offers_layout_empty"}, new int[]{2}, new int[]{R.layout.offers_layout_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lnr_offer, 3);
        sViewsWithIds.put(R.id.offerslist, 4);
    }

    public OffersLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the count of observed fields; onFieldChange handles that field as local id 0, the
        // included binding.
        super(bindingComponent, root, 1);
        // Five slots, 0 to 4, cover the root, the include container, the included binding and the
        // two id-mapped views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mDirtyFlags = -1;
        this.lnrOffer = (LinearLayout) bindings[3];
        this.lnrOfferEmpty = (LinearLayout) bindings[1];
        this.lnrOfferEmpty.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offerEmpty = (OffersLayoutEmptyBinding) bindings[2];
        this.offerslist = (ListView) bindings[4];
        // Slot 0 again, so progressErrorLayout is the same root LinearLayout as mboundView0.
        this.progressErrorLayout = (View) bindings[0];
        this.progressErrorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 marks a full invalidation, separate from bit value 1, which
            // onChangeOfferEmpty sets.
            this.mDirtyFlags = 2;
        }
        // The included binding is invalidated as well, so both are rebound in the same pass.
        this.offerEmpty.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags first and returns early if any are set; only when they are 0
     * does the answer come from offerEmpty, so pending work in the include alone still counts.
     */
    public boolean hasPendingBindings() {
        boolean variableSet = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.offerEmpty.hasPendingBindings()) {
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOfferEmpty((OffersLayoutEmptyBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 ORs in bit 1, so flags 0 become 1 and flags 2 become 3, and the method returns
     * true; any other field id leaves the flags unchanged and returns false.
     */
    private boolean onChangeOfferEmpty(OffersLayoutEmptyBinding OfferEmpty, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    /**
     * Clears this binding's flags, then runs the included binding's pending work at once, so its
     * views are current when this call returns.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.offerEmpty.executePendingBindings();
    }

    public static OffersLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OffersLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OffersLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.offers_layout, root, attachToRoot, bindingComponent);
    }

    public static OffersLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OffersLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.offers_layout, null, false), bindingComponent);
    }

    public static OffersLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OffersLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this tag, such as one inflated from offers_layout_empty, throws a
        // RuntimeException that names the tag it found.
        if ("layout/offers_layout_0".equals(view.getTag())) {
            return new OffersLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
