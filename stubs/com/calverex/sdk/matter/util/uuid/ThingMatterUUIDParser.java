// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.util.uuid;

public class ThingMatterUUIDParser {
    public static final ThingMatterUUIDParser INSTANCE = new ThingMatterUUIDParser();
    public com.calverex.smart.sdk.bean.UuidInfo parseUuidInfo(java.lang.String p0) { return null; }
}
