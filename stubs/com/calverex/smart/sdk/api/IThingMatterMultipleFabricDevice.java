// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.api;

public interface IThingMatterMultipleFabricDevice {
    /** What a device's extra commissioning window is opened with. */
    class MultipleFabricPasscode {
        public long passcode;
        public long iteration;
        public int discriminator;
        public int duration;
        public int vendorId;
        public int pid;
    }

    /** The setup codes of an opened commissioning window: QR text and manual code. */
    class SetupCodePayload {
        public String qrCodeContent;
        public String setupCode;
    }
}
