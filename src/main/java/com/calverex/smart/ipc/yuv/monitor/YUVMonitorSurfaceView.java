/*
 * A GLSurfaceView that shows YUV video frames through a ThingMonitorRenderer. The constructor
 * makes the background transparent, listens to its own touches, creates the renderer, then copies
 * the XML attributes into a MonitorConfig stored in that renderer. Callers push frames with
 * updateFrameYUVData, which queues one redraw. The renderer can also ask for a redraw through
 * onRender. Config, scale and rotation live only in the renderer, so initRender must run before
 * any of those accessors.
 */
package com.calverex.smart.ipc.yuv.monitor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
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

import java.nio.ByteBuffer;

@Keep
public class YUVMonitorSurfaceView extends GLSurfaceView implements IYUVMonitor, ThingMonitorRenderer.OnRenderCallback {


    /**
     * Created by initRender. Until then, setConfig, getConfig, onTouch and the scale and rotation
     * accessors would all dereference null.
     */
    public ThingMonitorRenderer mRenderer;


    public  YUVMonitorSurfaceView(Context context) {
        this(context,null);
    }


    /**
     * GLSurfaceView needs the GL ES client version set before setRenderer, and it needs a renderer
     * set before setRenderMode. Changing this order throws.
     */
    public void initRender(Context context) {

        setEGLContextClientVersion(2);
        mRenderer  = new ThingMonitorRenderer(context);
        // Lets the renderer call onRender when it needs another frame drawn.
        mRenderer.registorRenderCallback(this);
        try {
            setRenderer(mRenderer);
        }catch (Exception e){
            e.printStackTrace();
        }
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public YUVMonitorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.argb(0,0,0,0));
        setOnTouchListener(this);
        initRender(context);

        // Scale limits fall back to a new MonitorConfig's defaults, and scalable and
        // supportDoubleClick fall back to false. recycle releases the TypedArray once all four
        // values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YUVMonitorSurfaceView);
        MonitorConfig config = new MonitorConfig();
        config.setMaxScaleFactor(typedArray.getFloat(R.styleable.YUVMonitorSurfaceView_maxScaleFactor, config.getMaxScaleFactor()));
        config.setMinScaleFactor(typedArray.getFloat(R.styleable.YUVMonitorSurfaceView_minScaleFactor, config.getMinScaleFactor()));
        config.setScalable(typedArray.getBoolean(R.styleable.YUVMonitorSurfaceView_scalable, false));
        config.setSupportDoubleClick(typedArray.getBoolean(R.styleable.YUVMonitorSurfaceView_supportDoubleClick, false));
        typedArray.recycle();
        setConfig(config);

    }

    public void updateFrameYUVData(ByteBuffer yData, ByteBuffer uData, ByteBuffer vData, int width, int height){

        // A frame with any missing plane is dropped without a redraw. Width and height are passed
        // on unchecked.
        if(yData == null || uData == null || vData == null){
            return;
        }
        mRenderer.updateFrameYUVData(yData, uData, vData, width, height);
        requestRender();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // When neither scaling nor double-click is enabled, returning false leaves the event for
        // other handlers; otherwise the renderer handles it and the touch is consumed.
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
    public void requestRender() {
        // A request is forwarded only in render-when-dirty mode, so it is skipped if the mode is
        // changed to continuous.
        if (getRenderMode() == GLSurfaceView.RENDERMODE_WHEN_DIRTY) {
            super.requestRender();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both detaching and pausing tell the renderer that its surface is gone.
        mRenderer.surfaceDestroyed();
    }

    @Override
    public void onPause() {
        super.onPause();
        mRenderer.surfaceDestroyed();
    }

    /**
     * These callbacks are accepted and ignored by this view.
     */
    @Override
    public void onMove(boolean fingerDrag) {

    }

    @Override
    public void onZoomFree(float x, float y) {

    }

    @Override
    public void scaleToFitHeight() {
        // Uses the same setScaleFactor path as setMScale, with -2.0 here and -1.0 in
        // scaleToFitWidth.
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

}
