/*
 * Sends the app's cloud API requests. Each public method turns its arguments into a map, a JSON
 * string, a file or a URL. Most map-based methods pass through a private toHttp overload, which
 * POSTs to XMHttp.getHost() with headers from getDefaultHead naming the action. toHttp hands the
 * OkHttp builder to toCheckCall. That method applies the log flag, can refuse offline requests
 * through the callback, and otherwise builds the call directly or lets HostHelper resolve the host
 * first. Uploads, downloads, toGetRequest and toGetHost build their calls themselves and skip
 * toCheckCall.
 */
package com.jalvivia.xmapi.impl;

import MessageFormatter.LogMessageBuilder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.xm.xm_mqtt.Md5Util;
import com.jalvivia.xmapi.XMAPI;
import com.jalvivia.xmapi.XMHttp;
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
import com.jalvivia.xmapi.utils.AESUtil;
import com.jalvivia.xmapi.utils.HostHelper;
import com.jalvivia.xmapi.xm_bean.GetEventListParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * The methods share only a few fields: isCheckNetWork, which toCheckCall reads before every
 * checked request, and emptyMap, the body of the parameterless actions. Apart from these, each
 * method builds its own map and builder, so calls do not depend on one another's order, except
 * that the login methods reset the host and token first.
 */
public class XmHttpImpl implements XMHTTPServer {
    private static long testTime = 1638949494862l;

    private boolean isCheckAppId;

