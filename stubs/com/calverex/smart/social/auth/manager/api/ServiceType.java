// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.social.auth.manager.api;

public enum ServiceType {
    GOOGLE_HOME, AMAZON_ALEXA;
}
