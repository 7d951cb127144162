/*
 * Decodes barcodes from camera preview frames with ZXing. h builds the reader p and sets its
 * format hints from the barcode type, so it must run before g or m use p. g tries up to four
 * versions of a frame, each through m, which crops to a rect and tries two binarizers; it stops at
 * the first hit. It then resets p and may pass the result points to l before wrapping the text in
 * a ScanResult. i applies a fixed camera zoom after the base class handles the value.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanResult;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

public class ZXingQRCodeView extends QRCodeView {
    /**
     * Reader shared by every decode attempt; it is created by h and reset at the end of each g
     * call.
     */
    public MultiFormatReader p;

    public ZXingQRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final ScanResult g(byte[] data, int width, int height) {
        Result result = null;
        Rect rect = null;
        try {
            int totalLength = width * height;
            // Scratch buffer sized like data; each variant rewrites only the first width*height
            // luminance bytes, and the rest stay zero.
            byte[] buffer = new byte[data.length];

            // The rect from c.b(height) is reused for every attempt on this frame.
            rect = c.b(height);
            result = m(data, width, height, rect);

            if (result == null) {
                // 生成反转颜色的数据
                for (int i = 0; i < totalLength; i++) {
                    // Inverts luminance so light-on-dark codes can be read, e.g. 30 becomes 225.
                    buffer[i] = (byte) (255 - (data[i] & 0xFF));
                }
                result = m(buffer, width, height, rect);
                if (result != null) {
                    Log.d("ZXV", "反转颜色识别成功");
                }
            }

            if (result == null) {
                // 生成二值化数据
                for (int i = 0; i < totalLength; i++) {
                    // Fixed threshold at 160: luminance 159 becomes 0 (black) and 160 becomes -1,
                    // which is 0xFF (white).
                    buffer[i] = (byte) (((data[i] & 0xFF) < 160) ? 0 : -1);
                }
                result = m(buffer, width, height, rect);
                if (result != null) {
                    Log.d("ZXV", "二值化识别成功");
                }

                if (result == null) {
                    //尝试二值化+反转颜色识别
                    for (int i = 0; i < totalLength; i++) {
                        //反转二值化图的颜色
                        buffer[i] = (byte) (((data[i] & 0xFF) < 160) ? -1 : 0);
                    }

                    result = m(buffer, width, height, rect);
                    if (result != null) {
                        Log.d("ZXV", "二值化+反转颜色识别成功");
                    }
                }
            }
        } catch (Exception e) {
            // An exception, e.g. from data shorter than width*height, ends the attempts, and
            // result keeps its last value.
            e.printStackTrace();
        } finally {
            // Clears reader state between frames whether or not decoding succeeded.
            p.reset();
        }

        if (result == null) {
            return null;
        }

        String text = result.getText();
        // A decode with empty text counts as no result.
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        BarcodeFormat format = result.getBarcodeFormat();
        format.name();

        // Points are handled when c.o0 is set, or for QR codes when c.p0 is set; a null c skips
        // both.
        boolean isNeedAutoZoom = format == BarcodeFormat.QR_CODE && c != null && c.p0;
        if ((c != null && c.o0) || isNeedAutoZoom) {
            ResultPoint[] resultPoints = result.getResultPoints();
            PointF[] points = new PointF[resultPoints.length];
            for (int i = 0; i < resultPoints.length; i++) {
                ResultPoint point = resultPoints[i];
                points[i] = new PointF(point.getX(), point.getY());
            }
            // When l returns true, this frame yields null instead of a ScanResult.
            if (l(points, rect, isNeedAutoZoom, text)) {
                return null;
            }
        }
        return new ScanResult(text);
    }

    @Override
    public final void h() {
        // A new reader on each call; QRCodeDecoder.a is used for any type not listed, and CUSTOM
        // clears the hints.
        p = new MultiFormatReader();

        if (j == BarcodeType.ONE_DIMENSION) {
            p.setHints(QRCodeDecoder.b);
        } else if (j == BarcodeType.TWO_DIMENSION) {
            p.setHints(QRCodeDecoder.c);
        } else if (j == BarcodeType.ONLY_QR_CODE) {
            p.setHints(QRCodeDecoder.d);
        } else if (j == BarcodeType.ONLY_CODE_128) {
            p.setHints(QRCodeDecoder.e);
        } else if (j == BarcodeType.ONLY_EAN_13) {
            p.setHints(QRCodeDecoder.f);
        } else if (j == BarcodeType.HIGH_FREQUENCY) {
            p.setHints(QRCodeDecoder.g);
        } else if (j == BarcodeType.CUSTOM) {
            p.setHints(null);
        } else {
            p.setHints(QRCodeDecoder.a);
        }
    }

    @Override
    public final void i(int value) {
        super.i(value);
        if (a != null) {
            Camera.Parameters parameters = a.getParameters();
            int maxZoom = parameters.getMaxZoom();
            // Zoom is set to 14, clamped to the camera maximum, e.g. a maxZoom of 10 gives 10.
            parameters.setZoom(Math.min(14, maxZoom));
            a.setParameters(parameters);
        }
    }

    public final Result m(byte[] data, int width, int height, Rect rect) {

        PlanarYUVLuminanceSource source = null;
        // With no rect the whole width by height frame is used; false means no horizontal flip.
        if (rect != null)
            source = new PlanarYUVLuminanceSource(data, width, height,
                    rect.left, rect.top, rect.width(), rect.height(), false);
        else
            source = new PlanarYUVLuminanceSource(data, width, height,
                    0, 0, width, height, false);

        Result result = null;
        try {
            // The global histogram binarizer is tried first, then HybridBinarizer on the same
            // source; null means both failed, since exceptions are swallowed.
            result = p.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
        } catch (Exception e) {

        }
        if (result == null) {
            try {
                result = p.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (Exception e) {

            }
        }
        return result;
    }
}
