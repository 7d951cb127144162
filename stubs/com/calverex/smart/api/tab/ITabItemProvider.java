// Stand-in for a class of the device-cloud SDK (its core is not part of this app): makes the
// items of the home tab bar.
package com.calverex.smart.api.tab;

import android.content.Context;
import com.calverex.smart.api.tab.bar.ITabItemUi;
import com.calverex.smart.appshell.config.TabConfig;

public interface ITabItemProvider {
    ITabItemUi makeItem(Context context);
    void setIconTabStyle(String style);
    void skipConfig(TabConfig config);
}
