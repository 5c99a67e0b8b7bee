// Local shop server's state and answers (see ShopServer): catalogue from shop-data.json, tokens, users, pages,
// reference data, products, reviews, recommendations, images and web pages. Carts and checkout are in Checkout.
package localserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import localserver.ShopServer.Fail;
import localserver.ShopServer.Req;
import localserver.ShopServer.Res;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import static localserver.ShopServer.a;
import static localserver.ShopServer.arr;
import static localserver.ShopServer.json;
import static localserver.ShopServer.o;

public class Shop {
    static final String B = "/lmgws/v2/lmsuae/";
    final String base, algoliaAppId;
    final JsonNode data, rules;
    final Random rnd = new Random();
    final Algolia algolia;
    final Checkout checkout;

    // catalogue
    static class Cat { String code, name, parent; boolean rect; }

    static class Product {
        String code, name, concept, cat, badge, express;
        double price, was, rating; // rating: the data's seed, which orders best sellers and search relevance; shown ratings are rating()'s
        JsonNode benefits;
        final Map<String, Map<String, Integer>> colors = new LinkedHashMap<>();
    }

    /** A colour (size null) or a size variant of a product. */
    static class V {
        Product p;
        String color, size;
    }

    final Map<String, Cat> cats = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, String> conceptNames = new LinkedHashMap<>();

    // accounts
    static class User {
        String uid, password, first = "", last = "", gender = "", title = "", phone = "", customerId, fpAddr, fpCard;
        boolean employee, newsletter, fastPay, fastPayCod;
        final List<ObjectNode> addresses = new ArrayList<>(), cards = new ArrayList<>();
        String card, pendingCard, linkStatus = "UNLINKED", otp;
        long otpExpiry;
        int otpTries, otpRequests;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(), refreshTokens = new HashMap<>(), resetTokens = new HashMap<>();
    final Map<String, ObjectNode> loyaltyCards = new LinkedHashMap<>();
    final List<ObjectNode> reviews = new ArrayList<>();
    final Map<String, LinkedList<String>> viewed = new HashMap<>();
    final List<String[]> stockNotifications = new ArrayList<>();
    int seq = 1000;

    Shop(String base, String algoliaAppId) throws Exception {
        this.base = base;
        this.algoliaAppId = algoliaAppId;
        File f = new File(System.getProperty("lms.server.data", "stubs/server/shop-data.json"));
        data = ShopServer.M.readTree(f);
        rules = data.path("rules");
        for (JsonNode c : data.path("concepts")) conceptNames.put(c.path("code").asText(), c.path("name").asText());
        for (JsonNode c : data.path("categories")) {
            Cat k = new Cat();
            k.code = c.path("code").asText();
            k.name = c.path("name").asText();
            k.parent = c.path("parent").asText(null);
            k.rect = c.path("rect").asBoolean();
            cats.put(k.code, k);
        }
        for (JsonNode d : data.path("products")) {
            Product p = new Product();
            p.code = d.path("code").asText();
            p.name = d.path("name").asText();
            p.concept = d.path("concept").asText();
            p.cat = d.path("cat").asText();
            p.badge = d.path("badge").asText(null);
            p.express = d.path("express").asText(null);
            p.price = d.path("price").asDouble();
            p.was = d.path("was").asDouble(0);
            p.rating = d.path("rating").asDouble();
            p.benefits = d.path("benefits");
            d.path("colors").fields().forEachRemaining(c -> {
                Map<String, Integer> sizes = new LinkedHashMap<>();
                c.getValue().fields().forEachRemaining(s -> sizes.put(s.getKey(), s.getValue().asInt()));
                p.colors.put(c.getKey(), sizes);
            });
            products.put(p.code, p);
        }
        for (JsonNode u : data.path("users")) {
            User x = newUser(u.path("email").asText(), u.path("password").asText(), u.path("firstName").asText(), u.path("lastName").asText());
            x.gender = u.path("gender").asText();
            x.phone = u.path("phone").asText();
            x.employee = u.path("employee").asBoolean();
        }
        for (JsonNode c : data.path("loyaltyCards")) loyaltyCards.put(c.path("cardNumber").asText(), c.deepCopy());
        algolia = new Algolia(this);
        checkout = new Checkout(this);
    }

    // ---- helpers
    String id() { return String.valueOf(++seq); }

    static String now() { return iso(new Date()); }

    static String iso(Date d) { return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(d); }

    String cur() { return rules.path("currency").asText(); }

    ObjectNode money(double v) {
        v = Math.round(v * 100) / 100.0;
        return o("currencyIso", cur(), "value", v, "priceType", "BUY", "formattedValue", String.format(Locale.US, "%s %,.2f", cur(), v));
    }

    String img(String name) { return base + "/medias/" + name.toLowerCase().replaceAll("[^a-z0-9-]", "-") + ".png"; }

    ObjectNode concept(String code) { return o("code", code, "name", conceptNames.get(code), "imageUrl", img("concept-" + code)); }

    static boolean m(Req r, String method, String pattern) {
        String[] ps = pattern.split("/"), xs = r.path.replaceAll("^/|/$", "").split("/");
        if (!method.equals("*") && !method.equals(r.method)) return false;
        if (ps.length != xs.length) return false;
        List<String> v = new ArrayList<>();
        for (int i = 0; i < ps.length; i++) {
            if (ps[i].equals("*")) v.add(ShopServer.dec(xs[i]));
            else if (!ps[i].equals(xs[i])) return false;
        }
        r.v = v.toArray(new String[0]);
        return true;
    }

    // ---- catalogue lookups
    String colorCode(Product p, String color) { return p.code + "-" + color.toUpperCase(); }

    String sizeCode(Product p, String color, String size) { return size.isEmpty() ? colorCode(p, color) : colorCode(p, color) + "-" + size; }

