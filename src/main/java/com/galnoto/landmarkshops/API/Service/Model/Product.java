/*
 * Product as shown in lists. It holds name, code, color, size, URL, variant type, prices, Badge
 * items, image URLs and quantity. price and basePrice are boxed Integers while employeePrice is a
 * boxed Double. Any of them may be null, and comparing them across types needs a conversion.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import com.galnoto.landmarkshops.VIEW.Model.Badge;

import java.util.ArrayList;

public class Product {
    public String name;
    public String code;
    public String productColor;
    public String productSize;
    public String url;
    public String variantType;
    public boolean purchasable;
    public String concept;
    /**
     * Unboxing a null price, for example in price - basePrice, throws NullPointerException.
     */
    public Integer price;
    public Integer basePrice;
    public Double employeePrice;
    public String currencyIso;
    public ArrayList<Badge> badges;

    public String priceFormattedValue;
    public String basePriceFormattedValue;
    public String employeePriceFormattedValue;
    /**
     * quantity is a String, so it must be parsed before use as a number.
     */
    public String quantity;

    public String imgHiRes;
    public String imgLoRes;
    public String formattedValue;

    /**
     * Builds a field dump for logging. It leaves out productColor, productSize, badges and the
     * three price formatted strings, so those never appear in its output. A null name prints as
     * name='null'.
     */
    @Override
    public String toString() {
        return "Product{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", url='" + url + '\'' +
                ", variantType='" + variantType + '\'' +
                ", purchasable=" + purchasable +
                ", concept='" + concept + '\'' +
                ", price=" + price +
                ", basePrice=" + basePrice +
                ", employeePrice=" + employeePrice +
                ", currencyIso='" + currencyIso + '\'' +
                ", imgHiRes='" + imgHiRes + '\'' +
                ", imgLoRes='" + imgLoRes + '\'' +
                ", quantity='" + quantity + '\'' +
                ", formattedValue='" + formattedValue + '\'' +
                '}';
    }

}
