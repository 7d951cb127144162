package com.jalvivia.xmapi.impl;

import com.jalvivia.xmapi.bean.DevThumbnailParams;
import com.jalvivia.xmapi.bean.DeviceLayoutParams;
import com.jalvivia.xmapi.bean.ExistEventDateListParams;
import com.jalvivia.xmapi.bean.FamilyEdit;
import com.jalvivia.xmapi.bean.FamilyInfo;
import com.jalvivia.xmapi.bean.GetBindParams;
import com.jalvivia.xmapi.bean.GetEventTimeAxisParams;
import com.jalvivia.xmapi.bean.QuickExecuteSceneParams;
import com.jalvivia.xmapi.bean.SceneModeBean;
import com.jalvivia.xmapi.bean.SnoozeParams;
import com.jalvivia.xmapi.bean.SnoozeUserNotifyParams;
import com.jalvivia.xmapi.bean.UpdateFamilyDeviceParams;
import com.jalvivia.xmapi.bean.UpdateLockKeyNameParams;
import com.jalvivia.xmapi.bean.WorkModeBean;
import com.jalvivia.xmapi.bean.XMGetMessageSystemListParams;
import com.jalvivia.xmapi.bean.XMNotifyParams;
import com.jalvivia.xmapi.bean.xn.XmXnGeetest4VerifyParams;
import com.jalvivia.xmapi.bean.xn.XmXnGetXnVerifyCodeParams;
import com.jalvivia.xmapi.bean.xn.XmXnSecurityVerificationParams;
import com.jalvivia.xmapi.bean.xn.XmXnUserLoginParams;
import com.jalvivia.xmapi.bean.xn.XmXnUserRegisterParams;
import com.jalvivia.xmapi.bean.xn.XmXnUserResetPasswordXnParams;
import com.jalvivia.xmapi.bean.xn.XmXnUserUnsubscribeParams;
import com.jalvivia.xmapi.entity.GetMultiDeviceVersionsParams;
import com.jalvivia.xmapi.entity.ShareParams;
import com.jalvivia.xmapi.entity.UpdateDeviceCustomParams;
import com.jalvivia.xmapi.entity.XMRspBase;
import com.jalvivia.xmapi.http.HttpCallBack;
import com.jalvivia.xmapi.http.HttpFileCallBack;
import com.jalvivia.xmapi.xm_bean.GetEventListParams;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Every request method returns the OkHttp Call it starts, so the caller can cancel it. The result
 * goes to the HttpCallBack passed in. Methods typed with XMRspBase<T> take T from the callback's
 * declared type. Methods with a raw XMRspBase callback give no typed payload.
 */
public interface XMHTTPServer {
    /**
     * Switches network checking on or off for later requests.
     */
    void setNetworkCheck(boolean networkCheck);

    /**
     * Turns an error code and its message into the text passed on to callers.
     */
    String getHttpErrorMsg(int errorCode, String msg);

    /**
     * Builds the default header map from the given authorization value.
     */
    Map<String, String> getDefaultHead(String authorization);

    <T> Call toGetHost(int seq, String userId, HttpCallBack<XMRspBase<T>> cb);

    //通用GET请求
    <T> Call toGetRequest(String url, HttpCallBack<XMRspBase<T>> cb);

    /**
     * 通过HTTP服务进行用户注册
     *
     * @param account    邮箱账号
     * @param password   登录密码
     * @param code       邮件验证码
     * @param name       名称
     * @param seq        序列号
     * @param language   语言
     * @param region     地区
     * @param registerCb 回调
     * @return HTTP服务接口
     */
    Call toUserRegister(String account,
                        String password,
                        String code,
                        String name,
                        Integer seq,
                        String language,
                        Integer region,
                        HttpCallBack<XMRspBase> registerCb);

    /**
     * 获取手机验证码
     *
     * @param number       手机号
     * @param type         类型
     * @param language     语言
     * @param getPhoneYzmCb 回调
     * @return HTTP服务接口
     */
    Call toGetPhoneVerifyCode(String number, int type, String language, HttpCallBack<XMRspBase> getPhoneYzmCb);

    //校验验证码
    <T> Call toCodeVerify(String account, String code, String type, HttpCallBack<XMRspBase<T>> cb);

