package com.valvodex.router.core.thread;

import java.util.concurrent.CountDownLatch;

/**
 * Adds no behaviour to CountDownLatch, so the count cannot be reset and each instance serves one
 * round.
 */
public class CancelableCountDownLatch extends CountDownLatch {
    /**
     * Constructs a {@code CountDownLatch} initialized with the given count.
     *
     * @param count the number of times {@link #countDown} must be invoked
     *              before threads can pass through {@link #await}
     * @throws IllegalArgumentException if {@code count} is negative
     */
    public CancelableCountDownLatch(int count) {
        super(count);
    }
}
