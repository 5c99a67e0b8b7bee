/*
 * Adapts a ListView to the ViewAdapter interface by forwarding each call unchanged to the wrapped
 * list. This lets the swipe listener read the list's width, screen position and visible children,
 * and hand it touch events.
 */
package com.galnoto.landmarkshops.VIEW.Utils.SwipeToDismiss;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ViewAdapter over a ListView. Child positions are flat list positions, header rows included.
 */
public class ListViewAdapter implements ViewAdapter {

    private final ListView mListView;

    public ListViewAdapter(ListView listView) {
        mListView = listView;
    }

    @Override
    public int getWidth() {
        return mListView.getWidth();
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        mListView.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        mListView.onTouchEvent(event);
    }

    @Override
    public void getLocationOnScreen(int[] coordinates) {
        mListView.getLocationOnScreen(coordinates);
    }

    @Override
    public int getChildCount() {
        return mListView.getChildCount();
    }

    @Override
    public Context getContext() {
        return mListView.getContext();
    }

    @Override
    public int getChildPosition(View view) {
        // getPositionForView gives the adapter position of a visible row or of any view inside it,
        // and AdapterView.INVALID_POSITION for a view that is not in the list.
        return mListView.getPositionForView(view);
    }

    @Override
    public View getChildAt(int i) {
        return mListView.getChildAt(i);
    }

    @Override
    public Object makeScrollListener(AbsListView.OnScrollListener onScrollListener) {
        // A ListView takes an AbsListView.OnScrollListener directly, so the listener is returned
        // without wrapping.
        return onScrollListener;
    }
}
