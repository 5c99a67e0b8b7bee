/*
 * Feeds the drawer's account list to an ExpandableListView as flat groups with no children. Each
 * group row is bound from a NavigationModel.UserClass and switched to the layout's text-only
 * variant.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.galnoto.landmarkshops.API.Service.Model.NavigationModel;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.databinding.DrawerMenuParentBinding;

import java.util.ArrayList;

/**
 * Account menu of the drawer: one text-only group row per entry, in list order, with no
 * children. NavigationHandler reads the entry back by group position.
 */
public class UserAdapter extends BaseExpandableListAdapter {

    /**
     * Kept by reference; the caller's later changes show after notifyDataSetChanged.
     */
    private ArrayList<NavigationModel.UserClass> lstuser;

    public UserAdapter(ArrayList<NavigationModel.UserClass> _lstuser) {
        lstuser = _lstuser;
    }

    @Override
    public int getGroupCount() {
        return lstuser.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With zero children, expanding a group shows nothing, so getChild and getChildView are
        // never asked for a real child.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return lstuser.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so the list does not match rows across data
        // changes by id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The constructor gets no Context, so the inflater comes from the parent, as in
        // ExpandableAdapter.
        DrawerMenuParentBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.drawer_menu_parent, parent, false);
        // Looked up by group position, the same index NavigationHandler uses to read the entry
        // back.
        NavigationModel.UserClass obj = lstuser.get(groupPosition);
        // Binds the model to the layout's variables before the visibility overrides below, so
        // those overrides decide the final look.
        mBinding.setUserClass(obj);
        // The image variant, the three dividers and the arrow are hidden; only the plain text
        // variant is shown.
        mBinding.lnrWithimage.setVisibility(View.GONE);
        mBinding.drawerDividerBottom.setVisibility(View.GONE);
        mBinding.drawerDividerTopFull.setVisibility(View.GONE);
        mBinding.drawerDividerBottomFull.setVisibility(View.GONE);
        mBinding.lnrWithoutImage.setVisibility(View.VISIBLE);
        mBinding.textParentMenu1.setVisibility(View.VISIBLE);
        // The title is also set directly, so it shows whatever the layout's own binding
        // expressions do.
        mBinding.textParentMenu1.setText(obj.title);
        mBinding.imgArrow.setVisibility(View.GONE);
        // A new binding is inflated on every call and convertView is ignored.
        return mBinding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child can be selected, which matches the zero child count.
        return false;
    }
}
