/*
 * When the alarm fires, this asks for a fresh app token. From the reply it stores the expires_in
 * seconds under the expiry key, then re-arms the alarm. TokenBootReceiver.setAlarm reads that same
 * key to time the next wake-up, so each renewal schedules the one after it.
 */
package com.galnoto.landmarkshops.API.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.AccessTokenModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AccessToken_parser;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;

/**
 * Renews the app token before it expires. NetworkManager stores the new token itself; this keeps
 * its expiry and re-arms the alarm.
 */
public class TokenReceiver extends BroadcastReceiver implements NetworkRequestCallback {
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is kept in the field because NetworkResultAvailable uses it
        // after onReceive has returned.
        this.context = context.getApplicationContext();
        StandardApiReq.getAccessToken(this.context, null, null, this);
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp result) {
        AccessTokenModel token = new AccessToken_parser().getAccesstokenresponse(result.respJSON);
        if (token != null && token.access_token != null)
            new ApplicationPreferences(context).saveDataString(context.getString(R.string.expiry), token.expires_in);
        // The alarm is re-armed whatever the reply, so a failed renewal is tried again. The wait
        // comes from the expiry still stored: for example, a stored 3600 wakes the receiver 3540
        // seconds later.
        setAlarm(context);
    }

    public void setAlarm(Context context) {
        TokenBootReceiver.setAlarm(context, TokenReceiver.class, R.string.expiry);
    }
}
