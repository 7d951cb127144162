package com.jalvivia.xmapi.bean;

/**
 * A masked rectangle of the picture: position and size in picture units, and its line colour.
 */
public class PrivacyArea {
    private int color;
    private int x;
    private int y;
    private int w;
    private int h;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
}
