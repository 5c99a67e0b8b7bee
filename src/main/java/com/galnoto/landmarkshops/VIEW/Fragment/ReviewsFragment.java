/*
 * Lists the user's product reviews and lets each one be opened or deleted. onActivityCreated
 * requests the list and shows a progress panel from an inflated ViewStub. NetworkResultAvailable
 * handles two responses by methodName: "reviewsList" fills the RecyclerView or shows an empty
 * screen, and "deleteReview" sends a fresh list request on HTTP 200 or shows a toast otherwise.
 * Row clicks arrive in onViewClicked, which opens the product page or hands off to deleteReview,
 * where a confirmation dialog sends the delete request.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.Reviews;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.ReviewsParser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Adapter.ReviewListAdapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.ReviewsListBinding;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReviewsFragment extends Fragment implements NetworkRequestCallback, ViewClickCallback {

    private ReviewsListBinding binding;
    private ReviewListAdapter reviewListAdapter;
    private ArrayList<Reviews> arrayList;
    private FragmentCallback callback;
    private PageStatusHelper pageStatusHelper;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            binding = DataBindingUtil.inflate(inflater, R.layout.reviews_list, container, false);
            // The toolbar title is set while the view is created, before the list request that
            // onActivityCreated sends.
            MainActivity.toolbarHandler.toolbarFixed(getActivity().getString(R.string.review));

        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(binding != null){
            AppConfig.releaseAllViews(binding.getRoot());
            // Only requests tagged "reviewsList" are cancelled here; a pending "deleteReview"
            // request is not.
            AppController.cancelAllRequests("reviewsList");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (binding != null && getActivity() != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("value","Checking reviews");
                LmsAnalytics.gtmPushEvent(getContext(),"myAccountOpen",map);
                // The activity must implement FragmentCallback; a failed cast is caught below and
                // leaves the rest of the setup undone.
                callback = (FragmentCallback) getActivity();
                handleToolbaricon();
                StandardApiReq.getListOfReviews(getActivity(), this);
                // ViewStub.inflate() works once per stub, so the status panel is created once per
                // view; the response handlers rely on pageStatusHelper being set here.
                ViewStub stub = (ViewStub) binding.getRoot().findViewById(R.id.stub_import);
                View importPanel = stub.inflate();
                pageStatusHelper = new PageStatusHelper(importPanel);
                pageStatusHelper.showProgressBar();

                //OPEN SCREEN
                Map<String, Object> GTMmap = new HashMap<>();
                GTMmap.put("screenName", "MyAccount > Reviews");
                LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", GTMmap);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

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
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        // Hiding first closes the dialog opened by a delete, and also runs for responses that are
        // then ignored.
        ShowHideProgressDialog.hideDialog();
        if (lmsReqResp == null || getActivity() == null || binding == null)
            return;
        if( lmsReqResp.methodName.equals("reviewsList")) {
            // Success needs both HTTP 200 and a body; a 200 with no body falls through to the
            // API-error branch.
            if( lmsReqResp.respStatusCode == HttpURLConnection.HTTP_OK && lmsReqResp.respJSON!=null ) {
                pageStatusHelper.hideProgressBar();
                arrayList = new ReviewsParser().getReviews(lmsReqResp.respJSON);
                // The adapter is attached even for an empty list, so any earlier rows are replaced
                // before the empty screen hides the list.
                reviewListAdapter = new ReviewListAdapter(getActivity(),arrayList);
                reviewListAdapter.setCallback(this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                binding.reviewsList.setLayoutManager(layoutManager);
                binding.reviewsList.setAdapter(reviewListAdapter);

                if (arrayList.size() != 0){
                    binding.emptyReviewsLL.setVisibility(View.GONE);
                    binding.reviewsList.setVisibility(View.VISIBLE);
                } else {
                    showEmptyScreen();
                }

            } else if (lmsReqResp.respStatusCode == -1 || lmsReqResp.respStatusCode == -2 || lmsReqResp.respStatusCode == -3) {
                // The retry only repeats the list request.
                pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StandardApiReq.getListOfReviews(getActivity(), ReviewsFragment.this);
                    }
                });
            } else {
                pageStatusHelper.showApiError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) //goto homemenu
                            callback.changeFragmentUsingReplace("/");
                    }
                });
            }
            //DELETE REVIEW RESPONSE
        }else if(lmsReqResp.methodName.equals("deleteReview")){
            // After a delete succeeds the whole list is fetched again rather than dropping the row
            // locally, and that reply goes through the "reviewsList" branch above.
            if(lmsReqResp.respStatusCode == HttpURLConnection.HTTP_OK){
                //GET THE UPDATED REVIEWS
                StandardApiReq.getListOfReviews(getActivity(), this);
            }else{
                // On failure the response's ErrorMessage is shown and the list is left as it was.
                Toast.makeText(getActivity(), lmsReqResp.ErrorMessage,Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showEmptyScreen(){
        binding.emptyReviewsLL.setVisibility(View.VISIBLE);
        binding.reviewsList.setVisibility(View.GONE);
        // The listener is set again on each empty result; each call replaces the previous one.
        binding.startShoppingNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentCallback fragmentCallback = (FragmentCallback) getActivity() ;
                fragmentCallback.changeFragmentUsingReplace("/HomePage");
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        // The click is routed by view id; in both cases the tag must hold OnclickData whose obj is
        // a Reviews, and a missing tag or wrong type is caught and printed.
        if( view.getId() == R.id.product_image_iv ) {
            try {
                OnclickData onclickData = (OnclickData) view.getTag();
                Reviews model = (Reviews) onclickData.obj;

                FragmentCallback fragmentCallback = (FragmentCallback) getActivity() ;
                // For a product code "ABC" the route becomes "/p/ABC".
                fragmentCallback.changeFragmentUsingReplace("/p/"+ model.productData.code);

            }catch (Exception e){
                e.printStackTrace();
            }
        } else if( view.getId() == R.id.deleteReview ) {
            try {
                OnclickData onclickData = (OnclickData) view.getTag();
                final Reviews model = (Reviews) onclickData.obj;
                deleteReview(model);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for confirmation before deleting; nothing is sent unless Ok is pressed.
     */
    public void deleteReview(final Reviews model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity() );

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The dialog shown right after the request stays up until NetworkResultAvailable
                // receives the "deleteReview" response.
                StandardApiReq.deleteReview(getActivity(), ReviewsFragment.this, model.id);
                ShowHideProgressDialog.showDialog(getContext());
                LmsAnalytics.gtmPushEvent(getContext(),"reviewDelete",null);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            // Cancel just closes the dialog without sending a request.
            public void onClick(DialogInterface dialog, int id) { }
        });

        builder.setMessage(getActivity().getString(R.string.alert_delete_review));
        AlertDialog deleteReviewDialog = builder.create();
        deleteReviewDialog.show();

        //DELETE REVIEW
        Map<String, Object> GTMmap = new HashMap<>();
        // This event is pushed as soon as the dialog is shown, before the user picks Ok or Cancel.
        GTMmap.put("success", true);
        LmsAnalytics.gtmPushEvent(getActivity(), "review_delete", GTMmap);
    }
}
