package com.calverex.sdk.matter.discover;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.enums.DiscoveryCapability;

/**
 * The search task searchDevice hands to the executor: it scans BLE and mDNS side by side, and a
 * payload that says the device is already on the network lets every mDNS record through, not only
 * those advertising the enhanced commissioning method.
 */
class DiscoveryDeviceManager$1 implements Runnable {
    public final DiscoveryDeviceManager this$0;
    public final SetupPayload val$setupPayload;
    public final boolean val$shortDiscriminator;
    public final long val$timeout;
    public final int val$discriminator;

    public DiscoveryDeviceManager$1(DiscoveryDeviceManager manager, SetupPayload setupPayload, boolean shortDiscriminator, long timeout, int discriminator) {
        this.this$0 = manager;
        this.val$setupPayload = setupPayload;
        this.val$shortDiscriminator = shortDiscriminator;
        this.val$timeout = timeout;
        this.val$discriminator = discriminator;
    }

    @Override
    public void run() {
        boolean onNetwork = val$setupPayload.discoveryCapabilities != null
                && val$setupPayload.discoveryCapabilities.contains(DiscoveryCapability.ON_NETWORK);
        L.i("thing_matter DiscoveryDevice", "search device, onNetwork: " + onNetwork + ", discriminator: " + val$discriminator
                + ", short: " + val$shortDiscriminator + ", timeout: " + val$timeout);
        DiscoveryDeviceManager.startDualChannelScan(this$0, onNetwork, val$timeout, val$discriminator, val$shortDiscriminator);
    }
}
