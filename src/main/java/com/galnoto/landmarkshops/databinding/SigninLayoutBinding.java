/*
 * Gives typed fields for the views of R.layout.signin_layout. The inflate and bind methods supply
 * the root view, whose tag is checked. The constructor has mapBindings fill a 9-slot array, with
 * the root at slot 0 and the eight id'd views at slots 1 to 8, and casts each slot into its field.
 * No view receives data: setVariable only reports whether an id is known, and executeBindings only
 * clears the dirty flags that invalidateAll sets.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galnoto.landmarkshops.R;

public class SigninLayoutBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 come from these ids. Slot 0 is the root, found by its tag, so the array
        // needs 8 + 1 = 9 entries.
        sViewsWithIds.put(R.id.fbloginButton, 1);
        sViewsWithIds.put(R.id.input_signin_email, 2);
        sViewsWithIds.put(R.id.email_id_login, 3);
        sViewsWithIds.put(R.id.input_signin_password, 4);
        sViewsWithIds.put(R.id.password_text, 5);
        sViewsWithIds.put(R.id.btn_signin, 6);
        sViewsWithIds.put(R.id.forgot_button, 7);
        sViewsWithIds.put(R.id.guestButton, 8);
    }
    // views
    public final android.support.v7.widget.AppCompatButton btnSignin;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText emailIdLogin;
    public final android.widget.LinearLayout fbloginButton;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView forgotButton;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView guestButton;
    public final android.support.design.widget.TextInputLayout inputSigninEmail;
    public final android.support.design.widget.TextInputLayout inputSigninPassword;
    private final android.widget.LinearLayout mboundView0;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText passwordText;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SigninLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Must equal the highest index in sViewsWithIds plus one, here 8 + 1 = 9. A new id mapped
        // to slot 9 would need this raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnSignin = (android.support.v7.widget.AppCompatButton) bindings[6];
        this.emailIdLogin = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText) bindings[3];
        this.fbloginButton = (android.widget.LinearLayout) bindings[1];
        this.forgotButton = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[7];
        this.guestButton = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[8];
        this.inputSigninEmail = (android.support.design.widget.TextInputLayout) bindings[2];
        this.inputSigninPassword = (android.support.design.widget.TextInputLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared once it has been found, so passing the same view to bind
        // again fails its tag check and throws.
        this.mboundView0.setTag(null);
        this.passwordText = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 4 and 10 share one branch that returns true. Every other id returns false, so the
        // caller learns that this layout does not declare it.
        boolean variableSet;
        // the two variable ids this layout accepts; their values are not bound
        switch (variableId) {
            case 4:
            case 10:
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(@Nullable com.galnoto.landmarkshops.API.Service.Model.SignInmodel User) {
    }
    public com.galnoto.landmarkshops.API.Service.Model.SignInmodel getUser() {
        return null;
    }
    public void setClick(@Nullable com.galnoto.landmarkshops.MyClickEvents Click) {
    }
    public com.galnoto.landmarkshops.MyClickEvents getClick() {
        return null;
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
    @NonNull
    public static com.galnoto.landmarkshops.databinding.SigninLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.galnoto.landmarkshops.databinding.SigninLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SigninLayoutBinding>inflate(inflater, com.galnoto.landmarkshops.R.layout.signin_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.galnoto.landmarkshops.databinding.SigninLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.galnoto.landmarkshops.databinding.SigninLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no LayoutParams from one, and then sends the
        // view through bind for its tag check.
        return bind(inflater.inflate(com.galnoto.landmarkshops.R.layout.signin_layout, null, false), bindingComponent);
    }
    @NonNull
    public static com.galnoto.landmarkshops.databinding.SigninLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.galnoto.landmarkshops.databinding.SigninLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only this layout's own root carries "layout/signin_layout_0". A view from another
        // layout, or one already bound, throws here with its tag in the message.
        if (!"layout/signin_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.galnoto.landmarkshops.databinding.SigninLayoutBinding(bindingComponent, view);
    }
}