    /** Finds a product by base, colour or size code; a colour of a product without sizes is its own size variant. */
    V find(String code) {
        String[] parts = code.split("-", 3);
        Product p = products.get(parts[0]);
        if (p == null) return null;
        V v = new V();
        v.p = p;
        v.color = p.colors.keySet().iterator().next();
        if (parts.length > 1) {
            v.color = null;
            for (String c : p.colors.keySet()) if (c.equalsIgnoreCase(parts[1])) v.color = c;
            if (v.color == null) return null;
        }
        Map<String, Integer> sizes = p.colors.get(v.color);
        if (parts.length > 2) {
            if (!sizes.containsKey(parts[2])) return null;
            v.size = parts[2];
        } else if (parts.length > 1 && sizes.containsKey("")) v.size = "";
        return v;
    }

    int stock(V v) {
        Map<String, Integer> sizes = v.p.colors.get(v.color);
        return v.size != null ? sizes.get(v.size) : sizes.values().stream().mapToInt(Integer::intValue).sum();
    }

    int stock(Product p, String color) {
        return p.colors.get(color).values().stream().mapToInt(Integer::intValue).sum();
    }

    String stockStatus(int n) { return n <= 0 ? "outOfStock" : n <= rules.path("lowStock").asInt() ? "lowStock" : "inStock"; }

    ObjectNode stockJson(int n) { return o("stockLevel", n, "stockLevelStatus", stockStatus(n)); }

    List<String> ancestors(String cat) {
        List<String> l = new ArrayList<>();
        for (Cat c = cats.get(cat); c != null; c = c.parent == null ? null : cats.get(c.parent)) l.add(0, c.code);
        return l;
    }

    double employeePrice(Product p) { return Math.round(p.price * (100 - rules.path("employeeDiscount").asDouble()) / 100 * 100) / 100.0; }

    String url(Product p, String color) {
        return "/" + String.join("/", ancestors(p.cat)) + "/" + p.name.toLowerCase().replaceAll("[^a-z0-9]+", "-") + "/p/" + colorCode(p, color);
    }

    ArrayNode badges(Product p) {
        if (p.badge == null) return a();
        return a(o("position", "lefttop", "badges", o("code", p.badge.toUpperCase(), "title", p.badge, "cssStyle", p.badge.toLowerCase(),
                "visibility", true, "position", 1)));
    }

    double rating(Product p) {
        List<ObjectNode> rs = approvedReviews(p.code);
        return Math.round(rs.stream().mapToDouble(r -> r.path("rating").asDouble()).average().orElse(0) * 10) / 10.0;
    }

    JsonNode promotion(Product p) {
        List<String> anc = ancestors(p.cat);
        for (JsonNode pr : data.path("promotions"))
            if (p.concept.equals(pr.path("concept").asText()) || anc.contains(pr.path("cat").asText())) return pr;
        return null;
    }

    /** Product as listed in carousels and recently viewed (colour level). */
    ObjectNode listing(Product p, String color) {
        String code = colorCode(p, color);
        return o("code", code, "name", p.name, "url", url(p, color), "variantType", "ApparelStyleVariantProduct",
                "purchasable", stock(p, color) > 0, "concept", concept(p.concept), "price", money(p.price),
                "basePrice", money(p.was > 0 ? p.was : p.price), "employeePrice", money(employeePrice(p)),
                "averageRating", rating(p), "stock", stockJson(stock(p, color)),
                "images", a(o("format", "carouselAndroidHigher", "url", img(code + "-hi")), o("format", "carouselAndroidLower", "url", img(code + "-lo"))),
                "badges", badges(p));
    }

    /** Product inside a cart entry or order (size level). */
    ObjectNode entryProduct(V v, double price) {
        String code = sizeCode(v.p, v.color, v.size == null ? "" : v.size), cc = colorCode(v.p, v.color);
        int n = stock(v);
        return o("code", code, "name", v.p.name, "url", url(v.p, v.color), "baseProduct", v.p.code, "purchasable", n > 0,
                "availableForPickup", false, "averageRating", rating(v.p), "concept", concept(v.p.concept), "conceptDelivery", slotDelivery(v.p),
                "images", a(o("format", "carouselAndroidLower", "url", img(cc + "-lo")), o("format", "basketMobileProduct", "url", img(cc + "-basket"))),
                "price", money(price), "stock", stockJson(n), "threshold", rules.path("threshold").asInt(),
                "variants", a(o("color", v.color, "size", v.size == null ? "" : v.size)));
    }

    boolean slotDelivery(Product p) {
        for (JsonNode c : data.path("concepts")) if (c.path("code").asText().equals(p.concept)) return c.path("slotDelivery").asBoolean();
        return false;
    }

    List<Product> ranked(java.util.function.Predicate<Product> keep) {
        return products.values().stream().filter(keep).filter(p -> p.colors.keySet().stream().anyMatch(c -> stock(p, c) > 0))
                .sorted(Comparator.comparingDouble((Product p) -> -p.rating).thenComparing(p -> p.code)).collect(Collectors.toList());
    }

    ArrayNode listings(List<Product> ps, int max) {
        ArrayNode a = a();
        for (Product p : ps) {
            for (String c : p.colors.keySet()) if (stock(p, c) > 0 && a.size() < max) { a.add(listing(p, c)); break; }
        }
        return a;
    }

    // ---- dispatch
    Res handle(Req r) throws Exception {
        synchronized (this) {
            return route(r);
        }
    }

