// Stand-in for a logger of the device-cloud SDK: writes to android.util.Log.
package com.calverex.sdk.matter.util;

public class RecordPairLog {
    public static final RecordPairLog INSTANCE = new RecordPairLog();
    public int vendorId;
    public int productId;
    public int discriminator;
    public Object token;
    public void updateStatType(boolean p0) {}
    public void configStatStart() {}
    public Object deviceKind;
    public Object isThingDevice;
    public void recordPairFailLog(java.lang.String p0, java.lang.String p1) { android.util.Log.i(p0, p1); }
    public void recordPairSuccessLog() {}
    public Object start;
    public Object multipleFabric;
    public Object vendorBelong;
    public Object payloadString;
    public Object deviceUuid;
}
