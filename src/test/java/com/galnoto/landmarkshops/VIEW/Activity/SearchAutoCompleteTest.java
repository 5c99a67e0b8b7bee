/*
 * Drives the search screen reached from the home page under Robolectric. The tests type or dictate
 * a query, wait for the suggestions, and follow a category row, a product row or the search key to
 * the main activity. They then check what that activity shows. Each test starts a fresh home page,
 * and the control clicked decides how search opens.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Fragment.ProductPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Search from the home page: suggestions as the user types, voice input, the search key. */
@RunWith(RobolectricTestRunner.class)
public class SearchAutoCompleteTest {

    /**
     * The clicked control decides how search starts: the search bar opens it for typing, and the
     * mic starts voice input at once.
     */
    private static Activity openSearch(int control) {
        MainActivity main = AppHost.start();
        main.findViewById(control).performClick();
        return AppHost.follow(main);
    }

    @Test
    public void suggestionsShowProductsWithTheirBrandAndCategoriesAndOpenThem() {
        Activity search = openSearch(R.id.linearLayout_search);
        AppHost.type(search, R.id.edit_text_search, "cushion");
        AppHost.waitForText(search, "Woven floor cushion");
        String screen = AppHost.screen(search);
        // The category row shows the query, the category and a count of 3, the same count as the
        // listing it opens.
        assertTrue(screen, screen.contains("cushion\nin Home\n3\n"));
        assertTrue(screen, screen.contains("Velvet cushion\nHome Centre\n"));
        // Suggestions are limited to the query; a lamp doesn't appear for cushion.
        assertFalse(screen, screen.contains("Ceramic table lamp"));

        // the category row opens the listing, whose label opens the search again with the query
        AppHost.tapRow(search, "in Home");
        MainActivity main = (MainActivity) AppHost.follow(search);
        AppHost.waitForText(main, "3 Products");
        // The query label on the listing reopens search with the box filled in, and the
        // suggestions are fetched again.
        AppHost.tap(main, "cushion");
        search = AppHost.follow(main);
        assertEquals("cushion", ((EditText) search.findViewById(R.id.edit_text_search)).getText().toString());
        AppHost.waitForText(search, "Woven floor cushion");

        AppHost.tapRow(search, "Woven floor cushion");
        main = (MainActivity) AppHost.follow(search);
        AppHost.waitForText(main, "Woven floor cushion");
        // A product row opens a product page in the content frame rather than a listing.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ProductPage);
    }

    @Test
    public void voiceSearchFillsTheBoxAndTheSearchKeyOpensTheListing() {
        Activity search = openSearch(R.id.searchMicIcon);
        // The voice request is started for a result, so the reply comes back through receiveResult
        // below.
        Intent voice = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.getAction());
        // Two alternatives are returned; only the first, lamp, goes into the box, not lamb.
        ArrayList<String> heard = new ArrayList<>(List.of("lamp", "lamb"));
        shadowOf(search).receiveResult(voice, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        EditText box = search.findViewById(R.id.edit_text_search);
        assertEquals("lamp", box.getText().toString());
        AppHost.waitForText(search, "Ceramic table lamp");

        // The search key opens the listing for the query and finishes the search screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MainActivity main = (MainActivity) AppHost.follow(search);
        AppHost.waitForText(main, "1 Product");
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("HOME CENTRE\nCeramic table lamp\nAED 2899\n"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void anEmptyQueryClearsTheSuggestionsAndTheSearchKeyStays() {
        Activity search = openSearch(R.id.linearLayout_search);
        EditText box = search.findViewById(R.id.edit_text_search);
        box.setText("shirt");
        AppHost.waitForText(search, "Oxford shirt");
        // Text of only spaces counts as empty: the suggestions are cleared, and nothing but
        // whitespace stays on screen.
        box.setText("  ");
        AppHost.settle(search);
        assertEquals("", AppHost.screen(search).trim());

        // With an empty query, the search key starts no activity and leaves search open.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(search);
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());
    }
}
