/*
 * Holds a screen rooted in a CoordinatorLayout and exposes 38 of its views as public fields. These
 * include a toolbar, a nested scroll area, address and area spinners, a card panel with a CVV
 * field, a map, a calendar, slot labels and a pay button. The static factories inflate or accept a
 * view, check its layout tag and build the binding. The constructor finds every view in one
 * mapBindings pass and copies each into a field. The binding declares no variables and observes
 * nothing, so its dirty flag only records that a pass was requested, and executing bindings just
 * clears it.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.MapView;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoThinEditText;
import com.galnoto.landmarkshops.VIEW.ViewHandlers.CalendarView;

public class FastpayGdmsViewBinding extends ViewDataBinding {
    /**
     * No other layouts are included, so mapBindings fills slots only from the root and the id
     * table.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatSpinner areaSpinner;
    public final View atypeViewer;
    public final CalendarView calendarView;
    public final LatoBoldTextView expresstxt;
    public final LatoRegularTextView fastPayCardTitle;
    public final AppCompatSpinner fastpayAddressSpinner;
    public final ImageView fastpayCardImage;
    public final LinearLayout fastpayCardLayout;
    public final LatoBoldTextView fastpayCardNumber;
    public final LatoThinEditText fastpayCvv;
    public final Button fastpayPayButton;
    public final View fpDivider;
    public final LinearLayout lnrChooseDeliverydate;
    public final LinearLayout lnrGdms;
    public final LinearLayout lnrGdmsProducts;
    public final LinearLayout lnrMap;
    public final LinearLayout lnrSlotType;
    public final LinearLayout lnrTimeSlots;
    public final LinearLayout mainGdmsLayout;
    /**
     * This binding only locates the MapView and calls none of its lifecycle methods. Whoever holds
     * the binding must forward those calls for the map to render.
     */
    public final MapView map;
    private final CoordinatorLayout mboundView0;
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor narrows it
     * to 1, the only bit used here.
     */
    private long mDirtyFlags = -1;
    public final LatoRegularTextView normaltxt;
    public final RelativeLayout rltSpinner;
    public final NestedScrollView scrollview;
    public final LinearLayout secondSlotFpLayout;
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
        // Each id maps to a fixed slot in the 39-entry array, with slot 0 kept for the root, so
        // ids use 1 to 38. For example, R.id.map goes to slot 17, which the constructor casts to
        // MapView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.fastpay_address_spinner, 3);
        sViewsWithIds.put(R.id.fp_divider, 4);
        sViewsWithIds.put(R.id.fastPay_card_title, 5);
        sViewsWithIds.put(R.id.fastpay_card_layout, 6);
        sViewsWithIds.put(R.id.fastpay_card_image, 7);
        sViewsWithIds.put(R.id.fastpay_card_number, 8);
        sViewsWithIds.put(R.id.fastpay_cvv, 9);
        sViewsWithIds.put(R.id.main_gdms_layout, 10);
        sViewsWithIds.put(R.id.txt_add_area, 11);
        sViewsWithIds.put(R.id.rlt_spinner, 12);
        sViewsWithIds.put(R.id.area_spinner, 13);
        sViewsWithIds.put(R.id.atype_viewer, 14);
        sViewsWithIds.put(R.id.txt_error_no_delivery_dates, 15);
        sViewsWithIds.put(R.id.lnr_map, 16);
        sViewsWithIds.put(R.id.map, 17);
        sViewsWithIds.put(R.id.lnr_gdms, 18);
        sViewsWithIds.put(R.id.lnr_gdms_products, 19);
        sViewsWithIds.put(R.id.lnr_choose_deliverydate, 20);
        sViewsWithIds.put(R.id.txt_choose_delivery_date, 21);
        sViewsWithIds.put(R.id.calendar_view, 22);
        sViewsWithIds.put(R.id.lnr_slot_type, 23);
        sViewsWithIds.put(R.id.expresstxt, 24);
        sViewsWithIds.put(R.id.normaltxt, 25);
        sViewsWithIds.put(R.id.lnr_time_slots, 26);
        sViewsWithIds.put(R.id.txt_pick_convenient_time, 27);
        sViewsWithIds.put(R.id.txt_pick_convenient_time11, 28);
        sViewsWithIds.put(R.id.slotFirst, 29);
        sViewsWithIds.put(R.id.slotSecond, 30);
        sViewsWithIds.put(R.id.second_slot_fp_layout, 31);
        sViewsWithIds.put(R.id.slotThird, 32);
        sViewsWithIds.put(R.id.slotFourth, 33);
        sViewsWithIds.put(R.id.slot_delivery_details, 34);
        sViewsWithIds.put(R.id.txt_delivery_message, 35);
        sViewsWithIds.put(R.id.txtDate, 36);
        sViewsWithIds.put(R.id.txtTime, 37);
        sViewsWithIds.put(R.id.fastpay_pay_button, 38);
    }

    public FastpayGdmsViewBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed objects, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 39 is one more than the highest slot, 38, which holds the pay button. Adding a view
        // needs a new id entry, a larger size and a matching cast.
        Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        // Each cast must match the widget type at that slot in the layout; a mismatch throws
        // ClassCastException while the binding is built.
        this.areaSpinner = (AppCompatSpinner) bindings[13];
        this.atypeViewer = (View) bindings[14];
        this.calendarView = (CalendarView) bindings[22];
        this.expresstxt = (LatoBoldTextView) bindings[24];
        this.fastPayCardTitle = (LatoRegularTextView) bindings[5];
        this.fastpayAddressSpinner = (AppCompatSpinner) bindings[3];
        this.fastpayCardImage = (ImageView) bindings[7];
        this.fastpayCardLayout = (LinearLayout) bindings[6];
        this.fastpayCardNumber = (LatoBoldTextView) bindings[8];
        this.fastpayCvv = (LatoThinEditText) bindings[9];
        this.fastpayPayButton = (Button) bindings[38];
        this.fpDivider = (View) bindings[4];
        this.lnrChooseDeliverydate = (LinearLayout) bindings[20];
        this.lnrGdms = (LinearLayout) bindings[18];
        this.lnrGdmsProducts = (LinearLayout) bindings[19];
        this.lnrMap = (LinearLayout) bindings[16];
        this.lnrSlotType = (LinearLayout) bindings[23];
        this.lnrTimeSlots = (LinearLayout) bindings[26];
        this.mainGdmsLayout = (LinearLayout) bindings[10];
        this.map = (MapView) bindings[17];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's layout tag is cleared here, so calling bind again on the same root fails the
        // tag check and throws.
        this.mboundView0.setTag(null);
        this.normaltxt = (LatoRegularTextView) bindings[25];
        this.rltSpinner = (RelativeLayout) bindings[12];
        this.scrollview = (NestedScrollView) bindings[2];
        this.secondSlotFpLayout = (LinearLayout) bindings[31];
        this.slotDeliveryDetails = (LinearLayout) bindings[34];
        this.slotFirst = (LatoRegularTextView) bindings[29];
        this.slotFourth = (LatoRegularTextView) bindings[33];
        this.slotSecond = (LatoRegularTextView) bindings[30];
        this.slotThird = (LatoRegularTextView) bindings[32];
        this.toolbar = (Toolbar) bindings[1];
        this.txtAddArea = (LatoBoldTextView) bindings[11];
        this.txtChooseDeliveryDate = (LatoRegularTextView) bindings[21];
        this.txtDate = (LatoBoldTextView) bindings[36];
        this.txtDeliveryMessage = (LatoBoldTextView) bindings[35];
        this.txtErrorNoDeliveryDates = (LatoBoldTextView) bindings[15];
        this.txtPickConvenientTime = (LatoRegularTextView) bindings[27];
        this.txtPickConvenientTime11 = (LatoBoldTextView) bindings[28];
        this.txtTime = (LatoBoldTextView) bindings[37];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, as no other bit exists in this binding.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True only between invalidateAll and the next executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The binding has no variables, so every id is reported as not handled.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no field change ever requests a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Resetting under the lock keeps a concurrent invalidateAll from being lost; its bit
            // is set again after this point and schedules another pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Delegates using the default binding component.
     */
    public static FastpayGdmsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FastpayGdmsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fastpay_gdms_view under root, attaching it only when
        // attachToRoot is true, and returns the binding it builds, which this cast expects.
        return (FastpayGdmsViewBinding) DataBindingUtil.inflate(inflater, R.layout.fastpay_gdms_view, root, attachToRoot, bindingComponent);
    }

    public static FastpayGdmsViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FastpayGdmsViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply. bind then checks the tag
        // and wraps the tree.
        return bind(inflater.inflate(R.layout.fastpay_gdms_view, null, false), bindingComponent);
    }

    public static FastpayGdmsViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FastpayGdmsViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag fails the check and throws with the tag in the message; comparing
        // from the literal side avoids a NullPointerException on null.
        if ("layout/fastpay_gdms_view_0".equals(view.getTag())) {
            return new FastpayGdmsViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
