/*
 * Binds the fast_pay_address_add_choose layout, which embeds the fastpay_header and
 * fast_pay_footer layouts as child bindings, along with a list and a view stub. invalidateAll,
 * hasPendingBindings and executeBindings each fan out to the header and the footer.
 * executeBindings also runs the stub's own binding once the stub has been inflated. onFieldChange
 * routes change notices from the two children to handlers that OR a bit into the shared dirty-flag
 * word under the instance lock. No variables are accepted.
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

public class FastPayAddressAddChooseBinding extends ViewDataBinding {

    /**
     * Sized to 7, the same as the bindings array, so each slot can record which layout is included
     * under it.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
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
    // runtime
    private long mDirtyFlags = -1L;

    static {
        // The footer include sits under the container in slot 1, and its binding lands in slot 4,
        // which is where the constructor reads footer.
        sIncludes.setIncludes(1, 
            new String[] {"fast_pay_footer"},
            new int[] {4},
            new int[] {R.layout.fast_pay_footer});
        // The header include sits under slot 2, and its binding lands in slot 3.
        sIncludes.setIncludes(2,
            new String[] {"fastpay_header"},
            new int[] {3},
            new int[] {R.layout.fastpay_header});
        // Slots 5 and 6 follow the include slots. Slot 5 is a ViewStub, which the constructor
        // wraps in a proxy rather than storing directly.
        sViewsWithIds.put(R.id.stub_import, 5);
        sViewsWithIds.put(R.id.list, 6);
    }

    public FastPayAddressAddChooseBinding(DataBindingComponent bindingComponent, View root) {
        // Passing 2 reserves local field ids 0 and 1, which onFieldChange maps to the footer and
        // the header.
        super(bindingComponent, root, 2);
        // The 7 slots are the root, two containers, two included bindings, the stub and the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.footer = (FastPayFooterBinding) bindings[4];
        this.header = (FastpayHeaderBinding) bindings[3];
        this.list = (ListView) bindings[6];
        this.boundView0 = (LinearLayout) bindings[0] ;
        this.boundView0.setTag(null);
        this.boundView1 = (RelativeLayout) bindings[1] ;
        this.boundView1.setTag(null);
        this.boundView2 = (LinearLayout) bindings[2] ;
        this.boundView2.setTag(null);
        // The proxy lets the stub's binding be reached through getBinding once the stub is
        // inflated; setting the containing binding links the stub's binding back to this one.
        this.stubImport = new ViewStubProxy((ViewStub) bindings[5]);
        this.stubImport.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the footer bit 0x1 and the header bit 0x2, which the change
                // handlers set.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so their own bindings rerun on the next pass.
        header.invalidateAll();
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
        // Pending work in either child also counts, so a caller that checks only this binding
        // still sees a stale header or footer.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids belong to this layout, so every id is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is one of the ids reserved in the constructor: 0 is the footer and 1 is the
        // header. Any other id is ignored and returns false.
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
            // Only fieldId 0 is handled. It sets bit 0x1 and returns true to report that this
            // binding became dirty; other field ids leave the flags unchanged.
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
            // Same rule as the footer handler, but it sets bit 0x2 for the header.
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
            mDirtyFlags = 0;
        }
        // The children run their pending bindings right away, after this binding's flags are
        // cleared, so the whole tree is current when this returns.
        header.executePendingBindings();
        footer.executePendingBindings();
        // getBinding stays null until the stub is inflated, so this step is skipped before then.
        if (stubImport.getBinding() != null) {
            stubImport.getBinding().executePendingBindings();
        }
    }

    public static FastPayAddressAddChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FastPayAddressAddChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FastPayAddressAddChooseBinding>inflate(inflater, R.layout.fast_pay_address_add_choose,
                    root, attachToRoot, bindingComponent);
    }
    public static FastPayAddressAddChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FastPayAddressAddChooseBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then routed through bind, so the root-tag
        // check still applies.
        return bind(inflater.inflate(R.layout.fast_pay_address_add_choose, null, false), bindingComponent);
    }
    public static FastPayAddressAddChooseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FastPayAddressAddChooseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose root tag differs from this layout's string, including a null tag, throws
        // instead of being cast slot by slot.
        if (!"layout/fast_pay_address_add_choose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FastPayAddressAddChooseBinding(bindingComponent, view);
    }

}
