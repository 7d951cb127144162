// Stand-in for Pdfium's core (com.github.mhiew:pdfium-android: its native library can't load on the host JVM): a size in scaled pixels.
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
