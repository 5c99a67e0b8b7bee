/*
 * Fills a checkout charges breakdown view from a Cart. Each row (subtotal, shipping, payment cost,
 * up to two vouchers, loyalty discount and total) is shown or hidden by the cart's numeric value,
 * and its text comes from the cart's preformatted string with trailing decimal zeros removed.
 * setAllCharges is the entry point and first calls setAllChargesView, which binds every row and
 * text field of the passed view into the instance fields, so the fields always refer to the most
 * recently passed view. A null cart leaves the view untouched.
 */
package com.galnoto.landmarkshops.VIEW.Utils;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Model.Cart;
import com.galnoto.landmarkshops.API.Service.Model.CartEntry;
import com.galnoto.landmarkshops.API.Service.Model.CartVoucher;
import com.galnoto.landmarkshops.R;

public class ChargesBreakupHelper {

    View allChargesView;
    /**
     * Row containers whose visibility setAllCharges switches between VISIBLE and GONE, one per
     * charge line.
     */
    RelativeLayout subtotalRL, shippingRL, paymentCostRL, voucherOneRL, voucherTwoRL, shukranBurnRL, totalRL;
    TextView subtotalTxt, shippingHeaderTxt, shippingDeliveryTxt, paymentCostTxt, voucherOneTxt, voucherTwoTxt, shukranMsgTxt,totalTxt;
    /**
     * Value fields receive the formatted amounts; voucher and loyalty values are written with a "
     * - " prefix to read as deductions.
     */
    TextView subtotalVal, shippingVal, paymentCostVal, voucherOneVal, voucherTwoVal, shukranBurnVal, totalVal;

    /**
     * Every id must exist in the passed layout, because setAllCharges calls methods on these
     * fields without null checks and a missing id would give a NullPointerException there.
     */
    private void setAllChargesView(View allChargesView) {
        this.allChargesView = allChargesView;

        subtotalRL = (RelativeLayout) allChargesView.findViewById(R.id.subtotalRL);
        subtotalTxt = (TextView) allChargesView.findViewById(R.id.subtotalTxt);
        subtotalVal = (TextView) allChargesView.findViewById(R.id.subtotalVal);

        shippingRL = (RelativeLayout) allChargesView.findViewById(R.id.shippingRL);
        shippingHeaderTxt = (TextView) allChargesView.findViewById(R.id.shippingHeaderTxt);
        shippingDeliveryTxt = (TextView) allChargesView.findViewById(R.id.shippingDeliveryTxt);
        shippingVal = (TextView) allChargesView.findViewById(R.id.shippingVal);

        paymentCostRL = (RelativeLayout) allChargesView.findViewById(R.id.paymentCostRL);
        paymentCostTxt = (TextView) allChargesView.findViewById(R.id.paymentCostTxt);
        paymentCostVal = (TextView) allChargesView.findViewById(R.id.paymentCostVal);

        voucherOneRL = (RelativeLayout) allChargesView.findViewById(R.id.voucherOneRL);
        voucherOneTxt = (TextView) allChargesView.findViewById(R.id.voucherOneTxt);
        voucherOneVal = (TextView) allChargesView.findViewById(R.id.voucherOneVal);

        voucherTwoRL = (RelativeLayout) allChargesView.findViewById(R.id.voucherTwoRL);
        voucherTwoTxt = (TextView) allChargesView.findViewById(R.id.voucherTwoTxt);
        voucherTwoVal = (TextView) allChargesView.findViewById(R.id.voucherTwoVal);

        shukranBurnRL = (RelativeLayout) allChargesView.findViewById(R.id.shukranBurnRL);
        shukranMsgTxt = (TextView) allChargesView.findViewById(R.id.shukranMsgTxt);
        shukranBurnVal = (TextView) allChargesView.findViewById(R.id.shukranBurnVal);

        totalRL = (RelativeLayout) allChargesView.findViewById(R.id.totalRL);
        totalTxt = (TextView) allChargesView.findViewById(R.id.totalTxt);
        totalVal = (TextView) allChargesView.findViewById(R.id.totalVal);
    }

