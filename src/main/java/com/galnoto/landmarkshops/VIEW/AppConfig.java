/*
 * Holds process-wide static values shared by every screen: endpoints derived from ApiConfig's base
 * URL, lookup maps, and configurable defaults. Two static initializers fill the maps when the
 * class loads, so the maps are populated before any read. It also holds the runtime selections and
 * helpers for messages, numbers, random values, dates and view teardown. All fields are public and
 * mutable, so any screen's write is seen by every other screen.
 */
package com.galnoto.landmarkshops.VIEW;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.galnoto.landmarkshops.API.Service.ApiConfig;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.PaymentInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * App-wide settings and helpers. The fields under "Config" are defaults that SplashActivity
 * replaces from the Config response; the maps it replaces only when non-null start non-null.
 */
public class AppConfig {

    /** The country flavour, "uae" or "in": the system property "lms.flavour", as the server is "lms.server.url". */
    public static String FLAV = System.getProperty("lms.flavour", "uae");
    public static String ENVIRON = "local";
    public static String TAG = "LandmarkShops:";

    /**
     * Concatenated once at class load, so a later change to ApiConfig.baseUrl_secure does not
     * update these URLs.
     */
    public static String checkVersionApi = ApiConfig.baseUrl_secure + "/mobile/android/version";
    public static String configApi = ApiConfig.baseUrl_secure + "/mobile/android/config";

    /**
     * Wrapped around HTML fragments so a WebView renders them at device width.
     */
    public static String htmlHeader = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>";
    public static String htmlFooter = "</body></html>";

    /**
     * Its keys are the path strings passed as the "fragment" extra, such as "/contact-us".
     */
    public static Map<String, String> staticUrlNames = new HashMap<>();
    public static Map<String, String> conceptCodeName = new HashMap<>();
    /** Sort label to index suffix, in display order. */
    public static Map<String, String> algIndexPostfix = new LinkedHashMap<>();
    /** The "index:" value of a link to the same suffixes. */
    public static Map<String, String> algIndexMaping = new HashMap<>();
    /**
     * A JSON facet list for brand, colour and size; the priorities 10, 20 and 30 give their order.
     */
    public static String searchReqdFacets = "{\"facets\":[{\"name\":\"concept\",\"title\":{\"en\":\"Brand\"},\"priority\":10},"
            + "{\"name\":\"color\",\"title\":{\"en\":\"Colour\"},\"className\":\"color\",\"priority\":20},"
            + "{\"name\":\"sizeSystem\",\"title\":{\"en\":\"Size\"},\"className\":\"size\",\"priority\":30}]}";

    static {
        staticUrlNames.put("/contact-us", "Contact Us");
        staticUrlNames.put("/returnpolicy", "Return Policy");
        staticUrlNames.put("/feedback", "Feedback");
        // Insertion order is display order, so "Relevance" comes first; its empty suffix leaves
        // the base index name unchanged.
        algIndexPostfix.put("Relevance", "");
        algIndexPostfix.put("Price: Low to High", "_price_asc");
        algIndexPostfix.put("Price: High to Low", "_price_desc");
        algIndexPostfix.put("New Arrivals", "_new");
        // Keys are the bare link values such as "price_asc"; the values match the suffixes in
        // algIndexPostfix.
        algIndexMaping.put("relevance", "");
        algIndexMaping.put("price_asc", "_price_asc");
        algIndexMaping.put("price_desc", "_price_desc");
        algIndexMaping.put("new", "_new");
    }

    // Config
    public static String currentDomain = ApiConfig.baseUrl_secure;
    public static String htmlDomain = ApiConfig.baseUrl_secure;
    public static String httpUser;
    public static String httpPasswd;
    public static String lang = "en";
    public static String currencyISO = "AED";
    public static String categoryImagesBasePath = ApiConfig.baseUrl_secure + "/medias/categories/";
    public static String STRANDSAPPID = "STRANDSAPPID";
    public static String algoliaAPIKey = "ALGOLIA_API_KEY";
    public static String algoliaAppId = "ALGOLIA_APP_ID";
    public static String algoliaInStock = "inStock";
    public static String algoliaApprovalStatus = "approved";
    public static String algoliaIndexPrefix = "";
    public static String algoliaProductIndex = "products";
    public static String algoliaCategoryIndex = "categories";
    public static String trackingUrl = ApiConfig.baseUrl_secure + "/tracking/";
    public static String feedbackUrl = ApiConfig.baseUrl_secure + "/feedback";
    public static String lmsBlogUrl = ApiConfig.baseUrl_secure + "/blog";
    /**
     * A no-op javascript: URL until the config supplies real CSS injection.
     */
    public static String injectCssString = "javascript:void(0);";
    public static String homePageShippingMessage = "";
    public static int pdpDeliveryTimeCutoff = 0;
    public static String pdpDeliveryCutoffMessage = "";
    public static String pdpDeliveryNormalMessage = "";
    public static String moreBrandsImageUrl = "";
    public static String inMyAccountAddCardUrl = ApiConfig.baseUrl_secure;
    public static String inChckoutAddCardUrl = ApiConfig.baseUrl_secure;
    public static Map<String, String> badgeColorMap = new HashMap<>();
    public static Map<String, String> brandHpStaticLinks = new HashMap<>();
    public static List<String> brandStaticLinks = new ArrayList<>();
    public static Map<String, String> globalMessages = new HashMap<>();
    public static Map<String, String> apiErrorMessages = new HashMap<>();
    public static Map<String, ArrayList<String>> allowedSlots = new HashMap<>();

