// Stand-in for Google Tag Manager's ContainerHolder (not served in a usable version): holds the loaded container and its status.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Status;

public class ContainerHolder {
    public interface ContainerAvailableListener {
        void onContainerAvailable(ContainerHolder containerHolder, String containerVersion);
    }

    private final Container container;
    private final Status status;

    ContainerHolder(Container container, Status status) {
        this.container = container;
        this.status = status;
    }

    public Container getContainer() {
        return container;
    }

    public Status getStatus() {
        return status;
    }

    /** No newer container is ever fetched here, so the listener is never called. */
    public void setContainerAvailableListener(ContainerAvailableListener listener) {
    }
}
