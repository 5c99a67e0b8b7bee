package com.galnoto.landmarkshops.VIEW.Adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.AddressCardBinding;

import java.util.ArrayList;

/**
 * Binds each AddressModel to an address_card row. Edit, delete and set-default taps are passed to
 * the callback as the tapped view, with that row's model in an OnclickData tag on it.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

    private Activity context;
    private ViewClickCallback clickCallback;
    private ArrayList<AddressModel> mDataset;
    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // binding for the address card layout
        private AddressCardBinding binding;
        public ViewHolder(View rowView) {
            super(rowView);
            binding = DataBindingUtil.bind(rowView);
        }
        public AddressCardBinding getBinding() { return binding; }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public AddressListAdapter(Activity context, ArrayList<AddressModel> myDataset) {
        this.context = context;
        mDataset = myDataset;
    }

    /**
     * Must be set before any row is tapped, because the click handlers below call it without a
     * null check.
     */
    public void setInterface(ViewClickCallback callback) {
        this.clickCallback = callback;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AddressListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_card, parent, false);
        return new AddressListAdapter.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        AddressModel model = mDataset.get(position);
        holder.getBinding().setAddress(model);
        // Applies the model to the layout now rather than on the next frame, so the row shows this
        // address before the manual view changes below.
        holder.getBinding().executePendingBindings();

        // A null or empty address type hides the label. GONE also drops the space it would take.
        if(model.addressType != null && !model.addressType.isEmpty()) {
            holder.getBinding().addressTypeTxt.setVisibility(View.VISIBLE);
            holder.getBinding().addressTypeTxt.setText(model.addressType);
        } else {
            holder.getBinding().addressTypeTxt.setVisibility(View.GONE);
        }
        holder.getBinding().edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnclickData data = new OnclickData();
                // The model is read from the list at click time for this bound position and sent
                // in the view's tag, which the callback reads.
                data.obj = mDataset.get(position);

                holder.getBinding().edit.setTag(data);
                clickCallback.onViewClicked(holder.getBinding().edit);
            }
        });

        holder.getBinding().deleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnclickData data = new OnclickData();
                data.obj = mDataset.get(position);

                holder.getBinding().deleteAddress.setTag(data);
                clickCallback.onViewClicked(holder.getBinding().deleteAddress);
            }
        });

        holder.getBinding().setAsDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping set-as-default on the address that is already the default sends nothing.
                if(!mDataset.get(position).defaultAddress) {
                    OnclickData data = new OnclickData();
                    data.obj = mDataset.get(position);

                    holder.getBinding().setAsDefault.setTag(data);
                    clickCallback.onViewClicked(holder.getBinding().setAsDefault);
                }
            }
        });
        // Both branches set a background because recycled rows keep the previous address's style.
        if(model.defaultAddress) {
            holder.getBinding().setAsDefault.setBackgroundResource(R.drawable.green_rounded_corner);
        } else {
            holder.getBinding().setAsDefault.setBackgroundResource(R.drawable.rounded_gray);
        }

        // The mobile line is shown only when the number is non-empty and digits only. Only the "in"
        // and "uae" flavours set its text.
        if(model.cellphone != null && !model.cellphone.isEmpty() && TextUtils.isDigitsOnly(model.cellphone)) {
            holder.getBinding().mobileTxt.setVisibility(View.VISIBLE);
            if(AppConfig.FLAV != null && AppConfig.FLAV.equals("in")) {
                holder.getBinding().mobileTxt.setText("Mobile: +91 " + model.cellphone);
            } else if(AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {
                // The first digit is dropped before the country code, e.g. "0501234567" becomes
                // "Mobile: +971 501234567".
                holder.getBinding().mobileTxt.setText("Mobile: +971 " + model.cellphone.substring(1));
            }
        } else {
            holder.getBinding().mobileTxt.setVisibility(View.GONE);
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

}