    /**
     * 判断网络是否正常
     *
     * @param context
     * @return 网络是否可用
     */
    private boolean isNetworkConnected(Context context) {
        // A null context counts as no connection, so toCheckCall reports the offline error rather
        // than failing on the lookup.
        if (context != null) {
            // The ConnectivityManager is fetched through the application context, not the context
            // passed in, so the same lookup works whatever kind of context HostHelper supplies.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo gives null when no network is active, and that case falls
            // through to false below. Otherwise the result is whatever isAvailable reports for the
            // active network.
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * This is the last step for the toHttp overloads and the toCallAction methods. It sets logging
     * from the HTTP config, refuses the request when offline checking is on and there is no
     * network, and then builds the call once a host is known. In the offline case it returns null,
     * so callers of the public methods may get null instead of a Call and must read the outcome
     * from the callback.
     */
    private Call toCheckCall(OkHttp http, HttpCallBack callBack) {
        /***是否开启日志*/
        http.setLogFlag(XMHttp.getHttpConfig().isLog());

        /***网络检查*/
        if (isCheckNetWork) {
            // This check runs only while setNetworkCheck has left the flag true, which is its
            // starting value. The flag is read on every request, so changing it affects later
            // calls only.
            if (!isNetworkConnected(HostHelper.get().getContext())) {
                // The offline failure goes to success(), not to a failure path, as an error
                // response with code 1111112. A callback therefore has to inspect the response
                // code to tell this case apart from a real server reply.
                XMRspBase xmRspBase = XMRspBase.getErrorRspBase("Not connected to the internet");
                xmRspBase.setCode(1111112);
                callBack.success(xmRspBase);
                // Nothing is built or sent in this branch. The caller's return value is null, and
                // the error response already delivered is the only result.
                return null;
            }
        }
        /***判断服务器地址是否确定*/
        Call call = null;
        // If HostHelper already holds a host, the builder sends its JSON body directly. If not,
        // getHostUrl receives the same builder and callback, and the call it returns is used in
        // place of a direct one.
        if (HostHelper.get().isHost()) {
            call = http.buildByJson(callBack);
        } else {
            call = HostHelper.get().getHostUrl(http, callBack);
        }
        // Either call, direct or from getHostUrl, is returned wrapped together with its OkHttp
        // builder in an XmCall.
        return new XmCall(http, call);
    }

    /**
     * This is the JSON-string form of toHttp, used where a whole bean is serialized with
     * GsonBinder (the family update methods). The host, headers and toCheckCall path are the same
     * as in the map form below.
     */
    private Call toHttp(String json, HttpCallBack callBack, String action) {
        OkHttp okHttp = OkHttp.post(XMHttp.getHost()).add(json).addHead(getDefaultHead(action));
        return toCheckCall(okHttp, callBack);
    }

    /**
     * Builds a new header map on each call, so headers are never shared between requests. It adds
     * the user agent, timestamp, service version, secret id, signature and content type. Language,
     * request id, action and authorization are added only under the conditions below. Every
     * request path in this class takes its headers from here, including the GET, host and upload
     * requests.
     */
    @Override
    public Map<String, String> getDefaultHead(String action) {
        if (!isCheckAppId) {
            isCheckAppId = true;
        }
        // One timestamp is read and used twice, in the Timestamp header and as input to the
        // signature. Reading the clock separately for each would let the two values drift apart by
        // a millisecond or more.
        long timestamp = System.currentTimeMillis();

        Map<String, String> requestHeader = new HashMap<>();
        requestHeader.put(XMAPI.KEY_CS.key_User_Agent, XMAPI.getUserAgent());
        requestHeader.put(XMAPI.KEY_CS.key_Timestamp, "" + timestamp);
        requestHeader.put(XMAPI.KEY_CS.key_Version, XMHttp.getServiceVersion());
        requestHeader.put(XMAPI.KEY_CS.key_SecretId, XMAPI.app_key);
        // The signature is computed by Md5Util.md5Sign from the app key, the app secret and the
        // same timestamp put in the header above. Only the key and the signature are sent; the
        // secret stays out of the headers.
        requestHeader.put(XMAPI.KEY_CS.key_Signature, Md5Util.md5Sign(XMAPI.app_key, XMAPI.app_secret, timestamp));
        requestHeader.put(XMAPI.KEY_CS.key_Content_Type, XMAPI.KEY_CS.Content_Type);

        // Failures while reading the language from the HTTP config are printed and ignored, so the
        // request still goes out without a Lang header. An empty or null language also leaves the
        // header out.
        try {
            String header_Lang = XMHttp.getHttpConfig().getLang();
            if (!TextUtils.isEmpty(header_Lang)) {
                requestHeader.put(XMAPI.KEY_CS.key_Lang, header_Lang);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // A fresh random UUID gives each request its own RequestId. Two requests with the same
            // action and the same timestamp still carry different ids.
            requestHeader.put(XMAPI.KEY_CS.key_RequestId, UUID.randomUUID().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A null or empty action leaves the Action header out. toGetRequest and toGetHost pass
        // null, so their headers carry no action.
        if (!TextUtils.isEmpty(action)) {
            requestHeader.put(XMAPI.KEY_CS.key_Action, action);
        }

        // The Authorization header is skipped for the refresh-token action and whenever the stored
        // token is empty. Any other action gets the token, including a null action, because
        // equals(null) is false and the branch is entered.
        if (!XMAPI.APIS.api_action_RefreshToken.equals(action)) {
            if (!TextUtils.isEmpty(XMHttp.getToken())) {
                requestHeader.put(XMAPI.KEY_CS.key_Authorization, XMHttp.getToken());
            }
        }

        return requestHeader;
    }

    /**
     * Looks up a localized message for a server code. The resource name is built by
     * LogMessageBuilder.concat from the prefix code_ and the code, then searched among the app
     * package's string resources. getIdentifier returns 0 when no such string exists, and then
     * defaultMsg is returned unchanged. For example, a code with no matching resource yields
     * exactly the caller's default text.
     */
    @Override
    public String getHttpErrorMsg(int code, String defaultMsg) {
        String name = LogMessageBuilder.concat("code_", code);
        int id = XMHttp.getContext().getResources().getIdentifier(name, "string", XMHttp.getContext().getPackageName());
        return id == 0 ? defaultMsg : XMHttp.getContext().getResources().getString(id);
    }

    /**
     * Starts as true, so every checked request tests connectivity until setNetworkCheck turns the
     * test off.
     */
    private boolean isCheckNetWork = true;

    /**
     * Changes only the flag that toCheckCall reads. Calls that skip toCheckCall, such as uploads,
     * downloads and toGetHost, are not affected.
     */
    @Override
    public void setNetworkCheck(boolean isCheckNetWork) {
        this.isCheckNetWork = isCheckNetWork;
    }

    /**
     * A raw HashMap used as the body of the parameterless actions. Nothing in this class adds
     * entries to it, so one instance can serve all of them.
     */
    private Map emptyMap = new HashMap();

    /**
     * Sends an empty body, so the Action header set by getDefaultHead is the only thing that
     * selects the operation.
     */
    @Override
    public <T> Call toGetMachineCode(HttpCallBack<XMRspBase<T>> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_GetMachineCode);
    }

    /**
     * Puts the uuid and the verify value into one body. Both keys are put even when their values
     * are null.
     */
    @Override
    public Call toCheckMachineCode(String uuid, String verify, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_uuid, uuid);
        map.put(XMAPI.KEY_CS.key_verify, verify);
        return toHttp(map, callBack, XMAPI.APIS.api_action_CheckMachineCode);
    }

    /**
     * sn is the only body field and is put even when null.
     */
    @Override
    public <T> Call toGetDeviceVersions(String sn, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetDeviceVersions);
    }

    /**
     * type is an optional Integer. When it is null the key is left out, so the body is empty.
     */
    @Override
    public <T> Call toGetShareDeviceList(Integer type, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        if (type != null) {
            map.put(XMAPI.KEY_CS.key_type, type);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetShareDeviceList);
    }


    /**
     * Field-list form of UpdateDeviceCustom. sn and product are always put, while the work mode
     * and the scene list are added only when non-null. The same body can also come from the bean
     * form below.
     */
    @Override
    public <T> Call toUpdateDeviceCustom(String sn, String product, WorkModeBean workModeBean, List<SceneModeBean> sceneList, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        map.put(XMAPI.KEY_CS.key_product, product);
        if (workModeBean != null) {
            map.put(XMAPI.KEY_CS.key_work, workModeBean);
        }
        if (sceneList != null) {
            map.put(XMAPI.KEY_CS.key_scene_list, sceneList);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_UpdateDeviceCustom);
    }

    /**
     * Bean form of the same action. A null params object gives an empty body. Unlike the
     * field-list form, it can also send deputy_camera when that is set. Null work, scene mode or
     * deputy_camera values are left out rather than sent as null.
     */
    @Override
    public <T> Call toUpdateDeviceCustom(UpdateDeviceCustomParams updateDeviceCustomParams, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        if (updateDeviceCustomParams != null) {
            map.put(XMAPI.KEY_CS.key_sn, updateDeviceCustomParams.getSn());
            map.put(XMAPI.KEY_CS.key_product, updateDeviceCustomParams.getProduct());
            if (updateDeviceCustomParams.getWork() != null) {
                map.put(XMAPI.KEY_CS.key_work, updateDeviceCustomParams.getWork());
            }
            if (updateDeviceCustomParams.getSceneMode() != null) {
                map.put(XMAPI.KEY_CS.key_scene_list, updateDeviceCustomParams.getSceneMode());
            }
            if (updateDeviceCustomParams.getDeputy_camera() != null) {
                map.put(XMAPI.KEY_CS.key_deputy_camera, updateDeviceCustomParams.getDeputy_camera());
            }
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_UpdateDeviceCustom);
    }

    /**
     * The layout list is put even when null. A non-null remove_timestamp is placed under the
     * key_size key, so the body has at most two keys.
     */
    @Override
    public <T> Call toUpdateDeviceLayout(List<DeviceLayoutParams> deviceLayoutList, Integer remove_timestamp, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_list, deviceLayoutList);
        if (remove_timestamp != null) {
            map.put(XMAPI.KEY_CS.key_size, remove_timestamp);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_UpdateDeviceLayout);
    }

    /**
     * The thumbnail parameter list is sent whole under key_list, null included, with no per-item
     * conversion.
     */
    @Override
    public <T> Call toGetDevicesNewThumbnail(List<DevThumbnailParams> params, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_list, params);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetDevicesNewThumbnail);
    }

    /**
     * All three values are always put. verNum is a primitive int, so it is never null and its
     * value, 0 included, is always sent.
     */
    @Override
    public <T> Call toCheckAPPVersion(String version, String system, int verNum, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_version, version);
        map.put(XMAPI.KEY_CS.key_system, system);
        map.put(XMAPI.KEY_CS.key_ver_num, verNum);
        return toHttp(map, callBack, XMAPI.APIS.api_action_CheckAPPVersion);
    }

    /**
     * Both arguments are optional. Passing null for both sends an empty body.
     */
    @Override
    public <T> Call toGetWebVersion(String version, String compile, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        if (version != null) {
            map.put(XMAPI.KEY_CS.key_version, version);
        }
        if (compile != null) {
            map.put(XMAPI.KEY_CS.key_compile, compile);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetWebVersion);
    }

    /**
     * redirect is optional and is left out when null.
     */
    @Override
    public <T> Call toGetUserRedirectLink(Integer redirect, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        if (redirect != null) {
            map.put(XMAPI.KEY_CS.key_redirect, redirect);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetUserRedirectLink);
    }

    /**
     * Each of product, sn and redirect is added only when non-null. Any combination of them, none
     * included, is a valid body here.
     */
    @Override
    public <T> Call toGetDeviceSettingLink(String product, String sn, Integer redirect, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        if (product != null) {
            map.put(XMAPI.KEY_CS.key_product, product);
        }
        if (sn != null) {
            map.put(XMAPI.KEY_CS.key_sn, sn);
        }
        if (redirect != null) {
            map.put(XMAPI.KEY_CS.key_redirect, redirect);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetDeviceSettingLink);
    }

    /**
     * Starts from the map that params.getAttached() returns, so any extra entries it holds are
     * sent as well. The four named keys are then put, replacing entries with the same keys. params
     * must not be null, because it is dereferenced at once.
     */
    @Override
    public <T> Call toGetEventTimeAxis(GetEventTimeAxisParams params, HttpCallBack<XMRspBase<T>> callBack) {
        Map<String, Object> map = params.getAttached();
        map.put(XMAPI.KEY_CS.key_start_time, params.getStart_time());
        map.put(XMAPI.KEY_CS.key_end_time, params.getEnd_time());
        map.put(XMAPI.KEY_CS.key_sn, params.getSn());
        map.put(XMAPI.KEY_CS.key_product, params.getProduct());
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetEventTimeAxis);
    }

    /**
     * zone_name is always put, even as null. service and family_id are added only when non-null.
     * The bean overload of this action near the end of the class can also send zone and attached
     * extras.
     */
    @Override
    public <T> Call toGetBindDeviceCode(String zone_name, Integer service, String family_id, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_zone_name, zone_name);
        if (service != null) {
            map.put(XMAPI.KEY_CS.key_service, service);
        }
        if (family_id != null) {
            map.put(XMAPI.KEY_CS.key_family_id, family_id);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetBindDeviceCode);
    }

    /**
     * The token is sent in the body under key_token, separately from the Authorization header that
     * getDefaultHead adds from the stored token.
     */
    @Override
    public <T> Call toCheckBindDeviceCode(String token, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_token, token);
        return toHttp(map, callBack, XMAPI.APIS.api_action_CheckBindDeviceCode);
    }

    /**
     * The message ids are sent whole under key_list, with no null check.
     */
    @Override
    public <T> Call toDeleteMessage(List<String> list, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_list, list);
        return toHttp(map, callBack, XMAPI.APIS.api_action_DeleteMessage);
    }

    /**
     * A null device list becomes an empty ArrayList, so the devices key always holds a list. The
     * start and end times are put as given, even when null.
     */
    @Override
    public <T> Call toGetEventCount(List<String> devices, Long start_time, Long end_time, HttpCallBack<XMRspBase<T>> callBack) {
        devices = devices == null ? new ArrayList<>() : devices;
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_start_time, start_time);
        map.put(XMAPI.KEY_CS.key_end_time, end_time);
        map.put(XMAPI.KEY_CS.key_devices, devices);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetEventCount);
    }

    /**
     * Same body as toGetEventCount plus all_safety. Being a primitive int, all_safety is always
     * present.
     */
    @Override
    public <T> Call toGetEventStatistics(List<String> devices, Long start_time, Long end_time, int all_safety, HttpCallBack<XMRspBase<T>> callBack) {
        devices = devices == null ? new ArrayList<>() : devices;
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_start_time, start_time);
        map.put(XMAPI.KEY_CS.key_end_time, end_time);
        map.put(XMAPI.KEY_CS.key_devices, devices);
        map.put(XMAPI.KEY_CS.key_all_safety, all_safety);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetEventStatistics);
    }

    /**
     * A null params object is replaced by a fresh XMGetMessageSystemListParams, so size and the
     * time range come from that object's defaults rather than causing a failure.
     */
    @Override
    public <T> Call toGetMessageSystemList(XMGetMessageSystemListParams getMessageSystemListParams, HttpCallBack<XMRspBase<T>> callBack) {
        if (getMessageSystemListParams == null) {
            getMessageSystemListParams = new XMGetMessageSystemListParams();
        }
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_size, getMessageSystemListParams.getSize());
        map.put(XMAPI.KEY_CS.key_start_time, getMessageSystemListParams.getStart_time());
        map.put(XMAPI.KEY_CS.key_end_time, getMessageSystemListParams.getEnd_time());
        // Each filter field is copied only when non-null, so null fields never appear in the
        // nested map. The devices list is put only inside this branch, so it is sent only when
        // filters is also set. With filters null, the body holds just size and the time range.
        if (getMessageSystemListParams.getFilters() != null) {
            Map mapFilters = new HashMap();
            if (getMessageSystemListParams.getFilters().getStatus() != null)
                mapFilters.put(XMAPI.KEY_CS.key_status, getMessageSystemListParams.getFilters().getStatus());
            if (getMessageSystemListParams.getFilters().getTag() != null)
                mapFilters.put(XMAPI.KEY_CS.key_tag, getMessageSystemListParams.getFilters().getTag());
            if (getMessageSystemListParams.getFilters().getType() != null)
                mapFilters.put(XMAPI.KEY_CS.key_type, getMessageSystemListParams.getFilters().getType());
            if (getMessageSystemListParams.getDevices() != null)
                map.put(XMAPI.KEY_CS.key_devices, getMessageSystemListParams.getDevices());
            map.put(XMAPI.KEY_CS.key_filters, mapFilters);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetMessageSystemList);
    }

    /**
     * Builds the same body as toGetMessageSystemList, size and times included, except that the
     * devices key is never put even when the params hold devices.
     */
    @Override
    public <T> Call toGetMessageSystemCount(XMGetMessageSystemListParams getMessageSystemCountParams, HttpCallBack<XMRspBase<T>> callBack) {
        if (getMessageSystemCountParams == null) {
            getMessageSystemCountParams = new XMGetMessageSystemListParams();
        }
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_size, getMessageSystemCountParams.getSize());
        map.put(XMAPI.KEY_CS.key_start_time, getMessageSystemCountParams.getStart_time());
        map.put(XMAPI.KEY_CS.key_end_time, getMessageSystemCountParams.getEnd_time());
        if (getMessageSystemCountParams.getFilters() != null) {
            Map mapFilters = new HashMap();
            if (getMessageSystemCountParams.getFilters().getStatus() != null)
                mapFilters.put(XMAPI.KEY_CS.key_status, getMessageSystemCountParams.getFilters().getStatus());
            if (getMessageSystemCountParams.getFilters().getTag() != null)
                mapFilters.put(XMAPI.KEY_CS.key_tag, getMessageSystemCountParams.getFilters().getTag());
            if (getMessageSystemCountParams.getFilters().getType() != null)
                mapFilters.put(XMAPI.KEY_CS.key_type, getMessageSystemCountParams.getFilters().getType());
            map.put(XMAPI.KEY_CS.key_filters, mapFilters);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetMessageSystemCount);
    }

    /**
     * A null list leaves key_list out, so the body is empty.
     */
    @Override
    public <T> Call toGetMessageUnread(List<String> systemMessage, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        if (systemMessage != null) {
            map.put(XMAPI.KEY_CS.key_list, systemMessage);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetMessageUnread);
    }

    /**
     * As in toGetEventCount, a null device list becomes empty. The time zone is always put, even
     * when null.
     */
    @Override
    public <T> Call toGetEventCountForLine(List<String> device, Long startTime, Long endTime, String timeZone, HttpCallBack<XMRspBase<T>> callBack) {
        device = device == null ? new ArrayList<>() : device;
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_start_time, startTime);
        map.put(XMAPI.KEY_CS.key_end_time, endTime);
        map.put(XMAPI.KEY_CS.key_devices, device);
        map.put(XMAPI.KEY_CS.key_time_zone, timeZone);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetEventCountForLine);
    }

    /**
     * Every field is put, nulls included. The filters object is passed whole, not rebuilt key by
     * key. The params object must not be null.
     */
    @Override
    public <T> Call toExistEventDateList(ExistEventDateListParams existEventDateListParams, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_devices, existEventDateListParams.getDevices());
        map.put(XMAPI.KEY_CS.key_start_time, existEventDateListParams.getStart_time());
        map.put(XMAPI.KEY_CS.key_end_time, existEventDateListParams.getEnd_time());
        map.put(XMAPI.KEY_CS.key_time_zone, existEventDateListParams.getTime_zone());
        map.put(XMAPI.KEY_CS.key_filters, existEventDateListParams.getFilters());
        return toHttp(map, callBack, XMAPI.APIS.api_action_ExistEventDateList);
    }

    /**
     * videoPath, sn and event_id are all put without null checks.
     */
    @Override
    public <T> Call toGetDeviceCloudVideoPlayURL(String videoPath, String sn, String event_id, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        map.put(XMAPI.KEY_CS.key_event_id, event_id);
        map.put(XMAPI.KEY_CS.key_video_path, videoPath);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetDeviceCloudVideoPlayURL);
    }

    /**
     * Paging values and the time zone are each optional. For example, offset 0 with limit 20 sends
     * both keys, while null offset with null limit sends neither.
     */
    @Override
    public <T> Call toGetOrderListEvent(Integer offset, Integer limit, String timezone, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        if (offset != null) {
            map.put(XMAPI.KEY_CS.key_offset, offset);
        }
        if (limit != null) {
            map.put(XMAPI.KEY_CS.key_limit, limit);
        }
        if (timezone != null) {
            map.put(XMAPI.KEY_CS.key_time_zone, timezone);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetOrderListEvent);
    }

    /**
     * Same body shape, recipient under key_to_user and list under key_share_list, as the add,
     * add-user, delete-user and update share-list methods. Only the action constant differs.
     */
    @Override
    public Call toShareDevice(String touser, List<ShareParams> share_listParams, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_to_user, touser);
        map.put(XMAPI.KEY_CS.key_share_list, share_listParams);
        return toHttp(map, callBack, XMAPI.APIS.api_action_ShareDevice);
    }

    /**
     * platform is always put. The qrcode argument, when non-null, goes under key_code.
     */
    @Override
    public <T> Call toGetAlexaAppLinkURL(String platform, String qrcode, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_platform, platform);
        if (qrcode != null) {
            map.put(XMAPI.KEY_CS.key_code, qrcode);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetAlexaAppLinkURL);
    }

    /**
     * product_model is sent under key_product.
     */
    @Override
    public <T> Call toGetProductQuickNames(String product_model, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_product, product_model);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetProductQuickNames);
    }

    @Override
    public <T> Call toGetUserDeviceShareList(HttpCallBack<XMRspBase<T>> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_GetUserDeviceShareList);
    }

    @Override
    public <T> Call toGetUserDeviceList(HttpCallBack<XMRspBase<T>> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_GetUserDeviceList);
    }

    @Override
    public <T> Call toReadFamilyList(HttpCallBack<XMRspBase<T>> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_ReadFamilyList);
    }

    /**
     * Both family_name and region are put even when null. The type parameter T is not used here.
     */
    @Override
    public <T> Call toUserInit(String family_name, String region, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_family_name, family_name);
        map.put(XMAPI.KEY_CS.key_region, region);
        return toHttp(map, callBack, XMAPI.APIS.api_action_UserInit);
    }

    /**
     * Same shape as toShareDevice, with the AddShareDevice action.
     */
    @Override
    public Call toAddShareDevice(String toUser, List<ShareParams> share_listParams, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_to_user, toUser);
        map.put(XMAPI.KEY_CS.key_share_list, share_listParams);
        return toHttp(map, callBack, XMAPI.APIS.api_action_AddShareDevice);
    }

    /**
     * product and sn are both always put.
     */
    @Override
    public <T> Call toGetProductLiveFeatures(String product, String sn, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_product, product);
        map.put(XMAPI.KEY_CS.key_sn, sn);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetProductLiveFeatures);
    }

    /**
     * Like toGetEventTimeAxis, it starts from the attached map, so extra entries go out too. The
     * list and size are added only when non-null, so an empty attached map with both unset gives
     * an empty body. The params object must not be null.
     */
    @Override
    public <T> Call toGetMultiDeviceVersions(GetMultiDeviceVersionsParams getMultiDeviceVersionsParams, HttpCallBack<XMRspBase<T>> callBack) {
        Map<String, Object> map = getMultiDeviceVersionsParams.getAttached();
        if (getMultiDeviceVersionsParams.getList() != null) {
            map.put(XMAPI.KEY_CS.key_list, getMultiDeviceVersionsParams.getList());
        }
        if (getMultiDeviceVersionsParams.getSize() != null) {
            map.put(XMAPI.KEY_CS.key_size, getMultiDeviceVersionsParams.getSize());
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetMultiDeviceVersions);
    }

    /**
     * The recipient goes under key_user_id here, whereas the share methods use key_to_user.
     */
    @Override
    public <T> Call toCheckShareUser(String touser, String region, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_user_id, touser);
        map.put(XMAPI.KEY_CS.key_region, region);
        return toHttp(map, callBack, XMAPI.APIS.api_action_CheckShareUser);
    }

    /**
     * Same shape as toShareDevice, with the AddUserShareDevices action.
     */
    @Override
    public Call toAddUserShareDevices(String touser, List<ShareParams> share_listParams, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_to_user, touser);
        map.put(XMAPI.KEY_CS.key_share_list, share_listParams);

        return toHttp(map, callBack, XMAPI.APIS.api_action_AddUserShareDevices);
    }

    /**
     * Same shape as toShareDevice, with the DeleteUserShareDevices action.
     */
    @Override
    public Call toDeleteUserShareDevices(String touser, List<ShareParams> share_listParams, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_to_user, touser);
        map.put(XMAPI.KEY_CS.key_share_list, share_listParams);

        return toHttp(map, callBack, XMAPI.APIS.api_action_DeleteUserShareDevices);
    }

    /**
     * Normalizes filters in place. Null event or label lists on the caller's filters object are
     * replaced with empty lists before the object is put whole into the body, so both always go
     * out as lists. Unlike the params form of toGetEventList, no sort key is sent.
     * getEventListParams must not be null.
     */
    @Override
    public <T> Call toGetEventUnReadList(GetEventListParams getEventListParams, HttpCallBack<XMRspBase<T>> callBack) {
        Map mapTopTitleEvent = new HashMap();
        mapTopTitleEvent.put(XMAPI.KEY_CS.key_size, getEventListParams.getSize());
        if (getEventListParams.getDevices() != null) {
            mapTopTitleEvent.put(XMAPI.KEY_CS.key_devices, getEventListParams.getDevices());
        }
        mapTopTitleEvent.put(XMAPI.KEY_CS.key_start_time, getEventListParams.getStart_time());
        mapTopTitleEvent.put(XMAPI.KEY_CS.key_end_time, getEventListParams.getEnd_time());
        if (getEventListParams.getFilters() != null) {
            if (getEventListParams.getFilters().getEvent() == null) {
                getEventListParams.getFilters().setEvent(new ArrayList<>());
            }
            if (getEventListParams.getFilters().getLabel() == null) {
                getEventListParams.getFilters().setLabel(new ArrayList<>());
            }
            mapTopTitleEvent.put(XMAPI.KEY_CS.key_filters, getEventListParams.getFilters());
        }
        return toHttp(mapTopTitleEvent, callBack, XMAPI.APIS.api_action_GetEventUnReadList);
    }

    @Override
    public <T> Call toGetAllUserShareDeviceEvent(HttpCallBack<XMRspBase<T>> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_GetAllUserShareDeviceEvent);
    }

    /**
     * devices defaults to an empty list. size is a primitive int and is always present.
     */
    @Override
    public <T> Call toGetLatestTitleEventList(List<String> devices, Long startTime, Long endTime, int size, HttpCallBack<XMRspBase<T>> callBack) {
        devices = devices == null ? new ArrayList<>() : devices;
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_start_time, startTime);
        map.put(XMAPI.KEY_CS.key_end_time, endTime);
        map.put(XMAPI.KEY_CS.key_devices, devices);
        map.put(XMAPI.KEY_CS.key_size, size);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetLatestTitleEventList);
    }

    /**
     * Positional form of GetEventList. devices is put as given, null included, and no sort or
     * filters are sent. The times are primitive longs, so 0 is sent as 0, not left out.
     */
    @Override
    public <T> Call toGetEventList(int size, List<String> devices, long startTime, long endTime, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_size, size);
        map.put(XMAPI.KEY_CS.key_devices, devices);
        map.put(XMAPI.KEY_CS.key_start_time, startTime);
        map.put(XMAPI.KEY_CS.key_end_time, endTime);

        return toHttp(map, callBack, XMAPI.APIS.api_action_GetEventList);
    }

    /**
     * devices is sent as given, with no substitution of an empty list.
     */
    @Override
    public <T> Call toGetEventUnread(List<String> devices, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_devices, devices);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetEventUnread);
    }

    /**
     * Same filter normalization as toGetEventUnReadList, which writes back empty event and label
     * lists to the caller's filters. It also sends sort, which is put even when null.
     */
    @Override
    public <T> Call toGetEventList(GetEventListParams getEventListParams, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_size, getEventListParams.getSize());
        if (getEventListParams.getDevices() != null) {
            map.put(XMAPI.KEY_CS.key_devices, getEventListParams.getDevices());
        }
        map.put(XMAPI.KEY_CS.key_start_time, getEventListParams.getStart_time());
        map.put(XMAPI.KEY_CS.key_end_time, getEventListParams.getEnd_time());
        map.put(XMAPI.KEY_CS.key_sort, getEventListParams.getSort());
        if (getEventListParams.getFilters() != null) {
            if (getEventListParams.getFilters().getEvent() == null) {
                getEventListParams.getFilters().setEvent(new ArrayList<>());
            }
            if (getEventListParams.getFilters().getLabel() == null) {
                getEventListParams.getFilters().setLabel(new ArrayList<>());
            }
            map.put(XMAPI.KEY_CS.key_filters, getEventListParams.getFilters());
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetEventList);
    }

    /**
     * The download is built straight from OkHttp. There is no network check, no host resolution,
     * no log flag and no XmCall wrapper, and the default headers are not added.
     */
    @Override
    public Call toDownloadRecord(String url, String file, HttpFileCallBack callBack) {
        return OkHttp.downFile(url, file).buildDown(callBack);
    }

    /**
     * Uploads the file at the given path to the given url. Like the download, it skips
     * getDefaultHead and toCheckCall, so no signed headers or offline check apply.
     */
    @Override
    public Call toUploadRecord(String url, String file, HttpCallBack<XMRspBase> callBack) {
        return OkHttp.upload(url).uploadPath(file).buildUpload(callBack);
    }

    /**
     * Same as toUploadRecord, plus fileType on the builder.
     */
    @Override
    public Call toUploadFile(String url, String file, String fileType, HttpCallBack<XMRspBase> callBack) {
        return OkHttp.upload(url).uploadPath(file).fileType(fileType).buildUpload(callBack);
    }

    /**
     * The ids are sent under key_history_list, not key_list.
     */
    @Override
    public Call toDeleteEventList(List<String> shareFileList, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_history_list, shareFileList);

        return toHttp(map, callBack, XMAPI.APIS.api_action_DeleteEventList);
    }

    /**
     * sn and product are always put. The notify and snooze beans are added only when non-null and
     * are put whole.
     */
    @Override
    public Call toUpdateUserDeviceCustom(String sn, String product, XMNotifyParams notifyParams, SnoozeParams snoozeParams, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        map.put(XMAPI.KEY_CS.key_product, product);
        if (notifyParams != null) {
            map.put(XMAPI.KEY_CS.key_notify, notifyParams);
        }
        if (snoozeParams != null) {
            map.put(XMAPI.KEY_CS.key_snooze, snoozeParams);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_UpdateUserDeviceCustom);
    }

    /**
     * All four values are put without null checks, so null boxed values are put as null entries.
     */
    @Override
    public Call toSnoozeDeviceNotify(String sn, Integer snooze_state, Long snoozeStart, Long snoozeEnd, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        map.put(XMAPI.KEY_CS.key_snooze_state, snooze_state);
        map.put(XMAPI.KEY_CS.key_snooze_start, snoozeStart);
        map.put(XMAPI.KEY_CS.key_snooze_end, snoozeEnd);

        return toHttp(map, callBack, XMAPI.APIS.api_action_SnoozeDeviceNotify);
    }

    /**
     * Each optional field is sent only when non-null, and a null params object sends an empty
     * body. The user_notify entries are rebuilt in list order as plain maps that hold only status
     * and message_type. For example, two entries give a list of two maps with exactly those keys
     * each.
     */
    @Override
    public Call toSnoozeUserNotify(SnoozeUserNotifyParams snoozeUserNotifyParams, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        if (snoozeUserNotifyParams != null) {
            if (snoozeUserNotifyParams.getSnooze_state() != null) {
                map.put(XMAPI.KEY_CS.key_snooze_state, snoozeUserNotifyParams.getSnooze_state());
            }
            if (snoozeUserNotifyParams.getSnooze_start() != null) {
                map.put(XMAPI.KEY_CS.key_snooze_start, snoozeUserNotifyParams.getSnooze_start());
            }
            if (snoozeUserNotifyParams.getSnooze_end() != null) {
                map.put(XMAPI.KEY_CS.key_snooze_end, snoozeUserNotifyParams.getSnooze_end());
            }
            if (snoozeUserNotifyParams.getUser_notify() != null) {
                List userNotifyList = new ArrayList();
                for (SnoozeUserNotifyParams.UserNotifyParams userNotifyParams : snoozeUserNotifyParams.getUser_notify()) {
                    Map mapUserNotify = new HashMap();
                    mapUserNotify.put(XMAPI.KEY_CS.key_status, userNotifyParams.getStatus());
                    mapUserNotify.put(XMAPI.KEY_CS.key_message_type, userNotifyParams.getMessage_type());
                    userNotifyList.add(mapUserNotify);
                }
                map.put(XMAPI.KEY_CS.key_user_notify, userNotifyList);
            }
        }

        return toHttp(map, callBack, XMAPI.APIS.api_action_SnoozeUserNotify);
    }

    /**
     * method is the only field and is put even when null.
     */
    @Override
    public <T> Call toGetSnoozeUserNotify(String method, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_method, method);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetSnoozeUserNotify);
    }


    /**
     * Empty body; the user is identified only through the Authorization header.
     */
    @Override
    public <T> Call toGetUserInfo(HttpCallBack<XMRspBase<T>> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_GetUserInfo);
    }

    @Override
    public <T> Call toGetUserCustom(String sn, String product, HttpCallBack<XMRspBase<T>> callBack) {
        return null;
    }

    /**
     * A sex of -1 counts as unset, like null. Nickname and avatar path are skipped when null or
     * empty, and subscribe only when null. For example, sex -1, nickname "" and subscribe 1 give a
     * body holding just subscribe.
     */
    @Override
    public <T> Call toUpdateUserInfo(Integer sex, String nickname, String avatarPath, Integer subscribe, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        if (sex != null && sex != -1) {
            map.put(XMAPI.KEY_CS.key_sex, sex);
        }
        if (!TextUtils.isEmpty(nickname)) {
            map.put(XMAPI.KEY_CS.key_nickname, nickname);
        }
        if (subscribe != null) {
            map.put(XMAPI.KEY_CS.key_subscribe, subscribe);
        }
        if (!TextUtils.isEmpty(avatarPath)) {
            map.put(XMAPI.KEY_CS.key_avatar_path, avatarPath);
        }

        return toHttp(map, callBack, XMAPI.APIS.api_action_UpdateUserInfo);
    }

    /**
     * client_id is sent under key_push_token, and the subscribe int under key_release. method and
     * app_id are put even when null.
     */
    @Override
    public Call toSubscribeSystemNotify(String client_id, String method, String app_id, int subscribe, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_push_token, client_id);
        map.put(XMAPI.KEY_CS.key_method, method);
        map.put(XMAPI.KEY_CS.key_app_id, app_id);
        map.put(XMAPI.KEY_CS.key_release, subscribe);

        return toHttp(map, callBack, XMAPI.APIS.api_action_SubscribeSystemNotify);
    }

    /**
     * Empty body, like the other parameterless actions.
     */
    @Override
    public Call toUnSubscribeSystemNotify(HttpCallBack<XMRspBase> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_UnSubscribeSystemNotify);
    }

    /**
     * devices defaults to an empty list. The isUse flag is sent as read_all, and event_list only
     * when non-null.
     */
    @Override
    public <T> Call toReadAllEvents(boolean isUse, List<String> event_list, List<String> devices, HttpCallBack<XMRspBase<T>> callBack) {
        devices = devices == null ? new ArrayList<>() : devices;
        Map map = new HashMap();
        if (event_list != null) {
            map.put(XMAPI.KEY_CS.key_event_list, event_list);
        }
        map.put(XMAPI.KEY_CS.key_read_all, isUse);
        map.put(XMAPI.KEY_CS.key_devices, devices);

        return toHttp(map, callBack, XMAPI.APIS.api_action_ReadAllEvents);
    }

    /**
     * Empty body; the Action header alone selects the operation.
     */
    @Override
    public <T> Call toGetProductOnlineHelpDoc(HttpCallBack<XMRspBase<T>> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_GetProductOnlineHelpDoc);
    }

    /**
     * userId, password and region are always put. userCode is always sent under key_verify.
     * Nickname is skipped only when null, so an empty string is still sent. Sex is skipped at null
     * or -1, and subscribe at null.
     */
    @Override
    public Call toUserRegister(String userId, String pssw, String zone, String nick_name, Integer sex, String userCode, Integer sub, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_user_id, userId);
        map.put(XMAPI.KEY_CS.key_password, pssw);
        map.put(XMAPI.KEY_CS.key_region, zone);
        if (nick_name != null) {
            map.put(XMAPI.KEY_CS.key_nickname, nick_name);
        }
        if (sex != null && sex != -1) {
            map.put(XMAPI.KEY_CS.key_sex, sex);
        }
        if (sub != null) {
            map.put(XMAPI.KEY_CS.key_subscribe, sub);
        }

        map.put(XMAPI.KEY_CS.key_verify, userCode);
        return toHttp(map, callBack, XMAPI.APIS.api_action_UserRegister);
    }

    /**
     * Same body as toUserRegister without the verify code, sent with the UserRegisterNotAuth
     * action.
     */
    @Override
    public Call toUserRegisterNotAuth(String userId, String pssw, String zone, String nick_name, Integer sex, Integer sub, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_user_id, userId);
        map.put(XMAPI.KEY_CS.key_password, pssw);
        map.put(XMAPI.KEY_CS.key_region, zone);
        if (nick_name != null) {
            map.put(XMAPI.KEY_CS.key_nickname, nick_name);
        }
        if (sex != null && sex != -1) {
            map.put(XMAPI.KEY_CS.key_sex, sex);
        }
        if (sub != null) {
            map.put(XMAPI.KEY_CS.key_subscribe, sub);
        }

        return toHttp(map, callBack, XMAPI.APIS.api_action_UserRegisterNotAuth);
    }

    /**
     * Same body as toUserRegisterNotAuth; only the action constant differs.
     */
    @Override
    public Call toUserRegisterLink(String userId, String pssw, String zone, String nick_name, Integer sex, Integer sub, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_user_id, userId);
        map.put(XMAPI.KEY_CS.key_password, pssw);
        map.put(XMAPI.KEY_CS.key_region, zone);

        if (nick_name != null) {
            map.put(XMAPI.KEY_CS.key_nickname, nick_name);
        }
        if (sex != null && sex != -1) {
            map.put(XMAPI.KEY_CS.key_sex, sex);
        }
        if (sub != null) {
            map.put(XMAPI.KEY_CS.key_subscribe, sub);
        }

        return toHttp(map, callBack, XMAPI.APIS.api_action_UserRegisterLink);
    }

    /**
     * Every field is optional and is copied only when TextUtils.isEmpty is false. A null params
     * object, or one with all fields null or empty, sends an empty body. The nickname uses
     * key_nick_name here, not key_nickname, and the action comes from the api_niu_ constants.
     */
    @Override
    public Call toUserRegisterForXn(XmXnUserRegisterParams userRegisterParams, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        if (userRegisterParams != null) {
            if (!TextUtils.isEmpty(userRegisterParams.getMobile())) {
                map.put(XMAPI.KEY_CS.key_mobile, userRegisterParams.getMobile());
            }
            if (!TextUtils.isEmpty(userRegisterParams.getEmail())) {
                map.put(XMAPI.KEY_CS.key_email, userRegisterParams.getEmail());
            }
            if (!TextUtils.isEmpty(userRegisterParams.getCountry_code())) {
                map.put(XMAPI.KEY_CS.key_country_code, userRegisterParams.getCountry_code());
            }
            if (!TextUtils.isEmpty(userRegisterParams.getType())) {
                map.put(XMAPI.KEY_CS.key_type, userRegisterParams.getType());
            }
            if (!TextUtils.isEmpty(userRegisterParams.getCode())) {
                map.put(XMAPI.KEY_CS.key_code, userRegisterParams.getCode());
            }
            if (!TextUtils.isEmpty(userRegisterParams.getSecurity_code())) {
                map.put(XMAPI.KEY_CS.key_security_code, userRegisterParams.getSecurity_code());
            }
            if (!TextUtils.isEmpty(userRegisterParams.getPassword())) {
                map.put(XMAPI.KEY_CS.key_password, userRegisterParams.getPassword());
            }
            if (!TextUtils.isEmpty(userRegisterParams.getLogon_mode())) {
                map.put(XMAPI.KEY_CS.key_logon_mode, userRegisterParams.getLogon_mode());
            }
            if (!TextUtils.isEmpty(userRegisterParams.getNick_name())) {
                map.put(XMAPI.KEY_CS.key_nick_name, userRegisterParams.getNick_name());
            }
            if (!TextUtils.isEmpty(userRegisterParams.getReal_name())) {
                map.put(XMAPI.KEY_CS.key_real_name, userRegisterParams.getReal_name());
            }
            if (!TextUtils.isEmpty(userRegisterParams.getLast_name())) {
                map.put(XMAPI.KEY_CS.key_last_name, userRegisterParams.getLast_name());
            }
            if (!TextUtils.isEmpty(userRegisterParams.getRegion())) {
                map.put(XMAPI.KEY_CS.key_region, userRegisterParams.getRegion());
            }
        }
        return toHttp(map, callBack, XMAPI.APIS.api_niu_UserRegisterForXn);
    }

    /**
     * Empty body; the Action header alone selects the operation.
     */
    @Override
    public <T> Call toGetAfterSalesLink(HttpCallBack<XMRspBase<T>> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_GetAfterSalesLink);
    }

    /**
     * platform is put even when null.
     */
    @Override
    public <T> Call toGetLinkedAccountsStatus(String platform, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_platform, platform);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetLinkedAccountsStatus);
    }

    /**
     * Same body as toGetLinkedAccountsStatus, with the unlink action.
     */
    @Override
    public Call toUnLinkedAccounts(String platform, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_platform, platform);
        return toHttp(map, callBack, XMAPI.APIS.api_action_UnLinkedAccounts);
    }

    /**
     * The type parameter T is unused, and the callback takes a plain XMRspBase.
     */
    @Override
    public <T> Call toAppBindDevice(String sn, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        return toHttp(map, callBack, XMAPI.APIS.api_action_AppBindDevice);
    }

    /**
     * Each of the three identifiers is optional. Any subset can be sent, an empty body included.
     */
    @Override
    public <T> Call toMacCheckDeviceInfo(String ble_mac, String wifi_mac, String ble_name, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        if (ble_mac != null) {
            map.put(XMAPI.KEY_CS.key_ble_mac, ble_mac);
        }
        if (wifi_mac != null) {
            map.put(XMAPI.KEY_CS.key_wifi_mac, wifi_mac);
        }
        if (ble_name != null) {
            map.put(XMAPI.KEY_CS.key_ble_name, ble_name);
        }

        return toHttp(map, callBack, XMAPI.APIS.api_action_MacCheckDeviceInfo);
    }

    /**
     * Empty body; the Action header alone selects the operation.
     */
    @Override
    public <T> Call toGetApplicationTermsLink(HttpCallBack<XMRspBase<T>> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_GetApplicationTermsLink);
    }

    /**
     * log_date is always put. file_names is added only when non-null.
     */
    @Override
    public <T> Call toGetLogcatUploadFileURL(String log_date, List<String> file_names, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_log_date, log_date);
        if (file_names != null) {
            map.put(XMAPI.KEY_CS.key_file_names, file_names);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetLogcatUploadFileURL);
    }


    /**
     * The mpin argument is sent under key_master_name.
     */
    @Override
    public <T> Call toGetDeviceInfoByP2P(String mpin, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_master_name, mpin);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetDeviceInfoByP2P);
    }

    /**
     * Both values are put, and redirect is put even when null, unlike toGetUserRedirectLink, which
     * leaves it out.
     */
    @Override
    public <T> Call toGetProductRedirectLink(String product, Integer redirect, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_product, product);
        map.put(XMAPI.KEY_CS.key_redirect, redirect);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetProductRedirectLink);
    }

    /**
     * sn is the only field.
     */
    @Override
    public <T> Call toaGetDeviceCloudPackages(String sn, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetDeviceCloudPackages);
    }

    /**
     * The sn and product pair is the whole body, as in the three methods below.
     */
    @Override
    public <T> Call toGetDeviceOpenCloudURL(String sn, String product, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        map.put(XMAPI.KEY_CS.key_product, product);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetDeviceOpenCloudURL);
    }

    /**
     * Same sn and product body as toGetDeviceOpenCloudURL.
     */
    @Override
    public <T> Call toGetUserDevice(String sn, String product, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        map.put(XMAPI.KEY_CS.key_product, product);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetUserDevice);
    }

    /**
     * Same sn and product body, with the GetDeviceCustom action.
     */
    @Override
    public <T> Call toGetDeviceCustom(String sn, String product, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        map.put(XMAPI.KEY_CS.key_product, product);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetDeviceCustom);
    }

    /**
     * Same sn and product body, with the GetUserDeviceCustom action.
     */
    @Override
    public <T> Call toGetUserDeviceCustom(String sn, String product, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        map.put(XMAPI.KEY_CS.key_product, product);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetUserDeviceCustom);
    }

    /**
     * The target family id is sent under key_to_family.
     */
    @Override
    public Call toUpdateDeviceFamilyInfo(String sn, String product, String family_id, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        map.put(XMAPI.KEY_CS.key_product, product);
        map.put(XMAPI.KEY_CS.key_to_family, family_id);
        return toHttp(map, callBack, XMAPI.APIS.api_action_UpdateDeviceFamilyInfo);
    }

    /**
     * The list is optional. The read-all flag is a primitive boolean, so it is always sent, false
     * included.
     */
    @Override
    public <T> Call toUpdateMessageToRead(List<String> list, boolean I_READ_ALL, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        if (list != null) {
            map.put(XMAPI.KEY_CS.key_list, list);
        }
        map.put(XMAPI.KEY_CS.key_read_all, I_READ_ALL);

        return toHttp(map, callBack, XMAPI.APIS.api_action_UpdateMessageToRead);
    }

    /**
     * Empty body; the Action header alone selects the operation.
     */
    @Override
    public <T> Call toGetUploadAvatarURL(HttpCallBack<XMRspBase<T>> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_GetUploadAvatarURL);
    }

    /**
     * Builds a multipart POST to the API host with the default headers for the UploadAvatarInfo
     * action. It skips toCheckCall, so there is no network check, log flag or host resolution. An
     * empty or null fileName falls back to key_filename as the part name.
     */
    @Override
    public Call toUploadAvatarInfo(String fileName, File file, HttpCallBack<XMRspBase> callBack) {
        return OkHttp.post(XMHttp.getHost()).add(TextUtils.isEmpty(fileName) ? XMAPI.KEY_CS.key_filename : fileName, file).addHead(getDefaultHead(XMAPI.APIS.api_action_UploadAvatarInfo)).buildByMultipart(callBack);
    }

    @Override
    public <T> Call toUserLogin(String userName, String userPwd, String loginFlag, String type, HttpCallBack<XMRspBase<T>> callBack) {
        // Resets the stored host and token before anything else. toHttp then reads
        // XMHttp.getHost() and getDefaultHead reads the token after this reset, not before. If the
        // token reads back empty, no Authorization header from an earlier session is attached.
        HostHelper.get().setHost("", 4);
        XMHttp.setToken("", 4);
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_user_id, userName);
        map.put(XMAPI.KEY_CS.key_password, userPwd);
        map.put(XMAPI.KEY_CS.key_region, loginFlag);
        // type is optional and is skipped when null or empty.
        if (!TextUtils.isEmpty(type)) {
            map.put(XMAPI.KEY_CS.key_type, type);
        }
        // Uses the five-argument toHttp with isLogin true and clear false, which passes those
        // flags to the OkHttp builder.
        return toHttp(map, callBack, XMAPI.APIS.api_action_UserLogin, true, false);
    }

    /**
     * Login through the api_niu_ action with optional fields filtered by isEmpty. Unlike
     * toUserLogin, it does not reset the host or token first.
     */
    @Override
    public <T> Call toUserLoginXn(XmXnUserLoginParams userLoginParams, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        if (userLoginParams != null) {
            if (!TextUtils.isEmpty(userLoginParams.getGrant_type())) {
                map.put(XMAPI.KEY_CS.key_grant_type, userLoginParams.getGrant_type());
            }
            if (!TextUtils.isEmpty(userLoginParams.getScope())) {
                map.put(XMAPI.KEY_CS.key_scope, userLoginParams.getScope());
            }
            if (!TextUtils.isEmpty(userLoginParams.getApp_id())) {
                map.put(XMAPI.KEY_CS.key_app_id, userLoginParams.getApp_id());
            }
            if (!TextUtils.isEmpty(userLoginParams.getAccount())) {
                map.put(XMAPI.KEY_CS.key_account, userLoginParams.getAccount());
            }
            if (!TextUtils.isEmpty(userLoginParams.getPassword())) {
                map.put(XMAPI.KEY_CS.key_password, userLoginParams.getPassword());
            }
        }
        return toHttp(map, callBack, XMAPI.APIS.api_niu_UserLoginXn, true, false);
    }

    /**
     * Empty body sent with clear set to true through the five-argument toHttp.
     */
    @Override
    public Call toUserLogout(HttpCallBack<XMRspBase> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_UserLogout, false, true);
    }

    /**
     * userId and region are both always put.
     */
    @Override
    public Call toUserForgotPasswordLink(String userId, String zone, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_user_id, userId);
        map.put(XMAPI.KEY_CS.key_region, zone);

        return toHttp(map, callBack, XMAPI.APIS.api_action_UserForgotPasswordLink);
    }

    /**
     * The new password goes under key_new_password and the code under key_verify. All four values
     * are put without checks.
     */
    @Override
    public Call toUserEmailForgotPassword(String userId, String zone, String userCode, String pssw, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_user_id, userId);
        map.put(XMAPI.KEY_CS.key_new_password, pssw);
        map.put(XMAPI.KEY_CS.key_region, zone);
        map.put(XMAPI.KEY_CS.key_verify, userCode);
        return toHttp(map, callBack, XMAPI.APIS.api_action_UserEmailForgotPassword);
    }

    /**
     * Each field is copied only when non-empty. A null params object sends an empty body.
     */
    @Override
    public Call toUserResetPasswordXn(XmXnUserResetPasswordXnParams xmUserResetPasswordXnParams, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        if (xmUserResetPasswordXnParams != null) {
            if (!TextUtils.isEmpty(xmUserResetPasswordXnParams.getMobile())) {
                map.put(XMAPI.KEY_CS.key_mobile, xmUserResetPasswordXnParams.getMobile());
            }
            if (!TextUtils.isEmpty(xmUserResetPasswordXnParams.getEmail())) {
                map.put(XMAPI.KEY_CS.key_email, xmUserResetPasswordXnParams.getEmail());
            }
            if (!TextUtils.isEmpty(xmUserResetPasswordXnParams.getCountry_code())) {
                map.put(XMAPI.KEY_CS.key_country_code, xmUserResetPasswordXnParams.getCountry_code());
            }
            if (!TextUtils.isEmpty(xmUserResetPasswordXnParams.getType())) {
                map.put(XMAPI.KEY_CS.key_type, xmUserResetPasswordXnParams.getType());
            }
            if (!TextUtils.isEmpty(xmUserResetPasswordXnParams.getSecurity_code())) {
                map.put(XMAPI.KEY_CS.key_security_code, xmUserResetPasswordXnParams.getSecurity_code());
            }
            if (!TextUtils.isEmpty(xmUserResetPasswordXnParams.getLogon_mode())) {
                map.put(XMAPI.KEY_CS.key_logon_mode, xmUserResetPasswordXnParams.getLogon_mode());
            }
            if (!TextUtils.isEmpty(xmUserResetPasswordXnParams.getPassword())) {
                map.put(XMAPI.KEY_CS.key_password, xmUserResetPasswordXnParams.getPassword());
            }
        }
        return toHttp(map, callBack, XMAPI.APIS.api_niu_UserResetPasswordXn);
    }

    /**
     * Both passwords are always put. The code is added under key_security_code only when
     * non-empty.
     */
    @Override
    public Call toUserChangePasswordOnline(String oldPassword, String newPassword, String userCode, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_old_password, oldPassword);
        map.put(XMAPI.KEY_CS.key_new_password, newPassword);
        if (!TextUtils.isEmpty(userCode)) {
            map.put(XMAPI.KEY_CS.key_security_code, userCode);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_UserChangePasswordOnline);
    }

    /**
     * A non-null code, even an empty one, is sent under key_verify. The request passes clear true,
     * like logout.
     */
    @Override
    public Call toUserDelete(String userCode, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        if (userCode != null) {
            map.put(XMAPI.KEY_CS.key_verify, userCode);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_UserDelete, false, true);
    }

    /**
     * Empty body; the Action header alone selects the operation.
     */
    @Override
    public <T> Call toOnlineContactUs(HttpCallBack<XMRspBase<T>> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_OnlineContactUs);
    }

    /**
     * Empty body, with the guest variant of the contact action.
     */
    @Override
    public <T> Call toGuestContactUs(HttpCallBack<XMRspBase<T>> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_GuestContactUs);
    }

    /**
     * Every argument is optional and is left out when null. The picture and video lists go under
     * key_pictures and key_videos.
     */
    @Override
    public Call toOnlineFeedback(String type, String issues, String contact, String product, List<String> picture, List<String> video, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        if (type != null) {
            map.put(XMAPI.KEY_CS.key_type, type);
        }
        if (issues != null) {
            map.put(XMAPI.KEY_CS.key_issues, issues);
        }
        if (contact != null) {
            map.put(XMAPI.KEY_CS.key_contact, contact);
        }
        if (product != null) {
            map.put(XMAPI.KEY_CS.key_product, product);
        }
        if (picture != null) {
            map.put(XMAPI.KEY_CS.key_pictures, picture);
        }
        if (video != null) {
            map.put(XMAPI.KEY_CS.key_videos, video);
        }

        return toHttp(map, callBack, XMAPI.APIS.api_action_OnlineFeedback);
    }

    /**
     * orderId is optional and left out when null. The three order methods below build the same
     * body and differ only in action.
     */
    @Override
    public Call toOrderCancelService(String orderId, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        if (orderId != null) {
            map.put(XMAPI.KEY_CS.key_order_id, orderId);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_OrderCancelService);
    }

    /**
     * Same body as toOrderCancelService, with the OrderSubscribe action.
     */
    @Override
    public Call toOrderSubscribe(String orderId, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        if (orderId != null) {
            map.put(XMAPI.KEY_CS.key_order_id, orderId);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_OrderSubscribe);
    }

    /**
     * Same body as toOrderCancelService, with the OrderUnsubscribe action.
     */
    @Override
    public Call toOrderUnsubscribe(String orderId, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        if (orderId != null) {
            map.put(XMAPI.KEY_CS.key_order_id, orderId);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_OrderUnsubscribe);
    }

    /**
     * Same body as toOrderCancelService, with the OrderUpdateSubscription action.
     */
    @Override
    public Call toOrderUpdateSubscription(String orderId, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        if (orderId != null) {
            map.put(XMAPI.KEY_CS.key_order_id, orderId);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_OrderUpdateSubscription);
    }

    /**
     * The picture and video ints go under key_image and key_video. Both are primitive, so 0 values
     * are still sent.
     */
    @Override
    public <T> Call toGetFeedbackUploadFileURL(int picture, int video, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_image, picture);
        map.put(XMAPI.KEY_CS.key_video, video);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetFeedbackUploadFileURL);
    }

    /**
     * The action constant is used exactly as named, api_action_GetAddWizardLin.
     */
    @Override
    public <T> Call toGetAddWizardLink(String product, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_product, product);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetAddWizardLin);
    }

    /**
     * product is the only field.
     */
    @Override
    public <T> Call toGetExploreMallLink(String product, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_product, product);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetExploreMallLink);
    }

    /**
     * product is the only field.
     */
    @Override
    public <T> Call toGetInstallationWizardLink(String product, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_product, product);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetInstallationWizardLink);
    }

    /**
     * Starts from the attached map, then puts the list and mode, which replace any same keys. The
     * params object must not be null.
     */
    @Override
    public <T> Call toQuickExecuteScene(QuickExecuteSceneParams quickExecuteSceneParams, HttpCallBack<XMRspBase<T>> callBack) {
        Map<String, Object> map = quickExecuteSceneParams.getAttached();
        map.put(XMAPI.KEY_CS.key_list, quickExecuteSceneParams.getList());
        map.put(XMAPI.KEY_CS.key_mode, quickExecuteSceneParams.getMode());
        return toHttp(map, callBack, XMAPI.APIS.api_action_QuickExecuteScene);
    }

    /**
     * Optional fields are copied only when non-empty. The request goes through the five-argument
     * toHttp with both isLogin and clear false.
     */
    @Override
    public Call toUserUnsubscribe(XmXnUserUnsubscribeParams userUnsubscribeParams, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        if (userUnsubscribeParams != null) {
            if (!TextUtils.isEmpty(userUnsubscribeParams.getSecurity_code())) {
                map.put(XMAPI.KEY_CS.key_security_code, userUnsubscribeParams.getSecurity_code());
            }
            if (!TextUtils.isEmpty(userUnsubscribeParams.getMobile())) {
                map.put(XMAPI.KEY_CS.key_mobile, userUnsubscribeParams.getMobile());
            }
            if (!TextUtils.isEmpty(userUnsubscribeParams.getCountry_code())) {
                map.put(XMAPI.KEY_CS.key_country_code, userUnsubscribeParams.getCountry_code());
            }
            if (!TextUtils.isEmpty(userUnsubscribeParams.getEmail())) {
                map.put(XMAPI.KEY_CS.key_email, userUnsubscribeParams.getEmail());
            }
            if (!TextUtils.isEmpty(userUnsubscribeParams.getLogon_mode())) {
                map.put(XMAPI.KEY_CS.key_logon_mode, userUnsubscribeParams.getLogon_mode());
            }
            if (!TextUtils.isEmpty(userUnsubscribeParams.getType())) {
                map.put(XMAPI.KEY_CS.key_type, userUnsubscribeParams.getType());
            }
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_UserUnsubscribe, false, false);
    }

    /**
     * sn and key are optional. The nested value map is always attached, even when it ends up
     * holding only number. The name is added only when non-null, and number is put without a
     * check. The params object must not be null.
     */
    @Override
    public <T> Call toUpdateLockKeyName(UpdateLockKeyNameParams updateLockKeyNameParams, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        if (updateLockKeyNameParams.getSn() != null) {
            map.put(XMAPI.KEY_CS.key_sn, updateLockKeyNameParams.getSn());
        }
        if (updateLockKeyNameParams.getKey() != null) {
            map.put(XMAPI.KEY_CS.key_key, updateLockKeyNameParams.getKey());
        }

        Map mapValue = new HashMap();
        map.put(XMAPI.KEY_CS.key_value, mapValue);
        if (updateLockKeyNameParams.getValue_name() != null) {
            mapValue.put(XMAPI.KEY_CS.key_name, updateLockKeyNameParams.getValue_name());
        }
        mapValue.put(XMAPI.KEY_CS.key_number, updateLockKeyNameParams.getValue_number());

        return toHttp(map, callBack, XMAPI.APIS.api_action_UpdateLockKeyName);
    }

    /**
     * The nickname argument goes under key_name.
     */
    @Override
    public Call toUpdateUserDeviceInfo(String sn, String product, String nickname, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        map.put(XMAPI.KEY_CS.key_product, product);
        map.put(XMAPI.KEY_CS.key_name, nickname);

        return toHttp(map, callBack, XMAPI.APIS.api_action_UpdateUserDeviceInfo);
    }

    /**
     * Empty body; the Action header alone selects the operation.
     */
    @Override
    public <T> Call toCheckShareDeviceEvent(HttpCallBack<XMRspBase<T>> callBack) {

        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_CheckShareDeviceEvent);
    }

    /**
     * family_name is the only field and is put even when null.
     */
    @Override
    public Call toCreateFamily(String family_name, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_family_name, family_name);

        return toHttp(map, callBack, XMAPI.APIS.api_action_CreateFamily);
    }

    /**
     * family_id is the only field.
     */
    @Override
    public Call toExitShareFamily(String family_id, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_family_id, family_id);

        return toHttp(map, callBack, XMAPI.APIS.api_action_ExitShareFamily);
    }

    /**
     * The recipient and family id are both always put.
     */
    @Override
    public Call toDeleteShareFamily(String touser, String family_id, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_to_user, touser);
        map.put(XMAPI.KEY_CS.key_family_id, family_id);

        return toHttp(map, callBack, XMAPI.APIS.api_action_DeleteShareFamily);
    }

    /**
     * Only the recipient is sent, under key_to_user.
     */
    @Override
    public Call toDeleteShareDevice(String touser, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_to_user, touser);

        return toHttp(map, callBack, XMAPI.APIS.api_action_DeleteShareDevice);
    }

    /**
     * The bean is serialized whole by GsonBinder, so its own field names decide the JSON keys. The
     * string form of toHttp sends it.
     */
    @Override
    public Call toUpdateFamilyUser(FamilyEdit familyEdit, HttpCallBack<XMRspBase> callBack) {
        return toHttp(GsonBinder.toJsonStr(familyEdit), callBack, XMAPI.APIS.api_action_UpdateFamilyUser);
    }

    /**
     * The uuid list is put even when null.
     */
    @Override
    public <T> Call toGetUsersDeviceLevel(String product, String sn, List<String> uuids, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_product, product);
        map.put(XMAPI.KEY_CS.key_sn, sn);
        map.put(XMAPI.KEY_CS.key_uuids, uuids);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetUsersDeviceLevel);
    }

    /**
     * family_id is the only field.
     */
    @Override
    public Call toDeleteFamily(String family_id, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_family_id, family_id);

        return toHttp(map, callBack, XMAPI.APIS.api_action_DeleteFamily);
    }

    /**
     * Serialized whole, like toUpdateFamilyUser.
     */
    @Override
    public Call toUpdateFamily(FamilyInfo familyInfo, HttpCallBack<XMRspBase> callBack) {
        return toHttp(GsonBinder.toJsonStr(familyInfo), callBack, XMAPI.APIS.api_action_UpdateFamily);
    }

    /**
     * Serialized whole, like toUpdateFamilyUser.
     */
    @Override
    public Call toUpdateFamilyDevice(UpdateFamilyDeviceParams info, HttpCallBack<XMRspBase> callBack) {
        return toHttp(GsonBinder.toJsonStr(info), callBack, XMAPI.APIS.api_action_UpdateFamilyDevice);
    }

    /**
     * userId, type and region are always put. The email variant below builds the identical body.
     */
    @Override
    public Call toGetPhoneVerifyCode(String userId, int type, String region, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_user_id, userId);
        map.put(XMAPI.KEY_CS.key_type, type);

        map.put(XMAPI.KEY_CS.key_region, region);

        return toHttp(map, callBack, XMAPI.APIS.api_action_GetPhoneVerifyCode);
    }

    /**
     * Identical body to toGetPhoneVerifyCode; only the action differs.
     */
    @Override
    public Call toGetEmailVerifyCode(String userId, int type, String region, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_user_id, userId);
        map.put(XMAPI.KEY_CS.key_type, type);
        map.put(XMAPI.KEY_CS.key_region, region);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetEmailVerifyCode);
    }

    /**
     * Each field is copied only when non-empty. A null params object sends an empty body.
     */
    @Override
    public Call toGetXnVerifyCode(XmXnGetXnVerifyCodeParams getXnVerifyCodeParams, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        if (getXnVerifyCodeParams != null) {
            if (!TextUtils.isEmpty(getXnVerifyCodeParams.getMobile())) {
                map.put(XMAPI.KEY_CS.key_mobile, getXnVerifyCodeParams.getMobile());
            }
            if (!TextUtils.isEmpty(getXnVerifyCodeParams.getEmail())) {
                map.put(XMAPI.KEY_CS.key_email, getXnVerifyCodeParams.getEmail());
            }
            if (!TextUtils.isEmpty(getXnVerifyCodeParams.getCountry_code())) {
                map.put(XMAPI.KEY_CS.key_country_code, getXnVerifyCodeParams.getCountry_code());
            }
            if (!TextUtils.isEmpty(getXnVerifyCodeParams.getType())) {
                map.put(XMAPI.KEY_CS.key_type, getXnVerifyCodeParams.getType());
            }
            if (!TextUtils.isEmpty(getXnVerifyCodeParams.getLogon_mode())) {
                map.put(XMAPI.KEY_CS.key_logon_mode, getXnVerifyCodeParams.getLogon_mode());
            }
        }
        return toHttp(map, callBack, XMAPI.APIS.api_niu_GetXnVerifyCode);
    }

    /**
     * Same filtering as toGetXnVerifyCode, plus the code field.
     */
    @Override
    public <T> Call toSecurityVerification(XmXnSecurityVerificationParams securityVerificationParams, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        if (securityVerificationParams != null) {
            if (!TextUtils.isEmpty(securityVerificationParams.getMobile())) {
                map.put(XMAPI.KEY_CS.key_mobile, securityVerificationParams.getMobile());
            }
            if (!TextUtils.isEmpty(securityVerificationParams.getEmail())) {
                map.put(XMAPI.KEY_CS.key_email, securityVerificationParams.getEmail());
            }
            if (!TextUtils.isEmpty(securityVerificationParams.getCountry_code())) {
                map.put(XMAPI.KEY_CS.key_country_code, securityVerificationParams.getCountry_code());
            }
            if (!TextUtils.isEmpty(securityVerificationParams.getType())) {
                map.put(XMAPI.KEY_CS.key_type, securityVerificationParams.getType());
            }
            if (!TextUtils.isEmpty(securityVerificationParams.getCode())) {
                map.put(XMAPI.KEY_CS.key_code, securityVerificationParams.getCode());
            }
            if (!TextUtils.isEmpty(securityVerificationParams.getLogon_mode())) {
                map.put(XMAPI.KEY_CS.key_logon_mode, securityVerificationParams.getLogon_mode());
            }
        }
        return toHttp(map, callBack, XMAPI.APIS.api_niu_SecurityVerification);
    }

    /**
     * Each captcha field is copied only when non-empty, so a partial result sends only the fields
     * that are present.
     */
    @Override
    public Call toGeetest4Verify(XmXnGeetest4VerifyParams geetest4VerifyParams, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        if (geetest4VerifyParams != null) {
            if (!TextUtils.isEmpty(geetest4VerifyParams.getUser_id())) {
                map.put(XMAPI.KEY_CS.key_user_id, geetest4VerifyParams.getUser_id());
            }
            if (!TextUtils.isEmpty(geetest4VerifyParams.getGen_time())) {
                map.put(XMAPI.KEY_CS.key_gen_time, geetest4VerifyParams.getGen_time());
            }
            if (!TextUtils.isEmpty(geetest4VerifyParams.getLot_number())) {
                map.put(XMAPI.KEY_CS.key_lot_number, geetest4VerifyParams.getLot_number());
            }
            if (!TextUtils.isEmpty(geetest4VerifyParams.getCaptcha_output())) {
                map.put(XMAPI.KEY_CS.key_captcha_output, geetest4VerifyParams.getCaptcha_output());
            }
            if (!TextUtils.isEmpty(geetest4VerifyParams.getPass_token())) {
                map.put(XMAPI.KEY_CS.key_pass_token, geetest4VerifyParams.getPass_token());
            }
            if (!TextUtils.isEmpty(geetest4VerifyParams.getCaptcha_id())) {
                map.put(XMAPI.KEY_CS.key_captcha_id, geetest4VerifyParams.getCaptcha_id());
            }
        }
        return toHttp(map, callBack, XMAPI.APIS.api_niu_Geetest4Verify);
    }

    /**
     * account goes under key_user_id and verify under key_verify. type is skipped when null or
     * empty.
     */
    @Override
    public <T> Call toCodeVerify(String verify, String account, String type, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_user_id, account);
        map.put(XMAPI.KEY_CS.key_verify, verify);
        if (!TextUtils.isEmpty(type)) {
            map.put(XMAPI.KEY_CS.key_type, type);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_CodeVerify);
    }

    /**
     * invite is a primitive boolean and is always sent. sn is added only when non-null.
     */
    @Override
    public Call toReplyShareEvent(String share_id, boolean invite, String sn, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_invite, invite);

        map.put(XMAPI.KEY_CS.key_share_id, share_id);
        if (sn != null)
            map.put(XMAPI.KEY_CS.key_sn, sn);

        return toHttp(map, callBack, XMAPI.APIS.api_action_ReplyShareEvent);
    }


    /**
     * share_level is a primitive int and is always put.
     */
    @Override
    public Call toShareFamily(String touser, String family_id, int share_level, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_to_user, touser);
        map.put(XMAPI.KEY_CS.key_family_id, family_id);
        map.put(XMAPI.KEY_CS.key_share_level, share_level);

        return toHttp(map, callBack, XMAPI.APIS.api_action_ShareFamily);
    }

    /**
     * sn and product are the whole body.
     */
    @Override
    public Call toDeleteUserDeviceInfo(String sn, String product, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        map.put(XMAPI.KEY_CS.key_product, product);

        return toHttp(map, callBack, XMAPI.APIS.api_action_DeleteUserDeviceInfo);

    }

    /**
     * sn and product are the whole body.
     */
    @Override
    public <T> Call toGetOnlyPasswordList(String sn, String product, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        map.put(XMAPI.KEY_CS.key_product, product);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetOnlyPasswordList);
    }

    /**
     * sn and product are the whole body.
     */
    @Override
    public <T> Call toDoorbellUnLockStatus(String sn, String product, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_sn, sn);
        map.put(XMAPI.KEY_CS.key_product, product);
        return toHttp(map, callBack, XMAPI.APIS.api_action_DoorbellUnLockStatus);

    }

    /**
     * Creates an AESUtil keyed with passwd and sends only the encrypted admin password; passwd
     * itself is not put in the body. product and sn go under the device_type and device_sn keys
     * instead of the usual product and sn keys.
     */
    @Override
    public <T> Call toGetOneTimePassword(String passwd, String admin_passwd, String product, String sn, HttpCallBack<XMRspBase<T>> callBack) {
        AESUtil aesUtil = new AESUtil(passwd);
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_admin_password, aesUtil.encryption(admin_passwd));
        map.put(XMAPI.KEY_CS.key_device_type, product);
        map.put(XMAPI.KEY_CS.key_device_sn, sn);
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetOneTimePassword);
    }

    /**
     * Delegates to toLineRequest with the battery action.
     */
    @Override
    public <T> Call toGetDeviceBatteryForLine(Long startTime, Long endTime, String timeZone, String sn, String product, HttpCallBack<XMRspBase<T>> callBack) {
        return toLineRequest(XMAPI.APIS.api_action_GetDeviceBatteryForLine, startTime, endTime, timeZone, sn, product, callBack);
    }

    /** A device's line chart over a time range: the battery and the solar charging lines ask alike. */
    private <T> Call toLineRequest(String action, Long startTime, Long endTime, String timeZone, String sn, String product, HttpCallBack<XMRspBase<T>> callBack) {
        // startTime and time zone are put even when null, while endTime is added only when
        // non-null. product and sn complete the body.
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_start_time, startTime);
        if (endTime != null) {
            map.put(XMAPI.KEY_CS.key_end_time, endTime);
        }

        map.put(XMAPI.KEY_CS.key_time_zone, timeZone);
        map.put(XMAPI.KEY_CS.key_product, product);
        map.put(XMAPI.KEY_CS.key_sn, sn);

        return toHttp(map, callBack, action);
    }

    /**
     * Delegates to toLineRequest with the solar charging action, so its body matches the battery
     * request exactly.
     */
    @Override
    public <T> Call toGetDeviceSolarChargingForLine(Long startTime, Long endTime, String timeZone, String sn, String product, HttpCallBack<XMRspBase<T>> callBack) {
        return toLineRequest(XMAPI.APIS.api_action_GetDeviceSolarChargingForLine, startTime, endTime, timeZone, sn, product, callBack);
    }

    /**
     * A GET to the given URL with the default headers built for a null action. It has no Action
     * header but carries the token when one is stored. It skips toCheckCall, so there is no
     * network check, log flag or host resolution.
     */
    @Override
    public <T> Call toGetRequest(String url, HttpCallBack<XMRspBase<T>> callBack) {
        return OkHttp.get(url).addHead(getDefaultHead(null)).buildByJson(callBack);
    }

    /***获取服务器地址，不经过网络检查*/
    @Override
    public <T> Call toGetHost(int code, String envId, HttpCallBack<XMRspBase<T>> callBack) {
        // Gets the server address without the network check: the request goes straight to url_root
        // and never through toCheckCall. One timestamp feeds both the body signature and sign_ts,
        // so the two always match.
        long timestamp = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put(XMAPI.KEY_CS.key_code, code);
        // envId is optional and left out when null.
        if (envId != null) {
            map.put(XMAPI.KEY_CS.key_env_id, envId);
        }
        map.put(XMAPI.KEY_CS.key_app_key, XMAPI.app_key);
        map.put(XMAPI.KEY_CS.key_sign, Md5Util.md5Sign(XMAPI.app_key, XMAPI.app_secret, timestamp));
        map.put(XMAPI.KEY_CS.key_sign_ts, timestamp);
        // Posts to the fixed root URL, not XMHttp.getHost(), because this call is the one that
        // finds the host. The default headers are built with a null action.
        return OkHttp.post(XMAPI.KEY_URL.url_root).add(map).addHead(getDefaultHead(null)).buildByJson(callBack);
    }

    /**
     * The product list goes under key_product. Both arguments are optional.
     */
    @Override
    public <T> Call toGetProductEventTypes(List<String> products, Integer option, HttpCallBack<XMRspBase<T>> callBack) {
        Map map = new HashMap();
        if (products != null) {
            map.put(XMAPI.KEY_CS.key_product, products);
        }
        if (option != null) {
            map.put(XMAPI.KEY_CS.key_option, option);
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetProductEventTypes);
    }

    /**
     * Empty body; the Action header alone selects the operation.
     */
    @Override
    public Call toNotifyCleanBadge(HttpCallBack<XMRspBase> callBack) {
        return toHttp(emptyMap, callBack, XMAPI.APIS.api_action_NotifyCleanBadge);
    }

    /**
     * Bean form of GetBindDeviceCode. It starts from the attached map, and every named field, zone
     * included, is added only when non-null. The params object must not be null.
     */
    @Override
    public <T> Call toGetBindDeviceCode(GetBindParams getBindParams, HttpCallBack<XMRspBase<T>> callBack) {
        Map<String, Object> map = getBindParams.getAttached();
        if (getBindParams.getZone_name() != null) {
            map.put(XMAPI.KEY_CS.key_zone_name, getBindParams.getZone_name());
        }
        if (getBindParams.getZone() != null) {
            map.put(XMAPI.KEY_CS.key_zone, getBindParams.getZone());
        }
        if (getBindParams.getService() != null) {
            map.put(XMAPI.KEY_CS.key_service, getBindParams.getService());
        }
        if (getBindParams.getFamily_id() != null) {
            map.put(XMAPI.KEY_CS.key_family_id, getBindParams.getFamily_id());
        }
        return toHttp(map, callBack, XMAPI.APIS.api_action_GetBindDeviceCode);
    }

    /**
     * Map form used by most actions here. The host is read on each call, and the headers come from
     * getDefaultHead for the given action. toCheckCall then handles logging, the offline case and
     * host resolution.
     */
    private Call toHttp(Map map, HttpCallBack callBack, String action) {
        OkHttp okHttp = OkHttp.post(XMHttp.getHost()).add(map).addHead(getDefaultHead(action));
        return toCheckCall(okHttp, callBack);
    }

    /**
     * Generic entry point for an arbitrary action with a prebuilt JSON body. It follows the same
     * path as toHttp.
     */
    @Override
    public <T> Call toCallAction(String action, String jsonStr, HttpCallBack<XMRspBase<T>> callBack) {
        OkHttp okHttp = OkHttp.post(XMHttp.getHost()).add(jsonStr).addHead(getDefaultHead(action));
        return toCheckCall(okHttp, callBack);
    }

    /**
     * Generic entry point taking a parameter map. It follows the same path as toHttp.
     */
    @Override
    public <T> Call toCallAction(String action, Map<String, Object> params, HttpCallBack<XMRspBase<T>> callBack) {
        OkHttp okHttp = OkHttp.post(XMHttp.getHost()).add(params).addHead(getDefaultHead(action));
        return toCheckCall(okHttp, callBack);
    }

    /**
     * setFormatData(false) is applied before the builder is created, so the callback receives the
     * response as a raw String. A null callback skips that step.
     */
    @Override
    public <T> Call toCallActionTest(String action, Map<String, Object> params, HttpCallBack<String> callBack) {
        if (callBack != null) {
            callBack.setFormatData(false);
        }
        OkHttp okHttp = OkHttp.post(XMHttp.getHost()).add(params).addHead(getDefaultHead(action));
        return toCheckCall(okHttp, callBack);
    }

    /**
     * Passes the clear and isLogin flags to the OkHttp builder after the headers are set. Login,
     * logout, user delete and unsubscribe choose the combination.
     */
    private Call toHttp(Map map, HttpCallBack callBack, String action, boolean isLogin, boolean clear) {
        OkHttp okHttp = OkHttp.post(XMHttp.getHost()).add(map).addHead(getDefaultHead(action)).clearToken(clear).isLogin(isLogin);
        return toCheckCall(okHttp, callBack);
    }

    /**
     * Same body shape as toShareDevice, with the UpdateShareDeviceList action.
     */
    @Override
    public Call toUpdateShareDeviceList(String touser, List<ShareParams> shareParams, HttpCallBack<XMRspBase> callBack) {
        Map map = new HashMap();
        map.put(XMAPI.KEY_CS.key_to_user, touser);
        map.put(XMAPI.KEY_CS.key_share_list, shareParams);

        return toHttp(map, callBack, XMAPI.APIS.api_action_UpdateShareDeviceList);
    }
}
