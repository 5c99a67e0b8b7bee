/*
 * Turns a cart or order JSON tree, read with Jackson, into the app's Cart model, and then marks
 * which of its entries are out of stock. getCartDetail reads the top-level fields and calls
 * getCartEntry, getCartProduct, getPaymentInfo and getPhoneNumber for the nested parts.
 * getCartValidationErrors reads the server's validation block and sets noStockError on the entries
 * of a Cart that was already parsed. The two static helpers then walk those entries to collect
 * flagged or concept-delivery items, so they depend on that parse-then-validate order. Phone
 * formatting and the delivery-estimate text change with the global AppConfig.FLAV value.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Model.Cart;
import com.galnoto.landmarkshops.API.Service.Model.CartEntry;
import com.galnoto.landmarkshops.API.Service.Model.CartEntryError;
import com.galnoto.landmarkshops.API.Service.Model.CartProduct;
import com.galnoto.landmarkshops.API.Service.Model.CartValidationResponse;
import com.galnoto.landmarkshops.API.Service.Model.CartVoucher;
import com.galnoto.landmarkshops.API.Service.Model.Consignments;
import com.galnoto.landmarkshops.API.Service.Model.LoyaltyInfo;
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.LoyaltyMemberData;
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.PaymentInfo;
import com.galnoto.landmarkshops.VIEW.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no fields, so one instance can be reused across responses. Every read goes through path(),
 * which returns a missing node instead of null, so absent keys give defaults rather than
 * exceptions.
 */
public class Cart_Parser {

    /**
     * Reads the noStockError flags that getCartValidationErrors sets, so call it after validation
     * has been applied to the same Cart. Before that, every flag keeps its model default. Both
     * top-level entries and one level of sub-entries are checked, and the order follows the cart.
     */
    public static ArrayList<CartEntry> checkProductsOutOfStock(Cart cart) {
        // A null cart gives null, while a cart with no entries gives an empty list, so callers
        // have to handle both cases.
        if (cart == null) return null;
        ArrayList<CartEntry> outofstockItems = new ArrayList<>();
        if (cart.entries != null) {
            for (CartEntry cartEntry : cart.entries) {
                // Group entries carry their items in sub-entries and have no product of their own
                // (see getCartDetail), so this test skips the group row and checks only real
                // items.
                if (cartEntry.product != null) {
                    if (cartEntry.noStockError) {
                        outofstockItems.add(cartEntry);
                    }
                }
                if (cartEntry.entries != null) {
                    for (CartEntry cartSubEntry : cartEntry.entries) {
                        if (cartSubEntry.product != null) {
                            if (cartSubEntry.noStockError) {
                                outofstockItems.add(cartSubEntry);
                            }
                        }
                    }
                }
            }
        }
        return outofstockItems;
    }

    /**
     * Collects products whose conceptDelivery flag is true, from top-level entries and from one
     * level of sub-entries, in cart order. The same product object is added as often as it
     * appears, and a null cart returns null.
     */
    public static ArrayList<CartProduct> getGdmsConceptDeliveryProducts(Cart cart) {
        if (cart == null) return null;
        ArrayList<CartProduct> conceptDeliveryProducts = new ArrayList<>();
        if (cart.entries != null) {
            for (CartEntry cartEntry : cart.entries) {
                if (cartEntry.product != null && cartEntry.product.conceptDelivery) conceptDeliveryProducts.add(cartEntry.product);
                if (cartEntry.entries != null) {
                    for (CartEntry cartSubEntry : cartEntry.entries) {
                        if (cartSubEntry.product != null &&  cartSubEntry.product.conceptDelivery)
                            conceptDeliveryProducts.add(cartSubEntry.product);
                    }
                }
            }
        }
        return conceptDeliveryProducts;
    }

