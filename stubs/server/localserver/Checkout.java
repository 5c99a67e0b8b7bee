// Local shop server (see ShopServer), part two: carts and their totals, addresses, saved cards, the payment
// gateway stand-in (card alias, 3-D Secure page), orders, FastPay, the Shukran loyalty card and recommendations.
package localserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import localserver.Shop.Product;
import localserver.Shop.User;
import localserver.Shop.V;
import localserver.ShopServer.Fail;
import localserver.ShopServer.Req;
import localserver.ShopServer.Res;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static localserver.Shop.m;
import static localserver.ShopServer.a;
import static localserver.ShopServer.json;
import static localserver.ShopServer.o;

class Checkout {
    static final String PSPID = "LMSLOCAL";
    final Shop s;
    final JsonNode rules;

    static class Entry {
        String code;
        int qty;

        Entry(String code, int qty) { this.code = code; this.qty = qty; }
    }

    static class Cart {
        String code, guid, uid, email = "", payMode, cvv, bank = "", created = Shop.now();
        final List<Entry> entries = new ArrayList<>();
        final List<String> vouchers = new ArrayList<>();
        ObjectNode address, card, slot;
        double redeem;
        boolean open = true, fastpay;
    }

    static class Order {
        String code, uid, email;
        ObjectNode json;
        Date placed = new Date();
    }

    final Map<String, Cart> carts = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, String[]> aliases = new HashMap<>();  // alias request token -> {uid, cart code}
    final Map<String, Cart> txns = new HashMap<>();          // pending 3-D Secure transaction -> cart

    Checkout(Shop s) {
        this.s = s;
        rules = s.rules;
    }

    boolean owns(Req r) {
        String[] x = r.path.replaceAll("^/|/$", "").split("/");
        if (x[0].equals("customer")) return x.length > 1 && !x[1].equals("loginFacebook");
        return x[0].equals("users") && x.length > 2 && !x[2].equals("password") && !x[2].equals("landingPage") && !x[2].equals("reviews")
                && !(x.length > 3 && x[3].equals("getCountryRegion"));
    }

    Res route(Req r) throws Exception {
        if (m(r, "POST", "users/*/carts")) return postCarts(r);
        if (m(r, "*", "users/*/carts")) throw new Fail(400, "CartError", "Cart not found.");
        if (r.path.matches("users/[^/]+/carts/[^/]+.*")) return cartRoute(r);
        if (m(r, "POST", "users/*/orders")) {
            User u = s.user(r, r.v[0]);
            Cart c = cart(u, r.p("cartId"));
            if (!r.p("cvv").isEmpty()) c.cvv = r.p("cvv");
            return json(201, place(c));
        }
        if (m(r, "POST", "users/*/orders/fastpay")) return json(201, fastpayOrder(s.needUser(r, r.v[0]), r.json == null ? ShopServer.o() : r.json));
        if (m(r, "GET", "users/*/orders/refineOrders")) {
            User u = s.needUser(r, r.v[0]);
            int months = r.p("orderRefineCode").isEmpty() ? 240 : Integer.parseInt(r.p("orderRefineCode"));
            Calendar from = Calendar.getInstance();
            from.add(Calendar.MONTH, -months);
            ArrayNode l = a();
            for (Order o : orders(u.uid)) {
                if (o.placed.before(from.getTime())) continue;
                ArrayNode imgs = a();
                o.json.path("entries").forEach(e -> imgs.add(e.path("product").path("images").path(0).path("url").asText()));
                l.insert(0, o("code", o.code, "guid", o.json.path("guid").asText(), "placed", Shop.iso(o.placed), "status", o.json.path("status").asText(),
                        "statusDisplay", o.json.path("statusDisplay").asText(), "total", ((ObjectNode) o.json.path("totalPrice").deepCopy()).put("value", o.json.path("totalPrice").path("value").asText()),
                        "galleryImageUrls", imgs));
            }
            return json(200, o("orderHistoryDataList", l));
        }
        if (m(r, "GET", "users/*/orders/*")) {
            User u = s.needUser(r, r.v[0]);
            for (Order o : orders(u.uid)) if (o.code.equals(r.v[1])) return json(200, o.json);
            throw new Fail(400, "UnknownIdentifierError", "Order with code " + r.v[1] + " not found");
        }
        if (r.path.matches("users/[^/]+/addresses.*")) return addresses(r);
        if (m(r, "GET", "users/*/paymentdetails")) return json(200, o("payments", s.needUser(r, r.v[0]).cards));
        if (m(r, "DELETE", "users/*/paymentdetails/*")) {
            User u = s.needUser(r, r.v[0]);
            ObjectNode c = card(u, r.v[1]);
            u.cards.remove(c);
            if (c.path("id").asText().equals(u.fpCard)) u.fpCard = null;
            return json(200, o());
        }
        if (m(r, "POST", "users/*/setDefaultPayment/*")) {
            User u = s.needUser(r, r.v[0]);
            ObjectNode c = card(u, r.v[1]);
            u.cards.forEach(x -> x.put("defaultPayment", x == c));
            return json(200, o());
        }
        if (m(r, "POST", "users/*/setDefaultFastPayCOD")) {
            User u = s.needUser(r, r.v[0]);
            u.fastPayCod = true;
            setFpCard(u, null);
            return json(200, fastPayJson(u));
        }
        if (m(r, "POST", "users/*/setDefaultFastPayPayment/*")) {
            User u = s.needUser(r, r.v[0]);
            ObjectNode c = card(u, r.v[1]);
            u.fastPayCod = false;
            setFpCard(u, c.path("id").asText());
            return json(200, o("fastPayEnable", true, "fastPayCodFlag", false, "defaultFastpayPayment", c));
        }
        if (m(r, "POST", "users/*/setFastPayAddress/*")) {
            User u = s.needUser(r, r.v[0]);
            ObjectNode ad = address(u, r.v[1]);
            u.fpAddr = r.v[1];
            u.addresses.forEach(x -> x.put("defaultFastPayFlag", x == ad));
            return json(200, ad);
        }
        if (m(r, "GET", "users/*/defaultFastPayAddresses")) {
            User u = s.needUser(r, r.v[0]);
            return json(200, o("addresses", u.addresses.stream().filter(x -> x.path("defaultFastPayFlag").asBoolean()).collect(Collectors.toList())));
        }
        if (m(r, "GET", "users/*/defaultFastPayPaymentDetails")) {
            User u = s.needUser(r, r.v[0]);
            return json(200, o("payments", u.cards.stream().filter(x -> x.path("defaultFastPayFlag").asBoolean()).collect(Collectors.toList())));
        }
        if (m(r, "GET", "customer/fastpay/getDetails")) return json(200, fastPayJson(tokenUser(r)));
        if (m(r, "POST", "customer/fastpay/setStatus")) {
            User u = tokenUser(r);
            boolean on = r.p("status").equals("true");
            if (on && u.fpCard == null && !u.fastPayCod) throw new Fail(400, "FastPayError", "Please set a default payment method");
            if (on && u.fpAddr == null) throw new Fail(400, "FastPayError", "Please set a default address");
            u.fastPay = on;
            return json(200, fastPayJson(u));
        }
        if (m(r, "POST", "customer/getPaymentIdForCustomer")) return json(200, aliasRequest(tokenUser(r), null));
        if (r.path.matches("users/[^/]+/loyalty.*")) return loyalty(r);
        throw new Fail(404, "UnknownResourceError", "No resource " + r.method + " " + Shop.B + r.path);
    }

