/*
 * Shows each product of an order as a list row. getView inflates an order_details_list binding,
 * builds a size and colour line, binds the product model, loads its image through the shared
 * Picasso cache and tags the image with a product link. Taps on the image go to the callback given
 * through setInterface, which must be set before any tap.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.OrderDetailsListBinding;

import java.util.ArrayList;

public class OrderDetailListAdapter extends BaseAdapter {
    Context context;
    ArrayList<Product> array;
    LayoutInflater inflater;
    OrderDetailsListBinding binding;
    private ViewClickCallback clickCallback;

    public OrderDetailListAdapter(Context mContext, ArrayList<Product> mArrayList) {
        this.context = mContext;
        this.array = mArrayList;
    }

    public void setInterface(ViewClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public Product getItem(int position) {
        return array.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so this adapter gives the list no stable ids.
        return 0;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        Product product = getItem(position);
        if (row == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A fresh binding is inflated on every call. row is only used to decide when to fetch the
        // inflater, so the inflater is the one obtained on a call where row was null.
        binding = DataBindingUtil.inflate(inflater, R.layout.order_details_list, parent, false);
        // The detail line holds whichever of size and colour are present: size "M" and colour
        // "Red" give "Size : M    Color : Red", colour alone gives "    Color : Red", and neither
        // leaves the line empty.
        String str ="";
        if (!TextUtils.isEmpty(product.productSize)) {
            str += "Size : " + product.productSize;
        }
        if (!TextUtils.isEmpty(product.productColor)) {
            str += "    Color : " + product.productColor;
        }

        binding.itemDetailsTxt.setText(str);
        binding.setModel(product);
        binding.executePendingBindings();

        // An empty URL is turned into null because Picasso rejects an empty path but shows the
        // placeholder for a null one.
        if (product.imgHiRes != null && product.imgHiRes.isEmpty()) {
            product.imgHiRes = null;
        }
        PicassoCache.getPicassoInstance(context).load(product.imgHiRes).placeholder(R.drawable.loading_150).error(R.drawable.loading_150).into(binding.productImageIv);
        OnclickData onclikdata = new OnclickData();
        // Product code "123" yields the link "/p/123", which the click handler reads back from the
        // image's tag.
        onclikdata.linkUrl = "/p/"+product.code;
        binding.productImageIv.setTag(onclikdata);
        binding.productImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCallback.onViewClicked(view);

            }
        });

        return binding.getRoot();
    }
}
