/*
 * Feeds order-history rows to a RecyclerView. onCreateViewHolder inflates order_history_row, and
 * the ViewHolder binds it once. onBindViewHolder then sets the Orders model, the image grid, a
 * colour-coded status text and a row click listener on every rebind. A tap wraps the order in an
 * OnclickData tag on the row root and passes that root view to the callback set by setInterface,
 * which must be set before any tap.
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

import com.galnoto.landmarkshops.API.Service.Model.Orders;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.OrderHistoryRowBinding;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    private ArrayList<Orders> mDataset;
    private Context context;
    private ViewClickCallback clickCallback;

    public OrderListAdapter(Context context, ArrayList<Orders> myDataset) {
        this.context = context;
        mDataset = myDataset;
    }

    public void setInterface(ViewClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_history_row, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Orders model = mDataset.get(position);

        holder.getBinding().setModel(model);

        // One URL goes to setImage and two or more go to setImages. An empty list hides the grid.
        // galleryImageUrls must not be null.
        holder.getBinding().imageGrid.setVisibility(View.VISIBLE);
        // Holders are recycled, so visibility is reset before the branches. Without the reset, a
        // holder that hid the grid for an order with no images would stay hidden when reused for
        // an order that has them.
        if (holder.getBinding().getModel().galleryImageUrls.size() == 1) {
            holder.getBinding().imageGrid.setImage(holder.getBinding().getModel().galleryImageUrls.get(0));
        } else if (holder.getBinding().getModel().galleryImageUrls.size() >= 1) {
            holder.getBinding().imageGrid.setImages(holder.getBinding().getModel().galleryImageUrls);
        } else {
            holder.getBinding().imageGrid.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and replaces the one left from the holder's previous
        // position.
        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound. The tag is set just
                // before the callback so the handler can read the order from the view it receives.
                OnclickData data = new OnclickData();
                data.obj = mDataset.get(position);
                holder.getBinding().getRoot().setTag(data);
                clickCallback.onViewClicked(holder.getBinding().getRoot());
            }
        });

        holder.getBinding().status.setText(model.statusDisplay);
        // Status matching ignores case. "delivered" shows green, "Cancelled" or "Returned" show
        // red, and any other text, such as "Shipped", shows yellow. statusDisplay must not be
        // null.
        if(model.statusDisplay.equalsIgnoreCase("Delivered")){
            holder.getBinding().status.setTextColor(AppConfig.getColor(context, R.color.order_status_green));
        }else if(model.statusDisplay.equalsIgnoreCase("Cancelled") || model.statusDisplay.equalsIgnoreCase("Returned")){
            holder.getBinding().status.setTextColor(AppConfig.getColor(context, R.color.order_status_red));
        }else{
            holder.getBinding().status.setTextColor(AppConfig.getColor(context, R.color.order_status_yellow));
        }
        // Flushes the model binding now, so the row shows its data before it is laid out rather
        // than a frame later.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Loads url into view, using the loading drawable as both placeholder and error image. An
     * empty url becomes null so that Picasso shows the placeholder instead of failing on an empty
     * path.
     */
    private void showImage(ImageView view, String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                url = null;
            }
            PicassoCache.getPicassoInstance(context)
                    .load(url)
                    .placeholder(R.drawable.loading_150)
                    .error(R.drawable.loading_150)
                    .into(view);
        } catch (Exception ex) {
            PicassoCache.getPicassoInstance(context)
                    .load(R.drawable.loading_150);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Keeps the data binding created once per inflated row, so each rebind reuses it instead of
     * looking views up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private OrderHistoryRowBinding binding;

        public ViewHolder(View rowView) {
            super(rowView);
            binding = DataBindingUtil.bind(rowView);
        }

        public OrderHistoryRowBinding getBinding() {
            return binding;
        }
    }
}