    /**
     * Builds a Cart in one pass over the response. Absent string fields become empty strings,
     * absent numbers become 0 or the given default, and an absent object block leaves its Cart
     * fields unassigned. The order of the sections matters in one place: appliedVoucherCodes must
     * be read before appliedVouchers so that partial voucher codes can be resolved.
     */
    public Cart getCartDetail(JsonNode jsonObject) {
        if (jsonObject == null) return null;
        Cart cart = new Cart();
        cart.type = jsonObject.path("type").asText();
        cart.code = jsonObject.path("code").asText();
        cart.guid = jsonObject.path("guid").asText();
        cart.isFastpay = jsonObject.path("isFastpayOrder").asBoolean();
        cart.created = jsonObject.path("created").asText("");
        cart.status = jsonObject.path("status").asText("");
        cart.statusDisplay = jsonObject.path("statusDisplay").asText("");
        // The member object is created only when the block exists and holds a non-null cardNumber.
        // If the block is absent the field is set to null, and if the block has no card number the
        // field is not touched.
        if (jsonObject.has("loyaltyMemberData")) {
            if (jsonObject.path("loyaltyMemberData").hasNonNull("cardNumber")) {
                cart.loyaltyMemberData = new LoyaltyMemberData();
                cart.loyaltyMemberData.cardNumber = jsonObject.path("loyaltyMemberData").path("cardNumber").asText("•••• •••• •••• •••• ");
                cart.loyaltyMemberData.displayName = jsonObject.path("loyaltyMemberData").path("displayName").asText("");
                cart.loyaltyMemberData.pendingPoints = jsonObject.path("loyaltyMemberData").path("pendingPoints").asText("0");
                cart.loyaltyMemberData.pointsAvailable = jsonObject.path("loyaltyMemberData").path("pointsAvailable").asText("0");
            }
        } else cart.loyaltyMemberData = null;

        // isMissingNode is true only when the key is absent. A key that is present but holds JSON
        // null still enters the block, and its fields then read as empty strings and false.
        JsonNode jsDeliveryAddress = jsonObject.path("deliveryAddress");
        if (!jsDeliveryAddress.isMissingNode()) {
            AddressModel delAddr = new AddressModel();
            delAddr.billingAddress = jsDeliveryAddress.path("billingAddress").asBoolean();
            delAddr.defaultAddress = jsDeliveryAddress.path("defaultAddress").asBoolean();
            delAddr.shippingAddress = jsDeliveryAddress.path("shippingAddress").asBoolean();
            delAddr.defaultFastPayFlag = jsDeliveryAddress.path("defaultFastPayFlag").asBoolean();
            delAddr.visibleInAddressBook = jsDeliveryAddress.path("visibleInAddressBook").asBoolean();
            delAddr.countryIso = jsDeliveryAddress.path("country").path("isocode").asText();
            delAddr.firstName = jsDeliveryAddress.path("firstName").asText();
            delAddr.lastName = jsDeliveryAddress.path("lastName").asText();
            delAddr.formattedAddress = jsDeliveryAddress.path("formattedAddress").asText();
            delAddr.line1 = jsDeliveryAddress.path("line1").asText();
            delAddr.line2 = jsDeliveryAddress.path("line2").asText();
            // The raw phone is trimmed before getPhoneNumber formats it. An absent phone gives an
            // empty string, for which getPhoneNumber returns null, and that null is what sends the
            // next check to the cellphone field.
            delAddr.phone = getPhoneNumber(jsDeliveryAddress.path("phone").asText().trim());
            delAddr.addressType = jsDeliveryAddress.path("addressType").asText();
            // Falls back to cellphone when phone is missing or formats to an empty string. If both
            // are empty, delAddr.phone ends up null.
            if (delAddr.phone == null || delAddr.phone.isEmpty()) {
                delAddr.phone = getPhoneNumber(jsDeliveryAddress.path("cellphone").asText().trim());
            }
            delAddr.email = jsDeliveryAddress.path("email").asText();
            delAddr.town = jsDeliveryAddress.path("town").asText();
            delAddr.postalCode = jsDeliveryAddress.path("postalCode").asText();
            delAddr.regionIsoCode = jsDeliveryAddress.path("region").path("isocode").asText();
            delAddr.regionName = jsDeliveryAddress.path("region").path("name").asText();
            delAddr.id = jsDeliveryAddress.path("id").asText();
            cart.deliveryAddress = delAddr;
        }

        JsonNode jsDeliveryMode = jsonObject.path("deliveryMode");
        if (!jsDeliveryMode.isMissingNode()) {
            cart.deliveryModeCode = jsDeliveryMode.path("code").asText();
            cart.deliveryModeDescription = jsDeliveryMode.path("description").asText();
            cart.deliveryModeName = jsDeliveryMode.path("name").asText();
            // For the "in" flavour, the server's description is replaced by the delivery estimate,
            // so an estimate of 3 shows as "3 business days". Without a deliveryEstimate key the
            // description becomes null, which also drops the value read just above.
            if (AppConfig.FLAV!=null){
                if (AppConfig.FLAV.equalsIgnoreCase("in")) {
                    if (jsonObject.has("deliveryEstimate")) {
                        String deliveryDays = jsonObject.get("deliveryEstimate").asText();
                        if (deliveryDays != null) {
                            cart.deliveryModeDescription = deliveryDays + " business days";
                        } else cart.deliveryModeDescription = null;
                    } else cart.deliveryModeDescription = null;
                }
            }

        }

        // Only the delivery cost is guarded by a presence check. The discount, subtotal and total
        // blocks below are read without one, so their absence gives empty strings and 0.0 rather
        // than leaving the fields unset.
        JsonNode jsDeliveryCost = jsonObject.path("deliveryCost");
        if (!jsDeliveryCost.isMissingNode()) {
            cart.deliveryCostIso = jsDeliveryCost.path("currencyIso").asText();
            cart.deliveryCostPriceType = jsDeliveryCost.path("priceType").asText();
            cart.deliveryCostFormattedValue = jsDeliveryCost.path("formattedValue").asText();
            cart.deliveryCostValue = jsDeliveryCost.path("value").asDouble(0);
        }

        cart.orderDiscountCurrencyIso = jsonObject.path("orderDiscounts").path("currencyIso").asText();
        cart.orderDiscountPriceType = jsonObject.path("orderDiscounts").path("priceType").asText();
        cart.orderDiscountFormattedValue = jsonObject.path("orderDiscounts").path("formattedValue").asText();
        cart.orderDiscountValue = jsonObject.path("orderDiscounts").path("value").asDouble(0);

        cart.productDiscountCurrencyIso = jsonObject.path("productDiscounts").path("currencyIso").asText();
        cart.productDiscountPriceType = jsonObject.path("productDiscounts").path("priceType").asText();
        cart.productDiscountFormattedValue = jsonObject.path("productDiscounts").path("formattedValue").asText();
        cart.productDiscountValue = jsonObject.path("productDiscounts").path("value").asDouble(0);

        cart.subtotalCurrencyIso = jsonObject.path("subTotal").path("currencyIso").asText();
        cart.subtotalPriceType = jsonObject.path("subTotal").path("priceType").asText();
        cart.subtotalFormattedValue = jsonObject.path("subTotal").path("formattedValue").asText();
        cart.subtotalValue = jsonObject.path("subTotal").path("value").asDouble(0);

        cart.totalDiscountCurrencyIso = jsonObject.path("totalDiscounts").path("currencyIso").asText();
        cart.totalDiscountPriceType = jsonObject.path("totalDiscounts").path("priceType").asText();
        cart.totalDiscountFormattedValue = jsonObject.path("totalDiscounts").path("formattedValue").asText();
        cart.totalDiscountValue = jsonObject.path("totalDiscounts").path("value").asDouble(0);

        // totalItems becomes 0 when it is absent. The loyalty point totals use an explicit 0
        // default and are read as doubles, so fractional points are kept.
        cart.totalitems = jsonObject.path("totalItems").asInt();
        cart.totalLoyaltyPoints = jsonObject.path("totalLoyaltyPoints").asDouble(0);
        cart.loyaltyRedeemedPoints = jsonObject.path("loyaltyRedeemedPoints").asDouble(0);
        cart.loyaltyCardNumber = jsonObject.path("loyaltyCardNumber").asText("");

        cart.loyaltyDiscountValue = jsonObject.path("loyaltyDiscount").path("value").asDouble(0);
        cart.loyaltyDiscountFormattedValue = jsonObject.path("loyaltyDiscount").path("formattedValue").asText();

        cart.totalCurrencyIso = jsonObject.path("totalPrice").path("currencyIso").asText();
        cart.totalPriceType = jsonObject.path("totalPrice").path("priceType").asText();
        cart.totalFormattedValue = jsonObject.path("totalPrice").path("formattedValue").asText();
        cart.totalValue = jsonObject.path("totalPrice").path("value").asDouble(0);

        cart.totalTaxValue = jsonObject.path("totalTax").path("value").asDouble(0);
        cart.totalTaxFormattedValue = jsonObject.path("totalTax").path("formattedValue").asText();

        cart.totalPriceWithTaxValue = jsonObject.path("totalPriceWithTax").path("value").asDouble(0);
        cart.totalPriceWithTaxFormattedValue = jsonObject.path("totalPriceWithTax").path("formattedValue").asText();

        JsonNode jsPaymentMode = jsonObject.path("paymentMode");
        if (!jsPaymentMode.isMissingNode()) {
            cart.paymentModeCode = jsPaymentMode.path("code").asText();
            cart.paymentModeName = jsPaymentMode.path("name").asText();
        }

        cart.paymentCurrencyIso = jsonObject.path("paymentCost").path("currencyIso").asText();
        cart.paymentPriceType = jsonObject.path("paymentCost").path("priceType").asText();
        cart.paymentFormattedValue = jsonObject.path("paymentCost").path("formattedValue").asText();
        cart.paymentValue = jsonObject.path("paymentCost").path("value").asDouble(0);

        // asInt gives 0 when a key is absent and truncates decimals, so an amount of 99.9 is
        // stored as 99.
        cart.thresholdFreeVoucherAmount = jsonObject.path("thresholdFreeVoucherAmount").asInt();
        cart.thresholdFreeVoucherCount = jsonObject.path("thresholdFreeVoucherCount").asInt();

        // Each array element is taken as text, so a message that is itself an object or array adds
        // an empty string rather than failing.
        JsonNode jsMissedOrderPromotionMessages = jsonObject.path("missedOrderPromotionMessages");
        if (!jsMissedOrderPromotionMessages.isMissingNode()) {
            cart.missedOrderPromotionMessages = new ArrayList<>();
            for (JsonNode jsMsg : jsMissedOrderPromotionMessages) {
                String message = jsMsg.asText();
                cart.missedOrderPromotionMessages.add(message);
            }
        }

        // Builds two parallel lists: the description and the title at the same index belong to the
        // same promotion. Every element adds to both lists, even if one of its fields is missing.
        JsonNode jsPotentialOrderPromo = jsonObject.path("potentialOrderPromotions");
        if (!jsPotentialOrderPromo.isMissingNode()) {
            cart.potentialOrderPromotionDescription = new ArrayList<>();
            cart.getPotentialOrderPromotionTitle = new ArrayList<>();

            for (JsonNode jsPotentialOrder : jsPotentialOrderPromo) {
                cart.potentialOrderPromotionDescription.add(jsPotentialOrder.path("description").asText());
                cart.getPotentialOrderPromotionTitle.add(jsPotentialOrder.path("promotion").path("title").asText());
            }
        }

        // hasNonNull also skips a paymentInfo that is JSON null. getPaymentInfo is only called
        // with a real node and would otherwise read every field as a default.
        if (jsonObject.hasNonNull("paymentInfo")) {
            cart.paymentInfo = getPaymentInfo(jsonObject.path("paymentInfo"));
        }

        // Must run before the appliedVouchers section below, which searches this list to turn
        // partial codes into full ones. A non-array node has size 0, so the list stays empty.
        JsonNode jsAppliedVoucherCodes = jsonObject.path("appliedVoucherCodes");
        if (!jsAppliedVoucherCodes.isMissingNode()) {
            cart.appliedVouchersCodes = new ArrayList<>();

            for (int i = 0; i < jsAppliedVoucherCodes.size(); i++) {
                cart.appliedVouchersCodes.add(jsAppliedVoucherCodes.path(i).asText());
            }
        }

        JsonNode jsAllVouchers = jsonObject.path("appliedVouchers");
        if (!jsAllVouchers.isMissingNode()) {
            cart.vouchers = new ArrayList<>();

            for (JsonNode jsVoucher : jsAllVouchers) {
                CartVoucher voucher = new CartVoucher();

                voucher.voucherCode = jsVoucher.path("voucherCode").asText();
                // When a voucher has no voucherCode, its shorter code field is matched against the
                // full applied codes. For example, a code of "SAVE" resolves to "SAVE10-XYZ" if
                // that string is in appliedVouchersCodes, and if nothing matches the short code is
                // kept as it is.
                if (voucher.voucherCode == null || voucher.voucherCode.isEmpty()) {
                    String partialVoucherCode = jsVoucher.path("code").asText();

                    if (cart.appliedVouchersCodes != null && partialVoucherCode != null) {
                        for (String vcode : cart.appliedVouchersCodes) {
                            // The loop does not stop at the first hit, so when several applied
                            // codes contain the partial code, the last one in the list wins.
                            if (vcode.contains(partialVoucherCode)) {
                                voucher.voucherCode = vcode;
                            }
                        }
                    }
                    if (voucher.voucherCode == null || voucher.voucherCode.isEmpty()) {
                        voucher.voucherCode = partialVoucherCode;
                    }
                }
                voucher.voucherName = jsVoucher.path("name").asText();
                voucher.currencyISO = jsVoucher.path("appliedValue").path("currencyIso").asText();
                // The applied value is stored as an int, so a fractional amount such as 12.5
                // becomes 12. The formatted value below keeps the exact text for display.
                voucher.voucherValue = jsVoucher.path("appliedValue").path("value").asInt(0);
                voucher.voucherFormattedValue = jsVoucher.path("appliedValue").path("formattedValue").asText();

                cart.vouchers.add(voucher);
            }
        }

        // The summary status, date and tracking ID come from the first consignment only. For an
        // empty array, path(0) is a missing node, so all three become empty strings.
        JsonNode jsConsignment = jsonObject.path("consignments");
        if (!jsConsignment.isMissingNode()) {

            cart.consignmentStatus = jsConsignment.path(0).path("status").asText("");
            cart.consignmentStatusDate = jsConsignment.path(0).path("statusDate").asText();
            cart.consignmentTrackingId = jsConsignment.path(0).path("trackingID").asText();

            cart.consignments = new ArrayList<>();
            for (JsonNode node : jsConsignment) {
                Consignments consignments = new Consignments();
                consignments.trackingID = node.path("trackingID").asText();
                consignments.code = node.path("code").asText();

                JsonNode jsAllEntries = node.path("entries");
                consignments.productsImages = new ArrayList<>();

                // Takes the URL of the first image of each consignment entry's product. Entries
                // without an orderEntry, product or images key, or with an empty images array, add
                // nothing, so this list can be shorter than the entry list.
                for (JsonNode entriesNode : jsAllEntries) {
                    if (entriesNode.has("orderEntry") && entriesNode.path("orderEntry").has("product") && entriesNode.path("orderEntry").path("product").has("images")) {
                        if (entriesNode.path("orderEntry").path("product").path("images").size() != 0) {
                            consignments.productsImages.add(entriesNode.path("orderEntry").path("product").path("images").get(0).path("url").asText());

                        }
                    }
                }
                cart.consignments.add(consignments);
            }
        }

        JsonNode jsLoyaltyInfo = jsonObject.path("loyaltyInfo");
        if (!jsLoyaltyInfo.isMissingNode()) {
            cart.loyaltyInfo = new LoyaltyInfo();
            cart.loyaltyInfo.isEligibleToBurn = jsLoyaltyInfo.path("isEligibleToBurn").asBoolean();
            cart.loyaltyInfo.isEligibleToEarn = jsLoyaltyInfo.path("isEligibleToEarn").asBoolean();
            cart.loyaltyInfo.isEnabled = jsLoyaltyInfo.path("isEnabled").asBoolean();
            cart.loyaltyInfo.loyaltyID = jsLoyaltyInfo.path("loyaltyID").asText();
            cart.loyaltyInfo.currentRedeemedPoints = jsLoyaltyInfo.path("currentRedeemedPoints").asDouble(0);
            cart.loyaltyInfo.maxRedeemablePoints = jsLoyaltyInfo.path("maxRedeemablePoints").asDouble(0);
            cart.loyaltyInfo.minRedeemablePoints = jsLoyaltyInfo.path("minRedeemablePoints").asDouble(0);
            cart.loyaltyInfo.totalAvailablePoints = jsLoyaltyInfo.path("totalAvailablePoints").asDouble(0);
            cart.loyaltyInfo.valuePerPoint = jsLoyaltyInfo.path("valuePerPoint").asDouble(0);
        }

        // Each entry is parsed twice over: getCartEntry reads its price and promotion fields, and
        // then either its sub-entries or its own product is read.
        JsonNode jsAllEntries = jsonObject.path("entries");
        if (!jsAllEntries.isMissingNode()) {

            cart.entries = new ArrayList<>();
            for (JsonNode jsEntry : jsAllEntries) {
                CartEntry entry = getCartEntry(jsEntry);

                // An entry that has an entries key is treated as a group. Its sub-entries each get
                // their own product, and the group itself gets no product, which is why the stock
                // checks in this class test product for null.
                if (jsEntry.has("entries")) {
                    entry.entries = new ArrayList<>();
                    entry.productImages = new ArrayList<>();
                    for (JsonNode jsSubEntry : jsEntry.path("entries")) {
                        CartEntry subEntry = getCartEntry(jsSubEntry);

                        subEntry.product = getCartProduct(jsSubEntry.path("product"));
                        entry.entries.add(subEntry);
                        // Fills productImages in the same order as entry.entries, one URL per
                        // sub-entry. It can hold null when a sub-product has no usable image.
                        entry.productImages.add(subEntry.product.imageUrl);
                    }
                } else {
                    entry.product = getCartProduct(jsEntry.path("product"));
                }
                cart.entries.add(entry);
            }
        }
        return cart;
    }

