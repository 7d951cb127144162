// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the base under
// whose name the social-auth service is registered with the service manager.
package com.calverex.smart.social.auth.manager.api;

public abstract class AbsSocialAuthManager implements ISocialAuthManager {
}
