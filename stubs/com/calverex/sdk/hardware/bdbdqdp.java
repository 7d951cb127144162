// Stand-in for a class of the device-cloud SDK (its core is not part of this app), under the
// obfuscated name its callers use: told of the LAN gateways found and of a gateway going on- or
// offline.
package com.calverex.sdk.hardware;

import com.calverex.smart.android.hardware.bean.HgwBean;

import java.util.List;

public interface bdbdqdp {
    void onFind(List<HgwBean> hgwBeans);

    void onDevUpdate(HgwBean hgwBean, boolean isOnline);
}
