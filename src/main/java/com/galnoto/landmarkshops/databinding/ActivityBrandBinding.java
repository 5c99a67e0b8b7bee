/*
 * Gives typed access to the views of the activity_brand layout: a header with an image and a bold
 * text, and seven container-plus-image pairs. The static factories either inflate the layout or
 * wrap a view that is already inflated, and both paths end in the constructor. The constructor
 * maps the view tree once into an array indexed by the slots registered in the static block. The
 * layout has no variables and no observed fields, so the dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings only clears a flag and changes nothing on screen.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;

public class ActivityBrandBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags, so mapBindings creates no child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource ID to its slot in the bindings array and is filled once by the static
     * block before any constructor runs; slot 0 is left for the root, which mapBindings finds by
     * its tag rather than by an ID.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView brandBabyshop;
    public final ImageView brandCentrepoint;
    public final ImageView brandHomecentre;
    public final ImageView brandLifestyle;
    public final ImageView brandMax;
    public final ImageView brandShoemart;
    public final ImageView brandSplash;
    public final ImageView crossImg;
    public final View drawerDividerBottomFull;
    public final LatoBoldTextView headerTxt;
    public final RelativeLayout lnrBabyshop;
    public final RelativeLayout lnrCentrepoint;
    public final RelativeLayout lnrHomecentre;
    public final RelativeLayout lnrLifestyle;
    public final RelativeLayout lnrMax;
    public final RelativeLayout lnrShoemart;
    public final RelativeLayout lnrSplash;
    /**
     * -1 sets every bit, so the binding counts as dirty from the moment it is built; the
     * constructor's invalidateAll then sets it to 1, and any non-zero value means work is pending.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final RelativeLayout rltheader;

    static {
        // Each slot number must match the index the constructor reads, e.g. crossImg is registered
        // at 2 and read from bindings[2]; changing only one side casts the wrong view and can
        // throw ClassCastException.
        sViewsWithIds.put(R.id.rltheader, 1);
        sViewsWithIds.put(R.id.crossImg, 2);
        sViewsWithIds.put(R.id.headerTxt, 3);
        sViewsWithIds.put(R.id.lnr_homecentre, 4);
        sViewsWithIds.put(R.id.brand_homecentre, 5);
        sViewsWithIds.put(R.id.lnr_babyshop, 6);
        sViewsWithIds.put(R.id.brand_babyshop, 7);
        sViewsWithIds.put(R.id.drawer_divider_bottom_full, 8);
        sViewsWithIds.put(R.id.lnr_max, 9);
        sViewsWithIds.put(R.id.brand_max, 10);
        sViewsWithIds.put(R.id.lnr_splash, 11);
        sViewsWithIds.put(R.id.brand_splash, 12);
        sViewsWithIds.put(R.id.lnr_shoemart, 13);
        sViewsWithIds.put(R.id.brand_shoemart, 14);
        sViewsWithIds.put(R.id.lnr_lifestyle, 15);
        sViewsWithIds.put(R.id.brand_lifestyle, 16);
        sViewsWithIds.put(R.id.lnr_centrepoint, 17);
        sViewsWithIds.put(R.id.brand_centrepoint, 18);
    }

    public ActivityBrandBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 19 is the array length: slot 0 for the root plus the 18 registered IDs, the highest
        // being 18; a slot whose ID is absent from the layout stays null, and so does its field.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.brandBabyshop = (ImageView) bindings[7];
        this.brandCentrepoint = (ImageView) bindings[18];
        this.brandHomecentre = (ImageView) bindings[5];
        this.brandLifestyle = (ImageView) bindings[16];
        this.brandMax = (ImageView) bindings[10];
        this.brandShoemart = (ImageView) bindings[14];
        this.brandSplash = (ImageView) bindings[12];
        this.crossImg = (ImageView) bindings[2];
        this.drawerDividerBottomFull = (View) bindings[8];
        this.headerTxt = (LatoBoldTextView) bindings[3];
        this.lnrBabyshop = (RelativeLayout) bindings[6];
        this.lnrCentrepoint = (RelativeLayout) bindings[17];
        this.lnrHomecentre = (RelativeLayout) bindings[4];
        this.lnrLifestyle = (RelativeLayout) bindings[15];
        this.lnrMax = (RelativeLayout) bindings[9];
        this.lnrShoemart = (RelativeLayout) bindings[13];
        this.lnrSplash = (RelativeLayout) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout's marker tag on the root once mapping is done; setRootTag below then
        // links the root view back to this binding.
        this.rootLayout.setTag(null);
        this.rltheader = (RelativeLayout) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 stands for everything; this class uses no other bits.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True while mDirtyFlags is non-zero, that is from construction or an invalidateAll until the
     * next executeBindings.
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
     * Returns false for every id because the layout declares no variables, telling the caller the
     * id is unknown here.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and resets the flags under the lock so an invalidateAll from another thread is not
     * lost; the local copy is never used because there are no expressions to apply.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, uses root for layout params and adds the view to
        // root only when attachToRoot is true.
        return (ActivityBrandBinding) DataBindingUtil.inflate(inflater, R.layout.activity_brand, root, attachToRoot, bindingComponent);
    }

    public static ActivityBrandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBrandBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout params are not resolved against
        // one, then passes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_brand, null, false), bindingComponent);
    }

    public static ActivityBrandBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBrandBinding bind(View view, DataBindingComponent bindingComponent) {
        // Data binding sets this tag on the layout's root when it inflates; a null tag or another
        // layout's tag fails the check, giving for example "view tag isn't correct on view:null".
        if ("layout/activity_brand_0".equals(view.getTag())) {
            return new ActivityBrandBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
