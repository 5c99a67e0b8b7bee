/*
 * Binds a Cart to the order_history_header layout, filling the order number, placed date and total
 * text views. It nests three included bindings: an address row and two order_detail_payment
 * blocks, one for payment and one for shukranCard. Dirty state is a bit set: 1, 2 and 4 record
 * changes reported by the three includes, 8 a new model and 16 a full invalidation.
 * executeBindings clears the bits under the lock, rewrites the three texts when bit 8 or 16 is
 * set, and then always flushes the three includes. The other header views are left to callers
 * through public fields.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.API.Service.Model.Cart;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;

public class OrderHistoryHeaderBinding extends ViewDataBinding {
    /**
     * Sized for 17 slots so that include entries can be keyed by the slot of the view that
     * contains them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FastPaymentAddressRowBinding address;
    public final LatoRegularTextView amountTxt;
    public final LinearLayout consignment;
    public final LatoBoldTextView consignmentsDetails;
    public final LinearLayout consignmentsLL;
    private long mDirtyFlags = -1;
    private Cart mModel;
    private final LinearLayout mboundView0;
    public final LatoBoldTextView orderNumber;
    public final OrderDetailPaymentBinding payment;
    public final LatoBoldTextView paymentDetailsLabel;
    public final LinearLayout paymentInfoLL;
    public final LinearLayout paymentLL;
    public final LatoRegularTextView placedTimeTxt;
    public final OrderDetailPaymentBinding shukranCard;
    public final LinearLayout shukranLL;
    public final LatoBoldTextView status;
    public final LatoRegularTextView statusLabel;
    public final LatoBoldTextView trackOrder;

    static {
        // Slot 4 (paymentLL) holds the payment include, whose binding lands in slot 7. Slot 5
        // (shukranLL) holds the second copy in slot 8. The root, slot 0, holds the address row in
        // slot 6.
        sIncludes.setIncludes(4, new String[]{"order_detail_payment"}, new int[]{7}, new int[]{R.layout.order_detail_payment});
        sIncludes.setIncludes(5, new String[]{"order_detail_payment"}, new int[]{8}, new int[]{R.layout.order_detail_payment});
        sIncludes.setIncludes(0, new String[]{"fast_payment_address_row"}, new int[]{6}, new int[]{R.layout.fast_payment_address_row});
        // These views carry ids only; they take slots 9 to 16, after the bound views in 1 to 5 and
        // the includes in 6 to 8.
        sViewsWithIds.put(R.id.statusLabel, 9);
        sViewsWithIds.put(R.id.status, 10);
        sViewsWithIds.put(R.id.trackOrder, 11);
        sViewsWithIds.put(R.id.paymentInfoLL, 12);
        sViewsWithIds.put(R.id.payment_details_label, 13);
        sViewsWithIds.put(R.id.consignment, 14);
        sViewsWithIds.put(R.id.consignmentsDetails, 15);
        sViewsWithIds.put(R.id.consignmentsLL, 16);
    }

    public OrderHistoryHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 matches the three local field ids, 0 to 2, that onFieldChange routes to the
        // included bindings.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // Included layouts come back from mapBindings as their own binding objects rather than as
        // views, which is why these slots are cast to binding types.
        this.address = (FastPaymentAddressRowBinding) bindings[6];
        this.amountTxt = (LatoRegularTextView) bindings[3];
        this.amountTxt.setTag((Object) null);
        this.consignment = (LinearLayout) bindings[14];
        this.consignmentsDetails = (LatoBoldTextView) bindings[15];
        this.consignmentsLL = (LinearLayout) bindings[16];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.orderNumber = (LatoBoldTextView) bindings[1];
        this.orderNumber.setTag((Object) null);
        this.payment = (OrderDetailPaymentBinding) bindings[7];
        this.paymentDetailsLabel = (LatoBoldTextView) bindings[13];
        this.paymentInfoLL = (LinearLayout) bindings[12];
        this.paymentLL = (LinearLayout) bindings[4];
        this.paymentLL.setTag((Object) null);
        this.placedTimeTxt = (LatoRegularTextView) bindings[2];
        this.placedTimeTxt.setTag((Object) null);
        this.shukranCard = (OrderDetailPaymentBinding) bindings[8];
        this.shukranLL = (LinearLayout) bindings[5];
        this.shukranLL.setTag((Object) null);
        this.status = (LatoBoldTextView) bindings[10];
        this.statusLabel = (LatoRegularTextView) bindings[9];
        this.trackOrder = (LatoBoldTextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is the invalidation bit. The included bindings are invalidated as well, so a full
            // refresh also rewrites their views.
            this.mDirtyFlags = 16;
        }
        this.address.invalidateAll();
        this.payment.invalidateAll();
        this.shukranCard.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding's own flags first; when they are clear, returns true if any of the
        // three included bindings still has work pending.
        return this.address.hasPendingBindings() || this.payment.hasPendingBindings() || this.shukranCard.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 2:
                setModel((Cart) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(Cart Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 8 marks a new model, and OR keeps any bits that are already waiting.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public Cart getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the address include, 1 the payment include and 2 shukranCard. Each
        // handler raises its own bit only for field id 0; for any other field it returns false and
        // leaves the flags unchanged.
        switch (localFieldId) {
            case 0:
                return onChangeAddress((FastPaymentAddressRowBinding) object, fieldId);
            case 1:
                return onChangePayment((OrderDetailPaymentBinding) object, fieldId);
            case 2:
                return onChangeShukranCard((OrderDetailPaymentBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAddress(FastPaymentAddressRowBinding address, int fieldId) {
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

    private boolean onChangePayment(OrderDetailPaymentBinding payment, int fieldId) {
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

    private boolean onChangeShukranCard(OrderDetailPaymentBinding shukranCard, int fieldId) {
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

    protected void executeBindings() {
        String modelFormattedValue;
        String modelCode;
        String modelCreated;
        long dirtyFlags;
        String appConfigRemoveTrail;
        String appConfigFormatDateP;
        String stringOrderCodeModel;
        String stringOrderTotalAppC;
        String stringOrderDateAppCo;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        appConfigRemoveTrail = null;
        appConfigFormatDateP = null;
        Cart model = this.mModel;
        // Mask 24 covers bits 8 and 16, so the texts are rebuilt only after setModel or
        // invalidateAll. A change reported only by an include, for example flags equal to 2, skips
        // this block and reaches only the flushes at the end.
        if ((dirtyFlags & 24) != 0) {
            if (model != null) {
                modelFormattedValue = model.totalFormattedValue;
            } else {
                modelFormattedValue = null;
            }
            if (model != null) {
                modelCode = model.code;
            } else {
                modelCode = null;
            }
            if (model != null) {
                modelCreated = model.created;
            } else {
                modelCreated = null;
            }
            // The formatted total goes through AppConfig.removeTrailingZeros and the creation date
            // through AppConfig.formatDatePDPReview; both calls run even when the model is null,
            // and then they receive null.
            appConfigRemoveTrail = AppConfig.removeTrailingZeros(modelFormattedValue);
            appConfigFormatDateP = AppConfig.formatDatePDPReview(modelCreated);
            // A null model or code gives "Order # null"; a code of 1001 gives "Order # 1001".
            stringOrderCodeModel = "Order # " + modelCode;
            stringOrderTotalAppC = "Order Total: " + appConfigRemoveTrail;
            stringOrderDateAppCo = "Order Date: " + appConfigFormatDateP;
        } else {
            stringOrderCodeModel = null;
            stringOrderTotalAppC = null;
            stringOrderDateAppCo = null;
        }
        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.amountTxt, stringOrderTotalAppC);
            TextViewBindingAdapter.setText(this.orderNumber, stringOrderCodeModel);
            TextViewBindingAdapter.setText(this.placedTimeTxt, stringOrderDateAppCo);
        }
        // The included bindings are flushed on every pass, whatever bits were set, so their
        // pending changes are applied together with the header's.
        this.address.executePendingBindings();
        this.payment.executePendingBindings();
        this.shukranCard.executePendingBindings();
    }

    public static OrderHistoryHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderHistoryHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderHistoryHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.order_history_header, root, attachToRoot, bindingComponent);
    }

    public static OrderHistoryHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderHistoryHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_history_header, (ViewGroup) null, false), bindingComponent);
    }

    public static OrderHistoryHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OrderHistoryHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view whose tag does not mark it as the root of
        // order_history_header.
        if ("layout/order_history_header_0".equals(view.getTag())) {
            return new OrderHistoryHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
