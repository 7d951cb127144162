// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the values the
// SDK's build packs into the app; none are packed here, so each read answers its default.
package com.calverex.smart.thingpackconfig;

public class PackConfig {
    public static boolean getBoolean(String key, boolean defaultValue) { return defaultValue; }
    public static String getString(String key, String defaultValue) { return defaultValue; }
}