    User tokenUser(Req r) {
        String uid = s.tokenUid(r);
        if (uid == null || uid.isEmpty()) throw new Fail(401, "UnauthorizedError", "Access is denied");
        return s.users.get(uid);
    }

    List<Order> orders(String uid) { return orders.stream().filter(o -> uid.equals(o.uid)).collect(Collectors.toList()); }

    void renameUser(String from, String to) {
        carts.values().forEach(c -> { if (from.equals(c.uid)) c.uid = to; });
        orders.forEach(o -> { if (from.equals(o.uid)) o.uid = to; });
        s.reviews.forEach(x -> { if (from.equals(x.path("uid").asText())) x.put("uid", to); });
    }

    void attachGuestOrder(String code, User u) {
        for (Order o : orders)
            if (o.code.equals(code) && o.uid == null && u.uid.equalsIgnoreCase(o.email)) o.uid = u.uid;
    }

    // ---- carts
    Cart newCart(String uid) {
        Cart c = new Cart();
        c.code = "0" + s.id();
        c.guid = UUID.randomUUID().toString();
        c.uid = uid;
        carts.put(c.code, c);
        return c;
    }

    /** The user's open basket, made when there is none. */
    Cart current(User u) {
        Cart cur = null;
        for (Cart c : carts.values()) if (c.open && !c.fastpay && u.uid.equals(c.uid)) cur = c;
        return cur != null ? cur : newCart(u.uid);
    }

    /** An open cart by code or guid that belongs to the user (or is a guest cart for u == null). */
    Cart cart(User u, String id) {
        for (Cart c : carts.values())
            if (c.open && (c.code.equals(id) || c.guid.equals(id)) && (u == null ? c.uid == null : u.uid.equals(c.uid))) return c;
        throw new Fail(400, "CartError", "Cart not found.");
    }

    private Res postCarts(Req r) {
        User u = s.user(r, r.v[0]);
        if (u == null) return json(201, cartJson(newCart(null)));
        Cart c = current(u);
        if (r.p.containsKey("toMergeCartGuid") || r.p.containsKey("oldCartId")) {
            if (!r.p("oldCartId").isEmpty()) c = cart(u, r.p("oldCartId"));
            for (Cart g : carts.values()) {
                if (!g.open || g.uid != null || !g.guid.equals(r.p("toMergeCartGuid"))) continue;
                for (Entry e : g.entries) add(c, e.code, e.qty);
                for (String v : g.vouchers) if (!c.vouchers.contains(v)) c.vouchers.add(v);
                g.open = false;
            }
            return json(200, cartJson(c));
        }
        return json(201, cartJson(c));
    }

    /** Adds up to qty of a size variant, within stock and the per-line limit; returns the quantity added. */
    int add(Cart c, String code, int qty) {
        V v = s.find(code);
        if (v == null) throw new Fail(400, "UnknownIdentifierError", "Product with code '" + code + "' not found!");
        if (v.size == null) throw new Fail(400, "CartError", "Please select a size");
        String sc = s.sizeCode(v.p, v.color, v.size);
        Entry e = c.entries.stream().filter(x -> x.code.equals(sc)).findFirst().orElse(null);
        int have = e == null ? 0 : e.qty, max = Math.min(rules.path("threshold").asInt(), s.stock(v));
        int added = Math.max(0, Math.min(have + qty, max) - have);
        if (added > 0 && e == null) c.entries.add(new Entry(sc, added));
        else if (added > 0) e.qty += added;
        return added;
    }

    private Res cartRoute(Req r) {
        String[] x = r.path.replaceAll("/$", "").split("/");
        User u = s.user(r, x[1]);
        Cart c = cart(u, x[3]);
        String rest = String.join("/", java.util.Arrays.copyOfRange(x, 4, x.length));
        switch (r.method + " " + rest.replaceAll("^(entries|vouchers)/.*", "$1/*")) {
            case "GET ": return json(200, cartJson(c));
            case "DELETE ": c.open = false; return json(200, o());
            case "POST entries": {
                int qty = r.p("qty").isEmpty() ? 1 : Integer.parseInt(r.p("qty"));
                V v = s.find(r.p("code"));
                if (v != null && v.size != null && s.stock(v) == 0) throw new Fail(400, "InsufficientStockError", "This product is out of stock");
                int added = add(c, r.p("code"), qty);
                if (added == 0) throw new Fail(400, "InsufficientStockError", "You already have the maximum quantity of this product in your basket");
                return json(200, modification(c, s.sizeCode(v.p, v.color, v.size), added < qty ? "lowStock" : "success", added));
            }
            case "PATCH entries/*": {
                Entry e = entry(c, x[5]);
                int want = Integer.parseInt(r.p("qty")), max = Math.min(rules.path("threshold").asInt(), s.stock(s.find(e.code)));
                if (want <= 0) { c.entries.remove(e); return json(200, o("statusCode", "success", "quantity", 0, "quantityAdded", -e.qty)); }
                int before = e.qty;
                e.qty = Math.min(want, Math.max(max, 0));
                if (e.qty == 0) c.entries.remove(e);
                ObjectNode mod = modification(c, e.code, e.qty < want ? "lowStock" : "success", e.qty - before);
                if (e.qty < want) mod.set("errors", a(o("type", "InsufficientStockError", "message", "Only " + max + " of this product can be bought")));
                return json(200, mod);
            }
            case "DELETE entries/*": c.entries.remove(entry(c, x[5])); return json(200, o());
            case "POST vouchers": applyVoucher(c, r.p("voucherId").trim().toUpperCase()); return json(200, o());
            case "DELETE vouchers/*":
                if (!c.vouchers.remove(x[5].toUpperCase())) throw new Fail(400, "VoucherOperationError", "coupon.not.applied");
                return json(200, o());
            case "GET shippingDetails": {
                ObjectNode cj = cartJson(c), res = o("regions", regions("AE"), "cartValidationResponse", cj.path("cartValidationResponse"));
                if (u != null && !u.addresses.isEmpty()) res.set("shippingAddress", ShopServer.arr(u.addresses));
                return json(200, res);
            }
            case "POST billingDetails": return json(200, billing(u, c, r.json == null ? o() : r.json));
            case "POST changePayMode": {
                String mode = r.p("payMode");
                if (!List.of("COD_PAYMENT_MODE", "CREDIT_CARD", "DEBIT_CARD", "NET_BANKING").contains(mode)) throw new Fail(400, "ValidationError", "Unknown payment mode " + mode);
                if (mode.startsWith("COD") && !codAllowed(c)) return json(200, o("status", "FAILURE", "message", "cod.order.limit.exceeded"));
                c.payMode = mode;
                return json(200, o("status", "SUCCESS", "paymentMode", mode));
            }
            case "POST postBillingSavedCard": {
                if (u == null) throw new Fail(400, "CartError", "Saved cards need a signed-in customer");
                c.card = card(u, r.p("paymentInfoId"));
                c.cvv = r.p("cvvNumber");
                c.payMode = c.card.path("debitCard").asBoolean() ? "DEBIT_CARD" : "CREDIT_CARD";
                return json(200, cartJson(c));
            }
            case "POST getPaymentSubscriptionData": return json(200, aliasRequest(u, c));
            case "GET summaryCheckoutDetails": {
                c.bank = r.p("bankName");
                ObjectNode cj = cartJson(c);
                ObjectNode v = ((ObjectNode) cj.path("cartValidationResponse")).deepCopy();
                String err = problem(c, cj, false);
                if (err != null) v.set("globalErrors", a(o("statusCode", err, "params", a())));
                return json(200, o("cart", cj, "cartValidationResponse", v));
            }
            case "GET region/areas/slots": return json(200, slots(c, r.p("area")));
            default: throw new Fail(404, "UnknownResourceError", "No resource " + r.method + " " + Shop.B + r.path);
        }
    }

