/*
 * Binds the fast_pay_payment_add_choose layout, which embeds three child bindings, a list and a
 * view stub. The fastpay_header and fast_pay_payment_list_row layouts sit under one container, and
 * fast_pay_footer sits under another. invalidateAll, hasPendingBindings and executeBindings visit
 * the header, the row and the footer in that order, and executeBindings then runs the stub's
 * binding once it exists. Only the header and the footer are observed: their change notices OR
 * bits into the shared dirty word under the instance lock. The row is only invalidated and
 * executed along with the rest.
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
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galnoto.landmarkshops.R;

public class FastPayPaymentAddChooseBinding extends ViewDataBinding {

    /**
     * Sized to 8, one entry per slot in the bindings array.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    // views
    public final FastPayFooterBinding footer;
    public final FastpayHeaderBinding header;
    public final ListView list;
    // holder
    public final ViewStubProxy stubImport;
    private final LinearLayout boundView0;
    private final RelativeLayout boundView1;
    private final LinearLayout boundView2;
    private final FastPayPaymentListRowBinding boundView21;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        // The header (slot 3) and the payment row (slot 4) are both included under the container
        // in slot 2. The three arrays are parallel, so an added include needs an entry in each of
        // them.
        sIncludes.setIncludes(2, 
            new String[] {"fastpay_header", "fast_pay_payment_list_row"},
            new int[] {3, 4},
            new int[] {R.layout.fastpay_header, R.layout.fast_pay_payment_list_row});
        // The footer is included under the container in slot 1, and its binding lands in slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"fast_pay_footer"},
            new int[] {5},
            new int[] {R.layout.fast_pay_footer});
        // The stub takes slot 6 and the list takes slot 7, after all the include slots.
        sViewsWithIds.put(R.id.stub_import, 6);
        sViewsWithIds.put(R.id.list, 7);
    }

    public FastPayPaymentAddChooseBinding(DataBindingComponent bindingComponent, View root) {
        // Passing 2 reserves local field ids 0 and 1, for the footer and the header only.
        super(bindingComponent, root, 2);
        // The 8 slots are the root, two containers, three included bindings, the stub and the
        // list.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.footer = (FastPayFooterBinding) bindings[5];
        this.header = (FastpayHeaderBinding) bindings[3];
        this.list = (ListView) bindings[7];
        this.boundView0 = (LinearLayout) bindings[0] ;
        this.boundView0.setTag(null);
        this.boundView1 = (RelativeLayout) bindings[1] ;
        this.boundView1.setTag(null);
        this.boundView2 = (LinearLayout) bindings[2] ;
        this.boundView2.setTag(null);
        // The payment row is private and gets no local field id, so its changes never reach
        // onFieldChange.
        this.boundView21 = (FastPayPaymentListRowBinding) bindings[4] ;
        // The proxy makes the stub's binding reachable through getBinding after inflation and
        // links that binding back to this one.
        this.stubImport = new ViewStubProxy((ViewStub) bindings[6]);
        this.stubImport.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the change bits 0x1 and 0x2 that the footer and header handlers
                // set.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        // The row is invalidated between the header and the footer, the same order used by the
        // pending check and executeBindings.
        boundView21.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three children makes this binding report pending too.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (boundView21.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // No variable ids belong to this layout, so every id is rejected.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the footer and id 1 is the header; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFooter((FastPayFooterBinding) object, fieldId);
            case 1 :
                return onChangeHeader((FastpayHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooter(FastPayFooterBinding footer, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 dirties the binding, by setting bit 0x1; returning true reports the
            // change.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeader(FastpayHeaderBinding header, int fieldId) {
        switch (fieldId) {
            // Same rule for the header, which sets bit 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared before the children run, so a change raised during their pass is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        header.executePendingBindings();
        // The row's pending bindings run here even though this binding never observes it.
        boundView21.executePendingBindings();
        footer.executePendingBindings();
        // getBinding is null until the stub is inflated, so nothing runs for it before then.
        if (stubImport.getBinding() != null) {
            stubImport.getBinding().executePendingBindings();
        }
    }

    public static FastPayPaymentAddChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FastPayPaymentAddChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FastPayPaymentAddChooseBinding>inflate(inflater, R.layout.fast_pay_payment_add_choose,
                    root, attachToRoot, bindingComponent);
    }
    public static FastPayPaymentAddChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FastPayPaymentAddChooseBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then routed through bind, so the root-tag
        // check still applies.
        return bind(inflater.inflate(R.layout.fast_pay_payment_add_choose, null, false), bindingComponent);
    }
    public static FastPayPaymentAddChooseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FastPayPaymentAddChooseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's string, null included, throws before the
        // constructor casts the slots.
        if (!"layout/fast_pay_payment_add_choose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FastPayPaymentAddChooseBinding(bindingComponent, view);
    }

}
