// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a TextureView
// that draws with an OpenGL ES renderer the way GLSurfaceView does. The host has no GL thread or
// EGL context, so the renderer is kept and never asked to draw.
package com.calverex.smart.ipc.yuv.monitor.texture;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;

public class GLESTextureView extends TextureView {
    private GLSurfaceView.Renderer renderer;
    private int eglContextClientVersion;
    private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;

    public GLESTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEGLContextClientVersion(int version) { eglContextClientVersion = version; }

    public void setRenderer(GLSurfaceView.Renderer renderer) { this.renderer = renderer; }

    public void setRenderMode(int renderMode) { this.renderMode = renderMode; }

    public void requestRender() {}

    public void onPause() {}

    public void onResume() {}
}
