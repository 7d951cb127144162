// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what a nested
// web pop-up knows of its host: the activity, the pop-up's id, the data it was opened with and the
// bus its results go out on.
package com.calverex.smart.jsbridge.uikit.nestedwebview;

import android.app.Activity;

public class NestedContextWrap {
    private final Activity activity;
    private final String popId;
    private final Object data;
    private final SimpleDataBus simpleDataBus;

    public NestedContextWrap(Activity activity, String popId, Object data, SimpleDataBus simpleDataBus) {
        this.activity = activity;
        this.popId = popId;
        this.data = data;
        this.simpleDataBus = simpleDataBus;
    }

    public Activity getActivity() { return activity; }
    public SimpleDataBus getSimpleDataBus() { return simpleDataBus; }
    public String getPopId() { return popId; }
    public Object getData() { return data; }
}
