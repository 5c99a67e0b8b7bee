/*
 * Robolectric tests for the FastPay one-tap order from the product page's popup. Each test builds
 * its own FastPay customer with a unique email, so the server's order list starts empty and counts
 * can be exact. A card order goes through the bank check page, which CheckoutBillingTest answers,
 * and cash on delivery skips both the CVV and the bank check. The server's orders and order
 * details confirm what was placed.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Fragment.FastpayHomeTest;
import com.galnoto.landmarkshops.VIEW.Utils.Showthreed_SecurePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The one-tap FastPay order from the product page. */
@RunWith(RobolectricTestRunner.class)
public class BasketPopupFastPayTest {

    /**
     * The test application context, used for the order list and order detail requests.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The FastPay customer's popup for the product, size M chosen. */
    private static Activity fastPayPopup(String email, boolean cod) {
        // Opens the product /p/1000101 for the customer; cod chooses cash on delivery as the
        // FastPay payment.
        MainActivity main = AppHost.open(FastpayHomeTest.fastPayCustomer(email, cod), "/p/1000101");
        AppHost.tap(main, "FastPay");
        Activity popup = AppHost.follow(main);
        AppHost.settle(popup);
        ((ViewGroup) AppHost.withText(popup, "M").getParent()).getChildAt(0).performClick();
        return popup;
    }

    /** The customer's orders on the server, latest first. */
    private JsonNode orders() {
        return AppHost.request(cb -> StandardApiReq.getOrderList(ctx, cb, "")).respJSON.path("orderHistoryDataList");
    }

    @Test
    public void cardOrderPassesTheBankCheckAndShowsTheThankYouPage() {
        // System.nanoTime makes the email unique on each run, so this customer has no earlier
        // orders.
        Activity popup = fastPayPopup("fporder" + System.nanoTime() + "@example.com", false);
        String screen = AppHost.screen(popup);
        // The popup shows the saved name, address and the card's last four digits above the pay
        // button.
        assertTrue(screen, screen.contains("Huda User\nVilla 9, Jumeirah, Dubai, United Arab Emirates\n••••  1111\nPAY NOW WITH FASTPAY"));
        AppHost.type(popup, R.id.cvv, "123");
        AppHost.tap(popup, "PAY NOW WITH FASTPAY");
        // Answering the bank page with "authenticate" lets the order through to the thank-you
        // page.
        ThankyouPageActivity thanks = CheckoutBillingTest.authenticate((Showthreed_SecurePage) AppHost.follow(popup), "authenticate");
        JsonNode order = orders().path(0);
        assertTrue(AppHost.screen(thanks).contains("Order number: " + order.path("code").asText()));
        // Exactly one order shows that the single tap placed exactly one order.
        assertEquals(1, orders().size());
        JsonNode entry = AppHost.request(cb -> StandardApiReq.getOrderDetails(ctx, cb, order.path("code").asText())).respJSON.path("entries").path(0);
        // Size M, chosen in fastPayPopup, becomes the variant code ending "-M", with quantity 1.
        assertEquals("1000101-RED-M", entry.path("product").path("code").asText());
        assertEquals(1, entry.path("quantity").asInt());
    }

    @Test
    public void cvvIsCheckedBeforeOrderingAndACancelledBankCheckPlacesNoOrder() {
        Activity popup = fastPayPopup("fpcvv" + System.nanoTime() + "@example.com", false);
        AppHost.tap(popup, "PAY NOW WITH FASTPAY");
        // An empty CVV is refused before any request, and a 2-digit one next.
        assertEquals("Please enter cvv.", ShadowToast.getTextOfLatestToast());
        AppHost.type(popup, R.id.cvv, "12");
        AppHost.tap(popup, "PAY NOW WITH FASTPAY");
        assertEquals("Enter valid cvv", ShadowToast.getTextOfLatestToast());

        AppHost.type(popup, R.id.cvv, "123");
        AppHost.tap(popup, "PAY NOW WITH FASTPAY");
        Activity bank = AppHost.follow(popup);
        // A "fail" answer on the bank page closes it with a toast.
        CheckoutBillingTest.authenticate((Showthreed_SecurePage) bank, "fail");
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(bank.isFinishing());
        // A failed bank check leaves the new customer with no orders at all.
        assertEquals(0, orders().size());
    }

    @Test
    public void cashOnDeliveryOrderAsksForNoCvvAndNeedsNoBankCheck() {
        Activity popup = fastPayPopup("fpcod" + System.nanoTime() + "@example.com", true);
        // The CVV field is hidden for cash on delivery.
        assertTrue(!popup.findViewById(R.id.cvvLayout).isShown());
        AppHost.tap(popup, "PAY NOW WITH FASTPAY");
        // With no bank page, the pay tap leads straight to the thank-you page.
        Activity thanks = AppHost.follow(popup);
        assertTrue(thanks instanceof ThankyouPageActivity);
        AppHost.settle(thanks);
        assertTrue(AppHost.screen(thanks).contains("Order number: " + orders().path(0).path("code").asText()));
    }
}
