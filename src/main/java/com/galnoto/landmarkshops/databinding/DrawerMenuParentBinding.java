/*
 * Binds the drawer_menu_parent layout. The static inflate and bind helpers either inflate the
 * layout or take an already inflated view whose root tag matches, and the constructor resolves ten
 * views through the id table into public final fields. A single dirty-flag word records whether a
 * rebind is pending: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock. No fields are observed, so after
 * construction the word only becomes nonzero again through invalidateAll.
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

import com.galnoto.landmarkshops.API.Service.Model.NavigationModel;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;

public class DrawerMenuParentBinding extends ViewDataBinding {

    /**
     * No layouts are included, so mapBindings gets null here and resolves only the id-mapped views
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array that the constructor reads; slot 0 is
     * the root, so the mapped slots run from 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    // views
    public final View drawerDividerBottom;
    public final View drawerDividerBottomFull;
    public final View drawerDividerTopFull;
    public final ImageView drawerMenuParentIcon;
    public final LinearLayout drawerMenuParentLl;
    public final ImageView imgArrow;
    public final LinearLayout lnrWithimage;
    public final LinearLayout lnrWithoutImage;
    public final LatoRegularTextView textParentMenu;
    public final LatoRegularTextView textParentMenu1;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers must agree with the casts in the constructor; e.g. slot 8 is read back as
        // drawerDividerBottom, so renumbering only one side would cast the wrong view into a
        // field.
        sViewsWithIds.put(R.id.drawer_divider_top_full, 1);
        sViewsWithIds.put(R.id.lnr_without_image, 2);
        sViewsWithIds.put(R.id.textParentMenu1, 3);
        sViewsWithIds.put(R.id.img_arrow, 4);
        sViewsWithIds.put(R.id.lnr_withimage, 5);
        sViewsWithIds.put(R.id.drawer_menu_parent_icon, 6);
        sViewsWithIds.put(R.id.textParentMenu, 7);
        sViewsWithIds.put(R.id.drawer_divider_bottom, 8);
        sViewsWithIds.put(R.id.drawer_divider_bottom_full, 9);
    }

    public DrawerMenuParentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array holds 10 slots: the root in slot 0 plus the nine id-mapped views. mapBindings
        // walks the tree under root and stores each match at its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.drawerDividerBottom = (View) bindings[8];
        this.drawerDividerBottomFull = (View) bindings[9];
        this.drawerDividerTopFull = (View) bindings[1];
        this.drawerMenuParentIcon = (ImageView) bindings[6];
        this.drawerMenuParentLl = (LinearLayout) bindings[0];
        // The root's layout tag string has already been checked in bind, so it is cleared before
        // setRootTag attaches this binding to the root view.
        this.drawerMenuParentLl.setTag(null);
        this.imgArrow = (ImageView) bindings[4];
        this.lnrWithimage = (LinearLayout) bindings[5];
        this.lnrWithoutImage = (LinearLayout) bindings[2];
        this.textParentMenu = (LatoRegularTextView) bindings[7];
        this.textParentMenu1 = (LatoRegularTextView) bindings[3];
        setRootTag(root);
        // Starting dirty makes sure the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any bits already set with the single bit
                // that invalidateAll uses.
                mDirtyFlags = 0x8L;
        }
        // The binding pass is scheduled for later rather than run inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1. The lock pairs with
            // the one in executeBindings, so a clear that is in progress is never half-seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The return value only tells the caller whether the id belongs to this layout; every id
        // outside the three cases yields false.
        boolean variableSet = true;
            // the known variable ids are accepted but not bound to any view
            switch(variableId) {
            case 7:
            case 9:
            case 11:
            break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setNavigation(NavigationModel.NavigationNodes navigation) {
    }

    public NavigationModel.NavigationNodes getNavigation() {
        return null;
    }
    public void setUserClass(NavigationModel.UserClass userClass) {
    }

    public NavigationModel.UserClass getUserClass() {
        return null;
    }
    public void setSubnavigation(NavigationModel.ChildNodes subnavigation) {
    }

    public NavigationModel.ChildNodes getSubnavigation() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super was given 0 local field ids, so nothing is registered and no change notice can
        // mark this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so an invalidateAll that arrives
        // after this point is kept for the next pass; no view is changed here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DrawerMenuParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DrawerMenuParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root (attached or not, as requested) and
        // returns the binding for it.
        return DataBindingUtil.<DrawerMenuParentBinding>inflate(inflater, R.layout.drawer_menu_parent,
                    root, attachToRoot, bindingComponent);
    }
    public static DrawerMenuParentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DrawerMenuParentBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then passed through bind, so the root-tag
        // check still applies.
        return bind(inflater.inflate(R.layout.drawer_menu_parent, null, false), bindingComponent);
    }
    public static DrawerMenuParentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DrawerMenuParentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string. A view from any other layout, or one
        // with a null tag, throws before any child is cast.
        if (!"layout/drawer_menu_parent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawerMenuParentBinding(bindingComponent, view);
    }

}
