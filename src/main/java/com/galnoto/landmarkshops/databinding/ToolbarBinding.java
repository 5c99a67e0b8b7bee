package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoto.landmarkshops.R;

public class ToolbarBinding extends ViewDataBinding  {

    /**
     * Slot layout shared by all instances: slot 0 is the root, slot 1 holds the included
     * toolbar_home binding, and slots 2 to 4 hold the views with ids listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 5 must equal the slot count passed to mapBindings in the constructor. It
        // counts the root, one include and three id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits directly under slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_home"},
            new int[] {1},
            new int[] {R.layout.toolbar_home});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.content_frame, 3);
        sViewsWithIds.put(R.id.content_frame1, 4);
    }
    /**
     * All bits are set so the binding counts as dirty from the start. The constructor's
     * invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;
    public final com.galnoto.landmarkshops.databinding.ToolbarHomeBinding appbarHome;
    public final android.widget.FrameLayout contentFrame;
    public final android.widget.FrameLayout contentFrame1;
    public final android.support.design.widget.CoordinatorLayout mainContent;
    public final android.support.v4.widget.NestedScrollView scroll;

    public ToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange maps to appbarHome.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.appbarHome = (com.galnoto.landmarkshops.databinding.ToolbarHomeBinding) bindings[1];
        this.contentFrame = (android.widget.FrameLayout) bindings[3];
        this.contentFrame1 = (android.widget.FrameLayout) bindings[4];
        this.mainContent = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Slot 0 is the root that bind() checked for "layout/toolbar_0". Clearing its tag here
        // means a second bind() on the same view throws.
        this.mainContent.setTag(null);
        this.scroll = (android.support.v4.widget.NestedScrollView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind; bit 0 is reserved for changes reported by appbarHome.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it must be invalidated too or it would not
        // rebind.
        appbarHome.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appbarHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared for this layout, so every id is refused with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppbarHome((com.galnoto.landmarkshops.databinding.ToolbarHomeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0 and is reported as handled. Any other id leaves the flags
     * unchanged.
     */
    private boolean onChangeAppbarHome(com.galnoto.landmarkshops.databinding.ToolbarHomeBinding appbarHome, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock before binding, so a change marked during this
        // pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own; the pass only forwards to the included
        // binding.
        appbarHome.executePendingBindings();
    }

    /**
     * Inflates the toolbar layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The parent. Can be null if it does not exist yet.
     * @param attachToRoot Whether to attach to the root.
     * @return The binding
     */
    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the toolbar layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The parent. Can be null if it does not exist yet.
     * @param attachToRoot Whether to attach to the root.
     * @return The binding
     */
    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the layout resolves to a different binding class.
        return ((ToolbarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater,
            com.galnoto.landmarkshops.R.layout.toolbar, root, attachToRoot, bindingComponent));
    }
    /**
     * Inflates the toolbar layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding
     */
    public static ToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the toolbar layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding
     */
    public static ToolbarBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root's XML layout parameters are not
        // applied until the caller adds it to a parent.
        return bind(inflater.inflate(com.galnoto.landmarkshops.R.layout.toolbar, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated toolbar view.
     * @param view The view to bind.
     * @return The binding
     */
    public static ToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated toolbar view.
     * @param view The view to bind.
     * @return The binding
     */
    public static ToolbarBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag also fails here, and the message then shows "null". A null view throws
        // NullPointerException instead.
        if (!"layout/toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(bindingComponent, view);
    }
}
