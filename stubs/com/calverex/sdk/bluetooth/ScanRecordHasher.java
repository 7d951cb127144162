// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a key for one
// advertisement, from the bytes of its scan record.
package com.calverex.sdk.bluetooth;

import java.util.Arrays;

public class ScanRecordHasher {
    public static String hashScanRecord(byte[] p0) { return Integer.toHexString(Arrays.hashCode(p0)); }
}
