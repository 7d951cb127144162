// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.blescan;

public class ScanLeBean {
    public String name;
    public String address;
    public int rssi;
    public byte[] scanRecord;
    public Object parseObject;
    public android.bluetooth.BluetoothDevice device;
}
