/*
 * Shows a product grid for either a category page or a search results page, filled from Algolia
 * search results. onActivityCreated reads the fragment arguments and parses the page URL into a
 * category code, free search text, a sort index, facet filters and a price range. Category pages
 * first fetch the category record for facets and titles, then run the product search; search pages
 * run it directly. The first result replaces the grid adapter, and later pages requested while
 * scrolling are appended to it. The refine dialog's result either replaces the fragment with a new
 * category URL or reruns the search in place, and onDestroyView writes state back into the
 * arguments so a recreated view can restore its page count and scroll position.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.algolia.search.saas.APIClient;
import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.Index;
import com.algolia.search.saas.Query;
import com.algolia.search.saas.TaskParams;
import com.algolia.search.saas.listeners.GetObjectsListener;
import com.algolia.search.saas.listeners.SearchDisjunctiveFacetingListener;
import com.galnoto.landmarkshops.API.Service.Model.NavigationModel;
import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.API.Service.Model.Toolbar_SpinnerModel;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Activity.RefineDialogActivity;
import com.galnoto.landmarkshops.VIEW.Activity.SearchAutoComplete;
import com.galnoto.landmarkshops.VIEW.Adapter.ProdTileAdapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Model.RequiredFacet;
import com.galnoto.landmarkshops.VIEW.Utils.AlgoliaHelper;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryPg_SearchPg_Fragment extends Fragment implements AbsListView.OnScrollListener, ViewClickCallback {

    String TAG = AppConfig.TAG + getClass().getSimpleName();
    String fragment_url;

    View view;
    GridView prodGrid;
    TextView matchedProd;
    ProdTileAdapter tileAdapter;
    /**
     * allProducts is the list the adapter displays; newProducts holds only the latest page before
     * it is appended.
     */
    ArrayList<Product> allProducts, newProducts;
    ImageButton grid1Items, grid2Items;
    Button refineBtn;
    /**
     * Total hit count taken from the last search result, used for the heading text and to decide
     * whether a category toolbar is built.
     */
    int productsMatched;
    /**
     * algoliaSelectedIndex names the product index searched; it comes from the bundle, from an
     * "index" pair in the URL, or from the refine dialog, and falls back to
     * AppConfig.algoliaProductIndex.
     */
    String fragmentTag, categoryCode, searchQry,algoliaSelectedIndex;
    /**
     * Suffix looked up in AppConfig.algIndexMaping from the URL's "index" value and appended to
     * the base product index name.
     */
    String sortOption;
    /**
     * Both are filled from the category record and used for the analytics screen name and the
     * toolbar.
     */
    String firstLevelCatCode, categoryTitle;
    /**
     * isPageLoading is true while a next-page request is pending and also chooses whether a result
     * appends or replaces; pageDataEnd is set once a page returns no products and stops further
     * page requests.
     */
    boolean isPageLoading, pageDataEnd, useRectangularImage;
    //Algolia
    APIClient algClient;
    Index algIndex;
    /**
     * Zero-based page number passed to query.setPage.
     */
    int pageNo;
    FragmentCallback fragmentCallback;
    /**
     * Facet name to values parsed from the URL's q parameter, for example concept to [X]; repeated
     * names collect several values.
     */
    HashMap<String,List<String>> queryParams;
    private String newCategoryCode;
    PageStatusHelper pageStatusHelper;

    /**
     * requiredFacets is the sorted facet list handed to the refine dialog; disjunctiveFacets and
     * refinements are the disjunctive faceting input of every product search.
     */
    ArrayList<RequiredFacet> requiredFacets;
    List<String> disjunctiveFacets;
    HashMap<String,List<String>> refinements;
    /**
     * Matches the refine dialog's reply in onActivityResult.
     */
    final int REFINEDIALOG_REQUESTCODE = 100;
    boolean filterApplied = false;
    /**
     * The fragment's own arguments object; saveState writes into it so the values survive view
     * recreation.
     */
    private Bundle bundle = null;
    /**
     * -1 means no page number or scroll position was restored.
     */
    int lastPageNo = -1,clickPosition = -1;
    /**
     * Hits per request. A restored page N is reloaded as one page-0 request of (N+1)*20 hits, so
     * lastPageNo 2 loads 60 products at once; the first result resets it to 20.
     */
    private int pageHits = 20;
    /**
     * minPrice and maxPrice are the bounds parsed from the URL; nowMinPrice and nowMaxPrice are
     * the range actually filtered on, and 0 means unset.
     */
    Integer nowMinPrice = 0, nowMaxPrice = 0;
    Integer minPrice = 0, maxPrice = 0;

    int colPerGrid = 2;//1=single col,2=double col

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        System.gc();
        view = inflater.inflate(R.layout.categorypg_searchpg_layout, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Besides URL and tag, the arguments hold any state written by saveState when an earlier
        // view was destroyed.
        bundle = getArguments();
        if(bundle != null){
            fragment_url = bundle.getString("URL");
            fragmentTag = bundle.getString("FragTag");
            pageHits = 20;
            if(bundle.getSerializable("pageNo")!=null){
                lastPageNo = (Integer) bundle.getSerializable("pageNo");
                // Loads every page seen before in one request, e.g. lastPageNo 1 gives pageHits
                // 40.
                pageHits = (lastPageNo+1)*20;
            }
            if(bundle.getSerializable("clickPosition")!=null){
                clickPosition = (Integer) bundle.getSerializable("clickPosition");
            }
            categoryCode = bundle.getString("CategoryCode");
            searchQry = bundle.getString("SearchQuery");
            algoliaSelectedIndex = bundle.getString("AlgoliaSelectedIndex", AppConfig.algoliaProductIndex);

            minPrice = bundle.getInt("minPrice", 0);
            maxPrice = bundle.getInt("maxPrice", 0);
            nowMinPrice = bundle.getInt("nowMinPrice", 0);
            nowMaxPrice = bundle.getInt("nowMaxPrice", 0);

            // These may be null when nothing was saved; the check below then builds default
            // facets.
            requiredFacets = (ArrayList)bundle.get("RequiredFacets");
            disjunctiveFacets = bundle.getStringArrayList("DisjunctiveFacets");
            refinements = (HashMap<String,List<String>>) bundle.get("Refinements");
            filterApplied = bundle.getBoolean("FilterApplied", false);

            colPerGrid = bundle.getInt("ColPerGrid", 2);

        }
        else{
            lastPageNo = -1;
            clickPosition = -1;
            pageHits = 20;
        }


        // pageNo starts at 0 even when restoring, because the enlarged first request covers all
        // earlier pages; it is set to lastPageNo only after that result arrives, so the next
        // scroll asks for page lastPageNo+1 at 20 hits.
        pageNo = 0;
        isPageLoading = false;
        pageDataEnd = false;
        queryParams = new HashMap<>();
        // Must follow queryParams creation and precede addDefaultFacets, which copies queryParams
        // into the facets; it may also replace the category code read from the bundle.
        parseQryStr(fragment_url);
        // The hosting activity has to implement FragmentCallback or this cast throws.
        fragmentCallback = (FragmentCallback) getActivity();

        // The progress and error views belong to the activity layout, not this fragment's view.
        View progressErrorLayout = getActivity().findViewById(R.id.progressErrorLayout);
        pageStatusHelper = new PageStatusHelper(progressErrorLayout);

        pageStatusHelper.showProgressBar();

        algClient = new APIClient(AppConfig.algoliaAppId, AppConfig.algoliaAPIKey);

        if(algoliaSelectedIndex == null || algoliaSelectedIndex.isEmpty())
            algoliaSelectedIndex = AppConfig.algoliaProductIndex;

        // Facets restored from the bundle or returned by the dialog are reused as they are;
        // defaults are built only when either is missing.
        if(disjunctiveFacets == null || refinements == null){
            addDefaultFacets();
        }

        // The category record callback calls sendAlgoliaProdReq on success and on error, so both
        // branches end in one product search.
        if(categoryCode!= null && !categoryCode.isEmpty()){
            sendAlgoliaCategoryReq();
        }
        else{
            sendAlgoliaProdReq();
        }

        // Binds the grid, heading and buttons that the search result handler writes to; that
        // handler skips attaching the adapter when prodGrid is null.
        setupPage();
    }

    /**
     * Takes the last path segment before "?" as the category code unless it is "search", then
     * decodes each key=value pair of the query string. For "/search?q=shirt:concept:X" the q value
     * splits into three parts: odd count, so searchQry is "shirt" and queryParams gets concept to
     * [X]. For "/c/C1?q=concept%3AX" categoryCode becomes "C1" and only the concept pair is
     * stored.
     */
    private void parseQryStr(String searchCategoryUrl) {
        String url = searchCategoryUrl;
        String[] urlsplit = url.split("/");
        String tmp = urlsplit[urlsplit.length - 1];
        String code = tmp.split("\\?")[0];

        if (!code.equalsIgnoreCase("search"))
            categoryCode = code;

        String queryStr = null;
        String[] tmpqry = url.split("\\?");
        if (tmpqry.length > 1) {
            queryStr = url.split("\\?")[1];
        }

        if (queryStr != null && !queryStr.isEmpty()) {
            String[] qryPairs = queryStr.split("&");

            for (int i = 0; i < qryPairs.length; i++) {
                String[] item = qryPairs[i].split("=");
                String key;
                // A value that fails to decode is kept in its raw form rather than dropped.
                try {
                    key = URLDecoder.decode(item[0], "UTF-8");
                } catch (Exception e) {
                    key = item[0];
                }
                String val = "";
                if (item.length > 1) {
                    try {
                        val = URLDecoder.decode(item[1], "UTF-8");
                    } catch (Exception e) {
                        val = item[1];
                    }
                }
                // The q value is colon separated: optional free text followed by name:value pairs.
                if (key.equalsIgnoreCase("q")) {
                    // Turns colons still in upper-case percent form into ":" so the split below
                    // sees them.
                    val = val.replaceAll("%3A", ":");
                    String[] elem = val.split(":");
                    int j = 0;

                    // An odd element count means the first element is search text and pairs start
                    // at index 1.
                    if(elem.length%2 == 1) {
                        searchQry = elem[0];
                        j = 1;
                    }

                    if(elem.length >= 2) {
                        for (; j < elem.length; j += 2) {
                            // The "index" pair selects sorting: a mapped suffix is appended to the
                            // base index name, and an unmapped value falls back to the base index.
                            if (elem[j].equalsIgnoreCase("index")) {
                                String useIndex = elem[j+1];
                                if (useIndex != null && !useIndex.isEmpty()) {
                                    sortOption = AppConfig.algIndexMaping.get(useIndex);
                                    if (sortOption != null) {
                                        algoliaSelectedIndex = AppConfig.algoliaProductIndex + sortOption;
                                    } else {
                                        algoliaSelectedIndex = AppConfig.algoliaProductIndex;
                                    }
                                }
                            } else {
                                String s = elem[j] + ":" + elem[j+1];
                                // Repeated names accumulate, so "concept:A:concept:B" yields
                                // concept to [A, B].
                                List<String> arrayList = queryParams.get(elem[j]);
                                if(arrayList==null){
                                    arrayList = new ArrayList<>();
                                }

                                arrayList.add(elem[j + 1]);
                                queryParams.put(elem[j],arrayList);
                            }
                        }
                    }
                }
                // The price value is "min,max"; "100,500" sets both minPrice and nowMinPrice to
                // 100 and both max fields to 500. A non-numeric part throws and is ignored,
                // keeping whatever was set before it.
                if(key.equalsIgnoreCase("price")){
                    String priceRange = val;
                    if(priceRange!=null) {
                        try {
                            String[] fromTo = val.split(",");
                            if (fromTo != null && fromTo.length >= 1) {
                                minPrice = Integer.valueOf(fromTo[0]);
                                nowMinPrice = minPrice;
                            }
                            if (fromTo != null && fromTo.length >= 2) {
                                maxPrice = Integer.valueOf(fromTo[1]);
                                nowMaxPrice = maxPrice;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the current state under the same keys onActivityCreated reads; nothing is saved when
     * the fragment had no arguments. The stored pageNo becomes lastPageNo on the next restore.
     */
    private void saveState() {
        if(bundle != null){
            bundle.putSerializable("pageNo",new Integer(pageNo));
            bundle.putSerializable("clickPosition",new Integer(clickPosition));
            bundle.putString("CategoryCode",categoryCode);
            bundle.putString("SearchQuery",searchQry);
            bundle.putString("AlgoliaSelectedIndex",algoliaSelectedIndex);
            bundle.putInt("minPrice", minPrice);
            bundle.putInt("maxPrice", maxPrice);
            bundle.putInt("nowMinPrice", nowMinPrice);
            bundle.putInt("nowMaxPrice", nowMaxPrice);

            bundle.putSerializable("RequiredFacets",requiredFacets);
            bundle.putSerializable("DisjunctiveFacets",(ArrayList) disjunctiveFacets);
            bundle.putSerializable("Refinements",refinements);
            bundle.putBoolean("FilterApplied",filterApplied);
            bundle.putInt("ColPerGrid",colPerGrid);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs before the views are released so the current column count and click position are
        // still in the fields.
        saveState();

        AppConfig.releaseAllViews(prodGrid);
        AppConfig.releaseAllViews(view);
        // Clearing prodGrid makes the result handler's null check skip attaching an adapter to a
        // destroyed grid.
        tileAdapter = null;
        prodGrid = null;
        view = null;

    }

    /**
     * Finds its views in the activity, wires the one- and two-column toggles and the refine
     * button, then applies the saved column count and filter style.
     */
    private void setupPage() {
        matchedProd = (TextView) getActivity().findViewById(R.id.csHeading1);
        prodGrid = (GridView) getActivity().findViewById(R.id.csProductsGrid);
        grid1Items = (ImageButton) getActivity().findViewById(R.id.cs1ProdGrid);
        grid1Items.setSelected(false);
        grid1Items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prodGrid.setNumColumns(1);
                // colPerGrid is kept in step with the grid so saveState persists the choice and a
                // newly created adapter gets the matching divider setting.
                colPerGrid = 1;
                grid1Items.setSelected(true);
                grid2Items.setSelected(false);
                if (tileAdapter != null)
                    tileAdapter.setShowDivider(true);
            }
        });
        grid2Items = (ImageButton) getActivity().findViewById(R.id.cs2ProdGrid);
        grid2Items.setSelected(true);
        grid2Items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prodGrid.setNumColumns(2);
                colPerGrid = 2;
                grid1Items.setSelected(false);
                grid2Items.setSelected(true);
                if (tileAdapter != null)
                    tileAdapter.setShowDivider(false);
            }
        });

        // Applies the restored column choice; an adapter built later reads colPerGrid itself when
        // it sets its divider.
        if (colPerGrid == 1) {
            prodGrid.setNumColumns(1);
            grid1Items.setSelected(true);
            grid2Items.setSelected(false);
            if (tileAdapter != null)
                tileAdapter.setShowDivider(true);
        } else {
            prodGrid.setNumColumns(2);
            grid1Items.setSelected(false);
            grid2Items.setSelected(true);
            if (tileAdapter != null)
                tileAdapter.setShowDivider(false);
        }

        refineBtn = (Button) getActivity().findViewById(R.id.csRefineBtn);
        // Passes the full search state plus queryParams to the dialog, which replies through
        // onActivityResult with REFINEDIALOG_REQUESTCODE.
        refineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), RefineDialogActivity.class);
                intent.putExtra("CategoryCode",categoryCode);
                intent.putExtra("SearchQuery",searchQry);

                intent.putExtra("AlgoliaSelectedIndex",algoliaSelectedIndex);
                intent.putExtra("minPrice", minPrice);
                intent.putExtra("maxPrice", maxPrice);
                intent.putExtra("nowMinPrice", nowMinPrice);
                intent.putExtra("nowMaxPrice", nowMaxPrice);

                intent.putExtra("RequiredFacets",requiredFacets);
                intent.putStringArrayListExtra("DisjunctiveFacets", (ArrayList) disjunctiveFacets);
                intent.putExtra("Refinements",refinements);
                intent.putExtra("FilterApplied",filterApplied);

                intent.putExtra("QueryParams",queryParams);
                startActivityForResult(intent,REFINEDIALOG_REQUESTCODE);
            }
        });

        showFilterApplied(filterApplied);
    }

    /**
     * Fetches the category record by code from the category index. On data, builds requiredFacets
     * from its "facets" array with defaults (className "other", collapsed true, maxThreshold 10,
     * priority 800) and sorts them by RequiredFacet's natural order. Null data, a parse failure or
     * a request error all still lead to the product search.
     */
    private void sendAlgoliaCategoryReq() {

        algIndex = algClient.initIndex(AppConfig.algoliaCategoryIndex);
        algIndex.getObjectASync(categoryCode, new GetObjectsListener() {
            @Override
            public void getObjectsResult(Index index, TaskParams.GetObjects initialParams, JSONObject data) {

                if(data != null){
                    requiredFacets = new ArrayList<>();
                    try {
                        // optString yields an empty string, not null, for an absent key; the
                        // screen name below becomes "A > B" for code "A" and title "B".
                        firstLevelCatCode = data.optString("firstLevelCategoryCode");
                        useRectangularImage = data.optBoolean("isRectangularImage");
                        JSONObject jsName = data.optJSONObject("name");
                        // getString throws when the title lacks the current language, which jumps
                        // to the catch and leaves requiredFacets empty.
                        categoryTitle = jsName != null ? jsName.getString(AppConfig.lang) : null;

                        String gtmScreenName = "";
                        if(firstLevelCatCode!=null)
                            gtmScreenName = firstLevelCatCode;
                        if(categoryTitle!=null)
                            gtmScreenName = gtmScreenName + " > " + categoryTitle;

                        Map<String, Object> gtmMap = new HashMap<String, Object>();
                        gtmMap.put("screenName", gtmScreenName);
                        LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", gtmMap);

                        JSONArray jsFacets = data.getJSONArray("facets");
                        for(int i=0;i<jsFacets.length();i++){
                            JSONObject jsItem = jsFacets.getJSONObject(i);
                            RequiredFacet facet = new RequiredFacet();
                            facet.className = jsItem.optString("className","other");
                            facet.collapsed = jsItem.optBoolean("collapsed",true);
                            facet.maxThreshold = jsItem.optInt("maxThreshold",10);
                            facet.facetName = jsItem.optString("name","");
                            JSONObject jsTitle = jsItem.optJSONObject("title");
                            facet.facetTitle = jsTitle != null ? jsTitle.optString(AppConfig.lang) : "";
                            facet.priority = jsItem.optInt("priority",800);
                            requiredFacets.add(facet);
                        }
                        Collections.sort(requiredFacets);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs whatever the parsing did, so the product search follows every category
                // response.
                sendAlgoliaProdReq();
            }
            @Override
            public void getObjectsError(Index index, TaskParams.GetObjects initialParams, AlgoliaException error) {
                sendAlgoliaProdReq();
            }
        });

    }

    /**
     * Serves both the first load and each scroll page; the result handler decides by isPageLoading
     * whether to replace or append. Each call also pushes an OpenScreen analytics event.
     */
    private void sendAlgoliaProdReq() {

        Map<String, Object> gtmMap = new HashMap<String, Object>();
        gtmMap.put("screenName", "SearchResults");
        LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", gtmMap);

        // Falls back to the configured search facets when no category record supplied any.
        if(requiredFacets == null || requiredFacets.size() == 0)
            requiredFacets = setRequiredFacetsForSearch();

        List<String> facets = new ArrayList<String>();
        // "*" asks the engine for counts of every facet.
        facets.add("*");


        Query query;
        if (searchQry == null || searchQry.isEmpty()) {
            query = new Query();
        } else {
            query = new Query(searchQry);
        }

        query.setHitsPerPage(pageHits);
        query.setPage(pageNo);
        query.setFacets(facets);
        query.getRankingInfo(true);

        String priceFilter;
        // Both bounds must be positive and ordered: 100 and 500 give "price: 100 to 500"; anything
        // else, including unset zeros, filters to "price > 1".
        if(nowMinPrice > 0 && nowMaxPrice > 0 && nowMaxPrice >= nowMinPrice){
            priceFilter = "price: "+nowMinPrice+" to "+nowMaxPrice;
        }else{
            priceFilter = "price > 1";
        }
        query.setNumericFilters(priceFilter);

        if(algoliaSelectedIndex!=null && !algoliaSelectedIndex.isEmpty())
            algIndex = algClient.initIndex(algoliaSelectedIndex);
        else
            algIndex = algClient.initIndex(AppConfig.algoliaProductIndex);
        // Each name in disjunctiveFacets is refined with the values in refinements, e.g. inStock
        // limited to the configured in-stock value.
        algIndex.searchDisjunctiveFacetingAsync(query,disjunctiveFacets,refinements,new SearchDisjunctiveFacetingListener() {
            @Override
            public void searchDisjunctiveFacetingResult(Index index, Query initialQuery, List<String> disjunctiveFacets, Map<String, List<String>> refinements, JSONObject result) {
                if(result != null)
                {
                    // Replace branch for a first load or a reset: the adapter is rebuilt from this
                    // result alone.
                    if(!isPageLoading) {
                        productsMatched = AlgoliaHelper.getMatchedProducts(result);
                        allProducts = AlgoliaHelper.parseProducts(result,useRectangularImage);
                        tileAdapter = new ProdTileAdapter(getActivity(), allProducts);
                        tileAdapter.setInterface(CategoryPg_SearchPg_Fragment.this);
                        tileAdapter.setShowDivider(colPerGrid == 1);

                        if (tileAdapter != null && prodGrid != null) {
                            prodGrid.setAdapter(tileAdapter);
                            prodGrid.setOnScrollListener(CategoryPg_SearchPg_Fragment.this);
                        }

                        // fragmentTag comes from the arguments; a category with results gets the
                        // department spinner toolbar, a search gets the label toolbar.
                        if(fragmentTag.equalsIgnoreCase("CATEGORY") && productsMatched>0) {
                            setCategoriesToolbar(result);
                            setMenuBar("CATEGORY");
                        }
                        else if(fragmentTag.equalsIgnoreCase("SEARCH")) {
                            setSearchToolbar();
                            setMenuBar("SEARCH");
                        }

                        //matched products text
                        String countText = "";
                        // Bold count text rendered through Html.fromHtml, e.g. 37 gives "<b>37</b>
                        // Products".
                        if (productsMatched == 0)
                            countText = "No match found";
                        else if (productsMatched == 1)
                            countText = "<b>1</b> Product";
                        else if (productsMatched > 1)
                            countText = "<b>" + productsMatched + "</b> Products";

                        matchedProd.setText(Html.fromHtml(countText));

                        // Returns the grid to the tile clicked before the fragment was left.
                        if(clickPosition >= 0 && prodGrid!=null){
                            prodGrid.setSelection(clickPosition);
                        }
                        // Applied once: the enlarged first request already covered pages up to
                        // lastPageNo, so the next scroll continues after it.
                        if(lastPageNo >= 0){
                            pageNo = lastPageNo;
                            lastPageNo = -1;
                        }

                        // Later pages go back to 20 hits so page numbers line up with 20-item
                        // pages.
                        pageHits = 20;

                        pageStatusHelper.hideProgressBar();
                    }else { //load new data

                        // Append branch for a scroll request: an empty or missing page marks the
                        // end so onScroll stops asking.
                        productsMatched = AlgoliaHelper.getMatchedProducts(result);
                        newProducts = AlgoliaHelper.parseProducts(result,useRectangularImage);

                        if(newProducts != null && newProducts.size()>0)
                            allProducts.addAll(newProducts);
                        else
                            pageDataEnd = true;

                        if(tileAdapter!= null) {
                            tileAdapter.notifyDataSetChanged();
                        }

                        // Clearing the flag allows onScroll to request the following page.
                        isPageLoading = false;
                    }
                }
            }

            @Override
            public void searchDisjunctiveFacetingError(Index index, Query initialQuery, List<String> disjunctiveFacets, Map<String, List<String>> refinements, AlgoliaException e) {
                // The error view's click replaces this fragment with the root path "/".
                pageStatusHelper.showApiError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(fragmentCallback != null)
                            fragmentCallback.changeFragmentUsingReplace("/");
                    }
                });
            }

        });

    }

    /**
     * Parses the JSON string AppConfig.searchReqdFacets with the same defaults as the category
     * facets and sorts the result. Returns an empty list when the string is empty, null or fails
     * to parse.
     */
    private ArrayList<RequiredFacet> setRequiredFacetsForSearch() {
        ArrayList<RequiredFacet> searchReqdFacets = new ArrayList<>();
        try {
            if(AppConfig.searchReqdFacets != null && !AppConfig.searchReqdFacets.isEmpty()) {
                JSONArray jsFacets = new JSONObject(AppConfig.searchReqdFacets).getJSONArray("facets");
                for(int i=0;i<jsFacets.length();i++){
                    JSONObject jsItem = jsFacets.getJSONObject(i);
                    RequiredFacet facet = new RequiredFacet();
                    facet.className = jsItem.optString("className","other");
                    facet.collapsed = jsItem.optBoolean("collapsed",true);
                    facet.maxThreshold = jsItem.optInt("maxThreshold",10);
                    facet.facetName = jsItem.optString("name","");
                    facet.facetTitle = jsItem.optJSONObject("title").optString(AppConfig.lang);
                    facet.priority = jsItem.optInt("priority",800);
                    searchReqdFacets.add(facet);
                }
                Collections.sort(searchReqdFacets);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return searchReqdFacets;
    }

    /**
     * Looks up the department "/department/" + firstLevelCatCode through MainActivity and uses the
     * children of its first child, or its own children when that level is empty. Each node becomes
     * a spinner entry, and the entry whose URL equals fragment_url is preselected; when none
     * matches, a plain toolbar with categoryTitle is shown.
     */
    private void setCategoriesToolbar(JSONObject result) {

        if (firstLevelCatCode != null) {
            String url = "/department/" + firstLevelCatCode;
            NavigationModel.ChildNodes obj = MainActivity.getDepartment(url);
            String title;
            ArrayList<NavigationModel.ChildNodes> reqdNodes = null;
            if (obj != null) {
                title = obj.title;
                if (obj != null && obj.childNodes.size() > 0) {
                    reqdNodes = obj.childNodes.get(0).childNodes;
                    if (reqdNodes == null || reqdNodes.size() == 0)
                        reqdNodes = obj.childNodes;
                }

                if (reqdNodes != null) {
                    int i = 0;
                    int defaultSelectedPos = -1;
                    List<Toolbar_SpinnerModel> lstmodel = new ArrayList<>();
                    for (NavigationModel.ChildNodes node : reqdNodes) {
                        String navData = node.navigationData;
                        if(queryParams!=null){
                            String concept = null;
                            List<String> arrayList = queryParams.get("concept");
                            if(arrayList!=null && arrayList.size()>0)
                                concept = arrayList.get(0);

                            // Adds the active concept to plain navigation URLs so they can match
                            // fragment_url, e.g. "/c/C2" with concept X becomes
                            // "/c/C2?q=concept:X".
                            if(concept != null && navData!=null && !navData.contains("?") && !navData.contains("concept")){
                                navData = navData + "?q=concept:" + concept;
                            }
                        }

                        if(fragment_url != null && navData!=null && navData.equalsIgnoreCase(fragment_url) )
                            defaultSelectedPos = i;
                        lstmodel.add(new Toolbar_SpinnerModel(node.title, navData));
                        i++;
                    }
                    if (defaultSelectedPos >= 0) {
                        MainActivity.toolbarHandler.toobarWithSpinner(title, lstmodel, defaultSelectedPos);
                        // Registers this fragment to receive spinner selections.
                        MainActivity.toolbarHandler.setSpinnerCallback(this);
                    } else {
                        MainActivity.toolbarHandler.toobarWithSpinner(categoryTitle, null);
                    }
                }
            }
        }
    }

    /**
     * Category pages show the dark search icon and the basket; search pages hide all four icons.
     */
    private void setMenuBar(String menuBarType) {
       if(menuBarType != null && !menuBarType.isEmpty()) {
           if(menuBarType.equalsIgnoreCase("CATEGORY")) {
               fragmentCallback.setMenuIcon("share",false);
               fragmentCallback.setMenuIcon("searchWhite", false);
               fragmentCallback.setMenuIcon("searchBlack", true);
               fragmentCallback.setMenuIcon("basket", true);
           }
           else if(menuBarType.equalsIgnoreCase("SEARCH")) {
               fragmentCallback.setMenuIcon("share", false);
               fragmentCallback.setMenuIcon("searchWhite", false);
               fragmentCallback.setMenuIcon("searchBlack", false);
               fragmentCallback.setMenuIcon("basket", false);
           }
       }
    }

    /**
     * Picks the toolbar label in order: search text unless "*", first allPromotions value,
     * category title, category code, else an empty string. Clicking opens SearchAutoComplete,
     * prefilled with the current query unless the cross button was the view clicked.
     */
    private void setSearchToolbar() {
        String lable = null;
        if (searchQry != null && !"*".equals(searchQry)) {
            lable = searchQry.replace("%20", " ");
        }
        else if(queryParams.containsKey("allPromotions")) {
            List<String> arrayList = queryParams.get("allPromotions");
            if(arrayList!=null && arrayList.size() > 0)
                lable = arrayList.get(0);
        }
        else if(categoryTitle != null && !categoryTitle.isEmpty()) {
            lable = categoryTitle;
        }
        else if(categoryCode != null && !categoryCode.isEmpty()) {
            lable = categoryCode;
        }

        if (lable == null || lable.isEmpty())
            lable = "";

        MainActivity.toolbarHandler.toolbarWithLabel(lable, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchAutoComplete.class);

                if (view.getId() != R.id.toolbar_cross_button) {
                    if (searchQry != null && !searchQry.isEmpty() && !"*".equals(searchQry))
                        intent.putExtra("SEARCH", searchQry);
                }
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds both facet structures: fixed inStock and approvalStatus values first, then every
     * queryParams entry, then the category code under allCategories. queryParams {concept:[X]} and
     * code C1 give facets inStock, approvalStatus, concept, allCategories with allCategories
     * refined to [C1]. The value lists are the same objects held in queryParams, not copies.
     */
    private void addDefaultFacets() {

        disjunctiveFacets = new ArrayList<>();
        refinements = new HashMap<>();

        List<String> instocklist = new ArrayList<>();
        instocklist.add(AppConfig.algoliaInStock);
        disjunctiveFacets.add("inStock");
        refinements.put("inStock",instocklist);

        List<String> approvallist = new ArrayList<>();
        approvallist.add(AppConfig.algoliaApprovalStatus);
        disjunctiveFacets.add("approvalStatus");
        refinements.put("approvalStatus",approvallist);

        if(queryParams != null){
            Iterator<Map.Entry<String, List<String> >> iterator
                    = queryParams.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry)iterator.next();

                String key = pair.getKey().toString();
                List<String> list = (List<String>)pair.getValue();

                disjunctiveFacets.add(key);
                refinements.put(key,list);
            }
        }

        if(categoryCode!= null && !categoryCode.isEmpty() && disjunctiveFacets != null && refinements != null) {

            // An allCategories list already taken from the URL gets the code appended, and the
            // facet name is not added twice.
            List<String> categorylist = refinements.get("allCategories");
            if(categorylist == null)
                categorylist = new ArrayList<>();
            categorylist.add(categoryCode);
            refinements.put("allCategories",categorylist);
            if(!disjunctiveFacets.contains("allCategories"))
                disjunctiveFacets.add("allCategories");
        }
    }

    /**
     * Takes the dialog's returned state. A new category code that differs from the current one, or
     * arrives when there is none, replaces the fragment with a new URL; otherwise the same page is
     * searched again with the new filters.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REFINEDIALOG_REQUESTCODE && resultCode == Activity.RESULT_OK){
            if(data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    newCategoryCode = bundle.getString("CategoryCode");
                    searchQry = bundle.getString("SearchQuery");
                    algoliaSelectedIndex = bundle.getString("AlgoliaSelectedIndex",AppConfig.algoliaProductIndex);

                    minPrice = bundle.getInt("minPrice", 0);
                    maxPrice = bundle.getInt("maxPrice", 0);
                    nowMinPrice = bundle.getInt("nowMinPrice", 0);
                    nowMaxPrice = bundle.getInt("nowMaxPrice", 0);

                    requiredFacets = (ArrayList)bundle.get("RequiredFacets");
                    disjunctiveFacets = bundle.getStringArrayList("DisjunctiveFacets");
                    refinements = (HashMap<String,List<String>>) bundle.get("Refinements");
                    filterApplied = bundle.getBoolean("FilterApplied",false);
                }
            }

            // && binds tighter than ||, so this reads: new code with no current code, or both
            // present and different.
            if(newCategoryCode != null && categoryCode == null || (newCategoryCode != null && categoryCode != null && !categoryCode.equals(newCategoryCode) )) {
                pageNo = 0;
                String newSearchQuery;
                if(searchQry != null && !searchQry.isEmpty()) {
                    String encodedQry;
                    try {
                        encodedQry = URLEncoder.encode(searchQry, "UTF-8");
                    } catch (Exception e) {
                        encodedQry = searchQry;
                    }
                    // URLEncoder turns spaces into "+", so query "red shoe" with code C2 gives
                    // "/search?q=red+shoe:allCategories:C2".
                    newSearchQuery = "/search?q="+encodedQry+":allCategories:"+newCategoryCode;
                }
                else {
                    String concept = null;
                    List<String> arrayList = queryParams.get("concept");
                    if(arrayList!=null && arrayList.size()>0)
                        concept = arrayList.get(0);
                    if(concept != null) {
                        // Keeps an active concept filter on the new category page, e.g.
                        // "/c/C2?q=concept:X".
                        newSearchQuery = "/c/" + newCategoryCode + "?q=concept:" + concept;
                    }
                    else
                        newSearchQuery = "/c/" + newCategoryCode;
                }

                if(fragmentCallback != null)
                    fragmentCallback.changeFragmentUsingReplace(newSearchQuery);

                // The replacement page starts unfiltered, so the refine button is shown in its
                // plain style.
                filterApplied = false;
            } else {
                // The same category with new filters queries again from page 0. isPageLoading is
                // cleared here, so the result replaces the adapter.
                pageNo = 0;
                isPageLoading = false;
                pageDataEnd = false;
                sendAlgoliaProdReq();
            }

            // The refine button style follows filterApplied in both branches.
            showFilterApplied(filterApplied);
        }
    }

    /**
     * Filled black with white text when filters are active, white with a black outline and black
     * text otherwise.
     */
    private void showFilterApplied(boolean isFilterApplied) {
        if(isFilterApplied) {
            refineBtn.setBackgroundResource(R.drawable.black_bg_rounded_corner);
            refineBtn.setTextColor(getResources().getColor(R.color.white));
        }
        else {
            refineBtn.setBackgroundResource(R.drawable.white_backgrnd_black_rounded_corner_button);
            refineBtn.setTextColor(getResources().getColor(R.color.app_black));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Requests the next page once the last visible position reaches the item count and no request
     * is pending: 14 first visible plus 6 visible with 20 items requests page 1. The listener is
     * attached only after the first adapter is set.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int l = firstVisibleItem + visibleItemCount;
        if (l >= totalItemCount && !isPageLoading) {
            if (pageDataEnd) {
                return;
            }

            isPageLoading = true;
            pageNo++;
            sendAlgoliaProdReq();
        }
    }

    /**
     * A tile with linkUrl stores its position, which saveState keeps for scroll restore, and opens
     * that link. Otherwise a non-empty value opens a category: "C3" becomes "/c/C3", while values
     * already holding "/c/" or "://" are used unchanged.
     */
    @Override
    public void onViewClicked(View view) {
        OnclickData data = (OnclickData)view.getTag();

        if(data != null && data.linkUrl!=null && fragmentCallback!=null) {
            clickPosition = data.clickPosition;
            fragmentCallback.changeFragmentUsingReplace(data.linkUrl);
        }
        else if(data != null && data.value!=null && !data.value.isEmpty()) {
            String Url = data.value;
            if(!Url.contains("/c/") && !Url.contains("://"))
                Url = "/c/"+data.value;
            fragmentCallback.changeFragmentUsingReplace(Url);
        }
    }

}
