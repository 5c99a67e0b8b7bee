/*
 * A smaller search callback set: error, item click and scroll, with no empty-list or progress
 * events.
 */
package com.galnoto.landmarkshops.VIEW.Toolbar;

public interface onSimpleSearchActionsListener {

    public void error(String locationString);
    public void onItemClicked(String locationString);
    public void onScroll();
}