    Entry entry(Cart c, String n) {
        try { return c.entries.get(Integer.parseInt(n)); } catch (RuntimeException e) { throw new Fail(400, "CartEntryError", "Entry " + n + " not found"); }
    }

    ObjectNode modification(Cart c, String code, String status, int added) {
        ObjectNode cj = cartJson(c);
        for (JsonNode e : cj.path("entries"))
            if (e.path("product").path("code").asText().equals(code))
                return o("statusCode", status, "quantityAdded", added, "quantity", e.path("quantity").asInt(), "entry", e);
        return o("statusCode", status, "quantityAdded", added, "quantity", 0);
    }

    JsonNode voucher(String code) {
        for (JsonNode v : s.data.path("vouchers")) if (v.path("code").asText().equals(code)) return v;
        return null;
    }

    void applyVoucher(Cart c, String code) {
        JsonNode v = voucher(code);
        if (v == null) throw new Fail(400, "VoucherOperationError", "coupon.invalid.code.provided");
        if (c.vouchers.contains(code)) throw new Fail(400, "VoucherOperationError", "coupon.already.redeemed");
        if (c.vouchers.size() >= 2) throw new Fail(400, "LMGVoucherRestrictionFailureError", "Only two vouchers can be used on one order");
        double sub = cartJson(c).path("subTotal").path("value").asDouble();
        if (sub < v.path("minSpend").asDouble())
            throw new Fail(400, "LMGVoucherRestrictionFailureError", "Spend at least " + s.cur() + " " + v.path("minSpend").asInt() + " to use " + code);
        c.vouchers.add(code);
    }

    boolean codAllowed(Cart c) { return cartJson(c).path("totalPrice").path("value").asDouble() <= rules.path("codLimit").asDouble(); }

    ArrayNode regions(String country) {
        ArrayNode a = a();
        for (JsonNode g : s.data.path("regions")) if (g.path("iso").asText().startsWith(country + "-")) a.add(s.region(g.path("iso").asText()));
        return a;
    }

    /** The cart as the app's Cart_Parser reads it, every amount computed from catalogue, promotions, vouchers and loyalty. */
    ObjectNode cartJson(Cart c) {
        User u = c.uid == null ? null : s.users.get(c.uid);
        ArrayNode entries = a(), entryErrors = a(), vErrors = a(), applied = a(), codes = a();
        double sub = 0, pdisc = 0;
        int items = 0;
        boolean slotItems = false;
        for (int i = 0; i < c.entries.size(); i++) {
            Entry e = c.entries.get(i);
            V v = s.find(e.code);
            double unit = u != null && u.employee ? s.employeePrice(v.p) : v.p.price, line = unit * e.qty;
            JsonNode pr = s.promotion(v.p);
            double disc = pr == null ? 0 : Math.round(line * pr.path("percent").asDouble()) / 100.0;
            entries.add(o("entryNumber", i, "quantity", e.qty, "updateable", true, "basePrice", s.money(unit), "totalPrice", s.money(line - disc),
                    "promotionApplied", pr != null, "potentialPromotion", false, "productPromoMsg", pr == null ? "" : pr.path("title").asText(),
                    "productPromoDesc", pr == null ? "" : pr.path("title").asText(), "multiProductPromotion", false, "multiProductPromoTitle", "",
                    "promotionData", o("promotionType", pr == null ? "" : "Product percentage discount"), "product", s.entryProduct(v, unit)));
            int st = s.stock(v);
            if (e.qty > st) entryErrors.add(o("value", o("statusCode", st == 0 ? "noStock" : "product.lowstock.error.msg", "quantity", st, "quantityAdded", 0,
                    "entry", o("entryNumber", i, "promotionApplied", pr != null, "potentialPromotion", false, "multiProductPromotion", false))));
            sub += line - disc;
            pdisc += disc;
            items += e.qty;
            slotItems |= s.slotDelivery(v.p);
        }
        double odisc = 0;
        for (String code : c.vouchers) {
            JsonNode vd = voucher(code);
            if (sub < vd.path("minSpend").asDouble()) { vErrors.add(o("key", code, "value", "landmark.basket.validation.cart.voucher.minimum.spend")); continue; }
            double val = Math.min(vd.has("percent") ? Math.round(sub * vd.path("percent").asDouble()) / 100.0 : vd.path("amount").asDouble(), sub - odisc);
            odisc += val;
            applied.add(o("voucherCode", code, "code", code, "name", vd.path("name").asText(), "appliedValue", s.money(val)));
            codes.add(code);
        }
        double after = sub - odisc, free = rules.path("freeDeliveryFrom").asDouble();
        double delivery = c.entries.isEmpty() || after >= free ? 0 : rules.path("deliveryCost").asDouble();
        double payment = "COD_PAYMENT_MODE".equals(c.payMode) ? rules.path("codFee").asDouble() : 0;
        ObjectNode card = u == null || u.card == null ? null : s.loyaltyCards.get(u.card);
        double vpp = rules.path("valuePerPoint").asDouble(), before = after + delivery + payment;
        double avail = card == null ? 0 : card.path("points").asDouble(), maxPts = Math.floor(Math.min(avail, before / vpp));
        double redeem = Math.min(c.redeem, maxPts), loyalty = Math.round(redeem * vpp * 100) / 100.0, total = Math.max(0, before - loyalty);
        double earn = card == null ? 0 : Math.floor(total * rules.path("pointsPerCurrency").asDouble());
        ObjectNode j = o("type", "cartWsDTO", "code", c.code, "guid", c.guid, "created", c.created, "status", "", "statusDisplay", "", "isFastpayOrder", c.fastpay,
                "totalItems", items, "entries", entries, "subTotal", s.money(sub), "totalPrice", s.money(total),
                "totalTax", s.money(Math.round(total * 5 / 105 * 100) / 100.0), "totalPriceWithTax", s.money(total),
                "deliveryCost", s.money(delivery), "paymentCost", s.money(payment), "orderDiscounts", s.money(odisc), "productDiscounts", s.money(pdisc),
                "totalDiscounts", s.money(odisc + pdisc), "loyaltyDiscount", s.money(loyalty),
                "deliveryMode", slotItems ? o("code", "slot-delivery", "name", "Scheduled delivery", "description", "In the delivery slot you choose")
                        : o("code", "standard", "name", "Standard delivery", "description", "2-4 days"),
                "deliveryEstimate", "3", "deliveryAddress", c.address,
                "paymentMode", c.payMode == null ? null : o("code", c.payMode, "name", modeName(c.payMode)), "paymentInfo", c.card,
                "appliedVoucherCodes", codes, "appliedVouchers", applied,
                "missedOrderPromotionMessages", c.entries.isEmpty() || after >= free ? a()
                        : a(String.format(Locale.US, "Spend %s %.2f more for free delivery", s.cur(), free - after)),
                "potentialOrderPromotions", a(), "thresholdFreeVoucherAmount", 0, "thresholdFreeVoucherCount", 0,
                "totalLoyaltyPoints", earn, "loyaltyRedeemedPoints", redeem, "loyaltyCardNumber", card == null ? "" : u.card,
                "loyaltyInfo", o("isEnabled", card != null, "isEligibleToEarn", card != null, "isEligibleToBurn", card != null && maxPts >= rules.path("minRedeemablePoints").asDouble(),
                        "loyaltyID", "shukran", "totalAvailablePoints", avail, "maxRedeemablePoints", maxPts,
                        "minRedeemablePoints", rules.path("minRedeemablePoints").asDouble(), "valuePerPoint", vpp, "currentRedeemedPoints", redeem),
                "cartValidationResponse", o("cartEntryErrors", entryErrors, "voucherErrorMessageMap", vErrors));
        if (card != null) j.set("loyaltyMemberData", o("cardNumber", u.card, "displayName", card.path("name").asText(),
                "pendingPoints", String.valueOf(card.path("pending").asDouble()), "pointsAvailable", String.valueOf(card.path("points").asDouble())));
        if (c.slot != null) j.set("gdmsConfirmedDeliverySlot", c.slot);
        return j;
    }

