/*
 * Gives typed access to the terms screen: a collapsing toolbar with its toolbar, a progress
 * container with its ProgressBar, and a WebView, all under a root CoordinatorLayout. The
 * constructor fills six slots through mapBindings using the static id table and casts each slot
 * into its field. The user and click accessors hold nothing: the getters return null and
 * setVariable only reports whether an id is recognised. The inflate and bind overloads funnel into
 * one tag check, and a lock-guarded dirty flag records whether a rebind is pending.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galnoto.landmarkshops.API.Service.Model.SignInmodel;
import com.galnoto.landmarkshops.MyClickEvents;
import com.galnoto.landmarkshops.R;

public class TermsConditionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final WebView globalWebView;
    private long mDirtyFlags;
    private final CoordinatorLayout mboundView0;
    public final LinearLayout progressLayout;
    public final ProgressBar progressbar;
    public final Toolbar toolbar;

    static {
        // Slots 1 to 5 go to the toolbar parts, the progress views and the WebView. Slot 0 is
        // always the root, which is why the array has 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.progress_layout, 3);
        sViewsWithIds.put(R.id.progressbar, 4);
        sViewsWithIds.put(R.id.globalWebView, 5);
    }

    public TermsConditionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The size 6 has to stay one above the largest slot in sViewsWithIds for every cast below
        // to find its view.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        this.globalWebView = (WebView) bindings[5];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Removes the terms_condition marker from the root after bind has accepted it, so the same
        // root cannot be bound twice.
        this.mboundView0.setTag(null);
        this.progressLayout = (LinearLayout) bindings[3];
        this.progressbar = (ProgressBar) bindings[4];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A nonzero mark that hasPendingBindings reads as pending; the lock keeps it
            // consistent with executeBindings.
            this.mDirtyFlags = 4;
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
        // Answers true for variable ids 4 and 10 and false for every other id.
        boolean variableSet = true;
        switch (variableId) {
            case 4:
            case 10:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(SignInmodel user) {
    }

    public SignInmodel getUser() {
        // Always returns null, whatever was passed to setUser.
        return null;
    }

    public void setClick(MyClickEvents click) {
    }

    public MyClickEvents getClick() {
        // Always returns null, whatever was passed to setClick.
        return null;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so field changes never request a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resets the pending flag to zero under the lock. hasPendingBindings then returns
            // false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    public static TermsConditionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TermsConditionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation with a parent is left to the library, which also constructs the binding.
        return (TermsConditionBinding) DataBindingUtil.inflate(inflater, R.layout.terms_condition, root, attachToRoot, bindingComponent);
    }

    public static TermsConditionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TermsConditionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, and then passes the root to bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.terms_condition, null, false), bindingComponent);
    }

    public static TermsConditionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TermsConditionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with the terms_condition marker, which guarantees that the
        // casts in the constructor match this layout.
        if ("layout/terms_condition_0".equals(view.getTag())) {
            return new TermsConditionBinding(bindingComponent, view);
        }
        // A view from another layout, or one whose tag was cleared by an earlier bind, ends up
        // here with its current tag in the message.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
