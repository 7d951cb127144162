/*
 * Holds settings for one screen view as plain mutable fields, each with a getter and setter: a
 * TextureView, a width and height, three switches, a touch point, an int flag and a scale.
 */
package com.jalvivia.sdk.bean;

import android.view.TextureView;

public class FrontScreenPaRams {
    private TextureView textureView;
    private int width, height;
    /**
     * Starts true, while enableAI and analyzeDetect start false.
     */
    private boolean enable = true;
    private boolean enableAI;
    private boolean analyzeDetect;
    private float touchX, touchY;
    private int flag;
    /**
     * Starts at 1, the only numeric field without a zero default; width, height, flag and the
     * touch point start at 0.
     */
    private float scale = 1f;

    public int getFlag() {
        return flag;
    }

    public int getHeight() {
        return height;
    }

    public float getScale() {
        return scale;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public float getTouchX() {
        return touchX;
    }

    public float getTouchY() {
        return touchY;
    }

    public int getWidth() {
        return width;
    }

    public boolean isAnalyzeDetect() {
        return analyzeDetect;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isEnableAI() {
        return enableAI;
    }

    public void setAnalyzeDetect(boolean isCheck) {
        this.analyzeDetect = isCheck;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEnableAI(boolean enableAI) {
        this.enableAI = enableAI;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public void setTouchX(float touchX) {
        this.touchX = touchX;
    }

    public void setTouchY(float touchY) {
        this.touchY = touchY;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