    static String modeName(String mode) {
        switch (mode) {
            case "COD_PAYMENT_MODE": return "Cash on delivery";
            case "DEBIT_CARD": return "Debit card";
            case "NET_BANKING": return "Net banking";
            case "ZERO_COST": return "No payment needed";
            default: return "Credit card";
        }
    }

    /** The first reason the cart cannot be ordered (a message key), or null. */
    String problem(Cart c, ObjectNode cj, boolean placing) {
        if (c.entries.isEmpty()) return "basket.information.quantity.noItemsAdded.noStock";
        if (cj.path("cartValidationResponse").path("cartEntryErrors").size() > 0) return "cart.generic.global.error";
        if (c.address == null) return "cart.deliveryaddress.missing";
        if (cj.path("deliveryMode").path("code").asText().equals("slot-delivery") && c.slot == null && placing) return "gdms.slot.notavailable.error.message";
        if (cj.path("totalPrice").path("value").asDouble() == 0) return null;
        if (c.payMode == null) return "cart.paymentmode.missing";
        if (c.payMode.startsWith("COD") && !codAllowed(c)) return "cod.order.limit.exceeded";
        if (c.payMode.endsWith("_CARD") && c.card == null) return "cart.paymentinfo.missing";
        if (c.payMode.endsWith("_CARD") && placing && (c.cvv == null || !c.cvv.matches("\\d{3,4}"))) return "checkout.error.cvv.required";
        return null;
    }

    // ---- billing step and the payment gateway stand-in
    private ObjectNode billing(User u, Cart c, JsonNode body) {
        if (body.hasNonNull("id") && !body.path("id").asText().isEmpty() && u != null) c.address = address(u, body.path("id").asText()).deepCopy();
        else {
            c.address = newAddress(flat(body), "D" + s.id());
            if (u == null) c.email = body.path("email").asText();
        }
        if (u == null && !c.email.contains("@")) throw new Fail(400, "ValidationError", "Please enter a valid email address");
        if (c.payMode == null) c.payMode = u != null && !u.cards.isEmpty() ? "CREDIT_CARD" : "COD_PAYMENT_MODE";
        if (c.payMode.startsWith("COD") && !codAllowed(c)) c.payMode = "CREDIT_CARD";
        ArrayNode bill = a();
        if (u != null) u.addresses.forEach(bill::add);
        if (bill.size() == 0) bill.add(c.address);
        ObjectNode res = o("selectedMOP", c.payMode, "codOptionAvailable", codAllowed(c), "guestUser", u == null, "billingAddresses", bill,
                "creditCardPaymentInfos", u == null ? a() : ShopServer.arr(u.cards), "regions", regions("AE"),
                "supportedNetBanks", a(o("value", "First Bank"), o("value", "City Bank")),
                "paymentInfo", o("paymentGatewayRequestData", aliasRequest(u, c)));
        JsonNode gs = body.path("gdmsDeliverySlot");
        if (gs.isObject()) {
            // the delivery slot chosen on the shipping step: kept if it still has room
            c.slot = null;
            for (JsonNode d : slots(c, gs.path("area").asText()).path("deliverySlots"))
                for (JsonNode sl : d.path("slots"))
                    if (d.path("date").asText().equals(gs.path("deliverySlotdate").asText()) && sl.path("slotNo").asText().equals(gs.path("slotNo").asText()))
                        c.slot = o("deliverySlotdate", d.path("date").asText(), "slotNo", sl.path("slotNo").asText(),
                                "deliverySlotStartTime", sl.path("startTime").asText(), "deliverySlotEndTime", sl.path("endTime").asText());
            if (c.slot == null)
                res.set("cartValidationResponse", o("globalErrors", a(o("statusCode", "gdms.slot.notavailable.error.message", "params", a("No slot is available")))));
        }
        return res;
    }

    /** A new card alias request (the gateway's form data), remembered so that the card post can be checked. */
    ObjectNode aliasRequest(User u, Cart c) {
        String t = "ALIAS-" + s.id();
        aliases.put(t, new String[]{u == null ? "" : u.uid, c == null ? "" : c.code});
        return o("acceptUrl", s.base + "/en/payments/add-payment", "exceptionUrl", s.base + "/en/payments/add-payment-failed",
                "actionUrl", s.base + "/pg/alias", "customerId", u == null ? "GUEST" : u.customerId, "pspid", PSPID,
                "shaSign", sha(t + PSPID), "subscriptionRequestToken", t);
    }