    /**
     * 通过HTTP服务进行用户登录
     *
     * @param account     账号（邮箱或手机号）
     * @param pwd         密码
     * @param accountType 账号类型
     * @param language    语言
     * @param loginCb     回调
     * @return HTTP服务接口
     */
    <T> Call toUserLogin(String account, String pwd, String accountType, String language, HttpCallBack<XMRspBase<T>> loginCb);

    /**
     * 忘记密码，通过邮件重设密码
     *
     * @param email      邮箱
     * @param password   新密码
     * @param code       邮件验证码
     * @param language   语言
     * @param forgotPwdCb 回调
     * @return HTTP服务接口
     */
    Call toUserEmailForgotPassword(String email, String password, String code, String language, HttpCallBack<XMRspBase> forgotPwdCb);

    /**
     * 发送忘记密码邮件
     *
     * @param email      邮箱
     * @param language   语言
     * @param forgotPwdCb 回调
     * @return HTTP服务接口
     */
    Call toUserForgotPasswordLink(String email, String language, HttpCallBack<XMRspBase> forgotPwdCb);

    /**
     * 获取邮件验证码
     *
     * @param email       邮箱
     * @param emailYzmType 邮箱验证码类型
     * @param language    语言
     * @param getEmailYzmCb 回调
     * @return HTTP服务接口
     */
    Call toGetEmailVerifyCode(String email, int emailYzmType, String language, HttpCallBack<XMRspBase> getEmailYzmCb);

    /**
     * 设备状态修改
     *
     * @param deviceId            设备id
     * @param deviceMAC           设备mac
     * @param status              设备状态
     * @param macCheckDeviceInfoCb 回调
     * @return HTTP服务接口
     */
    <T> Call toMacCheckDeviceInfo(String deviceId, String deviceMAC, String status, HttpCallBack<XMRspBase<T>> macCheckDeviceInfoCb);

    /**
     * 上传设备日志
     *
     * @param deviceId      设备id
     * @param logUrlList    日志url地址
     * @param uploadLogCb 回调
     * @return HTTP服务接口
     */
    <T> Call toGetLogcatUploadFileURL(String deviceId, List<String> logUrlList, HttpCallBack<XMRspBase<T>> uploadLogCb);

    /**
     * 获取设备绑定码
     *
     * @param deviceId    设备id
     * @param expireTime  过期时间
     * @param deviceCode  设备码
     * @param bindDeviceCodeCb 回调
     * @return HTTP服务接口
     */
    <T> Call toGetBindDeviceCode(String deviceId, Integer expireTime, String deviceCode, HttpCallBack<XMRspBase<T>> bindDeviceCodeCb);
    <T> Call toGetBindDeviceCode(GetBindParams bindInfo, HttpCallBack<XMRspBase<T>> bindDeviceCodeCb);

    /**
     * 检测设备绑定码
     *
     * @param code          绑定码
     * @param checkBindDeviceCodeCb 回调
     * @return HTTP服务接口
     */
    <T> Call toCheckBindDeviceCode(String code, HttpCallBack<XMRspBase<T>> checkBindDeviceCodeCb);

    //获取机器码
    <T> Call toGetMachineCode(HttpCallBack<XMRspBase<T>> cb);

    //校验机器码
    Call toCheckMachineCode(String machineCode, String deviceId, HttpCallBack<XMRspBase> cb);

    /**
     * 校验用户设备信息
     *
     * @param accountId 账户id
     * @param deviceId    设备id
     * @param userInitCb    回调
     */
    <T> Call toUserInit(String accountId, String deviceId, HttpCallBack<XMRspBase> userInitCb);

    /**
     * 离线模式修改密码
     *
     * @param offlinePassword  原始密码
     * @param offlineNewPassword 新密码
     * @param clientId         设备标识
     * @param changePasswordCb   回调
     * @return HTTP服务接口
     */
    Call toUserChangePasswordOnline(String offlinePassword, String offlineNewPassword, String clientId, HttpCallBack<XMRspBase> changePasswordCb);

    /**
     * 退出登录
     *
     * @param onlineLogoutCb 回调
     * @return HTTP服务接口
     */
    Call toUserLogout(HttpCallBack<XMRspBase> onlineLogoutCb);

