/*
 * Wraps the inflated payment detail screen in a binding object that exposes its views as typed
 * fields. Callers get an instance from inflate or bind, and every path ends in the constructor.
 * The constructor walks the view tree once with mapBindings into an eight-slot array and casts
 * each slot into its field. No variables or observed fields are bound here, so the dirty flag only
 * records whether a rebind is still pending.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnoto.landmarkshops.R;

public class PaymentDetailLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnAddCard;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final LinearLayout lnrCard;
    @NonNull
    public final LinearLayout lnrCardEmpty;
    @NonNull
    public final ListView lstCard;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true from construction until
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final CoordinatorLayout rootCoordinator;
    @NonNull
    private final LinearLayout progressErrorContainer;
    @NonNull
    public final View progressErrorLayout;
    @NonNull
    public final Toolbar toolbar;

    static {
        // Maps each view ID to its fixed slot in the array that mapBindings fills. Slot 0 is the
        // root and slot 1 is not keyed by an ID here, so the IDs run from 2 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.lnr_card_empty, 4);
        sViewsWithIds.put(R.id.btn_add_card, 5);
        sViewsWithIds.put(R.id.lnr_card, 6);
        sViewsWithIds.put(R.id.lst_card, 7);
    }

    public PaymentDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 0 tells the base class this binding observes no fields, which is why onFieldChange
        // returns false for every call.
        super(bindingComponent, root, 0);
        // Eight slots hold the root at 0, the slot-1 view, and the six ID'd views at 2 to 7. Each
        // cast below must match the view type that sits in that slot, or a ClassCastException is
        // thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnAddCard = (Button) bindings[5];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.lnrCard = (LinearLayout) bindings[6];
        this.lnrCardEmpty = (LinearLayout) bindings[4];
        this.lstCard = (ListView) bindings[7];
        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        // Clearing the root's layout tag means a later bind() on this same root view fails the tag
        // check and throws.
        this.rootCoordinator.setTag(null);
        // progressErrorContainer and progressErrorLayout both read slot 1, so they are the same
        // view object, typed once as LinearLayout and once as View.
        this.progressErrorContainer = (LinearLayout) bindings[1];
        this.progressErrorContainer.setTag(null);
        this.progressErrorLayout = (View) bindings[1];
        this.progressErrorLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        // Ties this binding to the root view. invalidateAll then marks it dirty and requests the
        // first rebind.
        setRootTag(root);
        invalidateAll();
    }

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
     * This binding holds no variables, so every id is rejected with false and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and resets the flags under the same lock as invalidateAll. There is nothing to push
     * into views, so a run only turns hasPendingBindings back to false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PaymentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaches it when attachToRoot is true,
        // and returns the binding for that root, cast to this class.
        return (PaymentDetailLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.payment_detail_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PaymentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then hands the root to bind, so the same
        // tag check as bind(View) applies.
        return bind(inflater.inflate(R.layout.payment_detail_layout, null, false), bindingComponent);
    }

    @NonNull
    public static PaymentDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentDetailLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. A view from another layout, or one with a
        // null tag, fails equals and reaches the exception; for a null tag the message ends in
        // "view:null".
        if ("layout/payment_detail_layout_0".equals(view.getTag())) {
            return new PaymentDetailLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
