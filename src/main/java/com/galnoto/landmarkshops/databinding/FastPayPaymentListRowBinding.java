/*
 * Binds the views of the fast_pay_payment_list_row layout to public final fields so callers can
 * reach them directly. The layout holds a cod block and a card block with radio buttons, a card
 * number, a cvv field and set-as-default text. The static table maps each view id to a slot in the
 * array that mapBindings fills from the inflated tree, and the constructor casts each slot to its
 * field. There are no variables or observed fields, so setVariable, onFieldChange and
 * executeBindings only report or clear state and never write to the views. Instances come from the
 * inflate and bind factories, which require the root to carry this layout's tag.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText;

public class FastPayPaymentListRowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout, so the id-mapped views take slots 1 to 9, which is why
     * mapBindings is given an array size of 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    public final AppCompatRadioButton cardCheckUncheck;
    public final LinearLayout cardDetails;
    public final LatoBoldTextView cardNumber;
    public final LinearLayout cod;
    public final AppCompatRadioButton codCheck;
    public final ImageView codIv;
    public final LatoThinEditText cvv;
    private final LinearLayout mboundView0;
    public final LatoBoldTextView setAsDefault;
    public final ImageView visaMasters;

    static {
        sViewsWithIds.put(R.id.cod, 1);
        sViewsWithIds.put(R.id.codCheck, 2);
        sViewsWithIds.put(R.id.codIv, 3);
        sViewsWithIds.put(R.id.cardDetails, 4);
        sViewsWithIds.put(R.id.cardCheckUncheck, 5);
        sViewsWithIds.put(R.id.visaMasters, 6);
        sViewsWithIds.put(R.id.cardNumber, 7);
        sViewsWithIds.put(R.id.setAsDefault, 8);
        sViewsWithIds.put(R.id.cvv, 9);
    }

    public FastPayPaymentListRowBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is zero because there are no observable local fields, so onFieldChange
        // never has anything to track.
        super(bindingComponent, root, 0);
        // -1 sets every bit, marking everything dirty; invalidateAll then replaces it with 1 at
        // the end of the constructor.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cardCheckUncheck = (AppCompatRadioButton) bindings[5];
        this.cardDetails = (LinearLayout) bindings[4];
        this.cardNumber = (LatoBoldTextView) bindings[7];
        this.cod = (LinearLayout) bindings[1];
        this.codCheck = (AppCompatRadioButton) bindings[2];
        this.codIv = (ImageView) bindings[3];
        this.cvv = (LatoThinEditText) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        this.mboundView0.setTag((Object) null);
        this.setAsDefault = (LatoBoldTextView) bindings[8];
        this.visaMasters = (ImageView) bindings[6];
        // Stores this binding on the root, so later lookups for the view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; any nonzero value counts as pending work in
            // hasPendingBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    /**
     * No variables are declared, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags, because no view in this layout takes a bound value; this is what
     * makes hasPendingBindings return false after a rebind.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FastPayPaymentListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is true,
     * and builds this binding from the result.
     */
    public static FastPayPaymentListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FastPayPaymentListRowBinding) DataBindingUtil.inflate(inflater, R.layout.fast_pay_payment_list_row, root, attachToRoot, bindingComponent);
    }

    public static FastPayPaymentListRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FastPayPaymentListRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, so the root gets no layout params from a parent,
        // then checks the result through bind.
        return bind(inflater.inflate(R.layout.fast_pay_payment_list_row, (ViewGroup) null, false), bindingComponent);
    }

    public static FastPayPaymentListRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FastPayPaymentListRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver, so a view with no tag gives false instead of a
        // NullPointerException and ends in the exception below.
        if ("layout/fast_pay_payment_list_row_0".equals(view.getTag())) {
            return new FastPayPaymentListRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
