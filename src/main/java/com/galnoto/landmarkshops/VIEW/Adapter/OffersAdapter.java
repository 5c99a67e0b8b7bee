/*
 * Shows offer banners, one image per row at full screen width loaded from the banner's image URL.
 * The banner's link URL travels in an OnclickData tag on the item image, and a tap passes that
 * view to the ViewClickCallback given through setInterface. The constructor needs a non-null
 * context because it reads the screen width at once.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnoto.landmarkshops.API.Service.Model.Banner;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.Utils.ScaleImage;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.OffersItemLayoutBinding;

import java.util.ArrayList;

public class OffersAdapter extends BaseAdapter {
	
	private Context mcontext;
	private ArrayList<Banner> banners_list;
	LayoutInflater inflater;
	/**
	 * Read once at construction, so rotation while the adapter lives keeps the old width.
	 */
	private final int device_width;
	private ViewClickCallback clickCallback;

	private OffersItemLayoutBinding mBinding;
	
	public void setInterface(ViewClickCallback callback)
	{
		this.clickCallback = callback;
	}

	public OffersAdapter(Context ctx, ArrayList<Banner> banner) {
		mcontext = ctx;
		this.banners_list = banner;

		DisplayMetrics displaymetrics = ctx.getResources().getDisplayMetrics();
		device_width  = displaymetrics.widthPixels;
		
	}

	@Override
	public int getCount() {
		return banners_list.size();
	}

	@Override
	public Object getItem(int position) {
		return banners_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int index, View itemView, ViewGroup parent) {
		// The inflater is fetched only when no recycled view is offered, while a fresh binding is
		// inflated on every call.
		if (itemView == null) {
			inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		mBinding= DataBindingUtil.inflate(inflater,R.layout.offers_item_layout,parent,false);
		
		// Banners are scaled to the full screen width, unlike product tiles, which use half.
		PicassoCache.getPicassoInstance(mcontext).load( banners_list.get(index).imgUrl)
		.placeholder(R.drawable.loading_150).error(R.drawable.loading_150)
		.transform(new ScaleImage(device_width))
		.into(mBinding.imgOffer);
		
		OnclickData tag = new OnclickData();
		tag.linkUrl= banners_list.get(index).linkUrl;
		// The tag is set on the same view the listener is attached to, so the callback receives a
		// view that already carries the link URL.
		mBinding.itemImage.setTag(tag);
		mBinding.itemImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickCallback.onViewClicked(v);
				
			}
		});

		return mBinding.getRoot();
	}
	
	

}
