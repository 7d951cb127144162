// Stand-in for the device-cloud SDK's camera (QR code) activator. createQRCode hands the listener
// the code's content (the Wi-Fi name, password and pairing token); no camera reads it on the host,
// so an activation started fails with a timeout when its time is up, unless stopped first.
package com.calverex.smart.sdk.api;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class IThingCameraDevActivator {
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
    }

    public void stop() { main.removeCallbacks(timeout); }

    public void onDestroy() {
        stop();
        builder = null;
    }
}
