/*
 * Declares a single notification for when banner loading has finished.
 */
package com.galnoto.landmarkshops.VIEW.ViewInterfaces;

public interface BannerCallback {

    void bannerLoadFinished();
}
