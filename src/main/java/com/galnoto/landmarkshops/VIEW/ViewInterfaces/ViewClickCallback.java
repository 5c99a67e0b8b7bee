/*
 * Declares a single callback that receives the view that was clicked.
 */
package com.galnoto.landmarkshops.VIEW.ViewInterfaces;

import android.view.View;

public interface ViewClickCallback {

    void onViewClicked(View view);
}
