// Stand-in for a class of the device-cloud SDK (its core is not part of this app): browses mDNS
// for a service type and tells its listener of each record found. The host has no multicast DNS,
// so a browse finds nothing; it runs from start to stop.
package com.calverex.sdk.matter.discover;

import com.calverex.sdk.matter.api.IHostAddressListener;

public class NsdUDPResolver {
    public static final NsdUDPResolver INSTANCE = new NsdUDPResolver();
    private IHostAddressListener listener;
    private String serviceType;

    public void setListener(IHostAddressListener listener) { this.listener = listener; }

    public synchronized void start(String serviceType) { this.serviceType = serviceType; }

    public synchronized void stop() { serviceType = null; }
}
