/*
 * Walks from a signed-out home page to the sign-up tab and its terms link under Robolectric. It
 * checks the terms screen's toolbar title, the URL its web view loads and the text of the loaded
 * page.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;

import org.jsoup.nodes.Document;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The terms and conditions, from the sign-up page. */
@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionTest {

    @Test
    public void signUpPageOpensTheShopsTerms() {
        MainActivity main = AppHost.start();
        // signed out, the drawer's header opens sign-in and sign-up
        ((ExpandableListView) main.findViewById(R.id.expandableMenuList)).performItemClick(null, 0, 0);
        LoginSignupActivity login = (LoginSignupActivity) AppHost.follow(main);
        ((TabLayout) login.findViewById(R.id.tabs)).getTabAt(1).select();
        // The sign-up tab is the second, index 1. Settling lays out its views, including the terms
        // link, before the click.
        AppHost.settle(login);
        login.findViewById(R.id.txt_terms_and_condition).performClick();
        TermsAndCondition terms = (TermsAndCondition) AppHost.follow(login);

        assertEquals("Terms and Conditions", ((Toolbar) terms.findViewById(R.id.toolbar)).getTitle());
        WebView web = terms.findViewById(R.id.globalWebView);
        // The URL is built from AppConfig.htmlDomain, so the check follows whichever domain the
        // config sets.
        assertEquals(AppConfig.htmlDomain + "/termsandconditions", shadowOf(web).getLastLoadedUrl());
        // Parsing the page with jsoup lets the check look at the visible text rather than the
        // markup.
        Document page = AppHost.page(web);
        assertTrue(page.text().contains("Orders are accepted subject to stock. Prices include VAT."));
    }
}
