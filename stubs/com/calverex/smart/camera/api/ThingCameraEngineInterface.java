// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the camera
// engine's calls.
package com.calverex.smart.camera.api;

public interface ThingCameraEngineInterface {
    int deInitP2PModule();

    int deInitialize();

    void genMp4Thumbnail(String path, String outPath);

    boolean getCurVideoSoftDecodeStatus();

    boolean getSoftDecodeStatus();

    String getVersion();

    int initP2PModule(String config);

    int initialize();

    int setLogPath(String path);

    int setNetWorkType(ThingCameraConstants.NetWorkType networkType);

    int setRemoteOnline(String remoteId);

    void setSoftDecodeStatus(boolean enabled);
}