    private Res route(Req r) throws Exception {
        String path = r.path;
        if (path.startsWith(B)) {
            r.path = path.substring(B.length());
            return checkout.owns(r) ? checkout.route(r) : occ(r);
        }
        if (m(r, "GET", "mobile/android/version")) {
            JsonNode v = data.path("version");
            return json(200, o("lastSupportedBuild", v.path("lastSupportedBuild").asText(), "message", v.path("message").asText(),
                    "icon", img("app-icon"), "url", "market://details?id=com.galnoto.landmarkshops", "isShutdown", v.path("isShutdown").asBoolean()));
        }
        if (m(r, "GET", "mobile/android/config")) return json(200, config());
        if (m(r, "POST", "authorizationserver/oauth/token")) return json(200, token(r));
        if (m(r, "GET", "en/region/areas")) return json(200, o("regionAreas", areas(r.p("region"))));
        if (m(r, "POST", "en/pincode/*")) {
            for (JsonNode pc : data.path("pincodes"))
                if (pc.path("pin").asText().equals(r.v[0]))
                    return json(200, o("city", pc.path("city").asText(), "state", o("isocode", pc.path("state").asText(), "name", regionName(pc.path("state").asText()))));
            return json(200, o("city", ""));
        }
        if (path.startsWith("/en/payments/") || path.startsWith("/pg/")) return checkout.payments(r);
        if (m(r, "GET", "strands/recs")) return json(200, checkout.recommendations(r));
        if (path.startsWith("/medias/")) return new Res(200, "image/png", image(path));
        if (m(r, "GET", "maps/api/geocode/json")) {
            // Only an address equal, ignoring case, to an area name in the data file gets a
            // result, and no API key is checked. Google's Geocoding API resolves free-form
            // addresses and answers REQUEST_DENIED when the key is missing or invalid.
            for (JsonNode ar : data.path("areas"))
                if (ar.path("name").asText().equalsIgnoreCase(r.p("address")))
                    return json(200, o("status", "OK", "results", a(o("geometry", o("location", o("lat", ar.path("lat").asDouble(), "lng", ar.path("lng").asDouble()))))));
            return json(200, o("status", "ZERO_RESULTS", "results", a()));
        }
        if (m(r, "GET", "track/*")) {
            for (Checkout.Order o : checkout.orders)
                if (("TRK" + o.code).equals(r.v[0]))
                    return ShopServer.html("<html><body><h1>Shipment " + r.v[0] + "</h1><p>Order " + o.code + ": " + o.json.path("statusDisplay").asText() + "</p></body></html>");
            throw new Fail(404, "UnknownIdentifierError", "No shipment " + r.v[0]);
        }
        if (r.method.equals("GET")) return page(path.substring(1));
        throw new Fail(404, "UnknownResourceError", "No resource " + path);
    }

