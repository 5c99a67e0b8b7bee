/*
 * Holds one store row's views, looked up once by id from a storelocator_items row, so
 * RecyclerView_Adapter can fill and wire them on each bind.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnoto.landmarkshops.R;

/*
 * Recycler View Holder
 */

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Clickable container of the row; the adapter tags it with the row's list position.
     */
    public LinearLayout lnrStoreInfo;
    public TextView storename, storeaddress, storephoneno, storecurrentpage, storetotalpage;
    public FloatingActionButton floating_navigation;


    public RecyclerViewHolder(View v) {

        super(v);

        lnrStoreInfo = (LinearLayout) v.findViewById(R.id.lnrStoreInfo);
        storename = (TextView) v.findViewById(R.id.txtnamestore);
        storeaddress = (TextView) v.findViewById(R.id.txtaddressstore);
        storephoneno = (TextView) v.findViewById(R.id.txtphonenostore);
        storecurrentpage = (TextView) v.findViewById(R.id.txtpagenostore);
        storetotalpage = (TextView) v.findViewById(R.id.txtpagenototalstore);
        // Each lookup expects its id in the inflated layout; a missing id leaves that field null.
        floating_navigation = (FloatingActionButton) v.findViewById(R.id.floating_navigation);

    }
}
