/*
 * Holds a two-slot resolution array and a video type; toString prints videoType under the label
 * frameType.
 */
package com.xm.sdk.struct.stream;

import java.util.Arrays;

public class IFrameInfo {
    public int[] resolution = new int[2];
    public int videoType;

    @Override
    public String toString() {
        return "IFrameInfo{" +
                "resolution=" + Arrays.toString(resolution) +
                ", frameType=" + videoType +
                '}';
    }
}
