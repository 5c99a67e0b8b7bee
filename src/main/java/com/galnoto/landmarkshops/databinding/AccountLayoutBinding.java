/*
 * Binds the account layout's views to typed fields without any data variables. A static table maps
 * each view id to a slot in the array that mapBindings fills from the inflated tree, and the
 * constructor casts each slot into its field. Every inflate and bind factory ends in the
 * constructor, either through DataBindingUtil or by checking the root tag first. The layout
 * declares no variables or observed fields, so the dirty flags only record whether a pass is
 * pending and executeBindings sets no view values.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;

public class AccountLayoutBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, found through its
     * tag rather than an id, so ids fill slots 1 to 14.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.txtname, 3);
        sViewsWithIds.put(R.id.txtemail, 4);
        sViewsWithIds.put(R.id.txtgender, 5);
        sViewsWithIds.put(R.id.line_divider_product_likes, 6);
        sViewsWithIds.put(R.id.txt_change_address, 7);
        sViewsWithIds.put(R.id.changepassword, 8);
        sViewsWithIds.put(R.id.lnr_change_pass, 9);
        sViewsWithIds.put(R.id.input_password, 10);
        sViewsWithIds.put(R.id.edit_password, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.fbconnect, 13);
        sViewsWithIds.put(R.id.fbloginButton, 14);
    }

    /**
     * Starts with every bit set so hasPendingBindings reports true even before invalidateAll runs
     * in the constructor.
     */
    private long mDirtyFlags = -1L;
    public final CardView cardView;
    public final CardView changepassword;
    public final View divider;
    public final LatoRegularEditText editPassword;
    public final LinearLayout fbconnect;
    public final LinearLayout fbloginButton;
    public final TextInputLayout inputPassword;
    public final View lineDividerProductLikes;
    public final LinearLayout lnrChangePass;
    private final CoordinatorLayout rootLayout;
    public final Toolbar toolbar;
    public final LatoBoldTextView txtChangeAddress;
    public final LatoRegularTextView txtemail;
    public final LatoRegularTextView txtgender;
    public final LatoRegularTextView txtname;

    public AccountLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class this binding has no observable fields to listen to.
        super(bindingComponent, root, 0);
        // 15 slots: the root at 0 plus the 14 id entries; each index read below must match
        // sViewsWithIds or the cast fails.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[2];
        this.changepassword = (CardView) bindings[8];
        this.divider = (View) bindings[12];
        this.editPassword = (LatoRegularEditText) bindings[11];
        this.fbconnect = (LinearLayout) bindings[13];
        this.fbloginButton = (LinearLayout) bindings[14];
        this.inputPassword = (TextInputLayout) bindings[10];
        this.lineDividerProductLikes = (View) bindings[6];
        this.lnrChangePass = (LinearLayout) bindings[9];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's tag once the view has been located from it.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.txtChangeAddress = (LatoBoldTextView) bindings[7];
        this.txtemail = (LatoRegularTextView) bindings[4];
        this.txtgender = (LatoRegularTextView) bindings[5];
        this.txtname = (LatoRegularTextView) bindings[3];
        // setRootTag attaches this binding to the root so DataBindingUtil can find it from the
        // view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used here; any nonzero value means a pass is pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings resets the flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is reported as unknown.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is the whole pass: there are no expressions to evaluate, so
            // hasPendingBindings turns false and no view is changed.
            this.mDirtyFlags = 0;
        }
    }

    public static AccountLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false the parent only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AccountLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates account_layout and returns the binding attached to the new
        // root, hence the cast.
        return (AccountLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.account_layout, root, attachToRoot, bindingComponent);
    }

    public static AccountLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AccountLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag before
        // constructing.
        return bind(inflater.inflate(R.layout.account_layout, null, false), bindingComponent);
    }

    public static AccountLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AccountLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag identifies this layout; a view from any other layout, or with no tag, fails
        // the check.
        if ("layout/account_layout_0".equals(view.getTag())) {
            return new AccountLayoutBinding(bindingComponent, view);
        }
        // Example: a view whose tag is null gives a message ending in "view:null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
