/*
 * Holds typed references to every ID'd view of the reviews section, so callers can fill the rating
 * summary, the per-star rows and the review containers without view lookups. inflate and bind both
 * end in the constructor, which runs mapBindings once over the tree into a 22-slot array and casts
 * each slot into its field. The binding declares no variables and observes no fields. Its
 * invalidateAll, hasPendingBindings and executeBindings methods therefore only set, test and clear
 * a single dirty flag.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;
import com.galnoto.landmarkshops.VIEW.Components.LmsStarRatingSmall;

public class PdpReviewsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LatoRegularTextView allReview;
    @NonNull
    public final LatoRegularTextView averageRating;
    @NonNull
    public final LinearLayout emptyReviewsLL;
    @NonNull
    public final ImageView fiveStarDotted;
    @NonNull
    public final LatoRegularTextView fiveStarRating;
    @NonNull
    public final ImageView fourStarDotted;
    @NonNull
    public final LatoRegularTextView fourStarRating;
    /**
     * Begins at -1, all bits set, so the binding reports pending work until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout mainRatingLl;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView oneStarDotted;
    @NonNull
    public final LatoRegularTextView oneStarRating;
    @NonNull
    public final LmsStarRatingSmall rating1;
    @NonNull
    public final LmsStarRatingSmall rating2;
    @NonNull
    public final LmsStarRatingSmall rating3;
    @NonNull
    public final LmsStarRatingSmall rating4;
    @NonNull
    public final LmsStarRatingSmall rating5;
    @NonNull
    public final LinearLayout ratingSection;
    @NonNull
    public final LinearLayout reviewsRowLL;
    @NonNull
    public final ImageView threeStarDotted;
    @NonNull
    public final LatoRegularTextView threeStarRating;
    @NonNull
    public final ImageView twoStarDotted;
    @NonNull
    public final LatoRegularTextView twoStarRating;

    static {
        // Slot table for the 21 ID'd views, with slot 0 taken by the root LinearLayout. The star
        // views are numbered from five down: rating5 is slot 5 and rating1 is slot 9. The dotted
        // images (10 to 14) and the counts (15 to 19) follow the same five-to-one order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.allReview, 1);
        sViewsWithIds.put(R.id.main_rating_ll, 2);
        sViewsWithIds.put(R.id.ratingSection, 3);
        sViewsWithIds.put(R.id.averageRating, 4);
        sViewsWithIds.put(R.id.rating5, 5);
        sViewsWithIds.put(R.id.rating4, 6);
        sViewsWithIds.put(R.id.rating3, 7);
        sViewsWithIds.put(R.id.rating2, 8);
        sViewsWithIds.put(R.id.rating1, 9);
        sViewsWithIds.put(R.id.fiveStarDotted, 10);
        sViewsWithIds.put(R.id.fourStarDotted, 11);
        sViewsWithIds.put(R.id.threeStarDotted, 12);
        sViewsWithIds.put(R.id.twoStarDotted, 13);
        sViewsWithIds.put(R.id.oneStarDotted, 14);
        sViewsWithIds.put(R.id.fiveStarRating, 15);
        sViewsWithIds.put(R.id.fourStarRating, 16);
        sViewsWithIds.put(R.id.threeStarRating, 17);
        sViewsWithIds.put(R.id.twoStarRating, 18);
        sViewsWithIds.put(R.id.oneStarRating, 19);
        sViewsWithIds.put(R.id.reviewsRowLL, 20);
        sViewsWithIds.put(R.id.emptyReviewsLL, 21);
    }

    public PdpReviewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 0 declares no observed fields to the base class, matching onFieldChange returning
        // false every time.
        super(bindingComponent, root, 0);
        // The array size must be at least one more than the largest slot in the table, which is
        // 21, so that every index read below exists.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.allReview = (LatoRegularTextView) bindings[1];
        this.averageRating = (LatoRegularTextView) bindings[4];
        this.emptyReviewsLL = (LinearLayout) bindings[21];
        this.fiveStarDotted = (ImageView) bindings[10];
        this.fiveStarRating = (LatoRegularTextView) bindings[15];
        this.fourStarDotted = (ImageView) bindings[11];
        this.fourStarRating = (LatoRegularTextView) bindings[16];
        this.mainRatingLl = (LinearLayout) bindings[2];
        // The root is kept private, and its layout tag is cleared. A later bind() on the same root
        // therefore fails the tag check and throws.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.oneStarDotted = (ImageView) bindings[14];
        this.oneStarRating = (LatoRegularTextView) bindings[19];
        // Each cast reads the slot the table assigns to that ID; rating1 reads slot 9, not slot 1.
        // Renumbering the table means updating these indexes too, or views land in the wrong
        // fields or fail their casts.
        this.rating1 = (LmsStarRatingSmall) bindings[9];
        this.rating2 = (LmsStarRatingSmall) bindings[8];
        this.rating3 = (LmsStarRatingSmall) bindings[7];
        this.rating4 = (LmsStarRatingSmall) bindings[6];
        this.rating5 = (LmsStarRatingSmall) bindings[5];
        this.ratingSection = (LinearLayout) bindings[3];
        this.reviewsRowLL = (LinearLayout) bindings[20];
        this.threeStarDotted = (ImageView) bindings[12];
        this.threeStarRating = (LatoRegularTextView) bindings[17];
        this.twoStarDotted = (ImageView) bindings[13];
        this.twoStarRating = (LatoRegularTextView) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting the flag to 1 inside the lock before requestRebind lets any thread calling
     * hasPendingBindings see pending work while the rebind is queued.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag counts as pending, including the initial -1 and the 1 set by invalidateAll.
     * Only executeBindings brings it back to 0.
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
     * This binding holds no variables, so every variable id is refused with false and nothing is
     * stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are read and zeroed under the same lock as invalidateAll. No views are updated
     * here, so a run only ends the pending state.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PdpReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdpReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates pdp_reviews under the given parent, attaches it when
        // attachToRoot is true, and returns the binding for its root, cast to this class.
        return (PdpReviewsBinding) DataBindingUtil.inflate(inflater, R.layout.pdp_reviews, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PdpReviewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdpReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and no attachment, then routes the root through bind
        // so the layout tag is checked.
        return bind(inflater.inflate(R.layout.pdp_reviews, null, false), bindingComponent);
    }

    @NonNull
    public static PdpReviewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdpReviewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this exact string. For example, passing a
        // payment_list_row root, or any view whose tag is null, skips construction and throws, and
        // the message reports the tag that was found.
        if ("layout/pdp_reviews_0".equals(view.getTag())) {
            return new PdpReviewsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
