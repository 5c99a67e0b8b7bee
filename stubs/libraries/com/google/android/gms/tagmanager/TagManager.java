// Stand-in for Google Tag Manager's TagManager (not served in a usable version): no network, one data layer for the process.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class TagManager {
    private static final TagManager INSTANCE = new TagManager();
    private final DataLayer dataLayer = new DataLayer();

    /** One instance for the process, for any context (null too). */
    public static TagManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setVerboseLoggingEnabled(boolean enable) {
        dataLayer.verbose = enable;
    }

    /** No container can be fetched here, so this answers with the default one (resource id), loaded and empty. */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        return new PendingResult<>(new ContainerHolder(new Container(), new Status(true)));
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }
}
