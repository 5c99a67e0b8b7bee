/*
 * Binds the views of the add_review layout to typed fields, and holds a nested binding for the
 * account_blue_header layout included at its root. A static inflate or bind call reaches the
 * constructor. The constructor has mapBindings walk the tree once into an 11-slot array, casts
 * each slot, stores this binding on the root and marks itself dirty. With no variables of its own,
 * its dirty bits only track a full refresh or a change in the header binding. invalidateAll,
 * hasPendingBindings and executeBindings each pass the call on to the header.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class AddReviewBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // One include entry per slot, 11 in all. Slot 0, the root LinearLayout, contains
    // account_blue_header, and its binding is placed in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
            new String[] {"account_blue_header"},
            new int[] {1},
            new int[] {com.galnoto.landmarkshops.R.layout.account_blue_header});
    // Id-to-slot table for the plain views, slots 2 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.topLL, 2);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.productImage, 3);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.productConcept, 4);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.productName, 5);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.rating, 6);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.input_layout_review, 7);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.review, 8);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.input_layout_review_title, 9);
    sViewsWithIds.put(com.galnoto.landmarkshops.R.id.review_title, 10);
  }
  // views
  @Nullable
  public final com.galnoto.landmarkshops.databinding.AccountBlueHeaderBinding header;
  @NonNull
  public final android.support.design.widget.TextInputLayout inputLayoutReview;
  @NonNull
  public final android.support.design.widget.TextInputLayout inputLayoutReviewTitle;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView productConcept;
  @NonNull
  public final android.widget.ImageView productImage;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView productName;
  @NonNull
  public final android.support.v7.widget.AppCompatRatingBar rating;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText review;
  @NonNull
  public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText reviewTitle;
  @NonNull
  public final android.widget.LinearLayout topLL;

  /**
   * Bit 0x1 marks a header change and bit 0x2 a full refresh. Starting at -1, the binding counts
   * as pending from the start.
   */
  private long mDirtyFlags = -1L;
  public AddReviewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One observed local field, id 0: the header binding.
    super(bindingComponent, root, 1);
    // A layout view whose type differs from its field's type makes the matching cast below throw
    // ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.header = (com.galnoto.landmarkshops.databinding.AccountBlueHeaderBinding) bindings[1];
    this.inputLayoutReview = (android.support.design.widget.TextInputLayout) bindings[7];
    this.inputLayoutReviewTitle = (android.support.design.widget.TextInputLayout) bindings[9];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag on the root once mapBindings has read it, leaving setTag free for other
    // code.
    this.mboundView0.setTag(null);
    this.productConcept = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[4];
    this.productImage = (android.widget.ImageView) bindings[3];
    this.productName = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[5];
    this.rating = (android.support.v7.widget.AppCompatRatingBar) bindings[6];
    this.review = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[8];
    this.reviewTitle = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[10];
    this.topLL = (android.widget.LinearLayout) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // After this the flags are exactly 0x2, whatever was pending before.
        mDirtyFlags = 0x2L;
    }
    // The header is invalidated too, so one call refreshes both it and this binding.
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Right after invalidateAll the flags are 0x2, so this returns true. After a pass clears
        // them, only the header's pending state decides.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables, so every id returns false.
    boolean variableSet = false;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0, the header, is the only observed field; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((com.galnoto.landmarkshops.databinding.AccountBlueHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(com.galnoto.landmarkshops.databinding.AccountBlueHeaderBinding Header, int fieldId) {
    // Field id 0 is the all-properties id. Only that notice sets 0x1 and returns true, so the base
    // class schedules a rebind.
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
    // Reads and clears the flags under the lock, so changes arriving mid-pass set bits for the
    // next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // No expressions of its own; the pass only runs the header's pending work.
    header.executePendingBindings();
  }

  public static AddReviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static AddReviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates add_review into root, attaching only when attachToRoot is true.
    return android.databinding.DataBindingUtil.<AddReviewBinding>inflate(inflater, com.galnoto.landmarkshops.R.layout.add_review, root, attachToRoot, bindingComponent);
  }
  public static AddReviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static AddReviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent, then runs the tag check in bind.
    return bind(inflater.inflate(com.galnoto.landmarkshops.R.layout.add_review, null, false), bindingComponent);
  }
  public static AddReviewBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static AddReviewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry the add_review tag. Any other tag, including null, throws a
    // RuntimeException that shows it.
    if (!"layout/add_review_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AddReviewBinding(bindingComponent, view);
  }
  /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
      flag mapping end*/
}
