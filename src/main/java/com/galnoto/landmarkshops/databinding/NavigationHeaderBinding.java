/*
 * Binds the navigation_header layout, whose only mapped view is its root LinearLayout, reached
 * through three public and private fields. setVariable accepts variable id 5 but keeps nothing:
 * setHandlers stores nothing and getHandlers returns null. With no expressions to evaluate,
 * executeBindings only clears the dirty flags. Instances come from the inflate overloads or from
 * bind, which requires the root tag layout/navigation_header_0.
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

import com.galnoto.landmarkshops.MyClickEvents;
import com.galnoto.landmarkshops.R;

public class NavigationHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final View headerLoggedin;
    public final View headerLoggedout;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Null because no view is looked up by id; the root is found through its tag alone.
        sViewsWithIds = null;
    }

    public NavigationHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0, holds the root.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mDirtyFlags = -1;
        // headerLoggedin, headerLoggedout and mboundView0 all read slot 0, so all three refer to
        // the same root LinearLayout.
        this.headerLoggedin = (View) bindings[0];
        this.headerLoggedin.setTag(null);
        this.headerLoggedout = (View) bindings[0];
        this.headerLoggedout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only bit set anywhere in this class; once executeBindings clears it, the
            // flags stay 0 until the next invalidateAll.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for id 5, and even then ignores the passed object; any other id
        // returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 5:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * No field receives Handlers, which is why getHandlers returns null whatever was passed here.
     */
    public void setHandlers(MyClickEvents Handlers) {
    }

    public MyClickEvents getHandlers() {
        return null;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static NavigationHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NavigationHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (NavigationHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.navigation_header, root, attachToRoot, bindingComponent);
    }

    public static NavigationHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static NavigationHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.navigation_header, null, false), bindingComponent);
    }

    public static NavigationHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static NavigationHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/navigation_header_0".equals(view.getTag())) {
            return new NavigationHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
