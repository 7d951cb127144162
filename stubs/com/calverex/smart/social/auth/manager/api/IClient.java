// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.social.auth.manager.api;

import java.util.ArrayList;

/** The voice platforms (Alexa, Google Home) the account has authorised, and their revoking. */
public interface IClient {
    void getAuthorityPlatforms(ResultCallback<ArrayList<AuthorityBean>> cb);
    void getPlatformsAuthStatus(String clientType, ResultCallback<Integer> cb);
    void deAuthorizePlatform(String clientType, ResultCallback<Boolean> cb);
}
