/*
 * Wraps Google Tag Manager. setUpGoogleTagManager loads a container asynchronously, hands the
 * holder to ContainerHolderSingleton and, if loading succeeds, registers custom macro and tag
 * callbacks, registering them again whenever a newer container becomes available. gtmPushEvent and
 * gtmPushValue push a map to the data layer and then push the same keys with null values, so the
 * values do not carry over into later pushes.
 */
package com.galnoto.landmarkshops.VIEW.Utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LmsAnalytics {

    /**
     * Upper bound the result callback waits for the container load before it is called with the
     * result so far.
     */
    private static final long TIMEOUT_FOR_CONTAINER_OPEN_MILLISECONDS = 2000;

    public static void setUpGoogleTagManager(Context ctx, String tagId, int containerId) {
        TagManager tm = TagManager.getInstance(ctx);
        tm.setVerboseLoggingEnabled(false);

        PendingResult<ContainerHolder> pending =
                tm.loadContainerPreferNonDefault(tagId,
                        containerId);
        pending.setResultCallback(new ResultCallback<ContainerHolder>() {
            @Override
            public void onResult(ContainerHolder containerHolder) {
                 // The holder is stored before the status check, so a failed load is stored too.
                 ContainerHolderSingleton.setContainerHolder(containerHolder);

                Container container = containerHolder.getContainer();

                // On failure no callbacks or availability listener are registered.
                if (!containerHolder.getStatus().isSuccess()) {

                    return;
                }

                ContainerLoadedCallback.registerCallbacksForContainer(container);
                // Callbacks belong to a Container, so each newly available container needs them
                // registered again, which ContainerLoadedCallback does.
                containerHolder.setContainerAvailableListener(new ContainerLoadedCallback());
            }
        }, TIMEOUT_FOR_CONTAINER_OPEN_MILLISECONDS, TimeUnit.MILLISECONDS);

    }

    public static void gtmPushEvent(Context inContext, String eventName, Map<String, Object> data) {
        DataLayer datLayer = TagManager.getInstance(inContext).getDataLayer();
        // A null map still fires the event, with no values.
        if (data == null) {
            data = new HashMap<>();
        }
        //Push the DATA Layer
        datLayer.pushEvent(eventName, data);

        //Clear the data layer for next call.
        Map<String, Object> clearMap = new HashMap<>();
        // Builds a key-to-null map from the pushed keys; e.g. {"price": 10} is followed by
        // {"price": null}. Keys are cast to String.
        Iterator mapIterator = data.entrySet().iterator();

        while (mapIterator.hasNext()) {
            Map.Entry pair = (Map.Entry) mapIterator.next();
            String key = (String) pair.getKey();
            clearMap.put(key, null);
        }
        // The clearing map is pushed under the same event name.
        datLayer.pushEvent(eventName, clearMap);
    }

    public static void gtmPushValue(Context inContext, Map<String, Object> data) {
        DataLayer datLayer = TagManager.getInstance(inContext).getDataLayer();
        if (data == null) {
            data = new HashMap<>();
        }
        //Push the DATA Layer
        datLayer.push(data);

        //Clear the data layer for next call.
        Map<String, Object> clearMap = new HashMap<>();
        Iterator mapIterator = data.entrySet().iterator();

        while (mapIterator.hasNext()) {
            Map.Entry pair = (Map.Entry) mapIterator.next();
            String key = (String) pair.getKey();
            clearMap.put(key, null);
        }
        // Plain push without an event, mirroring gtmPushEvent's clearing step.
        datLayer.push(clearMap);
    }

    private static class ContainerLoadedCallback implements ContainerHolder.ContainerAvailableListener {
        @Override
        public void onContainerAvailable(ContainerHolder containerHolder, String containerVersion) {
            Container container = containerHolder.getContainer();
            registerCallbacksForContainer(container);
        }

        public static void registerCallbacksForContainer(Container container) {
            if (container == null) {
                return;
            }
            // Each name gets its own CustomMacroCallback, so the "increment" counter is not shared
            // with "mod".
            container.registerFunctionCallMacroCallback("increment", new CustomMacroCallback());
            container.registerFunctionCallMacroCallback("mod", new CustomMacroCallback());
            container.registerFunctionCallTagCallback("custom_tag", new CustomTagCallback());
        }
    }

    private static class CustomMacroCallback implements Container.FunctionCallMacroCallback {

        /**
         * Per-instance counter; the first "increment" call returns 1.
         */
        private int numCalls;

        @Override
        public Object getValue(String name, Map<String, Object> parameters) {
            Number number;
            if ("increment".equals(name)) {
                number = ++numCalls;
            } else if ("mod".equals(name)) {
                // "key1" must be a Long and "key2" a numeric String: key1 10L with key2 "3" gives
                // 1; other types throw ClassCastException or NumberFormatException.
                number = ((Long) parameters.get("key1")) % Integer.valueOf((String) parameters.get("key2"));
            } else {
                // Only the two macro names registered above are handled.
                throw new IllegalArgumentException("Custom macro name: " + name + " is not supported.");
            }
            return number;
        }
    }

    private static class CustomTagCallback implements Container.FunctionCallTagCallback {
        @Override
        public void execute(String tagName, Map<String, Object> parameters) {
            // Only logs that the tag fired; no other action.
            Log.i("CuteAnimals", "Custom function call tag :" + tagName + " is fired.");
        }
    }
}
