// Stand-in for a class of the device-cloud SDK (its core is not part of this app): an optional
// element of a Matter QR code.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.OptionalQRCodeInfoTypeEnum;

import java.io.Serializable;

public class MatterQrCodeInfo implements Serializable {
    private String data;
    private int tag;
    private int intDataValue;
    private OptionalQRCodeInfoTypeEnum type;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public int getTag() { return tag; }
    public void setTag(int tag) { this.tag = tag; }
    public int getIntDataValue() { return intDataValue; }
    public void setIntDataValue(int intDataValue) { this.intDataValue = intDataValue; }
    public OptionalQRCodeInfoTypeEnum getType() { return type; }
    public void setType(OptionalQRCodeInfoTypeEnum type) { this.type = type; }
}