    static {
        // Badge colour under the key "default", present before any config arrives.
        badgeColorMap.put("default", "#4CAF50");
    }

    // Runtime state
    public static ArrayList<String> regionNames;
    /**
     * Both lists stay null until code assigns them, so readers must check for null.
     */
    public static ArrayList<String> conceptNames;
    /** The FastPay payment and address currently chosen; null until one is. */
    public static PaymentInfo fastPayPaymentModel;
    public static AddressModel addressModel;

    /** The configured message for the key, or the key itself when there is none. */
    public static String getErrormessages(String key) {
        // A null key skips the lookup. An unknown key such as "E42" comes back as "E42", so the
        // caller still has something to show.
        String msg = key == null ? null : apiErrorMessages.get(key);
        return msg != null ? msg : key;
    }

    /** The configured message for the key, or "" when there is none. */
    public static String getGlobalMessages(String key) {
        // Unlike getErrormessages, a missing key gives "" rather than the key.
        String msg = key == null ? null : globalMessages.get(key);
        return msg != null ? msg : "";
    }

    /** "12.00" gives "12", "12.50" stays; null gives "". */
    public static String removeTrailingZeros(String val) {
        // The regex removes a dot followed only by zeros at the end: "25.0" becomes "25", while
        // "12.50" and "3.05" stay as they are.
        return val == null ? "" : val.replaceAll("\\.0*$", "");
    }

    public static String randInt(int min, int max) {
        // Both ends are inclusive: randInt(1, 3) gives 1, 2 or 3. If max is less than min, the
        // bound is 0 or negative and nextInt throws IllegalArgumentException.
        return String.valueOf(min + new Random().nextInt(max - min + 1));
    }

    public static int gen() {
        // The result is in 0 to Integer.MAX_VALUE - 1 and is never negative.
        return new Random().nextInt(Integer.MAX_VALUE);
    }

    /** "NEW ARRIVALS" gives "New arrivals". */
    public static String getStringinSentence(String s) {
        // Null and "" are returned as they are, which avoids substring on an empty string.
        if (s == null || s.isEmpty())
            return s;
        // The first char is upper-cased and the rest lower-cased, using the default locale.
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    public static String formatDate(String date) {
        // Same pattern as formatDateReviews, for example "01 May 2017".
        return format(date, "dd MMM yyyy");
    }

    public static String formatDateReviews(String date) {
        return format(date, "dd MMM yyyy");
    }

    public static String formatDatePDPReview(String date) {
        // Adds 12-hour time with an AM/PM marker, for example "01 May 2017, 10:20 AM".
        return format(date, "dd MMM yyyy, hh:mm a");
    }

    /** Server dates are ISO-8601 ("2017-05-01T10:20:30+0400"); anything else is shown as given. */
    private static String format(String date, String pattern) {
        // Both formatters are created per call because SimpleDateFormat is not thread-safe to
        // share. Output is in the device's default time zone, so the shown day can differ from the
        // server's.
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            // Any parse failure returns the input unchanged; a null input makes parse throw, which
            // is caught, so null comes back.
            return date;
        }
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** Drops image drawables and child views below the view; AdapterViews keep their children. */
    public static void releaseAllViews(View view) {
        // A null view is ignored, so callers can pass optional views.
        if (view == null)
            return;
        // Drops the image view's reference to its drawable.
        if (view instanceof ImageView)
            ((ImageView) view).setImageDrawable(null);
        // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException;
        // its children belong to its adapter.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            // Children are released depth-first before their parent removes them.
            for (int i = 0; i < group.getChildCount(); i++)
                releaseAllViews(group.getChildAt(i));
            group.removeAllViews();
        }
    }
}
