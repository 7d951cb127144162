// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a BLE device
// found by a scan, with its product id, the raw product-id bytes of its advertisement and the
// advertisement's capability flag.
package com.calverex.smart.android.ble.api;

public class ScanDeviceBean {
    private byte[] pidRaw;
    private String productId;
    private Integer flag;

    public byte[] getPidRaw() { return pidRaw; }
    public void setPidRaw(byte[] pidRaw) { this.pidRaw = pidRaw; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public Integer getFlag() { return flag; }
    public void setFlag(Integer flag) { this.flag = flag; }
}
