// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the tab
// items the app shell draws (TabItemView), with the icon style and configuration it was given.
package com.calverex.smart.api.tab;

import android.content.Context;
import com.calverex.smart.api.tab.bar.ITabItemUi;
import com.calverex.smart.appshell.config.TabConfig;
import com.calverex.smart.appshell.widget.TabItemView;

public class DefaultTabItemProvider implements ITabItemProvider {
    private String iconTabStyle;
    private TabConfig skippedConfig;

    @Override
    public ITabItemUi makeItem(Context context) { return new TabItemView(context); }

    @Override
    public void setIconTabStyle(String style) { iconTabStyle = style; }

    @Override
    public void skipConfig(TabConfig config) { skippedConfig = config; }
}
