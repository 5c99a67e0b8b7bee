/*
 * Gives typed access to the views of activity_gdms_layout and owns the binding of the
 * shipping_logout layout included inside it, so both share one refresh cycle. The factories
 * inflate the layout or wrap an already tagged view and end in the constructor, which maps the
 * tree into a 36-slot array that holds the child binding at slot 3. That child is the only
 * observed field: a change it reports ORs bit 1 into mDirtyFlags, while invalidateAll sets the
 * flags to 2 and also invalidates the child. executeBindings clears the flags and then runs the
 * child's pending bindings. The layout declares no variables of its own.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.MapView;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;
import com.galnoto.landmarkshops.VIEW.ViewHandlers.CalendarView;

public class ActivityGdmsLayoutBinding extends ViewDataBinding {
    /**
     * Holds include descriptions keyed by parent slot; the static block registers one include
     * under slot 2.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(37);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatSpinner areaSpinner;
    public final View atypeViewer;
    public final CalendarView calendarView;
    public final LatoBoldTextView expresstxt;
    public final View footer;
    public final LinearLayout lnrAddress;
    public final LinearLayout lnrChooseDeliverydate;
    public final LinearLayout lnrGdms;
    public final LinearLayout lnrGdmsProducts;
    public final LinearLayout lnrMap;
    public final LinearLayout lnrSlotType;
    public final LinearLayout lnrTimeSlots;
    public final LinearLayout mainGdmsLayout;
    public final MapView map;
    private final CoordinatorLayout mboundView0;
    private final RelativeLayout mboundView1;
    private final LinearLayout mboundView2;
    private long mDirtyFlags = -1;
    public final LatoRegularTextView normaltxt;
    public final RelativeLayout rltSpinner;
    public final NestedScrollView scrollview;
    public final LinearLayout secondSlotLayout;
    public final ShippingLogoutBinding shippingLoggedOut;
    public final LatoBoldTextView shippingMessage;
    public final LinearLayout slotDeliveryDetails;
    public final LatoRegularTextView slotFirst;
    public final LatoRegularTextView slotFourth;
    public final LatoRegularTextView slotSecond;
    public final LatoRegularTextView slotThird;
    public final Toolbar toolbar;
    public final LatoBoldTextView txtAddArea;
    public final LatoRegularTextView txtChooseDeliveryDate;
    public final LatoBoldTextView txtDate;
    public final LatoBoldTextView txtDeliveryMessage;
    public final LatoBoldTextView txtErrorNoDeliveryDates;
    public final LatoRegularTextView txtPickConvenientTime;
    public final LatoBoldTextView txtPickConvenientTime11;
    public final LatoBoldTextView txtTime;

    static {
        // Arguments: parent slot 2, include tag name, target slot 3 and layout resource, so
        // mapBindings puts a ShippingLogoutBinding in bindings[3] rather than a plain view.
        sIncludes.setIncludes(2, new String[]{"shipping_logout"}, new int[]{3}, new int[]{R.layout.shipping_logout});
        // IDs take slots 4 to 35; slots 0 to 3 are the root, two containers found by layout tag,
        // and the include.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.scrollview, 5);
        sViewsWithIds.put(R.id.shipping_message, 6);
        sViewsWithIds.put(R.id.lnr_address, 7);
        sViewsWithIds.put(R.id.main_gdms_layout, 8);
        sViewsWithIds.put(R.id.txt_add_area, 9);
        sViewsWithIds.put(R.id.rlt_spinner, 10);
        sViewsWithIds.put(R.id.area_spinner, 11);
        sViewsWithIds.put(R.id.atype_viewer, 12);
        sViewsWithIds.put(R.id.txt_error_no_delivery_dates, 13);
        sViewsWithIds.put(R.id.lnr_map, 14);
        sViewsWithIds.put(R.id.map, 15);
        sViewsWithIds.put(R.id.lnr_gdms, 16);
        sViewsWithIds.put(R.id.lnr_gdms_products, 17);
        sViewsWithIds.put(R.id.lnr_choose_deliverydate, 18);
        sViewsWithIds.put(R.id.txt_choose_delivery_date, 19);
        sViewsWithIds.put(R.id.calendar_view, 20);
        sViewsWithIds.put(R.id.lnr_slot_type, 21);
        sViewsWithIds.put(R.id.expresstxt, 22);
        sViewsWithIds.put(R.id.normaltxt, 23);
        sViewsWithIds.put(R.id.lnr_time_slots, 24);
        sViewsWithIds.put(R.id.txt_pick_convenient_time, 25);
        sViewsWithIds.put(R.id.txt_pick_convenient_time11, 26);
        sViewsWithIds.put(R.id.slotFirst, 27);
        sViewsWithIds.put(R.id.slotSecond, 28);
        sViewsWithIds.put(R.id.second_slot_layout, 29);
        sViewsWithIds.put(R.id.slotThird, 30);
        sViewsWithIds.put(R.id.slotFourth, 31);
        sViewsWithIds.put(R.id.slot_delivery_details, 32);
        sViewsWithIds.put(R.id.txt_delivery_message, 33);
        sViewsWithIds.put(R.id.txtDate, 34);
        sViewsWithIds.put(R.id.txtTime, 35);
    }

    public ActivityGdmsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observable local fields; local field 0 is the included binding, which
        // is why onFieldChange handles case 0.
        super(bindingComponent, root, 1);
        // 36 covers slots 0 to 35.
        Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.areaSpinner = (AppCompatSpinner) bindings[11];
        this.atypeViewer = (View) bindings[12];
        this.calendarView = (CalendarView) bindings[20];
        this.expresstxt = (LatoBoldTextView) bindings[22];
        // footer and mboundView1 read the same slot 1, so they name one view and both setTag(null)
        // calls act on it.
        this.footer = (View) bindings[1];
        this.footer.setTag(null);
        this.lnrAddress = (LinearLayout) bindings[7];
        this.lnrChooseDeliverydate = (LinearLayout) bindings[18];
        this.lnrGdms = (LinearLayout) bindings[16];
        this.lnrGdmsProducts = (LinearLayout) bindings[17];
        this.lnrMap = (LinearLayout) bindings[14];
        this.lnrSlotType = (LinearLayout) bindings[21];
        this.lnrTimeSlots = (LinearLayout) bindings[24];
        this.mainGdmsLayout = (LinearLayout) bindings[8];
        this.map = (MapView) bindings[15];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Slots 0 to 2 have no ID and are found through their layout tags, which are cleared here
        // once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.normaltxt = (LatoRegularTextView) bindings[23];
        this.rltSpinner = (RelativeLayout) bindings[10];
        this.scrollview = (NestedScrollView) bindings[5];
        this.secondSlotLayout = (LinearLayout) bindings[29];
        // Must be assigned before the constructor's final invalidateAll, which calls into this
        // child.
        this.shippingLoggedOut = (ShippingLogoutBinding) bindings[3];
        this.shippingMessage = (LatoBoldTextView) bindings[6];
        this.slotDeliveryDetails = (LinearLayout) bindings[32];
        this.slotFirst = (LatoRegularTextView) bindings[27];
        this.slotFourth = (LatoRegularTextView) bindings[31];
        this.slotSecond = (LatoRegularTextView) bindings[28];
        this.slotThird = (LatoRegularTextView) bindings[30];
        this.toolbar = (Toolbar) bindings[4];
        this.txtAddArea = (LatoBoldTextView) bindings[9];
        this.txtChooseDeliveryDate = (LatoRegularTextView) bindings[19];
        this.txtDate = (LatoBoldTextView) bindings[34];
        this.txtDeliveryMessage = (LatoBoldTextView) bindings[33];
        this.txtErrorNoDeliveryDates = (LatoBoldTextView) bindings[13];
        this.txtPickConvenientTime = (LatoRegularTextView) bindings[25];
        this.txtPickConvenientTime11 = (LatoBoldTextView) bindings[26];
        this.txtTime = (LatoBoldTextView) bindings[35];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 (binary 10) stands for everything, and bit 1 is kept for changes from the
            // included binding; e.g. after this call the flags are 2, and a later change from the
            // child makes them 3.
            this.mDirtyFlags = 2;
        }
        // Resets the child as well, so a full refresh of this binding also redraws the included
        // layout.
        this.shippingLoggedOut.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock; pending work in the child counts as pending here
        // even when this binding's own flags are 0.
        if (this.shippingLoggedOut.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeShippingLogg((ShippingLogoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 is the id data binding uses for a change of the whole observable object;
     * returning true makes the base class schedule a rebind, while any other field id is ignored.
     */
    private boolean onChangeShippingLogg(ShippingLogoutBinding shippingLogoutBinding, int fieldId) {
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
     * Flags are taken and cleared under the lock so a change that arrives during the pass sets a
     * fresh bit and causes another pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs after this binding's own flags are cleared, so the child's views are updated in the
        // same pass.
        this.shippingLoggedOut.executePendingBindings();
    }

    public static ActivityGdmsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGdmsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, uses root for layout params and adds the view to
        // root only when attachToRoot is true.
        return (ActivityGdmsLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_gdms_layout, root, attachToRoot, bindingComponent);
    }

    public static ActivityGdmsLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGdmsLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout params are not resolved against
        // one, then passes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_gdms_layout, null, false), bindingComponent);
    }

    public static ActivityGdmsLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGdmsLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Data binding sets this tag on the layout's root when it inflates; any other tag, or
        // none, throws, with the actual tag in the message.
        if ("layout/activity_gdms_layout_0".equals(view.getTag())) {
            return new ActivityGdmsLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