    /**
     * Reads the pricing and promotion fields shared by entries and sub-entries. It never sets
     * product, so the caller attaches that afterwards.
     */
    private CartEntry getCartEntry(JsonNode jsentry) {
        if (jsentry == null) return null;

        CartEntry entry = new CartEntry();
        // The default of -1 keeps an entry without a number from matching a real entry number in
        // getCartValidationErrors, where a missing number in an error reads as 0.
        entry.entryNumber = jsentry.path("entryNumber").asInt(-1);
        entry.multiProductPromotion = jsentry.path("multiProductPromotion").asBoolean();
        entry.multiProductPromoTitle = jsentry.path("multiProductPromoTitle").asText();
        entry.potentialPromotion = jsentry.path("potentialPromotion").asBoolean();
        entry.productPromoDesc = jsentry.path("productPromoDesc").asText();
        entry.productPromoMsg = jsentry.path("productPromoMsg").asText();
        if (jsentry.has("promotionData"))
            entry.promotionType = jsentry.path("promotionData").path("promotionType").asText();
        entry.promotionApplied = jsentry.path("promotionApplied").asBoolean();

        // The entry's currency comes from totalPrice and is assumed to apply to basePrice too.
        entry.currencyIso = jsentry.path("totalPrice").path("currencyIso").asText();
        entry.basePrice = jsentry.path("basePrice").path("value").asDouble();
        entry.basePriceFormattedValue = jsentry.path("basePrice").path("formattedValue").asText();
        entry.totalPrice = jsentry.path("totalPrice").path("value").asDouble();
        entry.totalPriceFormattedValue = jsentry.path("totalPrice").path("formattedValue").asText();
        entry.quantity = jsentry.path("quantity").asInt();
        entry.updateable = jsentry.path("updateable").asBoolean();
        return entry;
    }

