// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.dp.parser.bean;

import java.util.ArrayList;
import java.util.List;

/** The property of an enum data point: its values. */
public class EnumSchemaExt {
    public List<String> range = new ArrayList<>();
}