    /**
     * 注销账号
     *
     * @param accountId 账户id
     * @param deleteCb   回调
     * @return HTTP服务接口
     */
    Call toUserDelete(String accountId, HttpCallBack<XMRspBase> deleteCb);

    /**
     * 上传文件
     *
     * @param file         文件
     * @param type         类型
     * @param deviceId     设备id
     * @param uploadFileCb   回调
     * @return HTTP服务接口
     */
    Call toUploadFile(String file, String type, String deviceId, HttpCallBack<XMRspBase> uploadFileCb);

    /**
     * 获取所有绑定了QQ的账号信息
     *
     * @param accountId    账户id
     * @param unLinkedAccountCb 回调
     * @return HTTP服务接口
     */
    <T> Call toGetLinkedAccountsStatus(String accountId, HttpCallBack<XMRspBase<T>> unLinkedAccountCb);

    /**
     * 取消绑定的QQ账号信息
     *
     * @param email      邮箱
     * @param unLinkedAccountCb 回调
     * @return HTTP服务接口
     */
    Call toUnLinkedAccounts(String email, HttpCallBack<XMRspBase> unLinkedAccountCb);

    /**
     * 获取ShareDevice事件列表
     *
     * @param checkShareDeviceEventCb 回调
     * @return HTTP服务接口
     */
    <T> Call toCheckShareDeviceEvent(HttpCallBack<XMRspBase<T>> checkShareDeviceEventCb);

    /**
     * 获取用户设备绑定列表
     *
     * @param checkShareUserCb 回调
     * @return HTTP服务接口
     */
    <T> Call toCheckShareUser(String deviceId, String userId, HttpCallBack<XMRspBase<T>> checkShareUserCb);

    /**
     * 获取用户信息
     *
     * @param userInfoCb 回调
     * @return HTTP服务接口
     */
    <T> Call toGetUserInfo(HttpCallBack<XMRspBase<T>> userInfoCb);

    /**
     * 获取用户设备列表
     *
     * @param deviceListCb 回调
     * @return HTTP服务接口
     */
    <T> Call toGetUserDeviceList(HttpCallBack<XMRspBase<T>> deviceListCb);

    //更新设备排列
    <T> Call toUpdateDeviceLayout(List<DeviceLayoutParams> layoutParams, Integer type, HttpCallBack<XMRspBase<T>> cb);

    /**
     * 创建家庭
     *
     * @param familyName       家庭名字
     * @param familyCreateCb 回调
     * @return HTTP服务接口
     */
    Call toCreateFamily(String familyName, HttpCallBack<XMRspBase> familyCreateCb);

    /**
     * 读取家庭组列表
     *
     * @param familyListCb   回调
     * @return HTTP服务接口
     */
    <T> Call toReadFamilyList(HttpCallBack<XMRspBase<T>> familyListCb);

    /**
     * 修改家庭信息
     *
     * @param familyInfo  家庭信息
     * @param familyInfoCb 回调
     * @return HTTP服务接口
     */
    Call toUpdateFamily(FamilyInfo familyInfo, HttpCallBack<XMRspBase> familyInfoCb);

    /**
     * 删除家庭
     *
     * @param familyId      家庭id
     * @param familyDeleteCb 回调
     * @return HTTP服务接口
     */
    Call toDeleteFamily(String familyId, HttpCallBack<XMRspBase> familyDeleteCb);

    /**
     * 更新家庭组中用户信息
     *
     * @param familyEdit     fm可编辑
     * @param familyEditCb 回调
     * @return HTTP服务接口
     */
    Call toUpdateFamilyUser(FamilyEdit familyEdit, HttpCallBack<XMRspBase> familyEditCb);

    /**
     * 家庭组中删除设备绑定信息
     *
     * @param params             参数
     * @param updateFamilyCodeCb 回调
     * @return HTTP服务接口
     */
    Call toUpdateFamilyDevice(UpdateFamilyDeviceParams params, HttpCallBack<XMRspBase> updateFamilyCodeCb);

    //修改设备所属家庭信息
    Call toUpdateDeviceFamilyInfo(String clientId, String familyId, String roomId, HttpCallBack<XMRspBase> cb);

