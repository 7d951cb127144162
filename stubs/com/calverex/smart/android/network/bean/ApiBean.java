// Stand-in for the device-cloud SDK's one API call inside a batch request.
package com.calverex.smart.android.network.bean;

import com.calverex.smart.android.network.ThingApiParams;

public class ApiBean {
    public final String a;
    public final String v;
    public final Object params;

    public ApiBean(ThingApiParams params) {
        this.a = params.getApiName();
        this.v = params.getApiVersion();
        this.params = params.getPostData();
    }
}
