/*
 * Binds a header layout with a LinearLayout root and exposes its nine views as fields. These are
 * two image-and-label groups, a plus icon, a bar and a noContent container. The factories inflate
 * a view or check a given view's tag, and the constructor fills the fields from one mapBindings
 * pass. The dirty flag only tracks a pending, empty rebind, as the binding has no variables and
 * observes nothing.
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
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;

public class FastpayHeaderBinding extends ViewDataBinding {
    /**
     * No included layouts, so only the root and the id table feed the slots.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final View bar;
    public final ImageView image;
    public final ImageView image2;
    public final LatoBoldTextView label1;
    public final LatoBoldTextView label2;
    public final LatoRegularTextView label3;
    public final LatoRegularTextView label4;
    /**
     * Starts with all bits set so a new binding counts as pending; the constructor then sets it to
     * 1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final LinearLayout noContent;
    public final ImageView plus;

    static {
        // The root takes slot 0 and ids take 1 to 9. For example, R.id.plus goes to slot 4, which
        // the constructor casts to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.label1, 2);
        sViewsWithIds.put(R.id.label2, 3);
        sViewsWithIds.put(R.id.plus, 4);
        sViewsWithIds.put(R.id.bar, 5);
        sViewsWithIds.put(R.id.noContent, 6);
        sViewsWithIds.put(R.id.image2, 7);
        sViewsWithIds.put(R.id.label3, 8);
        sViewsWithIds.put(R.id.label4, 9);
    }

    public FastpayHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 is the highest slot, 9, plus one. The constructor's casts must match the widget types
        // at those slots.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bar = (View) bindings[5];
        this.image = (ImageView) bindings[1];
        this.image2 = (ImageView) bindings[7];
        this.label1 = (LatoBoldTextView) bindings[2];
        this.label2 = (LatoBoldTextView) bindings[3];
        this.label3 = (LatoRegularTextView) bindings[8];
        this.label4 = (LatoRegularTextView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag means a later bind on the same view fails the tag check.
        this.mboundView0.setTag(null);
        this.noContent = (LinearLayout) bindings[6];
        this.plus = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this binding uses.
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
     * No variables exist, so every id is rejected.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset under the lock, so an invalidateAll that arrives during the pass schedules
            // another one.
            this.mDirtyFlags = 0;
        }
    }

    public static FastpayHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FastpayHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FastpayHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.fastpay_header, root, attachToRoot, bindingComponent);
    }

    public static FastpayHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FastpayHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through the tag check in bind.
        return bind(inflater.inflate(R.layout.fastpay_header, null, false), bindingComponent);
    }

    public static FastpayHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FastpayHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag throws; the literal-first equals avoids a NullPointerException on
        // null.
        if ("layout/fastpay_header_0".equals(view.getTag())) {
            return new FastpayHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