    /**
     * 分享家庭
     *
     * @param familyId    家庭id
     * @param shareType     分享类型
     * @param shareFamilyCb 回调
     * @return HTTP服务接口
     */
    Call toShareFamily(String familyId, String shareType, int time, HttpCallBack<XMRspBase> shareFamilyCb);

    /**
     * 删除分享的家庭组
     *
     * @param familyId    家庭id
     * @param shareType     分享类型
     * @param deleteShareFamilyCb 回调
     * @return HTTP服务接口
     */
    Call toDeleteShareFamily(String familyId, String shareType, HttpCallBack<XMRspBase> deleteShareFamilyCb);

    /**
     * 退出分享的家庭
     *
     * @param familyId   家庭id
     * @param exitShareFamilyCb 回调
     * @return HTTP服务接口
     */
    Call toExitShareFamily(String familyId, HttpCallBack<XMRspBase> exitShareFamilyCb);

    /**
     * 获取用户信息
     *
     * @param accountId 账户id
     * @param deviceId    设备id
     * @param getUserDeviceInfoCb 回调
     * @return HTTP服务接口
     */
    <T> Call toGetUserDevice(String accountId, String deviceId, HttpCallBack<XMRspBase<T>> getUserDeviceInfoCb);

    /**
     * 获取设备共享用户列表
     *
     * @param getUserDeviceShareListCb 回调
     * @return HTTP服务接口
     */
    <T> Call toGetUserDeviceShareList(HttpCallBack<XMRspBase<T>> getUserDeviceShareListCb);

    /**
     * 修改设备信息
     *
     * @param updateDeviceInfoCb 回调
     * @return HTTP服务接口
     */
    Call toUpdateUserDeviceInfo(String clientId, String familyMemberId, String deviceNickName, HttpCallBack<XMRspBase> updateDeviceInfoCb);


    /**
     * 修改自定义设备信息
     *
     * @param updateDeviceCustomCb 回调
     * @return HTTP服务接口
     */
    Call toUpdateUserDeviceCustom(String clientId, String logo, XMNotifyParams notifyOpt, SnoozeParams snooze, HttpCallBack<XMRspBase> updateDeviceCustomCb);

    //获取用户设备自定义信息
    <T> Call toGetUserDeviceCustom(String userId, String clientId, HttpCallBack<XMRspBase<T>> cb);

    //获取用户自定义信息
    <T> Call toGetUserCustom(String userId, String clientId, HttpCallBack<XMRspBase<T>> cb);

    /**
     * 删除子设备
     *
     * @param userId        用户id
     * @param clientId        设备id
     * @param deleteUserDeviceInfoCb 回调
     * @return HTTP服务接口
     */
    Call toDeleteUserDeviceInfo(String userId, String clientId, HttpCallBack<XMRspBase> deleteUserDeviceInfoCb);

    /**
     * 设备共享
     *
     * @param clientId    设备id
     * @param shareType     分享类型
     * @param shareDeviceCb 回调
     * @return HTTP服务接口
     */
    Call toShareDevice(String clientId, List<ShareParams> shareType, HttpCallBack<XMRspBase> shareDeviceCb);

    /**
     * 删除设备分享
     *
     * @param clientId    设备id
     * @param deleteShareDeviceCb 回调
     * @return HTTP服务接口
     */
    Call toDeleteShareDevice(String clientId, HttpCallBack<XMRspBase> deleteShareDeviceCb);

    /**
     * 修改绑定用户的分享类型
     *
     * @param clientId    设备id
     * @param shareType     分享类型
     * @param updateShareDeviceCb 回调
     * @return HTTP服务接口
     */
    Call toUpdateShareDeviceList(String clientId, List<ShareParams> shareType, HttpCallBack<XMRspBase> updateShareDeviceCb);

    /**
     * 添加分享设备
     *
     * @param userId    用户id
     * @param shareType     分享类型
     * @param addShareDeviceCb 回调
     * @return HTTP服务接口
     */
    Call toAddShareDevice(String userId, List<ShareParams> shareType, HttpCallBack<XMRspBase> addShareDeviceCb);

    /**
     * 获取分享设备列表
     *
     * @param lastEvaluatedId  最后一个事件id,用于分页获取,第一次传0
     * @param getShareDeviceListCb 回调
     * @return HTTP服务接口
     */
    <T> Call toGetShareDeviceList(Integer lastEvaluatedId, HttpCallBack<XMRspBase<T>> getShareDeviceListCb);

