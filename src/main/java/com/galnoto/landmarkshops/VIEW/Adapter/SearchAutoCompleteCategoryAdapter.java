/*
 * Lists category suggestions for a search query: each row shows the query, "in <category>" and the
 * facet's priority as a count, and carries an OnclickData tag with a search link limited to that
 * category. The query and the facet list are set from outside, and getCount reports 0 until a list
 * is set.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Model.Facet;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;

import java.util.ArrayList;

public class SearchAutoCompleteCategoryAdapter extends BaseAdapter {
    ArrayList<Facet> catFacetsArray;
    Context ctx;
    String searchQry;

    public SearchAutoCompleteCategoryAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Null is stored as an empty string, so rows never show "null" and the link never encodes it.
     */
    public void setSearchQry(String qry) {
        if (qry == null) {
            searchQry = "";
        } else {
            searchQry = qry;
        }
    }

    public void setCatFacetsArray(ArrayList<Facet> catFacets) {
        this.catFacetsArray = catFacets;
    }

    @Override
    public int getCount() {
        int cnt = 0;
        if (catFacetsArray != null) {
            cnt = catFacetsArray.size();
        }

        return cnt;
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        if (catFacetsArray != null) {
            obj = catFacetsArray.get(position);
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {

        // Returns the position as the id, or 0 while no list is set.
        long pos = 0;
        if (catFacetsArray != null) {
            pos = position;
        }
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = convertView;
        ViewHolder vh;

        // New rows keep their holder under the searchStringName key because the plain tag is
        // overwritten with the click data below; recycled rows get the holder back from that key.
        if (result == null) {
            vh = new ViewHolder();
            result = View.inflate(ctx, R.layout.search_ac_category_row, null);
            vh.searchStrTv = (TextView) result.findViewById(R.id.searchStringName);
            vh.searchCatName = (TextView) result.findViewById(R.id.searchCategoryName);
            vh.searchHits = (TextView) result.findViewById(R.id.searchHits);
            vh.searchDivider = result.findViewById(R.id.searchDivider);
            result.setTag(R.id.searchStringName, vh);
        } else {
            vh = (ViewHolder) result.getTag(R.id.searchStringName);
        }

        // Hides the divider under the last row without collapsing it; visibility is set both ways
        // because rows are recycled.
        if (catFacetsArray.size() == position + 1) {
            vh.searchDivider.setVisibility(View.INVISIBLE);
        } else {
            vh.searchDivider.setVisibility(View.VISIBLE);
        }

        Facet facet1 = catFacetsArray.get(position);
        String category = facet1.optionName;
        vh.searchStrTv.setText(searchQry);
        vh.searchCatName.setText("in " + category);
        // The facet's priority is shown as the row's hit count.
        vh.searchHits.setText("" + facet1.priority);

        OnclickData onclickData = new OnclickData();
        // Query "red shoes" with option value c1 gives /search?q=red%20shoes:allCategories:c1;
        // only the query is encoded.
        onclickData.linkUrl = "/search?q=" + Uri.encode(searchQry) + ":allCategories:" + facet1.optionValue;
        result.setTag(onclickData);
        return result;
    }

    static class ViewHolder {
        private TextView searchStrTv;
        private TextView searchCatName;
        private TextView searchHits;
        private View searchDivider;
    }
}
