/*
 * Holds typed references to the homepage's scroll container and its search bar: the back image,
 * the search text, and the microphone icon. No variables or observable data are bound. The
 * constructor maps a six-slot array once, taking slots 2 to 5 from the id table and slots 0 and 1
 * from binding tags, and clears those tags afterwards. invalidateAll, hasPendingBindings and
 * executeBindings share only the dirty-flag word, which is guarded by the instance lock. The bind
 * path throws unless the root carries this layout's tag.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;

public class HomepageLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the search bar's resource ids to slots 2 to 5. Slots 0 and 1 are not listed because
     * those views are found by their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final LatoRegularTextView editTextSearch;
    public final NestedScrollView homepageNestedScroll;
    public final ImageView imageSearchBack;
    public final LinearLayout linearLayoutSearch;
    private final LinearLayout mboundView1;
    /**
     * All bits are set at first, so the binding counts as pending until executeBindings clears the
     * value to 0.
     */
    private long mDirtyFlags = -1;
    public final View products;
    public final View progressErrorLayout;
    public final ImageView searchMicIcon;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.linearLayout_search, 2);
        sViewsWithIds.put(R.id.image_search_back, 3);
        sViewsWithIds.put(R.id.edit_text_search, 4);
        sViewsWithIds.put(R.id.searchMicIcon, 5);
    }

    public HomepageLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 6 covers slots 0 to 5, one more than the highest slot in the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.editTextSearch = (LatoRegularTextView) bindings[4];
        // Slot 0 is the root, so the layout's root must be a NestedScrollView or this cast fails.
        this.homepageNestedScroll = (NestedScrollView) bindings[0];
        this.homepageNestedScroll.setTag(null);
        this.imageSearchBack = (ImageView) bindings[3];
        this.linearLayoutSearch = (LinearLayout) bindings[2];
        // Slot 1 is read into mboundView1, products and progressErrorLayout, so all three fields
        // refer to the same view object. That view must be a LinearLayout for this cast to
        // succeed, and clearing its tag once is enough for all three.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.products = (View) bindings[1];
        this.products.setTag(null);
        this.progressErrorLayout = (View) bindings[1];
        this.progressErrorLayout.setTag(null);
        this.searchMicIcon = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used here, and any nonzero value means a pass is pending.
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

    /**
     * The layout declares no variables, so every variable id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Swaps the flags to 0 under the lock, so an invalidation arriving after this point is
            // kept for the next pass.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HomepageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomepageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomepageLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.homepage_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomepageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomepageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then routes the view through bind so the tag check
        // applies.
        return bind(inflater.inflate(R.layout.homepage_layout, null, false), bindingComponent);
    }

    @NonNull
    public static HomepageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomepageLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares the root's tag with this marker. A null tag or a view from another layout
        // throws, reporting the tag that was found.
        if ("layout/homepage_layout_0".equals(view.getTag())) {
            return new HomepageLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
