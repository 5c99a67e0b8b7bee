/*
 * Builds the drawer's expandable menu from a list of ChildNodes: each entry is a group, and its
 * own childNodes are the rows under it. Group rows pick an image layout or a text-only layout by
 * nodeType, and a few titles get extra dividers and a plus/minus arrow. No Context is passed in,
 * so the context, inflater and screen width are taken from the parent view on first use.
 * getChildView relies on an inflater set by an earlier call whenever it is handed a recycled view.
 * Each call inflates a fresh binding and keeps only the latest one in a field.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.API.Service.Model.NavigationModel.ChildNodes;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.Utils.ScaleImage;
import com.galnoto.landmarkshops.databinding.DrawerExpandMenuParentBinding;
import com.galnoto.landmarkshops.databinding.DrawerMenuParentBinding;

import java.util.ArrayList;

public class ExpandableAdapter  extends BaseExpandableListAdapter{
	
	private Context ctx = null;
	private Float density;
	private ArrayList<ChildNodes> lmMenu;
	private LayoutInflater inflater;
	private int device_width;

	/**
	 * These hold only the most recently inflated group and child rows.
	 */
	DrawerMenuParentBinding mBinding=null;
	DrawerExpandMenuParentBinding mChildBinding=null;

	public ExpandableAdapter(ArrayList<ChildNodes> other)
	{
		this.lmMenu = other;
	}

	@Override
	public int getGroupCount() {
		return this.lmMenu.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group's childNodes must be non-null, even when empty.
		return this.lmMenu.get(groupPosition).childNodes.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.lmMenu.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return this.lmMenu.get(groupPosition).childNodes.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in every group, which is why hasStableIds reports false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Context, inflater and width are set up once, on the first group drawn.
		if(inflater == null) {
			// view groups dont have getApplicationContext
			ctx = parent.getContext();
			density = ctx.getResources().getDisplayMetrics().density;
			inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			DisplayMetrics displaymetrics = ctx.getResources().getDisplayMetrics();
			device_width    = displaymetrics.widthPixels;		}

		// A new row is inflated on every call, so all visibility states below are written from the
		// layout's defaults.
		mBinding= DataBindingUtil.inflate(inflater,R.layout.drawer_menu_parent,parent,false);

		ChildNodes obj =(ChildNodes) getGroup(groupPosition); 

		// nodeType must be non-null; any type other than FEATURE, STATIC or CLASSIFICATION gets
		// the image layout with the inset bottom divider.
		if(!obj.nodeType.equalsIgnoreCase("FEATURE") && !obj.nodeType.equalsIgnoreCase("STATIC") && !obj.nodeType.equalsIgnoreCase("CLASSIFICATION")) {
			mBinding.lnrWithimage.setVisibility(View.VISIBLE);
			mBinding.drawerDividerBottom.setVisibility(View.VISIBLE);
			mBinding.lnrWithoutImage.setVisibility(View.GONE);
			mBinding.textParentMenu1.setVisibility(View.GONE);
			mBinding.textParentMenu.setText(obj.title);
			// The icon is loaded only when an image URL is present, scaled to half the screen
			// width.
			if(obj.image!=null && !obj.image.isEmpty()) {
				PicassoCache.getPicassoInstance(ctx).load( obj.image).transform(new ScaleImage(device_width/2))
				.into(mBinding.drawerMenuParentIcon);
			}
		} else {
			mBinding.lnrWithimage.setVisibility(View.GONE);
			mBinding.drawerDividerBottom.setVisibility(View.GONE);
			mBinding.lnrWithoutImage.setVisibility(View.VISIBLE);
			mBinding.textParentMenu1.setVisibility(View.VISIBLE);
			mBinding.textParentMenu1.setText(obj.title);
			// CLASSIFICATION entries share the text-only layout but use a dimmer text colour.
			if (obj.nodeType.equalsIgnoreCase("CLASSIFICATION"))
				mBinding.textParentMenu1.setTextColor(ctx.getResources().getColor(R.color.app_black_sixty));
		}

		// The full top divider is hidden by default and turned back on below only for the About
		// and Help entries.
		mBinding.drawerDividerTopFull.setVisibility(View.GONE);

		//shoe = full divider at bottom
		if(obj.title.equalsIgnoreCase("Shoes")){
			// The Shoes entry swaps the inset bottom divider for a full-width one.
			mBinding.drawerDividerBottomFull.setVisibility(View.VISIBLE);
			mBinding.drawerDividerBottom.setVisibility(View.GONE);
		} else { //no divider
			mBinding.drawerDividerBottomFull.setVisibility(View.GONE);
		}

		//certain  nav item = full divider at top and arrow
		if(obj.title.equalsIgnoreCase("About Landmarkshops") || obj.title.equalsIgnoreCase("Help")){
			//full divider
			mBinding.drawerDividerTopFull.setVisibility(View.VISIBLE);

			//fix text layout
			LinearLayout.LayoutParams param= (LinearLayout.LayoutParams) mBinding.textParentMenu1.getLayoutParams();
			if(obj.title.equalsIgnoreCase("Help")) {
				mBinding.textParentMenu1.setLayoutParams(param);
			} else {
				mBinding.textParentMenu1.setLayoutParams(param);
			}
			//arrow
			mBinding.imgArrow.setVisibility(View.VISIBLE);
			// The arrow follows the expanded state: minus when open, plus when closed.
			if(isExpanded){
				mBinding.imgArrow.setImageResource(R.drawable.nav_minus);
			} else {
				mBinding.imgArrow.setImageResource(R.drawable.nav_plus);
			}
		} else {
			mBinding.imgArrow.setVisibility(View.GONE);
		}

			return mBinding.getRoot();

	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Context, inflater and width are refreshed only when no recycled view is offered.
		if(convertView == null) {
			ctx = parent.getContext();
			inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			DisplayMetrics displaymetrics = ctx.getResources().getDisplayMetrics();
			device_width    = displaymetrics.widthPixels;
		}
		ChildNodes child =(ChildNodes) getChild(groupPosition, childPosition);
		// Child rows show only the node's title.
		mChildBinding= DataBindingUtil.inflate(inflater,R.layout.drawer_expand_menu_parent,parent,false);

		mChildBinding.textParentexpandableMenu.setText(child.title);

		return mChildBinding.getRoot();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row can be selected.
		return true;
	}



}
