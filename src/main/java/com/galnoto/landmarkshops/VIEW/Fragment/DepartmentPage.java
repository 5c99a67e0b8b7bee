/*
 * Builds a department landing page from the department path and optional concept found in the
 * "URL" argument. onActivityCreated hides every section, sets the toolbar title from the
 * navigation tree when it can, and requests the page data. NetworkResultAvailable parses that
 * response into slots and fills the category rows, the rotating banner pager, the product
 * carousels and the bottom banners, then starts the banner auto-advance timer. Rows, banners and
 * carousel items hand their clicks to onViewClicked, which reads an OnclickData tag and asks the
 * host activity to swap fragments. onDestroyView, and setUserVisibleHint when the page is hidden,
 * release the views, cancel requests tagged "DepartmentPage", null the layout fields and stop the
 * timer.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.galnoto.landmarkshops.API.Service.Model.Banner;
import com.galnoto.landmarkshops.API.Service.Model.NavigationModel;
import com.galnoto.landmarkshops.API.Service.Model.ProductCarousel;
import com.galnoto.landmarkshops.API.Service.Model.Slot;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.Slots_Parser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Adapter.BannerCarouselPager;
import com.galnoto.landmarkshops.VIEW.Adapter.ProductCarouselPager;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Model.Facet;
import com.galnoto.landmarkshops.VIEW.Utils.AlgoliaHelper;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.Utils.ScaleImage;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.DepartmentpageLayoutBinding;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment is its own receiver for the page request, the search query, pager item clicks and
 * row clicks, so all results and taps come back to this instance.
 */
public class DepartmentPage extends Fragment implements NetworkRequestCallback, ViewClickCallback,SearchListener,View.OnClickListener{

    /**
     * linkUrl is the path part of fragmentUrl and is the key for both the navigation lookup and
     * the page request; categoryCode is set only by sendAlgoliaReq and is read again in
     * searchResult.
     */
    private String fragmentUrl,linkUrl,categoryCode;
    /**
     * Set only when the navigation tree knows the department; while it is null or empty, the slot
     * page name supplies the title instead.
     */
    String toolbarTitle;
    private LayoutInflater inflater;
    private View banner_layout,concept_layout;
    private ViewPager banner_pager;
    /**
     * Screen width in pixels, taken in onActivityCreated and passed to ScaleImage so bottom
     * banners are scaled to fill the width.
     */
    private int device_width;
    /**
     * Starts at 1 and gains one for each carousel slot seen by setupProductCarousels; nothing
     * resets it, so repeated calls keep adding.
     */
    private int carousel_count =1;
    private LinearLayout categoryList,carousels_layout,simpleBannersLL,shipping_layout;
    private Slots_Parser parser;
    private ArrayList<Slot> slots;
    private PageStatusHelper pageStatusHelper;
    private APIClient algClient;
    private Index algIndex;
    private Handler bannerSwitchHandler;
    private Runnable bannerSwitchRunner;
    /**
     * Delay in milliseconds between automatic banner advances, so 10000 means a new banner every
     * 10 seconds.
     */
    private int bannerTimeout =10000;
    /**
     * Cleared on the first touch of the banner pager, after which the timer is never restarted for
     * this view.
     */
    private boolean bannerAutoSwitch=true;
    /**
     * Holds the banners of the last rotating-image slot; it stays null when no such slot exists.
     */
    private ArrayList<Banner> bannerlist=null;
    private DepartmentpageLayoutBinding departmentPageBinding;
    /**
     * The host activity cast to FragmentCallback in onActivityCreated; toolbar icons and
     * navigation are skipped while it is null.
     */
    private FragmentCallback callback;
    /**
     * title is the capitalised department segment from linkUrl, used as the analytics parent in
     * onViewClicked; concept comes from the URL query and is passed on to the request and to row
     * links.
     */
    private String concept,title;


    /**
     * Inflates the data-binding layout without attaching it to the container; its child views are
     * looked up later through the activity in onActivityCreated, once the view is in the
     * hierarchy.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        System.gc();
        departmentPageBinding = DataBindingUtil.inflate(layoutInflater,R.layout.departmentpage_layout,container,false);

        return departmentPageBinding.getRoot() ;

    }

    /**
     * Shows the white search and basket icons and hides the rest; it does nothing unless callback
     * is already set, so it must run after the cast in onActivityCreated.
     */
    private void handleToolbaricon() {

        if(callback !=null) {

            callback.setMenuIcon("searchBlack",false);
            callback.setMenuIcon("searchWhite",true);
            callback.setMenuIcon("share",false);
            callback.setMenuIcon("basketWhite",true);
            callback.setMenuIcon("addaddress",false);
            callback.setMenuIcon("switch",false);
        }
    }

