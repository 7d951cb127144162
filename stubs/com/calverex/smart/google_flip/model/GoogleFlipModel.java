// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.google_flip.model;

public class GoogleFlipModel {
    public void getAuthCode() {}
    public void onDestroy() {}
}
