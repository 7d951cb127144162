// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.api;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import java.util.List;

public interface IGetOtaInfoCallback {
    void onSuccess(List<UpgradeInfoBean> list);
    void onFailure(String code, String error);
}
