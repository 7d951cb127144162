// Stand-in for the device-cloud SDK's camera (QR code) activator. createQRCode hands the listener
// the code's content (the Wi-Fi name, password and pairing token). A camera that reads it (the device
// stand-in, stubs/device/CloudCamera) activates: it lands in the home the token was made for and the
// started activation of that token hears onActiveSuccess; else an activation started fails with a
// timeout when its time is up, unless stopped first.
package com.calverex.smart.sdk.api;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.home.sdk.ThingActivator;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class IThingCameraDevActivator {
    private static final List<IThingCameraDevActivator> STARTED = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> {
        IThingSmartCameraActivatorListener listener = listener();
        if (listener != null) listener.onError("TIMEOUT", "activation timed out");
    };
    private ThingCameraActivatorBuilder builder;

    public IThingCameraDevActivator(ThingCameraActivatorBuilder builder) { this.builder = builder; }

    private IThingSmartCameraActivatorListener listener() { return builder == null ? null : builder.getListener(); }

    public void createQRCode() {
        IThingSmartCameraActivatorListener listener = listener();
        if (listener == null) return;
        try {
            String content = new JSONObject().put("s", builder.getSsid()).put("p", builder.getPassword())
                    .put("t", builder.getToken()).toString();
            main.post(() -> listener.onQRCodeSuccess(content));
        } catch (JSONException e) {
            main.post(() -> listener.onError("QRCODE", e.getMessage()));
        }
    }

    public void start() {
        main.removeCallbacks(timeout);
        main.postDelayed(timeout, builder.getTimeOut() * 1000);
        STARTED.add(this);
    }

    public void stop() {
        main.removeCallbacks(timeout);
        STARTED.remove(this);
    }

    /**
     * A camera that read the QR code of token: it joins the home the token was made for, and the
     * started activation of that token hears of it. False when no activation waits for the token.
     */
    public static boolean activate(String token, DeviceBean device) {
        for (IThingCameraDevActivator activator : STARTED) {
            ThingCameraActivatorBuilder builder = activator.builder;
            Long homeId = ThingActivator.homeOf(token);
            if (builder == null || !token.equals(builder.getToken()) || homeId == null) continue;
            activator.stop();
            activator.main.post(() -> {
                HomeBean home = ThingHomeSdk.getDataInstance().getHomeBean(homeId);
                if (home == null) {
                    if (builder.getListener() != null) builder.getListener().onError("HOME_NOT_EXIST", "home " + homeId + " not found");
                    return;
                }
                home.getDeviceList().add(device);
                if (builder.getListener() != null) builder.getListener().onActiveSuccess(device);
            });
            return true;
        }
        return false;
    }

    public void onDestroy() {
        stop();
        builder = null;
    }
}
