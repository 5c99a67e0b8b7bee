/*
 * Shows one web page inside the app. The fragment reads a URL and tag from its arguments, picks a
 * toolbar title, builds an absolute link and loads it in a JavaScript-enabled WebView whose client
 * may inject CSS. A chrome client turns page alerts into native dialogs. When loading reaches 100
 * it hides the activity's progress layout and, if no title was found, uses the page's own title.
 * If no link can be built, an error view offers a way back to "/".
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.StaticWebViewClient;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;

public class GlobalWebviewPage extends Fragment {
    WebView webView;
    FragmentCallback callback;
    String fragmentUrl, title, linkUrl, fragTag;

    LinearLayout progressBar;

    View fragmentView;

    PageStatusHelper pageStatusHelper;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.globalwebview_layout,container,false);
        return fragmentView ;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();

        if(args != null){
            fragmentUrl = args.getString("URL");
            fragTag = args.getString("FragTag");

            // The title is looked up with the raw argument URL as key. A URL containing
            // "/feedback" that has no mapped title gets "Feedback".
            title = AppConfig.staticUrlNames.get(fragmentUrl);
            if((title == null || title.isEmpty()) && fragmentUrl != null && fragmentUrl.contains("/feedback"))
                title = "Feedback";

            MainActivity.toolbarHandler.toolbarFixed(title);
        }

        //** for handel only specific url
        if(fragTag != null && fragmentUrl != null && !fragmentUrl.isEmpty()){

            // A link is built only when a fragment tag was also passed; otherwise linkUrl stays
            // null and the error view is shown. A URL with a scheme is used as is, and any other
            // URL is appended to the HTML domain, so "/about" becomes htmlDomain + "/about".
            if(fragmentUrl.contains("://"))
                linkUrl = fragmentUrl;
            else
                linkUrl = AppConfig.htmlDomain+fragmentUrl;
        }
        // The hosting activity must implement FragmentCallback, or this cast throws
        // ClassCastException.
        callback = (FragmentCallback)getActivity();
        handleToolbaricon();
        pageStatusHelper = new PageStatusHelper(fragmentView.findViewById(R.id.progressErrorLayout));
        // The progress layout and the WebView are found through the activity, so they are located
        // anywhere in the attached view hierarchy rather than only inside fragmentView.
        progressBar = getActivity().findViewById(R.id.progress_layout);
        progressBar.setVisibility(View.VISIBLE);
        webView = getActivity().findViewById(R.id.globalWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new MyWebChromeClient());

        if(linkUrl != null && !linkUrl.isEmpty()){
            // The injected CSS is passed only for links whose text contains "landmarkshops"; any
            // other site gets null.
            if(linkUrl.contains("landmarkshops"))
                webView.setWebViewClient(new StaticWebViewClient(getContext(),callback, AppConfig.injectCssString));
            else
                webView.setWebViewClient(new StaticWebViewClient(getContext(),callback, null));

            webView.loadUrl(linkUrl);
        }else {
            pageStatusHelper.showApiError((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback != null)
                        callback.changeFragmentUsingReplace("/");
                }
            }));
        }
    }
    /**
     * Hides the six toolbar menu icons this page does not use, and does nothing when there is no
     * callback.
     */
    private void handleToolbaricon() {
        if(callback != null) {
            callback.setMenuIcon("searchBlack", false);
            callback.setMenuIcon("searchWhite", false);
            callback.setMenuIcon("share",false);
            callback.setMenuIcon("basket",false);
            callback.setMenuIcon("addaddress",false);
            callback.setMenuIcon("switch",false);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the inflated view to AppConfig for release once the fragment's view is torn down.
        AppConfig.releaseAllViews(fragmentView);
    }
    private class MyWebChromeClient extends WebChromeClient
    {
        /**
         * Returning true tells the WebView that the alert is handled here. The dialog cannot be
         * cancelled, so the page's alert stays pending until OK calls confirm().
         */
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
        {
            new AlertDialog.Builder(getContext())
                    .setTitle("Alert")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    result.confirm();
                                }
                            })
                    .setCancelable(false)
                    .create()
                    .show();

            return true;
        };

        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
            if(newProgress == 100) {

                progressBar.setVisibility(View.GONE);
                // The document title is used only when the arguments gave no title, so a mapped
                // title is never replaced.
                if (title == null || title.isEmpty()) {
                    title = view.getTitle();
                    MainActivity.toolbarHandler.toolbarFixed(title);
                }
            }
        }
    }
}
