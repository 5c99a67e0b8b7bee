/*
 * Checks static helpers of AppConfig and ApiConfig by their return values: message lookups, price
 * trimming, view release, and URL entries built from ApiConfig fields. Static fields written here
 * outlive each test, so the URL test puts them back in a finally block.
 */
package com.galnoto.landmarkshops.VIEW;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.API.Service.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Message lookups, price text, view release and the Config-driven URLs. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void messagesFallBackAndPricesLoseTrailingZeros() {
        AppConfig.apiErrorMessages.put("cart.generic.global.error", "Something went wrong");
        // An unknown key comes back unchanged and null gives null, while getGlobalMessages gives
        // an empty string on a miss.
        assertEquals("Something went wrong", AppConfig.getErrormessages("cart.generic.global.error"));
        assertEquals("UnknownError", AppConfig.getErrormessages("UnknownError"));
        assertEquals(null, AppConfig.getErrormessages(null));
        assertEquals("", AppConfig.getGlobalMessages("noSuchMessage"));
        // Only a zero fraction goes: "AED 1,200.00" loses its ".00", "12.50" keeps its ".50", and
        // null gives an empty string.
        assertEquals("AED 1,200", AppConfig.removeTrailingZeros("AED 1,200.00"));
        assertEquals("12.50", AppConfig.removeTrailingZeros("12.50"));
        assertEquals("", AppConfig.removeTrailingZeros(null));
    }

    @Test
    public void releaseKeepsAdapterViewChildrenAndUrlsFollowConfig() {
        LinearLayout layout = new LinearLayout(RuntimeEnvironment.getApplication());
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        layout.addView(grid);
        layout.addView(new ImageView(RuntimeEnvironment.getApplication()));
        AppConfig.releaseAllViews(layout);
        // A null root is accepted without throwing.
        AppConfig.releaseAllViews(null);
        assertEquals(0, layout.getChildCount());

        String base = ApiConfig.baseUrl_secure;
        // urlMap entries follow the current host and region fields, so both are swapped here and
        // reset afterwards.
        ApiConfig.baseUrl_secure = "http://shop.test:9000";
        ApiConfig.base_region = "lmsin";
        try {
            assertEquals("http://shop.test:9000/lmgws/v2/lmsin/users/", ApiConfig.urlMap.get("addresses"));
            assertEquals("http://shop.test:9000/en/", ApiConfig.urlMap.get("en"));
        } finally {
            ApiConfig.baseUrl_secure = base;
            ApiConfig.base_region = "lmsuae";
        }
    }
}
