/*
 * Holds one order's details as public fields with no logic. These are the item counts, status text
 * and payment info and mode, plus the product list and delivery address. Every amount, such as
 * tax, delivery cost, discounts and totals, uses the same TotalPriceWithTax shape.
 */
package com.galnoto.landmarkshops.API.Service.Model.OrderDetails;

import com.galnoto.landmarkshops.API.Service.Model.Product;

import java.util.ArrayList;

public class OrderDetailsModel {

    public String statusDisplay;
    public int totalItems;
    public int deliveryItemsQuantity;
    /**
     * Unlike the two int counts above, the pickup quantity is a String, so it must be parsed
     * before any arithmetic.
     */
    public String pickupItemsQuantity;
    public String net;
    public String calculated;
    public String status;
    public String guid;
    public String created;
    public String code;
    public String type;
    public String site;
    public String store;
    public boolean guestCustomer;
    public PaymentInfo paymentInfo;
    public TotalPriceWithTax totalTax;
    public TotalPriceWithTax totalPriceWithTax;
    public TotalPriceWithTax deliveryCost;
    public PaymentMode paymentMode;
    public TotalPriceWithTax totalPrice;
    public TotalPriceWithTax totalDiscounts;
    public TotalPriceWithTax subTotal;
    public ArrayList<Product> products;
    public DeliveryAddress deliveryAddress;
}