    // ---- tokens and accounts
    String issue(String uid) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, uid);
        return t;
    }

    ObjectNode tokenJson(String uid) {
        String t = issue(uid), rt = UUID.randomUUID().toString();
        refreshTokens.put(rt, uid);
        // The expires_in values are only reported; access and refresh tokens are never removed
        // from their maps, so they stay valid until the server stops. An OAuth 2 authorization
        // server rejects a token once its lifetime has run out.
        return o("access_token", t, "token_type", "bearer", "refresh_token", rt, "expires_in", 31535999, "scope", "basic openid",
                "accessToken", t, "tokenType", "bearer", "refreshToken", rt, "expiresIn", "31535999");
    }

    private ObjectNode token(Req r) {
        // Only the presence of client_id is checked, and any client secret is ignored. An OAuth 2
        // token endpoint authenticates the client before it issues any token.
        if (r.p("client_id").isEmpty()) throw new Fail(401, "InvalidClientError", "Bad client credentials");
        switch (r.p("grant_type")) {
            case "client_credentials": return tokenJson("");
            case "password": {
                User u = users.get(r.p("username").toLowerCase());
                if (u == null || !u.password.equals(r.p("password"))) throw new Fail(400, "InvalidGrantError", "Bad credentials");
                return tokenJson(u.uid);
            }
            case "refresh_token": {
                String uid = refreshTokens.get(r.p("refresh_token"));
                if (uid == null) throw new Fail(400, "InvalidGrantError", "Invalid refresh token");
                return tokenJson(uid);
            }
            default: throw new Fail(400, "UnsupportedGrantTypeError", "Unsupported grant type: " + r.p("grant_type"));
        }
    }

    /** The uid the request's access_token stands for: "" for the app token, null without a token. */
    String tokenUid(Req r) {
        String t = r.p("access_token");
        if (t.isEmpty()) return null;
        String uid = tokens.get(t);
        if (uid == null) throw new Fail(401, "InvalidTokenError", "Invalid access token: " + t);
        return uid;
    }

    /** The user a users/{uid}/... path works on: the token's user; null for anonymous. */
    User user(Req r, String uid) {
        String tu = tokenUid(r);
        if (tu != null && !tu.isEmpty()) return users.get(tu);
        if (uid.equals("anonymous")) return null;
        User u = users.get(uid.toLowerCase());
        if (tu == null && u != null) return u;
        throw new Fail(401, "UnauthorizedError", "Access is denied");
    }

    User needUser(Req r, String uid) {
        User u = user(r, uid);
        if (u == null) throw new Fail(401, "UnauthorizedError", "Access is denied");
        return u;
    }

    User newUser(String email, String password, String first, String last) {
        User u = new User();
        u.uid = email.toLowerCase();
        u.password = password;
        u.first = first;
        u.last = last;
        u.customerId = "C" + id();
        users.put(u.uid, u);
        return u;
    }

    ObjectNode userJson(User u) {
        return o("uid", u.uid, "displayUid", u.uid, "name", (u.first + " " + u.last).trim(), "type", "customerWsDTO", "firstName", u.first,
                "lastName", u.last, "email", u.uid, "gender", u.gender, "receiveNewsletter", u.newsletter, "titleCode", u.title);
    }

    private Res occ(Req r) throws Exception {
        if (m(r, "POST", "users")) {
            tokenUid(r);
            String login = r.p("login").toLowerCase();
            if (!login.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "ValidationError", "Please enter a valid email address");
            if (r.p("password").length() < 6) throw new Fail(400, "ValidationError", "Password must have at least 6 characters");
            if (users.containsKey(login)) throw new Fail(400, "DuplicateUidError", "User " + login + " already exists");
            User u = newUser(login, r.p("password"), r.p("firstName"), r.p("lastName"));
            u.newsletter = r.p("receiveNewsletter").equals("true");
            if (!r.p("orderCode").isEmpty()) checkout.attachGuestOrder(r.p("orderCode"), u);
            return json(201, tokenJson(u.uid));
        }
        if (m(r, "POST", "customer/loginFacebook")) {
            tokenUid(r);
            String fb = r.p("facebook_token");
            if (fb.isEmpty()) throw new Fail(400, "InvalidGrantError", "Facebook token missing");
            String email = facebookEmail(fb) != null ? facebookEmail(fb) : "fb-" + Integer.toHexString(fb.hashCode()) + "@facebook.local";
            User u = users.get(email);
            if (u == null) u = newUser(email, UUID.randomUUID().toString(), "Facebook", "User");
            return json(200, tokenJson(u.uid));
        }
        if (m(r, "POST", "forgottenpasswordtokens")) {
            tokenUid(r);
            User u = users.get(r.p("userId").toLowerCase());
            if (u == null) throw new Fail(400, "UnknownIdentifierError", "Cannot find user with uid " + r.p("userId"));
            resetTokens.put(UUID.randomUUID().toString(), u.uid);
            return json(202, o());
        }
        if (m(r, "GET", "users/*")) return json(200, userJson(needUser(r, r.v[0])));
        if (m(r, "PATCH", "users/*")) {
            User u = needUser(r, r.v[0]);
            String to = r.v[0].toLowerCase();
            if (!to.equals(u.uid)) {
                if (users.containsKey(to)) throw new Fail(400, "DuplicateUidError", "User " + to + " already exists");
                checkout.renameUser(u.uid, to);
                users.remove(u.uid);
                tokens.replaceAll((t, x) -> x.equals(u.uid) ? to : x);
                refreshTokens.replaceAll((t, x) -> x.equals(u.uid) ? to : x);
                u.uid = to;
                users.put(to, u);
            }
            if (r.p.containsKey("firstName")) u.first = r.p("firstName");
            if (r.p.containsKey("lastName")) u.last = r.p("lastName");
            if (r.p.containsKey("gender")) u.gender = r.p("gender");
            if (r.p.containsKey("titleCode")) u.title = r.p("titleCode");
            if (r.p.containsKey("receiveNewsletter")) u.newsletter = r.p("receiveNewsletter").equals("true");
            return json(200, userJson(u));
        }
        if (m(r, "PUT", "users/*/password")) {
            User u = needUser(r, r.v[0]);
            if (!u.password.equals(r.p("old"))) throw new Fail(400, "PasswordMismatchError", "Old password is incorrect");
            if (r.p("new").length() < 6) throw new Fail(400, "ValidationError", "Password must have at least 6 characters");
            u.password = r.p("new");
            return json(202, o());
        }
        if (m(r, "POST", "users/*/landingPage")) return json(200, landing(needUser(r, r.v[0])));
        if (m(r, "POST", "cms/navigation")) return json(200, navigation());
        if (m(r, "POST", "cms/page")) return json(200, cmsPage(r.p("pageId"), null));
        if (m(r, "POST", "cms/page/department/*")) return json(200, cmsPage("department/" + r.v[0], r.p("concept")));
        if (m(r, "POST", "cms/static/*")) {
            JsonNode sp = data.path("staticPages").path(r.v[0].toLowerCase());
            if (sp.isMissingNode()) return json(200, o("pageName", r.v[0]));
            String html = "<h2>" + sp.get(0).asText() + "</h2><p>" + sp.get(1).asText() + "</p>";
            return json(200, o("pageName", sp.get(0).asText(), "slots", a(o("slotId", "Content", "components",
                    a(o("type", "LMGCMSParagraphComponent", "content", html.replace("<", "&lt;").replace(">", "&gt;")))))));
        }
        if (m(r, "POST", "stores")) {
            tokenUid(r);
            ArrayNode a = a();
            for (JsonNode s : data.path("stores")) {
                String reg = s.path("region").asText();
                a.add(o("name", s.path("id").asText(), "displayName", s.path("name").asText(), "concept", concept(s.path("concept").asText()),
                        "address", o("id", s.path("id").asText(), "phone", s.path("phone").asText(),
                                "formattedAddress", s.path("address").asText() + ", " + regionName(reg),
                                "region", o("isocode", reg, "name", regionName(reg))),
                        "geoPoint", o("latitude", s.path("lat").asText(), "longitude", s.path("lng").asText())));
            }
            return json(200, o("pointOfServicess", a));
        }
        if (m(r, "GET", "deliverycountries")) return json(200, o("countries", countries(true)));
        if (m(r, "GET", "countries")) return json(200, o("countries", countries(false)));
        if (m(r, "GET", "users/*/loyalty/getCountryRegion")) return json(200, o("countries", o("countries", countries(false))));
        if (m(r, "GET", "regions")) {
            String c = r.p("country").isEmpty() ? "AE" : r.p("country").toUpperCase();
            ArrayNode a = a();
            for (JsonNode g : data.path("regions"))
                if (g.path("iso").asText().startsWith(c + "-")) a.add(region(g.path("iso").asText()));
            return json(200, o("regions", a));
        }
        if (m(r, "GET", "products/recentlyViewed")) {
            ArrayNode a = a();
            for (String code : viewed.getOrDefault(r.p("id").toLowerCase(), new LinkedList<>())) {
                V v = find(code);
                a.add(listing(v.p, v.color));
            }
            return json(200, o("products", a));
        }
        if (m(r, "POST", "products/updateReviewUsefullness")) {
            ObjectNode rv = reviews.stream().filter(x -> x.path("id").asText().equals(r.p("reviewId"))).findFirst()
                    .orElseThrow(() -> new Fail(400, "UnknownIdentifierError", "Review not found"));
            String k = r.p("useful").equals("true") ? "reviewUsefulCount" : "reviewNonUsefulCount";
            rv.put(k, rv.path(k).asInt() + 1);
            return json(200, o("reviewUsefulCount", rv.path("reviewUsefulCount").asInt(), "reviewNonUsefulCount", rv.path("reviewNonUsefulCount").asInt()));
        }
        if (m(r, "POST", "products/outofstockNotifyEmail/*")) {
            productOr404(r.v[0]);
            if (!r.p("notifyEmail").contains("@")) throw new Fail(400, "ValidationError", "Please enter a valid email address");
            stockNotifications.add(new String[]{r.v[0], r.p("notifyEmail")});
            return json(200, o());
        }
        if (m(r, "GET", "products/sizeGuide/*")) {
            Cat c = cats.get(r.v[0]);
            if (c == null) throw new Fail(400, "UnknownIdentifierError", "Size guide " + r.v[0] + " not found");
            StringBuilder t = new StringBuilder("<b>Size</b>");
            products.values().stream().filter(p -> p.cat.equals(c.code)).flatMap(p -> p.colors.values().stream()).flatMap(s -> s.keySet().stream())
                    .distinct().forEach(s -> t.append("<br>").append(s));
            return json(200, o("code", c.code, "name", c.name + " size guide", "content", t.toString(), "imageUrl", img("sizeguide-" + c.code)));
        }
        if (m(r, "GET", "products/*")) return json(200, productDetails(r));
        if (m(r, "GET", "products/*/variantDetail")) {
            V v = productOr404(r.v[0]);
            ObjectNode d = productDetails(r);
            ObjectNode sizes = (ObjectNode) d.path("variants").path(v.p.colors.keySet().stream().collect(Collectors.toList()).indexOf(v.color));
            d.set("variants", sizes.path("variants"));
            return json(200, d);
        }
        if (m(r, "GET", "products/*/pricePromotionData")) {
            V v = productOr404(r.v[0]);
            JsonNode pr = promotion(v.p);
            return json(200, o("potentialPromotions", pr == null ? a() : a(promoJson(pr)), "price", money(v.p.price),
                    "basePrice", money(v.p.was > 0 ? v.p.was : v.p.price)));
        }
        if (m(r, "GET", "products/*/reviews")) {
            V v = productOr404(r.v[0]);
            return json(200, o("reviews", arr(approvedReviews(v.p.code))));
        }
        if (m(r, "POST", "products/*/reviews")) return json(201, writeReview(r));
        if (m(r, "GET", "users/*/reviews")) {
            User u = needUser(r, r.v[0]);
            ArrayNode a = a();
            for (ObjectNode rv : reviews) {
                if (!rv.path("uid").asText().equals(u.uid)) continue;
                V v = find(rv.path("productCode").asText());
                String cc = colorCode(v.p, v.color);
                a.add(rv.deepCopy().put("date", rv.path("date").asText()).set("productData",
                        o("code", cc, "name", v.p.name, "url", url(v.p, v.color), "images", a(o("url", img(cc + "-lo"))), "concept", concept(v.p.concept))));
            }
            return json(200, o("reviews", a));
        }
        if (m(r, "DELETE", "users/*/reviews/remove")) {
            User u = needUser(r, r.v[0]);
            if (!reviews.removeIf(x -> x.path("id").asText().equals(r.p("reviewId")) && x.path("uid").asText().equals(u.uid)))
                throw new Fail(400, "UnknownIdentifierError", "Review " + r.p("reviewId") + " not found");
            return json(200, o());
        }
        throw new Fail(404, "UnknownResourceError", "No resource " + r.method + " " + B + r.path);
    }

    /** The Facebook stand-in's tokens name the account: "<anything>|<email>" is that e-mail's, others carry none (their own account). */
    static String facebookEmail(String token) {
        return token.contains("|") ? token.substring(token.lastIndexOf('|') + 1).toLowerCase() : null;
    }

    /** Facebook's Graph API as the SDK calls it (see ShopServer.facebookDomain): "me" is answered from the access token alone. */
    synchronized Res graph(Req r) {
        if (!r.path.endsWith("/me")) throw new Fail(404, "OAuthException", "Unknown path " + r.path);
        String t = r.p("access_token");
        if (t.isEmpty()) throw new Fail(400, "OAuthException", "An active access token must be used");
        // Any non-empty token is accepted and nothing is checked outside this server. The Graph
        // API validates the access token and answers an invalid or expired one with an
        // OAuthException error. The id is derived from the token's hash, so the same token always
        // gives the same id.
        User u = facebookEmail(t) == null ? null : users.get(facebookEmail(t));
        return json(200, o("id", String.valueOf(Math.abs(t.hashCode())), "name", u == null ? "Facebook User" : (u.first + " " + u.last).trim(),
                "email", facebookEmail(t)));
    }

    ObjectNode landing(User u) {
        ObjectNode card = u.card == null ? null : loyaltyCards.get(u.card);
        return o("firstName", u.first, "lastName", u.last, "gender", u.gender, "titleCode", u.title, "receiveNewsletter", u.newsletter,
                "isEmployee", u.employee, "countAddress", String.valueOf(u.addresses.size()),
                "countOrders", String.valueOf(checkout.orders(u.uid).size()), "countPayment", String.valueOf(u.cards.size()),
                "fastPayEnable", u.fastPay, "fastPayCodFlag", u.fastPayCod,
                "loyalty", o("cardNumber", card == null ? "" : u.card, "active", String.valueOf(card != null)),
                "paymentInfo", o("paymentGatewayRequestData", checkout.aliasRequest(u, null).put("email", u.uid).put("phNumber", u.phone)));
    }

    // ---- reference data
    ArrayNode countries(boolean deliveryOnly) {
        ArrayNode a = a();
        for (JsonNode c : data.path("countries"))
            if (!deliveryOnly || c.path("delivery").asBoolean()) a.add(o("isocode", c.path("iso").asText(), "name", c.path("name").asText()));
        return a;
    }

    String regionName(String iso) {
        for (JsonNode g : data.path("regions")) if (g.path("iso").asText().equals(iso)) return g.path("name").asText();
        return null;
    }

    ObjectNode region(String iso) {
        if (regionName(iso) == null) return null;
        return o("isocode", iso, "isocodeShort", iso.substring(iso.indexOf('-') + 1), "name", regionName(iso), "countryIso", iso.substring(0, 2));
    }

    ArrayNode areas(String region) {
        ArrayNode a = a();
        for (JsonNode ar : data.path("areas"))
            if (region.isEmpty() || ar.path("region").asText().equals(region)) a.add(area(ar.path("code").asText()));
        return a;
    }

    ObjectNode area(String code) {
        for (JsonNode ar : data.path("areas"))
            if (ar.path("code").asText().equals(code))
                return o("code", code, "name", ar.path("name").asText(), "active", true, "emirate", o("isocode", ar.path("region").asText()));
        return null;
    }

    String countryName(String iso) {
        for (JsonNode c : data.path("countries")) if (c.path("iso").asText().equals(iso)) return c.path("name").asText();
        return null;
    }

    // ---- config
    ObjectNode config() {
        ObjectNode slots = o();
        for (String id : pageIds()) {
            JsonNode page = cmsPage(id, null);
            ArrayNode ids = a();
            page.path("slots").forEach(s -> ids.add(s.path("slotId").asText()));
            slots.set(page.path("pageId").asText(), ids);
            if (id.startsWith("department/"))
                for (String c : conceptNames.keySet()) slots.set(page.path("pageId").asText() + "#" + c, ids);
        }
        ObjectNode brandLinks = o();
        conceptNames.keySet().forEach(c -> brandLinks.put(c, ""));
        return o("baseUrl_secure", base, "base_region", "lmsuae", "base_version", "v2", "currentDomain", base, "htmlDomain", base,
                "httpUser", "", "httpPasswd", "", "lang", "en", "currencyISO", cur(), "categoryImagesBasePath", base + "/medias/category-",
                "STRANDSAPPID", "lms-local", "algoliaAppId", algoliaAppId, "algoliaAPIKey", "local-search-key",
                "algoliaInStock", "inStock", "algoliaApprovalStatus", "approved", "algoliaIndexPrefix", "",
                "algoliaProductIndex", Algolia.PRODUCTS, "algoliaCategoryIndex", Algolia.CATEGORIES, "trackingUrl", base + "/track/",
                "feedbackUrl", base + "/feedback", "lmsBlogUrl", base + "/blog", "injectCssString", "javascript:void(0)",
                "homePageShippingMessage", "Free delivery on orders above " + cur() + " " + rules.path("freeDeliveryFrom").asInt(),
                "pdpDeliveryTimeCutoff", 14, "pdpDeliveryCutoffMessage", "Order before 2pm for next-day delivery",
                "pdpDeliveryNormalMessage", "Delivered in 2 to 4 days", "moreBrandsImageUrl", img("more-brands"),
                "inMyAccountAddCardUrl", base + "/pg/alias", "inChckoutAddCardUrl", base + "/pg/alias",
                "badgeColorMap", o("default", "#888888", "sale", "#d0021b", "clearance", "#f5a623"),
                "brandHpStaticLinks", brandLinks, "brandStaticLinks", a(),
                "globalMessages", o("billingcodTitle", "Cash on delivery", "billingcodthankstext", "Pay when your order arrives",
                        "billinghowitworks", "How it works", "billing_cod_firstpoint", "Place your order",
                        "billing_cod_secondpoint", "Pay the courier in cash", "remembertokeepcash", "Please keep the exact amount ready",
                        "billingcalluspoint", "Call us for help", "billingcodimageurl", img("cod")),
                "apiErrorMessages", o("InvalidGrantError", "Please enter a valid username and password.",
                        "coupon.invalid.code.provided", "This voucher code is not valid", "CartError", "Your basket has changed",
                        "fastpay.not.enabled", "FastPay is switched off. Switch it on from your account's FastPay page.",
                        "fastpay.cvv.notfound", "Your FastPay card is no longer saved. Choose a card on your account's FastPay page.",
                        "checkout.error.authorization.failed", "Your bank declined the payment. Please try another card.",
                        "cod.order.limit.exceeded", "Cash on delivery is available for orders up to " + cur() + " " + rules.path("codLimit").asInt() + "."),
                "allowedSlots", slots);
    }

    // ---- CMS: pages are built from the catalogue and the data file's banners
    List<String> pageIds() {
        List<String> l = new ArrayList<>(List.of("homepage", "offerspage", "clearancepage"));
        conceptNames.keySet().forEach(c -> l.add("brand" + c + "page"));
        cats.values().stream().filter(c -> c.parent == null).forEach(c -> l.add("department/" + c.code));
        return l;
    }

    ObjectNode slot(String id, Object... components) { return o("slotId", id, "components", a(components)); }

    ObjectNode banner(String type, String link, String image) {
        return o("type", type, "urlLink", link, "linkUrl", link, "medias", a(o("imageType", "GALLERY", "url", img(image))));
    }

    ObjectNode carousel(String title, List<Product> ps) {
        return o("type", "LMGProductCarouselComponent", "title", title, "showTitle", true, "showNavigationArrows", false, "products", listings(ps, 10));
    }

    ObjectNode cmsPage(String pageId, String concept) {
        ArrayNode slots = a();
        String name = pageId;
        if (pageId.equals("homepage")) {
            name = "Homepage";
            ObjectNode rot = o("type", "LMGRotatingImagesComponent", "rotatingImagesData", arr(itemsOf(data.path("home").path("rotating"), b ->
                    o("linkUrl", b.get(0).asText(), "medias", a(o("imageType", "GALLERY", "url", img(b.get(1).asText())))))));
            slots.add(slot("HomeRotating", rot));
            ArrayNode links = a();
            conceptNames.keySet().forEach(c -> links.add(o("url", "/" + c, "linkName", conceptNames.get(c),
                    "medias", a(o("url", base.substring(base.indexOf("//")) + "/medias/brand-" + c + ".svg")))));
            slots.add(slot("HomeBrands", o("type", "LMGHeaderConceptsGridComponent", "titleLink", o("linkName", "Shop by brand"), "subLinks", links)));
            slots.add(slot("HomeCarousel1", carousel("BEST SELLERS", ranked(p -> true))));
            slots.add(slot("HomeBottom", itemsOf(data.path("home").path("bottom"),
                    b -> banner("LMGSimpleResponsiveBannerComponent", b.get(0).asText(), b.get(1).asText())).toArray()));
        } else if (pageId.equals("offerspage")) {
            name = "Offers";
            slots.add(slot("OffersBanners", itemsOf(data.path("promotions"), pr ->
                    banner("LMGSimpleResponsiveBannerComponent", "/search?q=allPromotions:" + pr.path("title").asText(), "offer-" + pr.path("code").asText())).toArray()));
            slots.add(slot("OffersCarousel", carousel("ON OFFER", ranked(p -> promotion(p) != null))));
        } else if (pageId.equals("clearancepage")) {
            name = "Clearance";
            slots.add(slot("ClearanceCarousel", carousel("CLEARANCE", ranked(p -> "Clearance".equals(p.badge)))));
        } else if (pageId.startsWith("brand") && conceptNames.containsKey(pageId.substring(5, pageId.length() - 4))) {
            String c = pageId.substring(5, pageId.length() - 4);
            name = conceptNames.get(c);
            slots.add(slot("BrandNav", o("type", "LMGBrandNavLinksComponent", "backLink", o("linkName", "Back", "url", "/"),
                    "navLinks", a(o("linkName", "Store Locator", "url", "/" + c + "/storelocator"), o("linkName", "Buyers guide", "url", "/" + c + "/buyersguide")))));
            ArrayNode nodes = a();
            cats.values().stream().filter(k -> k.parent == null && products.values().stream().anyMatch(p -> p.concept.equals(c) && ancestors(p.cat).contains(k.code)))
                    .forEach(k -> nodes.add(o("title", k.name, "image", img("nav-" + k.code), "navigationData", "/department/" + k.code + "?concept=" + c)));
            slots.add(slot("BrandDeptNav", o("type", "LMGBrandNavigationBarCollectionComponent", "brandMainNavNodes", o("navNodes", nodes))));
            slots.add(slot("BrandRotating", o("type", "LMGRotatingImagesComponent", "rotatingImagesData",
                    a(o("linkUrl", "/search?q=:concept:" + name, "medias", a(o("imageType", "GALLERY", "url", img("brand-banner-" + c))))))));
            slots.add(slot("BrandCarousel", carousel("NEW AT " + name.toUpperCase(), ranked(p -> p.concept.equals(c)))));
        } else if (pageId.startsWith("department/") && cats.containsKey(pageId.substring(11))) {
            Cat d = cats.get(pageId.substring(11));
            String c = concept == null ? "" : concept.toLowerCase();
            name = d.name + " Department";
            pageId = "department" + d.code;
            String q = c.isEmpty() ? "" : "?q=concept:" + conceptNames.getOrDefault(c, c);
            slots.add(slot("DeptRotating", o("type", "LMGRotatingImagesComponent", "rotatingImagesData",
                    a(o("linkUrl", "/c/" + d.code + q, "medias", a(o("imageType", "GALLERY", "url", img("dept-banner-" + d.code))))))));
            ArrayNode banners = a();
            cats.values().stream().filter(k -> d.code.equals(k.parent)).forEach(k -> banners.add(o("order", banners.size() + 1, "urlLink", "/c/" + k.code + q,
                    "title", k.name, "medias", a(o("imageType", "GALLERY", "url", img("category-" + k.code))))));
            slots.add(slot("DeptCategories", o("type", "LMGCategoryCarousalComponent", "title", "SHOP " + d.name.toUpperCase(), "categoryBanners", banners)));
            slots.add(slot("DeptCarousel", carousel("POPULAR IN " + d.name.toUpperCase(),
                    ranked(p -> ancestors(p.cat).contains(d.code) && (c.isEmpty() || p.concept.equals(c))))));
        } else throw new Fail(400, "CMSItemNotFoundError", "Page " + pageId + " not found");
        return o("pageId", pageId, "pageName", name, "slots", slots);
    }

    static List<ObjectNode> itemsOf(JsonNode list, java.util.function.Function<JsonNode, ObjectNode> f) {
        List<ObjectNode> l = new ArrayList<>();
        list.forEach(x -> l.add(f.apply(x)));
        return l;
    }

    ObjectNode navigation() {
        ArrayNode depts = a();
        for (Cat d : cats.values()) {
            if (d.parent != null) continue;
            depts.add(navNode(d, "DEPARTMENT", "/department/" + d.code));
        }
        ArrayNode feats = a(nav("offers", "FEATURE", "Offers", "/offers"), nav("clearance", "FEATURE", "Clearance", "/clearance"),
                nav("brands", "FEATURE", "Our brand apps", "/brands"));
        ArrayNode stat = a(nav("store-locator", "STATIC", "Store locator", "/storelocator"), nav("Feedback", "STATIC", "Feedback", "/feedback"),
                nav("greatFeatures", "STATIC", "Great features", null).set("childNodes", a(nav("tour", "STATIC", "Take a Tour", "/tour"), nav("about", "STATIC", "About us", "/aboutus"))),
                nav("legal", "STATIC", "Terms & Privacy", "/termsandconditions"),
                nav("help", "STATIC", "Help", null).set("childNodes", a(nav("contact", "STATIC", "Contact us", "/contactus"), nav("faq", "STATIC", "FAQ", "/faq"))));
        return o("navNodes", a(o("nodeId", "ROOT", "title", "root", "childNodes", a(
                o("nodeId", "DEPARTMENT", "childNodes", depts), o("nodeId", "FEATURE", "childNodes", feats), o("nodeId", "STATIC", "childNodes", stat)))));
    }

    ObjectNode nav(String id, String type, String title, String link) {
        return o("nodeId", id, "nodeType", type, "title", title, "navigationData", link == null ? "" : link, "image", "", "newFlag", "");
    }

    ObjectNode navNode(Cat c, String type, String link) {
        ObjectNode n = nav(c.code, type, c.name, link).put("image", img("nav-" + c.code));
        ArrayNode kids = a();
        cats.values().stream().filter(k -> c.code.equals(k.parent)).forEach(k -> kids.add(navNode(k, "CATEGORY", "/c/" + k.code)));
        if (kids.size() > 0) n.set("childNodes", kids);
        return n;
    }

    // ---- products
    V productOr404(String code) {
        V v = find(code);
        if (v == null) throw new Fail(400, "UnknownIdentifierError", "Product with code '" + code + "' not found!");
        return v;
    }

    ObjectNode promoJson(JsonNode pr) {
        return o("code", pr.path("code").asText(), "title", pr.path("title").asText(), "description", pr.path("text").asText(),
                "promotionType", "Product percentage discount", "endDate", iso(new Date(System.currentTimeMillis() + 30L * 86400000)));
    }

    List<ObjectNode> approvedReviews(String base) {
        return reviews.stream().filter(r -> r.path("productCode").asText().startsWith(base + "-") && r.path("approvalStatus").asText().equals("approved"))
                .collect(Collectors.toList());
    }

    ObjectNode productDetails(Req r) {
        tokenUid(r);
        V v = productOr404(r.v[0]);
        Product p = v.p;
        String who = !r.p("userId").isEmpty() ? r.p("userId") : r.p("deviceId");
        if (!who.isEmpty()) {
            LinkedList<String> l = viewed.computeIfAbsent(who.toLowerCase(), k -> new LinkedList<>());
            l.remove(colorCode(p, v.color));
            l.addFirst(colorCode(p, v.color));
            if (l.size() > 10) l.removeLast();
        }
        String cc = colorCode(p, v.color);
        ArrayNode colors = a();
        for (String c : p.colors.keySet()) {
            ArrayNode sizes = a();
            p.colors.get(c).forEach((s, n) -> sizes.add(o("code", sizeCode(p, c, s), "size", s.isEmpty() ? rules.path("oneSize").asText() : s, "hasSwatches", false,
                    "isSelected", c.equals(v.color) && s.equals(v.size), "variantType", "ApparelSizeVariantProduct", "stock", stockJson(n))));
            colors.add(o("code", colorCode(p, c), "color", c, "colorImageUrl", img(colorCode(p, c) + "-swatch"), "hasSwatches", true,
                    "isSelected", c.equals(v.color), "variantType", "ApparelStyleVariantProduct", "url", url(p, c),
                    "stock", stockJson(stock(p, c)), "variants", sizes));
        }
        List<ObjectNode> rs = approvedReviews(p.code);
        int[] stars = new int[6];
        rs.forEach(x -> stars[Math.max(1, Math.min(5, x.path("rating").asInt()))]++);
        JsonNode pr = promotion(p);
        int n = stock(p, v.color);
        return o("code", cc, "baseProduct", p.code, "baseProductPK", p.code, "name", p.name, "url", url(p, v.color),
                "summary", p.name + " by " + conceptNames.get(p.concept), "description", "<p>" + p.name + ". " + String.join(". ", textsOf(p.benefits)) + ".</p>",
                "purchasable", n > 0, "variantType", "ApparelStyleVariantProduct", "sizeGuideCode", p.cat,
                "threshold", rules.path("threshold").asText(), "loyaltyPoints", String.valueOf((int) (p.price * rules.path("pointsPerCurrency").asDouble())),
                "numberOfReviews", String.valueOf(rs.size()), "averageRating", rating(p),
                "expressDelvMsg", slotDelivery(p) ? "Choose a delivery slot at checkout" : p.express, "conceptDelivery", slotDelivery(p),
                "brand", o("name", conceptNames.get(p.concept)), "concept", concept(p.concept), "keyBenefits", p.benefits,
                "price", money(p.price), "basePrice", money(p.was > 0 ? p.was : p.price), "employeePrice", money(employeePrice(p)),
                "stock", stockJson(n),
                "galleryImages", a(o("images", a(o("format", "lmgMobileProduct", "url", img(cc + "-1")), o("format", "lmgZoom", "url", img(cc + "-1-zoom")))),
                        o("images", a(o("format", "lmgMobileProduct", "url", img(cc + "-2")), o("format", "lmgZoom", "url", img(cc + "-2-zoom"))))),
                "variants", colors, "potentialPromotions", pr == null ? a() : a(promoJson(pr)), "reviews", arr(rs),
                "reviewSummary", o("oneStartRatingCount", String.valueOf(stars[1]), "twoStartRatingCount", String.valueOf(stars[2]),
                        "threeStartRatingCount", String.valueOf(stars[3]), "fourStartRatingCount", String.valueOf(stars[4]),
                        "fiveStartRatingCount", String.valueOf(stars[5]), "totalReview", String.valueOf(rs.size())),
                "badges", badges(p));
    }

    static List<String> textsOf(JsonNode a) {
        List<String> l = new ArrayList<>();
        a.forEach(x -> l.add(x.asText()));
        return l;
    }

    /** New reviews are approved when they have a headline and a comment of some length without links, else they wait (pending). */
    ObjectNode writeReview(Req r) {
        String tu = tokenUid(r);
        User u = tu == null ? null : users.get(tu);
        if (u == null) throw new Fail(401, "UnauthorizedError", "Please sign in to write a review");
        V v = productOr404(r.v[0]);
        double rating;
        try { rating = Double.parseDouble(r.p("rating")); } catch (NumberFormatException e) { rating = 0; }
        if (rating < 1 || rating > 5) throw new Fail(400, "ValidationError", "Please rate the product from 1 to 5");
        if (r.p("headline").trim().isEmpty()) throw new Fail(400, "ValidationError", "Please enter a headline");
        String comment = r.p("comment");
        boolean ok = comment.trim().length() >= 10 && !comment.contains("http");
        ObjectNode rv = o("id", "R" + id(), "headline", r.p("headline"), "alias", r.p("alias"), "comment", comment, "rating", (int) Math.round(rating),
                "date", now(), "approvalStatus", ok ? "approved" : "pending", "principal", o("name", u.first, "uid", u.uid),
                "reviewUsefulCount", 0, "reviewNonUsefulCount", 0, "productCode", colorCode(v.p, v.color), "uid", u.uid);
        reviews.add(rv);
        return rv;
    }

    // ---- images and web pages
    byte[] image(String path) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int h = path.hashCode();
        BufferedImage im = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = im.createGraphics();
        g.setColor(new Color(160 + (h & 63), 160 + ((h >> 6) & 63), 160 + ((h >> 12) & 63)));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    Res page(String name) {
        JsonNode sp = data.path("staticPages").path(name.toLowerCase());
        if (sp.isMissingNode()) throw new Fail(404, "UnknownResourceError", "No page /" + name);
        String title = sp.get(0).asText(), text = sp.get(1).asText();
        StringBuilder links = new StringBuilder();
        for (Iterator<String> it = data.path("staticPages").fieldNames(); it.hasNext(); ) {
            String k = it.next();
            if (!k.contains("/")) links.append("<a href=\"").append(base).append('/').append(k).append("\">").append(data.path("staticPages").path(k).get(0).asText()).append("</a> ");
        }
        return ShopServer.html("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p><p>" + links + "</p></body></html>");
    }
}
