// Stand-in for the device-cloud SDK's social-auth client: the platforms the account has authorised
// are kept in memory (none until one is authorised); revoking one removes it.
package com.calverex.smart.social.auth.manager.api;

import android.content.Context;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SocialAuthManagerClient implements IClient {
    private static final SocialAuthManagerClient INSTANCE = new SocialAuthManagerClient();
    private final Map<String, AuthorityBean> authorised = new ConcurrentHashMap<>();

    public static IClient getInstance(Context context) {
        return INSTANCE;
    }

    /** Records the platform as authorised, as the SDK's binding flow does. */
    public static void authorise(AuthorityBean bean) {
        INSTANCE.authorised.put(bean.getClientType(), bean);
    }

    @Override
    public void getAuthorityPlatforms(ResultCallback<ArrayList<AuthorityBean>> cb) {
        if (cb != null) cb.onSuccess(new ArrayList<>(authorised.values()));
    }

    /** 1 when the platform is authorised, else 0. */
    @Override
    public void getPlatformsAuthStatus(String clientType, ResultCallback<Integer> cb) {
        if (cb != null) cb.onSuccess(authorised.containsKey(clientType) ? 1 : 0);
    }

    @Override
    public void deAuthorizePlatform(String clientType, ResultCallback<Boolean> cb) {
        boolean removed = authorised.remove(clientType) != null;
        if (cb != null) cb.onSuccess(removed);
    }
}