    /**
     * 响应添加分享好友
     *
     * @param eventId      事件id
     * @param isAgree        是否同意
     * @param bindCode       绑定码
     * @param replyShareDeviceCb 回调
     * @return HTTP服务接口
     */
    Call toReplyShareEvent(String eventId, boolean isAgree, String bindCode, HttpCallBack<XMRspBase> replyShareDeviceCb);

    /**
     * 采用强制分配设备
     *
     * @param userId         用户id
     * @param appBindDeviceCb 回调
     * @return HTTP服务接口
     */
    <T> Call toAppBindDevice(String userId, HttpCallBack<XMRspBase> appBindDeviceCb);

    /**
     * 获取用户告警事件
     *
     * @param eventRspBack 回调
     * @return HTTP服务接口
     */
    <T> Call toGetAllUserShareDeviceEvent(HttpCallBack<XMRspBase<T>> eventRspBack);

    /**
     * 关闭/打开门铃
     *
     * @param userId       用户id
     * @param deviceId       设备id
     * @param closeCb 回调
     * @return HTTP服务接口
     */
    <T> Call toDoorbellUnLockStatus(String userId, String deviceId, HttpCallBack<XMRspBase<T>> closeCb);

    /**
     * 批量添加用户分享设备
     *
     * @param userId         被分享用户id
     * @param shareType        分享权限
     * @param addUserShareCb 回调
     * @return HTTP服务接口
     */
    Call toAddUserShareDevices(String userId, List<ShareParams> shareType, HttpCallBack<XMRspBase> addUserShareCb);

    /**
     * 批量删除被分享用户的权限
     *
     * @param userId         被分享用户id
     * @param shareType        分享权限
     * @param deleteUserShareCb 回调
     * @return HTTP服务接口
     */
    Call toDeleteUserShareDevices(String userId, List<ShareParams> shareType, HttpCallBack<XMRspBase> deleteUserShareCb);

    /**
     * 删除消息
     *
     * @param userId         id列表
     * @param deleteUserShareCb 回调
     * @return HTTP服务接口
     */
    <T> Call toDeleteMessage(List<String> userId, HttpCallBack<XMRspBase<T>> deleteUserShareCb);

    /**
     * 获取事件统计列表
     *
     * @param deviceId        设备id
     * @param begin         开始时间
     * @param end         结束时间
     * @param getEventListCb 回调
     * @return HTTP服务接口
     */
    <T> Call toGetEventList(int dateType, List<String> deviceId, long begin, long end, HttpCallBack<XMRspBase<T>> getEventListCb);

  <T> Call toGetEventTimeAxis(GetEventTimeAxisParams eventInfo, HttpCallBack<XMRspBase<T>> getEventList);

    <T> Call toGetEventList(GetEventListParams eventInfo, HttpCallBack<XMRspBase<T>> getEventListCb);

    /**
     * 获取未读事件列表
     *
     * @param eventRspBack 回调
     * @return HTTP服务接口
     */
    <T> Call toGetEventUnReadList(GetEventListParams eventInfo, HttpCallBack<XMRspBase<T>> eventRspBack);

    /**
     * 标记事件为已读/未读状态
     *
     * @param readStatusCb 回调
     * @return HTTP服务接口
     */
    <T> Call toReadAllEvents(boolean isAllRead, List<String> timestampArray, List<String> deviceId, HttpCallBack<XMRspBase<T>> readStatusCb);

    /**
     * 周期内是否有事件
     *
     * @param params     参数
     * @param existCb    回调
     * @return HTTP服务接口
     */
    <T> Call toExistEventDateList(ExistEventDateListParams params, HttpCallBack<XMRspBase<T>> existCb);

    /**
     * 删除多个事件
     *
     * @param deviceIds     设备id
     * @param deleteCb 回调
     * @return HTTP服务接口
     */
    Call toDeleteEventList(List<String> deviceIds, HttpCallBack<XMRspBase> deleteCb);

    /**
     * 获取设备的最新一个月的录制列表
     *
     * @param deviceId           设备id
     * @param recordDeviceListCb 回调
     * @return HTTP服务接口
     */
    Call toUploadRecord(String deviceId, String clientId, HttpCallBack<XMRspBase> recordDeviceListCb);

