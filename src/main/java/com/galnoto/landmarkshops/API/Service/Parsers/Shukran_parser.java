/*
 * Maps a loyalty-account JSON object onto a flat ShukranModel, returning null for a null node and
 * otherwise a fully populated model. Absent keys give false for the flags and blank text for the
 * strings.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.ShukranModel;

public class Shukran_parser {
   public ShukranModel getShukranDetails(JsonNode jsonObject) {
        ShukranModel objshukran = null;
        if(jsonObject == null )
            return null;
        else{
            objshukran = new ShukranModel();
            objshukran.active = jsonObject.path("active").asBoolean();
            objshukran.cardNumber = jsonObject.path("cardNumber").asText();
            objshukran.displayName = jsonObject.path("displayName").asText();
            objshukran.emailID = jsonObject.path("emailID").asText();
            objshukran.firstName = jsonObject.path("firstName").asText();
            objshukran.memberStatus = jsonObject.path("memberStatus").asText();
            objshukran.message = jsonObject.path("message").asText();
            objshukran.mobileNumber = jsonObject.path("mobileNumber").asText();
            objshukran.okToAccrue = jsonObject.path("okToAccrue").asBoolean();
            objshukran.okToRedeem = jsonObject.path("okToRedeem").asBoolean();
            // Point balances are kept as text, so a numeric value like 120 arrives as "120" and
            // must be parsed before any arithmetic.
            objshukran.pointsAvailable = jsonObject.path("pointsAvailable").asText();
            objshukran.pendingPoints = jsonObject.path("pendingPoints").asText();
            objshukran.result = jsonObject.path("result").asBoolean();
            objshukran.scbCard = jsonObject.path("scbCard").asBoolean();
        }
        return  objshukran;
    }
}
