/*
 * Shows one static page from the server in a WebView. onCreateView hides every toolbar menu icon
 * through the host activity, starts the page request for the "URL" argument and sets the toolbar
 * title from the "FragTag" argument. The reply comes back through NetworkResultAvailable, which
 * parses it, unescapes the markup, wraps it and loads it. Both arguments must be present, because
 * getArguments() is read without a null check.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.StaticModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.Static_parser;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.databinding.StaticLayoutBinding;

public class StaticFragment extends Fragment implements NetworkRequestCallback {

    StaticLayoutBinding mBinding;
    private FragmentCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.static_layout, container, false);

        mBinding.webView.getSettings().setJavaScriptEnabled(true);

        mBinding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // The host activity must implement FragmentCallback, or this cast throws
        // ClassCastException before the view is built.
        callback = (FragmentCallback) getActivity();
        handleToolbaricon();

        String url = getArguments().getString("URL");

        // The reply is delivered to NetworkResultAvailable because this fragment is passed as the
        // callback.
        StandardApiReq.sendStaticPage(getActivity(), this, url);

        MainActivity.toolbarHandler.toolbarFixed(getArguments().getString("FragTag"));

        return mBinding.getRoot();
    }

    /**
     * All six named toolbar icons are hidden on this screen. Nothing happens if the activity is
     * absent.
     */
    private void handleToolbaricon() {
        if (callback != null) {
            callback.setMenuIcon("searchBlack", false);
            callback.setMenuIcon("searchWhite", false);
            callback.setMenuIcon("share", false);
            callback.setMenuIcon("basket", false);
            callback.setMenuIcon("addaddress", false);
            callback.setMenuIcon("switch", false);

        }
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        // Replies for any other method name are ignored.
        if (lmsReqResp.methodName.equalsIgnoreCase("StaticPage")) {
            Static_parser parser = new Static_parser();
            StaticModel model = parser.getStaticdata(lmsReqResp.respJSON);

            // A null model leaves the WebView empty.
            if (model != null) {
                // The content arrives with markup escaped. Only these three entities are restored,
                // so "&lt;p&gt;" becomes "<p>" while "&amp;" stays as it is.
                String replaced = model.content.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"");
                // The shared header and footer turn the fragment into a complete HTML document.
                replaced = AppConfig.htmlHeader + replaced + AppConfig.htmlFooter;
                // Relative links and images in the page resolve against AppConfig.htmlDomain, and
                // no history URL is recorded.
                mBinding.webView.loadDataWithBaseURL(AppConfig.htmlDomain, replaced, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released before unbind, while the binding still holds the root.
        AppConfig.releaseAllViews(mBinding.getRoot());
        mBinding.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }
}
