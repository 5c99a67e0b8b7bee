/*
 * Static checks for form input plus a location-permission test; each text check returns false for
 * null instead of throwing.
 */
package com.galnoto.landmarkshops.VIEW.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Patterns;

public class Validations {

    /** Not empty once blanks are trimmed. */
    public static boolean isValidField(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    public static boolean isValidEmail(CharSequence text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches();
    }

    public static boolean isNumberAvailable(String text) {
        // One digit anywhere is enough: "abc1" passes, "abc" does not.
        return text != null && text.matches(".*\\d.*");
    }

    /** Holds both a lower-case and an upper-case letter. */
    public static boolean isLowerUpperAvailable(String text) {
        // Unicode letter classes are used, so "éA" passes as well as "aB".
        return text != null && text.matches(".*\\p{Ll}.*") && text.matches(".*\\p{Lu}.*");
    }

    /** True when a location permission is already granted. */
    public static boolean checkMapPermission(Activity activity) {
        // Either grant suffices; this only checks and never asks for a permission.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
