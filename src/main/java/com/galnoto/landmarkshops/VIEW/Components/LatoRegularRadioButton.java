package com.galnoto.landmarkshops.VIEW.Components;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatRadioButton;

/**
 * A RadioButton, made in code, in Lato Regular, loaded once from assets/fonts/Lato-Regular.ttf.
 */
public class LatoRegularRadioButton extends AppCompatRadioButton {

    private static Typeface font;

    public LatoRegularRadioButton(Context context) {
        super(context);
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");
        }
        setTypeface(font);
    }
}
