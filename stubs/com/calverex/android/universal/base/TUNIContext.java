// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.android.universal.base;

public class TUNIContext {
    public void release() {}
    public Object getActivity() { return null; }
    public Object getContext() { return null; }
}
