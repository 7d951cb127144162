// Stand-in for the native YUV library: plain Java I420 scale (nearest sample), crop, vertical join and I420-to-NV12.
package com.ixvetro.util;

public class YuvUtil {

    private static void scalePlane(byte[] src, int srcOff, int sw, int sh, byte[] dst, int dstOff, int dw, int dh) {
        for (int y = 0; y < dh; y++) {
            int sy = y * sh / dh;
            for (int x = 0; x < dw; x++) {
                dst[dstOff + y * dw + x] = src[srcOff + sy * sw + x * sw / dw];
            }
        }
    }

    public static int yuvScale(byte[] src, byte[] dst, int sw, int sh, int dw, int dh, int mode) {
        if (src == null || dst == null || sw <= 0 || sh <= 0 || dw <= 0 || dh <= 0) {
            return -1;
        }
        scalePlane(src, 0, sw, sh, dst, 0, dw, dh);
        scalePlane(src, sw * sh, sw / 2, sh / 2, dst, dw * dh, dw / 2, dh / 2);
        scalePlane(src, sw * sh * 5 / 4, sw / 2, sh / 2, dst, dw * dh * 5 / 4, dw / 2, dh / 2);
        return 0;
    }

    private static void cropPlane(byte[] src, int srcOff, int sw, byte[] dst, int dstOff, int cw, int ch, int x, int y) {
        for (int row = 0; row < ch; row++) {
            System.arraycopy(src, srcOff + (y + row) * sw + x, dst, dstOff + row * cw, cw);
        }
    }

    public static int cropYUV(byte[] src, int sw, int sh, byte[] dst, int cw, int ch, int x, int y, int mode) {
        if (src == null || dst == null || x < 0 || y < 0 || x + cw > sw || y + ch > sh) {
            return -1;
        }
        cropPlane(src, 0, sw, dst, 0, cw, ch, x, y);
        cropPlane(src, sw * sh, sw / 2, dst, cw * ch, cw / 2, ch / 2, x / 2, y / 2);
        cropPlane(src, sw * sh * 5 / 4, sw / 2, dst, cw * ch * 5 / 4, cw / 2, ch / 2, x / 2, y / 2);
        return 0;
    }

    /**
     * Puts the second picture under the first (same width) into bean.a, with the joined size in
     * bean.c and bean.d.
     */
    public static int yuvI420Joint(YuvBean bean, byte[] top, int tw, int th, byte[] bottom, int bw, int bh, float fps) {
        if (bean == null || top == null || bottom == null || tw != bw) {
            return -1;
        }
        int w = tw;
        int h = th + bh;
        if (bean.a == null || bean.a.length != w * h * 3 / 2) {
            bean.a = new byte[w * h * 3 / 2];
        }
        System.arraycopy(top, 0, bean.a, 0, w * th);
        System.arraycopy(bottom, 0, bean.a, w * th, w * bh);
        int uvTop = w * th / 4;
        int uvBottom = w * bh / 4;
        System.arraycopy(top, w * th, bean.a, w * h, uvTop);
        System.arraycopy(bottom, w * bh, bean.a, w * h + uvTop, uvBottom);
        System.arraycopy(top, w * th + uvTop, bean.a, w * h * 5 / 4, uvTop);
        System.arraycopy(bottom, w * bh + uvBottom, bean.a, w * h * 5 / 4 + uvTop, uvBottom);
        bean.c = w;
        bean.d = h;
        return 0;
    }

    public static int yuvI420_yuvNV12(byte[] i420, byte[] nv12, int w, int h) {
        if (i420 == null || nv12 == null) {
            return -1;
        }
        int ySize = w * h;
        System.arraycopy(i420, 0, nv12, 0, ySize);
        int quarter = ySize / 4;
        for (int i = 0; i < quarter; i++) {
            nv12[ySize + 2 * i] = i420[ySize + i];
            nv12[ySize + 2 * i + 1] = i420[ySize + quarter + i];
        }
        return 0;
    }

    public static byte[] yuvI420_yuvNV21(byte[] i420, int w, int h) {
        if (i420 == null) {
            return null;
        }
        int ySize = w * h;
        int quarter = ySize / 4;
        byte[] nv21 = new byte[ySize * 3 / 2];
        System.arraycopy(i420, 0, nv21, 0, ySize);
        for (int i = 0; i < quarter; i++) {
            nv21[ySize + 2 * i] = i420[ySize + quarter + i];
            nv21[ySize + 2 * i + 1] = i420[ySize + i];
        }
        return nv21;
    }
}
