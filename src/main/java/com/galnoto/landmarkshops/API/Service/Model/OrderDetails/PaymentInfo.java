/*
 * Holds one payment card's details as public fields, with a nested DeliveryAddress for billing.
 */
package com.galnoto.landmarkshops.API.Service.Model.OrderDetails;

public class PaymentInfo {

    public String cardTypeName;
    /**
     * The primitive flags start false, while the Boolean wrappers such as saved stay null until
     * set.
     */
    public boolean selected = false;
    public Boolean saved;
    public String expiryYear;
    public String cardNumber;
    public String id;
    public String accountHolderName;
    public Boolean defaultPayment;
    public String expiryMonth;
    public String subscriptionId;
    public String cardTypeCode;
    public boolean isDebitCard = false;
    public Boolean defaultFastPayFlag;
    public String cvv;
    public DeliveryAddress billingAddress;

}
