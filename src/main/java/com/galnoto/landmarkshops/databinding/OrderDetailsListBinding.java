/*
 * Binds one Product to an order_details_list row: its concept, name, formatted value and quantity
 * go into four text views. The product image and the details text are plain fields that the caller
 * fills. setModel stores the product, raises dirty bit 1 and requests a rebind. executeBindings
 * later reads and clears the flags under the lock and writes the product's fields into the views.
 * invalidateAll uses bit 2, so either a new model or a full invalidation refreshes all four texts.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;

public class OrderDetailsListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only the two views that have no bound expression; mapBindings finds the root and the
     * four text views in slots 0 to 4 without this table, which makes seven slots in total.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LatoRegularTextView itemDetailsTxt;
    public final LatoRegularTextView itemNameTxt;
    public final LatoBoldTextView itemPriceTxt;
    public final LatoRegularTextView itemQtyTxt;
    /**
     * Bit 1 means the model changed and bit 2 means a full invalidation. The starting value -1
     * marks everything dirty until the constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags = -1;
    private Product mModel;
    private final LinearLayout mboundView0;
    public final ImageView productImageIv;
    public final LatoBoldTextView titleTxt;

    static {
        sViewsWithIds.put(R.id.product_image_iv, 5);
        sViewsWithIds.put(R.id.itemDetailsTxt, 6);
    }

    public OrderDetailsListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.itemDetailsTxt = (LatoRegularTextView) bindings[6];
        this.itemNameTxt = (LatoRegularTextView) bindings[2];
        // Clears the tag once mapBindings has located this view.
        this.itemNameTxt.setTag((Object) null);
        this.itemPriceTxt = (LatoBoldTextView) bindings[3];
        this.itemPriceTxt.setTag((Object) null);
        this.itemQtyTxt = (LatoRegularTextView) bindings[4];
        this.itemQtyTxt.setTag((Object) null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.productImageIv = (ImageView) bindings[5];
        this.titleTxt = (LatoBoldTextView) bindings[1];
        this.titleTxt.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 6 is the variable id that this binding takes as the model; any other id returns
            // false, so the caller can tell the value was not used.
            case 6:
                setModel((Product) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(Product Model) {
        this.mModel = Model;
        synchronized (this) {
            // OR keeps a pending invalidation: flags of 2 become 3, which still passes the mask-3
            // check in executeBindings.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public Product getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        String modelConcept;
        String modelFormattedValue;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a setModel that arrives
            // during the view updates sets a new bit and causes another pass rather than being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String modelQuantity = null;
        Product model = this.mModel;
        String modelName = null;
        String quantityText = null;
        // Mask 3 covers bit 1 (model set) and bit 2 (invalidateAll); when neither bit is set, the
        // views are left untouched.
        if ((dirtyFlags & 3) != 0) {
            if (model != null) {
                modelConcept = model.concept;
            } else {
                modelConcept = null;
            }
            if (model != null) {
                modelName = model.name;
            }
            if (model != null) {
                modelFormattedValue = model.formattedValue;
            } else {
                modelFormattedValue = null;
            }
            if (model != null) {
                modelQuantity = model.quantity;
            }
            // String concatenation turns a missing model or quantity into the text "Quantity :
            // null"; a quantity of "2" gives "Quantity : 2".
            quantityText = "Quantity : " + modelQuantity;
        } else {
            modelConcept = null;
            modelFormattedValue = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.itemNameTxt, modelName);
            TextViewBindingAdapter.setText(this.itemPriceTxt, modelFormattedValue);
            TextViewBindingAdapter.setText(this.itemQtyTxt, quantityText);
            // The title shows the product's concept, while the name goes to itemNameTxt.
            TextViewBindingAdapter.setText(this.titleTxt, modelConcept);
        }
    }

    public static OrderDetailsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderDetailsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderDetailsListBinding) DataBindingUtil.inflate(inflater, R.layout.order_details_list, root, attachToRoot, bindingComponent);
    }

    public static OrderDetailsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderDetailsListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_details_list, (ViewGroup) null, false), bindingComponent);
    }

    public static OrderDetailsListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OrderDetailsListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view not inflated from order_details_list.
        if ("layout/order_details_list_0".equals(view.getTag())) {
            return new OrderDetailsListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
