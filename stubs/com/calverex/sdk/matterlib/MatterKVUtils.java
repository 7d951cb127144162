// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the store of
// each Matter device's NOC chain info (JSON of NocChainInfo) by device id, in an MMKV store.
package com.calverex.sdk.matterlib;

import com.tencent.mmkv.MMKV;

public final class MatterKVUtils {
    private static final MMKV STORE = MMKV.mmkvWithID("thing_matter_noc_chain");

    private MatterKVUtils() {
    }

    public static String get(String devId) {
        return STORE.decodeString(devId, null);
    }
}
