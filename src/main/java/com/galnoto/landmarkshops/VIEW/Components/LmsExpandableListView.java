package com.galnoto.landmarkshops.VIEW.Components;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that always has a layout transition, which the basket turns on for
 * rows changing size (swipe to remove).
 */
public class LmsExpandableListView extends ExpandableListView {

    public LmsExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutTransition(new LayoutTransition());
    }
}
