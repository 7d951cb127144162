// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hears how a
// multi-mode activation ends.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.PauseStateData;

public interface IExtMultiModeActivatorListener {
    void onActivatorStatePauseCallback(PauseStateData pauseStateData);
    void onSuccess(DeviceBean bean);
    void onFailure(int code, String msg, Object handle);
}
