/*
 * Opens the shop's web pages in the app's WebView and drives link handling by calling the
 * WebViewClient's shouldOverrideUrlLoading directly, as a navigation in the WebView would.
 * AppHost.page gives the loaded page as a jsoup Document, used to read text and find links.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.AppConfig;

import org.jsoup.nodes.Document;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shop's web pages from the drawer, and the links in them. */
@RunWith(RobolectricTestRunner.class)
public class GlobalWebviewPageTest {

    private static WebView web(MainActivity main) {
        return main.findViewById(R.id.globalWebView);
    }

    @Test
    public void drawerPageShowsTheShopsPageAndItsLinksStayInTheApp() {
        MainActivity main = AppHost.start();
        AppHost.tapInDrawer(main, "Terms & Privacy");
        assertEquals(AppConfig.htmlDomain + "/termsandconditions", shadowOf(web(main)).getLastLoadedUrl());
        Document page = AppHost.page(web(main));
        assertTrue(page.text().contains("Orders are accepted subject to stock."));
        // the shop's own page gets the app's style
        assertEquals(AppConfig.injectCssString, shadowOf(web(main)).getLastLoadedUrl());

        // a tap on a link to another of the shop's pages opens that page in the app, not in the browser
        String faq = page.select("a:containsOwn(FAQ)").attr("href");
        // The return value is not checked, only what happens after the call.
        shadowOf(web(main)).getWebViewClient().shouldOverrideUrlLoading(web(main), faq);
        AppHost.settle(main);
        // No activity was started, so the link stayed in the app; the new fragment carries it as
        // its URL argument.
        assertNull(shadowOf(main).getNextStartedActivity());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(faq, shown.getArguments().getString("URL"));
        assertTrue(AppHost.page(web(main)).text().contains("Delivery takes 2 to 4 days."));
    }

    @Test
    public void linksOutsideTheShopGoToTheirAppsAndAccountLinksAskForSignIn() {
        MainActivity main = AppHost.start();
        AppHost.tapInDrawer(main, "FAQ");
        WebViewClient links = shadowOf(web(main)).getWebViewClient();

        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/sizes"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // The package manager gets a browser activity for this view intent, so the outside link
        // has an app to open it.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(browse, browser);
        links.shouldOverrideUrlLoading(web(main), "https://example.org/sizes");
        // The started intent carries the same URI, showing the link left the app.
        assertEquals(browse.getData(), shadowOf(main).getNextStartedActivity().getData());

        // No one is signed in, so account links under htmlDomain give a sign-in toast instead of
        // opening a page.
        links.shouldOverrideUrlLoading(web(main), AppConfig.htmlDomain + "/my-account/loyalty");
        assertEquals("Please login to link your loyalty account", ShadowToast.getTextOfLatestToast());
        links.shouldOverrideUrlLoading(web(main), AppConfig.htmlDomain + "/my-account/fastPay");
        assertEquals("Please login for fastpay", ShadowToast.getTextOfLatestToast());
    }
}
