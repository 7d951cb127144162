/*
 * Callbacks for a cache read: its start, each chunk read with its header, and its end.
 */
package com.xm.sdk.playback_cache.listener;

import com.xm.sdk.struct.stream.AVStreamHeader;

public interface OnCacheReadListener {

    void onStart();

    void onReadOver(boolean allFileSuccess);

    void onRead(int mediaMode, byte[] data, AVStreamHeader header);

}
