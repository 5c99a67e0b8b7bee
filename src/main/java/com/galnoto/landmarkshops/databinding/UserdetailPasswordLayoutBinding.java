/*
 * Binds the user-detail screen layout, which holds a password-change group, a name/email group,
 * two gender radio buttons and an included header layout, to typed fields so callers reach views
 * without searching by id. The static tables tell mapBindings where each view lands in a 16-slot
 * array, and the constructor casts each slot into its field. mDirtyFlags, guarded by this object's
 * lock, records pending work: invalidateAll or a header change sets bits, requestRebind schedules
 * executeBindings, and that clears the flags and forwards the pass to the header binding. The
 * static inflate and bind methods are the entry points that build an instance.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoto.landmarkshops.R;

public class UserdetailPasswordLayoutBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 slots cover the root (0), the included header (1) and the fourteen id'd views (2 to
        // 15); this count must match the 16 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The view in slot 0 includes the header layout, whose own binding object is placed in
        // slot 1 rather than a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"account_blue_header"},
            new int[] {1},
            new int[] {R.layout.account_blue_header});
        // Maps each view id to its array slot; adding a view to the layout needs a new entry here,
        // a larger slot count in both places, and a matching field cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lnrchange_password, 2);
        sViewsWithIds.put(R.id.input_old_password, 3);
        sViewsWithIds.put(R.id.edit_old_password, 4);
        sViewsWithIds.put(R.id.input_new_password, 5);
        sViewsWithIds.put(R.id.edit_new_password, 6);
        sViewsWithIds.put(R.id.lnrchange_address, 7);
        sViewsWithIds.put(R.id.input_change_firstname, 8);
        sViewsWithIds.put(R.id.edit_change_firstname, 9);
        sViewsWithIds.put(R.id.input_change_lasttname, 10);
        sViewsWithIds.put(R.id.edit_change_lastname, 11);
        sViewsWithIds.put(R.id.input_change_email, 12);
        sViewsWithIds.put(R.id.edit_change_email, 13);
        sViewsWithIds.put(R.id.chk_female, 14);
        sViewsWithIds.put(R.id.chk_male, 15);
    }
    /**
     * Starts with every bit set so the instance counts as dirty before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public final android.support.v7.widget.AppCompatRadioButton chkFemale;
    public final android.support.v7.widget.AppCompatRadioButton chkMale;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText editChangeEmail;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText editChangeFirstname;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText editChangeLastname;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText editNewPassword;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText editOldPassword;
    public final com.galnoto.landmarkshops.databinding.AccountBlueHeaderBinding header;
    public final android.support.design.widget.TextInputLayout inputChangeEmail;
    public final android.support.design.widget.TextInputLayout inputChangeFirstname;
    public final android.support.design.widget.TextInputLayout inputChangeLasttname;
    public final android.support.design.widget.TextInputLayout inputNewPassword;
    public final android.support.design.widget.TextInputLayout inputOldPassword;
    public final android.widget.LinearLayout lnrchangeAddress;
    public final android.widget.LinearLayout lnrchangePassword;
    private final android.widget.LinearLayout mboundView0;

    public UserdetailPasswordLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed local field, used for the header binding as
        // local field id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.chkFemale = (android.support.v7.widget.AppCompatRadioButton) bindings[14];
        this.chkMale = (android.support.v7.widget.AppCompatRadioButton) bindings[15];
        this.editChangeEmail = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText) bindings[13];
        this.editChangeFirstname = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText) bindings[9];
        this.editChangeLastname = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText) bindings[11];
        this.editNewPassword = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[6];
        this.editOldPassword = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[4];
        this.header = (com.galnoto.landmarkshops.databinding.AccountBlueHeaderBinding) bindings[1];
        this.inputChangeEmail = (android.support.design.widget.TextInputLayout) bindings[12];
        this.inputChangeFirstname = (android.support.design.widget.TextInputLayout) bindings[8];
        this.inputChangeLasttname = (android.support.design.widget.TextInputLayout) bindings[10];
        this.inputNewPassword = (android.support.design.widget.TextInputLayout) bindings[5];
        this.inputOldPassword = (android.support.design.widget.TextInputLayout) bindings[3];
        this.lnrchangeAddress = (android.widget.LinearLayout) bindings[7];
        this.lnrchangePassword = (android.widget.LinearLayout) bindings[2];
        // Slot 0 is the root LinearLayout; it stays private because callers get the root through
        // the binding itself.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag links this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so a new instance reports
        // pending bindings until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind; bit 0x1 is the header-change bit set by
                // onChangeHeader.
                mDirtyFlags = 0x2L;
        }
        // Cascades to the included header so its views are also rebound on the next pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit, for example 0x2 right after construction, or
        // if the header binding still has work.
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so every id is rejected and false is returned.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding registered through the super constructor; any other
        // id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.galnoto.landmarkshops.databinding.AccountBlueHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.galnoto.landmarkshops.databinding.AccountBlueHeaderBinding header, int fieldId) {
        // Field id 0 signals a change to the whole header object; setting 0x1 and returning true
        // makes the framework request a rebind, so flags go from 0x2 to 0x3 if a full rebind is
        // also pending.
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
        // The flags are read and reset under the same lock the setters use, so a change arriving
        // during the pass sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the header's pending work in the same pass so it never lags behind this layout.
        header.executePendingBindings();
    }

    /**
     * Inflates the user detail password layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The parent. Can be null if it does not exist yet.
     * @param attachToRoot Whether to attach to the root.
     * @return The binding
     */
    public static UserdetailPasswordLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the user detail password layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The parent. Can be null if it does not exist yet.
     * @param attachToRoot Whether to attach to the root.
     * @return The binding
     */
    public static UserdetailPasswordLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout resource; the cast holds because
        // that layout maps to this class.
        return ((UserdetailPasswordLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater,
            com.galnoto.landmarkshops.R.layout.userdetail_password_layout, root, attachToRoot, bindingComponent));
    }
    /**
     * Inflates the user detail password layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding
     */
    public static UserdetailPasswordLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the user detail password layout and returns its binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding
     */
    public static UserdetailPasswordLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so the root tag
        // is checked.
        return bind(inflater.inflate(com.galnoto.landmarkshops.R.layout.userdetail_password_layout, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated user detail password view.
     * @param view The view to bind.
     * @return The binding
     */
    public static UserdetailPasswordLayoutBinding bind(View view) {
        // Same as the two-argument bind, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated user detail password view.
     * @param view The view to bind.
     * @return The binding
     */
    public static UserdetailPasswordLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root view of this layout carries this tag; passing a child view or a view from
        // another layout, such as one tagged for the toolbar, throws before any casting happens.
        if (!"layout/userdetail_password_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserdetailPasswordLayoutBinding(bindingComponent, view);
    }
}