    static String sha(String v) {
        try {
            StringBuilder h = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(v.getBytes(StandardCharsets.UTF_8))) h.append(String.format("%02x", b));
            return h.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    Res payments(Req r) throws Exception {
        if (m(r, "POST", "pg/alias")) return addCard(r);
        if (m(r, "GET", "pg/3ds")) return ShopServer.html(threeDsPage(r.p("txn")));
        if (m(r, "GET", "en/payments/add-payment"))
            return new Res(200, "text/xml", ("<paymentDetails><status>SUCCESS</status><card>" + r.p("card") + "</card></paymentDetails>").getBytes(StandardCharsets.UTF_8));
        if (m(r, "GET", "en/payments/add-payment-failed"))
            return new Res(200, "text/xml", ("<cartValidationResponse>cart.paymentinfo.missing " + r.p("reason") + "</cartValidationResponse>").getBytes(StandardCharsets.UTF_8));
        if (m(r, "GET", "en/payments/processPaymentResponse")) {
            Cart c = txns.remove(r.p("txn"));
            ObjectNode res;
            if (c == null) res = o("cartValidationResponse", o("authorizationResult", o("paymentStatus", "FAILURE")), "message", "Unknown or finished payment");
            else if (!r.p("result").equals("Y")) res = o("cartValidationResponse", o("authorizationResult", o("paymentStatus", "FAILURE")), "message", "Authentication failed");
            else {
                res = order(c);
                ((ObjectNode) res.path("cartValidationResponse")).set("authorizationResult", o("paymentStatus", "SUCCESS"));
            }
            if (r.p.containsKey("merchant_param3")) return json(200, res);
            return new Res(200, "text/xml", ("<lMGCheckout>" + xml(res) + "</lMGCheckout>").getBytes(StandardCharsets.UTF_8));
        }
        throw new Fail(404, "UnknownResourceError", "No resource " + r.path);
    }

    static String xml(JsonNode n) {
        if (!n.isContainerNode()) return n.asText().replace("&", "&amp;").replace("<", "&lt;");
        StringBuilder b = new StringBuilder();
        if (n.isArray()) n.forEach(x -> b.append(xml(x)));
        else n.fields().forEachRemaining(f -> {
            if (f.getValue().isArray()) f.getValue().forEach(x -> b.append('<').append(f.getKey()).append('>').append(xml(x)).append("</").append(f.getKey()).append('>'));
            else b.append('<').append(f.getKey()).append('>').append(xml(f.getValue())).append("</").append(f.getKey()).append('>');
        });
        return b.toString();
    }

    /** The card post: from the app (CARDNO, ED, CVC, CN, alias fields) or the India web form (customer_card_no...). */
    private Res addCard(Req r) throws Exception {
        boolean web = r.p.containsKey("customer_card_no");
        String alias = web ? r.p("merchant_param2") : r.p("ALIAS"), sign = web ? r.p("sha_sign") : r.p("SHASIGN");
        String no = (web ? r.p("customer_card_no") : r.p("CARDNO")).replace(" ", ""), exp = web ? r.p("customer_card_expiry") : r.p("ED");
        String holder = web ? r.p("customer_name_on_card") : r.p("CN");
        JsonNode p3 = ShopServer.M.readTree(r.p("merchant_param3").isEmpty() ? "{}" : r.p("merchant_param3").replace('\'', '"'));
        JsonNode p1 = r.p("merchant_Param1").isEmpty() && r.p("merchant_param1").isEmpty() ? o()
                : ShopServer.M.readTree(Base64.getDecoder().decode((r.p("merchant_Param1") + r.p("merchant_param1")).replace(' ', '+')));
        String[] req = aliases.get(alias);
        String err = null;
        if (req == null || !sha(alias + PSPID).equals(sign) || (!web && !PSPID.equals(r.p("PSPID")))) err = "invalid.alias.request";
        String mm = exp.replace("/", "").length() >= 4 ? exp.replace("/", "").substring(0, 2) : "";
        String yy = exp.replace("/", "").length() >= 4 ? exp.replace("/", "").substring(2) : "";
        if (yy.length() == 2) yy = "20" + yy;
        // Card acceptance here checks only the number's form and date: sixteen digits, a valid
        // Luhn check digit, a first digit of 4 or 5, and an expiry month not yet past. A real
        // acquirer also has the card authorised by its issuer, and this stub contacts no issuer.
        if (err == null && (!no.matches("\\d{16}") || !luhn(no) || !"45".contains(no.substring(0, 1)))) err = "invalid.payment.info";
        if (err == null && (!mm.matches("0[1-9]|1[0-2]") || !yy.matches("\\d{4}") || Integer.parseInt(yy) * 100 + Integer.parseInt(mm)
                < Integer.parseInt(new SimpleDateFormat("yyyyMM").format(new Date())))) err = "invalid.payment.info";
        String cvv = r.p("CVC").isEmpty() ? p1.path("cvvNumber").asText() : r.p("CVC");
        if (err == null && !web && !cvv.matches("\\d{3}")) err = "invalid.payment.info";
        String tokenUid = s.tokens.get(p3.path("accessToken").asText());
        if (err == null && tokenUid == null) err = "invalid.token";
        if (err != null) {
            if (web) { Res res = new Res(302, "text/html", new byte[0]); res.location = r.p("accept_url").replace("add-payment", "add-payment-failed") + "?reason=" + err; return res; }
            throw new Fail(400, "PaymentError", err);
        }
        User u = tokenUid.isEmpty() ? null : s.users.get(tokenUid);
        String cartId = p3.path("cartId").asText();
        Cart c = cartId.isEmpty() ? null : cart(u, cartId);
        JsonNode ad = p1.path("address");
        ObjectNode bill;
        if (ad.hasNonNull("addressID") && u != null) bill = address(u, ad.path("addressID").asText());
        else if (ad.hasNonNull("addressID") && c != null && c.address != null) bill = c.address;
        else if (ad.isObject() && ad.size() > 0) {
            bill = newAddress(flat(ad), "A" + s.id());
            bill.put("billingAddress", true).put("shippingAddress", false);
            if (u != null) u.addresses.add(bill);
        } else bill = c != null ? c.address : null;
        boolean visa = no.startsWith("4");
        ObjectNode card = o("id", "P" + s.id(), "accountHolderName", p1.path("nameOnCard").asText(holder).isEmpty() ? holder : p1.path("nameOnCard").asText(holder),
                "cardNumber", "************" + no.substring(12), "cardType", o("code", visa ? "visa" : "master", "name", visa ? "Visa" : "Mastercard"),
                "expiryMonth", mm, "expiryYear", yy, "defaultPayment", u != null && u.cards.isEmpty(), "defaultFastPayFlag", false,
                "saved", true, "subscriptionId", alias, "debitCard", r.p("customer_card_type").equalsIgnoreCase("DBCRD"), "billingAddress", bill);
        if (u != null && !p1.path("saveForFeature").asText("true").equals("false")) u.cards.add(card);
        if (c != null) {
            c.card = card;
            c.payMode = card.path("debitCard").asBoolean() ? "DEBIT_CARD" : "CREDIT_CARD";
            c.cvv = cvv;
        }
        if (web) { Res res = new Res(302, "text/html", new byte[0]); res.location = r.p("accept_url") + (r.p("accept_url").contains("?") ? "&" : "?") + "card=" + card.path("id").asText(); return res; }
        return json(200, o("status", "SUCCESS", "paymentInfo", card));
    }

    /**
     * The 3-D Secure check is a page this stub serves itself, with two links that send result Y or
     * N back to processPaymentResponse. Under the 3-D Secure protocol the challenge and its result
     * come from the card issuer, and no issuer takes part here.
     */
    String threeDsPage(String txn) {
        String u = s.base + "/en/payments/processPaymentResponse?txn=" + txn + "&result=";
        return "<html><body><h3>3-D Secure check</h3><p>Confirm this payment with your bank.</p>"
                + "<p><a id=\"authenticate\" href=\"" + u + "Y\">Authenticate</a></p><p><a id=\"fail\" href=\"" + u + "N\">Cancel</a></p></body></html>";
    }

    // ---- orders
    /** Places the cart: COD and zero totals at once, cards after the 3-D Secure page; problems come back in globalErrors. */
    ObjectNode place(Cart c) {
        ObjectNode cj = cartJson(c);
        if (cj.path("deliveryMode").path("code").asText().equals("slot-delivery") && c.slot == null && c.address != null) {
            // no slot was chosen: the earliest free one for the delivery area is given
            for (JsonNode d : slots(c, c.address.path("area").path("code").asText()).path("deliverySlots"))
                if (c.slot == null && d.path("slots").size() > 0) c.slot = o("deliverySlotdate", d.path("date").asText(), "slotNo", d.path("slots").path(0).path("slotNo").asText(),
                        "deliverySlotStartTime", d.path("slots").path(0).path("startTime").asText(), "deliverySlotEndTime", d.path("slots").path(0).path("endTime").asText());
            cj = cartJson(c);
        }
        String err = problem(c, cj, true);
        if (err != null) return o("cartValidationResponse", o("globalErrors", a(o("statusCode", err, "params", a(err.startsWith("gdms") ? "No slot is available" : ""))),
                "cartEntryErrors", cj.path("cartValidationResponse").path("cartEntryErrors")));
        if (c.payMode != null && c.payMode.endsWith("_CARD") && cj.path("totalPrice").path("value").asDouble() > 0) {
            // The authorisation result is fixed by the CVV alone: "000" always declines, and any
            // other accepted CVV goes on to the local 3-D Secure page. With a real gateway, the
            // issuer decides.
            if (c.cvv.equals("000")) return o("cartValidationResponse", o("globalErrors", a(o("statusCode", "checkout.error.authorization.failed", "params", a()))));
            String txn = "T" + s.id();
            txns.put(txn, c);
            return o("cartValidationResponse", o("authorizationResult", o("encodedHtml", threeDsPage(txn), "paymentStatus", "PENDING")));
        }
        return order(c);
    }

    ObjectNode order(Cart c) {
        ObjectNode cj = cartJson(c);
        if (cj.path("totalPrice").path("value").asDouble() == 0) { c.payMode = "ZERO_COST"; cj = cartJson(c); }
        User u = c.uid == null ? null : s.users.get(c.uid);
        for (Entry e : c.entries) {
            V v = s.find(e.code);
            v.p.colors.get(v.color).merge(v.size, -e.qty, Integer::sum);
        }
        ObjectNode card = u == null || u.card == null ? null : s.loyaltyCards.get(u.card);
        if (card != null) {
            card.put("points", card.path("points").asDouble() - cj.path("loyaltyRedeemedPoints").asDouble());
            card.put("pending", card.path("pending").asDouble() + cj.path("totalLoyaltyPoints").asDouble());
        }
        c.open = false;
        Order o = new Order();
        o.code = "1" + s.id();
        o.uid = c.uid;
        o.email = u == null ? c.email : u.uid;
        ArrayNode consEntries = a();
        cj.path("entries").forEach(e -> consEntries.add(o("orderEntry", e)));
        cj.put("code", o.code).put("created", Shop.iso(o.placed)).put("status", "CREATED").put("statusDisplay", "Processing").put("guestCustomer", u == null);
        cj.put("isCod", "COD_PAYMENT_MODE".equals(c.payMode)).put("isHomeCentreItem", cj.path("deliveryMode").path("code").asText().equals("slot-delivery"))
                .put("isNextDay", false).put("extraDeliveryDaysMessageFlag", false).put("pincodeDeliveryEstimate", "3");
        cj.set("consignments", a(o("code", "cons-" + o.code, "status", "READY", "statusDate", Shop.iso(o.placed), "trackingID", "TRK" + o.code, "entries", consEntries)));
        cj.set("appliedOrderPromotions", a());
        if (c.address != null && !c.address.has("email")) ((ObjectNode) cj.path("deliveryAddress")).put("email", o.email);
        ObjectNode member = o("memberLinkingStatus", card == null ? "UNLINKED" : "LINKED");
        if (card != null) member.setAll((ObjectNode) cj.path("loyaltyMemberData"));
        cj.set("loyaltyMemberData", member);
        cj.remove("cartValidationResponse");
        o.json = cj;
        orders.add(o);
        return o("guestUser", u == null, "order", cj, "gdmsConfirmedDeliverySlot", c.slot, "cartValidationResponse", o());
    }

    private ObjectNode fastpayOrder(User u, JsonNode body) {
        if (!u.fastPay) return o("cartValidationResponse", o("globalErrors", a(o("statusCode", "fastpay.not.enabled", "params", a()))));
        Cart c = newCart(u.uid);
        c.fastpay = true;
        c.address = address(u, body.path("addressCode").asText(u.fpAddr == null ? "" : u.fpAddr)).deepCopy();
        int qty = body.path("quantity").asInt(1);
        if (add(c, body.path("baseProduct").asText(), qty) < qty) {
            c.open = false;
            return o("cartValidationResponse", o("globalErrors", a(o("statusCode", "basket.information.quantity.noItemsAdded.noStock", "params", a()))));
        }
        if (u.fastPayCod) c.payMode = "COD_PAYMENT_MODE";
        else {
            c.payMode = "CREDIT_CARD";
            c.card = u.cards.stream().filter(x -> x.path("id").asText().equals(u.fpCard)).findFirst().orElse(null);
            c.cvv = body.path("cvv").asText();
            if (c.card == null) { c.open = false; return o("cartValidationResponse", o("globalErrors", a(o("statusCode", "fastpay.cvv.notfound", "params", a())))); }
        }
        ObjectNode res = place(c);
        if (res.path("cartValidationResponse").has("globalErrors")) c.open = false;
        return res;
    }

    /** Delivery slots of the next days for an area: two per slot, less the slots already given to orders. */
    ObjectNode slots(Cart c, String area) {
        if (s.area(area) == null && !area.isEmpty()) throw new Fail(400, "ValidationError", "Unknown area " + area);
        String[][] times = {{"1", "10:00", "14:00"}, {"2", "14:00", "18:00"}, {"3", "18:00", "22:00"}};
        ArrayNode days = a(), defaults = a();
        for (String[] t : times) defaults.add(o("slotNo", t[0], "startTime", t[1], "endTime", t[2]));
        Calendar day = Calendar.getInstance();
        // in the form the app's calendar (CalendarAdapter) reads: dates as "EEE MMM d HH:mm:ss yyyy", priority "E" or "N"
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US), app = new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy", Locale.US);
        String start = f.format(day.getTime());
        for (int d = 0; d < 7; d++) {
            day.add(Calendar.DATE, 1);
            String date = app.format(day.getTime());
            ArrayNode sl = a();
            for (String[] t : times) {
                long used = orders.stream().filter(o -> o.json.path("gdmsConfirmedDeliverySlot").path("deliverySlotdate").asText().equals(date)
                        && o.json.path("gdmsConfirmedDeliverySlot").path("slotNo").asText().equals(t[0])).count();
                if (used < 2) sl.add(o("slotNo", t[0], "startTime", t[1], "endTime", t[2], "expressSlot", d == 0, "forceSlotFlag", false,
                        "capacityType", "NORMAL", "pk", "slot-" + date + "-" + t[0]));
            }
            days.add(o("date", date, "deliveryPriority", d == 0 ? "E" : "N", "slots", sl));
        }
        day.add(Calendar.MONTH, 1);
        ObjectNode mine = c.slot == null ? null : o("date", c.slot.path("deliverySlotdate").asText(), "deliveryPriority", "N",
                "slotReservationId", "RES-" + c.code, "volume", "0.5", "slot", o("slotNo", c.slot.path("slotNo").asText(),
                        "startTime", c.slot.path("deliverySlotStartTime").asText(), "endTime", c.slot.path("deliverySlotEndTime").asText(), "expressSlot", false,
                        "forceSlotFlag", false, "pk", "slot-" + c.slot.path("deliverySlotdate").asText() + "-" + c.slot.path("slotNo").asText()));
        return o("defaultSlots", defaults, "deliverySlots", days, "customerReservedSlot", mine, "expressDeliveryCost", s.money(30),
                "monthStartDate", start.substring(0, 8) + "01", "nextMonthEndDate", f.format(day.getTime()));
    }

