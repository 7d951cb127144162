/*
 * Builds request parameters for home member, invitation, room and scene authorization, avatar
 * upload signing and owner transfer calls, and hands each one to an inherited asynchronous
 * dispatcher together with the expected response type and the caller's listener. The class holds
 * no fields of its own: every method creates a fresh params object, fills its post fields and
 * returns at once, and the result arrives later through the ResultListener. Three dispatchers are
 * used, chosen by response shape: asyncRequest for one bean or scalar, asyncArrayList for a list
 * of beans and asyncHashMap for a map. Optional inputs are added only when present, so the request
 * leaves those keys out instead of sending empty values.
 */
package com.calverex.sdk.home;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.home.bean.InviteFamilyInfoBean;
import com.calverex.sdk.home.bean.InviteListResponseBean;
import com.calverex.sdk.home.bean.InviteMessageBean;
import com.calverex.sdk.home.bean.MemberResponseBean;
import com.calverex.sdk.home.bean.StorageSignResponseBean;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.home.sdk.bean.MemberWrapperBean;
import com.calverex.smart.home.sdk.bean.RoomAuthBean;
import com.calverex.smart.home.sdk.bean.scene.SceneAuthBean;

import helpers.RequestLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 家庭成员业务
 *
 */
public class GroupMemberBusiness extends Business {
    //群组
    public static final String MEMBER_GET = "m.life.group.member.get";

    // 邀请入家
    public static final String MEMBER_ADD = "thing.m.group.member.add";
    /**
     * Endpoint names come in two families, "thing.m." and "m.life.", and each method pairs one
     * name with its own version string, so changing a constant changes every method that uses it;
     * this one is used only by addMember at version "7.0".
     */
    public static final String MEMBER_ADD_LEGACY = "m.life.group.member.add";
    public static final String MEMBER_ACCOUNT_ADD = "thing.m.group.member.account.add";
    public static final String MEMBER_ACCOUNT_ADD_LEGACY = "m.life.group.member.account.add";
    public static final String MEMBER_UPDATE = "thing.m.group.member.update";
    public static final String MEMBER_REMOVE = "thing.m.group.member.remove";
    public static final String MEMBER_UPDATE_LEGACY = "m.life.group.member.update";
    public static final String MEMBER_ROLE_UPDATE = "thing.m.group.member.role.update";
    public static final String MEMBER_DEVICE_LIST = "thing.m.group.member.device.list";
    public static final String STORAGE_UPLOAD_SIGN = "thing.m.storage.upload.sign";

    /**
     * All four authorization endpoints are called with both ownerId and memberId: the two list
     * calls return bean lists and the two save calls return a Boolean.
     */
    public static final String AUTH_ROOM_LIST = "thing.m.auth.room.list";
    public static final String AUTH_ROOM_SAVE = "thing.m.auth.room.save";
    public static final String AUTH_RULE_LIST = "thing.m.auth.rule.list";
    public static final String AUTH_RULE_SAVE = "thing.m.auth.rule.save";

    public static final String MEMBER_PROCESS = "thing.m.group.member.process";

    /**
     * The "m.life." name is used by createInvitationCode at version "2.0", which sends a role; the
     * "thing.m." name is used by createInvitationCodeV1 at version "1.0", which does not.
     */
    public static final String INVITATION_CODE_ADD_LEGACY = "m.life.group.invitation.code.add";
    public static final String INVITATION_CODE_ADD = "thing.m.group.invitation.code.add";
    public static final String INVITATION_RENEW = "thing.m.group.invitation.renew";

    /**
     * The "m.life." name is used by updateInvitationMemberWithRole at version "2.0", which can
     * also send customRoleId; the "thing.m." name is used by updateInvitationMember at version
     * "1.0".
     */
    public static final String INVITATION_MEMBER_UPDATE_LEGACY = "m.life.group.invitation.member.update";
    public static final String INVITATION_INFO_GET = "thing.m.group.invitation.info.get";
    public static final String INVITATION_CANCEL = "thing.m.group.invitation.cancel";
    public static final String INVITATION_LIST = "m.life.group.invitation.list";
    public static final String INVITATION_MEMBER_UPDATE = "thing.m.group.invitation.member.update";
    public static final String MEMBER_NAME_UPDATE = "thing.m.group.member.name.update";

    public static final String OWNER_TRANSFER = "m.life.group.owner.transfer";

