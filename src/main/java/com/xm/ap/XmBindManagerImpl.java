/*
 * Drives device search, binding and connection for XmBindManager. A SearchDID is built lazily on
 * the first search or bind and reused until onError discards it. Its results arrive through
 * searchDIDListener, which forwards them to whichever bindListener is set at that moment.
 * Connections go through the ApClient singleton on port 22270, and connectedIP remembers the last
 * target so a repeat request for an already connected IP is not reopened.
 */
package com.xm.ap;

import com.xm.sdk.DeviceConfigListener;
import com.xm.sdk.bean.BindDeviceParams;
import com.xm.sdk.bean.DevSearchInfo;
import com.xm.sdk.bean.DevSearchParams;
import com.xm.sdk.interfaces.SearchDIDListener;
import com.xm.sdk.interfaces.match.SearchDID;
import com.xm.sdk.log.XMLog;

public class XmBindManagerImpl implements DeviceConfigListener {
    private SearchDID searchDID;

    private String connectedIP;

    /**
     * Reads bindListener at callback time and skips the event when it is null, so events that
     * arrive before setBindListener are not delivered.
     */
    private SearchDIDListener searchDIDListener = new SearchDIDListener() {
        @Override
        public void onBindConfirmResult(ApMessage msg) {
            if (bindListener != null) {
                bindListener.onReceiveMessage(msg);
            }
        }

        @Override
        public void onSearchNewDevice(DevSearchInfo info) {
            if (bindListener != null) {
                bindListener.onSearchNewDevice(info);
            }
        }

        @Override
        public void onSearchTimeOut() {
            if (bindListener != null) {
                bindListener.onSearchTimeOut();
            }
        }
    };

    public XmBindManagerImpl() {
        init();
    }

    private BindListener bindListener;

    private void init() {
    }

    @Override
    public void bindDevice(BindDeviceParams param) {
        try {
            if (searchDID == null) {
                searchDID = new SearchDID(searchDIDListener);
            }
            searchDID.startBindDevice(param);
        } catch (Exception e) {
            // Failures from building SearchDID or starting the bind are only printed, so the
            // caller gets no signal.
            e.printStackTrace();
        }
    }

    @Override
    public void onApMessage(ApMessage msg) {
        ApClient.getInstance().send(msg);
    }

    @Override
    public void onDeviceFound(DevSearchInfo info, int timeout) {
        XMLog.log("startConnectDevice:" + info.toString());
        // An existing connection is reused and reported as CONNECTED only when it was opened to
        // the IP of info.
        if (ApClient.getInstance().isConnected() && connectedIP != null
                && connectedIP.equals(info.getIP())) {
            if (bindListener != null) {
                bindListener.onConnectState(ApConstant.ConnectState.CONNECTED);
            }
        } else {
            // A live connection to a different IP is closed before the new one is opened.
            if (ApClient.getInstance().isConnected()) {
                ApClient.getInstance().disconnect();
            }
            ApClient.getInstance().setListener(bindListener);
            // Recorded before connect finishes; reuse also requires isConnected, so a failed
            // attempt is made again on the next call.
            connectedIP = info.getIP();
            ApClient.getInstance().connect(info.getIP(), 22270, timeout);
        }
    }

    @Override
    public void onError(int error) {
        onComplete();
        if (searchDID != null) {
            searchDID.release(error);
        }
        // Dropping the instance makes the next search or bind create a fresh SearchDID.
        searchDID = null;
        ApClient.getInstance().disconnect();
    }

    @Override
    public void onComplete() {
        if (searchDID != null) {
            searchDID.stopSearch();
        }
    }

    @Override
    public void setBindListener(BindListener bindListener) {
        this.bindListener = bindListener;
        // ApClient also receives the listener, so it can report to it directly.
        ApClient.getInstance().setListener(bindListener);
    }

    @Override
    public void searchDevice(DevSearchParams params) {
        try {
            if (searchDID == null) {
                searchDID = new SearchDID(searchDIDListener);
            }
            searchDID.startSearch(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
