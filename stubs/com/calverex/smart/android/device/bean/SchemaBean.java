// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.device.bean;

/** One data point of a product's schema. */
public class SchemaBean {
    public String id;
    public String code;
    public String name;
    public String mode;
    public String type;
    public String schemaType;
    public String property;
    public String iconname;
}
