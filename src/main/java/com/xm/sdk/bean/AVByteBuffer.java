package com.xm.sdk.bean;

import com.xm.sdk.ByteChunkBuffer;

/**
 * The buffer the P2P video reader fills: a ByteChunkBuffer with a fixed capacity, so the reader
 * only pulls as much as still fits.
 */
public class AVByteBuffer extends ByteChunkBuffer {
    private static final int CAPACITY = 4 * 1024 * 1024;

    public void storeData(byte[] data, int length) {
        write(data, length);
    }

    public byte[] fetchData(int length) {
        return read(length);
    }

    public byte[] fetchData(int length, boolean peek) {
        return read(length, peek);
    }

    public int getReadableBytes() {
        return available();
    }

    public int getWriteableBytes() {
        return CAPACITY - available();
    }
}