    /**
     * The home id is sent as groupId and isMsgContent is always true; customRoleId is added only
     * when non-null, so passing null sends groupId, isMsgContent and role alone.
     */
    public void createInvitationCode(long id, int role, @Nullable Long customRoleId, ResultListener<InviteMessageBean> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionParams(INVITATION_CODE_ADD_LEGACY, "2.0", true);
        apiParams.putPostData("groupId", id);
        apiParams.putPostData("isMsgContent", Boolean.TRUE);
        apiParams.putPostData("role", role);
        if (customRoleId != null) {
            apiParams.putPostData("customRoleId", customRoleId);
        }

        // The response is parsed into an InviteMessageBean and delivered to resultListener.
        asyncRequest(apiParams, InviteMessageBean.class, resultListener);
    }

    /**
     * Only the file name varies between calls; type, method and biz are fixed, so every call asks
     * for a signature to PUT an image under the "memberavatar" business.
     */
    public void getStorageUploadSign(String fileName, ResultListener<StorageSignResponseBean> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionPostParams(STORAGE_UPLOAD_SIGN, "1.0", true, "uploadFileName", fileName);
        apiParams.putPostData("type", "image");
        apiParams.putPostData("method", "PUT");
        apiParams.putPostData("biz", "memberavatar");
        asyncRequest(apiParams, StorageSignResponseBean.class, resultListener);
    }

    /**
     * Unlike the invitation-code calls, this builds ApiParams directly rather than through
     * RequestLogUtil, and the response is parsed as a list of InviteListResponseBean.
     */
    public void getInvitationList(long groupId, ResultListener<ArrayList<InviteListResponseBean>> resultListener) {
        ThingApiParams apiParams = new ApiParams(INVITATION_LIST, "2.0");

        apiParams.putPostData("groupId", groupId);
        asyncArrayList(apiParams, InviteListResponseBean.class, resultListener);
    }

    /**
     * Sends the same groupId and isMsgContent fields as createInvitationCode but no role or
     * customRoleId, against the "thing.m." endpoint at version "1.0".
     */
    public void createInvitationCodeV1(long id, ResultListener<InviteMessageBean> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionParams(INVITATION_CODE_ADD, "1.0", true);
        apiParams.putPostData("groupId", id);
        apiParams.putPostData("isMsgContent", Boolean.TRUE);

        asyncRequest(apiParams, InviteMessageBean.class, resultListener);
    }

    /**
     * The id is sent under the key relationId, and the response is parsed as a map with Object
     * values, so callers must cast each entry themselves.
     */
    public void getMemberDeviceList(long id, ResultListener<Map<String, Object>> resultListener) {
        ThingApiParams apiParams = new ApiParams(MEMBER_DEVICE_LIST, "1.0");

        apiParams.putPostData("relationId", id);
        asyncHashMap(apiParams, Object.class, resultListener);
    }

    /**
     * The home id is sent as groupId, and each list element is parsed into a MemberResponseBean.
     */
    public void getMembers(long id, ResultListener<ArrayList<MemberResponseBean>> resultListener) {
        ThingApiParams apiParams = new ApiParams(MEMBER_GET, "3.0");

        apiParams.putPostData("groupId", id);
        asyncArrayList(apiParams, MemberResponseBean.class, resultListener);
    }

    /**
     * Takes the id of an existing invitation, not a home id, and also asks for message content,
     * returning a fresh InviteMessageBean.
     */
    public void renewInvitation(long id, ResultListener<InviteMessageBean> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionParams(INVITATION_RENEW, "1.0", true);
        apiParams.putPostData("invitationId", id);
        apiParams.putPostData("isMsgContent", Boolean.TRUE);

        asyncRequest(apiParams, InviteMessageBean.class, resultListener);
    }

    /**
     * 转让家所有者
     *
     * @param gid      家id
     * @param memberId 用户memberId
     * @param callback Boolean
     */
    public void transferOwner(long gid, long memberId, ResultListener<Boolean> callback) {
        ThingApiParams apiParams = new ApiParams(OWNER_TRANSFER, "1.0");
        apiParams.putPostData("gid", gid);
        apiParams.putPostData("memberId", memberId);
        asyncRequest(apiParams, Boolean.class, callback);
    }

