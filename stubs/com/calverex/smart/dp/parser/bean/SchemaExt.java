// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.dp.parser.bean;

/** A data point's display extension. */
public class SchemaExt {
    public int id;
    public String inputType;
}
