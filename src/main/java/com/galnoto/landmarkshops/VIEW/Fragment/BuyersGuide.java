package com.galnoto.landmarkshops.VIEW.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.FragmentRouter;
import com.galnoto.landmarkshops.VIEW.Utils.StaticWebViewClient;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentStateCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.TabFragmentCallback;

/**
 * A brand tab showing the brand's static page named by the "URL" argument (a path on htmlDomain
 * or a full URL). Several tabs live at once, so views are looked up in this fragment's own view,
 * and the toolbar is left as TabsFragment set it. Links the router knows go to the parent tabs
 * fragment; tel:, mailto: and outside links are handled by StaticWebViewClient.
 */
public class BuyersGuide extends Fragment implements FragmentStateCallback {
    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.globalwebview_layout, container, false);
        final View progressBar = fragmentView.findViewById(R.id.progress_layout);
        webView = (WebView) fragmentView.findViewById(R.id.globalWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new StaticWebViewClient(getContext(), null, AppConfig.injectCssString) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                TabFragmentCallback parent = (TabFragmentCallback) getParentFragment();
                if (parent != null && !url.startsWith("tel:") && !url.startsWith("mailto:")
                        && new FragmentRouter().getFragment(url) != null) {
                    parent.childFragLinkClicked(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        String url = getArguments() != null ? getArguments().getString("URL") : null;
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url.contains("://") ? url : AppConfig.htmlDomain + url);
        }
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
        webView = null;
    }

    @Override
    public void onPauseFragment() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResumeFragment() {
        if (webView != null) {
            webView.onResume();
        }
    }
}
