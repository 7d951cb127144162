// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the SDK's own
// tab bar view is not rebuilt, so it makes none and the app lays out its tabs itself.
package com.calverex.smart.api.tab;

import com.calverex.smart.api.tab.bar.INavBar;

public class DefaultNavBarProvider implements INavBarProvider {
    @Override
    public INavBar makeNavBar() { return null; }
}