    /**
     * The steps run in a fixed order: callback is set before the toolbar icons, and the progress
     * bar is shown and every section hidden before the request goes out, so nothing half-built
     * appears until NetworkResultAvailable runs.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.inflater = getActivity().getLayoutInflater();
        callback = (FragmentCallback) getActivity();
        handleToolbaricon();

        DisplayMetrics displaymetrics = getActivity().getResources().getDisplayMetrics();
        device_width = displaymetrics.widthPixels;
        View progressErrorLayout = getActivity().findViewById(R.id.progressErrorLayout);
        pageStatusHelper = new PageStatusHelper(progressErrorLayout);
        pageStatusHelper.showProgressBar();

        categoryList = (LinearLayout) getActivity().findViewById(R.id.categoryList);
        banner_layout = getActivity().findViewById(R.id.banner_layout);
        concept_layout = getActivity().findViewById(R.id.concept_layout);
        shipping_layout = (LinearLayout) getActivity().findViewById(R.id.shipping_layout);
        carousels_layout = (LinearLayout) getActivity().findViewById(R.id.initiate_productcarousels);
        simpleBannersLL = (LinearLayout) getActivity().findViewById(R.id.simpleBannersLL);
        categoryList.setVisibility(View.GONE);
        banner_layout.setVisibility(View.GONE);
        concept_layout.setVisibility(View.GONE);
        shipping_layout.setVisibility(View.GONE);
        carousels_layout.setVisibility(View.GONE);
        simpleBannersLL.setVisibility(View.GONE);

        // Without arguments, fragmentUrl stays null, linkUrl and concept stay null, and the page
        // request below is still sent with those nulls.
        if (getArguments() != null) {
            fragmentUrl = getArguments().getString("URL");

        }

        if(fragmentUrl != null) {
            // For example "/department/electronics?concept=home" gives concept "home" and linkUrl
            // "/department/electronics".
            Uri uri = Uri.parse(fragmentUrl);
            concept = uri.getQueryParameter("concept");
            linkUrl = uri.getPath();

            // When the department is found, toolbarTitle is set, which stops
            // NetworkResultAvailable from overriding the title with the slot page name; an
            // analytics OpenScreen event is also pushed with the title.
            NavigationModel.ChildNodes obj = MainActivity.getDepartment(linkUrl);
            if(obj !=null) {

                toolbarTitle = obj.title;
                showNameonToolbar(obj.title);

                Map<String, Object> gtmMap = new HashMap<>();
                gtmMap.put("screenName", obj.title);
                LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", gtmMap);
            }

        }

        // The reply comes back through NetworkResultAvailable with methodName "DepartmentPage".
        StandardApiReq.sendDepartmentPage(DepartmentPage.this.getActivity(), DepartmentPage.this,linkUrl, concept);
    }

    /**
     * Tears the page down: it releases the views of each section, cancels pending requests with
     * the same tag the page request uses, and drops the parsed slots and layout references.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("Department Page:  ", "ONdestroy called");
        AppConfig.releaseAllViews(categoryList);
        AppConfig.releaseAllViews(banner_layout);
        AppConfig.releaseAllViews(carousels_layout);
        AppConfig.releaseAllViews(simpleBannersLL);
        AppConfig.releaseAllViews(departmentPageBinding.getRoot());

        AppController.cancelAllRequests("DepartmentPage");
        parser=null;
        slots=null;
        carousels_layout=null;
        banner_layout=null;
        banner_pager=null;
        simpleBannersLL=null;
        // cancelPendingInputEvents is only available from API 19, hence the version check.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
            departmentPageBinding.getRoot().cancelPendingInputEvents();}
        departmentPageBinding.unbind();

        // Removing the callbacks and nulling both fields stops any queued switchBanner call, which
        // checks both fields before touching banner_pager.
        if(bannerSwitchHandler !=null && bannerSwitchRunner !=null) {
            bannerSwitchHandler.removeCallbacks(bannerSwitchRunner);
            bannerSwitchRunner = null;
            bannerSwitchHandler = null;
        }
    }

    /**
     * Runs the same teardown as onDestroyView whenever the page becomes invisible while a binding
     * exists. Afterwards the layout fields are null, so the setup methods can only run again after
     * a new onActivityCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser && departmentPageBinding != null) {

            AppConfig.releaseAllViews(categoryList);
            AppConfig.releaseAllViews(banner_layout);
            AppConfig.releaseAllViews(carousels_layout);
            AppConfig.releaseAllViews(simpleBannersLL);
            AppConfig.releaseAllViews(departmentPageBinding.getRoot());

            AppController.cancelAllRequests("DepartmentPage");
            parser=null;
            slots=null;
            carousels_layout=null;
            banner_layout=null;
            banner_pager=null;
            simpleBannersLL=null;
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
                departmentPageBinding.getRoot().cancelPendingInputEvents();}
            departmentPageBinding.unbind();


            if(bannerSwitchHandler !=null && bannerSwitchRunner !=null) {
                bannerSwitchHandler.removeCallbacks(bannerSwitchRunner);
                bannerSwitchRunner = null;
                bannerSwitchHandler = null;
            }
            Log.d("Department Page:  ", "ONdestroy called1");

        }
    }

    /**
     * Derives title from linkUrl; for example "/department/electronics" becomes "Electronics", and
     * a one-character segment is just upper-cased. The toolbar gets deptName, not title. When
     * linkUrl is null the toolbar is left unchanged.
     */
    public void showNameonToolbar(String deptName) {
        title = linkUrl;
        if(title != null) title = title.replace("/department/","");

        if(title != null) {
            if(title.length() >1)
                title = title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase();
            else title = title.toUpperCase();
            MainActivity.toolbarHandler.toolbarCollapsing(deptName,deptName);
        }
    }

