// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the Alexa
// linking flow's state: whether the current attempt is a retry.
package com.calverex.social.amazon.constant;

public class Constants {
    public static boolean IS_FROM_RETRY = false;
}
