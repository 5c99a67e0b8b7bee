/*
 * Robolectric tests for reviews on the product page, reached from the home page's best sellers.
 * One test writes a review while signed out: the form first sends the shopper to sign in, then the
 * result is passed back through the form to the page. The test checks the review count, the new
 * row's text, a helpful vote and the server's review list. The other test checks that the form
 * refuses a missing text, title or rating before anything is posted.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reviews on the product page: writing one (AddReview, sign-in first when signed out), the list, marking one useful. */
@RunWith(RobolectricTestRunner.class)
public class AddReviewTest {

    /** The home page's best sellers carousel opens the slim jeans, whose "Write a review" opens the form. */
    private static AddReview openForm(MainActivity main) {
        // The product page opens inside main, so the "Write a review" tap goes to main as well.
        AppHost.tap(main, "Slim jeans");
        AppHost.tap(main, "Write a review");
        return (AddReview) AppHost.follow(main);
    }


    private static int count(MainActivity main) {
        // Takes the number before the first space of the reviews text, e.g. a text starting "4 "
        // gives 4.
        return Integer.parseInt(((TextView) main.findViewById(R.id.reviews)).getText().toString().split(" ")[0]);
    }

    @Test
    public void aSignedOutShopperSignsInAndTheReviewShowsOnThePage() {
        MainActivity main = AppHost.start();
        AddReview form = openForm(main);
        // The count is read before saving, so the new review must raise it by exactly one.
        int before = count(main);
        ((RatingBar) form.findViewById(R.id.rating)).setRating(4);
        AppHost.type(form, R.id.review, "Soft denim that keeps its shape");
        AppHost.type(form, R.id.review_title, "Keeps its shape");
        AppHost.tap(form, "Save");

        // Saving while signed out opens the sign-in screen instead of posting the review.
        Activity signIn = AppHost.follow(form);
        assertTrue(signIn instanceof LoginSignupActivity);
        AppHost.type(signIn, R.id.email_id_login, "sara@example.com");
        AppHost.type(signIn, R.id.password_text, "secret1");
        signIn.findViewById(R.id.btn_signin).performClick();
        // Results go back in order, from sign-in to the form and then from the form to the product
        // page.
        AppHost.returnResult(signIn, form);
        AppHost.returnResult(form, main);

        assertEquals(before + 1, count(main));
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("All reviews (" + (before + 1) + ")"));
        // A new row shows its title, the rating out of 5, the first name, the text and helpful
        // counts that start at zero.
        assertTrue(screen, screen.contains("Keeps its shape\n4/5  Sara\nSoft denim that keeps its shape\nHelpful? Yes (0)  No (0)\n"));

        ViewGroup row = (ViewGroup) AppHost.withText(main, "Keeps its shape").getParent();
        // Child 3 of the row is its helpful line; clicking it records one useful vote.
        row.getChildAt(3).performClick();
        AppHost.settle(main);
        assertEquals("Helpful? Yes (1)  No (0)", ((TextView) row.getChildAt(3)).getText().toString());
        JsonNode reviews = AppHost.request(cb -> StandardApiReq.getProductReviews(RuntimeEnvironment.getApplication(), cb, "1000203"))
                .respJSON.path("reviews");
        // The server's list ends with the newest review, which is read by its last index.
        assertEquals("Keeps its shape", reviews.path(reviews.size() - 1).path("headline").asText());
        assertEquals(1, reviews.path(reviews.size() - 1).path("reviewUsefulCount").asInt());
    }

    @Test
    public void aReviewNeedsTextATitleAndARating() {
        AddReview form = openForm(AppHost.start());
        AppHost.tap(form, "Save");
        assertEquals("Review can not be empty ", ((TextInputLayout) form.findViewById(R.id.input_layout_review)).getError());
        assertEquals("Review title can not be empty ", ((TextInputLayout) form.findViewById(R.id.input_layout_review_title)).getError());
        // A missing rating is reported by a toast, not on a field.
        assertEquals("Please rate this product", ShadowToast.getTextOfLatestToast());

        AppHost.type(form, R.id.review, "Too short in the leg");
        AppHost.type(form, R.id.review_title, "Short");
        AppHost.tap(form, "Save");
        assertNull(((TextInputLayout) form.findViewById(R.id.input_layout_review)).getError());
        // With text and a title but still no rating, nothing is started and the form stays open.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }
}
