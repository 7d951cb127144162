/*
 * Callbacks for a device search: one per found device as a DevSearchInfo, one on timeout, and one
 * with an ApMessage bind result.
 */
package com.xm.sdk.interfaces;

import com.xm.ap.ApMessage;
import com.xm.sdk.bean.DevSearchInfo;

public interface SearchDIDListener {

    void onSearchNewDevice(DevSearchInfo searchInfo);

    /**
     * 搜索超时时回调
     */
    void onSearchTimeOut();

    /**
     * 绑定配对确认结果
     */
    void onBindConfirmResult(ApMessage obj);
}
