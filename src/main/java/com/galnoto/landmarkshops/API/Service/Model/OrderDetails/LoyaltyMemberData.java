/*
 * Four loyalty values held as strings, each starting as an empty string rather than null.
 */
package com.galnoto.landmarkshops.API.Service.Model.OrderDetails;

public class LoyaltyMemberData {

    public String cardNumber = "", displayName = "", pendingPoints = "", pointsAvailable = "";
}
