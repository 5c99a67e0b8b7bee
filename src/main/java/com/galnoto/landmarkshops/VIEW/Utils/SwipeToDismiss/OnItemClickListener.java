package com.galnoto.landmarkshops.VIEW.Utils.SwipeToDismiss;

import android.view.View;

/**
 * Interface to listen for click events on list items.
 */
public interface OnItemClickListener {
    /**
     * Callback being invoked for an item that has been clicked.
     * @param view the view on which gesture is reported
     * @param position The position of the item.
     */
    void onItemClick(View view, int position);
}
