/*
 * Cart or order payload. It holds identity (code, guid), status, delivery mode, entries and
 * vouchers, the delivery address and payment, promotion messages, loyalty data, validation errors
 * and consignments. Most money amounts come as a group of fields: a numeric value, a formatted
 * string, a currency ISO code and a price type. Numeric values are boxed Double, so an amount the
 * source omits stays null rather than 0.0, and unboxing it without a check throws
 * NullPointerException.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.LoyaltyMemberData;
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.PaymentInfo;

import java.util.ArrayList;

public class Cart {
    public String code;
    public String guid;
    public String status;
    public String statusDisplay;
    public String deliveryModeCode;
    public String deliveryModeName;
    public String deliveryModeDescription;
    /**
     * The numeric total and the formatted total are separate fields, and nothing in this class
     * keeps them in step. A total of 12.5 and a display string from elsewhere can disagree if only
     * one is updated.
     */
    public Double totalValue;
    public String totalFormattedValue;
    public Double subtotalValue;
    public String subtotalFormattedValue;
    public String deliveryCostFormattedValue;
    /**
     * isFastpay is a primitive, so it reads false whenever it is not set.
     */
    public boolean isFastpay;
    public String consignmentTrackingId;
    public String consignmentStatus;
    public String consignmentStatusDate;
    public String deliveryCostIso;
    public String paymentModeCode;

    public ArrayList<CartEntry> entries;
    public ArrayList<CartVoucher> vouchers;

    public AddressModel deliveryAddress;
    public PaymentInfo paymentInfo;
    /**
     * These message and voucher code lists are null, not empty, when they are absent, so check for
     * null before iterating.
     */
    public ArrayList<String> potentialOrderPromotionDescription;
    public ArrayList<String> getPotentialOrderPromotionTitle;
    public ArrayList<String> missedOrderPromotionMessages;
    public ArrayList<String> appliedVouchersCodes;
    public Double paymentValue;
    public String paymentCurrencyIso;
    public String paymentFormattedValue;
    public String paymentModeName;
    public String totalCurrencyIso;
    public String subtotalCurrencyIso;

    /**
     * The product, order and total discount groups each repeat the same four-part shape: value,
     * formatted string, currency ISO code and price type.
     */
    public Double productDiscountValue;
    public String productDiscountFormattedValue;
    public String productDiscountCurrencyIso;
    public String productDiscountPriceType;
    public String paymentPriceType;
    public String totalPriceType;
    public String subtotalPriceType;
    public LoyaltyInfo loyaltyInfo;
    public LoyaltyMemberData loyaltyMemberData;
    public String loyaltyDiscountFormattedValue;
    /**
     * Loyalty points and the loyalty discount are boxed Doubles and may be null.
     */
    public Double loyaltyRedeemedPoints;
    public Double loyaltyDiscountValue;
    public String loyaltyCardNumber;
    public Double totalLoyaltyPoints;

    public Double orderDiscountValue;
    public String orderDiscountFormattedValue;
    public String orderDiscountCurrencyIso;
    public String orderDiscountPriceType;

    public Double totalDiscountValue;
    public String totalDiscountFormattedValue;
    public String totalDiscountCurrencyIso;
    public String totalDiscountPriceType;

    /**
     * These thresholds and totalitems are primitive ints, so a missing value reads as 0 rather
     * than null.
     */
    public int thresholdFreeVoucherAmount;
    public int thresholdFreeVoucherCount;
    public int totalitems;
    public Double deliveryCostValue;
    public String deliveryCostPriceType;
    public Double totalTaxValue;
    public String totalTaxFormattedValue;
    public Double totalPriceWithTaxValue;
    public String totalPriceWithTaxFormattedValue;

    public CartValidationResponse cartValidationResponse;
    public ArrayList<Consignments> consignments;
    public String type;
    public String created;



}
