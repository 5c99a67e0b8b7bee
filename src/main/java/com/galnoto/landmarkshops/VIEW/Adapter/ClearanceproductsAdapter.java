/*
 * Fills product tiles from a list of Product objects, resetting every field on each getView call
 * so a recycled tile never keeps the previous product's title, price, tag, badges or image. The
 * product URL is carried in an OnclickData tag on the productItem layout. A tap anywhere on the
 * tile passes that layout to the ViewClickCallback given through setInterface, so setInterface
 * must be called before any tile can be tapped. Screen width is read once in the constructor, and
 * images are sized to half of it.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Model.Badge;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.Utils.ScaleImage;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;

import java.util.ArrayList;

public class ClearanceproductsAdapter extends BaseAdapter {
	private Context mcontext;
	private ArrayList<Product> products_list;
	LayoutInflater inflater;
	/**
	 * Stays 0 when the constructor receives a null context, so the image transform is then built
	 * with 0.
	 */
	private int device_width = 0;
	private ViewClickCallback callback;
	
	public void setInterface (ViewClickCallback callback)
	{
		this.callback=callback;
		
	}
	/**
	 * The list is stored by reference, so later changes to it appear once notifyDataSetChanged is
	 * called.
	 */
	public ClearanceproductsAdapter(Context ctx, ArrayList<Product> gallery) {
		mcontext = ctx;
		this.products_list = gallery;
		if (ctx!=null)
		{
			DisplayMetrics displaymetrics = ctx.getResources().getDisplayMetrics();
			device_width  = displaymetrics.widthPixels;
		}
		
	}

	@Override
	public int getCount() {
		return products_list.size();
	}

	@Override
	public Object getItem(int position) {
		return products_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The list position doubles as the item id, so ids shift when items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(final int index, View itemView, ViewGroup parent) {
		// A layout is inflated only when no recycled view is offered; everything below rebinds the
		// same child views either way.
		if (itemView == null) {

			inflater = (LayoutInflater) mcontext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = inflater.inflate(R.layout.product_tile, parent, false);
		}
		// The tag carries the product URL to whoever handles the click, because the callback
		// receives the layout view rather than the Product.
		OnclickData tag = new OnclickData();
	    tag.linkUrl= products_list.get(index).url;

		// Product image
		final LinearLayout product_item = (LinearLayout) itemView.findViewById(R.id.productItem);
		ImageView product_image = (ImageView) itemView.findViewById(R.id.image);
		TextView productBadge1 = (TextView) itemView.findViewById(R.id.productBadge1);
		TextView productBadge2 = (TextView) itemView.findViewById(R.id.productBadge2);
		TextView productBadge3 = (TextView) itemView.findViewById(R.id.productBadge3);
		TextView productBadge4 = (TextView) itemView.findViewById(R.id.productBadge4);
		TextView product_title = (TextView) itemView.findViewById(R.id.title);
		TextView product_badge = (TextView) itemView.findViewById(R.id.tag);
		TextView product_price = (TextView) itemView.findViewById(R.id.price);
		// The rating view is hidden for every tile in this list.
		itemView.findViewById(R.id.productRating).setVisibility(View.GONE);
		product_item.setTag(tag);
		// A price is shown only when its integer part is above zero: 0.5 shows blank, while 12.0
		// shows the currency code, a space, and the value after removeTrailingZeros.
		Product prod = products_list.get(index);

		// Title
		if (prod.name!=null &&!prod.name.isEmpty()){
			product_title.setText(prod.name);
		}
		else
		{
			// Setting an empty title clears text left by a recycled tile.
			product_title.setText("");
		}

		// Price
		if (prod.price!=null && prod.price.intValue()>0)
			product_price.setText(AppConfig.currencyISO + " "  + AppConfig.removeTrailingZeros(String.valueOf(prod.price)));
		else
			product_price.setText("");
		

		// Product tag
		if (prod.concept!=null && prod.concept.length()>0) {
			product_badge.setVisibility(View.VISIBLE);
			product_badge.setText(prod.concept);
		} else {
			product_badge.setVisibility(View.GONE);
		}

		// Product badges (discount, exclusive, etc)
		productBadge1.setVisibility(View.GONE);
		// Both badge views are hidden first so a recycled tile drops old badges; setBadge shows
		// them again only for visible badges.
		productBadge2.setVisibility(View.GONE);
		if (prod.badges!=null && prod.badges.size()>0)
		{
			// With exactly one badge, get(1) throws inside this block and the exception is caught,
			// so the first badge is bound and the second view stays hidden.
			try {
				// Two or more badges cap each badge's width so both fit; a single badge may use
				// any width.
				boolean restrictSize = (prod.badges.size()>1);
				setBadge( productBadge1, prod.badges.get(0), restrictSize);
				setBadge( productBadge2, prod.badges.get(1), restrictSize);
			}
			catch (IndexOutOfBoundsException e)
			{

			}

		}

		if (prod.imgHiRes!=null && !prod.imgHiRes.isEmpty()){
				PicassoCache.getPicassoInstance(mcontext).load( prod.imgHiRes)
				.placeholder(R.drawable.loading_150).error(R.drawable.loading_150)
				.transform(new ScaleImage(device_width/2))
				.into(product_image);
		} else {
			// Cancelling any pending load stops an earlier product's image from arriving in a
			// recycled view after it has been cleared.
			PicassoCache.getPicassoInstance(mcontext).cancelRequest(product_image);
			product_image.setImageDrawable(null);
		}

		// The listener is replaced on every bind and forwards the productItem layout, which holds
		// the URL tag, rather than the clicked view.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onViewClicked(product_item);
			}
		});
		
		return itemView;
	}
	
	
	 /**
	  * Shows a badge only when it is non-null and flagged visible, otherwise hides the view; a
	  * null view is ignored.
	  */
	 private void setBadge( TextView tv, Badge badge, boolean restrictSize)
	 {
		 if (tv!=null)
		 {
			 if (badge!=null && badge.visibility)
			 {
				 if (badge.title!=null) {
					 // Both the full entity form and the form without the ampersand are replaced
					 // with the rupee sign, and the badge object itself is rewritten.
					 badge.title = badge.title.replace("&#2352;","₹");
					 badge.title = badge.title.replace("#2352;","₹");
				 }
				 tv.setText(badge.title);
				 // The background colour is looked up by the badge's cssStyle; a missing or empty
				 // entry falls back to the map's "default" colour.
				 String color_str = AppConfig.badgeColorMap.get(badge.cssStyle);
				 if (color_str!=null && !color_str.isEmpty())
				 {
					 tv.setBackgroundColor(Color.parseColor(color_str));
				 }
				 else
				 {
					 tv.setBackgroundColor(Color.parseColor(AppConfig.badgeColorMap.get("default")));
				 }
				 // Integer.MAX_VALUE lifts any 300 px cap left on a recycled view by an earlier
				 // bind.
				 if (restrictSize) tv.setMaxWidth(300);
				 else tv.setMaxWidth(Integer.MAX_VALUE);
				 tv.setVisibility(View.VISIBLE);
			 }
			 else
			 {
				 tv.setVisibility(View.GONE);
			 }
			
		 }
		 
	 }
}
