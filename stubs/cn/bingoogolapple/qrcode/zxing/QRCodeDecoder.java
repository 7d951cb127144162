// Stand-in for BGAQRCode-Android (not served): ZXing's decode hints for each BarcodeType, under the
// short names its callers use (a all, b one-dimension, c two-dimension, d QR only, e CODE_128
// only, f EAN_13 only, g the frequent ones).
package cn.bingoogolapple.qrcode.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QRCodeDecoder {

    public static final Map<DecodeHintType, Object> a = hints(BarcodeFormat.values());
    public static final Map<DecodeHintType, Object> b = hints(BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.RSS_14,
            BarcodeFormat.RSS_EXPANDED, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.UPC_EAN_EXTENSION);
    public static final Map<DecodeHintType, Object> c = hints(BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.MAXICODE, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE);
    public static final Map<DecodeHintType, Object> d = hints(BarcodeFormat.QR_CODE);
    public static final Map<DecodeHintType, Object> e = hints(BarcodeFormat.CODE_128);
    public static final Map<DecodeHintType, Object> f = hints(BarcodeFormat.EAN_13);
    public static final Map<DecodeHintType, Object> g = hints(BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
            BarcodeFormat.EAN_13, BarcodeFormat.CODE_128);

    private static Map<DecodeHintType, Object> hints(BarcodeFormat... formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formatList = new ArrayList<>(Arrays.asList(formats));
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formatList);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        return hints;
    }
}
