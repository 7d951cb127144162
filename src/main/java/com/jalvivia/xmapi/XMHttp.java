/*
 * Static entry point for the SDK's HTTP calls. Most public methods forward their arguments
 * unchanged to one shared XMHTTPServer object and return the OkHttp Call it produces, so the
 * caller can cancel the request while the result arrives later through the HttpCallBack. Host,
 * token, sequence, logging and HttpConfig state go through a second shared object of type HttpFun,
 * and JSON type adapters are registered on GsonBinder. init stores the application context and
 * builds the user agent, so it should run before context-based calls such as getToken and
 * setToken. Short overloads fill the missing arguments with null or a constant and call a longer
 * overload.
 */
package com.jalvivia.xmapi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.TypeAdapter;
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
import com.jalvivia.xmapi.http.GsonBinder;
import com.jalvivia.xmapi.http.HttpCallBack;
import com.jalvivia.xmapi.http.HttpFileCallBack;
import com.jalvivia.xmapi.http.OkHttp;
import com.jalvivia.xmapi.impl.HttpFun;
import com.jalvivia.xmapi.impl.XMHTTPServer;
import com.jalvivia.xmapi.impl.XmHttpFunImpl;
import com.jalvivia.xmapi.impl.XmHttpImpl;
import com.jalvivia.xmapi.listener.XmHttpListener;
import com.jalvivia.xmapi.utils.HostHelper;
import com.jalvivia.xmapi.xm_bean.GetEventListParams;
import com.jalvivia.xmapi.xm_bean.HttpConfig;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.annotations.Nullable;

public class XMHttp extends XMAPI {

    /**
     * Expiry value that the one-argument setToken passes on. What zero means for the token's
     * lifetime is decided inside HttpFun.setToken, not here.
     */
    public static final int DEFAULT_VALUE = 0; //默认

    /**
     * Shared holder for host, token, request sequence, HttpConfig and log output. It is created
     * when the class loads and is used by every getter and setter below that is not about a single
     * request.
     */
    private static HttpFun mHttpFun = new XmHttpFunImpl();

    private static XMHTTPServer mXmHttpImpl = new XmHttpImpl();

    /**
     * Listener slot with no default, so getXmHttpListener returns null until setXmHttpListener is
     * called. This class only stores and returns it and never calls it itself.
     */
    private static XmHttpListener mXmHttpListener;

    /**
     * Registration is a static call on GsonBinder and is not tied to any single request. Pair it
     * with removeHttpTypeAdapter using the same Class when the custom mapping is no longer wanted.
     */
    public static void addHttpTypeAdapter(Class type, TypeAdapter typeAdapter) {
        GsonBinder.addTypeAdapter(type,typeAdapter);
    }

    /**
     * Returns the context that init stored. Because init calls getApplicationContext, this is the
     * application context and not the Activity or Service that was passed in.
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * The header map is built by the server object for the given product id. Callers that build
     * their own requests can use it to send the same headers as the SDK's calls.
     */
    public static Map<String, String> getDefaultHead(String productId) {
        return mXmHttpImpl.getDefaultHead(productId);
    }

    public static String getHost() {
        return mHttpFun.getHost();
    }

    /**
     * Gives the HttpConfig held by HttpFun. setLog, setServiceVersion and getServiceVersion all
     * work by calling setters or getters on the object returned here, and toGetHost reads its env
     * id from it.
     */
    public static HttpConfig getHttpConfig() {
        return mHttpFun.getHttpParams();
    }

    /**
     * The server object maps a response code and server message to the text to show. The mapping
     * is not done in this class.
     */
    public static String getHttpErrorMsg(int code, String msg) {
        return mXmHttpImpl.getHttpErrorMsg(code, msg);
    }

    /**
     * Older name kept for compatibility; it returns exactly what getHttpConfig returns.
     */
    @Deprecated
    public static HttpConfig getHttpParams() {
        return getHttpConfig();
    }

    public static String getSDKVersion() {
        return sdk_version;
    }

    /**
     * The request sequence number comes from HttpFun, which holds the counter.
     */
    public static int getSeq() {
        return mHttpFun.getSeq();
    }

    /**
     * Read from HttpConfig each time it is called, so it reflects the most recent
     * setServiceVersion.
     */
    public static String getServiceVersion() {
        return getHttpConfig().getService_version();
    }

    /**
     * The token is looked up with the stored context, so before init has run the lookup gets
     * whatever value the context field held then.
     */
    public static String getToken() {
        return mHttpFun.getToken(mContext);
    }

    public static XmHttpListener getXmHttpListener() {
        return mXmHttpListener;
    }

    /**
     * Same as the two-argument init with a null host code, which is passed as it is to HostHelper
     * and written to the log.
     */
    public static void init(Context context) {
        init(context, null);
    }

