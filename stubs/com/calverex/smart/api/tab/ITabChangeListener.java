// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hears the
// home tab bar's tab changes.
package com.calverex.smart.api.tab;

public interface ITabChangeListener {
}
