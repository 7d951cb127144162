/*
 * Keeps a PASE session alive during commissioning by reading the device's vendor and product IDs
 * at intervals on the main thread. startKeeper stores the device pointer and schedules the first
 * read. Each finished read, whether it succeeds or fails, schedules the next one. The handler
 * counts messages and calls stopKeeper after two reads, which clears the pointer, removes pending
 * messages and drops the handler so the next start recreates it.
 */
package com.calverex.sdk.matter.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.calverex.sdk.matterlib.AccessControlManager;
import com.calverex.sdk.matterlib.FabricManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public enum PaseConnectionKeeper {
    INSTANCE;
    /**
     * Delay between reads in milliseconds: 15000 / 2 = 7500.
     */
    private static final int READ_INTERVAL = 1000 * 15 / 2;
    /**
     * Delay before the first read, in milliseconds.
     */
    private static final int READ_DELAY = 10000;

    private static final String TAG = "thing_matter  PaseConnectionKeeper";
    private static final int WHAT = 13;
    private Handler handler = null;
    /**
     * Device pointer under commissioning; 0 means none, and a message arriving with 0 does no read
     * and schedules nothing, which ends the chain.
     */
    private long deviceBeingCommissionedPointer = 0L;
    private int count = 0;

    /**
     * Lets stopKeeper return early when not started; a repeated stop only clears the pointer.
     */
    private volatile boolean isStart = false;

    PaseConnectionKeeper() {
        init();
    }

    private void init() {
        if (handler == null) {
            // Bound to the main looper, so handleMessage and the count updates run on the main
            // thread whichever thread calls startKeeper.
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    // Timeline: first read 10 s after start, second 7.5 s later, and the third
                    // message stops the keeper. count is reset here and by startKeeper.
                    count++;
                    if (count > 2) {
                        count = 0;
                        L.d(TAG, "Running times is more than 2, stop the handler");
                        stopKeeper();
                        return;
                    }
                    if (msg.what == WHAT && deviceBeingCommissionedPointer != 0L) {
                        L.d(TAG, "Read vid and pid, keep the PASE connection.");
                        AccessControlManager.readVendorAndProductId(FabricManager.getInstance().getCommissioningController(), deviceBeingCommissionedPointer,
                                new IThingResultCallback<Integer>() {
                                    @Override
                                    public void onSuccess(Integer integer) {
                                        // handler is null after stopKeeper, so a read that
                                        // finishes after the stop does not restart the cycle.
                                        if (handler != null) {
                                            handler.sendEmptyMessageDelayed(WHAT, READ_INTERVAL);
                                        }
                                    }

                                    @Override
                                    public void onError(String code, String error) {
                                        if (handler != null) {
                                            handler.sendEmptyMessageDelayed(WHAT, READ_INTERVAL);
                                        }
                                    }
                                });
                    } else {
                        L.d(TAG, "the handler was stop, do nothing.");
                    }

                }
            };
        }
    }

    public synchronized void startKeeper(long deviceBeingCommissionedPointer) {
        isStart = true;
        // Recreates the handler if an earlier stopKeeper set it to null.
        init();
        L.d(TAG, "startKeeper() called.");
        this.deviceBeingCommissionedPointer = deviceBeingCommissionedPointer;
        count = 0;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(WHAT, READ_DELAY);
        }
    }

    public synchronized void stopKeeper() {
        deviceBeingCommissionedPointer = 0L;
        if (isStart) {
            isStart = false;
            L.d(TAG, "stopKeeper() called.");
            if (handler != null) {
                handler.removeMessages(WHAT);
                // Callbacks still in flight check this field before sending, so setting it to null
                // keeps them from rescheduling.
                handler = null;
            }
        } else {
            L.d(TAG, "stopKeeper not start, no need to stop.");
        }
    }
}
