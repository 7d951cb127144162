// Stand-in for the device-cloud SDK's sign-in callback.
package com.calverex.smart.android.user.api;

import com.calverex.smart.android.user.bean.User;

public interface IUidLoginCallback {
    void onSuccess(User user, long homeId);
    void onError(String code, String error);
}
