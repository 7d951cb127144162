// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.home;

public class ResultCallback2<T> {
    public void onSuccess(com.calverex.sdk.home.bean.ThingRelationListDataBean p0) {}
    public void onFailure(java.lang.String p0, java.lang.String p1) {}
}
