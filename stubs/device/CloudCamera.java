package device;

import com.calverex.smart.sdk.api.IThingCameraDevActivator;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Plain stand-in for a device-cloud camera (not part of the product; a device is not rebuilt): it
 * reads the QR code the add-camera screen shows ({"p":password,"s":ssid,"t":token}) and activates
 * through the camera activator stand-in, which puts it in the home the token was made for. Once
 * bound and online it is what a P2P session (IThingSmartCameraP2P) reaches: it keeps what the
 * session's commands change.
 */
public final class CloudCamera {
    public final String devId;
    public final String productId;
    public final String name;

    public CloudCamera(String devId, String productId, String name) {
        this.devId = devId;
        this.productId = productId;
        this.name = name;
        MADE.put(devId, this);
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

    /** The cameras made, by id. */
    private static final java.util.Map<String, CloudCamera> MADE = new java.util.concurrent.ConcurrentHashMap<>();
    /** Its state as the session's commands leave it. */
    private final java.util.Map<String, Integer> state = new java.util.concurrent.ConcurrentHashMap<>();

    /** The camera of that id when the signed-in user's homes hold it online, else null. */
    public static CloudCamera online(String devId) {
        CloudCamera camera = devId == null ? null : MADE.get(devId);
        DeviceBean bound = camera == null ? null : com.calverex.smart.home.sdk.ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        return bound != null && bound.isCloudOnline() ? camera : null;
    }

    /** A command over the P2P session: sets (or, add, adds to) one value of its state; answers the new value. */
    public int session(String key, int value, boolean add) {
        return state.merge(key, value, (old, given) -> add ? old + given : given);
    }

    /** One value of its state, 0 when unset. */
    public int reading(String key) {
        return state.getOrDefault(key, 0);
    }
}
