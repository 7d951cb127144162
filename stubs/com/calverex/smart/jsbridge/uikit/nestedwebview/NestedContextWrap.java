// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.jsbridge.uikit.nestedwebview;

public class NestedContextWrap {
    public boolean getActivity() { return false; }
    public Object getSimpleDataBus() { return null; }
    public Object getPopId() { return null; }
    public Object getData() { return null; }
}
