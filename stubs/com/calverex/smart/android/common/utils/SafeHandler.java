// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.common.utils;

public class SafeHandler {
    public void sendEmptyMessageDelayed(int p0, int p1) {}
    public void removeMessages(int p0) {}
    public void sendEmptyMessage(int p0) {}
    public void post(Object p0) {}
    public void removeCallbacksAndMessages(Object p0) {}
    public void postDelayed(Object p0, long p1) {}
}
