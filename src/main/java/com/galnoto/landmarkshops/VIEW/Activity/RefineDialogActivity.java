/*
 * Runs the search refine screen: it takes the current search state from Intent extras, sends an
 * Algolia disjunctive faceting search, turns the response into a list of Facet groups and draws
 * them as a left column of group titles with the chosen group's options on the right. Changing a
 * checkbox, size or colour option rebuilds the refinement lists from fixed defaults plus every
 * selected option and searches again, and each result rebuilds the whole UI. The facets list,
 * refinement maps, price fields, selected index and category code are shared by all listeners.
 * Apply, the home arrow and picking a category send that state back through setResult.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.algolia.search.saas.APIClient;
import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.Index;
import com.algolia.search.saas.Query;
import com.algolia.search.saas.listeners.SearchDisjunctiveFacetingListener;
import com.appyvet.rangebar.RangeBar;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularCheckBox;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularRadioButton;
import com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView;
import com.galnoto.landmarkshops.VIEW.Model.Facet;
import com.galnoto.landmarkshops.VIEW.Model.RequiredFacet;
import com.galnoto.landmarkshops.VIEW.Utils.AlgoliaHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all refine state in fields, because the click listeners and the search callback read and
 * change the same lists and values.
 */
public class RefineDialogActivity extends AppCompatActivity {
    LatoRegularTextView resetBtn, applyBtn;
    LinearLayout refineFacetLL, refineFacetOptionLL;
    /**
     * lastUpdatedFacet holds the facetName of the group the user last changed, so setupFacetUI can
     * reopen that group after each new search; priceFilter is the numeric filter string built for
     * the latest query.
     */
    String searchQry, priceFilter, lastUpdatedFacet;
    /**
     * Set when a refinement, sort, category or price range is chosen, cleared by reset, and
     * returned to the caller.
     */
    boolean filterApplied;
    /**
     * Rebuilt from scratch by parseFacets on each search result; top-level entries are groups, and
     * their facetList holds option Facets whose selected flags the listeners change in place.
     */
    ArrayList<Facet> facets;
    ArrayList<RequiredFacet> requiredFacets;
    /**
     * minPrice and maxPrice are the price bar's bounds and nowMinPrice and nowMaxPrice the chosen
     * range; 0 means not set, and the search then uses the open filter "price > 1".
     */
    Integer minPrice = 0, maxPrice = 0, nowMinPrice = 0, nowMaxPrice = 0;
    List<String> disjunctiveFacets;
    /**
     * refinements maps a facet name to its selected values and goes to the search with
     * disjunctiveFacets; queryParams are extra fixed refinements that addDefaultFacets puts back
     * on every rebuild.
     */
    HashMap<String,List<String>> refinements, queryParams;
    Index algIndex;
    APIClient algClient;
    /**
     * algoliaSelectedIndex names the index to search, and picking a sort option changes it;
     * categoryCode is added to the allCategories refinement.
     */
    String algoliaSelectedIndex, categoryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refine_dialog);
        // Starts as false and is replaced by the caller's value when the extra is present.
        filterApplied = false;
        Toolbar refineToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(refineToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        resetBtn = (LatoRegularTextView) findViewById(R.id.tv_reset);
        applyBtn = (LatoRegularTextView) findViewById(R.id.tv_apply);
        setupToolbarButtons();

        // Set the toolbar cross/cancel button color
        Drawable backCross = getResources().getDrawable(R.drawable.ic_clear_white);
        backCross.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backCross);

       // Missing int extras default to 0, meaning the price range is unset, and missing string or
       // list extras leave the fields null.
       Intent intent = getIntent();
        if(intent != null){
            categoryCode = intent.getStringExtra("CategoryCode");
            searchQry = intent.getStringExtra("SearchQuery");
            algoliaSelectedIndex = intent.getStringExtra("AlgoliaSelectedIndex");
            minPrice = intent.getIntExtra("minPrice", 0);
            maxPrice = intent.getIntExtra("maxPrice", 0);
            nowMinPrice = intent.getIntExtra("nowMinPrice", 0);
            nowMaxPrice = intent.getIntExtra("nowMaxPrice", 0);
            requiredFacets = (ArrayList<RequiredFacet>) intent.getSerializableExtra("RequiredFacets");
            disjunctiveFacets = intent.getStringArrayListExtra("DisjunctiveFacets");
            refinements = (HashMap<String, List<String>>) intent.getExtras().get("Refinements");
            queryParams = (HashMap<String, List<String>>) intent.getExtras().get("QueryParams");
            filterApplied = intent.getBooleanExtra("FilterApplied", false);
        }

        refineFacetLL = (LinearLayout) findViewById(R.id.refineFacetLL);
        refineFacetOptionLL = (LinearLayout) findViewById(R.id.refineFacetOptionsLL);
        // The client must exist before sendAlgoliaProdReq, which builds the index from it.
        algClient = new APIClient(AppConfig.algoliaAppId, AppConfig.algoliaAPIKey);

        // The first search uses disjunctiveFacets and refinements exactly as the caller sent them;
        // addDefaultFacets rebuilds them only after the user changes an option.
        sendAlgoliaProdReq();
    }

    /**
     * Reset clears the selected options and searches again; Apply returns the current state.
     */
    private void setupToolbarButtons() {
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilter();
            }
        });
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    private void enableResetApplyBtn() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean val;
        switch (item.getItemId()) {
            // The home arrow also returns the current state with RESULT_OK, so leaving this way
            // keeps the choices as Apply does.
            case android.R.id.home:
                finishActivity();
                val = true;
                break;
            default:
                val = super.onOptionsItemSelected(item);
                break;
        }
        return val;
    }

    /**
     * Builds the query from the search text, price range and selected index, then asks for
     * disjunctive faceting so the option counts of refined facets still list their other values.
     */
    private void sendAlgoliaProdReq() {

        ArrayList<String> attributesToRetrieve = new ArrayList<String>();
        attributesToRetrieve.add("*");
        Query query;

        if (searchQry != null && !searchQry.isEmpty()) {
            query = new Query(searchQry);
        } else {
            query = new Query();
        }
        query.setHitsPerPage(20);
        query.setPage(0);
        // The "*" wildcard asks for counts of every facet, which parseFacets then narrows to the
        // required facets.
        query.setFacets(Collections.singletonList("*"));
        query.getRankingInfo(true);

        // A range is used only when both ends are set and ordered; for example nowMinPrice 100 and
        // nowMaxPrice 500 give "price: 100 to 500", while 0 and 500, or 600 and 500, fall back to
        // "price > 1".
        if(nowMinPrice > 0 && nowMaxPrice > 0 && nowMaxPrice >= nowMinPrice){
            priceFilter = "price: "+nowMinPrice+" to "+nowMaxPrice;
        }else{
            priceFilter = "price > 1";
        }
        query.setNumericFilters(priceFilter);

        // Each sort option is a separate index name, so choosing a sort changes which index is
        // searched here.
        if(algoliaSelectedIndex != null && !algoliaSelectedIndex.isEmpty()){
            algIndex = algClient.initIndex(algoliaSelectedIndex);
        }else{
            algIndex = algClient.initIndex(AppConfig.algoliaProductIndex);
        }

        // The callback first parses the response into facets and then rebuilds the UI from them;
        // on error only a toast shows and the current facets and views stay as they are.
        algIndex.searchDisjunctiveFacetingAsync(query, disjunctiveFacets, refinements, new SearchDisjunctiveFacetingListener() {
            @Override
            public void searchDisjunctiveFacetingResult(Index index, Query query, List<String> disjunctiveFacets, Map<String, List<String>> facetsRefinements, JSONObject resultContent) {
                if (resultContent != null)
                {
                    parseFacets(resultContent);
                    setupFacetUI();
                }
            }

            @Override
            public void searchDisjunctiveFacetingError(Index index, Query query, List<String> disjunctiveFacets, Map<String, List<String>> facetsRefinements, AlgoliaException exception) {
                Toast.makeText(RefineDialogActivity.this, "No search results found", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts from addDefaultFacets each time, so an option that was cleared drops out of the
     * refinements instead of having to be removed from them.
     */
    private void updateFacetFilterAndRefinements() {
        addDefaultFacets();
        if (facets != null) {

            for (Facet facet: facets) {
                // Radio groups other than sortby, such as categories, are skipped here; the
                // category reaches the search through categoryCode in addDefaultFacets.
                if (facet.className.equalsIgnoreCase("radio") && !facet.facetName.equalsIgnoreCase("sortby")) {
                    continue;
                }
                if (facet.facetList != null) {
                    String facetName = facet.facetName;
                    List<String> mapValues = new ArrayList<>();

                    for (Facet option : facet.facetList) {
                        // Skips only options explicitly marked false, so an option whose selected
                        // is null counts as selected.
                        if (option.selected != null && !option.selected) {
                            continue;
                        }
                        // A selected sort option changes the index instead of adding a refinement,
                        // so mapValues stays empty for sortby and no sortby refinement is sent.
                        if (facetName.equalsIgnoreCase("sortby")) {
                            algoliaSelectedIndex = option.optionValue;
                        } else {
                            mapValues.add(option.optionName);
                        }
                    }
                    // Groups with no selected option add nothing, which keeps unused facets out of
                    // the disjunctive list.
                    if (!mapValues.isEmpty()) {
                        if (!disjunctiveFacets.contains(facetName)) {
                            disjunctiveFacets.add(facetName);
                        }

                        refinements.put(facetName, mapValues);
                        filterApplied = true;
                    }
                }
            }

        }

        enableResetApplyBtn();

        // Searches again right away so the counts and options reflect the new selection.
        sendAlgoliaProdReq();
    }

    /**
     * Clears the selected options in every group except non-sort radio groups, drops their
     * refinements, resets the price range and searches again with the defaults.
     */
    private void resetFilter() {

        if (facets != null) {

            for (Facet facet: facets) {
                if (facet.className.equalsIgnoreCase("radio") && !facet.facetName.equalsIgnoreCase("sortby"))
                {
                    continue;
                }
                facet.selected = false;

                if (facet.facetList != null) {
                    String facetName = facet.facetName;

                    for (Facet option : facet.facetList) {
                        // Options whose selected is null or false are left alone; only options
                        // that are currently selected cause their group's refinement to be
                        // removed.
                        if (option.selected == null || !option.selected) {
                            continue;
                        }

                        option.selected = false;

                        // remove on the list takes out only the first entry with that name.
                        disjunctiveFacets.remove(facetName);
                        refinements.remove(facetName);
                        if (facetName.equalsIgnoreCase("sortby")) {
                            // Clearing a sort choice switches back to the default product index.
                            algoliaSelectedIndex = AppConfig.algoliaProductIndex;
                        }
                    }
                }
            }
        }
        // Zeroing both ends makes the next query use "price > 1" and lets renderPriceBar reset the
        // pins to the full range.
        nowMaxPrice =0;
        nowMinPrice =0;
        filterApplied = false;
        // With no remembered group, setupFacetUI opens the first group, which is Sort by.
        lastUpdatedFacet = null;

        enableResetApplyBtn();

        sendAlgoliaProdReq();
    }

    /**
     * Replaces both lists with new ones, so anything the caller passed in is dropped; then adds
     * the in-stock and approval-status refinements from AppConfig, the queryParams entries and the
     * category.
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

        if (queryParams != null) {
            Iterator it = queryParams.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                String key = pair.getKey().toString();
                // A queryParams key overwrites any refinement already stored under the same name.
                List<String> list = (List<String>) pair.getValue();
                disjunctiveFacets.add(key);
                refinements.put(key, list);
            }
        }

        // Appends categoryCode to a copy of any allCategories list; for example, queryParams
        // allCategories [A] with categoryCode B gives refinements allCategories [A, B], and the
        // list in queryParams stays [A].
        if(categoryCode != null && !categoryCode.isEmpty() && disjunctiveFacets != null && refinements != null){
            List<String> categorylist = refinements.get("allCategories");
            if(categorylist == null){
                categorylist = new ArrayList<>();
            }else{
                categorylist = new ArrayList<>(categorylist);
            }
            categorylist.add(categoryCode);
            refinements.put("allCategories", categorylist);
            if(!disjunctiveFacets.contains("allCategories")){
                disjunctiveFacets.add("allCategories");
            }
        }
    }

    /**
     * Fills facets in a fixed order: Sort by, Categories, the required facets in requiredFacets
     * order, then Price; setupFacetUI draws rows in this order and uses the same indexes.
     */
    private void parseFacets(JSONObject resultContent) {
        facets = new ArrayList<>();
        parseSortAndCatgory(resultContent);
        if(requiredFacets != null){
            try {
                JSONObject jsfacets = resultContent.optJSONObject("facets");
                JSONObject jsDisjunctive = resultContent.optJSONObject("disjunctiveFacets");

                for (int i = 0; i < requiredFacets.size(); i++) {
                    RequiredFacet reqdFacet = requiredFacets.get(i);
                    // A required facet missing from the response's facets section is skipped, so
                    // no row appears for it.
                    if (jsfacets.isNull(reqdFacet.facetName)) {
                        continue;
                    }
                    JSONObject jsItem;
                    List<String> selectedDisjunctiveOptions = null;
                    // Refined facets read their counts from the response's disjunctiveFacets
                    // section so their other values are still offered, and options in the current
                    // refinement come back marked as selected.
                    if(disjunctiveFacets != null && refinements != null && disjunctiveFacets.contains(reqdFacet.facetName)){
                        jsItem = jsDisjunctive.optJSONObject(reqdFacet.facetName);
                        selectedDisjunctiveOptions = refinements.get(reqdFacet.facetName);
                    }else{
                        jsItem = jsfacets.optJSONObject(reqdFacet.facetName);
                    }

                    Facet facet = new Facet();
                    facet.className = reqdFacet.className;
                    facet.facetName = reqdFacet.facetName;
                    facet.facetTitle = reqdFacet.facetTitle;
                    facet.selected = false;

                    facet.facetList = new ArrayList<>();


                    if (jsItem != null && jsItem.keys() != null){
                        Iterator<String> keys = jsItem.keys();
                        while(keys.hasNext()) {
                            String key = keys.next();
                            // The option's hit count is stored in priority.
                            int val = jsItem.getInt(key);

                            Facet facetOpt = new Facet();
                            facetOpt.className = facet.className;
                            facetOpt.facetName = facet.facetName;
                            facetOpt.facetTitle = facet.facetTitle;
                            facetOpt.optionName = key;
                            facetOpt.selected = false;
                            facetOpt.priority = val;
                            if(selectedDisjunctiveOptions != null && selectedDisjunctiveOptions.contains(facetOpt.optionName)){
                                facetOpt.selected = true;
                            }

                            facet.facetList.add(facetOpt);
                        }

                        // Groups that end up with no options are left out of facets.
                        if (facet.facetList != null && facet.facetList.size() == 0) {
                            continue;
                        }

                        // Colour options keep the order of the JSON keys; numeric sizes, size
                        // systems and all other groups are sorted by their own comparators.
                        if (!facet.facetName.equalsIgnoreCase("color")) {
                            if (facet.facetName.equalsIgnoreCase("sizeNumeric")) {
                                Collections.sort(facet.facetList, Facet.getFacetSizeNumericComparator());
                            }else if (facet.facetName.equalsIgnoreCase("sizeSystem")) {
                                Collections.sort(facet.facetList, Facet.getFacetSizeAlphaComparator());
                            }else {
                                Collections.sort(facet.facetList, Facet.getFacetNameComparator());
                            }
                        }
                        facets.add(facet);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        parsePrice(resultContent);
    }

    /**
     * Adds the two radio groups that come before the others: sort options built locally and
     * categories built by AlgoliaHelper from categoryCode and the response.
     */
    private void parseSortAndCatgory(JSONObject resultContent){

        Facet facet = new Facet();
        facet.facetTitle = "Sort by";
        facet.facetName = "sortby";
        facet.className = "radio";
        facet.priority = 1;
        facet.facetList = getSortOptions();

        facets.add(facet);

        Facet catFacet = new Facet();
        catFacet.facetTitle = "Categories";
        catFacet.facetName = "categories";
        catFacet.className = "radio";
        catFacet.priority = 2;
        catFacet.facetList = AlgoliaHelper.getCategoryList(categoryCode, resultContent);

        facets.add(catFacet);
    }

    /**
     * Makes one option per entry in AppConfig.algIndexPostfix: the entry key is the label and the
     * product index name plus the postfix is the value, so a product index p with postfix _x gives
     * the value p_x; the option equal to algoliaSelectedIndex is marked as selected.
     */
    private ArrayList<Facet> getSortOptions(){
        ArrayList<Facet> sortFacets = new ArrayList<Facet>();

        for (Map.Entry<String, String> entry : AppConfig.algIndexPostfix.entrySet())
        {
            Facet facet = new Facet();
            facet.optionName = entry.getKey();
            facet.optionValue = AppConfig.algoliaProductIndex + entry.getValue();
            if(algoliaSelectedIndex != null && algoliaSelectedIndex.equals(facet.optionValue)){
                facet.selected = true;
            }else{
                facet.selected = false;
            }
            sortFacets.add(facet);
        }
        return sortFacets;
    }

    /**
     * Reads the min and max price from facets_stats.price; if either is missing, the JSONException
     * means no price group is added and no Price row is drawn.
     */
    private void parsePrice(JSONObject resultContent){

        try {
            JSONObject jsPrice = resultContent.getJSONObject("facets_stats").getJSONObject("price");
            // These locals shadow the fields of the same names; they only feed the new facet, and
            // renderPriceBar decides whether the fields take them.
            Integer minPrice = jsPrice.getInt("min");
            Integer maxPrice = jsPrice.getInt("max");

            Facet facet = new Facet();
            facet.facetTitle = "Price";
            facet.facetName = "price";
            facet.className = "price";
            facet.priority = 100000;
            facet.minPrice = minPrice;
            facet.maxPrice = maxPrice;

            facets.add(facet);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the left column from facets so that child index k matches facets index k, which
     * showSelection relies on; hidden rows stay as children so the indexes still line up.
     */
    private void setupFacetUI() {
        if (facets != null) {
            refineFacetLL.removeAllViews();

            for (Facet facet:facets)  {
                View item = getLayoutInflater().inflate(R.layout.refinedialog_facet_row, null);

                LatoRegularTextView itemText = (LatoRegularTextView)item.findViewById(R.id.refineFacetText);
                View itemViewSelectedBar = item.findViewById(R.id.refineFacetViewSelected);
                itemViewSelectedBar.setVisibility(View.GONE);

                itemText.setText(facet.facetTitle);
                item.setTag(facet);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Facet facet = (Facet) view.getTag();
                        // Matches by facetName to highlight the tapped row and clear all the
                        // others, then draws its options on the right.
                        for (int k=0; k<facets.size(); k++) {
                            if (facets.get(k).facetName.equalsIgnoreCase(facet.facetName)) {
                                showSelection(k, true);
                            }else {
                                showSelection(k, false);
                            }
                        }
                        setupFacetOptionsUI(facet);
                    }
                });
                refineFacetLL.addView(item);

                // Groups without options are hidden; the price row is kept because its range comes
                // from minPrice and maxPrice, not from facetList.
                if ((facet.facetList == null || facet.facetList.size() == 0) && !facet.className.equalsIgnoreCase("price")) {
                    item.setVisibility(View.GONE);
                }else {
                    item.setVisibility(View.VISIBLE);
                }
            }

            // The spacer is added after every facet row, at index facets.size(), so it does not
            // shift the row indexes.
            View spacerView = new View(this);
            android.view.ViewGroup.LayoutParams lparams = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            spacerView.setLayoutParams(lparams);
            spacerView.setBackgroundResource(R.drawable.grey_border_right);
            refineFacetLL.addView(spacerView);

            // Reopens the group the user last changed; if none is set or its name no longer
            // matches, the first group (Sort by) opens. parseFacets puts Sort by first, so index 0
            // is filled.
            int pos = 0;
            boolean lastupdatedfacetfound = false;
            if(lastUpdatedFacet!=null && !lastUpdatedFacet.isEmpty()) {
                for (Facet facet:facets)  {
                    if(facet.facetName.equalsIgnoreCase(lastUpdatedFacet)) {
                        lastupdatedfacetfound = true;
                        break;
                    }
                    pos++;
                }
            }
            if (!lastupdatedfacetfound) pos = 0;

            setupFacetOptionsUI(facets.get(pos));
            showSelection(pos, true);
        }
    }

    /**
     * Highlights or clears the row at pos by its background and indicator; pos must be a facets
     * index.
     */
    private void showSelection(int pos, boolean selected) {
        View selectedCell = refineFacetLL.getChildAt(pos);
        View selectedCellIndicator = selectedCell.findViewById(R.id.refineFacetViewSelected);

        if (selected) {
            selectedCell.setBackgroundResource(R.drawable.grey_border_bottom);
            selectedCellIndicator.setVisibility(View.VISIBLE);
        }else {
            selectedCell.setBackgroundResource(R.drawable.grey_border_bottom_right);
            selectedCellIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picks the option panel by className; any other className draws nothing and leaves the
     * current panel in place.
     */
    private void setupFacetOptionsUI(Facet facet) {
        if (facet.className.equalsIgnoreCase("other")) {
            renderCheckboxes(facet);
        }else if (facet.className.equalsIgnoreCase("size")) {
            renderSizeBox(facet);
        }else if (facet.className.equalsIgnoreCase("color")) {
            renderColorBox(facet);
        }else if (facet.className.equalsIgnoreCase("price")) {
            renderPriceBar(facet);
        }else if (facet.className.equalsIgnoreCase("radio")) {
            renderRadioButtons(facet);
        }
    }

    /**
     * Draws one checkbox per option; a click saves the checked state on the option Facet,
     * remembers the group and starts a new search, whose result replaces these Facet objects.
     */
    private void renderCheckboxes(Facet facet) {
        if (facet != null) {
            refineFacetOptionLL.removeAllViews();

            android.view.ViewGroup.LayoutParams lparams = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

            for (Facet option: facet.facetList) {
                LatoRegularCheckBox checkBox = new LatoRegularCheckBox(this);
                checkBox.setLayoutParams(lparams);
                checkBox.setText(option.optionName);

                if (option.selected) {
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }

                checkBox.setTag(option);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox chkbox = (CheckBox)view;
                        Facet option = (Facet)view.getTag();
                        option.selected = chkbox.isChecked();
                        lastUpdatedFacet = option.facetName;
                        updateFacetFilterAndRefinements();
                    }
                });
                refineFacetOptionLL.addView(checkBox);
            }
        }
    }

    /**
     * Draws one radio button per option; button ids start at 1, so checkedId - 1 is the option's
     * index, for example the third button has id 3 and maps to facetList index 2.
     */
    private void renderRadioButtons(Facet facet) {
        if (facet != null) {
            refineFacetOptionLL.removeAllViews();

            android.view.ViewGroup.LayoutParams lparams = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            RadioGroup rg = new RadioGroup(this); //create the RadioGroup
            rg.setOrientation(RadioGroup.VERTICAL);
            rg.setLayoutParams(lparams);
            rg.setTag(facet);
            int btnId = 1 ;
            for (Facet option: facet.facetList) {
                LatoRegularRadioButton radioButton = new LatoRegularRadioButton(this);
                radioButton.setText(option.optionName);
                radioButton.setId(btnId);
                radioButton.setTextColor(Color.BLACK);
                if (option.selected != null && option.selected) {
                    radioButton.setChecked(true);
                }else {
                    radioButton.setChecked(false);
                }
                rg.addView(radioButton);
                btnId++;
            }
            // The listener is attached after the buttons are added, so the initial checked state
            // set above does not trigger it.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Facet facet = (Facet)group.getTag();
                    facet.selected = true;
                    for (int i =0; i<facet.facetList.size(); i++) {
                        if (i == checkedId - 1) {
                            facet.facetList.get(i).selected = true;
                            // Picking a category returns straight away with that option's value as
                            // the new categoryCode.
                            if(facet.facetName.equalsIgnoreCase("categories")){
                                categoryCode = facet.facetList.get(i).optionValue;
                                filterApplied = true;
                                finishActivity();
                            }
                            // Picking a sort only stores the index and does not search again; the
                            // new index is returned on Apply or used by the next search.
                            if(facet.facetName.equalsIgnoreCase("sortby")){
                                algoliaSelectedIndex = facet.facetList.get(i).optionValue;
                                filterApplied = true;
                            }

                        }else {
                            facet.facetList.get(i).selected = false;
                        }
                    }
                }
            });
            refineFacetOptionLL.addView(rg);
        }
    }

    /**
     * Puts every search-state value under the same extra names that onCreate reads, so the caller
     * can send them back unchanged when it opens this screen again.
     */
    public void finishActivity(){
        Intent resultData = new Intent();
        resultData.putExtra("CategoryCode", categoryCode);
        resultData.putExtra("SearchQuery", searchQry);
        resultData.putExtra("AlgoliaSelectedIndex", algoliaSelectedIndex);
        resultData.putExtra("RequiredFacets", requiredFacets);
        resultData.putExtra("minPrice", minPrice);
        resultData.putExtra("maxPrice", maxPrice);
        resultData.putExtra("nowMinPrice", nowMinPrice);
        resultData.putExtra("nowMaxPrice", nowMaxPrice);
        resultData.putStringArrayListExtra("DisjunctiveFacets",(ArrayList<String>)disjunctiveFacets);
        resultData.putExtra("Refinements", refinements);
        resultData.putExtra("FilterApplied", filterApplied);
        setResult(RESULT_OK, resultData);

        finish();
    }

    /**
     * Draws the size options in a three-column grid; a tap flips the option's selected flag and
     * its look at once, then searches again with the new refinements.
     */
    public void renderSizeBox(Facet facet) {
        if (facet != null) {
            refineFacetOptionLL.removeAllViews();

            android.view.ViewGroup.LayoutParams lparams = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

            GridLayout sizeGrid = new GridLayout(this);
            sizeGrid.setLayoutParams(lparams);
            sizeGrid.setOrientation(GridLayout.HORIZONTAL);
            sizeGrid.setColumnCount(3);

            for (Facet option : facet.facetList) {
                final View sizeView = getLayoutInflater().inflate(R.layout.size_selector, null);

                LatoRegularTextView sizeTv = (LatoRegularTextView) sizeView.findViewById(R.id.size_selector_size);
                sizeTv.setText(option.optionName);

                if (option.selected) {
                    sizeTv.setBackgroundColor(getResources().getColor(R.color.gray));
                    sizeTv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    sizeTv.setBackgroundResource(R.drawable.border_grey);
                    sizeTv.setTextColor(getResources().getColor(R.color.black));
                }

                sizeTv.setTag(option);
                sizeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LatoRegularTextView tv = (LatoRegularTextView) view;
                        Facet option = (Facet) view.getTag();
                        if (option.selected) {
                            option.selected = false;
                            tv.setBackgroundResource(R.drawable.border_grey);
                            tv.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            option.selected = true;
                            tv.setBackgroundColor(getResources().getColor(R.color.gray));
                            tv.setTextColor(getResources().getColor(R.color.white));
                        }
                        lastUpdatedFacet = option.facetName;
                        updateFacetFilterAndRefinements();
                    }
                });
                sizeGrid.addView(sizeView);
            }
            refineFacetOptionLL.addView(sizeGrid);
        }
    }

    /**
     * Draws the colour options in a three-column grid, each showing an image and a checkbox;
     * ticking the checkbox saves the selection and searches again.
     */
    public void renderColorBox(Facet facet) {
        if (facet != null) {
            refineFacetOptionLL.removeAllViews();

            android.view.ViewGroup.LayoutParams lparams = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

            GridLayout colorGrid = new GridLayout(this);
            colorGrid.setLayoutParams(lparams);
            colorGrid.setOrientation(GridLayout.HORIZONTAL);
            colorGrid.setColumnCount(3);

            for (Facet option: facet.facetList) {
                View colorView = getLayoutInflater().inflate(R.layout.color_selector, null);

                ImageView colImage = (ImageView)colorView.findViewById(R.id.color_selector_image);
                CheckBox colChkbox = (CheckBox)colorView.findViewById(R.id.color_selector_checkbox);

                // Looks for a drawable named after the option; 0 means none exists, so a
                // transparent image is shown, for example option "red" shows the drawable red only
                // if the app has one.
                int resId = getResources().getIdentifier(option.optionName, "drawable", getApplicationContext().getPackageName());
                if (resId != 0) {
                    colImage.setImageResource(resId);
                }else {
                    colImage.setImageResource(R.drawable.transparent);
                }

                if (option.selected) {
                    colChkbox.setChecked(true);
                }else {
                    colChkbox.setChecked(false);
                }

                colChkbox.setTag(option);
                colChkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Facet option = (Facet)view.getTag();
                        CheckBox colChkbox = (CheckBox)view;

                        option.selected = colChkbox.isChecked();
                        lastUpdatedFacet =option.facetName;
                        updateFacetFilterAndRefinements();
                    }
                });
                colorGrid.addView(colorView);
            }
            refineFacetOptionLL.addView(colorGrid);
        }
    }

    /**
     * Takes the bounds from the facet only when a stored bound is 0, so bounds from the caller
     * stay across searches; it then puts the chosen range inside them, for example bounds 50 to
     * 900 with nowMinPrice 0 and nowMaxPrice 1200 give a range of 50 to 900.
     */
    public void renderPriceBar(Facet facet) {

        if (minPrice == 0 || maxPrice == 0) {
            minPrice = facet.minPrice;
            maxPrice = facet.maxPrice;
        }

        // With no maximum or a single price, no range can be chosen; the method returns before
        // clearing the panel, so the options already shown stay.
        if (maxPrice == 0 || (long)minPrice == (long)maxPrice) {
            return;
        }

        if (nowMinPrice == 0 || nowMinPrice < minPrice || nowMinPrice > maxPrice) {
            nowMinPrice = minPrice;
        }

        if (nowMaxPrice == 0 || nowMaxPrice < minPrice || nowMaxPrice > maxPrice) {
            nowMaxPrice = maxPrice;
        }

        refineFacetOptionLL.removeAllViews();

        final View priceView = getLayoutInflater().inflate(R.layout.refine_dialog_price_bar, null);

        final LatoRegularTextView minPriceTxt = (LatoRegularTextView) priceView.findViewById(R.id.priceRangeStart);
        final LatoRegularTextView maxPriceTxt = (LatoRegularTextView) priceView.findViewById(R.id.priceRangeEnd);

        RangeBar priceBar = (RangeBar) priceView.findViewById(R.id.priceRangebar);

        minPriceTxt.setText(AppConfig.currencyISO + " " + nowMinPrice);
        maxPriceTxt.setText(AppConfig.currencyISO + " " + nowMaxPrice);

        priceBar.setTickEnd(maxPrice);
        priceBar.setTickStart(minPrice);
        // Ticks are 2 apart starting at minPrice, so the pins can only stop on values reached in
        // steps of 2 from the lower bound.
        priceBar.setTickInterval(2);
        priceBar.setRangePinsByValue(nowMinPrice, nowMaxPrice);

        // Moving the pins keeps the range inside the bounds and updates the labels, but it does
        // not search; the new range is used by the next search or returned on Apply.
        priceBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                nowMinPrice = Integer.valueOf(leftPinValue);
                nowMaxPrice = Integer.valueOf(rightPinValue);

                if (nowMinPrice < minPrice || nowMinPrice > maxPrice) {
                    nowMinPrice = minPrice;
                }

                if (nowMaxPrice < minPrice || nowMaxPrice > maxPrice) {
                    nowMaxPrice = maxPrice;
                }

                minPriceTxt.setText(AppConfig.currencyISO + " " + nowMinPrice);
                maxPriceTxt.setText(AppConfig.currencyISO + " " +nowMaxPrice);
                filterApplied  = true;
                lastUpdatedFacet = "price";
            }
        });
        refineFacetOptionLL.addView(priceView);
    }
}
