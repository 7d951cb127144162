// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.device.bean;

/** The property of a numeric data point. */
public class ValueSchemaBean {
    public String unit;
    public int max;
    public int min;
    public int scale;
    public int step;
}
