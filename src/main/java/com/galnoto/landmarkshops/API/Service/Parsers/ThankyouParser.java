/*
 * Builds a ThankyouModel for an order-confirmation screen from a JSON response with an "order"
 * object at its core. It reads order identity, delivery, payment, loyalty and customer fields,
 * plus optional delivery-slot, cart-validation and promotion data. It then maps the order's
 * "entries" twice: once keeping only products flagged for concept delivery, and once keeping every
 * product. Both mappings use the same field and image-selection rules.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.CartProduct;
import com.galnoto.landmarkshops.API.Service.Model.ThankyouModel;

import java.util.ArrayList;

public class ThankyouParser {


    /**
     * Returns null only for a null node. Any missing key elsewhere falls back to Jackson's
     * defaults: empty text, false or the given numeric default.
     */
    public ThankyouModel getThankyouDetails(JsonNode node){
        ThankyouModel model;
        if(node==null)
        {
            model = null;
        }
        else {
            model = new ThankyouModel();
            model.orderid = node.path("order").path("code").asText();
            model.deliveryMessage = node.path("order").path("deliveryMode").path("description").asText();
            model.deliveryCode = node.path("order").path("deliveryMode").path("code").asText();
            model.guestCustomer = node.path("order").path("guestCustomer").asBoolean();
            model.guestUser = node.path("guestUser").asBoolean();
            model.orderMode = node.path("order").path("paymentMode").path("code").asText();
            model.isCod = node.path("order").path("isCod").asBoolean();
            model.homeCenter = node.path("order").path("isHomeCentreItem").asBoolean();
            model.isNextDay = node.path("order").path("isNextDay").asBoolean();
            // The three loyalty amounts default to 0.0 when absent or non-numeric, so callers can
            // do arithmetic on them without null checks.
            model.shukranBurns = node.path("order").path("loyaltyRedeemedPoints").asDouble(0.0);
            model.shukranEarns = node.path("order").path("totalLoyaltyPoints").asDouble(0.0);
            model.shukranvalue = node.path("order").path("loyaltyInfo").path("valuePerPoint").asDouble(0.0);
            model.firstname = node.path("order").path("deliveryAddress").path("firstName").asText();
            model.lastname = node.path("order").path("deliveryAddress").path("lastName").asText();
            model.isExtraDeliveryDayMsg = node.path("order").path("extraDeliveryDaysMessageFlag").asBoolean();
            // The estimate text gets a suffix: a value of 3 becomes "3 business days". The field
            // stays unset when the key is absent.
            if (node.path("order").has("pincodeDeliveryEstimate")) {
                model.delivertyPincodeMessage = node.path("order").path("pincodeDeliveryEstimate").asText() + " business days";
            }
            if (node.path("order").has("guid")) {
                model.guid = node.path("order").path("guid").asText();
            }
            // All three slot fields are read only when the slot object exists, and each becomes an
            // empty string if that object lacks the key.
            if (node.has("gdmsConfirmedDeliverySlot")) {
                model.gdmsDeliveryDAte = node.path("gdmsConfirmedDeliverySlot").path("deliverySlotdate").asText();
                model.gdmsDeliveryStartTime = node.path("gdmsConfirmedDeliverySlot").path("deliverySlotStartTime").asText();
                model.gdmsDeliveryEndTime = node.path("gdmsConfirmedDeliverySlot").path("deliverySlotEndTime").asText();
            }

            if (node.path("order").path("deliveryAddress").has("email")) {
                model.email = node.path("order").path("deliveryAddress").path("email").asText();
            }
            // hasNonNull treats both an absent key and an explicit JSON null as missing, and
            // either case stores an empty string.
            if (node.path("order").hasNonNull("loyaltyMemberData")) {
                model.shukranCardNumber = node.path("order").path("loyaltyMemberData").path("memberLinkingStatus").asText();
            } else {
                model.shukranCardNumber = "";
            }

            // A 3-D Secure HTML payload and the global error codes are each read only when their
            // container is present and not JSON null.
            if (node.hasNonNull("cartValidationResponse")) {
                if (node.path("cartValidationResponse").hasNonNull("authorizationResult")) {
                    model.threedSecureError = node.path("cartValidationResponse").path("authorizationResult").path("encodedHtml").asText();
                }
                if (node.path("cartValidationResponse").hasNonNull("globalErrors")) {
                    // The last global error wins
                    for (JsonNode jsError : node.path("cartValidationResponse").path("globalErrors")) {
                        model.cartError = jsError.path("statusCode").asText();
                    }
                }
            }
            // isGiftVoucher is set to true only when a promotion has exactly the type string
            // shown, compared case-sensitively. If the promotions array is present but nothing
            // matches, the field is left untouched. It is set to false only when the array is
            // absent or null.
            if (node.path("order").hasNonNull("appliedOrderPromotions")) {
                if (node.path("order").path("appliedOrderPromotions") != null) {
                    for (JsonNode otfvnode : node.path("order").path("appliedOrderPromotions")) {
                        if (otfvnode.hasNonNull("promotion") && otfvnode.path("promotion").path("promotionType").asText().equals("Customized Order threshold free voucher")) {
                            model.isGiftVoucher = true;
                        }
                    }
                }
            } else {
                model.isGiftVoucher = false;
            }
            // Both lists read the same entries array. Each list gets its own CartProduct objects,
            // so changing one list's products does not affect the other.
            model.homeCenterProducts = getCartProduct(node.path("order").path("entries"));
            model.allProdcuts=getAllCartProduct(node.path("order").path("entries"));
            JsonNode jsDeliveryCost = node.path("order").path("deliveryCost");

            // A missing deliveryCost leaves deliveryCostValue unset rather than empty. An object
            // without "value" still produces an empty string.
            if(!jsDeliveryCost.isMissingNode()){
                model.deliveryCostValue = jsDeliveryCost.path("value").asText();
            }
            model.totalcost = node.path("order").path("totalPrice").path("value").asText();
        }
        return model;
    }

    // Only entries with concept delivery are kept
    private ArrayList<CartProduct> getCartProduct(JsonNode jsproduct){
        ArrayList<CartProduct> products;
        // Iterating a missing or non-array node yields no elements, so absent entries give an
        // empty list.
        if(jsproduct == null)
        {
            products = null;
        }
        else {
            products = new ArrayList<>();
            for (JsonNode productNode:jsproduct){
                CartProduct product = new CartProduct();
                JsonNode simpleNode = productNode.path("product");
                product.availableForPickup = simpleNode.path("availableForPickup").asBoolean();
                product.averageRating = simpleNode.path("averageRating").asInt();
                product.baseProduct = simpleNode.path("baseProduct").asText();
                product.prodCode =simpleNode.path("code").asText();
                product.conceptCode = simpleNode.path("concept").path("code").asText();
                product.conceptName = simpleNode.path("concept").path("name").asText();
                product.conceptDelivery = simpleNode.path("conceptDelivery").asBoolean();

                // Image choice depends on order: "carouselAndroidLower" always overwrites,
                // "basketMobileProduct" is used only if nothing is chosen yet, and an image with
                // no format key always overwrites. For example, [basketMobileProduct A,
                // carouselAndroidLower B] gives B, and [B, A] also gives B.
                JsonNode jsAllImages = simpleNode.path("images");
                for (JsonNode jsimage : jsAllImages) {
                    if (jsimage.path("format").asText().equalsIgnoreCase("carouselAndroidLower")) {
                        product.imageUrl = jsimage.path("url").asText();
                    }

                    if (product.imageUrl == null && jsimage.path("format").asText().equalsIgnoreCase("basketMobileProduct")) {
                        product.imageUrl = jsimage.path("url").asText();
                    }
                    if (!jsimage.has("format")) {
                        product.imageUrl = jsimage.path("url").asText();
                    }
                }
                product.prodName = simpleNode.path("name").asText();
                product.currencyIso = simpleNode.path("price").path("currencyIso").asText();
                product.priceType = simpleNode.path("price").path("priceType").asText();
                product.priceValue = simpleNode.path("price").path("value").asDouble();
                product.priceFormattedValue = simpleNode.path("price").path("formattedValue").asText();
                product.purchasable = simpleNode.path("purchasable").asBoolean();
                // stockLevel defaults to 0 and threshold to 5 when the value is missing or not
                // numeric.
                product.stockLevel = simpleNode.path("stock").path("stockLevel").asInt(0);
                product.stockLevelStatus = simpleNode.path("stock").path("stockLevelStatus").asText();
                product.threshold = simpleNode.path("threshold").asInt(5);
                product.prodUrl = simpleNode.path("url").asText();
                JsonNode jsAllVariants = simpleNode.path("variants");
                // Each variant overwrites the previous one, so the color and size come from the
                // last variant in the array.
                for (JsonNode jsvariant : jsAllVariants) {
                    product.variantColor = jsvariant.path("color").asText();
                    product.variantSize = jsvariant.path("size").asText();
                }

                // The product is fully built even when it is then dropped for lacking concept
                // delivery.
                if(product.conceptDelivery){
                    products.add(product);
                }


            }

        }
        return products;
    }

    /**
     * Performs the same per-entry mapping as getCartProduct but keeps every entry regardless of
     * conceptDelivery, so the concept-delivery list is always a subset of this one by content.
     */
    private ArrayList<CartProduct> getAllCartProduct(JsonNode jsproduct){
        ArrayList<CartProduct> products;
        if(jsproduct == null)
        {
            products = null;
        }
        else {
            products = new ArrayList<>();
            for (JsonNode productNode:jsproduct){
                CartProduct product = new CartProduct();
                JsonNode simpleNode = productNode.path("product");
                product.availableForPickup = simpleNode.path("availableForPickup").asBoolean();
                product.averageRating = simpleNode.path("averageRating").asInt();
                product.baseProduct = simpleNode.path("baseProduct").asText();
                product.prodCode =simpleNode.path("code").asText();
                product.conceptCode = simpleNode.path("concept").path("code").asText();
                product.conceptName = simpleNode.path("concept").path("name").asText();
                product.conceptDelivery = simpleNode.path("conceptDelivery").asBoolean();

                JsonNode jsAllImages = simpleNode.path("images");
                for (JsonNode jsimage : jsAllImages) {
                    if (jsimage.path("format").asText().equalsIgnoreCase("carouselAndroidLower")) {
                        product.imageUrl = jsimage.path("url").asText();
                    }

                    if (product.imageUrl == null && jsimage.path("format").asText().equalsIgnoreCase("basketMobileProduct")) {
                        product.imageUrl = jsimage.path("url").asText();
                    }
                    if (!jsimage.has("format")) {
                        product.imageUrl = jsimage.path("url").asText();
                    }
                }
                product.prodName = simpleNode.path("name").asText();
                product.currencyIso = simpleNode.path("price").path("currencyIso").asText();
                product.priceType = simpleNode.path("price").path("priceType").asText();
                product.priceValue = simpleNode.path("price").path("value").asDouble();
                product.priceFormattedValue = simpleNode.path("price").path("formattedValue").asText();
                product.purchasable = simpleNode.path("purchasable").asBoolean();
                product.stockLevel = simpleNode.path("stock").path("stockLevel").asInt(0);
                product.stockLevelStatus = simpleNode.path("stock").path("stockLevelStatus").asText();
                product.threshold = simpleNode.path("threshold").asInt(5);
                product.prodUrl = simpleNode.path("url").asText();
                JsonNode jsAllVariants = simpleNode.path("variants");
                for (JsonNode jsvariant : jsAllVariants) {
                    product.variantColor = jsvariant.path("color").asText();
                    product.variantSize = jsvariant.path("size").asText();
                }

                products.add(product);


            }

        }
        return products;
    }



}
