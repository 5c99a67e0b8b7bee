/*
 * Robolectric tests for adding to basket from the product page through its size popup. A guest
 * adds a sized dress, two pairs of flats and a product without sizes, and the test checks the
 * server's cart line by line. The other test shows that the popup will not add without a size in
 * stock. The cart is read through CheckoutActivityTest.serverCart.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Add to basket from the product page: the size popup and the server's cart. */
@RunWith(RobolectricTestRunner.class)
public class BasketPopupTest {

    /** The product page's "Add to basket" opens the popup. */
    private static BasketPopup popup(MainActivity main) {
        // The tap goes to main because the product page lives inside it; follow returns the popup
        // it starts.
        AppHost.tap(main, "Add to basket");
        return (BasketPopup) AppHost.follow(main);
    }

    /** Each size row is a radio button beside the size's text. */
    private static void chooseSize(Activity popup, String size) {
        ((ViewGroup) AppHost.withText(popup, size).getParent()).getChildAt(0).performClick();
        // Settling lets the popup react to the size, e.g. the out-of-stock message.
        AppHost.settle(popup);
    }

    @Test
    public void aNewGuestAddsThreeProducts() {
        MainActivity main = AppHost.start();
        AppHost.tap(main, "Floral wrap dress");
        BasketPopup popup = popup(main);
        chooseSize(popup, "M");
        AppHost.tap(popup, "Add to basket");
        // The confirmation is a custom toast whose text sits in toastTv.
        assertEquals("Added to basket!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTv)).getText().toString());
        assertTrue(popup.isFinishing());
        // The popup closes itself, so the test brings main back before the next product.
        AppHost.returnTo(main);

        AppHost.tap(main, "Ballet flats");
        // "+" raises the quantity to 2 before the popup opens, which the cart shows as quantity 2.
        AppHost.tap(main, "+");
        popup = popup(main);
        chooseSize(popup, "38");
        AppHost.tap(popup, "Add to basket");
        AppHost.returnTo(main);

        // a product without sizes: its one variant's size word, chosen like any other
        AppHost.open(main, "/p/1000401");
        // A product without sizes still lists one size word to choose.
        assertTrue(AppHost.screen(main).contains("Size\nSize guide\nOne size\n"));
        popup = popup(main);
        chooseSize(popup, "One size");
        AppHost.tap(popup, "Add to basket");
        AppHost.returnTo(main);

        JsonNode cart = CheckoutActivityTest.serverCart();
        // 1 dress + 2 flats + 1 product without sizes gives 4 items.
        assertEquals(4, cart.path("totalItems").asInt());
        assertEquals("1000101-RED-M", cart.path("entries").path(0).path("product").path("code").asText());
        assertEquals("1000105-BLACK-38", cart.path("entries").path(1).path("product").path("code").asText());
        assertEquals(2, cart.path("entries").path(1).path("quantity").asInt());
        // Without a size, the variant code ends with the colour.
        assertEquals("1000401-TEAL", cart.path("entries").path(2).path("product").path("code").asText());
    }

    @Test
    public void aSizeMustBeChosenAndInStock() {
        MainActivity main = AppHost.start();
        AppHost.tap(main, "Floral wrap dress");
        BasketPopup popup = popup(main);
        AppHost.tap(popup, "Add to basket");
        assertTrue(AppHost.screen(popup).contains("Please select size."));

        chooseSize(popup, "L");
        // Choosing L shows it is out of stock and disables the button.
        assertTrue(AppHost.screen(popup).contains("l size out of stock."));
        assertFalse(AppHost.withText(popup, "Add to basket").isEnabled());
        assertFalse(popup.isFinishing());
        // Nothing reached the server's cart.
        assertEquals(0, CheckoutActivityTest.serverCart().path("totalItems").asInt());
    }
}
