package com.galnoto.landmarkshops.VIEW.Components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager the banner and product-image layouts name; it adds nothing to ViewPager.
 */
public class CustomViewpager extends ViewPager {

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
