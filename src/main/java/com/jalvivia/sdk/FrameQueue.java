/*
 * Keeps video frames in arrival order in a SyncObjectList: callers push at the tail and read or
 * remove at the head. Multi-step head operations lock the list so the size check and the access
 * happen together.
 */
package com.jalvivia.sdk;

import com.jalvivia.sdk.frame.VideoFrame;

public class FrameQueue {
    public SyncObjectList frames;

    public FrameQueue() {
        frames = new SyncObjectList();
    }

    public void push(VideoFrame frame) {
        frames.add(frame);
    }

    /**
     * Returns the head without removing it. A null result means either an empty queue or a null
     * head, and dropNullHead tells these apart.
     */
    public VideoFrame peek() {
        synchronized(frames) {
            try {
                if (frames.size() <= 0)
                    return null;
                return (VideoFrame) frames.get(0);
            } catch(Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public int size() {
        return  frames.size();
    }

    /**
     * Does nothing on an empty queue, and any exception is swallowed.
     */
    public void removeHead() {
        synchronized (frames) {
            try {
                if (frames.size() > 0)
                    frames.removeAt(0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removes the head only when it is a null entry, so a real frame stays in place.
     */
    public void dropNullHead() {
        synchronized (frames) {
            try {
                if (frames.size() > 0) {
                    VideoFrame frame = (VideoFrame) frames.get(0);
                    if (frame == null)
                        frames.removeAt(0);
                }
            } catch (Exception e) {
            }
        }
    }

    public void clear() {
        synchronized (frames) {
            if (frames != null)
                frames.clear();
        }
    }
}
