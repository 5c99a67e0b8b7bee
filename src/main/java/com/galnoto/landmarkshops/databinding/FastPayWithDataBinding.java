/*
 * Binds the fast_pay_with_data layout. Its root LinearLayout holds a content LinearLayout with an
 * included header and review body, plus a ViewStub and a RelativeLayout that are reached by id.
 * There are no variables; invalidation, pending checks and execution are forwarded to the header
 * and body child bindings. Their reported changes are tracked in bits 1 and 2 of mDirtyFlags, and
 * a full invalidation in bit 4. The stub is wrapped in a ViewStubProxy, so once a bound layout is
 * inflated from it, this binding's execute pass drives that layout too.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galnoto.landmarkshops.R;

public class FastPayWithDataBinding extends ViewDataBinding {
    /**
     * Six slots: root 0, content 1, header 2, body 3, stub 4, disable 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    public final FastPaymentReviewBinding body;
    public final LinearLayout content;
    public final RelativeLayout disable;
    public final FastpayHeaderBinding header;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final ViewStubProxy stubImport;

    static {
        // Header and body are included inside content (slot 1) and fill slots 2 and 3.
        sIncludes.setIncludes(1, new String[]{"fastpay_header", "fast_payment_review"}, new int[]{2, 3}, new int[]{R.layout.fastpay_header, R.layout.fast_payment_review});
        sViewsWithIds = new SparseIntArray();
        // The stub and the disable view are found by id rather than by binding tag, and take the
        // last two slots.
        sViewsWithIds.put(R.id.stub_import, 4);
        sViewsWithIds.put(R.id.disable, 5);
    }

    public FastPayWithDataBinding(DataBindingComponent bindingComponent, View root) {
        // Two local fields: id 0 is body and id 1 is header, as onFieldChange expects.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.body = (FastPaymentReviewBinding) bindings[3];
        this.content = (LinearLayout) bindings[1];
        // content is both a bound view and the parent of the includes, so its tag is cleared just
        // like the root's.
        this.content.setTag((Object) null);
        this.disable = (RelativeLayout) bindings[5];
        this.header = (FastpayHeaderBinding) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        // The raw ViewStub is wrapped so the proxy can later hold the binding of the layout it
        // inflates.
        this.stubImport = new ViewStubProxy((ViewStub) bindings[4]);
        // Links the proxy to this binding, so a layout inflated from the stub is tied to this
        // binding.
        this.stubImport.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full invalidation, above the body (1) and header (2) bits.
            this.mDirtyFlags = 4;
        }
        // Only header and body are invalidated here; the stub's binding is not.
        this.header.invalidateAll();
        this.body.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Consulted only when this binding's own flags are zero; the stub's binding is not checked
        // here.
        if (this.header.hasPendingBindings() || this.body.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    /**
     * Id 0 is body and id 1 is header; other ids report no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBody((FastPaymentReviewBinding) object, fieldId);
            case 1:
                return onChangeHeader((FastpayHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 from body sets bit 1 and returns true, which asks for a rebind.
     */
    private boolean onChangeBody(FastPaymentReviewBinding Body, int fieldId) {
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

    /**
     * Same rule for header, using bit 2.
     */
    private boolean onChangeHeader(FastpayHeaderBinding Header, int fieldId) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.header.executePendingBindings();
        this.body.executePendingBindings();
        // getBinding stays null until the stub is inflated with a bound layout, so this guard
        // skips it until then.
        if (this.stubImport.getBinding() != null) {
            this.stubImport.getBinding().executePendingBindings();
        }
    }

    public static FastPayWithDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FastPayWithDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FastPayWithDataBinding) DataBindingUtil.inflate(inflater, R.layout.fast_pay_with_data, root, attachToRoot, bindingComponent);
    }

    public static FastPayWithDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FastPayWithDataBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fast_pay_with_data, (ViewGroup) null, false), bindingComponent);
    }

    public static FastPayWithDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root tagged for this layout; any other view, including one with no tag, ends
     * in a RuntimeException.
     */
    public static FastPayWithDataBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fast_pay_with_data_0".equals(view.getTag())) {
            return new FastPayWithDataBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
