package com.jalvivia.sdk.interfaces;

import android.graphics.SurfaceTexture;

/**
 * Hears the video view's surface come, change size and go.
 */
public interface TextureListener {
    void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);

    void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);

    void onSurfaceTextureDestroyed(SurfaceTexture surface);
}
