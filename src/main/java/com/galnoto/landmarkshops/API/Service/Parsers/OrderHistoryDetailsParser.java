/*
 * Converts one order-detail JSON object into an OrderDetailsModel. Scalar fields are read
 * directly, with defaults for missing values. Each nested block (delivery address, payment info,
 * payment mode, the price blocks and the line entries) is filled only when its key is present and
 * not JSON null; otherwise the model field keeps its default. Three helpers build the address, the
 * payment info and the product list, and getOrderDetails assembles the results. No state is kept
 * between calls.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.DeliveryAddress;
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.OrderDetailsModel;
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.PaymentInfo;
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.PaymentMode;
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.TotalPriceWithTax;
import com.galnoto.landmarkshops.API.Service.Model.Product;

import java.util.ArrayList;

public class OrderHistoryDetailsParser {

    /**
     * respJSON must be non-null because it is dereferenced straight away. Any field that is
     * missing inside it falls back to an empty string, 0 or false.
     */
    public OrderDetailsModel getOrderDetails(JsonNode respJSON) {

        ObjectMapper mapper = new ObjectMapper();
        OrderDetailsModel model = new OrderDetailsModel();
        model.type = respJSON.path("type").asText();
        model.code = respJSON.path("code").asText();
        // asInt(0) returns 0 when the key is absent or holds a value that cannot be read as a
        // number.
        model.deliveryItemsQuantity = respJSON.path("deliveryItemsQuantity").asInt(0);
        model.totalItems = respJSON.path("totalItems").asInt(0);
        model.created = respJSON.path("created").asText("");
        // asBoolean(false) treats a missing key as a non-guest order.
        model.guestCustomer = respJSON.path("guestCustomer").asBoolean(false);
        model.status = respJSON.path("status").asText();
        model.statusDisplay = respJSON.path("statusDisplay").asText();
        // These objects are created up front but are attached to the model only inside their
        // matching if-block.
        TotalPriceWithTax totalPriceWithTax = new TotalPriceWithTax();
        PaymentMode paymentMode = new PaymentMode();


        // hasNonNull is false both for a missing key and for an explicit JSON null. In either case
        // deliveryAddress stays unset rather than holding an empty address.
        if (respJSON.hasNonNull("deliveryAddress")) {
            JsonNode jsonNode = respJSON.path("deliveryAddress");
            model.deliveryAddress = getAddress(jsonNode);
        }

        if (respJSON.hasNonNull("totalPriceWithTax")) {

            totalPriceWithTax.currencyIso = respJSON.path("totalPriceWithTax").path("currencyIso").asText();
            totalPriceWithTax.formattedValue = respJSON.path("totalPriceWithTax").path("formattedValue").asText();
            totalPriceWithTax.priceType = respJSON.path("totalPriceWithTax").path("priceType").asText();
            // The amount is kept as text, so the exact digits sent by the server reach the model
            // without rounding.
            totalPriceWithTax.value = respJSON.path("totalPriceWithTax").path("value").asText();

            model.totalPriceWithTax = totalPriceWithTax;
        }
        if (respJSON.hasNonNull("paymentInfo")) {
            JsonNode jsonNode = respJSON.path("paymentInfo");
            model.paymentInfo = getPaymentInfo(jsonNode);
        }

        // Only name and code are read from the payment mode.
        if (respJSON.hasNonNull("paymentMode")) {
            paymentMode.name = respJSON.path("paymentMode").path("name").asText();
            paymentMode.code = respJSON.path("paymentMode").path("code").asText();
            model.paymentMode = paymentMode;
        }

        // The products list is built only when "entries" is present and non-null. Otherwise
        // model.products keeps its default.
        if (respJSON.hasNonNull("entries")) {

            JsonNode entries = respJSON.path("entries");

            ArrayList<Product> productArrayList = getProductArray(entries);
            model.products = productArrayList;

        }

        // set sub total
        TotalPriceWithTax subTotal = new TotalPriceWithTax();
        // subTotal, totalPrice, totalTax, deliveryCost and totalDiscounts all repeat this
        // four-field copy. Each one is attached only when its own key is non-null.
        if (respJSON.hasNonNull("subTotal")) {
            subTotal.currencyIso = respJSON.path("subTotal").path("currencyIso").asText();
            subTotal.formattedValue = respJSON.path("subTotal").path("formattedValue").asText();
            subTotal.priceType = respJSON.path("subTotal").path("priceType").asText();
            subTotal.value = respJSON.path("subTotal").path("value").asText();
            model.subTotal = subTotal;
        }

        //Set Total price
        TotalPriceWithTax totalPrice = new TotalPriceWithTax();
        if (respJSON.hasNonNull("totalPrice")) {
            totalPrice.currencyIso = respJSON.path("totalPrice").path("currencyIso").asText();
            totalPrice.formattedValue = respJSON.path("totalPrice").path("formattedValue").asText();
            totalPrice.priceType = respJSON.path("totalPrice").path("priceType").asText();
            totalPrice.value = respJSON.path("totalPrice").path("value").asText();
            model.totalPrice = totalPrice;
        }

        //set total tax
        TotalPriceWithTax totalTax = new TotalPriceWithTax();
        if (respJSON.hasNonNull("totalTax")) {
            totalTax.currencyIso = respJSON.path("totalTax").path("currencyIso").asText();
            totalTax.formattedValue = respJSON.path("totalTax").path("formattedValue").asText();
            totalTax.priceType = respJSON.path("totalTax").path("priceType").asText();
            totalTax.value = respJSON.path("totalTax").path("value").asText();
            model.totalTax = totalTax;
        }

        //set total deliver cost
        TotalPriceWithTax deliveryCost = new TotalPriceWithTax();
        if (respJSON.hasNonNull("deliveryCost")) {
            deliveryCost.currencyIso = respJSON.path("deliveryCost").path("currencyIso").asText();
            deliveryCost.formattedValue = respJSON.path("deliveryCost").path("formattedValue").asText();
            deliveryCost.priceType = respJSON.path("deliveryCost").path("priceType").asText();
            deliveryCost.value = respJSON.path("deliveryCost").path("value").asText();
            model.deliveryCost = deliveryCost;
        }

        // Set total discount
        TotalPriceWithTax totalDiscounts = new TotalPriceWithTax();
        if (respJSON.hasNonNull("totalDiscounts")) {
            totalDiscounts.currencyIso = respJSON.path("totalDiscounts").path("currencyIso").asText();
            totalDiscounts.formattedValue = respJSON.path("totalDiscounts").path("formattedValue").asText();
            totalDiscounts.priceType = respJSON.path("totalDiscounts").path("priceType").asText();
            totalDiscounts.value = respJSON.path("totalDiscounts").path("value").asText();
            model.totalDiscounts = totalDiscounts;
        }


        return model;
    }


    /**
     * Reads one flat address. region and country are nested objects, and a missing region makes
     * both regionIso and regionName empty strings.
     */
    private DeliveryAddress getAddress(JsonNode jsonNode) {

        final DeliveryAddress deliveryAddress = new DeliveryAddress();

        // asBoolean() with no default gives false when the flag is absent.
        deliveryAddress.billingAddress = jsonNode.path("billingAddress").asBoolean();
        deliveryAddress.shippingAddress = jsonNode.path("shippingAddress").asBoolean();
        deliveryAddress.cellphone = jsonNode.path("cellphone").asText();
        // defaultAddress is read as text, so a JSON boolean true arrives as the string "true".
        deliveryAddress.defaultAddress = jsonNode.path("defaultAddress").asText();
        deliveryAddress.firstName = jsonNode.path("firstName").asText();
        deliveryAddress.formattedAddress = jsonNode.path("formattedAddress").asText();
        deliveryAddress.id = jsonNode.path("id").asText();
        deliveryAddress.lastName = jsonNode.path("lastName").asText();
        deliveryAddress.line1 = jsonNode.path("line1").asText();
        deliveryAddress.line2 = jsonNode.path("line2").asText();
        deliveryAddress.town = jsonNode.path("town").asText();
        deliveryAddress.postalCode = jsonNode.path("postalCode").asText();
        deliveryAddress.regionIso = jsonNode.path("region").path("isocode").asText();
        deliveryAddress.regionName = jsonNode.path("region").path("name").asText();
        deliveryAddress.countryISO = jsonNode.path("country").path("isocode").asText();

        return deliveryAddress;
    }

    /**
     * Public, so callers can parse a standalone payment-info node with it. The card type is nested
     * under "cardType", and each missing piece becomes an empty string or false.
     */
    public PaymentInfo getPaymentInfo(JsonNode jsonNode) {

        PaymentInfo paymentInfo = new PaymentInfo();

        paymentInfo.cardTypeCode = jsonNode.path("cardType").path("code").asText();
        paymentInfo.cardTypeName = jsonNode.path("cardType").path("name").asText();
        paymentInfo.accountHolderName = jsonNode.path("accountHolderName").asText();
        paymentInfo.cardNumber = jsonNode.path("cardNumber").asText();
        paymentInfo.defaultPayment = jsonNode.path("defaultPayment").asBoolean();
        paymentInfo.defaultFastPayFlag = jsonNode.path("defaultFastPayFlag").asBoolean(false);
        paymentInfo.expiryMonth = jsonNode.path("expiryMonth").asText();
        paymentInfo.expiryYear = jsonNode.path("expiryYear").asText();
        paymentInfo.id = jsonNode.path("id").asText("");
        paymentInfo.saved = jsonNode.path("saved").asBoolean(false);
        paymentInfo.subscriptionId = jsonNode.path("subscriptionId").asText();
        return paymentInfo;
    }

    /**
     * Builds one Product per entry and keeps the order of the input. A missing or non-array
     * "entries" node yields an empty list.
     */
    private ArrayList<com.galnoto.landmarkshops.API.Service.Model.Product> getProductArray(JsonNode entries) {
        ArrayList<com.galnoto.landmarkshops.API.Service.Model.Product> arrayList = new ArrayList<>();
        for (JsonNode product : entries) {
            final com.galnoto.landmarkshops.API.Service.Model.Product productModel = new com.galnoto.landmarkshops.API.Service.Model.Product();
            // asInt() truncates a fractional amount, so a base price of 12.75 is stored as 12. The
            // currency comes from the same basePrice object.
            productModel.basePrice = product.path("basePrice").path("value").asInt();
            productModel.currencyIso = product.path("basePrice").path("currencyIso").asText();
            productModel.name = product.path("product").path("name").asText();
            productModel.code = product.path("product").path("code").asText();
            productModel.url = product.path("product").path("url").asText();
            // The unit price is truncated the same way, while formattedValue keeps the server's
            // display string for the same price.
            productModel.price = product.path("product").path("price").path("value").asInt();
            productModel.formattedValue = product.path("product").path("price").path("formattedValue").asText();
            // Only the first image is used. If there are no images, path(0) is a missing node and
            // the URL becomes an empty string.
            productModel.imgHiRes = product.path("product").path("images").path(0).path("url").asText();
            // Quantity is kept as text, not as a number.
            productModel.quantity = product.path("quantity").asText();
            // Only the first variant supplies colour and size, each defaulting to an empty string.
            // When "variants" is absent or null, both fields keep the model default.
            if (product.path("product").hasNonNull("variants")) {
                productModel.productColor = product.path("product").path("variants").path(0).path("color").asText("");
                productModel.productSize = product.path("product").path("variants").path(0).path("size").asText("");
            }
            // The concept name is read only when "concept" is present and non-null.
            if (product.path("product").hasNonNull("concept")) {
                productModel.concept = product.path("product").path("concept").path("name").asText();
            }
            arrayList.add(productModel);
        }

        return arrayList;
    }

}
