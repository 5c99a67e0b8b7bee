/*
 * Sets Lato Regular on every instance, with all instances sharing one Typeface.
 */
package com.galnoto.landmarkshops.VIEW.Components;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView in Lato Regular, loaded once from assets/fonts/Lato-Regular.ttf.
 */
public class LatoRegularTextView extends AppCompatTextView {

    /**
     * Static, so the font file is read once per process, using the first instance's context.
     */
    private static Typeface font;

    /**
     * The only constructor is the (Context, AttributeSet) one that layout inflation calls.
     */
    public LatoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");
        }
        setTypeface(font);
    }
}
