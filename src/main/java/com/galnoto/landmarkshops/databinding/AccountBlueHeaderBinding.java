/*
 * Wraps an already inflated header root and exposes its id-bearing views as final fields, looked
 * up once in the constructor. sViewsWithIds tells mapBindings which array slot each id lands in,
 * with slot 0 for the root, and the constructor reads the fields back from those slots. With no
 * variables, the binding only keeps a single dirty flag that executeBindings clears. Every bind
 * and inflate overload ends in the constructor, either through bind's tag check or through
 * DataBindingUtil.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnoto.landmarkshops.R;

/**
 * Holds the views of account_blue_header, the blue bar with a close icon, a title and a save
 * action that the account forms include. No view is filled from data.
 */
public class AccountBlueHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final View crossImg;
    public final TextView headerTxt;
    public final View saveTxt;
    private final View mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        // These slot numbers must match the indexes read in the constructor and stay below the
        // count 4 given to mapBindings; a mismatch puts the wrong view in a field or fails a cast.
        sViewsWithIds.put(R.id.crossImg, 1);
        sViewsWithIds.put(R.id.headerTxt, 2);
        sViewsWithIds.put(R.id.saveTxt, 3);
    }

    public AccountBlueHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.crossImg = (View) bindings[1];
        this.headerTxt = (TextView) bindings[2];
        this.saveTxt = (View) bindings[3];
        this.mboundView0 = (View) bindings[0];
        // The root's layout tag is cleared once it is mapped, and setRootTag then links this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending in hasPendingBindings; executeBindings
                // resets it to 0 and binds nothing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static AccountBlueHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AccountBlueHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AccountBlueHeaderBinding>inflate(inflater, R.layout.account_blue_header,
                    root, attachToRoot, bindingComponent);
    }
    public static AccountBlueHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AccountBlueHeaderBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // The root is inflated with no parent and then handed to bind, so it goes through the tag
        // check.
        return bind(inflater.inflate(R.layout.account_blue_header, null, false), bindingComponent);
    }
    public static AccountBlueHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AccountBlueHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag is refused with a RuntimeException. That
        // includes a root whose tag the constructor has already cleared.
        if (!"layout/account_blue_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountBlueHeaderBinding(bindingComponent, view);
    }
}
