package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoto.landmarkshops.R;

public class ToolbarSearchviewFloatingBinding extends ViewDataBinding  {

    /**
     * There are no includes, so every slot is a plain view. Slot 0 is the root RelativeLayout, and
     * slots 1 to 7 come from the ids below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_parent_layout_new, 1);
        sViewsWithIds.put(R.id.search_parent_layout, 2);
        sViewsWithIds.put(R.id.linearLayout_search, 3);
        sViewsWithIds.put(R.id.image_search_back, 4);
        sViewsWithIds.put(R.id.edit_text_search, 5);
        sViewsWithIds.put(R.id.clearSearch, 6);
        sViewsWithIds.put(R.id.line_divider, 7);
    }
    /**
     * Starts fully dirty; invalidateAll in the constructor reduces this to 0x1.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.RelativeLayout cardSearch;
    public final android.widget.ImageView clearSearch;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView editTextSearch;
    public final android.widget.ImageView imageSearchBack;
    public final android.view.View lineDivider;
    public final android.widget.LinearLayout linearLayoutSearch;
    public final android.widget.RelativeLayout searchParentLayout;
    public final android.widget.RelativeLayout searchParentLayoutNew;

    public ToolbarSearchviewFloatingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observed local fields, so onFieldChange has nothing to handle and always returns
        // false.
        super(bindingComponent, root, 0);
        // 8 equals the root plus seven id slots, the highest index being 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cardSearch = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag from the root, which bind() tested, so a repeat bind() on this
        // view fails.
        this.cardSearch.setTag(null);
        this.clearSearch = (android.widget.ImageView) bindings[6];
        this.editTextSearch = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[5];
        this.imageSearchBack = (android.widget.ImageView) bindings[4];
        this.lineDivider = (android.view.View) bindings[7];
        this.linearLayoutSearch = (android.widget.LinearLayout) bindings[3];
        this.searchParentLayout = (android.widget.RelativeLayout) bindings[2];
        this.searchParentLayoutNew = (android.widget.RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit exists, and it means a full rebind.
                mDirtyFlags = 0x1L;
        }
        // This is a leaf binding: there is no child to invalidate, only a rebind request.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending only while its own flag is set, since there are no nested bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so this always returns false.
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
        // The pass only snapshots and clears the flags under the lock; no view is updated here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates the floating search view layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The parent. Can be null if it does not exist yet.
     * @param attachToRoot Whether to attach to the root.
     * @return The binding
     */
    public static ToolbarSearchviewFloatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the floating search view layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The parent. Can be null if it does not exist yet.
     * @param attachToRoot Whether to attach to the root.
     * @return The binding
     */
    public static ToolbarSearchviewFloatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the layout resolves to a different binding class.
        return ((ToolbarSearchviewFloatingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater,
            com.galnoto.landmarkshops.R.layout.toolbar_searchview_floating, root, attachToRoot, bindingComponent));
    }
    /**
     * Inflates the floating search view layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding
     */
    public static ToolbarSearchviewFloatingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the floating search view layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding
     */
    public static ToolbarSearchviewFloatingBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the root's XML layout parameters are not applied.
        return bind(inflater.inflate(com.galnoto.landmarkshops.R.layout.toolbar_searchview_floating, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated floating search view.
     * @param view The view to bind.
     * @return The binding
     */
    public static ToolbarSearchviewFloatingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated floating search view.
     * @param view The view to bind.
     * @return The binding
     */
    public static ToolbarSearchviewFloatingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must match exactly. Another layout's root, an already bound view whose tag was
        // cleared, or a null tag are all rejected.
        if (!"layout/toolbar_searchview_floating_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarSearchviewFloatingBinding(bindingComponent, view);
    }
}
