/*
 * Runs one HTTP exchange through Volley, driven entirely by one LmsReqResp. Its request fields
 * supply the method, URL, tag, headers, form params and body. The parse methods write the status,
 * headers, body text, parsed JSON and mapped error text back into that same object. Success and
 * failure both end in the one listener's onResponse, so callers tell them apart by respStatusCode,
 * connectionStatus and the error fields. Caching is switched off for these requests, and a static
 * helper builds short-lived cache entries.
 */
package com.galnoto.landmarkshops.API.Service.Network;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galnoto.landmarkshops.VIEW.AppConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * class for creating request and getting response from the network
 */
public class ApiReqResp extends Request<LmsReqResp> {

    /**
     * The shared record is read by the request overrides, written by both parse methods, and
     * handed to the listener on every delivery.
     */
    private LmsReqResp lmsReqResp = null;
    private Response.Listener<LmsReqResp> listener;

    public ApiReqResp(LmsReqResp reqResp, Response.Listener<LmsReqResp> listener) {

        // No error listener is registered because deliverError routes failures to the success
        // listener. reqResp must be non-null, since its method type and URL are read here.
        super(reqResp.methodType, reqResp.Url, (Response.ErrorListener) null);
        // Responses are neither stored in nor served from Volley's cache.
        this.setShouldCache(false);
        lmsReqResp = reqResp;
        this.listener = listener;
    }


    /**
     * A non-empty methodName becomes the tag, so cancelAll with that name cancels the request.
     * Otherwise any tag set through setTag is used.
     */
    @Override
    public Object getTag() {
        if (lmsReqResp.methodName != null && !lmsReqResp.methodName.isEmpty())
            return lmsReqResp.methodName;

        return super.getTag();
    }

    /**
     * Returns the caller's own header map, not a copy. Without one, Volley's default empty map is
     * used.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        if (lmsReqResp.reqHeaders != null) {
            return lmsReqResp.reqHeaders;
        } else
            return super.getHeaders();
    }

    /**
     * Only Volley's default getBody reads these params. They are form-encoded into the body only
     * when reqBody is null or empty.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        if (lmsReqResp.reqParams != null) {
            return lmsReqResp.reqParams;
        }

        return super.getParams();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {

        // A non-empty raw body wins over params and is encoded with the platform default charset,
        // which is UTF-8 on Android.
        if (lmsReqResp.reqBody != null && !lmsReqResp.reqBody.isEmpty()) {
            return lmsReqResp.reqBody.getBytes();
        }
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        if (lmsReqResp == null)
            return super.getBodyContentType();

        if (lmsReqResp.reqHeaders == null)
            return super.getBodyContentType();

        // The key lookup is exact, so a header stored under another casing is missed and Volley's
        // form-urlencoded default applies.
        String headerType = lmsReqResp.reqHeaders.get("Content-Type");
        if (headerType != null && !headerType.isEmpty())
            return headerType;
        else
            return super.getBodyContentType();

    }

    @Override
    public Priority getPriority() {
        return super.getPriority();
    }

    /**
     * Runs on a Volley network thread for any response Volley treats as success. It records the
     * transport fields, decodes the body as UTF-8, parses it as JSON and maps errors[0] into the
     * error fields. If the body is not valid JSON, readTree throws and a ParseError results.
     * deliverError still hands over lmsReqResp with the status and body set but respJSON null.
     */
    @Override
    protected Response<LmsReqResp> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<LmsReqResp> response = null;

