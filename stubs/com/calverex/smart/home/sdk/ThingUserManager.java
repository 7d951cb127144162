// Stand-in for the device-cloud SDK's account service: sign-in by uid and password, kept in memory.
package com.calverex.smart.home.sdk;

import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.api.IReNickNameCallback;
import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.sdk.api.IResultCallback;
import java.util.List;

public class ThingUserManager {
    public boolean isLogin() { return ThingHomeSdk.user != null; }

    public User getUser() { return ThingHomeSdk.user; }

    /** Registers the uid with its password the first time, then signs in only with that password. */
    public void loginOrRegisterWithUid(String countryCode, String uid, String password, boolean createHome, IUidLoginCallback callback) {
        String known = ThingHomeSdk.passwords.putIfAbsent(uid, password);
        if (known != null && !known.equals(password)) {
            ThingHomeSdk.post(() -> callback.onError("USER_PASSWD_WRONG", "wrong password"));
            return;
        }
        User user = new User();
        user.setUid(uid);
        user.setUsername(uid);
        user.setPhoneCode(countryCode);
        ThingHomeSdk.user = user;
        long homeId = 0;
        List<HomeBean> homes = ThingHomeSdk.userHomes();
        if (createHome && homes.isEmpty()) {
            homeId = ThingHomeManager.addHome(uid, 0, 0, "", null).getHomeId();
        } else if (!homes.isEmpty()) {
            homeId = homes.get(0).getHomeId();
        }
        long firstHome = homeId;
        ThingHomeSdk.post(() -> callback.onSuccess(user, firstHome));
    }

    public void updateNickName(String nickName, IReNickNameCallback callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        ThingHomeSdk.user.setNickName(nickName);
        ThingHomeSdk.post(callback::onSuccess);
    }

    public void logout(ILogoutCallback callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        ThingHomeSdk.user = null;
        ThingHomeSdk.post(callback::onSuccess);
    }

    /** Forgets the signed-in user on this phone only. */
    public void removeUser() { ThingHomeSdk.user = null; }

    /** Deletes the account with the homes it created, its memberships and the shares made in or with it. */
    public void cancelAccount(IResultCallback callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        ThingHomeSdk.passwords.remove(ThingHomeSdk.user.getUid());
        for (HomeBean home : ThingHomeSdk.userHomes()) {
            if (ThingHomeSdk.memberOf(home.getHomeId()).getRole() == 2) {
                ThingHomeSdk.homes.remove(home.getHomeId());
                ThingHomeSdk.members.remove(home.getHomeId());
            }
        }
        for (List<MemberBean> list : ThingHomeSdk.members.values()) list.removeIf(m -> ThingHomeSdk.isUser(m.getUid(), m.getAccount()));
        ThingHomeSdk.shares.removeIf(s -> !ThingHomeSdk.homes.containsKey(s.getHomeId()) || ThingHomeSdk.isUser(null, s.getUserName()));
        ThingHomeSdk.user = null;
        ThingHomeSdk.post(callback::onSuccess);
    }
}