    // ---- addresses and cards
    static Map<String, String> flat(JsonNode n) {
        Map<String, String> m = new HashMap<>();
        n.fields().forEachRemaining(f -> {
            if (f.getValue().isObject()) f.getValue().fields().forEachRemaining(g -> m.put(f.getKey() + "." + g.getKey(), g.getValue().asText()));
            else m.put(f.getKey(), f.getValue().asText());
        });
        m.putIfAbsent("country.isocode", m.getOrDefault("countryIso", "AE"));
        m.putIfAbsent("region.isocode", m.getOrDefault("regionIso", ""));
        m.putIfAbsent("town", m.getOrDefault("townCity", ""));
        return m;
    }

    ObjectNode newAddress(Map<String, String> f, String id) {
        ObjectNode ad = o("id", id, "defaultAddress", false, "billingAddress", false, "shippingAddress", true, "visibleInAddressBook", true, "defaultFastPayFlag", false);
        return fill(ad, f);
    }

    ObjectNode fill(ObjectNode ad, Map<String, String> f) {
        java.util.function.Function<String, String> g = k -> { String v = f.get(k); return v == null || v.equals("null") ? "" : v.trim(); };
        String country = g.apply("country.isocode").isEmpty() ? "AE" : g.apply("country.isocode"), region = g.apply("region.isocode"), area = g.apply("area.code");
        if (g.apply("firstName").isEmpty() || g.apply("line1").isEmpty()) throw new Fail(400, "ValidationError", "Please enter the name and address");
        if (s.countryName(country) == null) throw new Fail(400, "ValidationError", "Unknown country " + country);
        if (!region.isEmpty() && s.regionName(region) == null) throw new Fail(400, "ValidationError", "Unknown region " + region);
        String phone = g.apply("cellphone").isEmpty() ? g.apply("phone") : g.apply("cellphone");
        if (!phone.isEmpty() && !phone.matches("\\+?\\d{7,15}")) throw new Fail(400, "ValidationError", "Please enter a valid mobile number");
        ObjectNode ar = area.isEmpty() ? null : s.area(area);
        for (String k : new String[]{"firstName", "lastName", "line1", "line2", "landmark", "town", "postalCode", "addressType", "email"})
            if (f.containsKey(k)) ad.put(k, g.apply(k));
        ad.put("phone", phone).put("cellphone", phone);
        ad.set("country", o("isocode", country, "name", s.countryName(country)));
        if (!region.isEmpty()) ad.set("region", s.region(region));
        if (ar != null) ad.set("area", ar); else ad.remove("area");
        List<String> parts = new ArrayList<>();
        for (String v : new String[]{ad.path("line1").asText(), ad.path("line2").asText(), ar == null ? "" : ar.path("name").asText(),
                ad.path("town").asText(), region.isEmpty() ? "" : s.regionName(region), s.countryName(country)})
            if (!v.isEmpty() && !parts.contains(v)) parts.add(v);
        ad.put("formattedAddress", String.join(", ", parts));
        return ad;
    }

