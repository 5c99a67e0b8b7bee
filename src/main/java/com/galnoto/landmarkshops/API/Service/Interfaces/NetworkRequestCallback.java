/*
 * Callback through which a finished network request hands its LmsReqResp result back to the code
 * that started it.
 */
package com.galnoto.landmarkshops.API.Service.Interfaces;

import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;

public interface NetworkRequestCallback {
    void NetworkResultAvailable(LmsReqResp result);
}