    /**
     * 下载设备录制指定年份和月份的录制列表
     *
     * @param deviceId             设备id
     * @param downloadDeviceListCb 回调
     * @return HTTP服务接口
     */
    Call toDownloadRecord(String clientId, String deviceId, HttpFileCallBack downloadDeviceListCb);

    /**
     * 获取统计列表数量
     *
     * @param deviceIds         设备id
     * @param begin          开始时间
     * @param end          结束时间
     * @param eventStatisticsCb 回调
     * @return HTTP服务接口
     */
    <T> Call toGetEventStatistics(List<String> deviceIds, Long begin, Long end, int flag, HttpCallBack<XMRspBase<T>> eventStatisticsCb);

    //获取事件数量
    <T> Call toGetEventCount(List<String> deviceIds, Long begin, Long end, HttpCallBack<XMRspBase<T>> cb);


    /**
     * Registration that takes a nickname, sequence number and region, but no verification code.
     */
    Call toUserRegisterLink(String email, String password, String language, String nickName, Integer seq, Integer region, HttpCallBack<XMRspBase> userRegisterLinkCb);

    /**
     * Registration that carries an appId, unlike the other register calls.
     */
    Call toUserRegisterNotAuth(String email, String password, String appId, String language, Integer seq, Integer region, HttpCallBack<XMRspBase> userRegisterNotAuthCb);

    /**
     * 获取消息系统列表
     *
     * @param params           参数
     * @param messageSystemCb 回调
     * @return HTTP服务接口
     */
    <T> Call toGetMessageSystemList(XMGetMessageSystemListParams params, HttpCallBack<XMRspBase<T>> messageSystemCb);

    <T> Call toGetMessageSystemCount(XMGetMessageSystemListParams params, HttpCallBack<XMRspBase<T>> cb);

    <T> Call toUpdateMessageToRead(List<String> id, boolean isRead, HttpCallBack<XMRspBase<T>> cb);

    /**
     * 通过P2P获取设备信息
     *
     * @param deviceId 设备id
     * @param getCb    回调
     * @return HTTP服务接口
     */
    <T> Call toGetDeviceInfoByP2P(String deviceId, HttpCallBack<XMRspBase<T>> getCb);

    <T> Call toOnlineContactUs(HttpCallBack<XMRspBase<T>> getCb);

    <T> Call toGuestContactUs(HttpCallBack<XMRspBase<T>> getCb);

    /**
     * Takes only a callback with a raw response, so the caller gets no typed payload.
     */
    Call toNotifyCleanBadge(HttpCallBack<XMRspBase> getCb);

    /**
     * The user-level snooze settings come in one params object. Device-level snooze uses separate
     * type, begin and end arguments instead.
     */
    Call toSnoozeUserNotify(SnoozeUserNotifyParams snooze, HttpCallBack<XMRspBase> cb);

    //设备通知免打扰
    Call toSnoozeDeviceNotify(String clientId, Integer type, Long begin, Long end, HttpCallBack<XMRspBase> cb);

    <T> Call toGetSnoozeUserNotify(String deviceId, HttpCallBack<XMRspBase<T>> cb);

    /**
     * APP反馈提交
     *
     * @param contact        联系方式
     * @param content        反馈内容
     * @param feedbackUrlUrl 压缩包路径
     * @param feedbackCb     回调
     * @return HTTP服务接口
     */
    Call toOnlineFeedback(String openId, String contact, String content, String feedbackUrlUrl,
                          List<String> logUrlList, List<String> fileNameList, HttpCallBack<XMRspBase> feedbackCb);

    /**
     * 检测固件版本
     *
     * @param deviceId        设备id
     * @param mode            模式
     * @param checkVersionCb 回调
     * @return HTTP服务接口
     */
    <T> Call toCheckAPPVersion(String deviceId, String mode, int startSeq, HttpCallBack<XMRspBase<T>> checkVersionCb);

    /**
     * 获取反馈上传文件地址
     *
     * @param seq          序列个数
     * @param getCb        回调
     * @return HTTP服务接口
     */
    <T> Call toGetFeedbackUploadFileURL(int seq, int count, HttpCallBack<XMRspBase<T>> getCb);

//获取指定电量
    <T> Call toGetDeviceBatteryForLine(Long timestampStart, Long timestampEnd, String battery, String eventtype, String time, HttpCallBack<XMRspBase<T>> eventRspBack);