    /**
     * Callers pass the result of path(), which is never null, so an absent product block still
     * gives a CartProduct whose fields hold defaults.
     */
    private CartProduct getCartProduct(JsonNode jsproduct) {
        if (jsproduct == null) return null;

        CartProduct product = new CartProduct();
        product.availableForPickup = jsproduct.path("availableForPickup").asBoolean();
        product.averageRating = jsproduct.path("averageRating").asInt();
        product.baseProduct = jsproduct.path("baseProduct").asText();
        product.prodCode = jsproduct.path("code").asText();
        product.conceptCode = jsproduct.path("concept").path("code").asText();
        product.conceptName = jsproduct.path("concept").path("name").asText();
        product.conceptDelivery = jsproduct.path("conceptDelivery").asBoolean(false);

        // Chooses one image URL. Any carouselAndroidLower image overwrites the current choice, a
        // basketMobileProduct image is used only if nothing has been chosen yet, and an image with
        // no format key always overwrites. With images [basketMobileProduct A,
        // carouselAndroidLower B], the result is B.
        JsonNode jsAllImages = jsproduct.path("images");
        for (JsonNode jsimage : jsAllImages) {
            if (jsimage.path("format").asText().equalsIgnoreCase("carouselAndroidLower")) {
                product.imageUrl = jsimage.path("url").asText();
            }
            if (product.imageUrl == null) {
                if (jsimage.path("format").asText().equalsIgnoreCase("basketMobileProduct")) {
                    product.imageUrl = jsimage.path("url").asText();
                }
            }
            // The format check looks at whether the key exists, not at its value, so the last
            // format-less image in the array decides the URL even after a carousel match.
            if (!jsimage.has("format")) {
                product.imageUrl = jsimage.path("url").asText();
            }
        }

        product.prodName = jsproduct.path("name").asText();
        product.currencyIso = jsproduct.path("price").path("currencyIso").asText();
        product.priceType = jsproduct.path("price").path("priceType").asText();
        product.priceValue = jsproduct.path("price").path("value").asDouble();
        product.priceFormattedValue = jsproduct.path("price").path("formattedValue").asText();
        product.purchasable = jsproduct.path("purchasable").asBoolean();
        product.stockLevel = jsproduct.path("stock").path("stockLevel").asInt(0);
        product.stockLevelStatus = jsproduct.path("stock").path("stockLevelStatus").asText();
        // A missing threshold defaults to 5 instead of 0, while a missing stock level defaults to
        // 0.
        product.threshold = jsproduct.path("threshold").asInt(5);
        product.prodUrl = jsproduct.path("url").asText();

        // Each variant overwrites color and size, so only the last variant in the array is kept. A
        // product without variants leaves both fields unset.
        JsonNode jsAllVariants = jsproduct.path("variants");
        for (JsonNode jsvariant : jsAllVariants) {
            product.variantColor = jsvariant.path("color").asText();
            product.variantSize = jsvariant.path("size").asText();
        }
        return product;
    }

