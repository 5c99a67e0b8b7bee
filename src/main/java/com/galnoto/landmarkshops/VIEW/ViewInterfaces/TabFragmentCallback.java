/*
 * Declares a single callback for a link clicked inside a child fragment.
 */
package com.galnoto.landmarkshops.VIEW.ViewInterfaces;

public interface TabFragmentCallback {

    void childFragLinkClicked(String link);
}
