package com.galnoto.landmarkshops.VIEW.Components;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatCheckBox;

/**
 * A CheckBox, made in code, in Lato Regular, loaded once from assets/fonts/Lato-Regular.ttf.
 */
public class LatoRegularCheckBox extends AppCompatCheckBox {

    private static Typeface font;

    public LatoRegularCheckBox(Context context) {
        super(context);
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");
        }
        setTypeface(font);
    }
}
