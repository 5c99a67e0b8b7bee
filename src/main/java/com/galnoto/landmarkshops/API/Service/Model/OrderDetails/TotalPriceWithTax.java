/*
 * Holds one monetary amount as strings, both the raw value and the formatted text, with currency
 * and price type.
 */
package com.galnoto.landmarkshops.API.Service.Model.OrderDetails;

public class TotalPriceWithTax {

    public String formattedValue;
    public String priceType;
    public String currencyIso;
    public String value;


}
