// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the access
// mode of a data point in a product's schema (SchemaBean.mode).
package com.calverex.smart.android.device.enums;

public enum ModeEnum {
    /** Write only: the device takes the dp but does not report it. */
    WR("wr");

    private final String type;

    ModeEnum(String type) { this.type = type; }

    public String getType() { return type; }
}
