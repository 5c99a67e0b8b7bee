/*
 * Binds the fast_pay_review_details layout, whose root RelativeLayout holds a LinearLayout with an
 * included header and review body, plus an included footer. Each included layout is exposed as its
 * own child binding. This binding has no variables of its own and mirrors each lifecycle call onto
 * the three children. As a result, invalidating, checking for pending work or executing bindings
 * here reaches header, body and footer in that order. A change reported by a child sets one bit in
 * mDirtyFlags, and a fourth bit marks a full invalidation.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galnoto.landmarkshops.R;

public class FastPayReviewDetailsBinding extends ViewDataBinding {
    /**
     * Sized 5 to match the binding slots: root 0, inner LinearLayout 1, header 2, body 3, footer
     * 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = null;
    public final FastPaymentReviewBinding body;
    public final FastPayFooterBinding footer;
    public final FastpayHeaderBinding header;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;

    static {
        // The footer is included directly under the root view (slot 0) and is bound into slot 4.
        sIncludes.setIncludes(0, new String[]{"fast_pay_footer"}, new int[]{4}, new int[]{R.layout.fast_pay_footer});
        // Header and body sit inside the LinearLayout at slot 1 and take slots 2 and 3, so their
        // order here decides which index each field reads in the constructor.
        sIncludes.setIncludes(1, new String[]{"fastpay_header", "fast_payment_review"}, new int[]{2, 3}, new int[]{R.layout.fastpay_header, R.layout.fast_payment_review});
    }

    public FastPayReviewDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Three local fields, one per included child, matching the ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.body = (FastPaymentReviewBinding) bindings[3];
        this.footer = (FastPayFooterBinding) bindings[4];
        this.header = (FastpayHeaderBinding) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-invalidation flag, above the three child bits 1, 2 and 4.
            this.mDirtyFlags = 8;
        }
        // Children are invalidated too, so a full rebind refreshes the included layouts as well as
        // this one.
        this.header.invalidateAll();
        this.body.invalidateAll();
        this.footer.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked only when this binding's own flags are zero, and the first child with
        // pending work ends the check.
        if (this.header.hasPendingBindings() || this.body.hasPendingBindings() || this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    /**
     * Local field ids follow the constructor's count of 3: 0 is footer, 1 is body, 2 is header;
     * any other id is reported as no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFooter((FastPayFooterBinding) object, fieldId);
            case 1:
                return onChangeBody((FastPaymentReviewBinding) object, fieldId);
            case 2:
                return onChangeHeader((FastpayHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 from the footer counts as a change; it sets bit 1 and returns true, which
     * asks the library for a rebind.
     */
    private boolean onChangeFooter(FastPayFooterBinding Footer, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same rule as for the footer, recorded in bit 2.
     */
    private boolean onChangeBody(FastPaymentReviewBinding Body, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same rule again, recorded in bit 4.
     */
    private boolean onChangeHeader(FastpayHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Clears the flags under the lock, then runs each child's pending bindings in header, body,
     * footer order; the flag value read here does not change which children run.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.header.executePendingBindings();
        this.body.executePendingBindings();
        this.footer.executePendingBindings();
    }

    public static FastPayReviewDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FastPayReviewDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FastPayReviewDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.fast_pay_review_details, root, attachToRoot, bindingComponent);
    }

    public static FastPayReviewDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FastPayReviewDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fast_pay_review_details, (ViewGroup) null, false), bindingComponent);
    }

    public static FastPayReviewDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root tagged for this layout; any other view, including one with no tag, ends
     * in a RuntimeException.
     */
    public static FastPayReviewDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fast_pay_review_details_0".equals(view.getTag())) {
            return new FastPayReviewDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
