package com.calverex.sdk.matterlib;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * The outcome of writing the activation token to a commissioned device: once it holds the token
 * the device activates itself with the cloud, which is then polled with the same token. A failed
 * write ends the pairing as the Wi-Fi token write does.
 */
public class TokenWriteCallback implements IResultCallback {
    public final String token;
    public final ThingCommissionMatterDevice owner;

    public TokenWriteCallback(String token, ThingCommissionMatterDevice owner) {
        this.token = token;
        this.owner = owner;
    }

    @Override
    public void onError(String code, String error) {
        L.w("thing_matter_pair ", "writeActiveToken error: " + code + " " + error);
        owner.recordFailLog("10001", error);
        owner.notifyError("10001", "write token error");
    }

    @Override
    public void onSuccess() {
        L.i("thing_matter_pair ", "writeActiveToken onSuccess ");
        ThingMatterActivatorManager.getInstance().checkDeviceActiveStatus(token);
    }
}
