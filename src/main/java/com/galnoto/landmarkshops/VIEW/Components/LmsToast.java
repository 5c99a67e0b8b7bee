/*
 * Builds a custom toast from toast_layout. Each instance inflates the layout once and reads a top
 * offset. The color setters and successMessage and failureMessage change the text view. showText
 * then creates a new Toast that reuses the same layout view, so colors set earlier carry over to
 * later calls on the same instance.
 */
package com.galnoto.landmarkshops.VIEW.Components;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.galnoto.landmarkshops.R;

/**
 * This class is used for showing customised Toast messages.
 * To Use this component (EX.)
 * LmsToast toast =new LmsToast(context);
 toast.setTextColor("#FFF000");
 toast.setTextBackGroundColor("#FAF000");
 toast.showText("This is Custom Toast");

 (or)

 new LmsToast(context).successMessage("This is Custom Toast");
 */

public class LmsToast {

    View layout;
    LatoBoldTextView textView;
    int ypos;
    Context ctx;

    public LmsToast(Context context) {

        ctx = context;
        initToast();
    }

    private void initToast() {
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.toast_layout, null);

        textView = (LatoBoldTextView) layout.findViewById(R.id.toastTv);
        // The vertical offset equals the default action bar height, which places the toast that
        // far below the top edge.
        ypos = ctx.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
    }

    public void setTextColor(String hexColor) {
        if (textView == null)
            return;
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // for other strings.
        textView.setTextColor(Color.parseColor(hexColor));
    }

    public void setTextBackGroundColor(String hexColor) {
        if (textView == null)
            return;
        textView.setBackgroundColor(Color.parseColor(hexColor));
    }

    public void successMessage(String text) {
        if (textView == null)
            return;
        // The background must be set before showText runs, and it stays on this instance for later
        // toasts.
        textView.setBackgroundColor(ctx.getResources().getColor(R.color.lm_success));
        showText(text);
    }

    public void failureMessage(String text) {
        if (textView == null)
            return;

        textView.setBackgroundColor(ctx.getResources().getColor(R.color.lm_failure));
        showText(text);
    }

    public void showText(String text) {
        if (textView != null) {
            textView.setAlpha(0.9f);
            textView.setText(text);
        }

        // A fresh Toast is made on every call but reuses the one inflated layout.
        Toast toast = new Toast(ctx);
        // FILL_HORIZONTAL stretches the toast across the width, and TOP with ypos sets how far
        // down it sits.
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, ypos);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

}
