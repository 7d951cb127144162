// Stand-in for BGAQRCode-Android (not served): which kinds of code the scanner decodes.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL,
    ONE_DIMENSION,
    TWO_DIMENSION,
    ONLY_QR_CODE,
    ONLY_CODE_128,
    ONLY_EAN_13,
    HIGH_FREQUENCY,
    CUSTOM
}
