// Stand-in for Google Tag Manager's Container (not served in a usable version): an empty container that keeps the app's callbacks.
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class Container {
    public interface FunctionCallMacroCallback {
        Object getValue(String functionName, Map<String, Object> parameters);
    }

    public interface FunctionCallTagCallback {
        void execute(String tagName, Map<String, Object> parameters);
    }

    private final Map<String, Object> callbacks = new HashMap<>();

    /** Kept; this empty container has no macro or tag that would call them. */
    public void registerFunctionCallMacroCallback(String customMacroName, FunctionCallMacroCallback callback) {
        callbacks.put(customMacroName, callback);
    }

    public void registerFunctionCallTagCallback(String customTagName, FunctionCallTagCallback callback) {
        callbacks.put(customTagName, callback);
    }
}