    //Get categories
    private void sendAlgoliaReq(String deptUrl) {

        // deptUrl must be non-null. replace never returns null, so only the empty check matters.
        // The query asks for page 1 at 10 hits per page, with all facets capped at 100 values. It
        // keeps in-stock, approved items priced above 1 in this category, and the results arrive
        // asynchronously in searchResult or searchError.
        categoryCode = deptUrl.replace("/department/","");
        if(categoryCode != null && !categoryCode.isEmpty()) {

            algClient = new APIClient(AppConfig.algoliaAppId, AppConfig.algoliaAPIKey);
            List<String> facets = new ArrayList<>();
            facets.add("*");
            List<String> facetFilters = new ArrayList<>();
            facetFilters.add("inStock:inStock");
            facetFilters.add("approvalStatus:approved");
            facetFilters.add("inStock:inStock");
            if (categoryCode != null && !categoryCode.isEmpty()) {
                facetFilters.add("allCategories:" + categoryCode);
            }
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
            algIndex.searchASync(query, this);

        }
    }


    /**
     * Turns the facet data for categoryCode into Facet entries and appends a row for each to
     * categoryList; a null response adds nothing.
     */
    @Override
    public void searchResult(Index index, Query query, JSONObject jsonObject) {
        if(jsonObject !=null) {
            ArrayList<Facet> catFacetArray = AlgoliaHelper.getCategoryList(categoryCode,jsonObject);
            setupCategoryList(catFacetArray);
        }
    }

    /**
     * A failed search leaves the category list as it was, and the user sees no message.
     */
    @Override
    public void searchError(Index index, Query query, AlgoliaException e) {

    }

