// Stand-in for a class of the device-cloud SDK (its core is not part of this app): tells its
// listeners of sign-in, sign-out and account cancellation.
package com.calverex.smart.interior.api;

import com.calverex.smart.interior.callback.ICancelAccountListener;
import com.calverex.smart.interior.callback.ILoginSuccessListener;
import com.calverex.smart.interior.callback.ILogoutSuccessListener;

public interface IThingUserListenerPlugin {
    void registerLogoutListener(ILogoutSuccessListener listener);

    void registerLoginSuccessListener(ILoginSuccessListener listener);

    void registerCancelAccountListener(ICancelAccountListener listener);
}
