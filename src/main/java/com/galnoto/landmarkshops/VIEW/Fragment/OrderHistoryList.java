/*
 * Shows a list of orders fetched by the "orderHistory" request, with a toolbar spinner to narrow
 * it by period. onActivityCreated builds the spinner entries, registers the fragment with the
 * toolbar, sends the first request with "240" and shows a progress panel from an inflated
 * ViewStub. NetworkResultAvailable takes the response and switches between the list, an empty
 * view, a no-internet panel with retry, and an API error panel. onViewClicked serves both order
 * rows, which open the order's route, and filter picks, which re-request with the chosen value and
 * store it in lastFilter.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.Orders;
import com.galnoto.landmarkshops.API.Service.Model.Toolbar_SpinnerModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.OrderListPageParser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Adapter.OrderListAdapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.OrderListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderHistoryList extends Fragment implements NetworkRequestCallback,ViewClickCallback {


    private OrderListBinding binding;
    private List<Toolbar_SpinnerModel> lstmodel;
    private LinearLayoutManager mLayoutManager;
    private OrderListAdapter mAdapter;
    private ArrayList<Orders> array;
    private FragmentCallback callback;
    private PageStatusHelper pageStatusHelper;
    /**
     * Filter value of the latest order-list request, reused by the no-internet retry; it starts at
     * "240", the value of the "All orders" entry that the first request also uses.
     */
    private String lastFilter = "240";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_list, container, false);
        return binding.getRoot();
    }

    /**
     * Hides the six toolbar menu icons; it does nothing while callback is null, so it is called
     * only after callback is assigned from the activity.
     */
    private void handleToolbaricon(){
        if (callback!=null){
            callback.setMenuIcon("searchBlack",false);
            callback.setMenuIcon("searchWhite",false);
            callback.setMenuIcon("share",false);
            callback.setMenuIcon("basket",false);
            callback.setMenuIcon("addaddress",false);
            callback.setMenuIcon("switch",false);


        }
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (getActivity() != null && binding != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("value","Checking orders");
                LmsAnalytics.gtmPushEvent(getContext(),"myAccountOpen",map);
                // Each entry pairs a label with the filter string that getOrderList receives, e.g.
                // "Last 90 days" with "3".
                lstmodel = new ArrayList<Toolbar_SpinnerModel>();
                lstmodel.add(new Toolbar_SpinnerModel("Last 30 days", "1"));
                lstmodel.add(new Toolbar_SpinnerModel("Last 90 days", "3"));
                lstmodel.add(new Toolbar_SpinnerModel("Last 6 months", "6"));
                lstmodel.add(new Toolbar_SpinnerModel("Last 12 months", "12"));
                lstmodel.add(new Toolbar_SpinnerModel("All orders", "240"));

                MainActivity.toolbarHandler.setSpinnerCallback(this);
                binding.orderList.setHasFixedSize(false);

                StandardApiReq.getOrderList(getActivity(), this, "240");
                // The 4 here is the index of "All orders" in lstmodel, the same entry whose "240"
                // was just requested.
                MainActivity.toolbarHandler.toobarWithSpinner("My Orders", lstmodel, 4);

                // ViewStub.inflate() works once per stub, so the status panel is created once per
                // view, and pageStatusHelper must exist before any response or click handler uses
                // it.
                ViewStub stub = (ViewStub) binding.getRoot().findViewById(R.id.stub_import);
                View importPanel = stub.inflate();
                pageStatusHelper = new PageStatusHelper(importPanel);
                pageStatusHelper.showProgressBar();

                // The hosting activity must implement FragmentCallback; if the cast fails, the
                // catch below swallows it and the icon and button setup after it is skipped.
                callback = (FragmentCallback) getActivity();
                handleToolbaricon();

                binding.startShoppingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.changeFragmentUsingReplace("/HomePage");
                    }
                });

                //OPEN SCREEN
                Map<String, Object> GTMmap = new HashMap<>();
                GTMmap.put("screenName", "MyAccount > Orders");
                LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", GTMmap);

                Map<String, Object> gtmMap = new HashMap<>();
                LmsAnalytics.gtmPushEvent(getActivity(),"orders_filter",gtmMap);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        ShowHideProgressDialog.hideDialog();
        // The dialog is hidden first so it closes even when the response is then dropped: a null
        // response, a gone activity or view, or a request name other than "orderHistory" (any
        // case).
        if (lmsReqResp == null || getActivity() == null || binding == null || lmsReqResp.methodName.equalsIgnoreCase("orderHistory") == false)
            return;
        // A body present is taken as success whatever the status code.
        if(lmsReqResp.respJSON != null) {

            binding.ordersListRL.setVisibility(View.VISIBLE);
            binding.emptyOrdersLL.setVisibility(View.GONE);

            OrderListPageParser orderListPageParser = new OrderListPageParser();
            // A fresh layout manager and adapter are built on each response, so a filter change
            // replaces the whole list rather than appending to it.
            mLayoutManager = new LinearLayoutManager(getActivity());
            mAdapter = null;
            binding.orderList.setLayoutManager(mLayoutManager);

            array = orderListPageParser.getOrdersList(lmsReqResp.respJSON);

            pageStatusHelper.hideProgressBar();

            // An empty parse result swaps in the empty-orders layout, whose button leads to
            // "/HomePage".
            if (array.size() == 0){
                showEmptyView();
            }else{
                mAdapter = new OrderListAdapter(getContext(), array);
                mAdapter.setInterface(this);
                binding.orderList.setAdapter(mAdapter);
                binding.ordersListRL.setVisibility(View.VISIBLE);
                binding.emptyOrdersLL.setVisibility(View.GONE);
            }
        } else if (lmsReqResp.respStatusCode == -1 || lmsReqResp.respStatusCode == -2 || lmsReqResp.respStatusCode == -3) {
            pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StandardApiReq.getOrderList(getActivity(), OrderHistoryList.this, lastFilter);
                }
            });
        } else {
            // Any other failure offers only a way back to the "/" route, not a retry.
            pageStatusHelper.showApiError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) //goto homemenu
                        callback.changeFragmentUsingReplace("/");
                }
            });

        }
    }


    private void showEmptyView(){
        binding.ordersListRL.setVisibility(View.GONE);
        binding.emptyOrdersLL.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if( binding != null ) {
            AppConfig.releaseAllViews(binding.getRoot());
            // Stops pending "orderHistory" requests and hides the dialog a filter change may have
            // opened, so neither is left behind when the view goes.
            AppController.cancelAllRequests("orderHistory");
            ShowHideProgressDialog.hideDialog();

        }
    }

    @Override
    public void onViewClicked(View view) {
        // The tag's OnclickData tells the two click sources apart: a non-null obj is an Orders
        // row, a null obj is a filter choice carrying its value.
        OnclickData modelData = (OnclickData) view.getTag();
        if(callback != null && getActivity()!= null && modelData!= null) {
            if (modelData.obj != null){
                Orders modl = (Orders) modelData.obj;
                // For an order whose code is "12345" the route becomes "/orderID#12345".
                callback.changeFragmentUsingReplace("/orderID#" + modl.code);

                Map<String, Object> map = new HashMap<>();
                map.put("value",modl.code);
                map.put("status",modl.status);
                LmsAnalytics.gtmPushEvent(getContext(),"ordersOrderClicked",map);
            }
            else {
                // Both the panel progress bar and a dialog are shown; NetworkResultAvailable hides
                // the dialog on any response and the progress bar only when a body arrives.
                pageStatusHelper.showProgressBar();
                ShowHideProgressDialog.showDialog(getContext());
                lastFilter = modelData.value;
                StandardApiReq.getOrderList(getActivity(), this, modelData.value);
            }
        }
    }
}
