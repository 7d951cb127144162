// Stand-in for a class of the device-cloud SDK (its core is not part of this app), under its
// shortened name): the Matter fabric manager, which keeps the callback told when the device
// controller is set up. No controller is set up here.
package com.calverex.sdk.matter.presenter;

import com.calverex.sdk.matter.DeviceControllerInitCallback;
import com.calverex.smart.sdk.api.IThingMatterFabricManager;

public class pdqppqb implements IThingMatterFabricManager {
    private static final pdqppqb INSTANCE = new pdqppqb();
    private DeviceControllerInitCallback initCallback;

    /** The fabric manager. */
    public static pdqppqb bdpdqbp() { return INSTANCE; }

    /** Keeps the controller set-up callback. */
    public void bdpdqbp(DeviceControllerInitCallback callback) { initCallback = callback; }

    /** Forgets the fabric state (on sign-out). */
    public void pdqppqb() { initCallback = null; }
}
