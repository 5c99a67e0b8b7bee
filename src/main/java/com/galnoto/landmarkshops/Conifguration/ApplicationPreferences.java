/*
 * Wraps one private SharedPreferences store, named after this class's simple name, to read, write
 * and remove string and boolean values by key. Each write commits synchronously before returning.
 */
package com.galnoto.landmarkshops.Conifguration;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationPreferences {
    private static final String APP_SHARED_PREFS = ApplicationPreferences.class.getSimpleName();
    Context _mcontext;
    private SharedPreferences _sharedPrefs;
    private SharedPreferences.Editor _prefsEditor;
    /**
     * The context must be non-null; with null, both fields stay unset and every later getter or
     * setter dereferences null.
     */
    public ApplicationPreferences(Context ctx) {
        if(ctx!=null){
            this._mcontext =ctx;
            this._sharedPrefs = ctx.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
            this._prefsEditor = _sharedPrefs.edit();
        }


    }

    public String getDataString(String key) {
        // A missing key reads as the empty string, not null.
        return _sharedPrefs.getString(key, "");
    }

    public void saveDataString(String key, String value) {
        _prefsEditor.putString(key, value);
        _prefsEditor.commit();
    }

    public void saveDataBoolean(String key, Boolean value) {
        _prefsEditor.putBoolean(key, value);
        _prefsEditor.commit();
    }

    public Boolean getDataBoolean(String key) {
        // A missing key reads as false.
        return _sharedPrefs.getBoolean(key, false);
    }

    public void deleteDataString(String key) {
        _prefsEditor.remove(key);
        _prefsEditor.commit();
    }

    public void deletePreferences(){
        // Wipes every key in this store, including any pending edits on the shared editor.
        _sharedPrefs.edit().clear().commit();
    }
}
