// Stand-in for the device-cloud SDK's home member service, over the members kept in memory. A member is added by
// account: the account that signs in with that uid or username sees the home.
package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.MemberWrapperBean;
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import java.util.ArrayList;
import java.util.List;

public class ThingMemberManager {
    public void queryMemberList(long homeId, IThingGetMemberListCallback callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        List<MemberBean> list = ThingHomeSdk.home(homeId) == null ? null : ThingHomeSdk.members.get(homeId);
        if (list == null) {
            ThingHomeSdk.post(() -> callback.onError("HOME_NOT_EXIST", "no home " + homeId));
            return;
        }
        // Copies, as beans read from the cloud's answer: the app rewrites a member's account for display.
        List<MemberBean> copy = new ArrayList<>();
        for (MemberBean m : list) copy.add(copy(m));
        ThingHomeSdk.post(() -> callback.onSuccess(copy));
    }

    private static MemberBean copy(MemberBean m) {
        MemberBean c = new MemberBean();
        c.setMemberId(m.getMemberId());
        c.setHomeId(m.getHomeId());
        c.setUid(m.getUid());
        c.setAccount(m.getAccount());
        c.setNickName(m.getNickName());
        c.setHeadPic(m.getHeadPic());
        c.setCountryCode(m.getCountryCode());
        c.setAdmin(m.isAdmin());
        c.setRole(m.getRole());
        c.setMemberStatus(m.getMemberStatus());
        return c;
    }

    public void addMember(MemberWrapperBean request, IThingDataCallback<MemberBean> callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        List<MemberBean> list = ThingHomeSdk.home(request.homeId) == null ? null : ThingHomeSdk.members.get(request.homeId);
        if (list == null) {
            ThingHomeSdk.post(() -> callback.onError("HOME_NOT_EXIST", "no home " + request.homeId));
            return;
        }
        MemberBean member = new MemberBean();
        member.setMemberId(ThingHomeSdk.nextId());
        member.setHomeId(request.homeId);
        member.setAccount(request.account);
        member.setNickName(request.nickName);
        member.setCountryCode(request.countryCode);
        member.setAdmin(request.admin);
        member.setRole(request.role);
        member.setMemberStatus(request.autoAccept ? 2 : 1);
        list.add(member);
        ThingHomeSdk.post(() -> callback.onSuccess(member));
    }

    /** Removes a member, by its member id, from a home of the signed-in user (leaving a home removes oneself). */
    public void removeMember(long memberId, IResultCallback callback) {
        if (!ThingHomeSdk.signedIn(callback::onError)) return;
        boolean removed = false;
        for (HomeBean home : ThingHomeSdk.userHomes()) {
            removed |= ThingHomeSdk.members.get(home.getHomeId()).removeIf(m -> m.getMemberId() == memberId);
        }
        if (removed) ThingHomeSdk.post(callback::onSuccess);
        else ThingHomeSdk.post(() -> callback.onError("MEMBER_NOT_EXIST", "no member " + memberId));
    }
}
