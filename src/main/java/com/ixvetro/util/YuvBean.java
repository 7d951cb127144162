package com.ixvetro.util;

/**
 * Two byte planes with their row strides; nothing here checks sizes.
 */
public class YuvBean {
    public byte[] yPlane;
    public byte[] uvPlane;
    public int yStride;
    public int uvStride;
}
