/*
 * Callback contract for search results: empty list, error, item click, scroll, and progress shown
 * for a search flag.
 */
package com.galnoto.landmarkshops.VIEW.Toolbar;

public interface onSearchActionsListener
{
    public void listEmpty();
    public void error(String locationString);
    public void onItemClicked(String locationString);
    public void onScroll();
    public void showProgress(boolean isSearch);
}
