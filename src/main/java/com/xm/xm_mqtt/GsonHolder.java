/*
 * Creates one Gson when the class loads and returns that same instance from every getGson call.
 */
package com.xm.xm_mqtt;

import com.google.gson.Gson;

public abstract class GsonHolder {
    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