    ObjectNode address(User u, String id) {
        for (ObjectNode a : u.addresses) if (a.path("id").asText().equals(id)) return a;
        throw new Fail(400, "UnknownIdentifierError", "Address " + id + " not found");
    }

    ObjectNode card(User u, String id) {
        for (ObjectNode c : u.cards) if (c.path("id").asText().equals(id)) return c;
        throw new Fail(400, "UnknownIdentifierError", "Payment details " + id + " not found");
    }

    void setFpCard(User u, String id) {
        u.fpCard = id;
        u.cards.forEach(x -> x.put("defaultFastPayFlag", x.path("id").asText().equals(id)));
        if (id == null && u.fpCard == null && !u.fastPayCod) u.fastPay = false;
    }

    private Res addresses(Req r) {
        String[] x = r.path.replaceAll("/$", "").split("/");
        User u = s.needUser(r, x[1]);
        if (x.length == 3 && r.method.equals("GET")) {
            List<ObjectNode> l = u.addresses.stream().filter(ad -> !r.p("addressType").equals("B") || ad.path("billingAddress").asBoolean()).collect(Collectors.toList());
            return json(200, l.isEmpty() ? o() : o("addresses", l));
        }
        if (x.length == 3 && r.method.equals("POST")) {
            ObjectNode ad = newAddress(r.p, "A" + s.id());
            ad.put("defaultAddress", u.addresses.isEmpty() || r.p("defaultAddress").equals("true"));
            if (ad.path("defaultAddress").asBoolean()) u.addresses.forEach(y -> y.put("defaultAddress", false));
            u.addresses.add(ad);
            return json(201, ad);
        }
        ObjectNode ad = address(u, x[3]);
        switch (r.method) {
            case "PUT": fill(ad, r.p); // fall through: the default flag too
            case "PATCH":
                if (r.p("defaultAddress").equals("true")) u.addresses.forEach(y -> y.put("defaultAddress", y == ad));
                return json(200, ad);
            case "DELETE":
                u.addresses.remove(ad);
                if (x[3].equals(u.fpAddr)) { u.fpAddr = null; u.fastPay = false; }
                if (ad.path("defaultAddress").asBoolean() && !u.addresses.isEmpty()) u.addresses.get(0).put("defaultAddress", true);
                return json(200, o());
            default: throw new Fail(405, "MethodNotAllowedError", r.method);
        }
    }

    ObjectNode fastPayJson(User u) {
        ObjectNode j = o("fastPayEnable", u.fastPay, "fastPayCodFlag", u.fastPayCod);
        for (ObjectNode c : u.cards) if (c.path("id").asText().equals(u.fpCard)) j.set("defaultFastpayPayment", c);
        for (ObjectNode ad : u.addresses) if (ad.path("id").asText().equals(u.fpAddr)) j.set("defaultFastpayAddress", ad);
        return j;
    }

