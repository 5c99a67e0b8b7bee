/*
 * Switches a shared overlay between three exclusive states (loading, no-internet error, API error)
 * or hides it entirely. The constructor looks up the container's child views once and keeps them
 * in fields. Each show method makes the container visible, shows exactly one child and hides the
 * other two. Every hide method delegates to hideAll, which hides all three children and then the
 * container. Any field can be null, because the container was null or the layout lacks an id, so
 * every access is null-checked and missing views are simply skipped.
 */
package com.galnoto.landmarkshops.VIEW.Utils;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;

public class PageStatusHelper {

    View progressErrorLayout;
    LinearLayout progress, errorNoInternet, errorApi;
    AppCompatButton noInternetTryAgain, apiErrorTakeMeHome;

    /**
     * With a null container every field stays null, and every method then does nothing.
     */
    public PageStatusHelper(View containerView) {

        if (containerView != null) {

            progressErrorLayout = containerView;

            progress = (LinearLayout) containerView.findViewById(R.id.pageProgress);

            errorNoInternet = (LinearLayout) containerView.findViewById(R.id.errorNoInternet);
            noInternetTryAgain = (AppCompatButton) containerView.findViewById(R.id.noInternetTryAgain);

            errorApi = (LinearLayout) containerView.findViewById(R.id.errorApi);
            apiErrorTakeMeHome = (AppCompatButton) containerView.findViewById(R.id.apiErrorTakeMeHome);
        }
    }

    public void showProgressBar() {

        if (progressErrorLayout != null)
            progressErrorLayout.setVisibility(View.VISIBLE);

        if (progress != null)
            progress.setVisibility(View.VISIBLE);
        if (errorNoInternet != null)
            errorNoInternet.setVisibility(View.GONE);
        if (errorApi != null)
            errorApi.setVisibility(View.GONE);
    }

    /**
     * The three hide methods behave the same way. Hiding one state also hides the progress view,
     * both errors and the container, not just the named view.
     */
    public void hideProgressBar() {

        hideAll();
    }

    public void showNoInternetError(View.OnClickListener listener) {

        if (progressErrorLayout != null)
            progressErrorLayout.setVisibility(View.VISIBLE);

        if (progress != null)
            progress.setVisibility(View.GONE);
        // The retry listener is only attached while this error is being shown. A null listener
        // leaves any earlier listener on the button in place.
        if (errorNoInternet != null) {
            errorNoInternet.setVisibility(View.VISIBLE);

            if (noInternetTryAgain != null && listener != null) {

                noInternetTryAgain.setOnClickListener(listener);
            }
        }
        if (errorApi != null)
            errorApi.setVisibility(View.GONE);
    }

    public void hideNoInternetError() {

        hideAll();
    }

    public void showApiError(View.OnClickListener listener) {

        if (progressErrorLayout != null)
            progressErrorLayout.setVisibility(View.VISIBLE);

        if (progress != null)
            progress.setVisibility(View.GONE);
        if (errorNoInternet != null)
            errorNoInternet.setVisibility(View.GONE);
        if (errorApi != null) {
            errorApi.setVisibility(View.VISIBLE);

            // As with the retry button, a null listener keeps whatever listener the home button
            // already had.
            if (apiErrorTakeMeHome != null && listener != null) {

                apiErrorTakeMeHome.setOnClickListener(listener);
            }
        }
    }

    public void hideApiError() {

        hideAll();
    }

    /**
     * Children are hidden before the container, so the whole overlay ends up GONE. Each show
     * method sets the container visible again, so calls can alternate in any order.
     */
    private void hideAll() {

        if (progress != null)
            progress.setVisibility(View.GONE);
        if (errorNoInternet != null)
            errorNoInternet.setVisibility(View.GONE);
        if (errorApi != null)
            errorApi.setVisibility(View.GONE);

        if (progressErrorLayout != null)
            progressErrorLayout.setVisibility(View.GONE);
    }
}
