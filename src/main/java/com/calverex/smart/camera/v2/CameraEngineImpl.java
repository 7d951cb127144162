/*
 * Implements the camera engine interface by logging each call at debug level through the SDK
 * manager's logger and then calling the matching static native method, returning its result
 * unchanged. Thumbnail generation is the only method done in Java: it takes a frame from the video
 * with Android's ThumbnailUtils and writes it as a JPEG to the output path. These methods keep no
 * state of their own, so any rules about call order come from the native layer.
 */
package com.calverex.smart.camera.v2;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.calverex.smart.camera.ThingCameraSDKManager;
import com.calverex.smart.camera.api.ThingCameraConstants;
import com.calverex.smart.camera.api.ThingCameraEngineInterface;
import com.calverex.smart.camera.nativeapi.ThingCameraEngineNative;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraEngineImpl implements ThingCameraEngineInterface {


    public static ThingCameraEngineInterface engineInstance;


    @Override
    public int deInitP2PModule() {
        ThingCameraSDKManager.Builder().getILog().d("ThingCameraEngine", "deInitP2PModule() called ");
        return ThingCameraEngineNative.deInitP2PModule();
    }

    @Override
    public int deInitialize() {
        ThingCameraSDKManager.Builder().getILog().d("ThingCameraEngine", "deInitialize() called ");
        return ThingCameraEngineNative.deInitialize();
    }

    @Override
    public void genMp4Thumbnail(String path, String outPath) {
        ThingCameraSDKManager.Builder().getILog().d("ThingCameraEngine", "genMp4Thumbnail() called "+"with: mp4FilePath = ["+path+"], thumbnailPath = ["+outPath+"]");
        // A null input or output path makes the call do nothing. So does a video from which no
        // frame can be taken.
        if (path == null || outPath == null) {
            return ;
        }
        Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(path, 1);
        if (createVideoThumbnail != null) {

            File file = new File(outPath);
            // Parent directories and the empty file are created only when the output does not
            // exist yet. Failures here are logged or printed but do not stop the write attempt
            // below.
            if (!file.exists() && file.getParentFile() != null) {
                try {
                    boolean mkdirs = file.getParentFile().mkdirs();
                    boolean createNewFile = file.createNewFile();
                    if (!mkdirs || !createNewFile) {
                        ThingCameraSDKManager.Builder().getILog().e("ThingCameraEngine", "genMp4Thumbnail " + "mkdirs is " + mkdirs + ", createNewFile is " + createNewFile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            FileOutputStream fileOutputStream = null;
            try {
                // Opening the stream truncates an existing file. If it cannot be opened, the
                // IOException is printed and nothing is written.
                fileOutputStream = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting. The boolean result of compress is not
                // checked.
                createVideoThumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public boolean getCurVideoSoftDecodeStatus() {
        ThingCameraSDKManager.Builder().getILog().d("ThingCameraEngine", "getCurVideoSoftDecodeStatus() called ");
        return ThingCameraEngineNative.getCurVideoSoftDecodeStatus();
    }

    @Override
    public boolean getSoftDecodeStatus() {
        ThingCameraSDKManager.Builder().getILog().d("ThingCameraEngine", "getSoftDecodeStatus() called ");
        return ThingCameraEngineNative.getSoftDecodeStatus();
    }

    @Override
    public String getVersion() {
        ThingCameraSDKManager.Builder().getILog().d("ThingCameraEngine", "getVersion() called ");
        return ThingCameraEngineNative.getVersion();
    }

    @Override
    public int initP2PModule(String config) {
        ThingCameraSDKManager.Builder().getILog().d("ThingCameraEngine", "initP2PModule() called ");
        return ThingCameraEngineNative.initP2PModule(config);
    }

    @Override
    public int initialize() {
        ThingCameraSDKManager.Builder().getILog().d("ThingCameraEngine", "initialize() called ");
        return ThingCameraEngineNative.initialize();
    }

    @Override
    public int setLogPath(String path) {
        ThingCameraSDKManager.Builder().getILog().d("ThingCameraEngine", "setLogPath() called "+"path=[" + "]");
        return ThingCameraEngineNative.setLogPath(path);
    }

    @Override
    public int setNetWorkType(ThingCameraConstants.NetWorkType networkType) {
        ThingCameraSDKManager.Builder().getILog().d("ThingCameraEngine", "setNetWorkType() called ");
        // The enum is passed to native code as its int value, so networkType must be non-null.
        return ThingCameraEngineNative.setNetWorkType(networkType.value());
    }

    @Override
    public int setRemoteOnline(String remoteId) {
        ThingCameraSDKManager.Builder().getILog().d("ThingCameraEngine", "setRemoteOnline() called ");
        return ThingCameraEngineNative.setRemoteOnline(remoteId);
    }

    @Override
    public void setSoftDecodeStatus(boolean enabled) {
        ThingCameraSDKManager.Builder().getILog().d("ThingCameraEngine", "setSoftDecodeStatus() called ");
        ThingCameraEngineNative.setSoftDecodeStatus(enabled);

    }
}
