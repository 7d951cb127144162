// Stand-in for the device-cloud SDK's home callback.
package com.calverex.smart.home.sdk.callback;

import com.calverex.smart.home.sdk.bean.HomeBean;

public interface IThingHomeResultCallback {
    void onSuccess(HomeBean bean);
    void onError(String errorCode, String errorMsg);
}
