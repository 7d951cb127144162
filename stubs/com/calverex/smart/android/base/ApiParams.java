// Stand-in for the device-cloud SDK's API request parameters.
package com.calverex.smart.android.base;

import com.calverex.smart.android.network.ThingApiParams;

public class ApiParams extends ThingApiParams {
    public ApiParams(String apiName, String apiVersion) { super(apiName, apiVersion); }
}
