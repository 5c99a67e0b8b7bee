package com.galnoto.landmarkshops.VIEW.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, takes the full height of all its rows instead of scrolling, so
 * that it can sit inside a scroll view (the delivery-date calendar).
 */
public class LmsExpandableGridView extends GridView {

    private boolean expanded;

    public LmsExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes GridView measure every row.
        super.onMeasure(widthMeasureSpec, expanded
                ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }
}
