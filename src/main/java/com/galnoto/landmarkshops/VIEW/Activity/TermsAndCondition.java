/*
 * Shows one web page full-screen under a toolbar titled Terms and Conditions. The page address
 * comes from the "URL" and "FragTag" intent extras. loadTerms turns a relative path into a full
 * one using AppConfig.htmlDomain, picks whether to inject CSS, and then either loads the page or
 * shows an error view whose action returns to MainActivity. The inner chrome client shows
 * JavaScript alerts as native dialogs and hides the loading overlay when progress reaches 100.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.StaticWebViewClient;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.databinding.TermsConditionBinding;

public class TermsAndCondition extends AppCompatActivity {
    TermsConditionBinding mBinding;
    View fragmentView;
    String fragmentUrl;
    String linkUrl;
    String fragTag;
    PageStatusHelper pageStatusHelper;
    WebView webView;
    LinearLayout progressBar;
    FragmentCallback callback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.terms_condition);
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mBinding.toolbar.setTitle("Terms and Conditions");
        loadTerms();
    }

    private void loadTerms() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fragmentUrl = bundle.getString("URL");
            fragTag = bundle.getString("FragTag");
        }

        // A URL is built only when both extras are present and the URL is non-empty. Otherwise
        // linkUrl stays null and the error view is shown.
        if (fragTag != null && fragmentUrl != null && !fragmentUrl.isEmpty()) {
            // Prepare the URL
            if (fragmentUrl.contains(("://"))) {
                // A value that contains "://" is treated as a full address and used as given.
                linkUrl = fragmentUrl;
            } else {

                // A relative path is joined to the server-provided domain. Example: "/terms"
                // becomes htmlDomain + "/terms".
                linkUrl = AppConfig.htmlDomain + fragmentUrl;
            }
        }

        pageStatusHelper = new PageStatusHelper(findViewById(R.id.progressErrorLayout));
        progressBar = (LinearLayout) findViewById(R.id.progress_layout);
        // The overlay stays visible until MyWebChromeClient reports progress 100.
        progressBar.setVisibility(View.VISIBLE);

        webView = (WebView) findViewById(R.id.globalWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new MyWebChromeClient());

        if (linkUrl != null && !linkUrl.isEmpty()) {
            // The configured CSS is injected only for addresses containing "landmarkshops". Other
            // pages get null and are loaded unchanged.
            if (linkUrl.contains("landmarkshops")) {
                webView.setWebViewClient(new StaticWebViewClient(this, callback, AppConfig.injectCssString));
            } else {
                webView.setWebViewClient(new StaticWebViewClient(this, callback, null));
            }
            webView.loadUrl(linkUrl);
        } else {
            // Show error
            pageStatusHelper.showApiError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CLEAR_TOP brings an existing MainActivity to the front, and the "fragment"
                    // extra of "/" is passed to it.
                    Intent intent = new Intent(TermsAndCondition.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("fragment", "/");
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(TermsAndCondition.this).setTitle("Alert").setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            }).setCancelable(false).create().show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only full progress hides the overlay. Partial updates leave it shown.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The toolbar's up arrow hides the keyboard first, then closes this screen.
            case android.R.id.home:
                hideSoftKeyboard(this);
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Does nothing when the activity is null or no view has focus. Otherwise it hides the keyboard
     * using the focused view's window token.
     */
    public void hideSoftKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

}
