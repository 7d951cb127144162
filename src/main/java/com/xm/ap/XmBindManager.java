/*
 * Process-wide singleton that forwards every call to one XmBindManagerImpl built together with the
 * instance. stopSearch only halts searching. stop and release both tear down search and the
 * connection, passing 0 and 1 respectively to the underlying release.
 */
package com.xm.ap;

import com.xm.sdk.DeviceConfigListener;
import com.xm.sdk.bean.BindDeviceParams;
import com.xm.sdk.bean.DevSearchInfo;
import com.xm.sdk.bean.DevSearchParams;
import com.xm.sdk.log.XMLog;

public class XmBindManager {
    private static XmBindManager instance;
    private DeviceConfigListener impl;
    private String tag = "XmBindManager";

    private XmBindManager() {
    }

    private void initImpl() {
        impl = new XmBindManagerImpl();
    }

    /**
     * Synchronized so two threads calling first at the same time can't each create an instance;
     * impl is set before the instance is returned.
     */
    public static synchronized XmBindManager getInstance() {
        if (instance == null) {
            instance = new XmBindManager();
            instance.initImpl();
        }
        return instance;
    }

    public void bindDevice(BindDeviceParams param) {
        if (impl != null) {
            impl.bindDevice(param);
        }
    }

    public void log(String msg) {
        if (msg != null) {
            // Prefixes the tag so lines from this class can be picked out; null messages are
            // dropped.
            XMLog.log(tag+" "+msg);
        }
    }

    public void release() {
        if (impl != null) {
            impl.onError(1);
        }
    }

    public void sendMessage(ApMessage msg) {
        if (impl != null){
            impl.onApMessage(msg);
        }
    }

    public void setBindListener(BindListener listener) {
        if (impl != null) {
            impl.setBindListener(listener);
        }
    }

    public void startConnectDevice(DevSearchInfo info) {
        // Uses a default timeout of 10000, passed unchanged to the connection.
        startConnectDevice(info, 10000);
    }

    public void startConnectDevice(DevSearchInfo info, int timeout) {
        if (impl != null){
            impl.onDeviceFound(info, timeout);
        }
    }

    public void startSearch(DevSearchParams params) {
        if (impl != null) {
            impl.searchDevice(params);
        }
    }

    public void stop() {
        if (impl != null) {
            impl.onError(0);
        }

    }
    public void stopSearch() {
        if (impl != null){
            impl.onComplete();
        }
    }
}
