/*
 * Binds store locator addresses into RecyclerViewHolder rows: each row shows the name, the
 * address, an optional phone number and a "current of total" counter. The navigation button opens
 * Google Maps directions to the store's latitude and longitude, and a tap on the row passes the
 * row container, tagged with its position, to the callback.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoto.landmarkshops.API.Service.Model.StoreLocatorAddress;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;

import java.util.ArrayList;

/*
 * Recycler View adapter
 */

public class RecyclerView_Adapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private Context context;
    private ArrayList<StoreLocatorAddress> arrayList;
    private ViewClickCallback callback;
    /**
     * Together with size, this latches the list size on the first bind; later binds reuse it, so
     * the total shown does not follow later changes to the list.
     */
    private boolean total = false;
    private int size = 0;

    public RecyclerView_Adapter(Context context, ViewClickCallback callback, ArrayList<StoreLocatorAddress> arrayList) {

        this.context = context;
        this.arrayList = arrayList;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        if(arrayList != null) {
            return arrayList.size();
        }else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {

        final StoreLocatorAddress model = arrayList.get(position);

        holder.storename.setText(model.name);

        // The phone number is shown only when non-empty; the address is set in both branches, and
        // visibility is reset on each bind because holders are recycled.
        if (!model.phone.isEmpty() && model.phone.length() > 0) {
            holder.storeaddress.setText(model.Address);
            holder.storephoneno.setVisibility(View.VISIBLE);
            holder.storephoneno.setText(model.phone);
        } else {
            holder.storeaddress.setText(model.Address);
            holder.storephoneno.setVisibility(View.GONE);
        }

        // One-based counter: the first of 12 stores shows 1 next to a total of 12.
        holder.storecurrentpage.setText(String.valueOf(position + 1));
        if (!total) {
            size = arrayList.size();
            total = true;
        }
        holder.storetotalpage.setText(String.valueOf(size));

        holder.floating_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?f=d&daddr=" + model.latitude + "," + model.longitude));
                // The explicit component targets the Maps app's activity, so the intent can only
                // start when that app is installed.
                intent.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
                context.startActivity(intent);
            }
        });

        // tag the row with its list position for the click callback
        Integer listPos = new Integer(position);
        // The position tag lets the callback map the tapped row back to a store index.
        holder.lnrStoreInfo.setTag(listPos);
        holder.lnrStoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null)
                    callback.onViewClicked(view);
            }
        });
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated against the parent without attaching, because RecyclerView adds the view
        // itself.
        ViewGroup groupImage = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.storelocator_items,viewGroup,false);
        RecyclerViewHolder listHolder = new RecyclerViewHolder(groupImage);
        return listHolder;
    }
}
