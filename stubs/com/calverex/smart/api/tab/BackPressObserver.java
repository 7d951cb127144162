// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a tab page
// asked first when back is pressed; true when it took the press.
package com.calverex.smart.api.tab;

public interface BackPressObserver {
    boolean onBackPressed();
}
