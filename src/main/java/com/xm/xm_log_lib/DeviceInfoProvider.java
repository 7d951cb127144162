package com.xm.xm_log_lib;

import com.xm.core.bean.DeviceInfos;

/**
 * A stat session: started, ended, and describing the devices it is about.
 */
public interface DeviceInfoProvider {
    void start();

    void end();

    DeviceInfos getDeviceInfos();
}
