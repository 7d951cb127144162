// Stand-in for Huawei push (HMS Core, not on Maven Central): this device has no HMS Core, so asking for or
// deleting a push token fails, as it does on a phone without it.
package com.huawei.hms.aaid;

import android.content.Context;

import java.io.IOException;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws IOException {
        throw new IOException("HMS Core is not available on this device");
    }

    public void deleteToken(String appId, String scope) throws IOException {
        throw new IOException("HMS Core is not available on this device");
    }
}
