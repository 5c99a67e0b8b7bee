/*
 * Declares the navigation requests a fragment can make of its host: replace, remove or pop
 * fragments by link, URL or instance, go back, set the menu icon and checkout badge, and sign out.
 */
package com.galnoto.landmarkshops.VIEW.ViewInterfaces;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface FragmentCallback {

    void changeFragmentUsingReplace(String link);

    void changeFragmentUsingReplace(Fragment fragment);

    void removeFragment(Fragment fragment);

    void popFragmentUptoURL(String url);

    void popFragmentBeforeUrl(String link);

    void setMenuIcon(String from, boolean showTitle);

    void setCheckoutBadgeCount(String title, int qty);

    void changeFragmentUsingReplace(String link, Bundle bundle);

    void gotoPreviousFragment();

    void handleSignout();
}
