/*
 * Membership lookup result. It holds a result flag and message, member name and contact fields,
 * card number, flags for status and for accrual and redemption, and point amounts kept as strings.
 */
package com.galnoto.landmarkshops.API.Service.Model;

public class ShukranModel {

    public boolean result;
    public String firstName;
    public String message;
    public String displayName;
    public String memberLinkingStatus;
    public String cardNumber;
    public String mobileNumber;
    public String emailID;
    public boolean active;
    public boolean okToAccrue;
    public boolean okToRedeem;
    public String pointsAvailable;
    public String memberStatus;
    public String pendingPoints;
    public boolean scbCard;
}
