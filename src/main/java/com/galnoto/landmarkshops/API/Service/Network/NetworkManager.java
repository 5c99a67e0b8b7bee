/*
 * Turns a request description into a Volley request and sends it. requestSrvJson fills in a
 * missing URL from ApiConfig.urlMap by method name and flattens the parameter map into key=value
 * pairs. Those pairs then go on the URL or into the body, depending on the HTTP method and, for
 * POST, on the method name. The built ApiReqResp is queued with no retries and no caching. Its
 * listener stores a fresh token from a GetAccessToken reply before it hands the reply to the
 * callback.
 */
package com.galnoto.landmarkshops.API.Service.Network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.galnoto.landmarkshops.API.Service.ApiConfig;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;

import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Builds Volley requests from an LmsReqResp and queues them on the app-wide queue. Every response
 * goes to the callback given at construction, and a new app access token is kept in
 * ApplicationPreferences under R.string.accesstoken, where requests read it.
 */
public class NetworkManager {
    /**
     * Tag used when the response listener logs an access-token error.
     */
    private String TAG = "LandmarkShops:NetworkManager";
    /**
     * Used both to build preferences and to resolve string-resource keys such as
     * R.string.accesstoken.
     */
    private Context _mcontext;
    /**
     * May be null; responses are then dropped after any token has been saved.
     */
    private NetworkRequestCallback requestCallback;
    private ApplicationPreferences preferences;

    /**
     * Each instance is bound to one context and one callback, and every request sent through it
     * reports to that callback.
     */
    public NetworkManager(Context cntxt, NetworkRequestCallback callback) {

        this._mcontext = cntxt;
        this.requestCallback = callback;
        preferences = new ApplicationPreferences(_mcontext);

    }

