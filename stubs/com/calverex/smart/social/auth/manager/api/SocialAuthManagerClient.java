// Stand-in for the device-cloud SDK's social-auth client: the platforms each account (the signed-in
// device-cloud user) has authorised are kept in memory (none until one is authorised); revoking one removes it.
package com.calverex.smart.social.auth.manager.api;

import android.content.Context;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SocialAuthManagerClient implements IClient {
    private static final SocialAuthManagerClient INSTANCE = new SocialAuthManagerClient();
    private final Map<String, Map<String, AuthorityBean>> byUser = new ConcurrentHashMap<>();

    public static IClient getInstance(Context context) {
        return INSTANCE;
    }

    /** Records the platform as authorised, as the SDK's binding flow does. */
    public static void authorise(AuthorityBean bean) {
        INSTANCE.authorised().put(bean.getClientType(), bean);
    }

    /** The platforms of the signed-in user. */
    private Map<String, AuthorityBean> authorised() {
        User user = ThingHomeSdk.getUserInstance().getUser();
        return byUser.computeIfAbsent(java.util.Objects.toString(user == null ? null : user.getUid(), ""), uid -> new ConcurrentHashMap<>());
    }

    @Override
    public void getAuthorityPlatforms(ResultCallback<ArrayList<AuthorityBean>> cb) {
        if (cb != null) cb.onSuccess(new ArrayList<>(authorised().values()));
    }

    /** 1 when the platform is authorised, else 0. */
    @Override
    public void getPlatformsAuthStatus(String clientType, ResultCallback<Integer> cb) {
        if (cb != null) cb.onSuccess(authorised().containsKey(clientType) ? 1 : 0);
    }

    @Override
    public void deAuthorizePlatform(String clientType, ResultCallback<Boolean> cb) {
        boolean removed = authorised().remove(clientType) != null;
        if (cb != null) cb.onSuccess(removed);
    }
}