    /**
     * host is a boxed Integer so it can be null. It is logged through string concatenation, so a
     * null shows as "app init code:null".
     */
    public static void init(Context context, Integer host) {
        // Only the application context is kept in the static field. A static reference to an
        // Activity would keep that Activity in memory after it is destroyed.
        mContext = context.getApplicationContext();
        // HostHelper receives the caller's context as given, not the application context stored
        // just above.
        HostHelper.get().init(context, host);
        logFile("app init code:" + host);
        // TextUtils.isEmpty is true for both null and "", so the user agent is built only once. A
        // later init keeps the first value even if it passes a different context.
        if (TextUtils.isEmpty(userAgent)) {
            String app_version = getLocalVersionName(context);
            String phone_model = getSystemModel();
            String phone_version = getSystemVersion();
            String phone_system = getDeviceBrand();
            // Fields are joined in the order app version, device brand, model and OS version. For
            // example, version 2.3.1, brand Acme, model X1 and OS 13 give
            // "Android/2.3.1/Acme/X1/13".
            userAgent = "Android/" + app_version + "/" + phone_system + "/" + phone_model + "/" + phone_version;
        }
    }

    /**
     * Declared synchronized on the class, so log writes from several threads run one at a time.
     * Any exception from HttpFun.log is caught and printed, so a logging failure never reaches the
     * code that asked to log.
     */
    public static synchronized void logFile(String content) {
        try {
            mHttpFun.log(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removal counterpart of addHttpTypeAdapter, keyed by the same Class object.
     */
    public static void removeHttpTypeAdapter(Class type) {
        GsonBinder.removeTypeAdapter(type);
    }

    /**
     * Stores the app key and secret into the static fields used for requests. Nothing checks them
     * here, and a later call simply overwrites both.
     */
    public static void setAppParameter(String key, String secret) {
        app_key = key;
        app_secret = secret;
    }
    /**
     * Older way to choose the host by a code string through HttpFun. init passes its host code to
     * HostHelper instead.
     */
    @Deprecated
    public static void setHost(String code) {
        mHttpFun.setHost(code);
    }

    /**
     * Hands the test host string to HttpFun. This class does not read it back.
     */
    public static void setHostTest(String hostTest) {
        mHttpFun.setHostTest(hostTest);
    }

    /**
     * Sets only the log-to-file flag on HttpConfig. The two-argument setLog also sets the logger
     * flag.
     */
    @Deprecated
    public static void setLog(boolean logFile) {
        getHttpConfig().setLog(logFile);
    }

    /**
     * Stored on the server object, which decides how the flag affects requests.
     */
    public static void setNetworkCheck(boolean networkCheck) {
        mXmHttpImpl.setNetworkCheck(networkCheck);
    }

    /**
     * Writes into the shared HttpConfig, which getServiceVersion then returns.
     */
    public static void setServiceVersion(String serviceVersion) {
        getHttpConfig().setServiceVersion(serviceVersion);
    }

    /**
     * Delegates with DEFAULT_VALUE as the expiry, so a token set this way and one set with an
     * explicit 0 are handled the same.
     */
    public static void setToken(String token) {
        setToken(token, DEFAULT_VALUE);
    }

    /**
     * The stored context is passed along, so this should run after init like getToken.
     */
    public static void setToken(String token, int tokenExpires) {
        mHttpFun.setToken(mContext, token,tokenExpires);
    }

    /**
     * The parameter has the same name as the static field, so the assignment needs the class name.
     * Without it the parameter would be assigned to itself and the field would stay unchanged.
     */
    public static void setXmHttpListener(XmHttpListener mXmHttpListener) {
        XMHttp.mXmHttpListener = mXmHttpListener;
    }

    /**
     * Sharing and binding calls follow: each passes its arguments straight to the server object
     * and returns its Call.
     */
    public static Call toAddShareDevice(String name,List<ShareParams> shareList,HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toAddShareDevice( name, shareList, callBack);
    }

    public static Call toAddUserShareDevices(String deviceId, List<ShareParams> shareList, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toAddUserShareDevices( deviceId,shareList,callBack);
    }

    public static Call toAppBindDevice(String deviceId, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toAppBindDevice( deviceId, callBack);
    }

    /**
     * The wildcard callback is cast to the raw HttpCallBack type so it can be passed to the
     * server's parameter. This is an unchecked cast, and the type of the result delivered to the
     * callback is set by the server. The face methods at the end of this class reach this overload
     * because they pass a Map.
     */
    public static Call toCallAction(String deviceId, Map<String, Object> cmdParams, HttpCallBack<?> callBack) {
        return mXmHttpImpl.toCallAction( deviceId, cmdParams, (HttpCallBack) callBack);
    }

    /**
     * The callback is typed to receive a String rather than a parsed XMRspBase.
     */
    public static <T> Call toCallActionTest(String deviceId, Map<String, Object> cmdParams, HttpCallBack<String> callBack) {
        return mXmHttpImpl.toCallActionTest( deviceId, cmdParams,callBack);
    }

    /**
     * version and type go to the server together with appId; the comparison with the latest
     * version is done by the server.
     */
    public static <T> Call toCheckAPPVersion(String appId,String version,int type ,HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toCheckAPPVersion( appId, version, type,callBack);
    }

    public static <T> Call toCheckBindDeviceCode(String deviceBindCode, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toCheckBindDeviceCode( deviceBindCode,callBack);
    }

    public static Call toCheckMachineCode(String machineCode, String deviceId,HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toCheckMachineCode( machineCode,deviceId,callBack);
    }

    public static <T> Call toCheckShareDeviceEvent( HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toCheckShareDeviceEvent(callBack);
    }

    public static <T> Call toCheckShareUser(String devId, String accountType, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toCheckShareUser( devId,accountType, callBack );
    }

    /**
     * Passes a null captcha type to the four-argument toCodeVerify, which forwards all three
     * strings to the server.
     */
    public static <T> Call toCodeVerify(String type, String captchaArg,  HttpCallBack<XMRspBase<T>> callBack){
        return toCodeVerify(type, captchaArg, null,  callBack);
    }

    /**
     * familyName may be null and is forwarded as it is, with no default name filled in here.
     */
    public static Call toCreateFamily(@Nullable String familyName, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toCreateFamily( familyName,  callBack);
    }

    /**
     * The list of ids is forwarded unchanged; an empty list is not treated differently here.
     */
    public static Call toDeleteEventList(List<String> idList, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toDeleteEventList( idList, callBack);
    }

    /**
     * familyId may be null and is forwarded unchanged.
     */
    public static Call toDeleteFamily(@Nullable String familyId, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toDeleteFamily( familyId,  callBack);
    }

    public static <T> Call toDeleteMessage(List<String> idList, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toDeleteMessage( idList,callBack);
    }

    public static Call toDeleteShareDevice(String devId, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toDeleteShareDevice( devId, callBack);
    }

    /**
     * shareId is forwarded first and familyId second, the reverse of this method's own parameter
     * order. Keep that in mind when changing either signature.
     */
    public static Call toDeleteShareFamily(String familyId, String shareId, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toDeleteShareFamily( shareId, familyId, callBack);
    }

    public static Call toDeleteUserDeviceInfo(String userId, String deviceId,HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toDeleteUserDeviceInfo( userId, deviceId,callBack);
    }

    /**
     * Takes a device id and a list of ShareParams; the list is forwarded as it is.
     */
    public static Call toDeleteUserShareDevices(String deviceId, List<ShareParams> shareList,  HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toDeleteUserShareDevices( deviceId,shareList, callBack);
    }

    public static <T> Call toDoorbellUnLockStatus(String deviceId,String status,HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toDoorbellUnLockStatus( deviceId,status,callBack);
    }

    /**
     * Does not go through the server object. OkHttp.downFile builds the request for the url and
     * the target file path, and buildDown binds it to fileCallBack and returns the Call.
     */
    public static Call toDownFile(String url, String filePath,  HttpFileCallBack fileCallBack){
        return OkHttp.downFile(url,filePath).buildDown(fileCallBack);
    }

    public static Call toDownloadRecord(String url, String filePath, HttpFileCallBack callBack) {
        return mXmHttpImpl.toDownloadRecord(url, filePath, callBack);
    }

    /**
     * The params object is forwarded unchanged.
     */
    public static <T> Call toExistEventDateList( ExistEventDateListParams params, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toExistEventDateList(  params, callBack);
    }

    public static Call toExitShareFamily(String familyId, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toExitShareFamily( familyId,  callBack);
    }

    /**
     * Geetest verification arguments travel in one params object, passed as it is.
     */
    public static Call toGeetest4Verify(XmXnGeetest4VerifyParams params, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toGeetest4Verify( params ,callBack);
    }

    public static <T> Call toGetAddWizardLink(String productId, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetAddWizardLink( productId,callBack);
    }

    public static <T> Call toGetAfterSalesLink(HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetAfterSalesLink( callBack);
    }

    /**
     * Passes a null language to the three-argument overload.
     */
    public static <T> Call toGetAlexaAppLinkURL( String productId, HttpCallBack<XMRspBase<T>> callBack) {
        return toGetAlexaAppLinkURL( productId,null, callBack);
    }

    public static <T> Call toGetAllUserShareDeviceEvent( HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetAllUserShareDeviceEvent( callBack);
    }

    public static <T> Call toGetApplicationTermsLink(HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetApplicationTermsLink( callBack);
    }

    /**
     * Calls the four-argument toGetBindDeviceCode with both type and country null.
     */
    @Deprecated
    public static <T> Call toGetBindDeviceCode(String deviceId, HttpCallBack<XMRspBase<T>> callBack) {
        return toGetBindDeviceCode( deviceId, null,null, callBack);
    }

    /**
     * startTime is a primitive long and cannot be null, while endTime is a boxed Long and may be
     * null. Both are forwarded with the region.
     */
    public static <T> Call toGetDeviceBatteryForLine(long startTime,Long endTime,String productId,String devicId,String region,HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetDeviceBatteryForLine( startTime,endTime, productId, devicId,region,callBack);
    }
    /**
     * Same shape as the battery call, with a nullable endTime, and with timeZone, sn and product
     * instead of product id, device id and region.
     */
    public static <T> Call toGetDeviceSolarChargingForLine(long startTime, Long endTime, String timeZone, String sn, String product, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetDeviceSolarChargingForLine(startTime, endTime, timeZone, sn, product, callBack);
    }
    /**
     * file names the recording whose playback URL is requested; the URL comes back through the
     * callback.
     */
    public static <T> Call toGetDeviceCloudVideoPlayURL(String productId, String deviceId, String file, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetDeviceCloudVideoPlayURL( productId,deviceId, file,  callBack);
    }

    public static <T> Call toGetDeviceCustom(String productId, String deviceId,  HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetDeviceCustom(  productId, deviceId,callBack);
    }

    public static <T> Call toGetDeviceInfoByP2P(String p2pId, HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetDeviceInfoByP2P(p2pId,callBack);
    }

    public static <T> Call toGetDeviceOpenCloudURL(String productId, String deviceId, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetDeviceOpenCloudURL(  productId, deviceId, callBack);
    }

    /**
     * type is a boxed Integer, so null can be passed and is forwarded unchanged.
     */
    public static <T> Call toGetDeviceSettingLink(String productId, String deviceId, Integer type, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetDeviceSettingLink(productId,deviceId,type,callBack);
    }

    public static <T> Call toGetDeviceVersions( String deviceId, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetDeviceVersions( deviceId,  callBack);
    }

    /**
     * Takes a list of DevThumbnailParams so several devices can be asked for in one request.
     */
    public static <T> Call toGetDevicesNewThumbnail( List<DevThumbnailParams> list, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetDevicesNewThumbnail( list, callBack);
    }

    /**
     * type and language are forwarded with the account. Which codes type accepts is decided by the
     * server.
     */
    public static Call toGetEmailVerifyCode(String account, int type,String language,  HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toGetEmailVerifyCode( account, type,language,  callBack);
    }

    /**
     * Both time bounds are boxed Long values, so either may be null, and the device id list is
     * forwarded as it is.
     */
    public static <T> Call toGetEventCount( List<String> deviceId, Long startTime, Long endTime, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetEventCount( deviceId, startTime, endTime, callBack);
    }

    public static <T> Call toGetEventCountForLine(List<String> deviceId,Long startTime,Long endTime,String region,HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetEventCountForLine( deviceId, startTime, endTime,region,callBack);
    }

    /**
     * Older form with primitive times and a category. The overload that takes a nullable
     * GetEventListParams replaces it.
     */
    @Deprecated
    public static <T> Call toGetEventList(int category, List<String> deviceId, long startTime, long endTime, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetEventList( category, deviceId, startTime, endTime, callBack);
    }

    /**
     * Takes the same time bounds as toGetEventCount, with a category added after them.
     */
    public static <T> Call toGetEventStatistics(List<String> deviceIds, Long startTime, Long endTime, int category, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetEventStatistics( deviceIds, startTime, endTime,category, callBack);
    }

    public static <T> Call toGetEventTimeAxis(GetEventTimeAxisParams params, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetEventTimeAxis(  params, callBack);
    }

    public static <T> Call toGetEventUnReadList( GetEventListParams params,HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetEventUnReadList( params, callBack);
    }

    public static <T> Call toGetEventUnread(List<String> deviceId, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetEventUnread( deviceId, callBack);
    }

    public static <T> Call toGetExploreMallLink( String productId, HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetExploreMallLink( productId, callBack);
    }

    /**
     * count and size are passed as plain ints; any limit on them is checked by the server, not
     * here.
     */
    public static <T> Call toGetFeedbackUploadFileURL(int count, int size, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetFeedbackUploadFileURL( count, size, callBack);
    }

    /**
     * env_id is read from HttpConfig at the moment of the call, so a config change affects only
     * later calls.
     */
    @Deprecated
    public static <T> Call toGetHost(int hostId, HttpCallBack<XMRspBase<T>> callBack) {
        String env_id = getHttpConfig().getEnv_id();
        return  mXmHttpImpl.toGetHost( hostId,env_id,callBack);
    }

    public static <T> Call toGetInstallationWizardLink( String productId, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetInstallationWizardLink(  productId, callBack);
    }

    /**
     * Same parameters as toGetEventStatistics; only the server method differs.
     */
    public static <T> Call toGetLatestTitleEventList(List<String> deviceId, Long startTime, Long endTime, int category, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetLatestTitleEventList( deviceId, startTime, endTime, category, callBack);
    }

    public static <T> Call toGetLinkedAccountsStatus(String otherType, HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetLinkedAccountsStatus( otherType, callBack);
    }
    /**
     * One device id plus a list of file names, forwarded unchanged.
     */
    public static <T> Call toGetLogcatUploadFileURL(String deviceId, List<String> fileName, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetLogcatUploadFileURL( deviceId, fileName, callBack);
    }

    public static <T> Call toGetMachineCode(HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetMachineCode( callBack);
    }

    /**
     * Count and list requests take the same params type, so one params object can be reused for
     * both.
     */
    public static <T> Call toGetMessageSystemCount( XMGetMessageSystemListParams XMGetMessageSystemListParams,HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetMessageSystemCount(  XMGetMessageSystemListParams,callBack);
    }

    public static <T> Call toGetMessageSystemList( XMGetMessageSystemListParams XMGetMessageSystemListParams,HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetMessageSystemList(  XMGetMessageSystemListParams, callBack);
    }

    public static <T> Call toGetMessageUnread(List<String> idList, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetMessageUnread( idList, callBack);
    }

    public static <T> Call toGetMultiDeviceVersions( GetMultiDeviceVersionsParams params, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetMultiDeviceVersions(  params, callBack);
    }

    /**
     * The two password settings are strings forwarded with the product and device ids; their
     * allowed values are checked by the server.
     */
    public static <T> Call toGetOneTimePassword(String pwdType, String pwdRule, String productId, String deviceId, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetOneTimePassword( pwdType, pwdRule, productId, deviceId,  callBack);
    }

    public static <T> Call toGetOnlyPasswordList(String productId, String deviceId,  HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetOnlyPasswordList( productId, deviceId, callBack);
    }

    /**
     * Paging values are boxed Integer and may be null; they are forwarded with the region.
     */
    public static <T> Call toGetOrderListEvent(Integer pageSize, Integer pageNum, String region, HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetOrderListEvent( pageSize, pageNum, region, callBack);
    }

    public static Call toGetPhoneVerifyCode(String phone, int type,String language, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toGetPhoneVerifyCode( phone, type,language,  callBack);
    }

    /**
     * type is nullable and forwarded unchanged with the product id list.
     */
    public static <T> Call toGetProductEventTypes(List<String> productIds, Integer type, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetProductEventTypes(productIds,type,callBack);
    }

    public static <T> Call toGetProductLiveFeatures(String productId, String deviceId, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetProductLiveFeatures( productId, deviceId, callBack);
    }

    public static <T> Call toGetProductOnlineHelpDoc(HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetProductOnlineHelpDoc( callBack);
    }

    public static <T> Call toGetProductQuickNames( String productId, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetProductQuickNames( productId, callBack);
    }

    public static <T> Call toGetProductRedirectLink(String productId, Integer type, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetProductRedirectLink(productId,type,callBack);
    }

    /**
     * General-purpose GET by path for endpoints that have no dedicated method here; the response
     * is parsed into XMRspBase<T>.
     */
    public static <T> Call toGetRequest(String path, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetRequest(path,callBack);
    }

    /**
     * type is a boxed Integer and may be null.
     */
    public static <T> Call toGetShareDeviceList(Integer type, HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetShareDeviceList( type, callBack);
    }

    public static <T> Call toGetSnoozeUserNotify(String deviceId, HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetSnoozeUserNotify( deviceId, callBack);
    }

    public static <T> Call toGetUploadAvatarURL(HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetUploadAvatarURL( callBack);
    }

    public static <T> Call toGetUserDevice(String deviceId, String productId,  HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetUserDevice( deviceId, productId,  callBack);
    }

    public static <T> Call toGetUserDeviceCustom(String userId, String deviceId, HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetUserDeviceCustom( userId, deviceId,callBack);
    }

    public static <T> Call toGetUserDeviceList(HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetUserDeviceList(callBack);
    }

    public static <T> Call toGetUserDeviceShareList(HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetUserDeviceShareList(callBack);
    }

    public static <T> Call toGetUserInfo(HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetUserInfo( callBack);
    }

    public static <T> Call toGetUserRedirectLink(Integer type, HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetUserRedirectLink( type,callBack);
    }

    /**
     * productType and the id list are forwarded unchanged with the product id.
     */
    public static <T> Call toGetUsersDeviceLevel(String productId, String productType,List<String> idList,HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetUsersDeviceLevel( productId,productType,idList,callBack);
    }

    public static <T> Call toGetWebVersion(String deviceId,String version,HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGetWebVersion( deviceId,version,callBack);
    }

    /**
     * These verification and account calls take params objects from the xn package and forward
     * them unchanged.
     */
    public static Call toGetXnVerifyCode(XmXnGetXnVerifyCodeParams params, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toGetXnVerifyCode(params ,callBack);
    }

    public static <T> Call toGuestContactUs(HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toGuestContactUs( callBack);
    }

    /**
     * The MAC address is sent together with the device and product ids.
     */
    public static <T> Call toMacCheckDeviceInfo(String deviceId, String productId, String macAddress, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toMacCheckDeviceInfo( deviceId,productId, macAddress,  callBack);
    }

    public static Call toNotifyCleanBadge(HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toNotifyCleanBadge(callBack);
    }

    public static <T> Call toOnlineContactUs(HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toOnlineContactUs( callBack);
    }

    /**
     * Image and video file lists are passed separately and forwarded as given, with name, address,
     * device id and feedback type.
     */
    public static Call toOnlineFeedback(String name, String address, String deviceId, String feedbackType, List<String> fileImageList, List<String> fileVideoList, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toOnlineFeedback( name, address, deviceId, feedbackType, fileImageList, fileVideoList, callBack);
    }

    /**
     * All four order calls take only the third-party order id and differ only in the server method
     * they call.
     */
    public static Call toOrderCancelService(String thirdOrderId, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toOrderCancelService( thirdOrderId, callBack);
    }

    public static Call toOrderSubscribe(String thirdOrderId, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toOrderSubscribe( thirdOrderId, callBack);
    }

    public static Call toOrderUnsubscribe(String thirdOrderId, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toOrderUnsubscribe( thirdOrderId, callBack);
    }

    public static Call toOrderUpdateSubscription(String thirdOrderId, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toOrderUpdateSubscription( thirdOrderId, callBack);
    }

    /**
     * Scene execution parameters travel as one object, forwarded unchanged.
     */
    public static <T> Call toQuickExecuteScene(QuickExecuteSceneParams quickExecuteSceneParams,HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toQuickExecuteScene( quickExecuteSceneParams, callBack);
    }

    /**
     * is_read applies to every device and product in the two lists.
     */
    public static <T> Call toReadAllEvents(boolean is_read, List<String> deviceId,List<String> productId, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toReadAllEvents( is_read, deviceId,productId,callBack);
    }

    public static <T> Call toReadFamilyList(HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toReadFamilyList( callBack);
    }

    /**
     * remark may be null; the two-argument overload passes null for it.
     */
    public static Call toReplyShareEvent(String eventId, boolean accept, String remark, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toReplyShareEvent( eventId, accept, remark, callBack);
    }

    public static <T> Call toSecurityVerification(XmXnSecurityVerificationParams params,HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toSecurityVerification(params ,callBack);
    }

    public static Call toShareDevice(String name,List<ShareParams> shareList, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toShareDevice( name,shareList,  callBack);
    }

    /**
     * userId is forwarded before familyId, the reverse of this method's own parameter order, and
     * role follows them.
     */
    public static Call toShareFamily(String familyId, String userId, int role, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toShareFamily( userId, familyId, role, callBack);
    }

    /**
     * timeInDays and both time bounds are boxed, so each may be null and is forwarded unchanged.
     */
    public static Call toSnoozeDeviceNotify(String deviceId, Integer timeInDays, Long startTime, Long endTime, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toSnoozeDeviceNotify( deviceId,timeInDays, startTime, endTime,  callBack);
    }

    public static Call toSnoozeUserNotify(SnoozeUserNotifyParams params, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toSnoozeUserNotify( params,callBack);
    }

    /**
     * receivePush is a primitive int, so a value must always be supplied.
     */
    public static Call toSubscribeSystemNotify(String productId, String email, String language, int receivePush, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toSubscribeSystemNotify( productId,  email, language,  receivePush,  callBack);
    }

    public static Call toUnLinkedAccounts(String otherType,HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toUnLinkedAccounts( otherType,callBack);
    }

    public static Call toUnSubscribeSystemNotify(HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toUnSubscribeSystemNotify( callBack);
    }

    /**
     * Older form taking a work mode and a scene list; the UpdateDeviceCustomParams overload
     * replaces it.
     */
    @Deprecated
    public static <T> Call toUpdateDeviceCustom(String productId, String deviceId, WorkModeBean workMode, List<SceneModeBean> sceneList, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toUpdateDeviceCustom( productId, deviceId, workMode,sceneList, callBack);
    }

    public static Call toUpdateDeviceFamilyInfo(String deviceId,String familyId, String name, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toUpdateDeviceFamilyInfo( deviceId,familyId, name,callBack);
    }

    /**
     * Takes a list of layout entries and a nullable type.
     */
    public static <T> Call toUpdateDeviceLayout(List<DeviceLayoutParams> list, Integer type, HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toUpdateDeviceLayout(list,type,callBack);
    }

    /**
     * The family methods accept null params objects and forward them without checks.
     */
    public static Call toUpdateFamily(@Nullable FamilyInfo familyInfo, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toUpdateFamily( familyInfo,callBack);
    }

    public static Call toUpdateFamilyDevice(@Nullable UpdateFamilyDeviceParams params, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toUpdateFamilyDevice( params, callBack);
    }

    public static Call toUpdateFamilyUser(@Nullable FamilyEdit familyEdit, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toUpdateFamilyUser( familyEdit,callBack);
    }

    public static <T> Call toUpdateLockKeyName(UpdateLockKeyNameParams params, HttpCallBack<XMRspBase<T>> callBack){
        return mXmHttpImpl.toUpdateLockKeyName( params,  callBack);
    }

    /**
     * readAll is sent together with the id list; how the two are combined is decided by the
     * server.
     */
    public static <T> Call toUpdateMessageToRead(List<String> idList, boolean readAll ,HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toUpdateMessageToRead( idList, readAll,callBack);
    }

    public static Call toUpdateShareDeviceList(String deviceName, List<ShareParams> idList, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toUpdateShareDeviceList( deviceName,idList,callBack);
    }

    /**
     * Notify and snooze settings travel as two separate params objects.
     */
    public static Call toUpdateUserDeviceCustom(String deviceId, String productId, XMNotifyParams notify,SnoozeParams snooze, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toUpdateUserDeviceCustom( deviceId, productId, notify,snooze, callBack);
    }

    public static Call toUpdateUserDeviceInfo(String deviceName, String userId, String deviceId, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toUpdateUserDeviceInfo( deviceName, userId, deviceId, callBack);
    }

    /**
     * region and type are boxed Integer values and may be null.
     */
    public static <T> Call toUpdateUserInfo(Integer region,String language,String deviceId ,Integer type, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toUpdateUserInfo( region,language,deviceId,type, callBack);
    }

    /**
     * Older form that takes an explicit upload url; the file-only overload passes null for it.
     */
    @Deprecated
    public static Call toUploadAvatarInfo(String url, File file, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toUploadAvatarInfo( url,file,callBack);
    }

    /**
     * Passes null content to the four-argument toUploadFile.
     */
    public static Call toUploadFile(String url, String filePath,  HttpCallBack<XMRspBase> fileCallBack){
        return toUploadFile( url, filePath,null, fileCallBack);
    }

    /**
     * Record upload goes through the server object with the url and local path.
     */
    public static Call toUploadRecord(String url, String path, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toUploadRecord( url, path, callBack);
    }

    /**
     * account and password fill the first two positions of the three-argument overload, whose
     * parameters are named oldPassword and newPassword, and the verify code is null.
     */
    public static Call toUserChangePasswordOnline(String account, String password, HttpCallBack<XMRspBase> callBack){
        return toUserChangePasswordOnline( account, password, null, callBack);
    }

    /**
     * Passes a null device id to the two-argument toUserDelete.
     */
    public static Call toUserDelete(HttpCallBack<XMRspBase> callBack) {
        return toUserDelete(null, callBack);
    }

    public static Call toUserEmailForgotPassword(String account, String password, String verifyCode, String language, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toUserEmailForgotPassword( account, password, verifyCode, language, callBack);
    }

    public static Call toUserForgotPasswordLink(String account, String language, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toUserForgotPasswordLink( account, language, callBack);
    }

    /**
     * type is a string and is forwarded unchanged with the account.
     */
    public static Call toUserInit(String account, String type, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toUserInit( account,type,callBack);
    }

    /**
     * Supplies KEY_CS.key_password as the captcha type of the five-argument toUserLogin.
     */
    public static <T> Call toUserLogin(String account, String password, String captchaArg, HttpCallBack<XMRspBase<T>> callBack) {
        return toUserLogin( account, password, captchaArg, KEY_CS.key_password, callBack);
    }

    public static <T> Call toUserLoginXn(XmXnUserLoginParams params, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toUserLoginXn( params,callBack);
    }

    public static Call toUserLogout(HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toUserLogout(callBack);
    }

    /**
     * Passes a null phoneCountry to the eight-argument toUserRegister.
     */
    @Deprecated
    public static Call toUserRegister(String account, String password, String verifyCode, String language, Integer phoneNumber, String phoneAreaCode, HttpCallBack<XMRspBase> callBack) {
        return toUserRegister( account, password, verifyCode, language,  phoneNumber, phoneAreaCode,null, callBack);
    }

    public static Call toUserRegisterForXn(XmXnUserRegisterParams xnRegisterParams, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toUserRegisterForXn( xnRegisterParams,callBack);
    }

    /**
     * The arguments are forwarded in the same order they are declared, with type before
     * phoneNumber.
     */
    public static Call toUserRegisterLink(String account, String password, String language, String phoneAreaCode, Integer type,  Integer phoneNumber,HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toUserRegisterLink( account, password, language, phoneAreaCode, type, phoneNumber, callBack);
    }

    /**
     * type is passed in the phoneNumber position of the seven-argument overload, and phoneCountry
     * is null.
     */
    @Deprecated
    public static Call toUserRegisterNotAuth(String account, String verifyCode, String password, String phoneAreaCode,  Integer type, HttpCallBack<XMRspBase> callBack) {
        return toUserRegisterNotAuth( account, verifyCode, password,phoneAreaCode,  type,null, callBack);
    }

    public static Call toUserResetPasswordXn(XmXnUserResetPasswordXnParams params,HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toUserResetPasswordXn( params,callBack);
    }

    public static Call toUserUnsubscribe(XmXnUserUnsubscribeParams params,HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toUserUnsubscribe( params,callBack);
    }

    /**
     * Method name used as it stands; it forwards the device id to the server method of the same
     * name.
     */
    public static <T> Call toaGetDeviceCloudPackages(String deviceId, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toaGetDeviceCloudPackages( deviceId,  callBack);
    }

    /**
     * Older form: logFile sets the file flag through setLog, and log sets the logger flag through
     * setLogger on the same HttpConfig.
     */
    @Deprecated
    public static void setLog(boolean logFile, boolean log) {
        getHttpConfig().setLog(logFile);
        getHttpConfig().setLogger(log);
    }

    /**
     * String-params form of toCallAction. Unlike the Map form, its callback is typed as
     * XMRspBase<T> and needs no cast.
     */
    public static <T> Call toCallAction(String deviceId, String params, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toCallAction( deviceId, params, callBack);
    }

    public static <T> Call toCodeVerify(String type, String captchaArg, String captchaType, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toCodeVerify(type,  captchaArg, captchaType, callBack);
    }

    public static <T> Call toGetAlexaAppLinkURL(String productId, String language, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetAlexaAppLinkURL( productId,  language, callBack);
    }

    /**
     * Passes a null country to the four-argument overload, which calls the server.
     */
    public static <T> Call toGetBindDeviceCode(String deviceId, Integer type, HttpCallBack<XMRspBase<T>> callBack) {
        return toGetBindDeviceCode( deviceId, type,null, callBack);
    }

    /**
     * params may be null and is forwarded unchanged.
     */
    public static <T> Call toGetEventList(@Nullable GetEventListParams params, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetEventList(params, callBack);
    }

    /**
     * Two-argument reply that sends a null remark.
     */
    public static Call toReplyShareEvent(String eventId, boolean accept, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toReplyShareEvent( eventId,accept,null,callBack);
    }

    public static <T> Call toUpdateDeviceCustom(UpdateDeviceCustomParams params, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toUpdateDeviceCustom(params,callBack);
    }

    /**
     * Passes a null url to the server, the same server method the deprecated two-argument form
     * uses.
     */
    public static Call toUploadAvatarInfo( File file, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toUploadAvatarInfo( null, file,callBack);
    }

    /**
     * Full upload form; content may be null, as the three-argument overload passes it.
     */
    public static Call toUploadFile(String url, String filePath, String content, HttpCallBack<XMRspBase> fileCallBack){
        return mXmHttpImpl.toUploadFile( url, filePath, content,  fileCallBack);
    }

    public static Call toUserChangePasswordOnline(String oldPassword, String newPassword, String verifyCode, HttpCallBack<XMRspBase> callBack){
        return mXmHttpImpl.toUserChangePasswordOnline( oldPassword, newPassword, verifyCode, callBack);
    }

    public static Call toUserDelete(String deviceId, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toUserDelete( deviceId, callBack);
    }

    /**
     * The login overloads meet here before the call to the server.
     */
    public static <T> Call toUserLogin(String accountId, String password, String captchaArg, String captchaType, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toUserLogin(accountId, password, captchaArg, captchaType, callBack);
    }

    public static Call toUserRegister(String account, String password, String verifyCode, String language, Integer phoneNumber, String phoneAreaCode, Integer phoneCountry, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toUserRegister( account,  password,  verifyCode,  language,  phoneNumber,  phoneAreaCode,  phoneCountry, callBack);
    }

    public static Call toUserRegisterNotAuth(String account, String verifyCode, String password, String phoneAreaCode, Integer phoneNumber, Integer phoneCountry, HttpCallBack<XMRspBase> callBack) {
        return mXmHttpImpl.toUserRegisterNotAuth( account,  verifyCode,  password, phoneAreaCode,  phoneNumber,  phoneCountry, callBack);
    }

    /**
     * The bind-code overloads with separate arguments end here; the GetBindParams form below calls
     * a different server overload.
     */
    public static <T> Call toGetBindDeviceCode(String deviceId, Integer type, String country, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetBindDeviceCode( deviceId, type,country,callBack);
    }

    public static <T> Call toGetBindDeviceCode(GetBindParams params, HttpCallBack<XMRspBase<T>> callBack) {
        return mXmHttpImpl.toGetBindDeviceCode( params,callBack);
    }

    /** Face-recognition calls of the face screens, sent as named actions with their arguments. */
    public static <T> Call getFaceList(String deviceId, long groupId, long startIndex, long itemCount, HttpCallBack<XMRspBase<T>> callBack) {
        // Each face method puts the device id under "sn", fills a HashMap, and passes the action
        // name as the first argument of toCallAction, whose parameter is named deviceId. The long
        // arguments are boxed to Long in the map.
        Map<String, Object> map = new java.util.HashMap<>();
        map.put("sn", deviceId);
        map.put("group_id", groupId);
        map.put("start_index", startIndex);
        // itemCount is sent under the key "size".
        map.put("size", itemCount);
        // A Map argument selects the toCallAction overload with the raw-cast callback.
        return toCallAction("GetFaceList", map, callBack);
    }

    /**
     * The time window is sent as start_time and end_time. itemCount is an int here, while
     * getFaceList takes a long, and both go under "size".
     */
    public static <T> Call getUnknownFaceList(String deviceId, long startTime, long endTime, int itemCount, HttpCallBack<XMRspBase<T>> callBack) {
        Map<String, Object> map = new java.util.HashMap<>();
        map.put("sn", deviceId);
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("size", itemCount);
        return toCallAction("GetUnknownFaceList", map, callBack);
    }

    /**
     * type and path are sent as strings under keys of the same name.
     */
    public static <T> Call getFacePictureURL(String deviceId, String type, String path, HttpCallBack<XMRspBase<T>> callBack) {
        Map<String, Object> map = new java.util.HashMap<>();
        map.put("sn", deviceId);
        map.put("type", type);
        map.put("path", path);
        return toCallAction("GetFacePictureURL", map, callBack);
    }

    /**
     * group_id is a String here, while getFaceList sends it as a long.
     */
    public static <T> Call updateFaceFeature(String deviceId, String groupId, String fileName, String domainId, HttpCallBack<XMRspBase<T>> callBack) {
        Map<String, Object> map = new java.util.HashMap<>();
        map.put("sn", deviceId);
        map.put("group_id", groupId);
        map.put("file_name", fileName);
        map.put("domain_id", domainId);
        return toCallAction("UpdateFaceFeatureInfo", map, callBack);
    }

    /**
     * eventTime is sent under the key "timestamp" next to the picture path.
     */
    public static <T> Call getStrangeFaceFeature(String deviceId, String path, long eventTime, HttpCallBack<XMRspBase<T>> callBack) {
        Map<String, Object> map = new java.util.HashMap<>();
        map.put("sn", deviceId);
        map.put("path", path);
        map.put("timestamp", eventTime);
        return toCallAction("GetUnknownFaceFeature", map, callBack);
    }
}
