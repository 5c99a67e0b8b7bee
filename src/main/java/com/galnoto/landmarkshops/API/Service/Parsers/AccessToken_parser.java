/*
 * Maps an access-token JSON reply onto AccessTokenModel with Jackson. It also stores the cart
 * identifiers from a create-cart reply in ApplicationPreferences, choosing registered-cart or
 * anonymous-cart keys according to the saved logged-in flag.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galnoto.landmarkshops.API.Service.Model.AccessTokenModel;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;

public class AccessToken_parser  {


    /**
     * A null node gives null. Otherwise a fresh ObjectMapper converts the tree, and convertValue
     * throws IllegalArgumentException if the tree does not fit the model.
     */
    public AccessTokenModel getAccesstokenresponse(JsonNode jsonObject) {
        ObjectMapper mapper;
        AccessTokenModel  accessTokenModel;
        if(jsonObject==null)
        {
            accessTokenModel=null;
        }
        else
        {
             mapper   = new ObjectMapper();
            accessTokenModel = mapper.convertValue(jsonObject, AccessTokenModel.class);
        }
        return accessTokenModel;

    }

    /**
     * Nothing is stored for a null node. A missing guid, code or type is stored as "", because
     * path() on an absent field yields a node whose asText() is empty.
     */
    public void saveCreateCartInfo(Context ctx, JsonNode jsonInfomration) {
        if (jsonInfomration != null) {
            ApplicationPreferences preferences = new ApplicationPreferences(ctx);
            boolean isfromlogin = preferences.getDataBoolean(ctx.getString(R.string.logggedin));
            // Logged-in users get guid, code and type under the registered-cart keys; anonymous
            // users get only guid and type.
            if (isfromlogin) {
                preferences.saveDataString(ctx.getString(R.string.registercartguid), jsonInfomration.path("guid").asText());
                preferences.saveDataString(ctx.getString(R.string.registercart), jsonInfomration.path("code").asText());
                preferences.saveDataString(ctx.getString(R.string.regcarttype), jsonInfomration.path("type").asText());
            } else {
                preferences.saveDataString(ctx.getString(R.string.anonymouscart), jsonInfomration.path("guid").asText());
                preferences.saveDataString(ctx.getString(R.string.carttype), jsonInfomration.path("type").asText());
            }

        }
    }
}
