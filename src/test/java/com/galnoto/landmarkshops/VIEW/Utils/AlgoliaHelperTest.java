/*
 * Feeds one fixed Algolia response to AlgoliaHelper. It checks how hits become Product objects and
 * how the categoryTree facet becomes Facet options for a parent category. RESULT holds two hits
 * out of 42 matches: prices with decimals, square and rect images, and two badges. Its facet map
 * has keys of the form parent|code|name, with counts as values.
 */
package com.galnoto.landmarkshops.VIEW.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.VIEW.Model.Facet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Algolia results become the app's products and category options. */
@RunWith(RobolectricTestRunner.class)
public class AlgoliaHelperTest {

    /**
     * The second hit has only a code and a name, to show that missing fields stay null. The first
     * lists its righttop badge before its lefttop one.
     */
    private static final String RESULT = "{\"nbHits\":42,\"hits\":[{\"code\":\"P1\",\"name\":{\"en\":\"Denim jacket\"},"
            + "\"url\":\"/p/P1\",\"concept\":\"max\",\"price\":99.5,\"wasPrice\":149.0,\"employeePrice\":79.5,"
            + "\"images\":{\"square\":{\"hiRes\":\"sq-hi\",\"loRes\":\"sq-lo\"},\"rect\":{\"hiRes\":\"r-hi\",\"loRes\":\"r-lo\"}},"
            + "\"badges\":[{\"position\":\"righttop\",\"badges\":{\"title\":\"New\"}},"
            + "{\"position\":\"lefttop\",\"badges\":{\"title\":\"Sale\",\"cssStyle\":\"red\",\"visibility\":false}}]},"
            + "{\"code\":\"P2\",\"name\":{\"en\":\"Cap\"}}],"
            + "\"facets\":{\"categoryTree\":{\"ROOT|women|Women\":30,\"ROOT|kids|Kids\":12,"
            + "\"women|women-dresses|Dresses\":20,\"women|women-tops|Tops\":10}}}";

    @Test
    public void hitsBecomeProducts() throws Exception {
        JSONObject result = new JSONObject(RESULT);
        // The matched count is nbHits, 42, not the two hits on this page.
        assertEquals(42, AlgoliaHelper.getMatchedProducts(result));

        List<Product> products = AlgoliaHelper.parseProducts(result, false);
        assertEquals(2, products.size());
        Product p = products.get(0);
        assertEquals("Denim jacket", p.name);
        assertEquals("/p/P1", p.url);
        // Whole units are kept for price and basePrice, so 99.5 becomes 99 and 149.0 becomes 149,
        // while employeePrice keeps its 79.5.
        assertEquals(Integer.valueOf(99), p.price);
        assertEquals(Integer.valueOf(149), p.basePrice);
        assertEquals(79.5, p.employeePrice, 0);
        assertEquals("sq-hi", p.imgHiRes);
        // The Sale badge comes first in the list although it is second in the JSON.
        assertEquals("Sale", p.badges.get(0).title);
        assertEquals("red", p.badges.get(0).cssStyle);
        assertFalse(p.badges.get(0).visibility);
        // The New badge has no cssStyle in the input and ends up with green.
        assertEquals("green", p.badges.get(1).cssStyle);
        // A hit without a price keeps null rather than 0.
        assertNull(products.get(1).price);
        // Passing true picks the rect images, so the low-resolution image is r-lo instead of the
        // square one.
        assertEquals("r-lo", AlgoliaHelper.parseProducts(result, true).get(0).imgLoRes);
    }

    @Test
    public void categoriesAreTheChildrenOfTheCode() throws Exception {
        JSONObject result = new JSONObject(RESULT);
        // A null code asks for the top level: the two ROOT children, with Kids first.
        List<Facet> departments = AlgoliaHelper.getCategoryList(null, result);
        assertEquals(2, departments.size());
        assertEquals("Kids", departments.get(0).optionName);
        assertEquals("kids", departments.get(0).optionValue);
        // No option starts out selected.
        assertFalse(departments.get(0).selected);

        List<Facet> women = AlgoliaHelper.getCategoryList("women", result);
        assertEquals("women-dresses", women.get(0).optionValue);
        // Priority is the facet count, 20 for Dresses.
        assertEquals(Integer.valueOf(20), women.get(0).priority);
        assertEquals(2, women.size());
        // A response without facets gives an empty list.
        assertEquals(0, AlgoliaHelper.getCategoryList("women", new JSONObject("{\"hits\":[]}")).size());
    }
}
