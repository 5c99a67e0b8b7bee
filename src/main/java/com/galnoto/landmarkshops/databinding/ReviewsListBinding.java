/*
 * Holds view references for the reviews_list layout: a RecyclerView, an empty-state LinearLayout,
 * a start-shopping button and a ViewStub wrapped in a ViewStubProxy. It has no variables, so
 * setVariable always returns false, and executeBindings only clears the dirty flag and forwards
 * the pass to the stub's binding once that exists. Instances come from the static inflate and bind
 * helpers, and bind accepts only a view tagged as this layout.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;

public class ReviewsListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root LinearLayout and slots 1 to 4 are these id-only views, which is why
        // mapBindings is given a size of 5.
        sViewsWithIds.put(R.id.stub_import, 1);
        sViewsWithIds.put(R.id.reviewsList, 2);
        sViewsWithIds.put(R.id.emptyReviewsLL, 3);
        sViewsWithIds.put(R.id.startShoppingNow, 4);
    }

    @NonNull
    public final LinearLayout emptyReviewsLL;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView reviewsList;
    @NonNull
    public final AppCompatButton startShoppingNow;
    @NonNull
    public final ViewStubProxy stubImport;

    public ReviewsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyReviewsLL = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reviewsList = (RecyclerView) bindings[2];
        this.startShoppingNow = (AppCompatButton) bindings[4];
        // The stub is wrapped in a proxy so it can be inflated later, and setContainingBinding
        // ties the proxy to this binding.
        this.stubImport = new ViewStubProxy((ViewStub) bindings[1]);
        this.stubImport.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the layout binds no variables.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // getBinding stays null until the stub is inflated; once it returns a binding, that
        // binding's pending work runs as part of this pass.
        if (this.stubImport.getBinding() != null) {
            this.stubImport.getBinding().executePendingBindings();
        }
    }

    @NonNull
    public static ReviewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates reviews_list through DataBindingUtil, letting the caller pick a parent and whether
     * to attach.
     */
    @NonNull
    public static ReviewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ReviewsListBinding) DataBindingUtil.inflate(inflater, R.layout.reviews_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ReviewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.reviews_list, null, false), bindingComponent);
    }

    @NonNull
    public static ReviewsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this tag, including one with a null tag, causes a RuntimeException naming
        // the tag found.
        if ("layout/reviews_list_0".equals(view.getTag())) {
            return new ReviewsListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
