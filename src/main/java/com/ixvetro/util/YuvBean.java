package com.ixvetro.util;

/**
 * A joined frame: a is the I420 picture, b its NV12 copy, c and d its width and height; nothing
 * here checks sizes.
 */
public class YuvBean {
    public byte[] a;
    public byte[] b;
    public int c;
    public int d;
}
