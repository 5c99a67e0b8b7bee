/*
 * Builds the search screen in code: a toolbar search box above two lists whose adapters Algolia
 * replies fill. Each text change calls search, which sends an asynchronous query. searchResult
 * fills both adapters, but only for the newest query. A tapped row or the keyboard's search action
 * passes a link to open, which hands it to MainActivity in the "fragment" extra and closes this
 * screen. Voice input returns through onActivityResult and writes the box text, which then
 * searches just as typing does.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.algolia.search.saas.APIClient;
import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.Index;
import com.algolia.search.saas.Query;
import com.algolia.search.saas.listeners.SearchListener;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Adapter.SearchAutoCompleteCategoryAdapter;
import com.galnoto.landmarkshops.VIEW.Adapter.SearchAutoCompleteProductAdapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.AlgoliaHelper;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen: a search box in the toolbar with Algolia suggestions ("<query> in <category>"
 * rows and matching products). A row, or the keyboard's search action, opens the result in
 * MainActivity. Extras: "SEARCH" pre-fills the box, "VOICE_SEARCH" starts voice input.
 */
public class SearchAutoComplete extends AppCompatActivity implements SearchListener, AdapterView.OnItemClickListener {

    /**
     * Request code that onActivityResult checks to pick out the speech recognizer's reply.
     */
    private static final int VOICE_REQUEST = 100;
    private EditText searchText;
    private SearchAutoCompleteCategoryAdapter categoryAdapter;
    private SearchAutoCompleteProductAdapter productAdapter;
    private Index algIndex;
    /**
     * The last query sent, or null once the box is empty. Replies are compared with it by
     * reference, so a slower, older reply cannot overwrite newer suggestions.
     */
    private Query lastQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        searchText = new EditText(this);
        searchText.setId(R.id.edit_text_search);
        searchText.setHint("Search");
        searchText.setSingleLine(true);
        // Gives the keyboard a search action, which reaches the editor action listener set below.
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        toolbar.addView(searchText, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT));
        root.addView(toolbar);
        categoryAdapter = new SearchAutoCompleteCategoryAdapter(this);
        productAdapter = new SearchAutoCompleteProductAdapter(this);
        root.addView(list(categoryAdapter), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the product list fill the space left under the category
        // list and scroll within it.
        root.addView(list(productAdapter), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        algIndex = new APIClient(AppConfig.algoliaAppId, AppConfig.algoliaAPIKey).initIndex(AppConfig.algoliaProductIndex);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a query. Trimming makes a box of only spaces count as empty,
                // which clears both lists.
                search(s.toString().trim());
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String qry = searchText.getText().toString().trim();
                // Returning false on an empty box leaves the action to the default handling, so
                // nothing opens.
                if (qry.isEmpty())
                    return false;
                // Uri.encode keeps the query as one q value, e.g. "red shoes" becomes
                // "red%20shoes".
                open("/search?q=" + Uri.encode(qry));
                return true;
            }
        });

        String preset = getIntent().getStringExtra("SEARCH");
        if (preset != null) {
            // setText fires afterTextChanged, so a preset query is searched at once; the selection
            // puts the cursor at the end.
            searchText.setText(preset);
            searchText.setSelection(preset.length());
        }
        if (getIntent().getBooleanExtra("VOICE_SEARCH", false)) {
            Intent voice = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            voice.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            try {
                // With no speech recognizer on the device the exception is only logged, and the
                // screen works as a typed search.
                startActivityForResult(voice, VOICE_REQUEST);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private ListView list(android.widget.ListAdapter adapter) {
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    private void search(String qry) {
        // Clearing lastQuery makes searchResult drop any reply still on its way, so the lists stay
        // empty.
        if (qry.isEmpty()) {
            lastQuery = null;
            categoryAdapter.setCatFacetsArray(null);
            productAdapter.setProductsMatched(null);
            categoryAdapter.notifyDataSetChanged();
            productAdapter.notifyDataSetChanged();
            return;
        }
        List<String> facets = new ArrayList<>();
        // "*" asks for facet counts on every attribute, limited to 5 values each by
        // setMaxNumberOfFacets; at most 10 products come back.
        facets.add("*");
        List<String> facetFilters = new ArrayList<>();
        facetFilters.add("inStock:" + AppConfig.algoliaInStock);
        facetFilters.add("approvalStatus:" + AppConfig.algoliaApprovalStatus);
        Query query = new Query(qry);
        query.setHitsPerPage(10);
        query.setFacets(facets);
        query.setFacetFilters(facetFilters);
        query.setMaxNumberOfFacets(5);
        // Set before sending, so the reply can always be matched against it.
        lastQuery = query;
        algIndex.searchASync(query, this);
    }

    /**
     * Only the reply to the latest query is shown.
     */
    @Override
    public void searchResult(Index index, Query query, JSONObject result) {
        // E.g. typing "ab" then "abc" sends two queries; if the "ab" reply comes after "abc" was
        // sent, query != lastQuery and it is ignored.
        if (result == null || query != lastQuery)
            return;
        // A reply that passed the check belongs to the latest query, so the trimmed box text
        // matches that query's text.
        String qry = searchText.getText().toString().trim();
        categoryAdapter.setSearchQry(qry);
        categoryAdapter.setCatFacetsArray(AlgoliaHelper.getCategoryList(null, result));
        productAdapter.setSearchQry(qry);
        productAdapter.setProductsMatched(AlgoliaHelper.parseProducts(result, false));
        categoryAdapter.notifyDataSetChanged();
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void searchError(Index index, Query query, AlgoliaException e) {
        // Errors are only logged; the lists keep their previous contents.
        e.printStackTrace();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows carry an OnclickData in their tag; a row with no tag or no link does nothing.
        OnclickData data = (OnclickData) view.getTag();
        if (data != null && data.linkUrl != null)
            open(data.linkUrl);
    }

    private void open(String link) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP returns to a MainActivity already in the task and removes the screens above
        // it, rather than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fragment", link);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VOICE_REQUEST && resultCode == RESULT_OK && data != null) {
            // The first entry is the recognizer's top match. Setting it as the text starts a
            // search through the text watcher.
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty())
                searchText.setText(results.get(0));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in onCreate; it just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
