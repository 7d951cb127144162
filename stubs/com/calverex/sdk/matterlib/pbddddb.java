// Stand-in for a class of the device-cloud SDK (its core is not part of this app), under its
// shortened name): the Matter fabric the app commissions into. No fabric is set up here, so its id
// is 0.
package com.calverex.sdk.matterlib;

public class pbddddb {
    private static final pbddddb INSTANCE = new pbddddb();
    private long fabricId;

    /** The fabric. */
    public static pbddddb pppbppp() { return INSTANCE; }

    /** The fabric id. */
    public long qpppdqb() { return fabricId; }
}
