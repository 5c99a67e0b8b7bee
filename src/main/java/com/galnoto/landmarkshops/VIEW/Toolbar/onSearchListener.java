/*
 * Callbacks for a search view: query submitted, search cancelled, and the view opened or closed.
 */
package com.galnoto.landmarkshops.VIEW.Toolbar;

public interface onSearchListener
{
    public void onSearch(String searchStrings);
    public void onCancelSearch();
    public void searchViewOpened();
    public void searchViewClosed();
}
