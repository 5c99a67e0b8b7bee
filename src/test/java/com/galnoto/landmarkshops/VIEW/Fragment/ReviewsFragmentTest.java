/*
 * Registers and signs in a new account, writes two reviews straight through the API, and checks
 * that the Reviews screen lists both. It then checks that a review is deleted only after the
 * confirmation dialog's positive button. reviewsOnServer counts the entries of the reviews array
 * in the list-reviews response, so each choice in the dialog is also checked on the server.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My reviews (drawer, Reviews). */
@RunWith(RobolectricTestRunner.class)
public class ReviewsFragmentTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    private int reviewsOnServer() {
        // Jackson's path yields a missing node of size 0 when the field is absent, so a response
        // without reviews counts as zero instead of throwing.
        return AppHost.request(cb -> StandardApiReq.getListOfReviews(ctx, cb)).respJSON.path("reviews").size();
    }

    @Test
    public void myReviewIsListedAndDeletedAfterConfirmation() {
        AppHost.register("reviews@example.com", "secret1");
        MainActivity main = AppHost.startSignedIn("reviews@example.com", "secret1");
        // written as the product page's review job does
        AppHost.request(cb -> StandardApiReq.writeReview(ctx, cb, "4", "Nice fit", "Soft cotton", "1000103-WHITE"));
        // Each review is sent as rating, title, text and variant code, two different variants
        // here.
        AppHost.request(cb -> StandardApiReq.writeReview(ctx, cb, "5", "Lovely", "Bright colour", "1000101-RED"));
        AppHost.account(main, "Reviews");
        String screen = AppHost.screen(main);
        // "Basic cotton top" is not part of either review's text, so the list must show the
        // reviewed product's name as well as the review.
        assertTrue(screen, screen.contains("Soft cotton") && screen.contains("Basic cotton top") && screen.contains("Bright colour"));

        // findViewById returns the first delete button in the list, the one on the first review,
        // whose text the final assertion expects gone.
        main.findViewById(R.id.deleteReview).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete this review?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels, so both reviews must remain on the server.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle(main);
        assertEquals(2, reviewsOnServer());
        main.findViewById(R.id.deleteReview).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(main);
        // The positive button confirms: one review is gone from the server, and only its text
        // leaves the list.
        assertEquals(1, reviewsOnServer());
        screen = AppHost.screen(main);
        assertTrue(screen, !screen.contains("Soft cotton") && screen.contains("Bright colour"));
    }
}
