/*
 * Product snapshot held by a cart entry; it is Serializable. It carries concept data, name, URL,
 * code, variant color and size, price as a value and a formatted string, stock details, image URL
 * and rating. stockLevel is a boxed Integer that may be null, while averageRating and threshold
 * are primitive ints that default to 0.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.io.Serializable;

public class CartProduct implements Serializable {
    public String conceptCode;
    public String conceptName;
    public boolean conceptDelivery;
    public String prodName;
    public String prodUrl;
    public String prodCode;
    public String variantColor;
    public String variantSize;
    public String priceFormattedValue;
    public Double priceValue;
    public String currencyIso;
    public String priceType;
    public boolean purchasable;
    public String baseProduct;
    public String stockLevelStatus;
    public Integer stockLevel;
    public String imageUrl;
    public int averageRating;
    public boolean availableForPickup;
    public int threshold;



}
