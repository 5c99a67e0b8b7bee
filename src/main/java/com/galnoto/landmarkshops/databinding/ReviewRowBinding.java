/*
 * Binds a review_row layout to a Reviews model, filling text views and a star rating from the
 * model and its product data. The constructor takes views from mapBindings by slot index, clears
 * tags on the views that take data, then marks everything dirty so the first pass fills them.
 * setModel, or setVariable with id 6, stores the model, sets dirty bit 1 and requests a rebind;
 * executeBindings later reads and clears the bits under the instance lock and writes the values to
 * views. The static inflate and bind helpers create instances, and bind accepts only a view tagged
 * as this layout.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.API.Service.Model.Reviews;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;
import com.galnoto.landmarkshops.VIEW.Components.LatoThinTextView;
import com.galnoto.landmarkshops.VIEW.Components.LmsStarRatingSmall;

public class ReviewRowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the array mapBindings returns; slots 9 to 13
        // hold views reached only by id, while slots 0 to 8 hold the root and the views that
        // executeBindings writes to.
        sViewsWithIds.put(R.id.topLL, 9);
        sViewsWithIds.put(R.id.product_image_iv, 10);
        sViewsWithIds.put(R.id.statusIV, 11);
        sViewsWithIds.put(R.id.ratingLL, 12);
        sViewsWithIds.put(R.id.deleteReview, 13);
    }

    @NonNull
    public final CardView cardView;
    @NonNull
    public final LatoBoldTextView deleteReview;
    /**
     * Bit value 1 marks a model change and bit value 2 a full invalidation; the starting value of
     * -1 is replaced by 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private Reviews mModel;
    @Nullable
    private final LatoRegularTextView mboundView1;
    @NonNull
    private final LatoRegularTextView mboundView7;
    @NonNull
    private final LatoRegularTextView mboundView8;
    @NonNull
    public final ImageView productImageIv;
    @NonNull
    public final LatoRegularTextView productName;
    @NonNull
    public final LatoThinTextView rating;
    @NonNull
    public final LmsStarRatingSmall ratingBar;
    @NonNull
    public final LinearLayout ratingLL;
    @NonNull
    public final LatoRegularTextView reviewTitle;
    @NonNull
    public final LatoRegularTextView status;
    @NonNull
    public final ImageView statusIV;
    @NonNull
    public final LinearLayout topLL;

    public ReviewRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 is the slot count, indexes 0 through 13, and each cast below relies on its slot
        // holding that view type.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        // Views that receive data have their tags cleared after lookup; deleteReview,
        // productImageIv, ratingLL, statusIV and topLL are only read from their slots and keep
        // theirs.
        this.cardView.setTag(null);
        this.deleteReview = (LatoBoldTextView) bindings[13];
        this.mboundView1 = (LatoRegularTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (LatoRegularTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LatoRegularTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.productImageIv = (ImageView) bindings[10];
        this.productName = (LatoRegularTextView) bindings[2];
        this.productName.setTag(null);
        this.rating = (LatoThinTextView) bindings[5];
        this.rating.setTag(null);
        this.ratingBar = (LmsStarRatingSmall) bindings[6];
        this.ratingBar.setTag(null);
        this.ratingLL = (LinearLayout) bindings[12];
        this.reviewTitle = (LatoRegularTextView) bindings[3];
        this.reviewTitle.setTag(null);
        this.status = (LatoRegularTextView) bindings[4];
        this.status.setTag(null);
        this.statusIV = (ImageView) bindings[11];
        this.topLL = (LinearLayout) bindings[9];
        // setRootTag records this binding on the root view, and invalidateAll then makes the first
        // pass write every bound view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 instead of OR-ing it in, so a full refresh replaces any pending bits;
            // executeBindings tests mask 3 and treats this like a model change.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // Stays true until executeBindings resets the flags to zero.
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Id 6 is the model variable; any other id is reported as unhandled by returning
            // false.
            case 6:
                setModel((Reviews) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(@Nullable Reviews model) {
        // Only the dirty bit is set under the lock; the property change for id 6 is announced
        // before the rebind is requested.
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public Reviews getModel() {
        return this.mModel;
    }

    /**
     * No observable fields are registered, so field changes never cause a rebind here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setModel call made after this point
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String conceptProductDataMo = null;
        String ratingModelString = null;
        Reviews model = this.mModel;
        Product productDataModel = null;
        Integer ratingModel = null;
        String commentModel = null;
        String nameProductDataModel = null;
        String appConfigFormatDateR = null;
        String dateModel = null;
        String approvalStatusModel = null;
        String headlineModel = null;
        // Mask 3 covers both bits: after setModel the flags are 1 and 1 & 3 = 1, after
        // invalidateAll they are 2 and 2 & 3 = 2, so either case recomputes every value.
        if ((dirtyFlags & 3) != 0) {
            // With a null model, or a model whose productData is null, the matching locals stay
            // null and those views receive null text.
            if (model != null) {
                productDataModel = model.productData;
                ratingModel = model.rating;
                commentModel = model.comment;
                dateModel = model.date;
                approvalStatusModel = model.approvalStatus;
                headlineModel = model.headline;
            }
            if (productDataModel != null) {
                conceptProductDataMo = productDataModel.concept;
                nameProductDataModel = productDataModel.name;
            }
            // String concatenation turns a null rating into the text "null" instead of throwing,
            // and a rating of 4 into "4".
            ratingModelString = ratingModel + "";
            appConfigFormatDateR = AppConfig.formatDateReviews(dateModel);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, conceptProductDataMo);
            TextViewBindingAdapter.setText(this.mboundView7, commentModel);
            TextViewBindingAdapter.setText(this.mboundView8, appConfigFormatDateR);
            TextViewBindingAdapter.setText(this.productName, nameProductDataModel);
            TextViewBindingAdapter.setText(this.rating, ratingModelString);
            // The rating is passed as a boxed Integer, so it can be null here.
            LmsStarRatingSmall.setSelectedStars(this.ratingBar, ratingModel);
            TextViewBindingAdapter.setText(this.reviewTitle, headlineModel);
            TextViewBindingAdapter.setText(this.status, approvalStatusModel);
        }
    }

    /**
     * Inflates review_row through DataBindingUtil with the default component, letting the caller
     * choose a parent and whether to attach.
     */
    @NonNull
    public static ReviewRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ReviewRowBinding) DataBindingUtil.inflate(inflater, R.layout.review_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ReviewRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and then goes through bind, so the tag check there still applies.
     */
    @NonNull
    public static ReviewRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.review_row, null, false), bindingComponent);
    }

    @NonNull
    public static ReviewRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, is rejected with a RuntimeException that names the tag
        // found.
        if ("layout/review_row_0".equals(view.getTag())) {
            return new ReviewRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