    <T> Call toGetDeviceSolarChargingForLine(Long startTime, Long endTime, String timeZone, String sn, String product, HttpCallBack<XMRspBase<T>> callBack);

    //获取指定事件数量
    <T> Call toGetEventCountForLine(List<String> deviceId, Long timestampStart, Long timestampEnd, String time, HttpCallBack<XMRspBase<T>> callback);

    //获取最新标题事件列表
    <T> Call toGetLatestTitleEventList(List<String> deviceID, Long begin, Long end, int type, HttpCallBack<XMRspBase<T>> callback);

    //获取事件未读数
    <T> Call toGetEventUnread(List<String> deviceIds, HttpCallBack<XMRspBase<T>> callback);

    //获取消息未读数
    <T> Call toGetMessageUnread (List<String> eventTypes, HttpCallBack<XMRspBase<T>> eventRspBack);

    /**
     * 高级功能开启状态查询
     */
    <T> Call toGetUsersDeviceLevel(String userId, String fmID, List<String> clientIds, HttpCallBack<XMRspBase<T>> callback);

    //根据日期和设备id全部请求
    <T> Call toGetDevicesNewThumbnail(List<DevThumbnailParams> thumbnailParams, HttpCallBack<XMRspBase<T>> callback);

  //获取支持的设备云套餐列表
    <T> Call toaGetDeviceCloudPackages(String deviceId, HttpCallBack<XMRspBase<T>> cb);
    //获取设备的云服务状态
    <T> Call toGetDeviceOpenCloudURL(String deviceId, String initTime, HttpCallBack<XMRspBase<T>> cb);
    //获取设备云看视频链接
    <T> Call toGetDeviceCloudVideoPlayURL(String deviceId, String uderrId, String productId, HttpCallBack<XMRspBase<T>> cb);

    //设置工作模式
    @Deprecated
    <T> Call toUpdateDeviceCustom(String userId, String clientID, WorkModeBean WORK_MODE, List<SceneModeBean> SCENE_MODE, HttpCallBack<XMRspBase<T>> cb);

    <T> Call toUpdateDeviceCustom(UpdateDeviceCustomParams params, HttpCallBack<XMRspBase<T>> cb);


    //通过P2P远程调用门锁状态
    <T> Call toCallAction(String DeviceID, String keyType, HttpCallBack<XMRspBase<T>> callback);

    //通过P2P远程调用门锁状态
    <T> Call toCallAction(String DeviceID, Map<String, Object> messageToSend, HttpCallBack<XMRspBase<T>> callback);

    <T> Call toCallActionTest(String DeviceID, Map<String, Object> messageToSend, HttpCallBack<String> callback);

    /**
     * 设置情景模式
     *
     * @param params
     * @param callback
     */
    <T> Call toQuickExecuteScene(QuickExecuteSceneParams params, HttpCallBack<XMRspBase<T>> callback);

    /**
     * 获取情景模式
     *
     * @param userID
     * @param clientId
     * @param callback
     */
    <T> Call toGetOnlyPasswordList(String userID, String clientId, HttpCallBack<XMRspBase<T>> callback);


    //获取锁层级菜单
    <T> Call toGetProductQuickNames(String clientId, HttpCallBack<XMRspBase<T>> callback);

    //获取雷达标识
    <T> Call toGetProductLiveFeatures(String userId, String clientId, HttpCallBack<XMRspBase<T>> callback);


    //更新门锁名字
    <T> Call toUpdateLockKeyName(UpdateLockKeyNameParams params, HttpCallBack<XMRspBase<T>> callback);

    //动态密码
    <T> Call toGetOneTimePassword(String deviceID, String deviceName, String password, String nickName, HttpCallBack<XMRspBase<T>> cb);

    //动态密码换取密码
    <T> Call toGetOrderListEvent(Integer orderListId, Integer passwordId, String passwordType, HttpCallBack<XMRspBase<T>> cb);

    //检查商城是否支持
    <T> Call toGetExploreMallLink(String lang, HttpCallBack<XMRspBase<T>> cb);

