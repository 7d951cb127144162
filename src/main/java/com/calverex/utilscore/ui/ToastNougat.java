package com.calverex.utilscore.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calverex.utilscore.logger.ThingLogUtil;

import java.lang.reflect.Field;

public class ToastNougat {
    private static final String TAG = "ToastNougat";

    private static Field sField_TN;
    private static Field sField_TN_Handler;

    private ToastNougat() {
    }

    /**
     * Currently leaves the toast unchanged.
     *
     * @param toast Toast Object
     */
    public static void hook(Toast toast) {
    }

    /**
     * Handler that forwards messages to the wrapped handler and logs
     * errors thrown while dispatching instead of propagating them.
     */
    public static class SafeHandler extends Handler {
        /**
         * Messages received here are passed to impl. Created without a Looper, so it binds to the
         * calling thread's Looper.
         */
        private Handler impl;

        public SafeHandler(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Handler.dispatchMessage runs the message callback or handleMessage. Anything
                // either throws is logged and the message is dropped, not rethrown.
                super.dispatchMessage(msg);
            } catch (Throwable e) {
                ThingLogUtil.w(TAG, "dispatchMessage error" + e);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // impl must be non-null. A null here throws inside dispatchMessage and is only logged.
            impl.handleMessage(msg);
            ThingLogUtil.d(TAG, "handleMessage, transfer");
        }
    }
}
