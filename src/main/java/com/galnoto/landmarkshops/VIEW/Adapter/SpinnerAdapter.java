/*
 * Feeds a list of Toolbar_SpinnerModel items to a Spinner. getCount and getItem read the held
 * list. getView inflates a data-bound row for a position, shows the item's title and tags the text
 * view with an OnclickData that carries the title and the value as text.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnoto.landmarkshops.API.Service.Model.Toolbar_SpinnerModel;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.databinding.SpinnerItemLayoutBinding;

import java.util.List;

/**
 * <h1>Spinner Adapter</h1>
 * <p>This SpinnerAdapter is displaying list of items in Spinner list </p>
 */
public class SpinnerAdapter extends BaseAdapter {

    private Context mcontext;
    private List<Toolbar_SpinnerModel> mlistdata;
    private SpinnerItemLayoutBinding mBinding;
    private LayoutInflater inflater;

    public SpinnerAdapter(Context context, List<Toolbar_SpinnerModel> listdata) {
        mcontext = context;
        mlistdata = listdata;
    }
    /**
     * Only the list reference is replaced, and nothing else is called; getCount and getView read
     * the new list on their next call.
     */
    public void updateData(List<Toolbar_SpinnerModel> listdata) {
        mlistdata = listdata;
    }
    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return (mlistdata != null) ? mlistdata.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (mlistdata != null) ? mlistdata.get(position) : null ;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than item identity.
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {

        if (itemView == null){
            inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A new binding is inflated on every call and the passed itemView is not reused; mBinding
        // ends up holding the last row built.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.spinner_item_layout, parent, false);

        Toolbar_SpinnerModel spinneritem = mlistdata.get(position);
        mBinding.txtspinner.setText(spinneritem.title);
        OnclickData data = new OnclickData();
        data.title = spinneritem.title;
        // The value is stored as a string, so the tag holds both fields as text: a value of 3
        // becomes "3".
        data.value = String.valueOf(spinneritem.value);
        mBinding.txtspinner.setTag(data);
        return mBinding.getRoot();
    }
}
