// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a BLE device
// found by a scan, with its product id and the raw product-id bytes of its advertisement.
package com.calverex.smart.android.ble.api;

public class ScanDeviceBean {
    private byte[] pidRaw;
    private String productId;

    public byte[] getPidRaw() { return pidRaw; }
    public void setPidRaw(byte[] pidRaw) { this.pidRaw = pidRaw; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
}
