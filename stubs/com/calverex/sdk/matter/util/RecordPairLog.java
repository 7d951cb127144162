// Stand-in for a logger of the device-cloud SDK: keeps what the pairing records about the device
// and writes the pairing's outcome to android.util.Log.
package com.calverex.sdk.matter.util;

public class RecordPairLog {
    public static final RecordPairLog INSTANCE = new RecordPairLog();
    private static final String TAG = "thing_matter_pair_log";
    public String vendorId;
    public String productId;
    public int discriminator;
    public String token;
    public String deviceKind;
    public boolean isThingDevice;
    public long start;
    public String multipleFabric;
    public int vendorBelong;
    public String payloadString;
    public String deviceUuid;
    private boolean thingMatterStat;
    private long configStart;

    public void updateStatType(boolean thingMatter) { thingMatterStat = thingMatter; }

    public void configStatStart() { configStart = System.currentTimeMillis() / 1000; }

    public void recordPairFailLog(String errorCode, String errorMessage) {
        android.util.Log.i(TAG, "pair failed " + errorCode + ": " + errorMessage + " " + summary());
    }

    public void recordPairSuccessLog() {
        android.util.Log.i(TAG, "pair succeeded " + summary());
    }

    /**
     * This stub keeps token, multipleFabric, vendorBelong and payloadString but never puts them
     * into the logged summary.
     */
    private String summary() {
        return "{vendorId=" + vendorId + ", productId=" + productId + ", discriminator=" + discriminator
                + ", deviceKind=" + deviceKind + ", thingDevice=" + isThingDevice + ", thingMatter=" + thingMatterStat
                + ", uuid=" + deviceUuid + ", start=" + start + ", configStart=" + configStart
                + ", duration=" + (System.currentTimeMillis() / 1000 - start) + "s}";
    }
}
