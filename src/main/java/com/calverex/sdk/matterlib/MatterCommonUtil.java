/*
 * Static helpers for Matter discovery and pairing decisions. The main one decides whether a Thread
 * device in a given home has no usable gateway, by checking a preferred gateway first and then
 * scanning every known device. The other helpers classify discovery results by mDNS, activation
 * and node-id-reuse flags, format 64-bit ids as 16-digit uppercase hex, and parse owner ids with a
 * fallback. They keep no state and read device data through ModuleBusiness.INSTANCE.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.bean.UuidInfo;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.List;

public class MatterCommonUtil {
    public static final String TAG = "thing_matter MatterCommonUtil";


    /**
     * 判断Thread设备是否没有可用的网关
     *
     * @param gwId 目标网关id
     */
    public static boolean isThreadDeviceGatewayNotAvailable2(String gwId, long ownerId, DiscoveryBean discoveryBean) {
        // discoveryBean is dereferenced here, so it must not be null. Returns true when no gateway
        // is usable.
        L.i(TAG, "isThreadDeviceGatewayNotAvailable() called with: gwId = [" + gwId + "], homeId = [" + ownerId + "], isThingMatter = [" + discoveryBean.isThingMatter() + "], type:" + discoveryBean.getDeviceType());
        // Anything that is not a Thing Matter Thread device returns false, meaning "not
        // unavailable".
        if (!(discoveryBean.isThingMatter() && discoveryBean.getDeviceType() == MatterDeviceTypeEnum.THREAD)) {
            return false;
        }
        // If the preferred gateway is in the same home, is Matter and has protocolAttribute above
        // 0, its LAN state alone decides the answer; otherwise the full scan below runs.
        if (!TextUtils.isEmpty(gwId)) {
            DeviceBean deviceBean = ModuleBusiness.INSTANCE.getDeviceBean(gwId);
            if (deviceBean != null) {
                // An unparsable owner id becomes -1, so it matches only when ownerId is also -1.
                long homeId = parseLongOrDefault(deviceBean.getOwnerId(), -1);
                boolean currentDeviceIsReady = (homeId == ownerId && deviceBean.isMatter() && deviceBean.getProtocolAttribute() > 0);
                if (currentDeviceIsReady) {
                    //只要不局域网在线都算不可用, 不区分二代、三代
                    return !deviceBean.getCommunicationOnline(CommunicationEnum.LAN);
                }
            }
        }
        String readyGwId = null;
        // The first same-home, ready gateway that is online on LAN ends the search; a null or
        // empty list leaves readyGwId null, so the result is true.
        List<DeviceBean> devList = ModuleBusiness.INSTANCE.getDeviceBeanList();
        if (devList != null && devList.size() > 0) {
            for (DeviceBean itemBean : devList) {
                long homeId = parseLongOrDefault(itemBean.getOwnerId(), -1);
                if (homeId != ownerId) {
                    continue;
                }
                if (itemBean.isMatter() && itemBean.getProtocolAttribute() > 0) {
                    if (itemBean.getCommunicationOnline(CommunicationEnum.LAN)) {
                        readyGwId = itemBean.getDevId();
                        break;
                    }
                }
            }
        }
        return TextUtils.isEmpty(readyGwId);
    }

    public static boolean isMdnsThingActiveMatter(DiscoveryResult discoverResult) {
        return discoverResult.discoveryType == DiscoveryResult.DiscoveryType.MDNS &&
                discoverResult.thingActive &&
                discoverResult.isThingMatter;
    }

    public static String formatMatterIdPair(long vendorId, long productId) {
        // %16x pads with spaces, which the replace turns into zeros; vendorId 0xFFF1 and productId
        // 0x8001 give "000000000000FFF1-0000000000008001".
        return String.format("%16x-%16x", vendorId, productId).replace(" ", "0").toUpperCase();
    }

    public static String formatHex16(long value) {
        // Zero-pads directly, so 255 gives "00000000000000FF"; a negative value prints all 16
        // two's-complement digits.
        return String.format("%016x", value).toUpperCase();
    }


    /**
     * matterResult must not be null; a null uuidInfo makes the result false instead of throwing.
     */
    public static boolean isNodeIdReuseActive(boolean metaDiscoveryEnabled, MatterDiscoveryInfo matterResult) {
        return metaDiscoveryEnabled
                && matterResult.thingActive
                && matterResult.uuidInfo != null
                && matterResult.uuidInfo.nodeIdReuseFlag; // 标记为支持 NodeIdReuse 模式
    }

    public static boolean isBleGatewayOrNodeIdReuse(DiscoveryResult result) {
        //是否蓝牙网关
        boolean isBLEGateway = result.bleResult != null &&
                result.bleResult.establishResult != null &&
                result.isBLEGateway;
        //是否uuid支持复用NodeId
        boolean nodeIdReuseFlag = false;
        // The reuse flag is read only for mDNS results, and for those mdnsResult must not be null.
        if (result.discoveryType == DiscoveryResult.DiscoveryType.MDNS) {
            UuidInfo uuidInfo = result.mdnsResult.uuidInfo;
            if (uuidInfo != null) {
                nodeIdReuseFlag = uuidInfo.nodeIdReuseFlag;
            }
        }
        return isBLEGateway || nodeIdReuseFlag;
    }


    /**
     * Empty or unparsable input returns defaultValue: "42" gives 42, while "12a" or "" gives the
     * default.
     */
    public static long parseLongOrDefault(String value, long defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            try {
                defaultValue = Long.parseLong(value);
            } catch (Exception ignored) {
            }
        }
        return defaultValue;
    }
}
