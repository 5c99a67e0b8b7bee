/*
 * Binds an address card layout to one AddressModel. The constructor looks up the card's views, and
 * setAddress stores the model and marks it dirty. executeBindings later writes the formatted
 * address, a full-name title and a default-state label into three text views. A long bitmask of
 * dirty flags, read and cleared under the object's lock, tracks what still needs writing: bit 1
 * means the model changed and bit 2 means everything was invalidated. The static inflate and bind
 * methods create instances from the address_card layout and refuse a root view whose tag does not
 * match it.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;

public class AddressCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots (4 to 9) in the array that mapBindings fills. Slots 0 to 3 are
     * not listed here; they belong to the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LatoRegularTextView addressTxt;
    public final LatoBoldTextView addressTypeTxt;
    public final CardView cardView;
    public final LatoBoldTextView deleteAddress;
    public final View divider;
    public final LatoBoldTextView edit;
    private AddressModel mAddress;
    /**
     * Starts at -1 so every bit reads as dirty, and the constructor's invalidateAll call then
     * replaces it with 2.
     */
    private long mDirtyFlags = -1;
    public final LatoRegularTextView mobileTxt;
    public final LatoBoldTextView setAsDefault;
    public final LinearLayout titileLL;
    public final LatoBoldTextView title;

    static {
        sViewsWithIds.put(R.id.titileLL, 4);
        sViewsWithIds.put(R.id.addressTypeTxt, 5);
        sViewsWithIds.put(R.id.mobileTxt, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.edit, 8);
        sViewsWithIds.put(R.id.deleteAddress, 9);
    }

    public AddressCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 is the slot count, indexes 0 to 9, which matches the highest slot registered in the
        // static block.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.addressTxt = (LatoRegularTextView) bindings[2];
        // Tags are cleared on the four tagged views (slots 0 to 3) once mapping has located them.
        this.addressTxt.setTag(null);
        this.addressTypeTxt = (LatoBoldTextView) bindings[5];
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.deleteAddress = (LatoBoldTextView) bindings[9];
        this.divider = (View) bindings[7];
        this.edit = (LatoBoldTextView) bindings[8];
        this.mobileTxt = (LatoRegularTextView) bindings[6];
        this.setAsDefault = (LatoBoldTextView) bindings[3];
        this.setAsDefault.setTag(null);
        this.titileLL = (LinearLayout) bindings[4];
        this.title = (LatoBoldTextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // Marks the layout dirty and schedules the first executeBindings pass, so the three text
        // views are written once even if setAddress is never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing it in. executeBindings tests the mask 3, so this bit
            // alone is enough to rewrite all three views.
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

    /**
     * Only variable id 3 is accepted, and it is cast to AddressModel, so a value of another type
     * throws ClassCastException. Any other id returns false so the caller knows it was not
     * handled.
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
        this.mAddress = Address;
        synchronized (this) {
            // Bit 1 records that the model changed. It is OR-ed in so that a pending full
            // invalidation (bit 2) is kept.
            this.mDirtyFlags |= 1;
        }
        // Uses the same id 3 that setVariable routes here, then requests a rebind pass that will
        // read mAddress.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public AddressModel getAddress() {
        return this.mAddress;
    }

    /**
     * Returns false for every field because the card watches no observable fields (the super call
     * passes 0). Changes made inside an existing AddressModel only show after setAddress or
     * invalidateAll.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean addressAddressMDefaultAddressJavaLangObjectNull = true;
        String addressTxtJavaLangObjectNullTitleAddressFirstName = null;
        String addressAddressFormattedAddress = null;
        boolean addressMDefaultAddress = false;
        String addressTxtJavaLangObjectNullAddressAddressLastName = null;
        // The snapshot and the clear happen under one lock, so a setAddress arriving during the
        // pass sets a bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddressModel address = this.mAddress;
        if ((dirtyFlags & 3) != 0) {
            // With a null address every local keeps its default: addressTxt gets null,
            // setAsDefault reads "SET DEFAULT", and the title becomes "null null", since
            // StringBuilder appends a null String as the text null.
            if (address != null) {
                addressTxtJavaLangObjectNullAddressAddressLastName = address.lastName;
                addressAddressFormattedAddress = address.formattedAddress;
                addressTxtJavaLangObjectNullTitleAddressFirstName = address.firstName;
                addressMDefaultAddress = address.defaultAddress;
            }
            if ((dirtyFlags & 3) != 0) {
                if (addressMDefaultAddress) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            String defaultSetAsDefault = "SET DEFAULT";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(addressTxtJavaLangObjectNullTitleAddressFirstName);
            stringBuilder.append(" ");
            String titileTxtJavaLangObjectNullTitleAddressFirstName = stringBuilder.toString();
            // The label follows the model's flag: defaultAddress true gives "DEFAULT", and false
            // gives "SET DEFAULT".
            if (!addressMDefaultAddress) {
                addressAddressMDefaultAddressJavaLangObjectNull = false;
            }
            if (addressAddressMDefaultAddressJavaLangObjectNull) {
                defaultSetAsDefault = "DEFAULT";
            }
            // Builds the title as first name, a space, then last name; for example, Ann and Lee
            // give "Ann Lee". The last-name local is then reused to carry the default-state label
            // into the setText call below.
            stringBuilder = new StringBuilder();
            stringBuilder.append(titileTxtJavaLangObjectNullTitleAddressFirstName);
            stringBuilder.append(addressTxtJavaLangObjectNullAddressAddressLastName);
            addressTxtJavaLangObjectNullAddressAddressLastName = defaultSetAsDefault;
            addressTxtJavaLangObjectNullTitleAddressFirstName = stringBuilder.toString();
        }
        // All three texts are written together whenever bit 1 or bit 2 was set. No other view of
        // the card is touched here.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.addressTxt, addressAddressFormattedAddress);
            TextViewBindingAdapter.setText(this.setAsDefault, addressTxtJavaLangObjectNullAddressAddressLastName);
            TextViewBindingAdapter.setText(this.title, addressTxtJavaLangObjectNullTitleAddressFirstName);
        }
    }

    /**
     * Inflates under a parent with the default binding component. The four-argument overload goes
     * through DataBindingUtil, which creates this binding for the address_card layout.
     */
    public static AddressCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddressCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AddressCardBinding) DataBindingUtil.inflate(inflater, R.layout.address_card, root, attachToRoot, bindingComponent);
    }

    public static AddressCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and then checks the root tag through bind.
     */
    public static AddressCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.address_card, null, false), bindingComponent);
    }

    public static AddressCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddressCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged as the address_card layout is accepted. Anything else, including a
        // null tag, raises a RuntimeException whose message includes the tag found.
        if ("layout/address_card_0".equals(view.getTag())) {
            return new AddressCardBinding(bindingComponent, view);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("view tag isn't correct on view:");
        stringBuilder.append(view.getTag());
        throw new RuntimeException(stringBuilder.toString());
    }
}
