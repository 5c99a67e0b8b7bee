/*
 * Drives the payment step of checkout end to end through the app's screens, then checks each
 * resulting order on the test server. The static helpers chain: paymentAsGuest builds a basket,
 * goes through shipping as a guest and lands on the payment page, and placeOrder and order go from
 * the review page to the stored order. authenticate stands in for the user on the card's
 * verification web page. GdmsActivityTest and PaymentAddNewCardActivityTest reuse payment, expiry,
 * authenticate and order, so their signatures and the page order they assume are shared.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.support.design.widget.TextInputLayout;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.Showthreed_SecurePage;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The UAE payment step: cash on delivery, a new card, a saved card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckoutBillingTest {

    /** A guest's basket taken through the shipping step to the payment step. */
    static CheckoutBilling paymentAsGuest(String... products) {
        // Read inside out: start the app, fill a basket with the given product codes, go through
        // the sign-in page as a guest, then fill the shipping address with this e-mail. A code
        // such as "1000203-INDIGO-32x2" carries its quantity after the "x"; the order entry
        // checked later holds "1000203-INDIGO-32" with quantity 2.
        return payment(GdmsActivityTest.shippingAsGuest(CheckoutActivityTest.basket(AppHost.start(), products)), "huda@example.com");
    }

    /** The shipping step's address in Dubai given (e-mail only for a guest), then on to the payment step. */
    public static CheckoutBilling payment(GdmsActivity shipping, String email) {
        GdmsActivityTest.fillAddress(shipping, email);
        AppHost.tap(shipping, "Continue");
        // The cast fails, and so does the test, if Continue opens anything other than the payment
        // page, for example when an address field is refused.
        CheckoutBilling billing = (CheckoutBilling) AppHost.follow(shipping);
        AppHost.settle(billing);
        return billing;
    }

    /** Places the order from the review page; the thank-you page that follows. */
    public static ThankyouPageActivity placeOrder(Activity review) {
        AppHost.tap(review, "PLACE YOUR ORDER");
        ThankyouPageActivity thanks = (ThankyouPageActivity) AppHost.follow(review);
        AppHost.settle(thanks);
        return thanks;
    }

    /** The order number the thank-you page shows. */
    public static JsonNode order(ThankyouPageActivity thanks) {
        // The page shows "Order number: " before the number, so the prefix is stripped to get the
        // bare number the server is queried with.
        String number = ((TextView) thanks.findViewById(R.id.orderNumber)).getText().toString().replace("Order number: ", "");
        // Reads the order from the test server's own records, not from the app, so the checks
        // below see what was actually placed.
        return AppHost.server().order(number);
    }

    @Test
    public void guestPaysCashOnDelivery() {
        // One line of 2 jeans, which the review page shows as a subtotal of AED 278.
        CheckoutBilling billing = paymentAsGuest("1000203-INDIGO-32x2");
        AppHost.tap(billing, "Cash on delivery");
        assertTrue(AppHost.screen(billing).contains("Pay the courier in cash"));
        AppHost.tap(billing, "Continue");
        Activity review = AppHost.follow(billing);
        AppHost.settle(review);
        String screen = AppHost.screen(review);
        // The mobile number was typed as 0501112233; the review shows it as +971 501112233, with
        // the leading zero dropped and the country code added.
        assertTrue(screen, screen.contains("Huda Amin Android\nVilla 12, Street 4, Dubai, United Arab Emirates\nMobile: +971 501112233\n"));
        assertTrue(screen, screen.contains("Cash on Delivery\n"));
        assertTrue(screen, screen.contains("Slim jeans\nSize: 32\nColour: Indigo\nQuantity: 2\n"));
        assertTrue(screen, screen.contains("Subtotal\nAED 278\n"));
        // The total is the subtotal plus the cash on delivery charge: 278 + 10 = 288. No delivery
        // charge line appears between them.
        assertTrue(screen, screen.contains("Cash on delivery charge\nAED 10\nTotal\nAED 288\n"));

        ThankyouPageActivity thanks = placeOrder(review);
        JsonNode order = order(thanks);
        // The review page's "Cash on Delivery" is stored as this payment mode code.
        assertEquals("COD_PAYMENT_MODE", order.path("paymentMode").path("code").asText());
        assertTrue(order.path("guestCustomer").asBoolean());
        assertEquals("1000203-INDIGO-32", order.path("entries").path(0).path("product").path("code").asText());
        assertEquals(2, order.path("entries").path(0).path("quantity").asInt());
        assertEquals(288, order.path("totalPrice").path("value").asDouble(), 0.001);
        // back home, the basket is a new, empty one
        thanks.onBackPressed();
        // Going back from the thank-you page lands on the main activity, from which the basket
        // page is opened again.
        CheckoutActivity basket = CheckoutActivityTest.basket((MainActivity) AppHost.follow(thanks));
        AppHost.settle(basket);
        screen = AppHost.screen(basket);
        assertTrue(screen, screen.endsWith("Basket\nYour basket is empty\nStart shopping\n"));
        // The server's cart must be empty too, not only the basket page.
        assertEquals(0, CheckoutActivityTest.serverCart().path("entries").size());
    }

    /**
     * The month spinner is set by position, so 12 picks December. The year is found by its text in
     * the spinner's adapter, because the years list does not start at a fixed value. A year
     * missing from the list gives position -1.
     */
    static void expiry(Activity billing, int month, int year) {
        AppHost.select(billing, R.id.month_spinner, month);
        Spinner years = billing.findViewById(R.id.year_spinner);
        // The unchecked cast assumes the year spinner's adapter holds strings; getPosition matches
        // String.valueOf(year) exactly.
        AppHost.select(billing, R.id.year_spinner, ((ArrayAdapter<String>) years.getAdapter()).getPosition(String.valueOf(year)));
    }

    @Test
    public void guestPaysByCardThroughThe3DSecurePage() {
        CheckoutBilling billing = paymentAsGuest("1000101-BLUE-Lx1");
        AppHost.tap(billing, "Card");
        // This number ends in 1111. The review shows only those four digits, and the stored order
        // holds twelve asterisks followed by 1111.
        AppHost.type(billing, R.id.cardNumber, "4111111111111111");
        AppHost.type(billing, R.id.cardName, "Huda Amin");
        // December of next year, so the expiry is always in the future whatever year the test runs
        // in.
        expiry(billing, 12, Calendar.getInstance().get(Calendar.YEAR) + 1);
        AppHost.type(billing, R.id.edit_cvv, "123");
        AppHost.tap(billing, "Continue");
        Activity review = AppHost.follow(billing);
        AppHost.settle(review);
        String screen = AppHost.screen(review);
        assertTrue(screen, screen.contains("Payment\nChange\nHuda Amin\n•••• 1111\n"));
        assertTrue(screen, screen.contains("Total\nAED 95.10\n"));

        // the bank's page turned down, then passed
        AppHost.tap(review, "PLACE YOUR ORDER");
        // For a card, placing the order opens the verification page first, not the thank-you page.
        Showthreed_SecurePage secure = (Showthreed_SecurePage) AppHost.follow(review);
        authenticate(secure, "fail");
        // The refused attempt leaves no order and only a toast; the review page stays usable.
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        // Hands the verification page's result back to the review page, so the order can be placed
        // a second time.
        AppHost.returnResult(secure, review);
        AppHost.tap(review, "PLACE YOUR ORDER");
        // The second attempt follows the authenticate link and reaches the thank-you page.
        ThankyouPageActivity thanks = authenticate((Showthreed_SecurePage) AppHost.follow(review), "authenticate");
        JsonNode order = order(thanks);
        assertEquals("CREDIT_CARD", order.path("paymentMode").path("code").asText());
        // The order keeps only the last four digits of the card number.
        assertEquals("************1111", order.path("paymentInfo").path("cardNumber").asText());
        assertEquals("1000101-BLUE-L", order.path("entries").path(0).path("product").path("code").asText());
        assertEquals(95.10, order.path("totalPrice").path("value").asDouble(), 0.001);
    }

    @Test
    public void signedInCustomerPaysCashOnDelivery() {
        // Here the customer is signed in, so the basket goes straight to shipping without the
        // sign-in page, and no e-mail is typed later.
        CheckoutActivity basket = CheckoutActivityTest.basket(AppHost.startSignedIn("cash@example.com"), "1000105-BLACK-38x1");
        AppHost.tap(basket, "Checkout now");
        GdmsActivity shipping = (GdmsActivity) AppHost.follow(basket);
        AppHost.settle(shipping);
        CheckoutBilling billing = payment(shipping, null);
        // no saved card yet: the way to add one, and cash on delivery (preselected or not, as the page's two answers
        // arrive) chosen with its radio
        String screen = AppHost.screen(billing);
        // The page text is read top to bottom, so this also checks the order of the saved-cards
        // area and the cash option.
        assertTrue(screen, screen.contains("No saved cards\nAdd a card\nCash on delivery\n"));
        ((ViewGroup) AppHost.withText(billing, "Cash on delivery").getParent()).getChildAt(0).performClick();
        AppHost.settle(billing);
        // The subtitle appears once cash on delivery is selected.
        assertTrue(AppHost.screen(billing).contains("Cash on delivery\nPay when your order arrives\n"));
        AppHost.tap(billing, "Continue");
        Activity review = AppHost.follow(billing);
        AppHost.settle(review);
        assertTrue(AppHost.screen(review).contains("Cash on Delivery\n"));
        ThankyouPageActivity thanks = placeOrder(review);
        screen = AppHost.screen(thanks);
        // A signed-in customer is offered the loyalty link, but no account creation.
        assertTrue(screen, screen.contains("Create or link your Shukran account"));
        assertFalse(screen, screen.contains("Create account"));

        // in the customer's order history, with the basket's line and total (99 + 15 delivery + 10 cash on delivery)
        String number = ((TextView) thanks.findViewById(R.id.orderNumber)).getText().toString().replace("Order number: ", "");
        // Fetched through the app's own order-details request as the signed-in customer, so this
        // checks that the order is in that customer's history.
        JsonNode order = AppHost.request(cb -> StandardApiReq.getOrderDetails(RuntimeEnvironment.getApplication(), cb, number)).respJSON;
        // No e-mail was typed on the shipping form, so the address carries the signed-in account's
        // e-mail.
        assertEquals("cash@example.com", order.path("deliveryAddress").path("email").asText());
        assertEquals("COD_PAYMENT_MODE", order.path("paymentMode").path("code").asText());
        assertEquals("1000105-BLACK-38", order.path("entries").path(0).path("product").path("code").asText());
        assertEquals(124, order.path("totalPrice").path("value").asDouble(), 0.001);
    }

    /** The bank's page: the user taps its link (Authenticate or Cancel); the thank-you page that follows, if any. */
    static ThankyouPageActivity authenticate(Showthreed_SecurePage secure, String link) {
        // The verification page is HTML loaded into this WebView with a base URL, not fetched from
        // a network URL.
        WebView page = secure.findViewById(R.id.webView);
        // Parses that HTML, finds the element whose id is the given link name, and takes its href.
        String url = Jsoup.parse(shadowOf(page).getLastLoadDataWithBaseURL().data).getElementById(link).attr("href");
        // Passing the href to the page's WebViewClient acts like the user tapping the link. The
        // client decides what happens, for example finishing with a failure toast or going on to
        // the thank-you page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        AppHost.settle(secure);
        // Only the "authenticate" link leads to a thank-you page; for any other id the method
        // returns null and leaves the caller on the verification page.
        return link.equals("authenticate") ? (ThankyouPageActivity) AppHost.follow(secure) : null;
    }

    @Test
    public void cardDetailsAreCheckedBeforeTheCardIsSent() {
        CheckoutBilling billing = paymentAsGuest("1000101-BLUE-Lx1");
        AppHost.tap(billing, "Card");
        AppHost.tap(billing, "Continue");
        // With every card field empty, one Continue raises all three toasts: card type, year and
        // month.
        for (String message : new String[]{"Please provide master or visa card.", "Select valid year.", "Select valid month."})
            assertTrue(message, ShadowToast.showedToast(message));
        TextInputLayout number = billing.findViewById(R.id.input_card_number), name = billing.findViewById(R.id.input_card_name);
        EditText cvv = billing.findViewById(R.id.edit_cvv);
        // The other problems appear as errors on the fields themselves, not as toasts.
        assertEquals("Enter valid card number.", number.getError());
        assertEquals("Enter your name.", name.getError());
        assertEquals("Enter valid cvv.", cvv.getError());

        AppHost.type(billing, R.id.cardName, "Huda Amin");
        expiry(billing, 12, Calendar.getInstance().get(Calendar.YEAR) + 1);
        // Each row holds a card number, a CVV and the expected message. The first number differs
        // from the valid 4111111111111111 only in its last digit, the second has 12 digits, and
        // the third pairs the valid number with a 2-digit CVV.
        String[][] wrong = {{"4111111111111112", "123", "Enter valid card number."}, {"411111111111", "123", "Enter valid card number."},
                {"4111111111111111", "12", "Enter valid cvv."}};
        for (String[] card : wrong) {
            // Clears earlier toasts, so a toast from a previous row can't satisfy this row's
            // check.
            ShadowToast.reset();
            AppHost.type(billing, R.id.cardNumber, card[0]);
            AppHost.type(billing, R.id.edit_cvv, card[1]);
            // Likewise clears the CVV error left by the earlier empty attempt or the previous row.
            cvv.setError(null);
            AppHost.tap(billing, "Continue");
            String message = card[2];
            // Passes if the message shows as a toast or as the number or CVV field's error,
            // whichever way the form reports it.
            assertTrue(card[0], ShadowToast.showedToast(message) || message.equals(String.valueOf(number.getError())) || message.equals(String.valueOf(cvv.getError())));
        }
        // none of them reached the payment page: no card on the order, no review page
        assertFalse(CheckoutActivityTest.serverCart().hasNonNull("paymentInfo"));
        assertEquals(null, shadowOf(billing).getNextStartedActivity());
    }
}
