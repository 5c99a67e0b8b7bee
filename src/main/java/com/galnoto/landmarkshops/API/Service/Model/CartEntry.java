/*
 * One line of a cart. It holds the product, its entry number, quantity, unit and total price as
 * numbers and display strings, promotion details and image URLs. It also carries its own list of
 * CartEntry, so entries can nest to any depth.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.util.ArrayList;

public class CartEntry{
    public CartProduct product;
    public int entryNumber;
    /**
     * quantity is a boxed Integer, so unboxing it when it is null throws NullPointerException.
     */
    public Integer quantity;
    public Double basePrice;
    public String basePriceFormattedValue;
    public String currencyIso;
    public Double totalPrice;
    public String totalPriceFormattedValue;
    public boolean updateable;
    public boolean promotionApplied;
    public String promotionType;
    public ArrayList<String> productImages;
    public boolean potentialPromotion;
    public boolean multiProductPromotion;
    public String multiProductPromoTitle;
    public String productPromoMsg;
    public String productPromoDesc;
    /**
     * noStockError starts false on every new instance.
     */
    public boolean noStockError = false;

    public ArrayList<CartEntry> entries;

}
