// Stand-in for Google Tag Manager's DataLayer (not served in a usable version): merges the pushes into its model, fires no tags.
package com.google.android.gms.tagmanager;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {
    private final Map<String, Object> model = new HashMap<>();
    boolean verbose;

    /** Values may be null: a null value clears its key. */
    public void push(Map<String, ?> update) {
        model.putAll(update);
        if (verbose) {
            Log.v("DataLayer", "push " + update);
        }
    }

    public void pushEvent(String eventName, Map<String, ?> update) {
        Map<String, Object> m = new HashMap<>(update);
        m.put("event", eventName);
        push(m);
    }

    /** Keys and values alternate; a key must be a String. */
    public static Map<String, Object> mapOf(Object... objects) {
        if (objects.length % 2 != 0) {
            throw new IllegalArgumentException("odd number of arguments");
        }
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < objects.length; i += 2) {
            if (!(objects[i] instanceof String)) {
                throw new IllegalArgumentException("key is not a string: " + objects[i]);
            }
            m.put((String) objects[i], objects[i + 1]);
        }
        return m;
    }

    public static List<Object> listOf(Object... objects) {
        return new ArrayList<>(Arrays.asList(objects));
    }
}
