/*
 * A mutable record for one request. The caller fills the request fields, and ApiReqResp writes
 * back the connection state, status, headers, body, parsed JSON, error text and type, and any
 * returned access token.
 */
package com.galnoto.landmarkshops.API.Service.Network;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

/**
 * Utility class to update the response/error messages  to the app from Server
 */
public class LmsReqResp {
    public boolean connected;
    public String connectionStatus;


    public int methodType;
    public String methodName;
    public String Url;
    public Map<String, String> reqHeaders;
    public Map<String, String> reqParams;
    public String reqBody;


    /**
     * This is an Integer, so it stays null until set. ApiReqResp stores negative codes for
     * timeouts and network failures.
     */
    public Integer respStatusCode;
    public Map<String, String> respHeaders;
    public byte[] respBody;
    public String respBodyString;
    public JsonNode respJSON;


    public String ErrorMessage = null;
    public String ErrorType = null;
    public String accessToken = null;
    public boolean accessTokenError;
}