    public void setAllCharges(Context ctx, View allCharges, Cart cart) {
        if (cart != null) {
            setAllChargesView(allCharges);

            // Visibility is decided by the numeric value, not the formatted text, so a
            // subtotalValue of 0 hides the row even when subtotalFormattedValue is set.
            if (cart.subtotalValue > 0) {
                subtotalRL.setVisibility(View.VISIBLE);
                subtotalVal.setText(removeTrailingZeros(cart.subtotalFormattedValue));
            } else {
                subtotalRL.setVisibility(View.GONE);
            }

            // Set when any product, top-level or nested in an entry's sub-entries, has
            // conceptDelivery; it only suppresses the delivery description line below.
            boolean hasConceptDelivery = false;

            if (cart.entries != null) {
                for (CartEntry cartEntry : cart.entries) {
                    if (cartEntry.product != null) {
                        if (cartEntry.product.conceptDelivery) {
                            hasConceptDelivery = true;
                            // The break ends the scan at the first top-level match; a match among
                            // nested entries sets the flag and the scan goes on, with the same
                            // final result.
                            break;
                        }
                    }
                    if (cartEntry.entries != null && cartEntry.entries.size() > 0) {
                        for (CartEntry entry : cartEntry.entries) {
                            if (entry.product != null) {
                                if (entry.product.conceptDelivery) {
                                    hasConceptDelivery = true;
                                }
                            }
                        }
                    }

                }
            }
            // Without a delivery mode name the whole shipping row is hidden, whatever the delivery
            // cost.
            if (cart.deliveryModeName == null || cart.deliveryModeName.isEmpty()) {
                shippingRL.setVisibility(View.GONE);
            } else {
                shippingRL.setVisibility(View.VISIBLE);
                shippingHeaderTxt.setText(cart.deliveryModeName);
                // The description line needs a non-empty description and no concept-delivery
                // product; e.g. a description of "2-4 days" with one concept-delivery item hides
                // the line but keeps the row.
                if (cart.deliveryModeDescription != null && !cart.deliveryModeDescription.isEmpty() && !hasConceptDelivery) {
                    shippingDeliveryTxt.setVisibility(View.VISIBLE);
                    shippingDeliveryTxt.setText(ctx.getResources().getString(R.string.checkout_totals_standard_delivery, cart.deliveryModeDescription));
                } else {
                    shippingDeliveryTxt.setVisibility(View.GONE);
                }

                // A cost of zero or below shows a fixed string resource in place of an amount.
                if (cart.deliveryCostValue > 0) {
                    shippingVal.setText(removeTrailingZeros(cart.deliveryCostFormattedValue));
                } else {
                    shippingVal.setText(ctx.getResources().getString(R.string.checkout_totals_delivery_cost));
                }
            }

            if (cart.paymentValue > 0) {
                paymentCostRL.setVisibility(View.VISIBLE);
                paymentCostVal.setText(removeTrailingZeros(cart.paymentFormattedValue));
            } else {
                paymentCostRL.setVisibility(View.GONE);
            }

            // Only the first two vouchers are displayed, at index 0 and 1; further vouchers get no
            // row. voucherValue must be non-null, since doubleValue() is called on it.
            if (cart.vouchers != null && cart.vouchers.size() >= 1) {
                CartVoucher voucher = cart.vouchers.get(0);
                // The row is shown for any voucher value above zero, including fractions.
                if (voucher != null && voucher.voucherValue.doubleValue() > 0) {
                    voucherOneTxt.setText(voucher.voucherName);
                    // The prefix does not disturb the zero stripping, because the pattern is
                    // anchored at the end of the string: " - " + "50.00" becomes " - 50".
                    voucherOneVal.setText(removeTrailingZeros(" - "+voucher.voucherFormattedValue));

                    voucherOneRL.setVisibility(View.VISIBLE);
                } else {
                    voucherOneRL.setVisibility(View.GONE);
                }
            } else {
                voucherOneRL.setVisibility(View.GONE);
            }

            // Same rule as the first voucher, applied to the second entry; a list of one voucher
            // hides this row.
            if (cart.vouchers != null && cart.vouchers.size() >= 2) {
                CartVoucher voucher = cart.vouchers.get(1);
                if (voucher != null && voucher.voucherValue.doubleValue() > 0) {
                    voucherTwoTxt.setText(voucher.voucherName);
                    voucherTwoVal.setText(removeTrailingZeros(" - "+voucher.voucherFormattedValue));

                    voucherTwoRL.setVisibility(View.VISIBLE);
                } else {
                    voucherTwoRL.setVisibility(View.GONE);
                }
            } else {
                voucherTwoRL.setVisibility(View.GONE);
            }


            // The loyalty discount shows as a deduction only when positive.
            if (cart.loyaltyDiscountValue > 0) {
                shukranBurnRL.setVisibility(View.VISIBLE);
                shukranBurnVal.setText(removeTrailingZeros(" - " + cart.loyaltyDiscountFormattedValue));
            } else {
                shukranBurnRL.setVisibility(View.GONE);
            }
            // The total row is shown for every non-null cart, even when the formatted total is
            // null, in which case it shows an empty string.
            totalRL.setVisibility(View.VISIBLE);
            totalVal.setText(removeTrailingZeros(cart.totalFormattedValue));
        }
    }

    /**
     * Removes a final dot followed only by zeros at the very end of the string: "1,200.00" becomes
     * "1,200" and "120." becomes "120", while "120.50" and "120.00 SAR" are unchanged because
     * other characters follow the dot. Null or empty input gives "".
     */
    private static String removeTrailingZeros(String val) {
        if (val != null && !val.isEmpty()) {
            val = val.replaceAll("\\."+"[0]*$","");
        }else{
            val = "";
        }
        return val;
    }
}
