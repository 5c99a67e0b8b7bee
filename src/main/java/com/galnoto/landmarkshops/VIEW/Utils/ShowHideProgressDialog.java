package com.galnoto.landmarkshops.VIEW.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * The one progress dialog of the app. A new show replaces the dialog showing; a context that is
 * no live Activity shows nothing; hide does nothing when none shows.
 */
public class ShowHideProgressDialog {
    private static ProgressDialog dialog;

    public static void showDialog(Context context) {
        hideDialog();
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing())
            return;
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // its Activity is already gone
            }
            dialog = null;
        }
    }
}