    /**
     * Expects a non-null node: getCartDetail only calls it after hasNonNull. Absent text fields
     * become empty strings and absent flags become false.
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
        // isDebitCard is assigned only when the key is present, and otherwise keeps the model's
        // default.
        if (jsonNode.has("debitCard")) paymentInfo.isDebitCard = jsonNode.path("debitCard").asBoolean();

        return paymentInfo;
    }

    /**
     * Normalises a phone string for the current flavour. Empty or null input returns null, which
     * callers use as the signal to try another field. Flavours other than "uae" and "in" return
     * the input unchanged.
     */
    public String getPhoneNumber(String number) {
        if (number == null || number.isEmpty()) return null;
        // For "uae", a 10-character number is returned unchanged. Longer or shorter input is cut
        // to its last nine characters with a leading 0 added, and input under nine characters is
        // returned as it is.
        if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {
            if (number.length() == 10) {
                return number;
            } else {
                // For example, "+971501234567" has 13 characters, so the last nine, "501234567",
                // get a 0 in front, which gives "0501234567".
                if (number.length() == 13 && number.startsWith("+971")) {
                    number = "0" + number.substring(number.length() - 9, number.length());
                } else if (number.length() >= 9) {
                    number = "0"  + number.substring(number.length() - 9, number.length());
                }
            }
        }else if (AppConfig.FLAV!=null && AppConfig.FLAV.equals("in")) {
            // For "in", a 10-character number is returned unchanged. Only a number starting with
            // +91 is changed, and any other form falls through unchanged.
            if (number.length()==10) {
                return number;
            }
            // Drops the plus sign and then the first "91" that follows it, so "+919876543210"
            // becomes "919876543210" and then "9876543210".
            if (number.startsWith("+91")) {
                number = number.substring(1);
                number =  number.replaceFirst("91", "");
            }
        }

        return number;
    }

