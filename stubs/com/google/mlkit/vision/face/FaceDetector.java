// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served): finds faces in a bitmap with
// the platform's android.media.FaceDetector (a face's box is drawn round its eyes' midpoint).
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector implements Closeable {
    private static final int MAX_FACES = 10;
    private final FaceDetectorOptions options;
    private int nextTrackingId;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        TaskCompletionSource<List<Face>> result = new TaskCompletionSource<>();
        try {
            result.setResult(detect(image.getBitmapInternal()));
        } catch (RuntimeException | LinkageError e) {
            result.setException(new IllegalStateException("Face detection failed", e));
        }
        return result.getTask();
    }

    private List<Face> detect(Bitmap bitmap) {
        List<Face> faces = new ArrayList<>();
        if (bitmap == null) {
            return faces;
        }
        // the platform detector needs an even width and RGB_565
        int width = bitmap.getWidth() & ~1;
        Bitmap rgb = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight()).copy(Bitmap.Config.RGB_565, false);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(width, rgb.getHeight(), MAX_FACES).findFaces(rgb, found);
        PointF mid = new PointF();
        for (int i = 0; i < count; i++) {
            found[i].getMidPoint(mid);
            float eyes = found[i].eyesDistance();
            Rect box = new Rect((int) (mid.x - eyes * 1.5f), (int) (mid.y - eyes * 1.5f),
                    (int) (mid.x + eyes * 1.5f), (int) (mid.y + eyes * 2f));
            box.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            faces.add(new Face(box, options.tracking ? nextTrackingId++ : null));
        }
        return faces;
    }

    @Override
    public void close() {
    }
}
