/*
 * Connects one order-history row layout to an Orders model and fills three text views from it. A
 * caller gets an instance through inflate or bind, then supplies the model with setModel or with
 * setVariable(6, …). Each of those calls sets a dirty bit and asks for a rebind. Later,
 * executeBindings copies and clears the bits under the instance lock, reads code, placed and total
 * from the model, and writes the order number, date and total text. The other four views are only
 * exposed as references for callers to use directly.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoto.landmarkshops.API.Service.Model.Orders;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;

public class OrderHistoryRowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of the views that carry no bound expression to their slot in the bindings
     * array. Slots 0 to 3 are the root and the three text views written in executeBindings, so
     * they are not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.oderDetailsLL, 4);
        sViewsWithIds.put(R.id.imageGrid, 5);
        sViewsWithIds.put(R.id.statusLabel, 6);
        sViewsWithIds.put(R.id.status, 7);
    }
    // views
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView amountTxt;
    public final android.support.v7.widget.CardView cardView;
    public final com.galnoto.landmarkshops.VIEW.Components.LmsImageGrid imageGrid;
    public final android.widget.LinearLayout oderDetailsLL;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView orderNumber;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView placedTimeTxt;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView status;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView statusLabel;
    // variables
    private Orders mModel;

    public OrderHistoryRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree under root and fills an 8-slot array. Every index cast
        // below must match the slot given in sViewsWithIds, or the tag index on the view in the
        // layout; a mismatch gives the wrong view or a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.amountTxt = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[3];
        // The tag that located this view is cleared after lookup, so later getTag calls on it
        // return null.
        this.amountTxt.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        // imageGrid, oderDetailsLL, status and statusLabel are only referenced and never written
        // by this binding, so their tags are left as they are.
        this.imageGrid = (com.galnoto.landmarkshops.VIEW.Components.LmsImageGrid) bindings[5];
        this.oderDetailsLL = (android.widget.LinearLayout) bindings[4];
        this.orderNumber = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[1];
        this.orderNumber.setTag(null);
        this.placedTimeTxt = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[2];
        this.placedTimeTxt.setTag(null);
        this.status = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[7];
        this.statusLabel = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[6];
        // setRootTag records this binding on the root, so DataBindingUtil can hand back the same
        // binding for that view later.
        setRootTag(root);
        // Queues the first binding pass, so the three texts are written even if no model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 alone. executeBindings tests the 0x3 mask, so
                // this bit forces the same reads and writes as a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with all bits set and only executeBindings resets it to zero, so
            // this returns true from construction until the first binding pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 6 is the only variable this layout accepts. Any other id returns false and changes
     * nothing, which lets a caller try several bindings with the same call.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // model variable
            case 6 :
                setModel((com.galnoto.landmarkshops.API.Service.Model.Orders) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1 and requests a rebind; the views change only when
     * executeBindings runs, not during this call. A null model is accepted and later shows texts
     * such as "Order # null".
     */
    public void setModel(Orders Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public Orders getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits in one locked step means a setModel that arrives
            // during this pass sets a fresh bit and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String modelTotalFormattedValue = null;
            java.lang.String modelCode = null;
            com.galnoto.landmarkshops.API.Service.Model.Orders model = mModel;
            java.lang.String modelPlaced = null;
            java.lang.String formatDateModelPlaced = null;
            java.lang.String appConfigRemoveTrailingZerosModelTotalFormattedValue = null;
            com.galnoto.landmarkshops.API.Service.Model.Total modelTotal = null;

        // 0x3 covers both the model bit and the invalidate-all bit. When neither is set, nothing
        // is read and no view is written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, or a model with a null total, these locals stay null. The
                // prefixes are still added below, and the AppConfig helpers receive null inputs.
                if (model != null) {
                    // read model.total
                    modelTotal = model.total;
                    // read model.code
                    modelCode = model.code;
                    // read model.placed
                    modelPlaced = model.placed;
                }


                if (modelTotal != null) {
                    // read model.total.formattedValue
                    modelTotalFormattedValue = modelTotal.getFormattedValue();
                }
                // read ("Order # ") + (model.code)
                modelCode = "Order # " + modelCode;
                // read AppConfig.formatDate(model.placed)
                formatDateModelPlaced = AppConfig.formatDate(modelPlaced);
                // read AppConfig.removeTrailingZeros(model.total.formattedValue)
                appConfigRemoveTrailingZerosModelTotalFormattedValue = AppConfig.removeTrailingZeros(modelTotalFormattedValue);
                // read ("Date: ") + (AppConfig.formatDate(model.placed))
                formatDateModelPlaced = "Date: " + formatDateModelPlaced;
                // read ("Total: ") + (AppConfig.removeTrailingZeros(model.total.formattedValue))
                appConfigRemoveTrailingZerosModelTotalFormattedValue = "Total: " + appConfigRemoveTrailingZerosModelTotalFormattedValue;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The writes sit under the same 0x3 test as the reads, so a pass with neither bit set
            // leaves the current texts in place.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountTxt, appConfigRemoveTrailingZerosModelTotalFormattedValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderNumber, modelCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.placedTimeTxt, formatDateModelPlaced);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/

    public static OrderHistoryRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static OrderHistoryRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates order_history_row under root, attaching it only when
        // attachToRoot is true, and returns the binding for it cast to this class.
        return (OrderHistoryRowBinding) DataBindingUtil.inflate(inflater, R.layout.order_history_row, root, attachToRoot, bindingComponent);
    }
    public static OrderHistoryRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static OrderHistoryRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root's layout params are not resolved
        // against any container.
        return bind(inflater.inflate(R.layout.order_history_row, null, false), bindingComponent);
    }
    public static OrderHistoryRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OrderHistoryRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag is the marker string for this layout is accepted; any other view
        // makes this method throw a RuntimeException. The constructor clears the tag on the slot-0
        // view (cardView), so calling bind a second time on that same view fails this check.
        if (!"layout/order_history_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderHistoryRowBinding(bindingComponent, view);
    }
}
