/*
 * Groups billing data in one object: saved addresses, stored cards as PaymentInfo, the region
 * list, a codAvailable flag, the selected mode and whether the user is a guest.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.PaymentInfo;

import java.util.ArrayList;

public class BillingInfoModel {
    public ArrayList<AddressModel> addresses;
    public ArrayList<PaymentInfo> cards;
    public ArrayList<Regions> regions;
    public boolean codAvailable;
    public String selectedMode;
    public boolean guestUser;

}
