/*
 * Gives typed access to the views of one payment card row. inflate and bind both end in the
 * constructor, which scans the row once with mapBindings into a seven-slot array and casts each
 * slot into its public field. The binding has no variables and watches no fields, so
 * invalidateAll, hasPendingBindings and executeBindings only manage one dirty flag.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;

public class PaymentListRowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LatoBoldTextView addressTypeTxt;
    @NonNull
    public final ImageView cardLogo;
    @NonNull
    public final LatoBoldTextView cardNumber;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final View divider;
    /**
     * Initialised to -1, so the binding counts as pending until its first executeBindings run.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final LatoBoldTextView setAsDefaultbadge;
    @NonNull
    public final LatoRegularTextView txtDeleteCard;

    static {
        // Slot numbers for the six ID'd views. The CardView root takes slot 0, so these run from 1
        // to 6 and mapBindings needs an array of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_logo, 1);
        sViewsWithIds.put(R.id.cardNumber, 2);
        sViewsWithIds.put(R.id.addressTypeTxt, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.txtDeleteCard, 5);
        sViewsWithIds.put(R.id.setAsDefaultbadge, 6);
    }

    public PaymentListRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        // Passing 0 declares no observed fields to the base class, so onFieldChange never has
        // anything to react to.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addressTypeTxt = (LatoBoldTextView) bindings[3];
        this.cardLogo = (ImageView) bindings[1];
        this.cardNumber = (LatoBoldTextView) bindings[2];
        this.cardView = (CardView) bindings[0];
        // Clearing the root's tag means a second bind() on this same CardView no longer finds its
        // layout tag and throws.
        this.cardView.setTag(null);
        this.divider = (View) bindings[4];
        // The indexes follow the slot table rather than field order: setAsDefaultbadge is slot 6
        // and txtDeleteCard is slot 5.
        this.setAsDefaultbadge = (LatoBoldTextView) bindings[6];
        this.txtDeleteCard = (LatoRegularTextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is set under the lock before the rebind is requested. A hasPendingBindings call on
     * another thread therefore already sees true while the rebind is still queued.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
     * No variables exist on this binding, so every id returns false and nothing is kept.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The reset happens under the lock shared with invalidateAll and hasPendingBindings. With
     * nothing bound, a run only sets the pending state back to false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PaymentListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row under root, optionally attaches it, and returns the
        // matching binding cast to this class.
        return (PaymentListRowBinding) DataBindingUtil.inflate(inflater, R.layout.payment_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PaymentListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the row detached, with a null parent and no attach, then goes through bind so
        // the tag check still runs.
        return bind(inflater.inflate(R.layout.payment_list_row, null, false), bindingComponent);
    }

    @NonNull
    public static PaymentListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentListRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this string is accepted. Any other tag, including null,
        // throws with the tag it found in the message.
        if ("layout/payment_list_row_0".equals(view.getTag())) {
            return new PaymentListRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
