/*
 * Shows a user's reviews as data-bound rows: each row gets its Reviews model through
 * ReviewRowBinding, a product image loaded through PicassoCache, and a status icon chosen from the
 * approval status. Taps on the image or on the delete control wrap the model in an OnclickData tag
 * on the tapped view and pass that view to the callback set with setCallback, which must be set
 * before the first tap.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnoto.landmarkshops.API.Service.Model.Reviews;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.ReviewRowBinding;

import java.util.ArrayList;

public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ViewHolder> {
    /**
     * Held by reference; getItemCount reads its size directly, so the list must not be null.
     */
    private ArrayList<Reviews> mDataset;
    private ViewClickCallback clickCallback;
    private Context context;

    public ReviewListAdapter(Context context,ArrayList<Reviews> model) {
        mDataset = model;
        this.context = context;
    }

    public void setCallback(ViewClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ReviewListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.review_row, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Reviews model = mDataset.get(position);
        // The remaining row fields come from the layout's binding expressions on this model; only
        // the image, the listeners and the status icon are set here.
        holder.getBinding().setModel(model);
        this.showImage(holder.getBinding().productImageIv, model.productData.imgHiRes);
        holder.getBinding().productImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model captured at bind time is attached to the tapped view just before the
                // callback runs, and the handler reads it back from the view's tag.
                OnclickData onclickData = new OnclickData();
                onclickData.obj = model;
                holder.getBinding().productImageIv.setTag(onclickData);
                clickCallback.onViewClicked(holder.getBinding().productImageIv);

            }
        });
        holder.getBinding().deleteReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the image tap; the handler can tell the two actions apart by the
                // view it receives.
                OnclickData onclickData = new OnclickData();
                onclickData.obj = model;
                holder.getBinding().deleteReview.setTag(onclickData);
                clickCallback.onViewClicked(holder.getBinding().deleteReview);

            }
        });
        // Published or approved (case-insensitive) show the published icon, rejected shows the red
        // circle, and any other status shows the in-review icon.
        if (model.approvalStatus.equalsIgnoreCase("published") ||
                model.approvalStatus.equalsIgnoreCase("approved")) {
            holder.getBinding().statusIV.setImageResource(R.drawable.published);
        } else if (model.approvalStatus.equalsIgnoreCase("rejected")) {
            holder.getBinding().statusIV.setImageResource(R.drawable.red_circle);
        } else {
            holder.getBinding().statusIV.setImageResource(R.drawable.in_review);
        }
        // Applies the model binding now instead of on the next frame, so a recycled row does not
        // briefly show the previous review's data.
        holder.getBinding().executePendingBindings();
    }

    /**
     * An empty path is turned into null because Picasso rejects an empty string but treats a null
     * path as a request that shows the placeholder; any other exception falls back to loading the
     * placeholder drawable directly.
     */
    private void showImage(ImageView imageView, String imagePath) {
        try {
            //load image
            if (TextUtils.isEmpty(imagePath)) {
                imagePath = null;
            }
            PicassoCache.getPicassoInstance(context).load(imagePath)
                    .placeholder(R.drawable.loading_150)
                    .error(R.drawable.loading_150).into(imageView);
        } catch (Exception e) {
            PicassoCache.getPicassoInstance(context).load(R.drawable.loading_150).into(imageView);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ReviewRowBinding binding;

        public ViewHolder(View v) {
            super(v);
            // Binds to the row already inflated in onCreateViewHolder instead of inflating a new
            // one.
            binding = DataBindingUtil.bind(v);
        }

        public ReviewRowBinding getBinding() {
            return binding;
        }
    }
}