    // ---- Shukran loyalty card: UNLINKED -> AUTHORIZATION_PENDING (link) -> OTP -> LINKED
    private Res loyalty(Req r) throws Exception {
        String[] x = r.path.replaceAll("/$", "").split("/");
        String what = x.length > 3 ? x[3] : "";
        if (what.equals("redeemPoints")) {
            User u = s.user(r, x[1]);
            Cart c = cart(u, r.p("cartId"));
            if (u == null || u.card == null) return json(200, o("status", "failure", "message", "loyalty.card.not.linked"));
            double pts = r.p("redeemPoints").isEmpty() ? 0 : Double.parseDouble(r.p("redeemPoints"));
            JsonNode info = cartJson(c).path("loyaltyInfo");
            c.redeem = pts <= 0 ? 0 : Math.max(info.path("minRedeemablePoints").asDouble(), Math.min(pts, info.path("maxRedeemablePoints").asDouble()));
            if (c.redeem > info.path("maxRedeemablePoints").asDouble()) c.redeem = 0;
            return json(200, o("status", "success", "redeemedPoints", c.redeem));
        }
        User u = s.needUser(r, x[1]);
        switch (what) {
            case "": return json(200, member(u, null));
            case "linkCard": {
                String key = r.p("cardOrMobileNumber").trim();
                ObjectNode card = null;
                for (ObjectNode c : s.loyaltyCards.values())
                    if (r.p("lmrType").equals("MN") ? c.path("mobile").asText().equals(key) && !key.isEmpty() : c.path("cardNumber").asText().equals(key)) card = c;
                if (card == null || (!r.p("lmrType").equals("MN") && key.length() < 16)) return json(200, o("error", o("message", "loyalty.card.invalid")));
                String no = card.path("cardNumber").asText();
                if (s.users.values().stream().anyMatch(o -> o != u && no.equals(o.card))) return json(200, o("error", o("message", "loyalty.card.already.linked")));
                if (card.path("mobile").asText().isEmpty() && card.path("email").asText().isEmpty())
                    return json(200, o("error", o("message", "loyalty.missing.contact.details")));
                u.pendingCard = no;
                u.linkStatus = "AUTHORIZATION_PENDING";
                u.otp = null;
                u.otpRequests = 0;
                return json(200, member(u, null));
            }
            case "requestOTP": {
                if (u.pendingCard == null) return json(200, o("error", o("message", "loyalty.card.not.pending")));
                if (++u.otpRequests > 5) return json(200, o("error", o("message", "loyalty.otp.request.limit.exceeded")));
                u.otp = String.format("%06d", s.rnd.nextInt(1000000));
                u.otpExpiry = System.currentTimeMillis() + 10 * 60000;
                u.otpTries = 0;
                // The one-time code is only printed to the server's standard output, and
                // verifyThrough appears only in that message. A real one-time-code service
                // delivers the code to the member's mobile or e-mail.
                System.out.println("Shop server: OTP for " + u.uid + " by " + r.p("verifyThrough") + " is " + u.otp);
                return json(200, member(u, "VERIFICATION_PENDING"));
            }
            case "verifyOTP": {
                if (u.pendingCard == null || u.linkStatus.startsWith("LOCKED")) return json(200, o("error", o("message", "loyalty.card.not.pending")));
                if (u.otp == null || System.currentTimeMillis() > u.otpExpiry) return json(200, o("error", o("reason", "loyalty.otp.expired")));
                if (!u.otp.equals(r.p("otpValue"))) {
                    if (++u.otpTries >= 3) { u.linkStatus = "LOCKED_CARD_VERIFICATION"; u.otp = null; return json(200, member(u, "LOCKED_CARD_VERIFICATION")); }
                    String wrong = "Wrong code, " + (3 - u.otpTries) + " attempts left";
                    return json(200, member(u, "VERIFICATION_PENDING").put("message", wrong).set("error", o("message", wrong)));
                }
                u.card = u.pendingCard;
                u.pendingCard = null;
                u.otp = null;
                u.linkStatus = "LINKED";
                return json(200, member(u, "JUST_LINKED"));
            }
            case "resetLoyaltyCard":
                u.pendingCard = null;
                u.otp = null;
                u.linkStatus = u.card == null ? "UNLINKED" : "LINKED";
                return json(200, o());
            case "createLoyaltyAccount": {
                JsonNode b = r.json == null ? o() : r.json;
                String mobile = b.path("mobile").asText().trim(), email = b.path("email").asText(u.uid).trim().toLowerCase();
                if (u.card != null) return json(200, o("message", "Your card is already activated, login now with your card number or email."));
                for (ObjectNode c : s.loyaltyCards.values())
                    if (c.path("email").asText().equalsIgnoreCase(email) || (!mobile.isEmpty() && c.path("mobile").asText().equals(mobile)))
                        return json(200, o("message", "Your card is already activated, login now with your card number or email."));
                if (!mobile.matches("\\+?\\d{9,15}")) return json(200, o("error_code", "Please enter a valid mobile number"));
                if (ShopServer.dec(b.path("name").asText()).trim().isEmpty()) return json(200, o("error_code", "Please enter your name"));
                String no;
                do no = String.format("9%015d", Math.abs(s.rnd.nextLong()) % 1000000000000000L); while (s.loyaltyCards.containsKey(no));
                String name = ShopServer.dec(b.path("name").asText()).trim();
                s.loyaltyCards.put(no, o("cardNumber", no, "mobile", mobile, "email", email, "name", name, "points", 0, "pending", 0,
                        "nationality", b.path("nationality").asText()));
                u.card = no;
                u.linkStatus = "LINKED";
                return json(200, o("message", "Account created sucessfully", "data", o("cardno", no, "name", name, "email", email)));
            }
            default: throw new Fail(404, "UnknownResourceError", "No resource " + r.path);
        }
    }

    ObjectNode member(User u, String memberStatus) {
        String no = u.card != null && u.pendingCard == null ? u.card : u.pendingCard;
        ObjectNode c = no == null ? null : s.loyaltyCards.get(no);
        if (c == null) return o("result", true, "active", false, "memberStatus", "UNLINKED", "memberLinkingStatus", "UNLINKED", "message", "");
        return o("result", true, "active", true, "cardNumber", no, "displayName", c.path("name").asText(), "firstName", c.path("name").asText(),
                "emailID", c.path("email").asText(), "mobileNumber", c.path("mobile").asText(),
                "memberStatus", memberStatus != null ? memberStatus : u.linkStatus, "memberLinkingStatus", u.linkStatus, "message", "",
                "okToAccrue", true, "okToRedeem", c.path("points").asDouble() > 0,
                "pointsAvailable", String.valueOf(c.path("points").asDouble()), "pendingPoints", String.valueOf(c.path("pending").asDouble()), "scbCard", false);
    }

    // ---- recommendations (the "Strands" service)
    ObjectNode recommendations(Req r) {
        String tpl = r.p("tpl").toUpperCase(), user = r.p("user").toLowerCase();
        V item = r.p("item").isEmpty() ? null : s.find(r.p("item"));
        List<String> bought = new ArrayList<>();
        for (Order o : orders)
            if (user.equals(o.email == null ? "" : o.email.toLowerCase())) o.json.path("entries").forEach(e -> bought.add(e.path("product").path("baseProduct").asText()));
        List<Product> l;
        if (item != null && tpl.contains("CAV")) {
            // customers also viewed: products seen next to this one by the same viewers
            List<String> co = new ArrayList<>();
            for (List<String> seen : s.viewed.values()) {
                if (seen.stream().noneMatch(c -> c.startsWith(item.p.code + "-"))) continue;
                seen.forEach(c -> co.add(c.split("-")[0]));
            }
            l = s.ranked(p -> co.contains(p.code) && p != item.p);
        } else if (item != null) {
            l = s.ranked(p -> p != item.p && (p.concept.equals(item.p.concept) || s.ancestors(p.cat).get(0).equals(s.ancestors(item.p.cat).get(0))));
        } else {
            List<String> depts = bought.stream().map(b -> s.ancestors(s.products.get(b).cat).get(0)).collect(Collectors.toList());
            l = s.ranked(p -> depts.isEmpty() || depts.contains(s.ancestors(p.cat).get(0)));
        }
        ArrayNode recs = a();
        for (Product p : l) {
            if (bought.contains(p.code) || recs.size() >= 8) continue;
            ObjectNode li = s.listing(p, p.colors.keySet().iterator().next());
            String code = li.path("code").asText();
            recs.add(o("itemId", code, "metadata", o("name", p.name, "code", code, "link", li.path("url").asText(), "concept", s.conceptNames.get(p.concept),
                    "price", (int) p.price, "picture", li.path("images").path(0).path("url").asText(),
                    "properties", o("code", a(code), "concept", a(s.conceptNames.get(p.concept)), "wasprice", a((int) (p.was > 0 ? p.was : p.price)), "employeeprice", a(s.employeePrice(p))))));
        }
        return o("result", o("description", "Success", "recommendations", recs));
    }
}
