// Stand-in for a class of the device-cloud SDK (its core is not part of this app): makes the
// home tab bar itself.
package com.calverex.smart.api.tab;

import com.calverex.smart.api.tab.bar.INavBar;

public interface INavBarProvider {
    INavBar makeNavBar();
}
