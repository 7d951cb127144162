/*
 * Draws YUV video frames on a GLESTextureView through a ThingMonitorRenderer, with the same
 * constructor steps and setup as the surface-view variant. Frames come in through
 * updateFrameYUVData, which counts them with FPSCheckHelp, hands them to the renderer and requests
 * a redraw. Config, scale and rotation are forwarded to the renderer, so initRender must run
 * before them. Unlike the surface view, this one does not set a transparent background, does not
 * register itself as the renderer's callback, and clears the renderer on pause.
 */
package com.calverex.smart.ipc.yuv.monitor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.calverex.smart.ipc.yuv.monitor.api.IYUVMonitor;
import com.calverex.smart.ipc.yuv.monitor.api.MonitorConfig;
import com.calverex.smart.ipc.yuv.monitor.opengl.ThingMonitorRenderer;
import com.calverex.smart.ipc.yuv.monitor.texture.GLESTextureView;

import java.nio.ByteBuffer;

@Keep
public class YUVMonitorTextureView extends GLESTextureView implements IYUVMonitor, ThingMonitorRenderer.OnRenderCallback {

    public ThingMonitorRenderer mRenderer;
    /**
     * Tagged "Data_" plus this view's hash code so that logs from several views can be told apart.
     * It counts only in debuggable apps.
     */
    private FPSCheckHelp mFPSCheckHelp;

    public YUVMonitorTextureView(Context context) {
        this(context,null);
    }

    public YUVMonitorTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFPSCheckHelp = new FPSCheckHelp(context,"Data_" + hashCode());

        setOnTouchListener(this);
        initRender(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YUVMonitorTextureView);
        MonitorConfig config = new MonitorConfig();
        config.setMaxScaleFactor(typedArray.getFloat(R.styleable.YUVMonitorTextureView_maxScaleFactor, config.getMaxScaleFactor()));
        config.setMinScaleFactor(typedArray.getFloat(R.styleable.YUVMonitorTextureView_minScaleFactor, config.getMinScaleFactor()));
        config.setScalable(typedArray.getBoolean(R.styleable.YUVMonitorTextureView_scalable, false));
        config.setSupportDoubleClick(typedArray.getBoolean(R.styleable.YUVMonitorTextureView_supportDoubleClick, false));
        typedArray.recycle();
        setConfig(config);
    }
    /**
     * Uses the same order as the surface view: client version, renderer, then render mode.
     * setRenderer is not wrapped in a try here, and no render callback is registered.
     */
    public void initRender(Context context){
        setEGLContextClientVersion(2);
        mRenderer  = new ThingMonitorRenderer(context);
        setRenderer(mRenderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }



    public void updateFrameYUVData(ByteBuffer yData, ByteBuffer uData, ByteBuffer vData, int width, int height){

        // Null planes are dropped before the frame is counted, so the FPS log counts only frames
        // handed to the renderer.
        if(yData == null || uData == null || vData == null){
            return;
        }
        mFPSCheckHelp.addPer();
        mRenderer.updateFrameYUVData(yData, uData, vData, width, height);
        requestRender();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches are consumed only when scaling or double-click is enabled, in which case the
        // renderer handles them.
        if (!getConfig().isScalable() && !getConfig().isSupportDoubleClick()) {
            return false;
        }
        mRenderer.processTouchEvent(event);
        return true;
    }

    @Override
    public void onRender() {
        requestRender();
    }

    @Override
    public void onMove(boolean fingerDrag) {

    }

    @Override
    public void onZoomFree(float x, float y) {

    }

    @Override
    public void scaleToFitHeight() {
        // Differs from scaleToFitWidth only in passing -2.0 instead of -1.0 to setScaleFactor.
        this.mRenderer.setScaleFactor(-2.0F);
    }

    @Override
    public void scaleToFitWidth() {
        this.mRenderer.setScaleFactor(-1.0F);
    }

    @Override
    public void onPositioningFrameUpdate(RectF rectF) {

    }

    @Override
    public void setConfig(@NonNull MonitorConfig config) {
        mRenderer.setConfig(config);
    }

    @NonNull
    @Override
    public MonitorConfig getConfig(){
        return mRenderer.getConfig();
    }

    @Override
    public void setMScale(float mScale) {
        mRenderer.setScaleFactor(mScale);
    }

    @Override
    public float getMScale() {
        return mRenderer.getScaleFactor();
    }

    @Override
    public void setMRotation(float mRotation) {
        mRenderer.setRotation(mRotation);
    }

    @Override
    public float getMRotation() {
        return mRenderer.getRotation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the renderer rather than calling surfaceDestroyed as the surface view does. There
        // is also no detach override here.
        mRenderer.clearRenderer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
