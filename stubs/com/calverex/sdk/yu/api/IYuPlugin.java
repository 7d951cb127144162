// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the mesh relay
// plug-in.
package com.calverex.sdk.yu.api;

import com.calverex.smart.sdk.bean.SigMeshBean;

public interface IYuPlugin {
    void init();

    boolean isReady();

    boolean isYuOnline(String devId);

    IYuChannel getMqttChannel();

    void syncYu();

    void globalEnable(boolean isGlobalEnable);

    void setEnabledPid(String pid);

    void changeMesh();

    void onMeshChanged(SigMeshBean sigMeshBean);

    void release();
}
