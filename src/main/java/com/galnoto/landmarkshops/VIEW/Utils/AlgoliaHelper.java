/*
 * Converts a search response object into app models: the total hit count, a list of Product built
 * field by field from the "hits" array, and a list of Facet for one level of the category tree.
 * Each method takes the whole response and reads it with org.json opt* getters, so missing keys
 * give defaults rather than exceptions. parseProducts picks localized strings by AppConfig.lang,
 * so that value has to be set before parsing. It also writes into the shared
 * AppConfig.conceptCodeName map as it goes.
 */
package com.galnoto.landmarkshops.VIEW.Utils;

import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Model.Badge;
import com.galnoto.landmarkshops.VIEW.Model.Facet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Turns Algolia search results into the app's models. Product hits carry name{lang}, code, url,
 * concept with its conceptName{lang} (kept in AppConfig.conceptCodeName for the suggestions),
 * price, wasPrice, employeePrice, images{square|rect:{hiRes,loRes}} and badges[] as on the shop's
 * own product lists; categories come from the "categoryTree" facet, whose values read
 * "parentCode|code|Name" (parent "ROOT" for departments).
 */
public class AlgoliaHelper {

    /**
     * Gives the response's own total count, not the number of entries in "hits"; optInt returns 0
     * when the key is absent or not numeric.
     */
    public static int getMatchedProducts(JSONObject result) {
        return result.optInt("nbHits");
    }

    public static ArrayList<Product> parseProducts(JSONObject result, boolean useRectangularImage) {
        ArrayList<Product> products = new ArrayList<>();
        JSONArray hits = result.optJSONArray("hits");
        // The null check in the loop condition turns a response with no "hits" array into an empty
        // list.
        for (int i = 0; hits != null && i < hits.length(); i++) {
            JSONObject hit = hits.optJSONObject(i);
            Product product = new Product();
            JSONObject name = hit.optJSONObject("name");
            // A name can be an object keyed by language or a plain string; in the object form, a
            // missing language gives an empty string.
            product.name = name != null ? name.optString(AppConfig.lang) : hit.optString("name");
            product.code = hit.optString("code");
            product.url = hit.optString("url");
            product.concept = hit.optString("concept");
            JSONObject conceptName = hit.optJSONObject("conceptName");
            // Each hit with a concept name overwrites the map entry for its concept code, so among
            // hits of the same concept the last one parsed wins.
            if (conceptName != null)
                AppConfig.conceptCodeName.put(product.concept, conceptName.optString(AppConfig.lang));
            // Prices are truncated to int, so 49.95 becomes 49, while the employee price keeps its
            // fraction. A missing key leaves the Product field at its default.
            if (hit.has("price"))
                product.price = (int) hit.optDouble("price");
            if (hit.has("wasPrice"))
                product.basePrice = (int) hit.optDouble("wasPrice");
            if (hit.has("employeePrice"))
                product.employeePrice = hit.optDouble("employeePrice");
            JSONObject images = hit.optJSONObject("images");
            // The flag picks the "rect" or the "square" variant. With no images object, or without
            // that variant, both image fields keep their defaults.
            JSONObject image = images == null ? null : images.optJSONObject(useRectangularImage ? "rect" : "square");
            if (image != null) {
                product.imgHiRes = image.optString("hiRes");
                product.imgLoRes = image.optString("loRes");
            }
            JSONArray badges = hit.optJSONArray("badges");
            if (badges != null) {
                product.badges = new ArrayList<>();
                for (int j = 0; j < badges.length(); j++) {
                    JSONObject entry = badges.optJSONObject(j);
                    // Each entry wraps its details in a nested "badges" object. A missing one
                    // becomes an empty object, so the defaults apply: empty code and title, style
                    // green, visible.
                    JSONObject jsBadge = entry.optJSONObject("badges");
                    if (jsBadge == null)
                        jsBadge = new JSONObject();
                    Badge badge = new Badge();
                    badge.code = jsBadge.optString("code");
                    badge.title = jsBadge.optString("title");
                    badge.cssStyle = jsBadge.optString("cssStyle", "green");
                    badge.visibility = jsBadge.optBoolean("visibility", true);
                    // A named corner wins, for example "rightbottom" gives 4. Otherwise the nested
                    // numeric position is used, and failing that the 1-based array index, so a
                    // third badge with neither gets 3.
                    int pos = badgePosition(entry.optString("position"));
                    badge.position = pos > 0 ? pos : jsBadge.optInt("position", j + 1);
                    product.badges.add(badge);
                }
                // Sorts by Badge's own natural order after all badges of the hit are collected.
                Collections.sort(product.badges);
            }
            products.add(product);
        }
        return products;
    }

    /**
     * Maps a corner name to 1 through 4, in the order of the array and ignoring case. Any other
     * string, or null, gives 0, which the caller reads as no corner.
     */
    private static int badgePosition(String position) {
        String[] names = {"lefttop", "righttop", "leftbottom", "rightbottom"};
        for (int i = 0; i < names.length; i++)
            if (names[i].equalsIgnoreCase(position))
                return i + 1;
        return 0;
    }

    /**
     * The sub-categories of categoryCode (the departments when it is null) that the result holds,
     * by name; priority is the hit count.
     */
    public static ArrayList<Facet> getCategoryList(String categoryCode, JSONObject result) {
        ArrayList<Facet> categories = new ArrayList<>();
        JSONObject facets = result == null ? null : result.optJSONObject("facets");
        JSONObject tree = facets == null ? null : facets.optJSONObject("categoryTree");
        if (tree == null)
            return categories;
        // An empty code is treated the same as null, that is the top level.
        String parent = categoryCode == null || categoryCode.isEmpty() ? "ROOT" : categoryCode;
        Iterator<String> keys = tree.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The limit of 3 keeps further pipes inside the name: "ROOT|men|Shoes|Boots" splits
            // into ROOT, men and "Shoes|Boots". Values with fewer than three parts are skipped.
            String[] parts = key.split("\\|", 3);
            if (parts.length == 3 && parts[0].equalsIgnoreCase(parent)) {
                Facet facet = new Facet();
                facet.optionValue = parts[1];
                facet.optionName = parts[2];
                // Each facet value maps to its hit count; a non-numeric count gives 0.
                facet.priority = tree.optInt(key);
                facet.selected = false;
                categories.add(facet);
            }
        }
        // The returned order comes from this comparator alone, not from the order of the keys.
        Collections.sort(categories, Facet.getFacetNameComparator());
        return categories;
    }
}
