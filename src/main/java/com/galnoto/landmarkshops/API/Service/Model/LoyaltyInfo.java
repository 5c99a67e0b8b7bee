/*
 * Loyalty state: an enabled flag, earn and burn eligibility flags, the available balance, redeem
 * limits, value per point and current redeemed points, plus an ID string. The point amounts are
 * boxed Doubles and may be null.
 */
package com.galnoto.landmarkshops.API.Service.Model;

public class LoyaltyInfo{
    public boolean isEnabled;
    public boolean isEligibleToEarn;
    public boolean isEligibleToBurn;
    public Double totalAvailablePoints;
    public Double maxRedeemablePoints;
    public Double minRedeemablePoints;
    public Double valuePerPoint;
    public Double currentRedeemedPoints;
    public String loyaltyID;
}
