/*
 * Callbacks a caller supplies for search, connection and messaging. The five abstract events must
 * be implemented, onException prints a non-null exception's stack trace, and onStartConnect does
 * nothing unless overridden.
 */
package com.xm.ap;

import com.xm.sdk.bean.DevSearchInfo;

public abstract class BindListener {

    public abstract void onSearchNewDevice(DevSearchInfo info);

    public abstract void onSearchTimeOut();

    public abstract void onSendMessageResult(ApMessage msg);

    public abstract void onReceiveMessage(ApMessage msg);

    public abstract void onConnectState(ApConstant.ConnectState code);

    public void onException(Exception exception) {
        if (exception != null) {
            exception.printStackTrace();
        }
    }

    public void onStartConnect(String ip, int port) {
    }
}
