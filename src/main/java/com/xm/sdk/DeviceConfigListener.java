/*
 * Device setup contract that mixes result callbacks (completion, an error code, an ApMessage, each
 * found device with an index) with calls that start a search or a bind and set a BindListener.
 */
package com.xm.sdk;

import com.xm.ap.ApMessage;
import com.xm.ap.BindListener;
import com.xm.sdk.bean.BindDeviceParams;
import com.xm.sdk.bean.DevSearchInfo;
import com.xm.sdk.bean.DevSearchParams;

public interface DeviceConfigListener {
    void onComplete();

    void onError(int code);

    void onApMessage(ApMessage apMessage);

    void setBindListener(BindListener bindListener);

    void bindDevice(BindDeviceParams bindDeviceParams);

    void onDeviceFound(DevSearchInfo devSearchInfo, int index);

    void searchDevice(DevSearchParams devSearchParams);
}
