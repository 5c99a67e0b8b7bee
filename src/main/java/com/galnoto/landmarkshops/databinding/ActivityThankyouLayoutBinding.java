/*
 * Binds the views of activity_thankyou_layout to typed fields, so code can reach them without
 * lookups by id. A static inflate or bind call reaches the constructor. The constructor has
 * mapBindings walk the view tree once into a 28-slot array, casts each slot to its field and
 * stores this binding on the root. The layout has no variables, no includes and no observed
 * fields. So the dirty flag only records that a pass was requested, and a binding pass just clears
 * it.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityThankyouLayoutBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array, slots 1 to 27. Slot 0 is the root,
    // which mapBindings finds by its layout tag, so it has no entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.toolbar, 1);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.scroll, 2);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.drawer_menu_parent_icon, 3);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.textParentMenu, 4);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.orderNumber, 5);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.delivery_message, 6);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.homeCenterLayout, 7);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.homeCenterProdcuts, 8);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.gdms_content_other, 9);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.gdms_other_msg_time, 10);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.delivery_areas_divider, 11);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.delivery_area_layout, 12);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.txt_deleviry_area, 13);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.gift_layout, 14);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.shukran_layout_thankyou, 15);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.shuk_logo, 16);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.thankyou_loyalty_logo, 17);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.shukran_burn_points_message, 18);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.shukran_earn_points_info, 19);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.createorLinkShukran, 20);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.register_layout, 21);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.create_password, 22);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.thankyou_create_account, 23);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.claim_message, 24);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.youmay_also_enjoy, 25);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.txt_contactus, 26);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.txt_return_policy, 27);
  }
  // views
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView claimMessage;
  @NonNull
  public final android.widget.EditText createPassword;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView createorLinkShukran;
  @NonNull
  public final android.widget.LinearLayout deliveryAreaLayout;
  @NonNull
  public final android.view.View deliveryAreasDivider;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView deliveryMessage;
  @NonNull
  public final android.widget.ImageView drawerMenuParentIcon;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView gdmsContentOther;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView gdmsOtherMsgTime;
  @NonNull
  public final android.widget.LinearLayout giftLayout;
  @NonNull
  public final android.widget.LinearLayout homeCenterLayout;
  @NonNull
  public final android.widget.LinearLayout homeCenterProdcuts;
  @NonNull
  private final android.support.design.widget.CoordinatorLayout mboundView0;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView orderNumber;
  @NonNull
  public final android.widget.LinearLayout registerLayout;
  @NonNull
  public final android.support.v4.widget.NestedScrollView scroll;
  @NonNull
  public final android.widget.LinearLayout shukLogo;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView shukranBurnPointsMessage;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView shukranEarnPointsInfo;
  @NonNull
  public final android.widget.LinearLayout shukranLayoutThankyou;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView textParentMenu;
  @NonNull
  public final android.support.v7.widget.AppCompatButton thankyouCreateAccount;
  @NonNull
  public final android.widget.ImageView thankyouLoyaltyLogo;
  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView txtContactus;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView txtDeleviryArea;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView txtReturnPolicy;
  @NonNull
  public final android.widget.LinearLayout youmayAlsoEnjoy;

  /**
   * Bit 0x1 means a refresh was requested. Starting at -1, the binding counts as pending until the
   * first pass clears the flags to 0.
   */
  private long mDirtyFlags = -1L;
  public ActivityThankyouLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observed local fields, so no nested binding or observable can route a change to
    // onFieldChange.
    super(bindingComponent, root, 0);
    // Fills slots 0 to 27: slot 0 is the root CoordinatorLayout and the rest come from the id
    // table. If a layout view's type differs from its field's type, the cast below throws
    // ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
    this.claimMessage = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[24];
    this.createPassword = (android.widget.EditText) bindings[22];
    this.createorLinkShukran = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[20];
    this.deliveryAreaLayout = (android.widget.LinearLayout) bindings[12];
    this.deliveryAreasDivider = (android.view.View) bindings[11];
    this.deliveryMessage = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[6];
    this.drawerMenuParentIcon = (android.widget.ImageView) bindings[3];
    this.gdmsContentOther = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[9];
    this.gdmsOtherMsgTime = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[10];
    this.giftLayout = (android.widget.LinearLayout) bindings[14];
    this.homeCenterLayout = (android.widget.LinearLayout) bindings[7];
    this.homeCenterProdcuts = (android.widget.LinearLayout) bindings[8];
    this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
    // Clears the plain tag on the root that mapBindings read, so setTag stays free for other code.
    this.mboundView0.setTag(null);
    this.orderNumber = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[5];
    this.registerLayout = (android.widget.LinearLayout) bindings[21];
    this.scroll = (android.support.v4.widget.NestedScrollView) bindings[2];
    this.shukLogo = (android.widget.LinearLayout) bindings[16];
    this.shukranBurnPointsMessage = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[18];
    this.shukranEarnPointsInfo = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[19];
    this.shukranLayoutThankyou = (android.widget.LinearLayout) bindings[15];
    this.textParentMenu = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[4];
    this.thankyouCreateAccount = (android.support.v7.widget.AppCompatButton) bindings[23];
    this.thankyouLoyaltyLogo = (android.widget.ImageView) bindings[17];
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
    this.txtContactus = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[26];
    this.txtDeleviryArea = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[13];
    this.txtReturnPolicy = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[27];
    this.youmayAlsoEnjoy = (android.widget.LinearLayout) bindings[25];
    // Stores this binding on the root view so DataBindingUtil can find it from the view.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the flags rather than ORing into them, since 0x1 is the only bit this class uses.
        mDirtyFlags = 0x1L;
    }
    // Asks the base class to schedule a pass; calls made before that pass runs share the same
    // request.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until a pass runs. With no nested binding there is nothing else
        // to check, so false follows once the flags are 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables, so any id is refused with false.
    boolean variableSet = false;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields nothing can report a change, so this always returns false and never
    // triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // A pass only resets the flags. There are no expressions to apply, so no view changes here.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  public static ActivityThankyouLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityThankyouLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates activity_thankyou_layout into root, attaching it only when
    // attachToRoot is true, and returns the binding it creates.
    return android.databinding.DataBindingUtil.<ActivityThankyouLayoutBinding>inflate(inflater, com.galnoto.landmarkshops.R.layout.activity_thankyou_layout, root, attachToRoot, bindingComponent);
  }
  public static ActivityThankyouLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityThankyouLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent, then runs the tag check in bind.
    return bind(inflater.inflate(com.galnoto.landmarkshops.R.layout.activity_thankyou_layout, null, false), bindingComponent);
  }
  public static ActivityThankyouLayoutBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityThankyouLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Only a root tagged for activity_thankyou_layout is accepted. A view from another layout, or
    // with a null tag, throws a RuntimeException naming the tag found.
    if (!"layout/activity_thankyou_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityThankyouLayoutBinding(bindingComponent, view);
  }
}
