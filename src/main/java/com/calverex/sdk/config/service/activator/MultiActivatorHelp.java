/*
 * Keeps a single process-wide set of device identifiers that records which devices already have
 * activation data. putUuidOrMacInSet stores one identifier per bean. isUuidInSet and isMacInSet
 * test membership, and clearMacOrUuidSet empties the set. Mac-style values pass through
 * ThingBleUtil.convertMac both when stored and when queried, so differently formatted forms of one
 * mac can match. Uuids are stored and compared exactly as given. All methods share the one enum
 * instance, so entries added by one caller are visible to every other caller until the set is
 * cleared.
 */
package com.calverex.sdk.config.service.activator;

import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.utils.ThingBleUtil;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public enum MultiActivatorHelp {

    INSTANCE;

    private static final String TAG = "MultiActivatorHelp";

    //如果是蓝牙的情况，保存的是uuid 或者 mac
     private final Set<String> multiUuidOrMacSet = new CopyOnWriteArraySet<>();

    /**
     * 清理已保存的uuid，mac 或者address
     */
    public void clearMacOrUuidSet() {
        L.i(TAG, "clearMacOrUuidSet");
        multiUuidOrMacSet.clear();
    }

    /**
     * 通过 Mac或者address 来判断配网数据是否存在
     * mac = AA:BB:CC:DD:EE:FF
     */
    public boolean isMacInSet(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }

        // Returns before the conversion call, so an empty set costs nothing.
        if (multiUuidOrMacSet.isEmpty()) {
            return false;
        }

        // Converts the query the same way putUuidOrMacInSet converts stored macs and addresses, so
        // only entries added through the mac or address branch can match here.
        if (multiUuidOrMacSet.contains(ThingBleUtil.convertMac(mac))) {
            return true;
        }
        return false;
    }


    /**
     * 通过 uuid 来判断配网数据是否存在
     */
    public boolean isUuidInSet(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        if (multiUuidOrMacSet.isEmpty()) {
            return false;
        }
        // Uuids are not converted, so the query must equal the stored string exactly.
        if (multiUuidOrMacSet.contains(uuid)) {
            return true;
        }
        return false;
    }

    /**
     * 添加uuid，mac 或者address
     */
    public void putUuidOrMacInSet(MultiModeActivatorBean multiModeActivatorBean) {
        if (multiModeActivatorBean == null) {
            return;
        }
        // The else-if chain stores only the first non-empty identifier. A bean with both a uuid
        // and a mac adds only the uuid, so isMacInSet with that mac later returns false.
        if (!TextUtils.isEmpty(multiModeActivatorBean.uuid)) {
            L.d(TAG, "put uuid:" + multiModeActivatorBean.uuid + ", in set");
            multiUuidOrMacSet.add(multiModeActivatorBean.uuid);
        } else if (!TextUtils.isEmpty(multiModeActivatorBean.mac)) {
            L.d(TAG, "put mac:" + multiModeActivatorBean.mac + ", in set");
            multiUuidOrMacSet.add(ThingBleUtil.convertMac(multiModeActivatorBean.mac));
        } else if (!TextUtils.isEmpty(multiModeActivatorBean.address)){
            L.d(TAG, "put address:" + multiModeActivatorBean.address + ", in set");
            multiUuidOrMacSet.add(ThingBleUtil.convertMac(multiModeActivatorBean.address));
        }
    }
}
