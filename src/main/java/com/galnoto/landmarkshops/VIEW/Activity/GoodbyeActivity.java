package com.galnoto.landmarkshops.VIEW.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;

/**
 * Last screen when the version check says the app is shut down. Splash does not pass on the
 * message, icon and link of that response, so they are read again here and shown on the splash
 * layout's update panel; its button opens the link. Back leaves the app.
 */
public class GoodbyeActivity extends Activity implements NetworkRequestCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        findViewById(R.id.splash_screen_update_rl).setVisibility(View.GONE);
        StandardApiReq.checkLatestAppVersion(this, this);
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        findViewById(R.id.splash_screen_progress).setVisibility(View.GONE);
        if (lmsReqResp.connected && lmsReqResp.respJSON != null) {
            JsonNode jsonRootNode = lmsReqResp.respJSON;
            String message = jsonRootNode.path("message").asText();
            String iconUrl = jsonRootNode.path("icon").asText();
            final String url = jsonRootNode.path("url").asText();
            if (!iconUrl.isEmpty()) {
                PicassoCache.getPicassoInstance(this).load(iconUrl).placeholder(R.drawable.icon).error(R.drawable.icon).into((ImageView) findViewById(R.id.updateIcon));
            }
            ((TextView) findViewById(R.id.splash_screen_update_msg)).setText(message);
            View button = findViewById(R.id.splash_screen_update_btn);
            button.setVisibility(url.isEmpty() ? View.GONE : View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });
            findViewById(R.id.splash_screen_update_rl).setVisibility(View.VISIBLE);
        }
    }
}
