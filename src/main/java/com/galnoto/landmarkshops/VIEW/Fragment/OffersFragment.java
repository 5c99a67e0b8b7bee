/*
 * Shows the offer banners fetched from the server, with a progress/error panel while loading and
 * an empty state when there are none. onActivityCreated shows the progress bar, sends the
 * "OffersPage" request and logs an OpenScreen analytics event. The reply comes back through
 * NetworkResultAvailable, which parses the slots, collects their banners and gives OffersAdapter
 * those that have a link. Banner taps return through onViewClicked. Taps and error buttons
 * navigate through the host activity, which must implement FragmentCallback. onDestroyView cancels
 * requests tagged "OffersPage" and releases the binding.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.Banner;
import com.galnoto.landmarkshops.API.Service.Model.Slot;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.Slots_Parser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Adapter.OffersAdapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.OffersLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OffersFragment extends android.support.v4.app.Fragment implements NetworkRequestCallback, ViewClickCallback {

    private OffersLayoutBinding mBinding;
    private OffersAdapter adapter;
    /**
     * Banners actually handed to the adapter. Rebuilt from scratch on every successful response.
     */
    private ArrayList<Banner> bannerlist;
    private FragmentCallback callback;
    private PageStatusHelper pageStatusHelper;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.gc();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.offers_layout, container, false);
        MainActivity.toolbarHandler.toolbarFixed(getString(R.string.nav_offers));
        // The host activity must implement FragmentCallback, otherwise this cast throws
        // ClassCastException.
        callback = (FragmentCallback) getActivity();

        handleToolbaricon();
        return mBinding.getRoot();
    }

    /**
     * Only the black search icon and the basket are made visible. Every other toolbar item is
     * hidden.
     */
    private void handleToolbaricon() {
        if (callback != null) {
            callback.setMenuIcon("searchBlack", true);
            callback.setMenuIcon("searchWhite", false);
            callback.setMenuIcon("share", false);
            callback.setMenuIcon("basket", true);
            callback.setMenuIcon("addaddress", false);
            callback.setMenuIcon("switch",false);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The progress/error panel is looked up in the activity's view tree, not in this
        // fragment's own layout.
        View v=getActivity().findViewById(R.id.progressErrorLayout);
        pageStatusHelper=new PageStatusHelper(v);
        pageStatusHelper.showProgressBar();
        // This fragment is passed as the callback, so the reply for this request is handled in
        // NetworkResultAvailable.
        StandardApiReq.sendOffersPage(getActivity(), this);
        Map<String, Object> gtmMap = new HashMap<>();
        gtmMap.put("screenName", "Offers");
        LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", gtmMap);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tag matches the methodName filtered on in NetworkResultAvailable.
        AppController.cancelAllRequests("OffersPage");
        AppConfig.releaseAllViews(mBinding.getRoot());
        mBinding.unbind();
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        // Responses for any other method name are ignored.
        if (lmsReqResp.methodName.equalsIgnoreCase("OffersPage")) {
            if (lmsReqResp.respStatusCode ==200) {
                pageStatusHelper.hideProgressBar();
                Slots_Parser parser = new Slots_Parser();
                ArrayList<Slot> slot = parser.getSlots(lmsReqResp.respJSON);
                setupOfferProducts(slot);
            } else if (lmsReqResp.respStatusCode ==-1 || lmsReqResp.respStatusCode ==-2 || lmsReqResp.respStatusCode ==-3) {
                // Status codes -1, -2 and -3 are treated as connectivity failures. The retry
                // button resends the same request with this fragment as callback.
                pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StandardApiReq.sendOffersPage(getActivity(), OffersFragment.this);
                    }
                });
            } else {
                // Any other non-200 status shows the API error, whose button replaces the screen
                // with "/".
                pageStatusHelper.showApiError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null)
                        callback.changeFragmentUsingReplace("/");
                    }
                });
            }
        }
    }

    /**
     * Works in two passes. First it gathers simpleBanners from every slot whose type contains
     * "LMGSimpleResponsiveBannerComponent". Then it keeps the banners whose linkUrl is not "". For
     * example, two such slots with 3 and 2 banners, one of them with linkUrl "", give 4 rows. A
     * null linkUrl is kept, because only the empty string is excluded.
     */
    private void setupOfferProducts(ArrayList<Slot> slot) {
        bannerlist = new ArrayList<>();
        ArrayList<Banner> lstbanners = new ArrayList<>();
        int i;
        for ( i = 0; i < slot.size(); i++) {
            if (slot.get(i).type!=null && slot.get(i).type.contains("LMGSimpleResponsiveBannerComponent")) {
                lstbanners.addAll(slot.get(i).simpleBanners);
            }
        }
        // Emptiness is judged on the collected banners before the linkUrl filter. So if every
        // banner is filtered out, the list layout is still shown, with an empty adapter.
        if (lstbanners != null && lstbanners.size() > 0) {
            for (i = 0; i < lstbanners.size(); i++) {
                if (!"".equals(lstbanners.get(i).linkUrl))
                    bannerlist.add(lstbanners.get(i));
            }
            adapter = new OffersAdapter(getActivity(), bannerlist);
            adapter.setInterface(this);
            mBinding.offerslist.setAdapter(adapter);
            mBinding.lnrOffer.setVisibility(View.VISIBLE);
            mBinding.lnrOfferEmpty.setVisibility(View.GONE);
        } else {

            mBinding.lnrOffer.setVisibility(View.GONE);
            mBinding.lnrOfferEmpty.setVisibility(View.VISIBLE);
            mBinding.offerEmpty.btnContinueShopping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty-state button navigates to "/HomePage".
                    callback.changeFragmentUsingReplace("/HomePage");
                }
            });

        }
    }


    @Override
    public void onViewClicked(View view) {
        // The clicked view's tag is expected to be an OnclickData; a view without a tag is
        // ignored.
        OnclickData data = (OnclickData) view.getTag();
        if (data != null) {
            callback.changeFragmentUsingReplace(data.linkUrl);
        }
    }
}
