/*
 * Wraps the root of drawer_expand_menu_parent and the single TextView that carries an id, both
 * found once in the constructor through mapBindings. Slot 0 of the returned array is the root and
 * slot 1 is the TextView, as the static id map sets. No variables exist, so no view is written
 * here and executeBindings just clears the dirty flag. Every inflate overload ends in the
 * constructor, directly or through bind's tag check.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnoto.landmarkshops.R;

/**
 * Holds the text of drawer_expand_menu_parent, a child row of the drawer menu. No view is filled
 * from data.
 */
public class DrawerExpandMenuParentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final TextView textParentexpandableMenu;
    private final View mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        // This slot must match the index read for textParentexpandableMenu and stay below the
        // count 2 used in the constructor.
        sViewsWithIds.put(R.id.textParentexpandableMenu, 1);
    }

    public DrawerExpandMenuParentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // If the view with this id is not a TextView, the cast fails while the binding is being
        // built.
        this.textParentexpandableMenu = (TextView) bindings[1];
        this.mboundView0 = (View) bindings[0];
        // The layout marker tag is removed from the root, and setRootTag then ties this binding to
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DrawerExpandMenuParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DrawerExpandMenuParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DrawerExpandMenuParentBinding>inflate(inflater, R.layout.drawer_expand_menu_parent,
                    root, attachToRoot, bindingComponent);
    }
    public static DrawerExpandMenuParentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DrawerExpandMenuParentBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the root to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.drawer_expand_menu_parent, null, false), bindingComponent);
    }
    public static DrawerExpandMenuParentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DrawerExpandMenuParentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's marker tag throws, so neither a view from another layout
        // nor one already wrapped here can be bound.
        if (!"layout/drawer_expand_menu_parent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawerExpandMenuParentBinding(bindingComponent, view);
    }
}
