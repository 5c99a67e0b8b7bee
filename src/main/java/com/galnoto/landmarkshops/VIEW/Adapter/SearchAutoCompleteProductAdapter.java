/*
 * Lists product suggestions for a search query: each row shows the product name, the concept's
 * display name from AppConfig.conceptCodeName and a low-resolution image, and is tagged with
 * OnclickData linking to /p/<code>. The holder reuse and the last-row divider handling follow the
 * same pattern as the category suggestion rows.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;

import java.util.ArrayList;

public class SearchAutoCompleteProductAdapter extends BaseAdapter {
    ArrayList<Product> productsMatched;
    Context ctx;
    String searchQry;

    public SearchAutoCompleteProductAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Null is stored as an empty string.
     */
    public void setSearchQry(String qry) {
        if (qry == null) {
            searchQry = "";
        } else {
            searchQry = qry;
        }
    }

    public void setProductsMatched(ArrayList<Product> product) {
        this.productsMatched = product;
    }

    @Override
    public int getCount() {
        int cnt = 0;
        if (productsMatched != null) {
            // 0 until setProductsMatched is called with a list.
            cnt = productsMatched.size();
        }

        return cnt;
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        if (productsMatched != null) {
            obj = productsMatched.get(position);
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {

        // Returns the position as the id, or 0 while no list is set.
        long pos = 0;
        if (productsMatched != null) {
            pos = position;
        }
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = convertView;
        ViewHolder vh;

        if (result == null) {
            vh = new ViewHolder();
            result = View.inflate(ctx, R.layout.search_ac_product_row, null);
            vh.productImg = (ImageView) result.findViewById(R.id.searchAcProductIcon);
            vh.productNameTv = (TextView) result.findViewById(R.id.searchAcProductName);
            vh.productConceptTv = (TextView) result.findViewById(R.id.searchAcConceptName);
            vh.searchDivider = result.findViewById(R.id.searchDivider);
            // The holder lives under a keyed tag because the plain tag holds the row's click data.
            result.setTag(R.id.searchAcProductIcon, vh);
        } else {
            vh = (ViewHolder) result.getTag(R.id.searchAcProductIcon);
        }

        // The last row hides its divider with INVISIBLE; it is set both ways for recycled rows.
        if (productsMatched.size() == position + 1) {
            vh.searchDivider.setVisibility(View.INVISIBLE);
        } else {
            vh.searchDivider.setVisibility(View.VISIBLE);
        }

        Product product = productsMatched.get(position);

        vh.productNameTv.setText(product.name);
        // A concept with no entry in the map gives null, which the TextView shows as empty text.
        vh.productConceptTv.setText(AppConfig.conceptCodeName.get(product.concept));
        OnclickData onclickData = new OnclickData();
        onclickData.linkUrl = "/p/" + product.code;

        result.setTag(onclickData);

        //load image
        if (product.imgLoRes != null && !product.imgLoRes.isEmpty()) {
            PicassoCache.getPicassoInstance(ctx)
                    .load(product.imgLoRes)
                    .placeholder(R.drawable.loading_150)
                    .error(R.drawable.loading_150).
                    into(vh.productImg);
        } else {
            PicassoCache.getPicassoInstance(ctx).cancelRequest(vh.productImg);
            vh.productImg.setImageResource(R.drawable.loading_150);
        }
        return result;
    }

    static class ViewHolder {
        private ImageView productImg;
        private TextView productNameTv;
        private TextView productConceptTv;
        private View searchDivider;
    }
}
