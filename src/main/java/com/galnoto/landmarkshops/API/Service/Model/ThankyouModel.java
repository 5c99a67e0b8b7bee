/*
 * A serializable bundle of values about a placed order. It holds the ordered products, customer
 * identity, cost and delivery texts, and loyalty point amounts and flags. All fields are public
 * with no logic, and several declarations hold two or three fields each.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class ThankyouModel implements Serializable {

    /**
     * Both lists hold CartProduct, so this object serializes only if CartProduct does.
     */
    public ArrayList<CartProduct> allProdcuts, homeCenterProducts;
    public String orderid;
    public String guid;
    public boolean guestUser;
    public boolean guestCustomer;
    public String valueperPoint;
    public String email;
    public String firstname;
    public String lastname;
    public String totalcost;
    public String delivertyPincodeMessage;
    public String deliveryCode;
    public String deliveryCostValue;
    public String deliveryMessage;
    public String threedSecureError;
    public boolean isCod, isNextDay;
    public String cartError;
    public boolean isEligibletoBurn;
    /**
     * The loyalty amounts are doubles, unlike the cost and delivery values, which are strings.
     */
    public double shukranvalue;
    public String shukranCardNumber;
    public double shukranBurns;
    public double shukranEarns;
    public boolean isGiftVoucher;
    public String orderMode;
    public boolean homeCenter;
    public boolean isExtraDeliveryDayMsg;
    public String gdmsDeliveryDAte, gdmsDeliveryStartTime, gdmsDeliveryEndTime;
}
