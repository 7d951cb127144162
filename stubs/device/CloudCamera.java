package device;

import com.calverex.smart.sdk.api.IThingCameraDevActivator;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Plain stand-in for a device-cloud camera (not part of the product; a device is not rebuilt): it
 * reads the QR code the add-camera screen shows ({"p":password,"s":ssid,"t":token}) and activates
 * through the camera activator stand-in, which puts it in the home the token was made for. No
 * video: the P2P stand-in still fails.
 */
public final class CloudCamera {
    public final String devId;
    public final String productId;
    public final String name;

    public CloudCamera(String devId, String productId, String name) {
        this.devId = devId;
        this.productId = productId;
        this.name = name;
    }

    /** Reads the QR text; false when it holds no token or no activation waits for that token. */
    public boolean read(String text) {
        JsonObject code;
        try {
            code = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
        if (!code.has("t") || code.get("t").isJsonNull()) {
            return false;
        }
        DeviceBean device = new DeviceBean();
        device.setDevId(devId);
        device.setProductId(productId);
        device.setName(name);
        device.setIsOnline(true);
        return IThingCameraDevActivator.activate(code.get("t").getAsString(), device);
    }
}
