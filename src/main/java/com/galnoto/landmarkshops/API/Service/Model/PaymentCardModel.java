/*
 * Saved card record. It holds the holder name, card number, type code and name, expiry month and
 * year as strings, and copies of billing address fields. The Boolean flags are boxed and may be
 * null, so check them before unboxing. selected is a primitive and starts false.
 */
package com.galnoto.landmarkshops.API.Service.Model;

public class PaymentCardModel {


    public String id;
    public String accountHolderName;
    public String cardNumber;
    public String cardTypecode;
    public String cardTypename;
    public String expiryMonth;
    public String expiryYear;
    public Boolean saved;
    public Boolean defaultPayment;
    public String billingAddressid;
    public String subscriptionId;
    public String firstName ;
    public String line1 ;
    public String line2;
    public String cellphone;
    public String formattedAddress;
    public Boolean defaultFastPayFlag;
    public Boolean defaultAddress;
    public String billingAddress;
    public String shippingAddress;
    public String regionisocode;
    public String regionname;
    public String isocode;
    public boolean selected = false;
}