    /**
     * Also keyed by invitation id; the listener receives the Boolean the response carries.
     */
    public void cancelInvitation(long id, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionParams(INVITATION_CANCEL, "1.0", true);
        apiParams.putPostData("invitationId", id);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * The member record id is sent under the plain key id.
     */
    public void removeMember(long id, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = new ApiParams(MEMBER_REMOVE, "3.0");
        apiParams.putPostData("id", id);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * Only memberId is always sent; role is sent only when it differs from -999, name and headPic
     * only when non-empty (TextUtils.isEmpty treats null and "" alike), and customRoleId only when
     * non-null. For example, a bean with role -999, a nickname set and an empty head picture sends
     * memberId and name only. A null member throws NullPointerException before any request is
     * built.
     */
    public void updateMember(MemberWrapperBean member, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = new ApiParams(MEMBER_UPDATE_LEGACY, "4.0");
        apiParams.putPostData("memberId", member.getMemberId());
        if (member.getRole() != -999) {
            apiParams.putPostData("role", member.getRole());
        }
        if (!TextUtils.isEmpty(member.getNickName())) {
            apiParams.putPostData("name", member.getNickName());
        }
        if (!TextUtils.isEmpty(member.getHeadPic())) {
            apiParams.putPostData("headPic", member.getHeadPic());
        }
        if (member.getCustomRoleId() != null) {
            apiParams.putPostData("customRoleId", member.getCustomRoleId());
        }
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * Always sends invitationId, name and role, even when name is null, and takes no custom role.
     */
    public void updateInvitationMember(long id, String name, int role, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionParams(INVITATION_MEMBER_UPDATE, "1.0", true);
        apiParams.putPostData("invitationId", id);
        apiParams.putPostData("name", name);
        apiParams.putPostData("role", role);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * Differs from updateInvitationMember by using the "m.life." endpoint at version "2.0" and by
     * adding customRoleId when it is non-null.
     */
    public void updateInvitationMemberWithRole(long id, String name, int role, @Nullable Long customRoleId, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionParams(INVITATION_MEMBER_UPDATE_LEGACY, "2.0", true);
        apiParams.putPostData("invitationId", id);
        apiParams.putPostData("name", name);
        apiParams.putPostData("role", role);
        if (customRoleId != null) {
            apiParams.putPostData("customRoleId", customRoleId);
        }
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * The role is sent as a boolean admin flag rather than as a numeric role.
     */
    public void updateMemberRole(long id, boolean isAdmin, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = new ApiParams(MEMBER_ROLE_UPDATE, "1.0");
        apiParams.putPostData("id", id);
        apiParams.putPostData("admin", isAdmin);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * The home id gid is sent under the key ownerId, matching the key used by the room
     * authorization calls.
     */
    public void getSceneAuthRules(long gid, long memberId, ResultListener<ArrayList<SceneAuthBean>> resultListener) {
        ThingApiParams apiParams = new ApiParams(AUTH_RULE_LIST, "1.0");
        apiParams.putPostData("ownerId", gid);
        apiParams.putPostData("memberId", memberId);
        asyncArrayList(apiParams, SceneAuthBean.class, resultListener);
    }

    public void saveSceneAuthRules(long gid, long memberId, List<String> ruleAuths, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = new ApiParams(AUTH_RULE_SAVE, "1.0");
        apiParams.putPostData("ownerId", gid);
        apiParams.putPostData("memberId", memberId);
        // fastjson serializes the list to a single JSON array string, for example ["r1","r2"],
        // which is sent as the value of ruleIds rather than as separate fields.
        apiParams.putPostData("ruleIds", JSON.toJSONString(ruleAuths));
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * The home id is sent as gid and the agree flag is sent as the boolean action field.
     */
    public void processMember(long id, boolean isAgree, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionParams(MEMBER_PROCESS, "1.0", true);
        apiParams.putPostData("gid", id);
        apiParams.putPostData("action", isAgree);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * The lookup is keyed only by the invitation code string; no home id is sent.
     */
    public void getInvitationInfo(String code, ResultListener<InviteFamilyInfoBean> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionPostParams(INVITATION_INFO_GET, "1.0", true, "invitationCode", code);
        asyncRequest(apiParams, InviteFamilyInfoBean.class, resultListener);
    }

    public void addMemberByAccount(long id, String countryCode, String email, String name, boolean isAdmin, ResultListener<Long> resultListener) {
        ApiParams apiParams = new ApiParams(MEMBER_ADD, "2.0");
        com.google.android.gms.internal.mlkit_common.a_2.r(id, apiParams, "groupId", "countryCode", countryCode);
        // The email parameter is sent under the key userAccount.
        apiParams.putPostData("userAccount", email);
        // name is sent only when non-empty, while admin below is always sent.
        if (!TextUtils.isEmpty(name)) {
            apiParams.putPostData("name", name);
        }
        apiParams.putPostData("admin", isAdmin);
        asyncRequest(apiParams, Long.class, resultListener);
    }

    /**
     * name and autoAccept are always sent; role, headPic and customRoleId follow the same optional
     * rules as updateMember, and the Long result is delivered to the listener.
     */
    public void addMember(MemberWrapperBean wrapperBean, ResultListener<Long> resultListener) {
        ThingApiParams apiParams = new ApiParams(MEMBER_ADD_LEGACY, "7.0");
        apiParams.putPostData("groupId", wrapperBean.getHomeId());
        apiParams.putPostData("name", wrapperBean.getNickName());
        if (wrapperBean.getRole() != -999) {
            apiParams.putPostData("role", wrapperBean.getRole());
        }
        if (!TextUtils.isEmpty(wrapperBean.getHeadPic())) {
            apiParams.putPostData("headPic", wrapperBean.getHeadPic());
        }
        // countryCode and userAccount are sent together or not at all: with account "x" and an
        // empty country code, neither key is added.
        if (!(TextUtils.isEmpty(wrapperBean.getAccount()) || TextUtils.isEmpty(wrapperBean.getCountryCode()))) {
            apiParams.putPostData("countryCode", wrapperBean.getCountryCode());
            apiParams.putPostData("userAccount", wrapperBean.getAccount());
        }
        apiParams.putPostData("autoAccept", wrapperBean.isAutoAccept());
        if (wrapperBean.getCustomRoleId() != null) {
            apiParams.putPostData("customRoleId", wrapperBean.getCustomRoleId());
        }
        asyncRequest(apiParams, Long.class, resultListener);
    }

    /**
     * Unlike updateMember, every field is sent unconditionally, including a null name.
     */
    public void updateMemberInfo(long id, String name, boolean isAdmin, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = new ApiParams(MEMBER_UPDATE, "2.0");
        apiParams.putPostData("id", id);
        apiParams.putPostData("name", name);
        apiParams.putPostData("admin", isAdmin);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    public void updateMemberNickname(long id, String name, ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams(MEMBER_NAME_UPDATE, "1.0");
        com.google.android.gms.internal.mlkit_common.a_2.r(id, apiParams, "id", "name", name);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    public void getRoomAuths(long ownerId, long memberId, ResultListener<ArrayList<RoomAuthBean>> resultListener) {
        ThingApiParams apiParams = new ApiParams(AUTH_ROOM_LIST, "1.0");
        apiParams.putPostData("ownerId", ownerId);
        apiParams.putPostData("memberId", memberId);
        asyncArrayList(apiParams, RoomAuthBean.class, resultListener);
    }

    public void saveRoomAuths(long ownerId, long memberId, List<Long> roomIds, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = new ApiParams(AUTH_ROOM_SAVE, "1.0");
        // The room id list is serialized by fastjson to one JSON array string, for example [1,2],
        // sent as the value of rooms.
        apiParams.putPostData("rooms", JSON.toJSONString(roomIds));
        apiParams.putPostData("ownerId", ownerId);
        apiParams.putPostData("memberId", memberId);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * These account-add variants differ in endpoint and version: version "1.0" sends a boolean
     * admin flag, version "1.1" sends an int role, and the "m.life." variant also accepts a custom
     * role.
     */
    public void addMemberAccount(long id, String countryCode, String account, boolean isAdmin, ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams(MEMBER_ACCOUNT_ADD, "1.0");
        com.google.android.gms.internal.mlkit_common.a_2.r(id, apiParams, "id", "countryCode", countryCode);
        apiParams.putPostData("userAccount", account);
        apiParams.putPostData("admin", isAdmin);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    public void addMemberAccountWithRole(long id, String countryCode, String account, int role, ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams(MEMBER_ACCOUNT_ADD, "1.1");
        com.google.android.gms.internal.mlkit_common.a_2.r(id, apiParams, "id", "countryCode", countryCode);
        RequestLogUtil.putPostParams(apiParams, "userAccount", account, role, "role");
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    public void addMemberAccountWithCustomRole(long memberId, String countryCode, String account, int role, Long customRoleId, ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams(MEMBER_ACCOUNT_ADD_LEGACY, "2.0");
        // Here the first argument is memberId and is keyed memberId, unlike the other two
        // variants, which key it as id.
        com.google.android.gms.internal.mlkit_common.a_2.r(memberId, apiParams, "memberId", "countryCode", countryCode);
        RequestLogUtil.putPostParams(apiParams, "userAccount", account, role, "role");
        // customRoleId is added only when non-null, so a null value sends the request without it.
        if (customRoleId != null) {
            apiParams.putPostData("customRoleId", customRoleId);
        }
        asyncRequest(apiParams, Boolean.class, resultListener);
    }
}
