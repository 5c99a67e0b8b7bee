/*
 * Sets Lato Regular on every instance, with all instances sharing one Typeface.
 */
package com.galnoto.landmarkshops.VIEW.Components;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An EditText in Lato Regular, loaded once from assets/fonts/Lato-Regular.ttf.
 */
public class LatoRegularEditText extends AppCompatEditText {

    /**
     * Static, so the font file is read once per process, using the first instance's context.
     */
    private static Typeface font;

    /**
     * The only constructor is the (Context, AttributeSet) one that layout inflation calls.
     */
    public LatoRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");
        }
        setTypeface(font);
    }
}
