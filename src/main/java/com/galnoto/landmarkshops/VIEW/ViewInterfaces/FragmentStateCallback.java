package com.galnoto.landmarkshops.VIEW.ViewInterfaces;

/**
 * Declares a pair of hooks a fragment receives when it is paused or resumed.
 */
public interface FragmentStateCallback {

    void onPauseFragment();
    void onResumeFragment();
}
