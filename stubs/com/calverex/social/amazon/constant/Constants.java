// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.social.amazon.constant;

public class Constants {
    public static final int IS_FROM_RETRY = 1;
}
