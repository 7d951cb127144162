// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the home tab
// bar.
package com.calverex.smart.api.tab.bar;

public interface INavBar {
}
