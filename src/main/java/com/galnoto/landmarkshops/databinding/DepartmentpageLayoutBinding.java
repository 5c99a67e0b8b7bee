/*
 * Holds references to the department page's scrolling container and its inner layout. The views
 * are located by their layout tags alone, since no id table is supplied. No data is bound: the
 * dirty flag set by invalidateAll is simply cleared by executeBindings. The inflate and bind
 * methods create instances for departmentpage_layout and reject a root with another tag.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;

public class DepartmentpageLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; mapBindings fills both slots from view tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout boundLayout;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    public final View progressErrorLayout;
    public final NestedScrollView scroll;

    /**
     * Sets bit 1 and schedules a pass, which only clears the flag because nothing is bound.
     */
    public void invalidateAll() {
        synchronized (this) {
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

    public boolean setVariable(int variableId, Object variable) {
        return false;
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

    public DepartmentpageLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root NestedScrollView at 0 and the inner LinearLayout at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.boundLayout = (LinearLayout) bindings[1];
        this.boundLayout.setTag(null);
        this.progressErrorLayout = (View) bindings[1];
        this.progressErrorLayout.setTag(null);
        this.scroll = (NestedScrollView) bindings[0];
        // Each tag is cleared once mapBindings has found its view.
        this.scroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DepartmentpageLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DepartmentpageLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DepartmentpageLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.departmentpage_layout, root, attachToRoot, bindingComponent);
    }

    public static DepartmentpageLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, then validates the root tag through bind.
     */
    public static DepartmentpageLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.departmentpage_layout, null, false), bindingComponent);
    }

    public static DepartmentpageLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A root not tagged as departmentpage_layout makes this throw a RuntimeException that includes
     * the tag found.
     */
    public static DepartmentpageLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/departmentpage_layout_0".equals(view.getTag())) {
            return new DepartmentpageLayoutBinding(bindingComponent, view);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("view tag isn't correct on view:");
        stringBuilder.append(view.getTag());
        throw new RuntimeException(stringBuilder.toString());
    }
}
