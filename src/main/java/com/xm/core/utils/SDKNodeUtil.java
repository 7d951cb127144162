/*
 * Tracks one run of node reporting through its own P2PLogFileService. A static list of active
 * instances lets events be routed by hash code, by device serial, or to all instances. startNode
 * marks the run, starts the service, registers the instance and records the network state. endNode
 * forces a network node, ends the service and unregisters the instance. The serials given to
 * setDevice or setDevices decide which instances putStaticSnNode reaches.
 */
package com.xm.core.utils;

import com.xm.core.XmCore;
import com.xm.core.bean.DeviceInfos;
import com.xm.xm_log_lib.NodeTipsListener;
import com.xm.xm_log_lib.P2PLogFileService;

import java.util.ArrayList;
import java.util.List;

public class SDKNodeUtil {
    
    private boolean             isStart;
    private NodeTipsListener    mSDKP2PRunService;
    /**
     * Time of the last network node written; putNetworkNode uses it to drop non-forced calls that
     * come within 3 s.
     */
    private long                lase_net_time;
    /**
     * Shared plain ArrayList. Each startNode adds again without checking for duplicates, and
     * endNode removes one occurrence.
     */
    private static List<SDKNodeUtil> mSDKNodeUtils = new ArrayList<>();

    /**
     * Each instance creates its own service on first use.
     */
    private synchronized NodeTipsListener getSDKP2PRunService() {
        if (null == mSDKP2PRunService) {
            mSDKP2PRunService = new P2PLogFileService();
        }
        return mSDKP2PRunService;
    }
    
    public void putNode(int state, Integer time) {
        putNode(state, time, null);
    }

    public void putNode(int state, Integer time, String remark) {
        try {
            getSDKP2PRunService().report(state, time, remark);
        } catch (Exception e) {
        }
    }

    /**
     * Writes a forced network node for every registered instance.
     */
    public static void putNetworkNodeForce() {
        try {
            for (SDKNodeUtil util : mSDKNodeUtils){
                util.putNetworkNode(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SDKNodeUtil does not override hashCode, so this compares Object's identity hash, and every
     * match receives the node.
     */
    public static void putStaticHashcodeNode(int hashCode, int state, Integer time, String remark) {
        try {
            for (SDKNodeUtil util : mSDKNodeUtils){
                if (util.hashCode() == hashCode){
                    util.putNode(state,time, remark);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the node to each instance whose device list contains sn. An exception from any
     * instance ends the loop, so later instances get nothing.
     */
    public static void putStaticSnNode(String sn, int state, Integer time) {
        try {
            for (SDKNodeUtil util : mSDKNodeUtils){
                DeviceInfos deviceInfos = util.getSDKP2PRunService().getDeviceInfos();
                List<String> devices = deviceInfos.devices;
                if (devices != null){
                    if (devices.contains(sn)){
                        util.putNode(state,time);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isStart is cleared even when ending the service fails.
     */
    public void endNode() {
        try {
            putNetworkNode(true);
            getSDKP2PRunService().end();
            mSDKNodeUtils.remove(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isStart = false;
    }
    
    public boolean isStart() {
        return isStart;
    }

    /**
     * Unless rightnow is true, calls within 3 s of the last write are dropped. For example, a call
     * at 10,000 ms after a write at 8,500 ms has a gap of 1,500 ms and sends nothing. The state is
     * the network node code, and the time slot carries the Wi-Fi signal strength.
     */
    public void putNetworkNode(boolean rightnow) {
        try {
            long time = System.currentTimeMillis();
            //如果出现之间的间隙小于3S的数据一概不记
            if (!rightnow && time - lase_net_time < 3000)
                return;
            lase_net_time = time;
            
            putNode(IntenetUtil.getNetworkNode(XmCore.get()
                                                     .getContext()),
                    IntenetUtil.getWifiSignalStrength(XmCore.get()
                                                            .getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Wraps one serial in a new list and merges it the same way setDevices does.
     */
    public void setDevice(String sn) {
        List<String> items = new ArrayList<>();
        items.add(sn);
        setDevices(items);
    }
    
    /**
     * Failures, such as missing device info, are ignored.
     */
    public void setDeviceDiD(String did) {
        try {
            getSDKP2PRunService().getDeviceInfos().did = did;
        } catch (Exception e) {
        }
    }
    
    /**
     * Null or empty input is ignored. The first list is stored by reference, so later merges add
     * to the caller's list. Later lists add only serials not yet present; for example, [a,b] then
     * [b,c] leaves [a,b,c].
     */
    public void setDevices(List<String> items) {
        try {
            if (null == items || items.isEmpty())
                return;
            List<String> devices = getSDKP2PRunService().getDeviceInfos().devices;
            if (devices == null) {
                getSDKP2PRunService().getDeviceInfos().devices = items;
            } else {
                //去重附加设备SN
                for (String sn : items) {
                    if (devices.contains(sn))
                        continue;
                    devices.add(sn);
                }
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * isStart is set before start(), so it stays true if start throws, and the instance is then
     * neither registered nor given a network node.
     */
    public void startNode() {
        try {
            isStart = true;
            getSDKP2PRunService().start();
            mSDKNodeUtils.add(this);
            putNetworkNode(true);
        } catch (Exception e) {
        }
    }
    
}
