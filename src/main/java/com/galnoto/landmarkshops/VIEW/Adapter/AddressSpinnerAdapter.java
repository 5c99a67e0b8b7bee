/*
 * Adapts a caller-owned list of addresses to spinner rows showing the name and formatted address.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.R;

import java.util.ArrayList;

/**
 * One spinner row per address, in the caller's order and with no placeholder row, so a selected
 * position indexes the caller's own list.
 */
public class AddressSpinnerAdapter extends BaseAdapter {
    private Context mcontext;
    /**
     * The list is kept by reference, not copied, so later changes to it show after
     * notifyDataSetChanged. A null list fails at getCount.
     */
    private ArrayList<AddressModel> mlstaddress;

    public AddressSpinnerAdapter(Context context, ArrayList<AddressModel> lstaddress) {
        mcontext = context;
        mlstaddress = lstaddress;
    }

    @Override
    public int getCount() {
        return mlstaddress.size();
    }

    @Override
    public Object getItem(int position) {
        return mlstaddress.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, which matches the caller's index.
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        // A new row is inflated on every call and itemView is never reused. BaseAdapter's
        // drop-down view calls getView, so the open list uses this same row layout.
        View row = LayoutInflater.from(mcontext).inflate(R.layout.address_spinner_row, parent, false);
        AddressModel address = mlstaddress.get(position);
        ((TextView) row.findViewById(R.id.title)).setText(address.firstName + " " + address.lastName);
        ((TextView) row.findViewById(R.id.addressTxt)).setText(address.formattedAddress);
        return row;
    }
}
