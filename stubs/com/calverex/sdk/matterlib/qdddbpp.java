// Stand-in for a class of the device-cloud SDK (its core is not part of this app), under its
// shortened name): the Thread network datasets kept on disk, by extended PAN id, in an MMKV store.
package com.calverex.sdk.matterlib;

import com.tencent.mmkv.MMKV;

public class qdddbpp {
    private static qdddbpp instance;
    public final MMKV mMMKV = MMKV.mmkvWithID("thing_matter_thread_dataset");

    /** The store. */
    public static synchronized qdddbpp pdqppqb() {
        if (instance == null) {
            instance = new qdddbpp();
        }
        return instance;
    }

    /** The value kept under the key, or the default. */
    public static String bdpdqbp(String key, Object defaultValue) {
        return pdqppqb().mMMKV.decodeString(key, (String) defaultValue);
    }

    /** Removes the key. */
    public static void pdqppqb(String key) {
        pdqppqb().mMMKV.removeValuesForKeys(new String[]{key});
    }

    /** Keeps the value under the key. */
    public static void pdqppqb(String key, String value) {
        pdqppqb().mMMKV.encode(key, value);
    }
}
