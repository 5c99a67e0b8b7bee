/*
 * Gives typed access to every view of R.layout.shukran_home that has an id, so callers need no
 * findViewById. A static inflate or bind method produces the layout's root view and checks its
 * tag. The constructor then has mapBindings walk the view tree once into a 74-slot array and casts
 * each slot into the matching final field. The layout binds no variables and watches no
 * observables, so setVariable accepts nothing and executeBindings only clears the dirty flags. The
 * class holds references to views but never writes data into them.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galnoto.landmarkshops.R;

/**
 * Relies on ViewDataBinding for scheduling: requestRebind queues a pass that calls executeBindings
 * back on this object, and hasPendingBindings tells the base class and callers whether such a pass
 * still has work to do.
 */
public class ShukranHomeBinding extends ViewDataBinding  {

    /**
     * Null tells mapBindings that there are no included layouts needing bindings of their own, so
     * every slot it fills holds a plain view of this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's R.id value to the index of its slot in the array that mapBindings returns.
     * Slots 0 and 1 have no entry because those two views are found by their binding tags instead,
     * which the constructor clears afterwards.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices run from 2 up to 73 with no gaps or repeats. Adding a view means giving it the
        // next free index and raising the slot count passed to mapBindings, which must stay one
        // above the largest index here.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.lnr_shukran_home, 3);
        sViewsWithIds.put(R.id.drawer_divider_bottom_full, 4);
        sViewsWithIds.put(R.id.lnr_add_link_acc, 5);
        sViewsWithIds.put(R.id.edit_shukran_number, 6);
        sViewsWithIds.put(R.id.btn_link_shukran, 7);
        sViewsWithIds.put(R.id.txt_new_shukran_account, 8);
        sViewsWithIds.put(R.id.lnr_shukran_error, 9);
        sViewsWithIds.put(R.id.txtErrorHeaderShukran, 10);
        sViewsWithIds.put(R.id.txt_error_content_shukran, 11);
        sViewsWithIds.put(R.id.btn_contact_us, 12);
        sViewsWithIds.put(R.id.lnr_shukran_inactive, 13);
        sViewsWithIds.put(R.id.btn_contact_us_inactive, 14);
        sViewsWithIds.put(R.id.lnr_rewards_home, 15);
        sViewsWithIds.put(R.id.lnr_loyalty_header, 16);
        sViewsWithIds.put(R.id.lnr_add_link_acc_rewards, 17);
        sViewsWithIds.put(R.id.mobileContent, 18);
        sViewsWithIds.put(R.id.mobileCheckUncheck, 19);
        sViewsWithIds.put(R.id.title, 20);
        sViewsWithIds.put(R.id.edit_rewards_mobile_number, 21);
        sViewsWithIds.put(R.id.cardContent, 22);
        sViewsWithIds.put(R.id.cardCheckUncheck, 23);
        sViewsWithIds.put(R.id.card_title, 24);
        sViewsWithIds.put(R.id.edit_rewards_card_number, 25);
        sViewsWithIds.put(R.id.btn_link_rewards, 26);
        sViewsWithIds.put(R.id.lnr_rewards_error, 27);
        sViewsWithIds.put(R.id.txt_error_header, 28);
        sViewsWithIds.put(R.id.txt_error_content, 29);
        sViewsWithIds.put(R.id.btn_contact_us_rewards, 30);
        sViewsWithIds.put(R.id.lnr_rewards_inactive, 31);
        sViewsWithIds.put(R.id.btn_contact_us_inactive_rewards, 32);
        sViewsWithIds.put(R.id.lnr_line, 33);
        sViewsWithIds.put(R.id.lnr_footer, 34);
        sViewsWithIds.put(R.id.lnr_shukran_link_account, 35);
        sViewsWithIds.put(R.id.img_logo, 36);
        sViewsWithIds.put(R.id.txt_shukran_acc_name, 37);
        sViewsWithIds.put(R.id.txt_shukran_acc_no, 38);
        sViewsWithIds.put(R.id.lnr_verification_account_parent, 39);
        sViewsWithIds.put(R.id.lnr_verification_option_choose, 40);
        sViewsWithIds.put(R.id.lnr_chk_email, 41);
        sViewsWithIds.put(R.id.chk_email, 42);
        sViewsWithIds.put(R.id.lnr_chk_mobile, 43);
        sViewsWithIds.put(R.id.chk_mobile, 44);
        sViewsWithIds.put(R.id.btn_request_otp, 45);
        sViewsWithIds.put(R.id.lnr_verification_code_enter, 46);
        sViewsWithIds.put(R.id.edit_varification_number, 47);
        sViewsWithIds.put(R.id.txt_verification_code_details, 48);
        sViewsWithIds.put(R.id.btn_verify_account, 49);
        sViewsWithIds.put(R.id.txt_not_ur_details, 50);
        sViewsWithIds.put(R.id.txt_renter_details, 51);
        sViewsWithIds.put(R.id.txt_contactus, 52);
        sViewsWithIds.put(R.id.lnr_success_register_account, 53);
        sViewsWithIds.put(R.id.lnr_congratulation, 54);
        sViewsWithIds.put(R.id.lnr_zero_point, 55);
        sViewsWithIds.put(R.id.drawer_menu_parent_icon, 56);
        sViewsWithIds.put(R.id.textParentMenu, 57);
        sViewsWithIds.put(R.id.btn_start_shopping_zero_point, 58);
        sViewsWithIds.put(R.id.lnr_point, 59);
        sViewsWithIds.put(R.id.lnr_points_hide_if_zero, 60);
        sViewsWithIds.put(R.id.txt_available, 61);
        sViewsWithIds.put(R.id.txt_available_shukrans, 62);
        sViewsWithIds.put(R.id.view_pending_shukrans, 63);
        sViewsWithIds.put(R.id.lnr_pending_shukrans, 64);
        sViewsWithIds.put(R.id.img_info, 65);
        sViewsWithIds.put(R.id.txt_pending_shukrans, 66);
        sViewsWithIds.put(R.id.txt_contact_us, 67);
        sViewsWithIds.put(R.id.lnr_shukran_new_account_create, 68);
        sViewsWithIds.put(R.id.img_logo1, 69);
        sViewsWithIds.put(R.id.txt_shukran_new_acc_name, 70);
        sViewsWithIds.put(R.id.txt_shukran_new_acc_no, 71);
        sViewsWithIds.put(R.id.btn_start_shopping, 72);
        sViewsWithIds.put(R.id.txt_contact_us_new, 73);
    }
    // views
    public final android.support.v7.widget.AppCompatButton btnContactUs;
    /**
     * Each public view field is final and is assigned exactly once in the constructor, from the
     * slot that sViewsWithIds gives its id.
     */
    public final android.support.v7.widget.AppCompatButton btnContactUsInactive;
    public final android.support.v7.widget.AppCompatButton btnContactUsInactiveRewards;
    public final android.support.v7.widget.AppCompatButton btnContactUsRewards;
    public final android.support.v7.widget.AppCompatButton btnLinkRewards;
    public final android.support.v7.widget.AppCompatButton btnLinkShukran;
    public final android.support.v7.widget.AppCompatButton btnRequestOtp;
    public final android.support.v7.widget.AppCompatButton btnStartShopping;
    public final android.support.v7.widget.AppCompatButton btnStartShoppingZeroPoint;
    public final android.support.v7.widget.AppCompatButton btnVerifyAccount;
    public final android.support.v7.widget.AppCompatRadioButton cardCheckUncheck;
    public final android.widget.LinearLayout cardContent;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView cardTitle;
    public final android.support.v7.widget.AppCompatRadioButton chkEmail;
    public final android.support.v7.widget.AppCompatRadioButton chkMobile;
    public final android.view.View drawerDividerBottomFull;
    public final android.widget.ImageView drawerMenuParentIcon;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText editRewardsCardNumber;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText editRewardsMobileNumber;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText editShukranNumber;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText editVarificationNumber;
    public final android.widget.ImageView imgInfo;
    public final android.widget.ImageView imgLogo;
    public final android.widget.ImageView imgLogo1;
    public final android.widget.LinearLayout lnrAddLinkAcc;
    public final android.widget.LinearLayout lnrAddLinkAccRewards;
    public final android.widget.LinearLayout lnrChkEmail;
    public final android.widget.LinearLayout lnrChkMobile;
    public final android.widget.LinearLayout lnrCongratulation;
    public final android.widget.LinearLayout lnrFooter;
    public final android.view.View lnrLine;
    public final android.widget.LinearLayout lnrLoyaltyHeader;
    public final android.widget.LinearLayout lnrPendingShukrans;
    public final android.widget.LinearLayout lnrPoint;
    public final android.widget.LinearLayout lnrPointsHideIfZero;
    public final android.widget.LinearLayout lnrRewardsError;
    public final android.widget.LinearLayout lnrRewardsHome;
    public final android.widget.LinearLayout lnrRewardsInactive;
    public final android.widget.LinearLayout lnrShukranError;
    public final android.widget.LinearLayout lnrShukranHome;
    public final android.widget.LinearLayout lnrShukranInactive;
    public final android.widget.LinearLayout lnrShukranLinkAccount;
    public final android.widget.LinearLayout lnrShukranNewAccountCreate;
    public final android.widget.LinearLayout lnrSuccessRegisterAccount;
    public final android.widget.LinearLayout lnrVerificationAccountParent;
    public final android.widget.LinearLayout lnrVerificationCodeEnter;
    public final android.widget.LinearLayout lnrVerificationOptionChoose;
    public final android.widget.LinearLayout lnrZeroPoint;
    /**
     * Root of the layout, read from slot 0. It is private because callers reach the root through
     * getRoot on the base class.
     */
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.support.v7.widget.AppCompatRadioButton mobileCheckUncheck;
    public final android.widget.LinearLayout mobileContent;
    /**
     * Typed as a plain View and filled from slot 1, the same slot that shukranHomeMainLayout
     * reads, so both fields name one view object.
     */
    public final android.view.View progressErrorLayout;
    public final android.widget.LinearLayout shukranHomeMainLayout;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView textParentMenu;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView txtAvailable;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView txtAvailableShukrans;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView txtContactUs;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView txtContactUsNew;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView txtContactus;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView txtErrorContent;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView txtErrorContentShukran;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView txtErrorHeader;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView txtErrorHeaderShukran;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView txtNewShukranAccount;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView txtNotUrDetails;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView txtPendingShukrans;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView txtRenterDetails;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView txtShukranAccName;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView txtShukranAccNo;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView txtShukranNewAccName;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView txtShukranNewAccNo;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView txtVerificationCodeDetails;
    public final android.view.View viewPendingShukrans;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ShukranHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable local fields, so the base class keeps no observable
        // listeners for this binding.
        super(bindingComponent, root, 0);
        // The 74 slots follow from the highest index: sViewsWithIds ends at 73, and 73 + 1 = 74
        // covers indices 0 through 73. A new id mapped to 74 would need this count raised as well.
        final Object[] bindings = mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds);
        // Each cast takes the slot index that sViewsWithIds set for the view's id. For example,
        // R.id.btn_contact_us maps to 12 and is read here from bindings[12]. If the two tables
        // disagree, the wrong view lands in the field, and a ClassCastException is thrown when its
        // type differs.
        this.btnContactUs = (android.support.v7.widget.AppCompatButton) bindings[12];
        this.btnContactUsInactive = (android.support.v7.widget.AppCompatButton) bindings[14];
        this.btnContactUsInactiveRewards = (android.support.v7.widget.AppCompatButton) bindings[32];
        this.btnContactUsRewards = (android.support.v7.widget.AppCompatButton) bindings[30];
        this.btnLinkRewards = (android.support.v7.widget.AppCompatButton) bindings[26];
        this.btnLinkShukran = (android.support.v7.widget.AppCompatButton) bindings[7];
        this.btnRequestOtp = (android.support.v7.widget.AppCompatButton) bindings[45];
        this.btnStartShopping = (android.support.v7.widget.AppCompatButton) bindings[72];
        this.btnStartShoppingZeroPoint = (android.support.v7.widget.AppCompatButton) bindings[58];
        this.btnVerifyAccount = (android.support.v7.widget.AppCompatButton) bindings[49];
        this.cardCheckUncheck = (android.support.v7.widget.AppCompatRadioButton) bindings[23];
        this.cardContent = (android.widget.LinearLayout) bindings[22];
        this.cardTitle = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[24];
        this.chkEmail = (android.support.v7.widget.AppCompatRadioButton) bindings[42];
        this.chkMobile = (android.support.v7.widget.AppCompatRadioButton) bindings[44];
        this.drawerDividerBottomFull = (android.view.View) bindings[4];
        this.drawerMenuParentIcon = (android.widget.ImageView) bindings[56];
        this.editRewardsCardNumber = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[25];
        this.editRewardsMobileNumber = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[21];
        this.editShukranNumber = (com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText) bindings[6];
        this.editVarificationNumber = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularEditText) bindings[47];
        this.imgInfo = (android.widget.ImageView) bindings[65];
        this.imgLogo = (android.widget.ImageView) bindings[36];
        this.imgLogo1 = (android.widget.ImageView) bindings[69];
        this.lnrAddLinkAcc = (android.widget.LinearLayout) bindings[5];
        this.lnrAddLinkAccRewards = (android.widget.LinearLayout) bindings[17];
        this.lnrChkEmail = (android.widget.LinearLayout) bindings[41];
        this.lnrChkMobile = (android.widget.LinearLayout) bindings[43];
        this.lnrCongratulation = (android.widget.LinearLayout) bindings[54];
        this.lnrFooter = (android.widget.LinearLayout) bindings[34];
        this.lnrLine = (android.view.View) bindings[33];
        this.lnrLoyaltyHeader = (android.widget.LinearLayout) bindings[16];
        this.lnrPendingShukrans = (android.widget.LinearLayout) bindings[64];
        this.lnrPoint = (android.widget.LinearLayout) bindings[59];
        this.lnrPointsHideIfZero = (android.widget.LinearLayout) bindings[60];
        this.lnrRewardsError = (android.widget.LinearLayout) bindings[27];
        this.lnrRewardsHome = (android.widget.LinearLayout) bindings[15];
        this.lnrRewardsInactive = (android.widget.LinearLayout) bindings[31];
        this.lnrShukranError = (android.widget.LinearLayout) bindings[9];
        this.lnrShukranHome = (android.widget.LinearLayout) bindings[3];
        this.lnrShukranInactive = (android.widget.LinearLayout) bindings[13];
        this.lnrShukranLinkAccount = (android.widget.LinearLayout) bindings[35];
        this.lnrShukranNewAccountCreate = (android.widget.LinearLayout) bindings[68];
        this.lnrSuccessRegisterAccount = (android.widget.LinearLayout) bindings[53];
        this.lnrVerificationAccountParent = (android.widget.LinearLayout) bindings[39];
        this.lnrVerificationCodeEnter = (android.widget.LinearLayout) bindings[46];
        this.lnrVerificationOptionChoose = (android.widget.LinearLayout) bindings[40];
        this.lnrZeroPoint = (android.widget.LinearLayout) bindings[55];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the plain tag once the root has been found. After that, getTag on this root
        // returns null, so passing the same view to bind again fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.mobileCheckUncheck = (android.support.v7.widget.AppCompatRadioButton) bindings[19];
        this.mobileContent = (android.widget.LinearLayout) bindings[18];
        this.progressErrorLayout = (android.view.View) bindings[1];
        // Slot 1 was found by its binding tag rather than by an id, so that tag is cleared here,
        // as it was for the root.
        this.progressErrorLayout.setTag(null);
        this.shukranHomeMainLayout = (android.widget.LinearLayout) bindings[1];
        this.shukranHomeMainLayout.setTag(null);
        this.textParentMenu = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[57];
        this.title = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[20];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.txtAvailable = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[61];
        this.txtAvailableShukrans = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[62];
        this.txtContactUs = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[67];
        this.txtContactUsNew = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[73];
        this.txtContactus = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[52];
        this.txtErrorContent = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[29];
        this.txtErrorContentShukran = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[11];
        this.txtErrorHeader = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[28];
        this.txtErrorHeaderShukran = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[10];
        this.txtNewShukranAccount = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[8];
        this.txtNotUrDetails = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[50];
        this.txtPendingShukrans = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[66];
        this.txtRenterDetails = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[51];
        this.txtShukranAccName = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[37];
        this.txtShukranAccNo = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[38];
        this.txtShukranNewAccName = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[70];
        this.txtShukranNewAccNo = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[71];
        this.txtVerificationCodeDetails = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[48];
        this.viewPendingShukrans = (android.view.View) bindings[63];
        // Stores this binding on the root under a keyed tag, which is separate from the plain tag
        // cleared above, so DataBindingUtil.getBinding can later return it from the view.
        setRootTag(root);
        // Comes after every field is assigned, because the rebind it schedules ends in
        // executeBindings on this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same monitor that executeBindings and hasPendingBindings use, so their read
        // and their swap to zero see this write.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind queues the pass that ends in executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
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
    public static com.galnoto.landmarkshops.databinding.ShukranHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.galnoto.landmarkshops.databinding.ShukranHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ShukranHomeBinding>inflate(inflater, com.galnoto.landmarkshops.R.layout.shukran_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.galnoto.landmarkshops.databinding.ShukranHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.galnoto.landmarkshops.databinding.ShukranHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.galnoto.landmarkshops.R.layout.shukran_home, null, false), bindingComponent);
    }
    @NonNull
    public static com.galnoto.landmarkshops.databinding.ShukranHomeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.galnoto.landmarkshops.databinding.ShukranHomeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries "layout/shukran_home_0". Any other view, or one
        // whose tag an earlier binding cleared, fails here before any cast, with its tag shown in
        // the message.
        if (!"layout/shukran_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.galnoto.landmarkshops.databinding.ShukranHomeBinding(bindingComponent, view);
    }
}
