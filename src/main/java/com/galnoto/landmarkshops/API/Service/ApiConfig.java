package com.galnoto.landmarkshops.API.Service;

import java.util.HashMap;
import java.util.Map;

/**
 * Server settings and the endpoint table.
 *
 * The server is the system property "lms.server.url" (default http://localhost:8080), kept in
 * baseUrl_secure; the Config response may replace baseUrl_secure, base_version and base_region.
 * urlMap.get composes each URL when it is read, so those replacements reach every request.
 * H = baseUrl_secure, B = H + "/lmgws/" + base_version + "/" + base_region + "/" (H/lmgws/v2/lmsuae/).
 *
 *   GetAccessToken, Signin  H/authorizationserver/oauth/token
 *   RegisterNewUser         B users
 *   ForgotPassword          B forgottenpasswordtokens
 *   Navigation              B cms/navigation
 *   HomePage, CMSPage       B cms/page
 *   StaticPage              B cms/static/
 *   StoreLocator            B stores
 *   DeliveryCountries       B deliverycountries
 *   AllCountries            B countries
 *   regions                 B regions
 *   addresses               B users/
 *   shukranDetails          B users/
 *   cartDetails             B users/anonymous/carts/
 *   placeorder              B users/anonymous/orders
 *   product                 B products/
 *   recentlyReviewed        B products/recentlyViewed
 *   reviewsList             B users/current/reviews/
 *   customer                B customer/
 *   en                      H/en/
 * Outside urlMap: strandsBaseUrl = H/strands/recs, geocodeUrl = H/maps/api/geocode/json (SplashActivity composes both
 * again when the Config response replaces H), AppConfig.checkVersionApi = H/mobile/android/version,
 * AppConfig.configApi = H/mobile/android/config.
 */
public class ApiConfig {

    public static String baseUrl_secure = System.getProperty("lms.server.url", "http://localhost:8080");
    public static String base_version = "v2";
    public static String base_region = "lmsuae";

    /** Paths starting with "/" hang off baseUrl_secure, the others off the OCC base. */
    public static Map<String, String> urlMap = new HashMap<String, String>() {
        @Override
        public String get(Object key) {
            String path = super.get(key);
            if (path == null)
                return null;
            return path.startsWith("/") ? baseUrl_secure + path
                    : baseUrl_secure + "/lmgws/" + base_version + "/" + base_region + "/" + path;
        }
    };

    static {
        urlMap.put("GetAccessToken", "/authorizationserver/oauth/token");
        urlMap.put("Signin", "/authorizationserver/oauth/token");
        urlMap.put("RegisterNewUser", "users");
        urlMap.put("ForgotPassword", "forgottenpasswordtokens");
        urlMap.put("Navigation", "cms/navigation");
        urlMap.put("HomePage", "cms/page");
        urlMap.put("CMSPage", "cms/page");
        urlMap.put("StaticPage", "cms/static/");
        urlMap.put("StoreLocator", "stores");
        urlMap.put("DeliveryCountries", "deliverycountries");
        urlMap.put("AllCountries", "countries");
        urlMap.put("regions", "regions");
        urlMap.put("addresses", "users/");
        urlMap.put("shukranDetails", "users/");
        urlMap.put("cartDetails", "users/anonymous/carts/");
        urlMap.put("placeorder", "users/anonymous/orders");
        urlMap.put("product", "products/");
        urlMap.put("recentlyReviewed", "products/recentlyViewed");
        urlMap.put("reviewsList", "users/current/reviews/");
        urlMap.put("customer", "customer/");
        urlMap.put("en", "/en/");
    }

    public static String appId = "ANDROID";
    public static String client_id = "mobile_android";
    public static String client_secret = "secret";
    public static String grant_type = "client_credentials";
    public static String sharedPrefFile = "LmsTokens";
    public static int apiTimeOut = 30000;

    public static String strandsBaseUrl = baseUrl_secure + "/strands/recs";
    /** The map's address lookup (GdmsMap), answered by the shop server. */
    public static String geocodeUrl = baseUrl_secure + "/maps/api/geocode/json";
    public static String strands_youmaylike_tpl = "PROD-YMAL";
    public static String strands_customer_tpl = "PROD-CAV";
    public static String strands_thankyou = "CONF-THANKYOU";
}
