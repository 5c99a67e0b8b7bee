package com.galnoto.landmarkshops.VIEW.Utils.SwipeToDismiss;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * An abstraction for the common methods exposed by the different components that can have list
 * items, such as ListView or RecyclerView.
 */
public interface ViewAdapter {

    /**
     * Returns Object, so each implementation can hand back whatever listener type its own
     * component registers; callers cast it themselves.
     */
    int getWidth();

    void requestDisallowInterceptTouchEvent(boolean disallowIntercept);

    void onTouchEvent(MotionEvent event);

    void getLocationOnScreen(int[] coordinates);

    int getChildCount();

    Context getContext();

    int getChildPosition(View view);

    View getChildAt(int i);

    Object makeScrollListener(AbsListView.OnScrollListener onScrollListener);

}
