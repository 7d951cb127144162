// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the container
// activity's events a universal plug-in hears.
package com.calverex.android.universal.base;

import android.content.Intent;

public interface ITUNIActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onContainerResume();
    void onContainerPause();
    void onContainerDestroy();
}