        try {

            // The transport fields are set first, so they survive even when the JSON parse below
            // fails.
            lmsReqResp.connected = true;
            lmsReqResp.connectionStatus = "Connected";
            lmsReqResp.respStatusCode = networkResponse.statusCode;
            lmsReqResp.respHeaders = networkResponse.headers;
            lmsReqResp.respBody = networkResponse.data;

            if(lmsReqResp.respBody != null) {
                String response_s = "";
                try {
                    response_s =
                            new String(lmsReqResp.respBody, "UTF-8");
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                    lmsReqResp.respBodyString = response_s;
                }

            ObjectMapper objectMapper = new ObjectMapper();
            JsonNode jsonNode = objectMapper.readTree(networkResponse.data);
            lmsReqResp.respJSON = jsonNode;

            // path() yields a missing node rather than null when errors, index 0 or type is
            // absent, and asText() on it gives an empty string. So a body without errors never
            // throws here.
            String error = jsonNode.path("errors").path(0).path("type").asText();
            // An invalid-token reply only raises accessTokenError and leaves ErrorType and
            // ErrorMessage unfilled.
            if(error != null && error.equalsIgnoreCase("InvalidTokenError")){
                lmsReqResp.accessTokenError=true;
            }
            else {
                if (jsonNode.path("errors").path(0).has("message")) {
                    String temp = jsonNode.path("errors").path(0).path("message").asText();
                    // The message text goes through the app's lookup first, and the type lookup
                    // below may replace it.
                    lmsReqResp.ErrorMessage = AppConfig.getErrormessages(temp);
                }
                if (jsonNode.path("errors").path(0).has("type")) {
                    lmsReqResp.ErrorType = jsonNode.path("errors").path(0).path("type").asText();
                    // For the voucher restriction type, the message-derived text is kept as it is.
                    if(!lmsReqResp.ErrorType.equals("LMGVoucherRestrictionFailureError")){
                        String translated = AppConfig.getErrormessages(lmsReqResp.ErrorType);
                        // The type lookup replaces the message text unless the lookup returned the
                        // type unchanged and a message already exists. A null lookup also replaces
                        // it. For example, with type T and message M, where lookup(T) returns T
                        // and lookup(M) is non-empty, lookup(M) is kept.
                        if(translated == null || !translated.equals(lmsReqResp.ErrorType) || lmsReqResp.ErrorMessage == null || lmsReqResp.ErrorMessage.isEmpty())
                            lmsReqResp.ErrorMessage = translated;

                    }
                }
            }

            // access_token sits at the top level of token replies. When it is absent the value is
            // an empty string, so an existing accessToken is never cleared.
            String accessToken = jsonNode.path("access_token").asText();
            if(accessToken != null && !accessToken.isEmpty())
                lmsReqResp.accessToken = accessToken;

            // No cache entry is passed, which matches setShouldCache(false).
            response = Response.success(lmsReqResp, null);
        } catch (UnsupportedEncodingException e) {
            // Both catches turn a decoding or JSON failure into a ParseError, which Volley hands
            // to deliverError.
            response = Response.error(new ParseError(e));
        } catch (IOException e) {
            response = Response.error(new ParseError(e));
        }
        return response;
    }

