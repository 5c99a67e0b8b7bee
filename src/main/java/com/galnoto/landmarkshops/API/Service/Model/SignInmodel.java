/*
 * Token response that Jackson fills from JSON. It has both camelCase and snake_case fields, so it
 * reads either key style, and any field whose key is absent stays null. Unlike AccessTokenModel,
 * it does not extend MasterResponse.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SignInmodel  {
    public String expiresIn;
    public String tokenType;
    public String accessToken;
    public String refreshToken;

    public String access_token;
    public String expires_in;
    public String token_type;
    public String refresh_token;
    public String scope;
	
}
