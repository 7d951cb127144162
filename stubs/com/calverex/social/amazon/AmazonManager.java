// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the Alexa
// linking settings. Linking through the Alexa app is turned on by the cloud, whose settings do not
// reach the host, so it is off.
package com.calverex.social.amazon;

public class AmazonManager {
    private static final AmazonManager INSTANCE = new AmazonManager();

    public static AmazonManager getAmazonManagerInstance() { return INSTANCE; }

    public boolean isAppAccountLink() { return false; }
}