    //We can call this before our HttpUrl
    // Installs a TLS socket factory that keeps the platform's default certificate and hostname checks
    public static void trustEveryone() {
        try {
            SSLContext context = null;
            context = SSLContext.getInstance("TLS");

            // Passing null key and trust managers makes SSLContext fall back to the installed
            // default ones.
            context.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(
                    context.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes Url, methodType and reqBody on the given object in place before wrapping it. Sending
     * the same object twice therefore appends its parameters a second time to the URL it was given
     * the first time.
     */
    public void requestSrvJson(final LmsReqResp lmsReqResp) {

        // A null request is ignored: nothing is queued and the callback is not called.
        if (lmsReqResp != null) {

            // A URL set by the caller wins; only a null or empty one is looked up by methodName.
            if (lmsReqResp.Url == null || lmsReqResp.Url.isEmpty()) {
                lmsReqResp.Url = ApiConfig.urlMap.get(lmsReqResp.methodName);
            }

            String reqParams = null;
            if (lmsReqResp.reqParams != null) {
                // For example, {a=1, b=2} becomes "a=1&b=2&", in the map's iteration order.
                reqParams = constructParametersForRequest(lmsReqResp.reqParams);
            }

            // methodType carries Volley's Request.Method codes; the reassignments in the GET and
            // POST branches leave the value unchanged.
            if (lmsReqResp.methodType == Request.Method.GET) {
                lmsReqResp.methodType = Request.Method.GET;
                if (reqParams != null && !reqParams.isEmpty()) {

                    // For "3dsecure" the pairs are joined with & instead of ?, so they extend a
                    // query string the URL already carries.
                    if(lmsReqResp.methodName.equals("3dsecure")){
                        lmsReqResp.Url = lmsReqResp.Url + "&" + reqParams;
                    }
                    else {
                        lmsReqResp.Url = lmsReqResp.Url + "?" + reqParams;
                    }
                }

            } else if (lmsReqResp.methodType == Request.Method.POST) {
                lmsReqResp.methodType = Request.Method.POST;
                // For these POST methods the parameters travel in the URL, and reqBody keeps
                // whatever the caller put there.
                if (reqParams != null && !reqParams.isEmpty() && (
                        lmsReqResp.methodName.equals("facebook")
                                || lmsReqResp.methodName.equals("addCard")
                                || lmsReqResp.methodName.equals("payinfo")
                                || lmsReqResp.methodName.equals("billing")
                                || lmsReqResp.methodName.equals("changeMode")
                                || lmsReqResp.methodName.equals("changeCCMode")
                                || lmsReqResp.methodName.equals("placeOrder")
                                || lmsReqResp.methodName.equals("myaccoutDetails")
                                || lmsReqResp.methodName.equals("notify"))) {
                    lmsReqResp.Url = lmsReqResp.Url + "?" + reqParams;
                } else if (reqParams != null && !reqParams.isEmpty() && (lmsReqResp.methodName.equals("fastpay") || lmsReqResp.methodName.equals("createShukran"))) {
                    lmsReqResp.Url = lmsReqResp.Url + "?" + reqParams;
                    lmsReqResp.reqBody = lmsReqResp.reqBody;
                } else {
                    // Every other POST sends the parameter string as the body. With no parameter
                    // map this sets the body to null, replacing any body the caller set.
                    lmsReqResp.reqBody = reqParams;
                }

            } else if (lmsReqResp.methodType == Request.Method.PUT) {
                lmsReqResp.methodType = Request.Method.PUT;
                // PUT always sends the parameter string as the body, or null when there is no map.
                lmsReqResp.reqBody = reqParams;

            } else if (lmsReqResp.methodType == 3) {
                // App code 3 is sent as a PATCH with the params as body
                lmsReqResp.methodType = Request.Method.PATCH;
                lmsReqResp.reqBody = reqParams;

            } else if (lmsReqResp.methodType == 4) {
                // App code 4 is sent as a DELETE with the params in the URL
                lmsReqResp.methodType = Request.Method.DELETE;
                if (reqParams != null && !reqParams.isEmpty()) {
                    // For example, {id=5} turns ".../address" into ".../address?id=5&".
                    lmsReqResp.Url = lmsReqResp.Url + "?" + reqParams;
                }
            }

            // The listener receives the LmsReqResp that ApiReqResp produces from the server reply.
            ApiReqResp apiReqResp = new ApiReqResp(lmsReqResp, new Response.Listener<LmsReqResp>() {
                @Override
                public void onResponse(LmsReqResp response) {

                    // The error is only logged; the response still reaches the callback below.
                    if (response.accessTokenError) {
                        Log.d(TAG, "Access Token Error");
                    }

                    // The method name is matched ignoring case. A token is stored only when no
                    // error is flagged and it is non-empty, so a failed token call leaves the
                    // previous token in place.
                    if (response.methodName.equalsIgnoreCase("GetAccessToken")) {
                        if (!response.accessTokenError && response.accessToken != null && !response.accessToken.isEmpty()) {
                            preferences.saveDataString(_mcontext.getString(R.string.accesstoken), response.accessToken);
                        }
                    }

                    // Runs after the token is saved, so a callback that immediately sends another
                    // request already sees the new token.
                    if (requestCallback != null) {
                        requestCallback.NetworkResultAvailable(response);
                    }
                }
            });

            // ApiConfig.apiTimeOut is the per-attempt timeout in milliseconds; zero retries with
            // multiplier 1.0 means each request is tried exactly once.
            RetryPolicy policy = new DefaultRetryPolicy(ApiConfig.apiTimeOut, 0, 1.0F);
            apiReqResp.setRetryPolicy(policy);
            // Caching is off, so every call reaches the server rather than a stored response.
            apiReqResp.setShouldCache(false);

            // methodName is passed as the request's tag along with the request.
            AppController.getInstance().addToRequestQueue(apiReqResp, lmsReqResp.methodName);
        }

    }


    /**
     * Each entry is appended as "key=value&" exactly as given, with no encoding. An empty map
     * yields "", which the isEmpty checks treat as having no parameters.
     */
    private String constructParametersForRequest(Map<String, String> reqParams) {
        if (reqParams == null)
            return null;
        StringBuffer stringParams = new StringBuffer();
        for (Map.Entry<String, String> entry : reqParams.entrySet()) {
            stringParams.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        return stringParams.toString();
    }

    /**
     * Reads ApiConfig.sharedPrefFile directly, not through ApplicationPreferences, and returns
     * null if nothing was ever stored.
     */
    private String getAccessToken() {
        SharedPreferences prefs = _mcontext.getSharedPreferences(ApiConfig.sharedPrefFile, Context.MODE_PRIVATE);
        String accessToken = prefs.getString("access_token", null);
        return accessToken;
    }

    /**
     * Writes when nothing is stored yet, or when the new value is non-null and differs from the
     * stored one. A null new value never replaces a stored token. commit() writes synchronously.
     */
    private void saveAccessToken(final String newAccessToken) {
        SharedPreferences sharedpreferences = _mcontext.getSharedPreferences(ApiConfig.sharedPrefFile, Context.MODE_PRIVATE);
        String prevAccessToken = sharedpreferences.getString("access_token", null);
        SharedPreferences.Editor editor;

        boolean save = false;
        if (prevAccessToken == null) {
            save = true;
        } else {
            if (prevAccessToken != null && newAccessToken != null && !prevAccessToken.equals(newAccessToken)) {
                save = true;
            }
        }
        if (save) {
            editor = sharedpreferences.edit();
            editor.putString("access_token", newAccessToken);
            editor.commit();
        }
    }

    /**
     * Returns null when expire_time was never stored.
     */
    private String getExpireTime() {
        SharedPreferences prefs = _mcontext.getSharedPreferences(ApiConfig.sharedPrefFile, Context.MODE_PRIVATE);
        String expireTime = prefs.getString("expire_time", null);
        return expireTime;
    }

    /**
     * Follows the same write rule as saveAccessToken, under the key expire_time.
     */
    private void saveExpireTime(final String newExpireTime) {
        SharedPreferences sharedpreferences = _mcontext.getSharedPreferences(ApiConfig.sharedPrefFile, Context.MODE_PRIVATE);
        String prevAccessToken = sharedpreferences.getString("expire_time", null);
        SharedPreferences.Editor editor;

        boolean save = false;
        if (prevAccessToken == null) {
            save = true;
        } else {
            if (prevAccessToken != null && newExpireTime != null && !prevAccessToken.equals(newExpireTime)) {
                save = true;
            }
        }
        if (save) {
            editor = sharedpreferences.edit();
            editor.putString("expire_time", newExpireTime);
            editor.commit();
        }
    }


    /**
     * Returns null when user_access_token was never stored.
     */
    private String getUserAccessToken() {
        SharedPreferences prefs = _mcontext.getSharedPreferences(ApiConfig.sharedPrefFile, Context.MODE_PRIVATE);
        String accessToken = prefs.getString("user_access_token", null);
        return accessToken;
    }

    /**
     * Follows the same write rule as saveAccessToken, under the key user_access_token.
     */
    private void saveUserAccessToken(final String newUserAccessToken) {
        SharedPreferences sharedpreferences = _mcontext.getSharedPreferences(ApiConfig.sharedPrefFile, Context.MODE_PRIVATE);
        String prevAccessToken = sharedpreferences.getString("user_access_token", null);
        SharedPreferences.Editor editor;

        boolean save = false;
        if (prevAccessToken == null) {
            save = true;
        } else {
            if (prevAccessToken != null && newUserAccessToken != null && !prevAccessToken.equals(newUserAccessToken)) {
                save = true;
            }
        }
        if (save) {
            editor = sharedpreferences.edit();
            editor.putString("user_access_token", newUserAccessToken);
            editor.commit();
        }
    }

    /**
     * Returns null when refresh_access_token was never stored.
     */
    private String getRefreshToken() {
        SharedPreferences prefs = _mcontext.getSharedPreferences(ApiConfig.sharedPrefFile, Context.MODE_PRIVATE);
        String refreshAccessToken = prefs.getString("refresh_access_token", null);
        return refreshAccessToken;
    }

    /**
     * Follows the same write rule as saveAccessToken, under the key refresh_access_token.
     */
    private void saveRefreshToken(final String newRefreshAccessToken) {
        SharedPreferences sharedpreferences = _mcontext.getSharedPreferences(ApiConfig.sharedPrefFile, Context.MODE_PRIVATE);
        String prevAccessToken = sharedpreferences.getString("refresh_access_token", null);
        SharedPreferences.Editor editor;

        boolean save = false;
        if (prevAccessToken == null) {
            save = true;
        } else {
            if (prevAccessToken != null && newRefreshAccessToken != null && !prevAccessToken.equals(newRefreshAccessToken)) {
                save = true;
            }
        }
        if (save) {
            editor = sharedpreferences.edit();
            editor.putString("refresh_access_token", newRefreshAccessToken);
            editor.commit();
        }
    }


    /**
     * Returns null when expire_time_user was never stored.
     */
    private String getUserExpireTime() {
        SharedPreferences prefs = _mcontext.getSharedPreferences(ApiConfig.sharedPrefFile, Context.MODE_PRIVATE);
        String expireTime = prefs.getString("expire_time_user", null);
        return expireTime;
    }

    /**
     * Follows the same write rule as saveAccessToken, under the key expire_time_user.
     */
    private void saveUserExpireTime(final String newExpireTime) {
        SharedPreferences sharedpreferences = _mcontext.getSharedPreferences(ApiConfig.sharedPrefFile, Context.MODE_PRIVATE);
        String prevAccessToken = sharedpreferences.getString("expire_time_user", null);
        SharedPreferences.Editor editor;

        boolean save = false;
        if (prevAccessToken == null) {
            save = true;
        } else {
            if (prevAccessToken != null && newExpireTime != null && !prevAccessToken.equals(newExpireTime)) {
                save = true;
            }
        }
        if (save) {
            editor = sharedpreferences.edit();
            editor.putString("expire_time_user", newExpireTime);
            editor.commit();
        }
    }


    /**
     * Like trustEveryone, but asks for the "SSL" protocol name; the resulting factory becomes the
     * process-wide default for HttpsURLConnection.
     */
    private void setTrustAllCerts() throws Exception {
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
