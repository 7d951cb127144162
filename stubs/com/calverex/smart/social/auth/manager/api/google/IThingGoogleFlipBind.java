// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hears whether
// the account is linked with Google Home.
package com.calverex.smart.social.auth.manager.api.google;

public interface IThingGoogleFlipBind {
}
