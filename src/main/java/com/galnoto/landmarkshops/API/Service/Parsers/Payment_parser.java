/*
 * Turns a saved-payments response into a list of PaymentCardModel, one per element of "payments",
 * in input order. Billing-address fields are flattened from the nested "billingAddress" object
 * onto the card model. Each card is marked selected exactly when the server flags it as the
 * default payment. A null input returns null.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.PaymentCardModel;

import java.util.ArrayList;

public class Payment_parser {

    /**
     * If "payments" is absent, path() yields a missing node that iterates as empty, so the method
     * returns an empty list rather than null.
     */
    public ArrayList<PaymentCardModel> getPaymentDetail(JsonNode jsonObject) {


        ArrayList<PaymentCardModel> lstpayment;
        if (jsonObject == null) {
            lstpayment = null;
        } else {
            lstpayment = new ArrayList<>();
            JsonNode jsAllPayments = jsonObject.path("payments");
            for (JsonNode jspayment : jsAllPayments) {
                PaymentCardModel obj = new PaymentCardModel();
                obj.accountHolderName = jspayment.path("accountHolderName").asText();
                // Every billing field reads through the nested "billingAddress" object. If that
                // object is absent, the text fields become empty strings and the boolean fields
                // become false.
                obj.billingAddress = jspayment.path("billingAddress").path("billingAddress").asText();
                obj.cellphone = jspayment.path("billingAddress").path("cellphone").asText();
                obj.isocode = jspayment.path("billingAddress").path("country").path("isocode").asText();
                // defaultAddress is stored as a boolean here, with false when it is absent.
                obj.defaultAddress = jspayment.path("billingAddress").path("defaultAddress").asBoolean();
                obj.firstName = jspayment.path("billingAddress").path("firstName").asText();
                obj.formattedAddress = jspayment.path("billingAddress").path("formattedAddress").asText();
                obj.billingAddressid = jspayment.path("billingAddress").path("id").asText();
                obj.line1 = jspayment.path("billingAddress").path("line1").asText();
                obj.line2 = jspayment.path("billingAddress").path("line2").asText();
                obj.regionisocode = jspayment.path("billingAddress").path("region").path("isocode").asText();
                obj.regionname = jspayment.path("billingAddress").path("region").path("name").asText();
                // shippingAddress is read as text, so a JSON boolean arrives as "true" or "false".
                obj.shippingAddress = jspayment.path("billingAddress").path("shippingAddress").asText();
                obj.cardNumber = jspayment.path("cardNumber").asText();
                obj.cardTypecode = jspayment.path("cardType").path("code").asText();
                obj.cardTypename = jspayment.path("cardType").path("name").asText();
                obj.defaultFastPayFlag = jspayment.path("defaultFastPayFlag").asBoolean();
                obj.defaultPayment = jspayment.path("defaultPayment").asBoolean();
                obj.expiryMonth = jspayment.path("expiryMonth").asText();
                obj.expiryYear = jspayment.path("expiryYear").asText();
                obj.id = jspayment.path("id").asText();
                obj.saved = jspayment.path("saved").asBoolean();
                obj.subscriptionId = jspayment.path("subscriptionId").asText();
                // selected simply copies defaultPayment, so the default card starts out
                // preselected. If several cards are flagged as default, each of them is marked
                // selected.
                if (obj.defaultPayment)
                    obj.selected = true;
                else
                    obj.selected = false;
                lstpayment.add(obj);
            }
        }
        return lstpayment;
    }
}
