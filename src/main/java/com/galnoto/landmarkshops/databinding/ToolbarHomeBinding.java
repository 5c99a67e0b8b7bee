package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoto.landmarkshops.R;

public class ToolbarHomeBinding extends ViewDataBinding  {

    /**
     * Slots: 0 is the AppBarLayout root, 1 the lnrsearch container, 2 the included floating search
     * binding, and 3 to 7 the id views below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots, matching the count passed to mapBindings; the highest index used is 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include is nested in slot 1 rather than the root, and its binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_searchview_floating"},
            new int[] {2},
            new int[] {R.layout.toolbar_searchview_floating});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.lnr_toolbar_home_items, 4);
        sViewsWithIds.put(R.id.actionbar_drawer_icon, 5);
        sViewsWithIds.put(R.id.actionbar_logo, 6);
        sViewsWithIds.put(R.id.actionbar_basket, 7);
    }
    private long mDirtyFlags = -1L;
    public final android.widget.ImageView actionbarBasket;
    public final android.widget.ImageView actionbarDrawerIcon;
    public final android.widget.ImageView actionbarLogo;
    public final android.support.design.widget.AppBarLayout appbarHomeData;
    public final android.widget.LinearLayout lnrToolbarHomeItems;
    public final android.widget.LinearLayout lnrsearch;
    private final com.galnoto.landmarkshops.databinding.ToolbarSearchviewFloatingBinding mboundView1;
    public final android.support.v7.widget.Toolbar toolbar;

    public ToolbarHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so changes inside mboundView1 never mark this binding dirty.
        // That is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actionbarBasket = (android.widget.ImageView) bindings[7];
        this.actionbarDrawerIcon = (android.widget.ImageView) bindings[5];
        this.actionbarLogo = (android.widget.ImageView) bindings[6];
        this.appbarHomeData = (android.support.design.widget.AppBarLayout) bindings[0];
        // Clears the root's layout tag. bind() needs "layout/toolbar_home_0" on it, so binding the
        // same view again throws.
        this.appbarHomeData.setTag(null);
        this.lnrToolbarHomeItems = (android.widget.LinearLayout) bindings[4];
        this.lnrsearch = (android.widget.LinearLayout) bindings[1];
        // lnrsearch carries its own layout tag because it holds the include; it is cleared for the
        // same reason.
        this.lnrsearch.setTag(null);
        this.mboundView1 = (com.galnoto.landmarkshops.databinding.ToolbarSearchviewFloatingBinding) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding has a single flag bit, used only for a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Cascades so the nested search binding rebinds in the same pass; it does not share this
        // binding's flags.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first, then the nested binding's.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so any id is refused.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are cleared under the lock before any work, so changes marked in the meantime are
        // not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work in this pass is running the nested binding's pending pass.
        mboundView1.executePendingBindings();
    }

    /**
     * Inflates the home toolbar layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The parent. Can be null if it does not exist yet.
     * @param attachToRoot Whether to attach to the root.
     * @return The binding
     */
    public static ToolbarHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the home toolbar layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The parent. Can be null if it does not exist yet.
     * @param attachToRoot Whether to attach to the root.
     * @return The binding
     */
    public static ToolbarHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the layout resolves to another binding class.
        return ((ToolbarHomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater,
            com.galnoto.landmarkshops.R.layout.toolbar_home, root, attachToRoot, bindingComponent));
    }
    /**
     * Inflates the home toolbar layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding
     */
    public static ToolbarHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the home toolbar layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding
     */
    public static ToolbarHomeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the root's XML layout parameters are not applied here.
        return bind(inflater.inflate(com.galnoto.landmarkshops.R.layout.toolbar_home, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated home toolbar view.
     * @param view The view to bind.
     * @return The binding
     */
    public static ToolbarHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated home toolbar view.
     * @param view The view to bind.
     * @return The binding
     */
    public static ToolbarHomeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Checked before construction: a null or mismatched tag throws RuntimeException, and a
        // null view throws NullPointerException.
        if (!"layout/toolbar_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarHomeBinding(bindingComponent, view);
    }
}
