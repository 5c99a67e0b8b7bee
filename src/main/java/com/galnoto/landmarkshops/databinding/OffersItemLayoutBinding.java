/*
 * Binds one offers_item_layout row: mapBindings fills a two-slot array with the root in slot 0 and
 * the image in slot 1. Unlike most of these bindings, the root is exposed publicly as itemImage
 * instead of being kept private. There are no variables, so the dirty flag set by construction and
 * invalidateAll is all that a pass clears. Each static inflate or bind path ends in the
 * constructor after the layout tag is checked.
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

import com.galnoto.landmarkshops.R;

/**
 * Holds the views of offers_item_layout, one offer banner: the root (itemImage) takes the click,
 * the image shows the banner. No view is filled from data.
 */
public class OffersItemLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only img_offer is listed; the root needs no id entry because mapBindings always puts it in
     * slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final ImageView imgOffer;
    public final View itemImage;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.img_offer, 1);
    }

    public OffersItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 2 matches the root plus the image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imgOffer = (ImageView) bindings[1];
        // The root is typed as View, so the layout can change its root widget without affecting
        // this cast.
        this.itemImage = (View) bindings[0];
        // Drops the layout tag that bind checked; setRootTag then stores this binding on the same
        // view.
        this.itemImage.setTag(null);
        setRootTag(root);
        // Requests the first pass, whose only effect is clearing the initial flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass rather than running it; callers that need it at once use
        // executePendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while the flag is nonzero: from construction or invalidateAll until the next
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are watched (0 was passed to super), so this cannot mark the row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flag under the lock so that hasPendingBindings reads false afterwards.
            mDirtyFlags = 0;
        }
    }

    public static OffersItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static OffersItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        // The type parameter must be this class because DataBindingUtil chooses the binding by
        // layout id.
        return DataBindingUtil.<OffersItemLayoutBinding>inflate(inflater, R.layout.offers_item_layout,
                    root, attachToRoot, bindingComponent);
    }
    public static OffersItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static OffersItemLayoutBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // With no parent the inflated root gets no container layout params before the tag check.
        return bind(inflater.inflate(R.layout.offers_item_layout, null, false), bindingComponent);
    }
    public static OffersItemLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OffersItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // An untagged view or a root from another layout throws here instead of being bound
        // wrongly.
        if (!"layout/offers_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OffersItemLayoutBinding(bindingComponent, view);
    }
}