    //获取镜像升级进度
    <T> Call toGetDeviceVersions(String deviceId, HttpCallBack<XMRspBase<T>> cb);

    //下载产品对应的语言列表
    <T> Call toGetProductOnlineHelpDoc(HttpCallBack<XMRspBase<T>> callback);

    //横屏跳横屏 竖屏跳竖屏
    <T> Call toGetProductRedirectLink(String productId, Integer type, HttpCallBack<XMRspBase<T>> cb);

    //横屏跳横屏 竖屏跳竖屏
    <T> Call toGetUserRedirectLink(Integer type, HttpCallBack<XMRspBase<T>> cb);

    //获取设备设置页链接
    <T> Call toGetDeviceSettingLink(String userId, String clientId, Integer type, HttpCallBack<XMRspBase<T>> cb);

    //获取appleALexaLink
    <T> Call toGetAlexaAppLinkURL (String appAlexaId, String userId, HttpCallBack<XMRspBase<T>> callback);

    <T> Call toGetAddWizardLink(String userId, HttpCallBack<XMRspBase<T>> callback);

    <T> Call toGetAfterSalesLink(HttpCallBack<XMRspBase<T>> callback);

    <T> Call toGetDeviceCustom(String userId, String clientId, HttpCallBack<XMRspBase<T>> callback);

    <T> Call toGetInstallationWizardLink(String userId, HttpCallBack<XMRspBase<T>> callback);

    <T> Call toGetUploadAvatarURL(HttpCallBack<XMRspBase<T>> callback);

    /**
     * Uploads a local File for the given user. The reply comes back as a raw XMRspBase.
     */
    Call toUploadAvatarInfo(String user, File file, HttpCallBack<XMRspBase> callback);

    <T> Call toUpdateUserInfo(Integer type, String operation, String value, Integer region, HttpCallBack<XMRspBase<T>> callback);

    <T> Call toGetApplicationTermsLink(HttpCallBack<XMRspBase<T>> callback);

    <T> Call toGetProductEventTypes(List<String> clientIds, Integer eventID, HttpCallBack<XMRspBase<T>> callback);

    /**
     * Sends both a token and a separate notify token, plus a milestone string and an int debug
     * flag.
     */
    Call toSubscribeSystemNotify(String token, String notifyToken, String pushMilestone, int debug, HttpCallBack<XMRspBase> callback);

    /**
     * Takes no arguments, so it acts on whatever account the request is sent under.
     */
    Call toUnSubscribeSystemNotify(HttpCallBack<XMRspBase> callback);

    /**
     * Every order call below takes only a platform string and returns a raw response.
     */
    Call toOrderUpdateSubscription(String platform, HttpCallBack<XMRspBase> callback);

    Call toOrderSubscribe(String platform, HttpCallBack<XMRspBase> callback);

    Call toOrderCancelService(String platform, HttpCallBack<XMRspBase> callback);

    Call toOrderUnsubscribe(String platform, HttpCallBack<XMRspBase> callback);

    <T> Call toGetWebVersion(String platform, String language, HttpCallBack<XMRspBase<T>> callback);

    <T> Call toGetMultiDeviceVersions(GetMultiDeviceVersionsParams params, HttpCallBack<XMRspBase<T>> callback);

    /** 小牛云服 */
    Call toUserRegisterForXn(XmXnUserRegisterParams params, HttpCallBack<XMRspBase> cb);
    <T> Call toUserLoginXn(XmXnUserLoginParams params, HttpCallBack<XMRspBase<T>> cb);
    /**
     * The calls from here on take one params object each instead of loose arguments.
     */
    Call toGetXnVerifyCode(XmXnGetXnVerifyCodeParams params, HttpCallBack<XMRspBase> cb);
    Call toGeetest4Verify(XmXnGeetest4VerifyParams params, HttpCallBack<XMRspBase> cb);
    Call toUserResetPasswordXn(XmXnUserResetPasswordXnParams params, HttpCallBack<XMRspBase> cb);
    Call toUserUnsubscribe(XmXnUserUnsubscribeParams params, HttpCallBack<XMRspBase> cb);
    <T> Call toSecurityVerification(XmXnSecurityVerificationParams params, HttpCallBack<XMRspBase<T>> cb);
}
