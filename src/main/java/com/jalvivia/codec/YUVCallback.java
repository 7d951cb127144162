package com.jalvivia.codec;

/**
 * Handed to the native decoder to receive decoded YUV frames.
 */
public interface YUVCallback {
}
