/*
 * Wraps the inflated review screen, whose root is a ScrollView, in one object that exposes its
 * views as fields along with two nested row bindings: a payment row and an address row. The static
 * inflate and bind factories create it. The constructor maps the view tree into an indexed array
 * and fills the fields from it. The dirty-flag methods schedule and run rebinding, which here only
 * forwards to the two nested rows, since this binding holds no variables of its own.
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
import android.widget.ScrollView;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;

public class FastPaymentReviewBinding extends ViewDataBinding {
    /**
     * Nine slots: 0 is the root, 1 and 2 the containers, 3 and 4 the included row bindings, and 5
     * to 8 the views found by id.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;
    public final FastPaymentAddressRowBinding address;
    public final LinearLayout addressLL;
    public final LatoBoldTextView addressLabel;
    public final LatoBoldTextView changeAddress;
    public final LatoBoldTextView changePayment;
    /**
     * Starts with every bit set, so a new binding counts as pending. The constructor then narrows
     * it to the full-invalidate bit 4. Bit 1 marks an address change and bit 2 a payment change.
     */
    private long mDirtyFlags = -1;
    private final ScrollView mboundView0;
    public final FastPayPaymentListRowBinding payment;
    public final LinearLayout paymentLL;
    public final LatoBoldTextView paymentLabel;

    static {
        // Each entry gives the container slot (2 or 1), the layout included inside it, and the
        // slot its binding lands in (4 or 3). So the address row sits under addressLL and the
        // payment row under paymentLL.
        sIncludes.setIncludes(2, new String[]{"fast_payment_address_row"}, new int[]{4}, new int[]{R.layout.fast_payment_address_row});
        sIncludes.setIncludes(1, new String[]{"fast_pay_payment_list_row"}, new int[]{3}, new int[]{R.layout.fast_pay_payment_list_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paymentLabel, 5);
        sViewsWithIds.put(R.id.changePayment, 6);
        sViewsWithIds.put(R.id.addressLabel, 7);
        sViewsWithIds.put(R.id.changeAddress, 8);
    }

    public FastPaymentReviewBinding(DataBindingComponent bindingComponent, View root) {
        // The final 2 is the count of locally observed objects, matching localFieldId 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.address = (FastPaymentAddressRowBinding) bindings[4];
        this.addressLL = (LinearLayout) bindings[2];
        // Clearing tags on the containers and root removes the markers used to find them during
        // mapping. setRootTag then records this binding on the root.
        this.addressLL.setTag(null);
        this.addressLabel = (LatoBoldTextView) bindings[7];
        this.changeAddress = (LatoBoldTextView) bindings[8];
        this.changePayment = (LatoBoldTextView) bindings[6];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.payment = (FastPayPaymentListRowBinding) bindings[3];
        this.paymentLL = (LinearLayout) bindings[1];
        this.paymentLL.setTag(null);
        this.paymentLabel = (LatoBoldTextView) bindings[5];
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the nested rows bind as well.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.payment.invalidateAll();
        this.address.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested row also counts, so anyone waiting on this binding waits
        // for the rows too.
        if (this.payment.hasPendingBindings()) {
            return true;
        } else if (this.address.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Any other id returns false, so no rebind is requested for it.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAddress((FastPaymentAddressRowBinding) object, fieldId);
            case 1:
                return onChangePayment((FastPayPaymentListRowBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAddress(FastPaymentAddressRowBinding address, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 1. Returning true lets the caller request a rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangePayment(FastPayPaymentListRowBinding payment, int fieldId) {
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

    protected void executeBindings() {
        synchronized (this) {
            // Flags are reset under the lock before the work runs, so a change that arrives
            // meanwhile sets fresh bits for another pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the rows' pending work now instead of waiting for their own scheduled pass.
        this.payment.executePendingBindings();
        this.address.executePendingBindings();
    }

    public static FastPaymentReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FastPaymentReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FastPaymentReviewBinding) DataBindingUtil.inflate(inflater, R.layout.fast_payment_review, root, attachToRoot, bindingComponent);
    }

    public static FastPaymentReviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FastPaymentReviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fast_payment_review, null, false), bindingComponent);
    }

    public static FastPaymentReviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FastPaymentReviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A missing or foreign tag throws, and comparing
        // from the literal side keeps a null tag from causing a NullPointerException.
        if ("layout/fast_payment_review_0".equals(view.getTag())) {
            return new FastPaymentReviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
