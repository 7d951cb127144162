// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hears a
// gateway's answer to which OTA path its sub-device takes (posted on the SDK's event bus).
package com.calverex.sdk.device.event;

import com.calverex.sdk.device.bean.GwOtaTypeEventBean;

public interface GwOtaTypeEvent {
    void onEventMainThread(GwOtaTypeEventBean gwOtaTypeEventBean);
}
