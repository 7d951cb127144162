// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the OpenGL ES
// renderer of a YUV monitor view. It keeps the latest frame, the zoom (-1 fits the width, -2 the
// height), the rotation and the config; a draw clears the surface (the host has no GL context, so
// it is never asked to draw there).
package com.calverex.smart.ipc.yuv.monitor.opengl;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.calverex.smart.ipc.yuv.monitor.api.MonitorConfig;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ThingMonitorRenderer implements GLSurfaceView.Renderer {
    public interface OnRenderCallback {
        void onRender();
    }

    private final Context context;
    private OnRenderCallback renderCallback;
    private MonitorConfig config = new MonitorConfig();
    private ByteBuffer yData;
    private ByteBuffer uData;
    private ByteBuffer vData;
    private int frameWidth;
    private int frameHeight;
    private float scaleFactor = 1.0f;
    private float rotation;
    private boolean surfaceAlive;

    public ThingMonitorRenderer(Context context) {
        this.context = context;
    }

    public void registorRenderCallback(OnRenderCallback callback) {
        this.renderCallback = callback;
    }

    public synchronized void updateFrameYUVData(ByteBuffer yData, ByteBuffer uData, ByteBuffer vData, int width, int height) {
        this.yData = yData;
        this.uData = uData;
        this.vData = vData;
        this.frameWidth = width;
        this.frameHeight = height;
    }

    public void processTouchEvent(MotionEvent event) {
        if (renderCallback != null) {
            renderCallback.onRender();
        }
    }

    public void surfaceDestroyed() {
        surfaceAlive = false;
    }

    public void clearRenderer() {
        updateFrameYUVData(null, null, null, 0, 0);
    }

    public void setScaleFactor(float scaleFactor) {
        if (scaleFactor > 0) {
            scaleFactor = Math.max(config.getMinScaleFactor(), Math.min(config.getMaxScaleFactor(), scaleFactor));
        }
        this.scaleFactor = scaleFactor;
        if (renderCallback != null) {
            renderCallback.onRender();
        }
    }

    public float getScaleFactor() { return scaleFactor; }

    public void setRotation(float rotation) { this.rotation = rotation; }

    public float getRotation() { return rotation; }

    public void setConfig(MonitorConfig config) { this.config = config; }

    public MonitorConfig getConfig() { return config; }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        surfaceAlive = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
