/*
 * Holds typed references to the views of the forgot-password screen: the collapsing toolbar, the
 * scroll area, the email field with its input wrapper, and the submit button. The constructor
 * walks the inflated tree once through mapBindings, placing each view in a slot given by the
 * static id table, then casts each slot into a field and marks the binding dirty. Every static
 * inflate and bind path ends in that constructor, and bind refuses any root not tagged for this
 * layout. The user and click accessors hold nothing: the setters ignore their argument and the
 * getters return null.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galnoto.landmarkshops.API.Service.Model.SignInmodel;
import com.galnoto.landmarkshops.MyClickEvents;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;

public class ForgotPasswordLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the array mapBindings returns. Slot 0 is the
     * root, found by its tag rather than through this table, so the table starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatButton btnForgotPassword;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final EditText emailIdForgot;
    public final TextInputLayout inputForgotEmail;
    private final CoordinatorLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
     * narrows the value to 4. executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    public final NestedScrollView scroll;
    public final LatoRegularTextView shopbybrands;
    public final Toolbar toolbar;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.collapsing_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.scroll, 3);
        sViewsWithIds.put(R.id.shopbybrands, 4);
        sViewsWithIds.put(R.id.input_forgot_email, 5);
        sViewsWithIds.put(R.id.email_id_forgot, 6);
        sViewsWithIds.put(R.id.btn_forgot_password, 7);
    }

    public ForgotPasswordLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 8 is the highest slot in the id table (7) plus one, so slots 0 to 7 all fit. A
        // view added with a higher slot would need this count raised.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnForgotPassword = (AppCompatButton) bindings[7];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        this.emailIdForgot = (EditText) bindings[6];
        this.inputForgotEmail = (TextInputLayout) bindings[5];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout marker tag from the root once it has been mapped; setRootTag below
        // then links the root to this binding.
        this.mboundView0.setTag(null);
        this.scroll = (NestedScrollView) bindings[3];
        this.shopbybrands = (LatoRegularTextView) bindings[4];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so hasPendingBindings is
        // true straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true, and 4 is the single bit this
            // binding sets.
            this.mDirtyFlags = 4;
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
     * Returns true for variable ids 4 and 10 and false for any other id. The object passed in is
     * not kept, and no rebind is requested.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 4:
            case 10:
                return true;
            default:
                return false;
        }
    }

    /**
     * Ignores its argument; getUser below always returns null whatever was passed here.
     */
    public void setUser(@Nullable SignInmodel User) {
    }

    public SignInmodel getUser() {
        return null;
    }

    public void setClick(@Nullable MyClickEvents Click) {
    }

    public MyClickEvents getClick() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the same lock invalidateAll takes. An invalidation
        // that arrives after this block sets fresh flags for the next pass instead of being wiped
        // by this one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ForgotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates forgot_password_layout into root, attaching it only when
        // attachToRoot is true, and returns the binding it creates for that layout.
        return (ForgotPasswordLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.forgot_password_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ForgotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the result through bind so the
        // tag check still applies.
        return bind(inflater.inflate(R.layout.forgot_password_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ForgotPasswordLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgotPasswordLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this marker exactly. A null tag, or a view from another
        // layout, fails equals and throws, with the actual tag (or "null") in the message.
        if ("layout/forgot_password_layout_0".equals(view.getTag())) {
            return new ForgotPasswordLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
