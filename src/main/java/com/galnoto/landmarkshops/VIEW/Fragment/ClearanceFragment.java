/*
 * Builds the clearance screen: a header of category rows from an Algolia facet search, above a
 * grid of products collected from the clearance page's carousel slots. onActivityCreated shows a
 * progress indicator and starts the search. searchResult or searchError then requests the
 * clearance page, so the product request is sent after the search finishes, as long as the
 * fragment is still added. NetworkResultAvailable parses the slots and fills the grid, or shows an
 * error screen. Clicks on category rows and on product cells both reach onViewClicked, which
 * navigates to the link stored in the view's OnclickData tag.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.algolia.search.saas.APIClient;
import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.Index;
import com.algolia.search.saas.Query;
import com.algolia.search.saas.listeners.SearchListener;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.API.Service.Model.ProductCarousel;
import com.galnoto.landmarkshops.API.Service.Model.Slot;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.Slots_Parser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Adapter.ClearanceproductsAdapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Model.Facet;
import com.galnoto.landmarkshops.VIEW.Utils.AlgoliaHelper;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.ClearanceLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the listener for four sources: the clearance page network reply, the Algolia search,
 * clicks from the product adapter, and clicks on category rows.
 */
public class ClearanceFragment extends Fragment implements NetworkRequestCallback,ViewClickCallback,SearchListener,View.OnClickListener {
    private ClearanceLayoutBinding mBinding;
    private ClearanceproductsAdapter adapter;
    /**
     * Holds the last parsed clearance response; it and the parser are cleared in onDestroyView.
     */
    private ArrayList<Slot> slots;
    private Slots_Parser parser;
    private LayoutInflater inflater;
    /**
     * Header view that collects one row per category facet; setupClearanceProducts attaches it to
     * the grid.
     */
    private LinearLayout clearanceCategoryList;
    private String categoryCode;
    /**
     * Products from every carousel slot, flattened into one list for the adapter.
     */
    private ArrayList<Product> gallery;
    private FragmentCallback callback;
    private APIClient algClient;
    private Index algIndex;
    private PageStatusHelper pageStatusHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        System.gc();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.clearance_layout, container, false);
        // Inflated without a parent because it is attached later as a header of the grid, not in
        // the fragment's layout.
        clearanceCategoryList = (LinearLayout) inflater.inflate(R.layout.categorylist_layout, null);
        MainActivity.toolbarHandler.toolbarFixed(getString(R.string.nav_clearance));
        // The hosting activity must implement FragmentCallback, or this cast throws
        // ClassCastException.
        callback = (FragmentCallback) getActivity();
        return mBinding.getRoot();
    }

    /**
     * Sets which toolbar actions are shown on this screen: the black search icon and the basket
     * are shown, and the rest are hidden.
     */
    private void handleToolbaricon() {
        if (callback != null) {
            callback.setMenuIcon("searchBlack", true);
            callback.setMenuIcon("searchWhite", false);
            callback.setMenuIcon("share", false);
            callback.setMenuIcon("basket", true);
            callback.setMenuIcon("addaddress", false);
            callback.setMenuIcon("switch", false);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inflater = getActivity().getLayoutInflater();
        // The progress and error area belongs to the activity's layout, not to this fragment's
        // view.
        View progressErrorLayout = getActivity().findViewById(R.id.progressErrorLayout);
        pageStatusHelper = new PageStatusHelper(progressErrorLayout);
        pageStatusHelper.showProgressBar();
        // Categories come from Algolia first; the clearance page request follows its result
        sendAlgoliaReq(null);
        handleToolbaricon();
        Map<String, Object> gtmMap = new HashMap<String, Object>();
        gtmMap.put("screenName", "Clearance");
        LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", gtmMap);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ArrayList<Facet> facet = new ArrayList<>();
        setupClearanceCategories(facet);
        parser = null;
        slots = null;
        // The header is detached before the views are released, so the shared category list is not
        // left inside a destroyed grid.
        mBinding.gridview.removeHeaderView(clearanceCategoryList);
        adapter = null;
        AppConfig.releaseAllViews(mBinding.gridview);
        AppConfig.releaseAllViews(mBinding.getRoot());
        // Cancels outstanding requests tagged with the same method name that
        // NetworkResultAvailable checks for.
        AppController.cancelAllRequests("ClearancePage");

        // cancelPendingInputEvents exists only from API 19 (KITKAT), hence the version guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mBinding.getRoot().cancelPendingInputEvents();
        }
        mBinding.unbind();
    }

    @Override
    public void NetworkResultAvailable(final LmsReqResp lmsReqResp) {
        // Only a reply with a matching method name that is also marked connected is parsed; every
        // other reply falls through to the status-code checks.
        if (lmsReqResp.methodName.equalsIgnoreCase("ClearancePage") && lmsReqResp.connected) {
            parser = new Slots_Parser();
            slots = parser.getSlots(lmsReqResp.respJSON);
            pageStatusHelper.hideProgressBar();
            // A null or empty slot list counts as an API error, even though the request succeeded.
            if (slots != null && slots.size() > 0) {
                setupClearanceProducts(slots);
            } else {
                showApiErrorPage();
            }
        } else {
            // These three negative codes get the retryable no-internet screen. Its retry resends
            // only the clearance page request, not the Algolia search. Any other code gets the API
            // error page.
            if(lmsReqResp.respStatusCode == -1 || lmsReqResp.respStatusCode == -2
                    || lmsReqResp.respStatusCode == -3){
                pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StandardApiReq.sendClearancePage(getActivity(),ClearanceFragment.this);
                    }
                });
            }else {
                showApiErrorPage();
            }
        }
    }

    private void showApiErrorPage(){
        pageStatusHelper.showApiError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error page's action navigates to "/" through the activity, and does nothing
                // if the activity did not implement the callback.
                if(callback != null)
                callback.changeFragmentUsingReplace("/");
            }
        });
    }
    /**
     * Keeps only slots whose type contains "ProductCarousel", matched as a substring, then
     * concatenates their products in slot order. For example, two carousel slots holding 3 and 4
     * products, plus one banner slot, give a gallery of 7.
     */
    public void setupClearanceProducts(ArrayList<Slot> slots) {
        ArrayList<ProductCarousel> productlist = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).type != null && slots.get(i).type.contains("ProductCarousel")) {
                productlist.add(slots.get(i).productCarousel);
            }
        }
        gallery = new ArrayList<>();
        if (productlist != null && productlist.size() > 0) {
            for (int i = 0; i < productlist.size(); i++) {
                gallery.addAll(productlist.get(i).products);
            }
        }
        // Removing the header before adding it keeps a repeated call, such as after a retry, from
        // adding the category header twice.
        if(clearanceCategoryList!=null) {
            mBinding.gridview.removeHeaderView(clearanceCategoryList);
        }
        mBinding.gridview.addHeaderView(clearanceCategoryList);
        // The adapter is created on the main thread 1000 ms later, after the header has been
        // added.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter = new ClearanceproductsAdapter(getActivity(), gallery);
                adapter.setInterface(ClearanceFragment.this);
                mBinding.gridview.setAdapter(adapter);
            }
        }, 1000);
    }


    @Override
    public void onViewClicked(View view) {
        // Views without an OnclickData tag are ignored.
        OnclickData data = (OnclickData) view.getTag();
        if (data != null){
            callback.changeFragmentUsingReplace(data.linkUrl);
        }
    }


    /**
     * Builds one clickable row per facet and appends it to the header list; an empty or null list
     * adds nothing.
     */
    private void setupClearanceCategories(ArrayList<Facet> catFacetArray) {
        if (catFacetArray != null && !catFacetArray.isEmpty()) {
            for (int i = 0; i < catFacetArray.size(); i++) {
                View catRow = inflater.inflate(R.layout.category_list_row, null);
                // Rows are skipped once the fragment is no longer added, since getString and
                // getContext need it attached.
                if (catRow != null && isAdded()) {
                    ImageView catImg = (ImageView) catRow.findViewById(R.id.categoryListRowImg);
                    TextView catName = (TextView) catRow.findViewById(R.id.categoryRowText);
                    View divider = (View) catRow.findViewById(R.id.drawer_divider_bottom);
                    String categoryName = catFacetArray.get(i).optionName;

                    catName.setText(getString(R.string.clearance_category, categoryName));
                    String categoryCode = catFacetArray.get(i).optionValue;
                    OnclickData cd = new OnclickData();
                    // For example, an optionValue of "shoes" gives the link
                    // "/c/shoes?q=badge.title:Clearance&clr=true" and the image "shoes.png" under
                    // the category image base path.
                    cd.linkUrl = "/c/" + categoryCode + "?q=badge.title:Clearance&clr=true";
                    catRow.setTag(cd);
                    catRow.setOnClickListener(this);
                    String imgUrl = AppConfig.categoryImagesBasePath + categoryCode + ".png";
                    if (imgUrl != null) {
                        PicassoCache.getPicassoInstance(getContext()).load(imgUrl)
                                .placeholder(R.drawable.loading_150)
                                .error(R.drawable.loading_150)
                                .into(catImg);
                    }
                    // Only the last row hides its bottom divider, so no line is drawn under the
                    // final category.
                    if (i == catFacetArray.size() - 1) {
                        divider.setVisibility(View.GONE);
                    }

                    clearanceCategoryList.addView(catRow);
                }
            }
        }
    }

    /**
     * Searches every record that matches the configured in-stock and approval-status filters and
     * has price above 1, returning up to 100 values per facet. The response is read by
     * AlgoliaHelper.getCategoryList to build the category rows.
     */
    private void sendAlgoliaReq(String deptUrl) {
        algClient = new APIClient(AppConfig.algoliaAppId, AppConfig.algoliaAPIKey);

        List<String> facets = new ArrayList<>();
        facets.add("*");
        List<String> facetFilters = new ArrayList<>();
        facetFilters.add("inStock:"+AppConfig.algoliaInStock);
        facetFilters.add("approvalStatus:"+AppConfig.algoliaApprovalStatus);
        List<String> attributesToRetrive = new ArrayList<>();
        attributesToRetrive.add("*");
        Query query = new Query("*");
        query.setHitsPerPage(10);
        query.setPage(1);
        query.setFacets(facets);
        query.setFacetFilters(facetFilters);
        query.getRankingInfo(true);
        query.setNumericFilters("price > 1");
        query.setAttributesToRetrieve(attributesToRetrive);
        query.setMaxNumberOfFacets(100);
        algIndex = algClient.initIndex(AppConfig.algoliaProductIndex);
        // The search runs asynchronously and reports back to searchResult or searchError on this
        // fragment.
        algIndex.searchASync(query, this);
    }


    @Override
    public void searchResult(Index index, Query query, JSONObject jsonObject) {
        // With a null response or a detached fragment, neither the categories nor the clearance
        // page request is sent.
        if (jsonObject != null && isAdded()) {
            ArrayList<Facet> catFacetArray = AlgoliaHelper.getCategoryList(null,jsonObject);
            setupClearanceCategories(catFacetArray);
            StandardApiReq.sendClearancePage(getActivity(),ClearanceFragment.this);
        }
    }

    @Override
    public void searchError(Index index, Query query, AlgoliaException e) {
        // On a search failure the clearance page still loads, just without category rows.
        if (isAdded())
            StandardApiReq.sendClearancePage(getActivity(),ClearanceFragment.this);
    }

    /**
     * Category rows use this listener, so their clicks go through the same navigation path as the
     * adapter's onViewClicked callback.
     */
    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }


}
