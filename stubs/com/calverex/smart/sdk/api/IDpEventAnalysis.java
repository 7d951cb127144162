// Stand-in for a class of the device-cloud SDK (its core is not part of this app): records the
// data points sent to devices.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.enums.DPEventSrcEnum;

public interface IDpEventAnalysis {
    void recordPublishDpEvent(String devId, DPEventSrcEnum eventSrcEnum, String dps);
}
