// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.device.event;

public interface ForeGroundStatusEvent {
    void onEvent(ForeGroundStatusModel eventModel);
}
