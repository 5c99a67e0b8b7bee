/*
 * Binds one fast_payment_address_row. An AddressModel passed to setAddress fills the title with
 * the first and last name and the address text with the formatted address. The radio button,
 * address type, mobile and set-as-default views are only exposed, for the caller to fill. Setting
 * the address records bit 1 in mDirtyFlags and asks for a rebind, while invalidateAll records bit
 * 2. On the next executeBindings, either bit causes both texts to be recomputed from the current
 * model and written through TextViewBindingAdapter.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;

public class FastPaymentAddressRowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the four views without bound values are mapped by id; root, title and address text are
     * found by their binding tags and take slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatRadioButton addressCheckUncheck;
    public final LinearLayout addressContent;
    public final LatoRegularTextView addressTxt;
    public final LatoBoldTextView addressTypeTxt;
    /**
     * Set only through setAddress or setVariable and read in executeBindings; it may be null.
     */
    private AddressModel mAddress;
    private long mDirtyFlags;
    public final LatoRegularTextView mobileTxt;
    public final LatoBoldTextView setAsDefault;
    public final LatoBoldTextView title;

    static {
        sViewsWithIds.put(R.id.addressCheckUncheck, 3);
        sViewsWithIds.put(R.id.addressTypeTxt, 4);
        sViewsWithIds.put(R.id.mobileTxt, 5);
        sViewsWithIds.put(R.id.setAsDefault, 6);
    }

    public FastPaymentAddressRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 marks everything dirty until invalidateAll replaces it with 2, right after the views
        // are mapped.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addressCheckUncheck = (AppCompatRadioButton) bindings[3];
        this.addressContent = (LinearLayout) bindings[0];
        this.addressContent.setTag((Object) null);
        this.addressTxt = (LatoRegularTextView) bindings[2];
        this.addressTxt.setTag((Object) null);
        this.addressTypeTxt = (LatoBoldTextView) bindings[4];
        this.mobileTxt = (LatoRegularTextView) bindings[5];
        this.setAsDefault = (LatoBoldTextView) bindings[6];
        this.title = (LatoBoldTextView) bindings[1];
        this.title.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidation flag, kept apart from bit 1, which setAddress sets.
            this.mDirtyFlags = 2;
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
     * Variable id 3 is the one setAddress announces through notifyPropertyChanged; any other id
     * returns false to say it is not accepted here.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setAddress((AddressModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setAddress(AddressModel Address) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // model.
        this.mAddress = Address;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners of this binding that variable 3 changed, then schedules the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public AddressModel getAddress() {
        return this.mAddress;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String firstNameAddressStri = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String lastNameAddress = null;
        // Read once into a local, so all three strings below come from the same model reference.
        AddressModel address = this.mAddress;
        String formattedAddressAddr = null;
        String firstNameAddress = null;
        // 3 combines bit 1 (address set) and bit 2 (full invalidation); after the constructor the
        // flags are 2, after setAddress on a clean binding they are 1, and both pass this test.
        if ((dirtyFlags & 3) != 0) {
            if (address != null) {
                lastNameAddress = address.lastName;
                formattedAddressAddr = address.formattedAddress;
                firstNameAddress = address.firstName;
            }
            // Joins first and last name with one space; firstName A and lastName B give the title
            // A B.
            firstNameAddressStri = new StringBuilder().append(firstNameAddress).append(" ").toString() + lastNameAddress;
        }
        // The same mask guards the writes, so the views are touched only when the strings above
        // were computed.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.addressTxt, formattedAddressAddr);
            TextViewBindingAdapter.setText(this.title, firstNameAddressStri);
        }
    }

    public static FastPaymentAddressRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FastPaymentAddressRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FastPaymentAddressRowBinding) DataBindingUtil.inflate(inflater, R.layout.fast_payment_address_row, root, attachToRoot, bindingComponent);
    }

    public static FastPaymentAddressRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FastPaymentAddressRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fast_payment_address_row, (ViewGroup) null, false), bindingComponent);
    }

    public static FastPaymentAddressRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root tagged for this layout; any other view, including one with no tag, ends
     * in a RuntimeException.
     */
    public static FastPaymentAddressRowBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fast_payment_address_row_0".equals(view.getTag())) {
            return new FastPaymentAddressRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
