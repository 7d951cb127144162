// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a BLE device
// found by a scan, with its product id, the raw product-id bytes of its advertisement and the
// advertisement's capability flag, its uuid, MAC and Bluetooth addresses and its device type.
package com.calverex.smart.android.ble.api;

public class ScanDeviceBean {
    private byte[] pidRaw;
    private String productId;
    private Integer flag;
    private String uuid;
    private String mac;
    private String address;
    private int deviceType;

    public byte[] getPidRaw() { return pidRaw; }
    public void setPidRaw(byte[] pidRaw) { this.pidRaw = pidRaw; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public Integer getFlag() { return flag; }
    public void setFlag(Integer flag) { this.flag = flag; }
    public String getUuid() { return uuid; }
    public String getMac() { return mac; }
    public String getAddress() { return address; }
    public int getDeviceType() { return deviceType; }
}
