/*
 * Token response that Jackson fills from JSON, skipping unknown keys. Because it extends
 * MasterResponse, it can be passed through callbacks typed on MasterResponse, such as
 * WebCallbackNew.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessTokenModel extends MasterResponse{
    public String access_token;
    public String token_type;
    public String refresh_token;
    public String expires_in;
    public String scope;
}
