package com.galnoto.landmarkshops.VIEW.Utils;

import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Keeps the Tag Manager container holder that LmsAnalytics loaded, for the whole process.
 */
public class ContainerHolderSingleton {
    private static ContainerHolder containerHolder;

    private ContainerHolderSingleton() {
    }

    public static void setContainerHolder(ContainerHolder holder) {
        containerHolder = holder;
    }
}
