/*
 * Binds the views of the activity_main layout to typed fields, and keeps a nested binding for the
 * included navigation_body layout in step with it. A static inflate or bind call reaches the
 * constructor. The constructor has mapBindings walk the view tree once into an 18-slot array,
 * casts each slot into its field, stores this binding on the root and marks everything dirty. The
 * binding holds no variables of its own, so its dirty bits only record that a full refresh, or a
 * change in the nested binding, is pending. invalidateAll, hasPendingBindings and executeBindings
 * each pass the call on to the nested binding as well.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityMainBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include table has one entry per binding slot, 18 in all, matching the size passed to
    // mapBindings. Slot 1, the navigation view, holds one include named navigation_body, and its
    // binding lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(1, 
            new String[] {"navigation_body"},
            new int[] {2},
            new int[] {com.galnoto.landmarkshops.R.layout.navigation_body});
    // Views that have an id but no tag-given slot are found by id. Each put maps an R.id to the
    // slot its view fills, here slots 3 to 17.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.coordinator, 3);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.appbar, 4);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.toolbar, 5);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.lnr_toolbar_items, 6);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.actionbar_drawer_icon, 7);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.actionbar_logo, 8);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.lnr_toolbar_with_spinner, 9);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.tv_title, 10);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.spinner_nav_sub, 11);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.lnr_toolbar_with_lable, 12);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.tv_toolbar_Lable, 13);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.toolbar_cross_button, 14);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.lnr_toolbar_brand, 15);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.img_brand, 16);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.content_frame, 17);
  }
  // views
  @NonNull
  public final android.widget.ImageView actionbarDrawerIcon;
  @NonNull
  public final android.widget.ImageView actionbarLogo;
  @NonNull
  public final android.support.design.widget.AppBarLayout appbar;
  @NonNull
  public final android.widget.FrameLayout contentFrame;
  @NonNull
  public final android.support.design.widget.CoordinatorLayout coordinator;
  @NonNull
  public final android.support.v4.widget.DrawerLayout drawerLayout;
  @NonNull
  public final android.widget.ImageView imgBrand;
  @NonNull
  public final android.widget.LinearLayout lnrToolbarBrand;
  @NonNull
  public final android.widget.LinearLayout lnrToolbarItems;
  @NonNull
  public final android.widget.LinearLayout lnrToolbarWithLable;
  @NonNull
  public final android.widget.LinearLayout lnrToolbarWithSpinner;
  @NonNull
  public final android.support.design.widget.NavigationView navigation;
  @Nullable
  public final com.galnoto.landmarkshops.databinding.NavigationBodyBinding navigationBody;
  @NonNull
  public final android.support.v7.widget.AppCompatSpinner spinnerNavSub;
  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;
  @NonNull
  public final android.widget.ImageView toolbarCrossButton;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView tvTitle;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView tvToolbarLable;

  /**
   * Bit 0x1 is set when the nested binding reports a change, and bit 0x2 is set by invalidateAll.
   * Starting at -1, with all bits set, the binding counts as pending even before the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  public ActivityMainBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The last argument is the count of observed local fields. The single one, id 0, is the nested
    // navigationBody binding, which is what onFieldChange routes on.
    super(bindingComponent, root, 1);
    // mapBindings fills slots 0 to 17: slot 0 is the root drawer, slot 1 the navigation view, slot
    // 2 the nested binding, and the rest come from the id table. Each cast below throws
    // ClassCastException if the layout's view in that slot has another type.
    final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
    this.actionbarDrawerIcon = (android.widget.ImageView) bindings[7];
    this.actionbarLogo = (android.widget.ImageView) bindings[8];
    this.appbar = (android.support.design.widget.AppBarLayout) bindings[4];
    this.contentFrame = (android.widget.FrameLayout) bindings[17];
    this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[3];
    this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
    // Clears the plain view tag that mapBindings read to locate this view, leaving setTag free for
    // other code. The navigation view below gets the same treatment.
    this.drawerLayout.setTag(null);
    this.imgBrand = (android.widget.ImageView) bindings[16];
    this.lnrToolbarBrand = (android.widget.LinearLayout) bindings[15];
    this.lnrToolbarItems = (android.widget.LinearLayout) bindings[6];
    this.lnrToolbarWithLable = (android.widget.LinearLayout) bindings[12];
    this.lnrToolbarWithSpinner = (android.widget.LinearLayout) bindings[9];
    this.navigation = (android.support.design.widget.NavigationView) bindings[1];
    this.navigation.setTag(null);
    this.navigationBody = (com.galnoto.landmarkshops.databinding.NavigationBodyBinding) bindings[2];
    this.spinnerNavSub = (android.support.v7.widget.AppCompatSpinner) bindings[11];
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
    this.toolbarCrossButton = (android.widget.ImageView) bindings[14];
    this.tvTitle = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[10];
    this.tvToolbarLable = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[13];
    // Stores this binding on the root view so DataBindingUtil can look it up from the view later.
    setRootTag(root);
    // Schedules the first binding pass, which also refreshes the nested binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x2 instead of ORing them in. The lock keeps the flags
        // consistent when invalidateAll and executeBindings run on different threads.
        mDirtyFlags = 0x2L;
    }
    // The nested binding is invalidated too, so one call refreshes both layouts.
    navigationBody.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Right after invalidateAll the flags are 0x2, so this returns true. Once executeBindings
        // has cleared them to 0, the answer comes from the nested binding alone.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (navigationBody.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so every id is refused and false is returned.
    boolean variableSet = false;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0, the nested binding, is the only observed field; any other id reports no
    // change.
    switch (localFieldId) {
      case 0 :
        return onChangeNavigationBo((com.galnoto.landmarkshops.databinding.NavigationBodyBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNavigationBo(com.galnoto.landmarkshops.databinding.NavigationBodyBinding NavigationBo, int fieldId) {
    // Field id 0 is the data binding library's all-properties id. Only that notice sets bit 0x1
    // and returns true, which makes the base class schedule a rebind; any other field id returns
    // false.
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
    // Reads and clears the flags under the lock, so a change that arrives during the pass sets
    // fresh bits for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // This binding has no expressions of its own to apply, so the pass only runs the nested
    // binding's pending work.
    navigationBody.executePendingBindings();
  }

  public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates activity_main into root, attaching it only when attachToRoot is
    // true, and returns the binding it creates.
    return android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, com.galnoto.landmarkshops.R.layout.activity_main, root, attachToRoot, bindingComponent);
  }
  public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then checks the root tag through bind.
    return bind(inflater.inflate(com.galnoto.landmarkshops.R.layout.activity_main, null, false), bindingComponent);
  }
  public static ActivityMainBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMainBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry the tag given to activity_main. A view from another layout, or one with
    // a null tag, fails here, and the message shows the tag that was found.
    if (!"layout/activity_main_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMainBinding(bindingComponent, view);
  }
  /* flag mapping
        flag 0 (0x1L): navigationBo
        flag 1 (0x2L): null
      flag mapping end*/
}
