/*
 * Validation problem for one cart entry: a status code string, the entry number, quantities and
 * promotion flags. The numbers are boxed Integers and may be null.
 */
package com.galnoto.landmarkshops.API.Service.Model;

public class CartEntryError{
    public String statusCode;
    public Integer entryNumber;
    public Integer quantity;
    public Integer qunatityAdded;
    public boolean promotionApplied;
    public boolean potentialPromotion;
    public boolean multiProductPromotion;

}
