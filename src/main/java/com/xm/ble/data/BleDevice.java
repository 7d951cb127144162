/*
 * Wraps an Android BluetoothDevice with scan details (RSSI, raw scan record, timestamp),
 * connection preferences and a free tag, and is Parcelable so it can be passed between components.
 * Only device, scanRecord, rssi and timestampNanos travel through a Parcel. After unparceling,
 * sparseArray and tag come back null, and connectPhy and connectTransport are reset to their field
 * defaults.
 */
package com.xm.ble.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class BleDevice implements Parcelable {

    private BluetoothDevice device;
    private int rssi;
    private byte[] scanRecord;
    private long timestampNanos;

    /**
     * Raw SparseArray; the accessors expose it as SparseArray of byte arrays, and it is not
     * parceled.
     */
    private SparseArray sparseArray;

    /**
     * Defaults to the 1M PHY mask and automatic transport. Because the field initializers also run
     * for the Parcel constructor, unparceled devices get these defaults again.
     */
    private int connectPhy = BluetoothDevice.PHY_LE_1M_MASK;//蓝牙连接所使用的模式
    private int connectTransport = BluetoothDevice.TRANSPORT_AUTO;//蓝牙连接所使用的传输通道

    //扩大属性存储
    public Object tag  ;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
    }

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Reads must mirror writeToParcel exactly: parcelable, byte array, int, then long. A different
     * order would misread every later field.
     */
    public BleDevice(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        scanRecord = in.createByteArray();
        rssi = in.readInt();
        timestampNanos = in.readLong();
    }

    /**
     * Joins the name and the address, so a device named "Lamp" gives "Lamp" followed by its
     * address. A null name yields the text "null" as the prefix, and the empty string is returned
     * when there is no device.
     */
    public String getKey() {
        if (device != null) {
            return device.getName() + device.getAddress();
        }
        return "";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the format that the Parcel constructor reads back.
        dest.writeParcelable(device, flags);
        dest.writeByteArray(scanRecord);
        dest.writeInt(rssi);
        dest.writeLong(timestampNanos);
    }


    public int getConnect_transport() {
        return connectTransport;
    }

    public void setConnect_transport(int connect_transport) {
        this.connectTransport = connect_transport;
    }

    /**
     * Required by Parcelable; delegates to the Parcel constructor.
     */
    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    /**
     * Returns null when there is no device, unlike getKey, which returns the empty string.
     */
    public String getName() {
        if (device != null) {
            return device.getName();
        }
        return null;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public int getRssi() {
        return rssi;
    }

    public long getTimestampNanos() {
        return timestampNanos;
    }

    public String getMac() {
        if (device != null) {
            return device.getAddress();
        }
        return null;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setTimestampNanos(long timestampNanos) {
        this.timestampNanos = timestampNanos;
    }

    public SparseArray<byte[]> getSparseArray() {
        return sparseArray;
    }

    public void setSparseArray(SparseArray<byte[]> sparseArray) {
        this.sparseArray = sparseArray;
    }

    public int getConnect_phy() {
        return connectPhy;
    }

    public void setConnect_phy(int connectPhy) {
        this.connectPhy = connectPhy;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
