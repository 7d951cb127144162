// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served): finds faces in the input image's
// bitmap in plain Java (the platform's android.media.FaceDetector is native and finds nothing on the host JVM):
// a face is a region of skin tones, about as tall as wide or taller, with a dark spot (an eye) in each half of its
// upper part; its box is that region's bounds.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector implements Closeable {
    /** The bitmap is read on a grid of at most this many cells a side. */
    private static final int GRID = 160;
    private final FaceDetectorOptions options;
    private int nextTrackingId;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        TaskCompletionSource<List<Face>> result = new TaskCompletionSource<>();
        try {
            result.setResult(detect(image.getBitmapInternal()));
        } catch (RuntimeException e) {
            result.setException(new IllegalStateException("Face detection failed", e));
        }
        return result.getTask();
    }

    private List<Face> detect(Bitmap bitmap) {
        List<Face> faces = new ArrayList<>();
        if (bitmap == null) {
            return faces;
        }
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / GRID);
        int w = bitmap.getWidth() / step;
        int h = bitmap.getHeight() / step;
        int[] pixels = new int[w * h];
        boolean[] skin = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = bitmap.getPixel(x * step, y * step);
                pixels[y * w + x] = c;
                skin[y * w + x] = isSkin(Color.red(c), Color.green(c), Color.blue(c));
            }
        }
        boolean[] seen = new boolean[w * h];
        for (int i = 0; i < w * h; i++) {
            if (!skin[i] || seen[i]) {
                continue;
            }
            Rect region = fill(skin, seen, w, h, i);
            int rw = region.width() + 1;
            int rh = region.height() + 1;
            boolean bigEnough = rw * rh >= w * h / 100 && rw >= 8 && rh >= 8;
            if (bigEnough && rh >= rw * 0.8f && rh <= rw * 2.2f && hasEyes(pixels, skin, w, region)) {
                Rect box = new Rect(region.left * step, region.top * step, (region.right + 1) * step, (region.bottom + 1) * step);
                faces.add(new Face(box, options.tracking ? nextTrackingId++ : null));
            }
        }
        return faces;
    }

    private static boolean isSkin(int r, int g, int b) {
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    /** The bounds (inclusive) of the skin cells joined to cell start. */
    private static Rect fill(boolean[] skin, boolean[] seen, int w, int h, int start) {
        Rect bounds = new Rect(start % w, start / w, start % w, start / w);
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(start);
        seen[start] = true;
        while (!queue.isEmpty()) {
            int i = queue.poll();
            int x = i % w;
            int y = i / w;
            bounds.union(x, y);
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int n : next) {
                if (n >= 0 && skin[n] && !seen[n]) {
                    seen[n] = true;
                    queue.add(n);
                }
            }
        }
        return bounds;
    }

    /** A dark cell, not skin, inside the face in each half of its upper part (between a fifth and three fifths down). */
    private static boolean hasEyes(int[] pixels, boolean[] skin, int w, Rect region) {
        int middle = region.centerX();
        boolean left = false;
        boolean right = false;
        int top = region.top + region.height() / 5;
        int bottom = region.top + region.height() * 3 / 5;
        for (int y = top; y <= bottom; y++) {
            // only cells with skin on both sides in their row: inside the face, not beside it
            int first = region.left;
            int last = region.right;
            while (first < last && !skin[y * w + first]) {
                first++;
            }
            while (last > first && !skin[y * w + last]) {
                last--;
            }
            for (int x = first + 1; x < last; x++) {
                int c = pixels[y * w + x];
                int luma = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (!skin[y * w + x] && luma < 90) {
                    if (x < middle) {
                        left = true;
                    } else {
                        right = true;
                    }
                }
            }
        }
        return left && right;
    }

    @Override
    public void close() {
    }
}
