/*
 * Pairs a payment mode's code with its name, with no behaviour.
 */
package com.galnoto.landmarkshops.API.Service.Model.OrderDetails;

public class PaymentMode {

    public String code;
    public String name;
}
