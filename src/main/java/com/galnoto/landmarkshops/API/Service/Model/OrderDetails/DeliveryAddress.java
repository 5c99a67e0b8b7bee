/*
 * A plain serializable address record with public fields and no behaviour. Every field starts null
 * until a caller sets it. PaymentInfo reuses it as the billing address.
 */
package com.galnoto.landmarkshops.API.Service.Model.OrderDetails;

import java.io.Serializable;

public class DeliveryAddress implements Serializable {


    public String town;
    public String formattedAddress;
    public String countryISO;
    public String cellphone;
    public String countryName;
    public Boolean billingAddress;
    public String id;
    public Boolean shippingAddress;
    public String postalCode;
    public String regionName;
    public String regionIso;
    public String line1;
    public String firstName;
    /**
     * Unlike the Boolean billing and shipping flags above, defaultAddress is a String.
     */
    public String defaultAddress;
    public String line2;
    public String lastName;
}
