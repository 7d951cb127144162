// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.interior.api;

import com.calverex.smart.dp.parser.api.IDeviceDpParser;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/** The app's dp parser plug-in: one parser per device or group id. */
public interface IAppDpParserPlugin {
    IDeviceDpParser getParser(String id);
    void remove(String id);
    void removeAll(List<String> ids);
    IDeviceDpParser update(DeviceBean deviceBean);
    IDeviceDpParser update(GroupBean groupBean);
}
