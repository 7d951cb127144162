/*
 * Goes through JPEG: the NV21 bytes are compressed at quality 100 and decoded back. The bitmap is
 * redrawn through a rotation matrix when the rotation is non-zero.
 */
package com.jalvivia.sdk.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.jalvivia.codec.VideoRotate;

import java.io.ByteArrayOutputStream;

/**
 * Turns an NV21 picture into a Bitmap, turned by the video's rotation.
 */
public class NV21ToBitmap {

    /**
     * The context is neither kept nor used.
     */
    public NV21ToBitmap(Context context) {
    }

    public Bitmap nv21ToBitmap(byte[] nv21, int width, int height, VideoRotate rotate) {
        if (nv21 == null) {
            return null;
        }
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!image.compressToJpeg(new Rect(0, 0, width, height), 100, out)) {
            return null;
        }
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // With no rotation given, or a value of 0, the decoded bitmap is returned unturned.
        if (bitmap == null || rotate == null || rotate.getValue() == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // For example, 90 turns a 640x480 picture into a 480x640 bitmap, with filtering on.
        matrix.postRotate(rotate.getValue());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
