// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the social-auth
// service (the voice platforms the account has authorised, and their revoking).
package com.calverex.smart.social.auth.manager.api;

import java.util.ArrayList;

public interface ISocialAuthManager {
    void getAuthorityPlatforms(ResultCallback<ArrayList<AuthorityBean>> cb);
    void getPlatformsAuthStatus(String clientType, ResultCallback<Integer> cb);
    void deAuthorizePlatform(String clientType, ResultCallback<Boolean> cb);
}
