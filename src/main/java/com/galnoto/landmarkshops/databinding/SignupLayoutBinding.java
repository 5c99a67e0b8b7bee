/*
 * Gives typed access to the sign-up screen's views so callers can reach them without looking each
 * one up. A static table maps each view id in the signup_layout resource to a slot; the
 * constructor has mapBindings fill a 23-slot array from the view tree and casts each slot into its
 * field, with slot 0 holding the root LinearLayout. The parentless inflate overloads and the bind
 * overloads reach the constructor only after checking the root's tag. One dirty-flag field, read
 * and written only under the instance lock, records whether a rebind is pending; executeBindings
 * clears it.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.API.Service.Model.SignUpmodel;
import com.galnoto.landmarkshops.MyClickEvents;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;

public class SignupLayoutBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatButton btnCreateAccount;
    public final SwitchCompat compatSwitch;
    public final LinearLayout fbregisterButton;
    public final LatoRegularEditText firstName;
    public final TextInputLayout inputSignupEmail;
    public final TextInputLayout inputSignupFirstname;
    public final TextInputLayout inputSignupLastname;
    public final TextInputLayout inputSignupPassword;
    public final LatoRegularEditText lastName;
    public final LinearLayout lnrStrength;
    /**
     * Zero means nothing is pending, and any other value makes hasPendingBindings return true.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final NestedScrollView nestedScroll;
    public final LatoRegularEditText regPasswordText;
    public final LatoRegularEditText registerEmail;
    public final LatoRegularTextView shopbybrands;
    public final LatoRegularTextView subText;
    public final LatoBoldTextView txtPasswordStrength;
    public final LatoRegularTextView txtTermsAndCondition;
    public final View viewGood;
    public final View viewMedium;
    public final View viewStrong;
    public final View viewVeryweak;
    public final View viewWeak;

    static {
        // Keys are view ids and values are slots in the bindings array. The slots run from 1 to 22
        // with the root at 0, which is why the constructor asks for 23 slots; a new id needs both
        // a new slot here and a larger count there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScroll, 1);
        sViewsWithIds.put(R.id.fbregisterButton, 2);
        sViewsWithIds.put(R.id.shopbybrands, 3);
        sViewsWithIds.put(R.id.input_signup_firstname, 4);
        sViewsWithIds.put(R.id.first_name, 5);
        sViewsWithIds.put(R.id.input_signup_lastname, 6);
        sViewsWithIds.put(R.id.last_name, 7);
        sViewsWithIds.put(R.id.input_signup_email, 8);
        sViewsWithIds.put(R.id.register_email, 9);
        sViewsWithIds.put(R.id.input_signup_password, 10);
        sViewsWithIds.put(R.id.reg_password_text, 11);
        sViewsWithIds.put(R.id.lnr_strength, 12);
        sViewsWithIds.put(R.id.view_veryweak, 13);
        sViewsWithIds.put(R.id.view_weak, 14);
        sViewsWithIds.put(R.id.view_medium, 15);
        sViewsWithIds.put(R.id.view_good, 16);
        sViewsWithIds.put(R.id.view_strong, 17);
        sViewsWithIds.put(R.id.txt_password_strength, 18);
        sViewsWithIds.put(R.id.compatSwitch, 19);
        sViewsWithIds.put(R.id.sub_text, 20);
        sViewsWithIds.put(R.id.btn_create_account, 21);
        sViewsWithIds.put(R.id.txt_terms_and_condition, 22);
    }

    public SignupLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The starting value is nonzero, and invalidateAll at the end of the constructor replaces
        // it with another nonzero value.
        this.mDirtyFlags = -1;
        // mapBindings walks the tree under root and places each view whose id appears in
        // sViewsWithIds at its slot, so bindings[11] is the password field.
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.btnCreateAccount = (AppCompatButton) bindings[21];
        this.compatSwitch = (SwitchCompat) bindings[19];
        this.fbregisterButton = (LinearLayout) bindings[2];
        this.firstName = (LatoRegularEditText) bindings[5];
        this.inputSignupEmail = (TextInputLayout) bindings[8];
        this.inputSignupFirstname = (TextInputLayout) bindings[4];
        this.inputSignupLastname = (TextInputLayout) bindings[6];
        this.inputSignupPassword = (TextInputLayout) bindings[10];
        this.lastName = (LatoRegularEditText) bindings[7];
        this.lnrStrength = (LinearLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the marker that bind() compared. After that,
        // calling bind on the same root fails the check and throws.
        this.mboundView0.setTag(null);
        this.nestedScroll = (NestedScrollView) bindings[1];
        this.regPasswordText = (LatoRegularEditText) bindings[11];
        this.registerEmail = (LatoRegularEditText) bindings[9];
        this.shopbybrands = (LatoRegularTextView) bindings[3];
        this.subText = (LatoRegularTextView) bindings[20];
        this.txtPasswordStrength = (LatoBoldTextView) bindings[18];
        this.txtTermsAndCondition = (LatoRegularTextView) bindings[22];
        this.viewGood = (View) bindings[16];
        this.viewMedium = (View) bindings[15];
        this.viewStrong = (View) bindings[17];
        this.viewVeryweak = (View) bindings[13];
        this.viewWeak = (View) bindings[14];
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so a first executeBindings pass runs even
        // though no variable was ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses the same lock as hasPendingBindings and executeBindings, so they never see a
            // half-updated value.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Answers true for variable ids 4 and 10 and false for every other id.
        boolean variableSet = true;
        switch (variableId) {
            case 4:
            case 10:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(SignUpmodel user) {
    }

    public SignUpmodel getUser() {
        return null;
    }

    public void setClick(MyClickEvents click) {
    }

    public MyClickEvents getClick() {
        return null;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no change in an observed field triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resets the flag to zero inside the lock. From then on hasPendingBindings reports
            // false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    public static SignupLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, but uses the process-wide default
        // DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SignupLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When a parent is given, the library inflates the layout with that parent and creates the
        // binding itself.
        return (SignupLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.signup_layout, root, attachToRoot, bindingComponent);
    }

    public static SignupLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SignupLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the view is detached, and then goes
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.signup_layout, null, false), bindingComponent);
    }

    public static SignupLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SignupLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying the signup_layout marker is accepted, so a view from another layout
        // cannot be cast to these fields.
        if ("layout/signup_layout_0".equals(view.getTag())) {
            return new SignupLayoutBinding(bindingComponent, view);
        }
        // Also fires for a tree that has already been bound, because its tag was cleared, so the
        // message ends in "null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
