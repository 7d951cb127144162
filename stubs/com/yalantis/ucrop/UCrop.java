// Stand-in for com.yalantis.ucrop (uCrop, not served): crops without a screen. start() cuts the source image to
// the options' aspect ratio (centred), scales it within the maximum size, writes it as JPEG to the destination and
// answers the fragment at once with RESULT_OK and the output Uri, as the crop screen would on "done".
// Minified names as the callers use them: a of, b the options bundle and setImageEngine, c start; Options.a its bundle.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    private static final String PREFIX = "com.yalantis.ucrop.";
    public static final String EXTRA_INPUT_URI = PREFIX + "InputUri";
    public static final String EXTRA_OUTPUT_URI = PREFIX + "OutputUri";
    public static final String EXTRA_ERROR = PREFIX + "Error";

    /** The crop's settings: input, output and the options put in. */
    public final Bundle b = new Bundle();
    private UCropImageEngine engine;

    private UCrop(Uri source, Uri destination, ArrayList<String> sources) {
        b.putParcelable(EXTRA_INPUT_URI, source);
        b.putParcelable(EXTRA_OUTPUT_URI, destination);
        b.putStringArrayList(PREFIX + "DataSourceList", sources);
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> sources) {
        return new UCrop(source, destination, sources);
    }

    public static UCrop a(Uri source, Uri destination, ArrayList<String> sources) {
        return of(source, destination, sources);
    }

    public void setImageEngine(UCropImageEngine engine) {
        this.engine = engine;
    }

    public void b(UCropImageEngine engine) {
        setImageEngine(engine);
    }

    @SuppressWarnings("deprecation")
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent result = new Intent();
        int resultCode;
        try {
            crop(context);
            result.putExtra(EXTRA_OUTPUT_URI, (Uri) b.getParcelable(EXTRA_OUTPUT_URI));
            resultCode = Activity.RESULT_OK;
        } catch (Exception e) {
            result.putExtra(EXTRA_ERROR, e);
            resultCode = RESULT_ERROR;
        }
        fragment.onActivityResult(requestCode, resultCode, result);
    }

    public void c(Context context, Fragment fragment, int requestCode) {
        start(context, fragment, requestCode);
    }

    private void crop(Context context) throws Exception {
        Uri input = b.getParcelable(EXTRA_INPUT_URI);
        Uri output = b.getParcelable(EXTRA_OUTPUT_URI);
        Bitmap source;
        try (InputStream in = context.getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IllegalArgumentException("Not an image: " + input);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float ratioX = b.getFloat(PREFIX + "AspectRatioX", 0f);
        float ratioY = b.getFloat(PREFIX + "AspectRatioY", 0f);
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                width = Math.round(height * ratioX / ratioY);
            } else {
                height = Math.round(width * ratioY / ratioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        int maxX = b.getInt(PREFIX + "MaxSizeX", 0);
        int maxY = b.getInt(PREFIX + "MaxSizeY", 0);
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            float scale = Math.min(maxX / (float) width, maxY / (float) height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, b.getInt(PREFIX + "CompressionQuality", 90), out);
        }
    }

    public static class Options {
        /** The options, under uCrop's extra names. */
        public final Bundle a = new Bundle();
    }
}