    /**
     * Volley calls this when the network attempt itself fails. It only enriches lmsReqResp and
     * returns the same error, which then reaches deliverError. connected is left as it was.
     */
    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {

        // These checks are separate ifs, so a subclass can match more than one. Volley's
        // NoConnectionError extends NetworkError, so it first gets -2, then ends at -3 with
        // NoConnection.
        if (volleyError instanceof TimeoutError) {
            lmsReqResp.connectionStatus = "TimeoutError";
            lmsReqResp.respStatusCode = -1;
        }
        if (volleyError instanceof NetworkError) {
            lmsReqResp.connectionStatus = "NetworkError";
            lmsReqResp.respStatusCode = -2;
        }
        if (volleyError instanceof NoConnectionError) {
            lmsReqResp.connectionStatus = "NoConnection";
            lmsReqResp.respStatusCode = -3;
        }
        // The placeholder code is immediately replaced by the real HTTP status, and the headers
        // and body are kept for the error parsing below.
        if (volleyError instanceof ServerError) {
            lmsReqResp.respStatusCode = -4;
            lmsReqResp.connectionStatus = "ServerErr";
            lmsReqResp.respStatusCode = volleyError.networkResponse.statusCode;
            lmsReqResp.respHeaders = volleyError.networkResponse.headers;
            lmsReqResp.respBody = volleyError.networkResponse.data;

            if(lmsReqResp.respBody != null) {
                String response_s = "";
                try {
                    response_s =
                            new String(lmsReqResp.respBody, "UTF-8");
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                lmsReqResp.respBodyString = response_s;
            }

        }


        // Works like the server branch, with -5 and AuthFailure as the interim values.
        if (volleyError instanceof AuthFailureError) {
            lmsReqResp.respStatusCode = -5;
            lmsReqResp.connectionStatus = "AuthFailure";
            lmsReqResp.respStatusCode = volleyError.networkResponse.statusCode;
            lmsReqResp.respHeaders = volleyError.networkResponse.headers;
            lmsReqResp.respBody = volleyError.networkResponse.data;

            if(lmsReqResp.respBody != null) {
                String response_s = "";
                try {
                    response_s =
                            new String(lmsReqResp.respBody, "UTF-8");
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                lmsReqResp.respBodyString = response_s;
            }
        }
        // Of the branches above, only the server and auth branches set respBody. Timeouts and
        // connection failures reach the listener with only the status code and connectionStatus.
        if(lmsReqResp.respBody != null && lmsReqResp.respBody.length > 0){
            try {
                ObjectMapper objectMapper = new ObjectMapper();
                JsonNode jsonNode = objectMapper.readTree(lmsReqResp.respBody);
                // Uses the same errors[0] mapping as a successful response but without the
                // invalid-token check. A token error arriving here fills ErrorType and
                // ErrorMessage, and accessTokenError stays unchanged.
                if (jsonNode.path("errors").path(0).has("message")) {
                    String temp = jsonNode.path("errors").path(0).path("message").asText();
                    lmsReqResp.ErrorMessage = AppConfig.getErrormessages(temp);
                }
                if (jsonNode.path("errors").path(0).has("type")) {
                    lmsReqResp.ErrorType = jsonNode.path("errors").path(0).path("type").asText();
                    if(!lmsReqResp.ErrorType.equals("LMGVoucherRestrictionFailureError")){
                        String translated = AppConfig.getErrormessages(lmsReqResp.ErrorType);
                        if(translated == null || !translated.equals(lmsReqResp.ErrorType) || lmsReqResp.ErrorMessage == null || lmsReqResp.ErrorMessage.isEmpty())
                            lmsReqResp.ErrorMessage = translated;

                    }
                }
            } catch (IOException e){
                // A non-JSON error body is only logged, and the error fields keep their earlier
                // values.
                e.printStackTrace();
            }
        }


        return super.parseNetworkError(volleyError);
    }


    /**
     * Builds a cache entry that ignores the server's caching headers. Volley serves it while
     * refreshing in the background after 10 seconds and drops it after 60. For example, now =
     * 1,000,000 ms gives softTtl 1,010,000 and ttl 1,060,000.
     */
    public static Cache.Entry parseIgnoreCacheHeaders(NetworkResponse networkResponse) {
        long now = System.currentTimeMillis();


        Map<String, String> headers = networkResponse.headers;
        long serverDate = 0;
        String serverEtag = null;
        String headerValue;

        // A missing Date header leaves serverDate at 0, and a missing ETag leaves etag null.
        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        serverEtag = headers.get("ETag");

        final long cacheHitButRefreshed = 10 * 1000; // in 10 seconds cache
        // will be hit, but also refreshed on background
        final long cacheExpired = 60 * 1000; // in 1 minute this cache
        // entry expires completely
        final long softExpire = now + cacheHitButRefreshed;
        final long ttl = now + cacheExpired;

        Cache.Entry entry = new Cache.Entry();
        entry.data = networkResponse.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;

        return entry;
    }

    /**
     * Ignores its argument and delivers the shared lmsReqResp, the same object given to
     * Response.success.
     */
    @Override
    protected void deliverResponse(LmsReqResp response) {
        listener.onResponse(this.lmsReqResp);
    }

    /**
     * Failures also reach the listener through onResponse, carrying whatever the parse methods
     * recorded. The VolleyError itself is not passed on, and the null error listener is never
     * used.
     */
    @Override
    public void deliverError(VolleyError error) {
        listener.onResponse(this.lmsReqResp);
    }

}
