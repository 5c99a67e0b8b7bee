/*
 * Keeps the signed-in user's token fresh by signing in again on each alarm. It then stores the new
 * access token, refresh token and expiry seconds, and schedules the next alarm from the stored
 * user expiry. When the user is signed out nothing is sent and no alarm is set, so the cycle ends
 * there. It also ends on the Facebook path when the SDK holds no current token, until setUserAlarm
 * is called again.
 */
package com.galnoto.landmarkshops.API.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.AccessTokenModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AccessToken_parser;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;

/**
 * Renews the signed-in user's token before it expires by signing in again, as SplashActivity
 * does: with Facebook when the user came that way, else with the stored e-mail and password.
 */
public class UserTokenReceiver extends BroadcastReceiver implements NetworkRequestCallback {
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        ApplicationPreferences preferences = new ApplicationPreferences(this.context);
        if (!preferences.getDataBoolean(this.context.getString(R.string.logggedin)))
            return;
        // A non-empty stored Facebook token marks a Facebook sign-in, but the token sent is the
        // SDK's current one, not the stored one.
        if (preferences.getDataString(this.context.getString(R.string.facebooktoken)).length() > 0) {
            if (AccessToken.getCurrentAccessToken() != null)
                StandardApiReq.facebookLogin(this.context, this, AccessToken.getCurrentAccessToken().getToken());
        } else {
            StandardApiReq.sendSignIn(this.context, this, preferences.getDataString(this.context.getString(R.string.email)),
                    preferences.getDataString(this.context.getString(R.string.password)));
        }
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp result) {
        // The three values are saved only when the reply parses to an access token; otherwise the
        // previous ones stay.
        AccessTokenModel token = new AccessToken_parser().getAccesstokenresponse(result.respJSON);
        if (token != null && token.access_token != null) {
            ApplicationPreferences preferences = new ApplicationPreferences(context);
            preferences.saveDataString(context.getString(R.string.useraccesstoken), token.access_token);
            preferences.saveDataString(context.getString(R.string.refreshtoken), token.refresh_token);
            preferences.saveDataString(context.getString(R.string.userexpiry), token.expires_in);
        }
        // Re-arming whatever the outcome retries a failed sign-in at the time given by the stored
        // user expiry.
        setUserAlarm(context);
    }

    public void setUserAlarm(Context context) {
        TokenBootReceiver.setAlarm(context, UserTokenReceiver.class, R.string.userexpiry);
    }
}