    /**
     * Parses the cartValidationResponse block and, as a side effect, sets noStockError on every
     * entry and sub-entry of the given Cart that has a product. This must run before
     * checkProductsOutOfStock can report anything. A null cart still produces the response, only
     * without the flags.
     */
    public CartValidationResponse getCartValidationErrors(Cart cart, JsonNode jsonObject) {
        if (jsonObject == null) return null;

        // If the block is absent, all three nodes below are missing, so the result has empty lists
        // and an empty map rather than null.
        JsonNode jsonErrorNode = jsonObject.path("cartValidationResponse");

        JsonNode jsGlobalError = jsonErrorNode.path("globalErrors");
        JsonNode jsEntryError = jsonErrorNode.path("cartEntryErrors");
        JsonNode jsVoucherError = jsonErrorNode.path("voucherErrorMessageMap");

        CartValidationResponse cartValidationResponse = new CartValidationResponse();
        // The containers are created up front, so callers always get non-null collections, even
        // when the server sent no errors.
        cartValidationResponse.globalErrors = new ArrayList<>();
        cartValidationResponse.cartEntryErrors = new ArrayList<>();
        cartValidationResponse.voucherErrorMessageMap = new HashMap<>();

        // Entry numbers of stock-related errors, collected while the entry errors are read and
        // matched against the cart afterwards.
        ArrayList<Integer> noStockEntryNos = new ArrayList<>();

        if (!jsGlobalError.isMissingNode()) {
            for (JsonNode jsGlobal : jsGlobalError) {
                cartValidationResponse.globalErrors.add(jsGlobal.path("statusCode").asText());
            }
        }

        if (!jsEntryError.isMissingNode()) {
            for (JsonNode jsEntry : jsEntryError) {
                CartEntryError cartEntryError = new CartEntryError();
                cartEntryError.entryNumber = jsEntry.path("value").path("entry").path("entryNumber").asInt();
                cartEntryError.multiProductPromotion = jsEntry.path("value").path("entry").path("multiProductPromotion").asBoolean();
                cartEntryError.potentialPromotion = jsEntry.path("value").path("entry").path("potentialPromotion").asBoolean();
                cartEntryError.promotionApplied = jsEntry.path("value").path("entry").path("promotionApplied").asBoolean();
                cartEntryError.quantity = jsEntry.path("value").path("quantity").asInt();
                cartEntryError.qunatityAdded = jsEntry.path("value").path("quantityAdded").asInt();
                cartEntryError.statusCode = jsEntry.path("value").path("statusCode").asText();
                // Low stock is grouped with out of stock here, so both set noStockError. The
                // status codes are compared ignoring case, and an error without an entry number
                // records 0.
                if (
                        (cartEntryError.statusCode != null)
                                && (cartEntryError.statusCode.equalsIgnoreCase("noStock") || cartEntryError.statusCode.equalsIgnoreCase("product.outofstock.error.msg") || cartEntryError.statusCode.equalsIgnoreCase("product.lowstock.error.msg")))
                    noStockEntryNos.add(cartEntryError.entryNumber);
                cartValidationResponse.cartEntryErrors.add(cartEntryError);
            }
        }

        // check out-of-stock items
        if (cart != null && cart.entries != null) {
            // Every entry with a product is reset, so an item that was flagged by an earlier
            // validation and is now in stock goes back to false. Group entries without a product
            // keep their old flag.
            for (CartEntry cartEntry : cart.entries) {
                if (cartEntry.product != null) {
                    // Matching uses entryNumber alone, so a sub-entry whose number equals a
                    // flagged number is marked too.
                    if (noStockEntryNos.contains(cartEntry.entryNumber))
                        cartEntry.noStockError = true;
                    else cartEntry.noStockError = false;
                }
                if (cartEntry.entries != null) {
                    for (CartEntry cartSubEntry : cartEntry.entries) {
                        if (cartSubEntry.product != null) {
                            if (noStockEntryNos.contains(cartSubEntry.entryNumber))
                                cartSubEntry.noStockError = true;
                            else cartSubEntry.noStockError = false;
                        }
                    }
                }
            }
        }

        // Reads each element as an object with key and value fields. A later element with the same
        // key replaces the earlier message.
        if (!jsVoucherError.isMissingNode()) {

            for (JsonNode jsVoucher : jsVoucherError) {
                String key = jsVoucher.path("key").asText();
                String value = jsVoucher.path("value").asText();
                cartValidationResponse.voucherErrorMessageMap.put(key, value);
            }
        }

        return cartValidationResponse;
    }
}
