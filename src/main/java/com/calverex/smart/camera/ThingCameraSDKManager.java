/*
 * Static entry point that gets the camera stack ready: init() sets up OpenSSL and then loads the
 * native libraries, while init(Context) also sets up the FFmpeg, audio engine and video codec
 * managers first. Both init paths read the logger and library loader from one shared, lazily
 * created Builder. Custom ILog, ILibLoader or IStatEvent objects should therefore be set on
 * Builder() before init runs, or the defaults are created and used instead.
 */
package com.calverex.smart.camera;

import android.content.Context;

import androidx.annotation.Keep;

import com.cyrifen.smart.openssl.ThingOpensslManager;
import com.calverex.smart.audioengine.ThingAudioEngineManager;
import com.calverex.smart.camera.ffmpeg.FFmpegManager;
import com.calverex.smart.camera.toolkit.api.ILibLoader;
import com.calverex.smart.camera.toolkit.api.ILog;
import com.calverex.smart.camera.toolkit.api.IStatEvent;
import com.calverex.smart.camera.v2.DefaultLibLoader;
import com.calverex.smart.camera.v2.StatEventImpl;
import com.calverex.smart.camera.v2.ToggleableLog;
import com.calverex.smart.videocodec.VideoCodecManager;

@Keep
public class ThingCameraSDKManager {

    private static final String TAG = "CameraSDKManager";

    /**
     * Set to true only after all six libraries load in a row; while it is true, later init calls
     * skip loading.
     */
    private static volatile boolean mIsLibLoaded = false;

    private static volatile Builder builder;

    public static Context appContext;

    /**
     * Libraries load in the listed order. If one throws, the rest are skipped and the flag stays
     * false, so the next init call runs the whole sequence again from "yuv".
     */
    private static void loadLibraries() {
        Builder().getILog().i(TAG, "loadLibrary camera libs");
        if (!mIsLibLoaded) {
            try {
                Builder().getILibLoader().loadLibrary("yuv");
                Builder().getILibLoader().loadLibrary("openh264");
                Builder().getILibLoader().loadLibrary("ThingAvLogSDK");
                Builder().getILibLoader().loadLibrary("ThingAudioEngineSDK");
                Builder().getILibLoader().loadLibrary("ThingCameraSDK");
                Builder().getILibLoader().loadLibrary("ThingVideoCodecSDK");
                mIsLibLoaded = true;
            } catch (Exception e) {
                Builder().getILog().e(TAG, "loadLibrary failed :" + e.getMessage());
                mIsLibLoaded = false;
            }

        }
    }

    /**
     * Each getter fills in a default object the first time it finds nothing set. A setter called
     * later replaces that object for every call after it.
     */
    @Keep
    public static class Builder {
        private ILog mILog;
        private ILibLoader mILibLoader;
        private IStatEvent mIStatEvent;

        public ILog getILog() {
            if (mILog == null) {
                mILog = new ToggleableLog();
            }
            return mILog;
        }

        public Builder setILog(ILog log) {
            this.mILog = log;
            return this;
        }

        public ILibLoader getILibLoader() {
            if (mILibLoader == null) {
                mILibLoader = new DefaultLibLoader();
            }
            return mILibLoader;
        }

        public IStatEvent getIStatEvent() {
            if (mIStatEvent == null) {
                mIStatEvent = new StatEventImpl();
            }
            return mIStatEvent;
        }


        public Builder setILibLoader(ILibLoader pILibLoader) {
            this.mILibLoader = pILibLoader;
            return this;
        }

        public Builder setIStatEvent(IStatEvent mIStatEvent) {
            this.mIStatEvent = mIStatEvent;
            return this;
        }

        /**
         * Runs the context-free init(), so the managers that need a Context are not set up on this
         * path.
         */
        public void build() {
            init();
        }

        public void buildWithoutInit() {

        }
    }

    /**
     * An instance method that still acts on the single shared Builder logger, so the switch
     * affects all logging that goes through it.
     */
    public void setLogEnabled(boolean isEnabled) {
        ILog log = Builder().getILog();
        if (log != null) {
            log.setLogEnabled(isEnabled);
        }
    }

    /**
     * Double-checked locking: the volatile field makes the fully built Builder visible to other
     * threads, and the lock ensures only one instance is ever created.
     */
    public static Builder Builder() {
        if (builder == null) {
            synchronized (ThingCameraSDKManager.class) {
                if (builder == null) {
                    builder = new Builder();
                }
            }
        }

        return builder;
    }

    /**
     * Synchronized on the class, the same lock used when Builder() creates its instance, so
     * concurrent init calls run one at a time.
     */
    public synchronized static void init() {
        ThingOpensslManager.init();

        ThingCameraSDKManager.loadLibraries();
    }

    /**
     * The context is stored in the public static field before the other managers start, so code
     * that runs during their init can already read it.
     */
    public synchronized static void init(Context context) {
        appContext = context;

        FFmpegManager.init();

        ThingOpensslManager.init();

        ThingAudioEngineManager.init();

        VideoCodecManager.init(context);

        ThingCameraSDKManager.loadLibraries();
    }
}
