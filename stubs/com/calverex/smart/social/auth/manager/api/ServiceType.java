// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.social.auth.manager.api;

public class ServiceType {
    public static final int GOOGLE_HOME = 1;
    public static final int AMAZON_ALEXA = 2;
}
