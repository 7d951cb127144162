// Stand-in for BGAQRCode-Android (not served): the text of one decoded code.
package cn.bingoogolapple.qrcode.core;

public class ScanResult {
    public final String result;

    public ScanResult(String result) {
        this.result = result;
    }
}
