/*
 * Binds login_signup_layout by collecting the root, the tab layout, the toolbar and the pager into
 * a four-slot array, and exposes the last three as public fields for the screen to set up. No view
 * depends on a variable, so a binding pass only clears the dirty flag that construction and
 * invalidateAll set. Each static inflate or bind entry point reaches the constructor; bind first
 * rejects a view whose layout tag differs.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoto.landmarkshops.R;

/**
 * Holds the toolbar, tabs and pager of login_signup_layout. No view is filled from data.
 */
public class LoginSignupLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots 1 to 3 of the mapBindings array; slot 0 belongs to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final ViewPager viewpager;
    private final View mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    public LoginSignupLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed up is the count of observable fields this binding watches; none are
        // declared.
        super(bindingComponent, root, 0);
        // The length 4 covers the root plus the three id'd views; an id absent from the inflated
        // layout leaves its slot, and so its field, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tabs = (TabLayout) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        // Each cast must match the widget type in the layout; if the layout uses a different
        // widget, construction fails with ClassCastException.
        this.viewpager = (ViewPager) bindings[3];
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass, which resets the all-bits starting flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind posts the pass for a later frame; executePendingBindings runs it at once.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared for this layout, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no watched fields this is never expected to fire, and returning false marks nothing
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 is the whole pass here; afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static LoginSignupLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LoginSignupLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding class it maps to the layout
        // id, so the type parameter must match this class.
        return DataBindingUtil.<LoginSignupLayoutBinding>inflate(inflater, R.layout.login_signup_layout,
                    root, attachToRoot, bindingComponent);
    }
    public static LoginSignupLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LoginSignupLayoutBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.login_signup_layout, null, false), bindingComponent);
    }
    public static LoginSignupLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LoginSignupLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag or a different layout tag throws here; only the root of
        // login_signup_layout carries layout/login_signup_layout_0.
        if (!"layout/login_signup_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginSignupLayoutBinding(bindingComponent, view);
    }
}
