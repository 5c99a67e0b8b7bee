/*
 * Callback that hands a parsed MasterResponse to its implementer, together with a String tag and
 * an Android Context.
 */
package com.galnoto.landmarkshops.API.Service.Interfaces;

import android.content.Context;

import com.galnoto.landmarkshops.API.Service.Model.MasterResponse;

public interface WebCallbackNew {
    void WebResultAvailableNew(String wstag, MasterResponse masterResponse, Context context);
}