    /**
     * Only responses tagged "DepartmentPage" are handled. A connected reply builds the page, and
     * any other status code except -1, -2 and -3 shows an API error whose button returns to "/".
     * Those three codes, and any non-connected reply, show the no-internet error, whose button
     * resends the same request.
     */
    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {

        if(lmsReqResp.methodName.equalsIgnoreCase("DepartmentPage")) {

            if(lmsReqResp.connected) {
                    parser = new Slots_Parser();
                    // The setup calls below index slots directly, so they depend on getSlots
                    // returning a list even when it is empty.
                    slots = parser.getSlots(lmsReqResp.respJSON,concept);

                        // Get the department title from the slot page_name
                        if (slots != null && slots.size() > 0) {
                            // The title falls back to the first word of the first slot's page
                            // name, for example "Electronics Landing" gives "Electronics"; any
                            // first word containing "babyandchild" is shown as "Baby & Child".
                            String[] nameArray = slots.get(0).pageName.split(" ");
                            if ((toolbarTitle == null || toolbarTitle.isEmpty())) {
                                if (nameArray[0].toLowerCase().contains("babyandchild")) {
                                    showNameonToolbar("Baby & Child");
                                } else {
                                    showNameonToolbar(nameArray[0]);
                                }
                            }
                        }

                        // setupBannerSlots must come before setupAutoSwitchBanner, because the
                        // timer reads bannerlist and banner_pager, which it fills. The progress
                        // bar is hidden only after every section is built.
                        setupDepartmentCategories();
                        setupBannerSlots(slots);
                        setupProductCarousels(slots);
                        setupBottomBanners(slots);
                        setupAutoSwitchBanner();
                        pageStatusHelper.hideProgressBar();
                }else if(lmsReqResp.respStatusCode != -1 &&
                                lmsReqResp.respStatusCode !=  -2 &&
                                lmsReqResp.respStatusCode !=  -3
                        ) {
                    // The anonymous listener keeps a reference to this fragment, which is used
                    // only through callback when the button is tapped.
                    pageStatusHelper.showApiError(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if(callback !=null)
                                callback.changeFragmentUsingReplace("/");
                        }
                    });
                }
            else {
                pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        StandardApiReq.sendDepartmentPage(DepartmentPage.this.getActivity(), DepartmentPage.this,linkUrl, concept);
                    }
                });
            }

        }

    }

    /**
     * Adds one row per facet, linking to "/c/<code>" with "?concept=<concept>" appended when a
     * concept is known. These rows carry no title, so clicking them pushes no analytics event.
     */
    private void setupCategoryList(ArrayList<Facet> catFacetArray) {

        if (catFacetArray != null && !catFacetArray.isEmpty()) {

            for (int i = 0; i < catFacetArray.size(); i++) {

                View catRow = inflater.inflate(R.layout.category_list_row, null);
                ImageView catImg = (ImageView) catRow.findViewById(R.id.categoryListRowImg);
                TextView catName = (TextView) catRow.findViewById(R.id.categoryRowText);
                View divider = (View) catRow.findViewById(R.id.drawer_divider_bottom);

                String categoryName = catFacetArray.get(i).optionName;
                catName.setText(categoryName);
                String categoryCode = catFacetArray.get(i).optionValue;

                OnclickData cd = new OnclickData();
                cd.linkUrl = "/c/"+ categoryCode;

                if(concept !=null && !concept.isEmpty()) {
                    cd.linkUrl = cd.linkUrl + "?concept="+concept;
                }

                catRow.setTag(cd);

                catRow.setOnClickListener(this);

                // Every row loads the same base-path image; when that path is null, the ImageView
                // keeps its layout default.
                String imgUrl = AppConfig.categoryImagesBasePath;

                if (imgUrl != null) {

                    PicassoCache.getPicassoInstance(getContext())
                            .load(imgUrl)
                            .placeholder(R.drawable.loading_150)
                            .error(R.drawable.loading_150)
                            .into(catImg);

                }

                // The last row hides its bottom divider, so the list ends without a trailing line.
                if (i == catFacetArray.size()-1) {
                    divider.setVisibility(View.GONE);
                }

                categoryList.addView(catRow);

            }
            categoryList.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Picks the rows from the navigation tree. If the department's first child has children, those
     * are used, otherwise the department's direct children. For example, a first child with three
     * sub-nodes gives three rows, and one with none gives a row per direct child. obj.childNodes
     * must be non-null when obj is found.
     */
    private void setupDepartmentCategories() {


        if(linkUrl != null && !linkUrl.isEmpty()) {
            NavigationModel.ChildNodes obj = MainActivity.getDepartment(linkUrl);

            ArrayList<NavigationModel.ChildNodes>reqdNodes =null;

            if(obj !=null && obj.childNodes.size()>0) {

                reqdNodes = obj.childNodes.get(0).childNodes;
                if(reqdNodes == null || reqdNodes.size()==0) {
                    reqdNodes = obj.childNodes;
                }
            }

            if (reqdNodes != null) {
                int i = 0;
                for (NavigationModel.ChildNodes node : reqdNodes) {

                    View catRow = inflater.inflate(R.layout.category_list_row, null);
                    ImageView catImg = (ImageView) catRow.findViewById(R.id.categoryListRowImg);
                    TextView catName = (TextView) catRow.findViewById(R.id.categoryRowText);
                    View divider = (View) catRow.findViewById(R.id.drawer_divider_bottom);

                    catName.setText(node.title);
                    OnclickData cd = new OnclickData();
                    cd.linkUrl = node.navigationData;

                    // The concept is appended as "?q=concept:<concept>" only when the link has no
                    // query yet and does not already mention concept, so existing parameters are
                    // never doubled.
                    if(concept !=null && !concept.isEmpty()&& cd.linkUrl !=null && (! cd.linkUrl.contains("?")) && (! cd.linkUrl.contains("concept")) ) {
                        cd.linkUrl = cd.linkUrl + "?q=concept:"+concept;
                    }

                    // Setting title here is what lets onViewClicked push a category_select
                    // analytics event for these rows.
                    cd.title = node.title;
                    catRow.setTag(cd);
                    catRow.setOnClickListener(this);


                    String imgUrl = node.image;

                    if (imgUrl != null) {

                        PicassoCache.getPicassoInstance(getContext())
                                .load(imgUrl)
                                .placeholder(R.drawable.loading_150)
                                .error(R.drawable.loading_150)
                                .into(catImg);

                    }


                    if (i == reqdNodes.size() - 1) {
                        divider.setVisibility(View.GONE);
                    }

                    categoryList.addView(catRow);
                    i++;
                }

                categoryList.setVisibility(View.VISIBLE);

            }

        }

    }

    /**
     * The banner layout is shown even when no rotating slot exists. If several slots match, the
     * last one wins, and a null bannerlist is passed to the adapter unchanged.
     */
    private void setupBannerSlots(ArrayList<Slot>slots) {
        banner_layout.setVisibility(View.VISIBLE);

        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).type != null && slots.get(i).type.contains("LMGRotatingImagesComponent")) {
                bannerlist = slots.get(i).rotatingBannerCarousel;
            }
        }

        banner_pager = (ViewPager) getActivity().findViewById(R.id.banner_pager);

        CirclePageIndicator pager_indicator = (CirclePageIndicator) getActivity().findViewById(R.id.image_indicator);

        BannerCarouselPager adapter = new BannerCarouselPager(getActivity(), bannerlist);
        // Banner taps reach onViewClicked through setInterface.
        adapter.setInterface(this);
        banner_pager.setAdapter(adapter);

        pager_indicator.setViewPager(banner_pager);

    }

    /**
     * The timer starts only with more than one banner, since one banner has nothing to rotate to.
     * The touch listener stops it on the first touch and returns false, so the pager still handles
     * the swipe itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupAutoSwitchBanner() {

        if(bannerlist !=null && bannerlist.size()>1) {
            bannerSwitchHandler = new Handler();
            bannerSwitchRunner = new Runnable() {
                @Override
                public void run() {

                    switchBanner();
                }
            };

            bannerSwitchHandler.postDelayed(bannerSwitchRunner, bannerTimeout);
        }

        banner_pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(bannerAutoSwitch && bannerSwitchHandler !=null && bannerSwitchRunner !=null) {
                    bannerSwitchHandler.removeCallbacks(bannerSwitchRunner);
                    bannerAutoSwitch = false;
                }

                return false;
            }
        });

    }

    /**
     * Advances one page and wraps at the end; with 3 banners, position 2 goes to 0. The method
     * then re-posts itself, so the loop runs until the callbacks are removed on touch or teardown.
     * Removing before posting keeps at most one pending run.
     */
    private void switchBanner() {

        if (bannerSwitchHandler != null && bannerSwitchRunner != null) {

            int pos = banner_pager.getCurrentItem();
            if (pos < bannerlist.size()-1) {
                banner_pager.setCurrentItem(pos+1);
            } else {
                banner_pager.setCurrentItem(0);
            }
            bannerSwitchHandler.removeCallbacks(bannerSwitchRunner);
            bannerSwitchHandler.postDelayed(bannerSwitchRunner, bannerTimeout);
        }

    }



    /**
     * Collects carousel slots in page order, then rebuilds the container from scratch. Each
     * carousel gets a sentence-case title and a product pager whose item clicks reach
     * onViewClicked.
     */
    public void setupProductCarousels(ArrayList<Slot> slots) {
        carousels_layout.setVisibility(View.VISIBLE);



        ArrayList<ProductCarousel> productlist = new ArrayList<ProductCarousel>();
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).type != null && slots.get(i).type.contains("ProductCarousel")) {
                carousel_count = carousel_count+1;
                productlist.add(slots.get(i).productCarousel);
            }
        }


        if (productlist != null && productlist.size()>0) {

            carousels_layout.removeAllViews();

            for (int i=0; i<productlist.size(); i++) {

                View carouselView;
                carouselView = inflater.inflate(R.layout.product_carousel_layout, null);
                View dividerView =  carouselView.findViewById(R.id.divider_view);
                TextView carouselHeader = (TextView) carouselView.findViewById(R.id.carousel_title);

                carouselHeader.setText(AppConfig.getStringinSentence(productlist.get(i).title));

                ViewPager product_pager = (ViewPager) carouselView.findViewById(R.id.banner_pager);
                CirclePageIndicator pager_indicator = (CirclePageIndicator) carouselView.findViewById(R.id.image_indicator);

                ProductCarouselPager adapter = new ProductCarouselPager(getActivity(), productlist.get(i).products);
                product_pager.setAdapter(adapter);
                adapter.setInterface(this);
                pager_indicator.setViewPager(product_pager);

                // A carousel with no products is inflated but not added, so it takes no space.
                if(productlist.get(i).products !=null && productlist.get(i).products.size() >0) {
                    carousels_layout.addView(carouselView);
                }

                // The divider is hidden on the view of the last list entry, even when that entry
                // was not added because it was empty.
                if(i== (productlist.size()-1) && dividerView !=null) {
                    dividerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Uses the last slot whose type equals "LMGSimpleResponsiveBannerComponent", ignoring case. If
     * no banner is found, the section stays hidden.
     */
    private void setupBottomBanners(ArrayList<Slot>slots) {

        ArrayList<Banner> simpleBanners = null;
        for (int i = 0; i < slots.size(); i++) {
            if(slots.get(i).type != null && slots.get(i).type.equalsIgnoreCase("LMGSimpleResponsiveBannerComponent")) {
                simpleBanners = slots.get(i).simpleBanners;
            }
        }

        if(simpleBanners != null && !simpleBanners.isEmpty()) {
            // Each banner is followed by a full-width spacer 2 pixels high.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);

            for(Banner banner : simpleBanners) {
                // Banners without an image URL are skipped entirely, so their links cannot be
                // clicked.
                if(banner.imgUrl != null && !banner.imgUrl.isEmpty()) {
                    ImageView bannerImg = new ImageView(getContext());

                    OnclickData data = new OnclickData();
                    data.linkUrl = banner.linkUrl;
                    bannerImg.setTag(data);


                    // ScaleImage resizes each loaded image against device_width before it is
                    // shown.
                    PicassoCache.getPicassoInstance(getContext())
                            .load(banner.imgUrl)
                            .placeholder(R.drawable.loading_150)
                            .error(R.drawable.loading_150)
                            .transform(new ScaleImage(device_width))
                            .into(bannerImg);

                    bannerImg.setPadding(0,0,0,5);
                    simpleBannersLL.addView(bannerImg);


                    // Bottom banners navigate directly from their own tag and bypass
                    // onViewClicked, so they push no analytics event.
                    bannerImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            OnclickData data = (OnclickData)view.getTag();


                            if(callback !=null && data.linkUrl !=null && !data.linkUrl.isEmpty()) {
                                callback.changeFragmentUsingReplace(data.linkUrl);
                            }
                        }
                    });

                    View spacer = new View(getContext());
                    spacer.setLayoutParams(layoutParams);
                    simpleBannersLL.addView(spacer);

                }
            }
            simpleBannersLL.setVisibility(View.VISIBLE);
        }else {
            simpleBannersLL.setVisibility(View.GONE);
        }


    }

    //Click handler
    @Override
    public void onClick(View view) {
        // Category rows route here, so they share the navigation and analytics path with the pager
        // adapters.
        onViewClicked(view);
    }

    /**
     * Every clickable element stores an OnclickData tag. A missing tag or an empty link does
     * nothing. An analytics event is pushed only when both the tag's title and the page title are
     * set, which holds for department rows but not for facet rows.
     */
    @Override
    public void onViewClicked(View view) {

        OnclickData data = (OnclickData) view.getTag();

        if(data !=null && data.linkUrl !=null && !data.linkUrl.isEmpty()) {

            if (callback !=null) {
                callback.changeFragmentUsingReplace(data.linkUrl);

                if(data.title != null) {
                    if(title != null){
                        Map<String, Object> gtmMap = new HashMap<>();
                        gtmMap.put("parent", title);
                        gtmMap.put("value", data.title);
                        LmsAnalytics.gtmPushEvent(getActivity(), "category_select", gtmMap);
                    }

                }

            }

        }
    }
}
