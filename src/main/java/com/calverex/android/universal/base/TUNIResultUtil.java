/*
 * Builds ThingPluginResult objects for plugin calls, either returning them directly (the sync
 * methods) or serializing them with fastjson and handing the JSON string to an
 * ITUNIChannelCallback. Every newer error overload narrows down to the five-argument error, which
 * in turn uses the four-argument syncError, so the message and inner-error rules live in one
 * place. Success results always carry errorCode 0 and the message "success". The deprecated
 * overloads build results straight from an int code or a TUNIError instead of a TUNIPluginError.
 */
package com.calverex.android.universal.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;

/**
 * 插件结果工具类。
 * success/error 通过回调返回结果，syncSuccess/syncError 直接返回结果。
 */
public class TUNIResultUtil {

    /**
     * 返回通用错误码。错误码是TUNIPluginError的错误码
     *
     * @param callback 回调
     */
    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIPluginError error) {
        // Passes nulls for the extra info and inner error, so the result holds only the
        // TUNIPluginError's own code and message.
        error(callback, error, null, null, null);
    }

    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIPluginError error, String itemExtInfo) {
        error(callback, error, itemExtInfo, null, null);
    }

    /**
     * 返回业务错误码和错误消息，错误码和错误消息需要使用者自行定义。
     * e.g.
     * <pre>
     * {
     *      "errorCode":"10000",
     *      "errorMsg":"发生了xxx错误"
     * }
     * </pre>
     */
    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIPluginError error, String errorCode, String errorMsg) {
        error(callback, error, null, errorCode, errorMsg);
    }

    /**
     * Builds nothing when the callback is null, since syncError is only called inside the check;
     * otherwise the result is serialized with default fastjson settings and passed on as a string.
     */
    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIPluginError uniError, String itemExtInfo, String errorCode, String errorMsg) {
        if (callback != null) {
            callback.invoke(JSON.toJSONString(syncError(uniError, itemExtInfo, errorCode, errorMsg)));
        }
    }

    /**
     * Leaves data unset, so the result carries only the success code and message.
     */
    public static void success(ITUNIChannelCallback<ThingPluginResult> callback) {
        ThingPluginResult<String> result = new ThingPluginResult<>();
        result.errorCode = 0;
        result.errorMsg = "success";
        if (callback != null) {
            callback.invoke(JSON.toJSONString(result));
        }
    }

    public static <T> void success(ITUNIChannelCallback<ThingPluginResult<T>> callback, T data) {
        ThingPluginResult<T> result = new ThingPluginResult<>();
        result.errorCode = 0;
        result.errorMsg = "success";
        // Only a non-null payload is assigned; a null data leaves the field at its default.
        if (data != null) {
            result.data = data;
        }

        if (callback != null) {
            // DisableCircularReferenceDetect makes fastjson write an object that appears twice in
            // full each time rather than as a $ref reference, so the receiver sees plain JSON.
            callback.invoke(JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect));
        }
    }

    /**
     * @param uniError TUNIPluginError
     * @return PluginResult
     */
    public static ThingPluginResult syncError(TUNIPluginError uniError) {
        // Same as the four-argument form with no extra info and no inner error.
        return syncError(uniError, null, null, null);
    }

    public static ThingPluginResult syncError(TUNIPluginError uniError, String itemExtInfo) {
        return syncError(uniError, itemExtInfo,null,null);
    }

    /**
     * @param uniError TUNIPluginError
     * @return PluginResult
     */
    public static ThingPluginResult syncError(TUNIPluginError uniError, String extErrorCode, String extErrorMsg) {
        return syncError(uniError,null,extErrorCode,extErrorMsg);
    }

    /**
     * 返回通用错误码。错误码是TUNIPluginError的错误码
     *
     * @return PluginResult
     */
    public static ThingPluginResult syncError(TUNIPluginError uniError, String itemExtInfo, String errorCode, String errorMsg) {
        // uniError must be non-null: its code and message are read before any other step.
        ThingPluginResult<String> uniPluginResult = new ThingPluginResult<>();
        uniPluginResult.errorCode = uniError.getCode();
        uniPluginResult.errorMsg = uniError.getMsg();
        // Extra info is appended after a comma only when non-empty; for example message "failed"
        // with itemExtInfo "id" becomes "failed,id", while a null or empty itemExtInfo leaves it
        // unchanged.
        if (!TextUtils.isEmpty(itemExtInfo)) {
            uniPluginResult.errorMsg = uniPluginResult.errorMsg + "," + itemExtInfo;
        }

        // The inner error is attached only when errorCode is non-empty, so an errorMsg given
        // without a code is dropped; a null errorMsg with a code is still copied as null.
        if (!TextUtils.isEmpty(errorCode)) {
            ThingPluginResult.ExtBean bean = new ThingPluginResult.ExtBean();
            bean.errorCode = errorCode;
            bean.errorMsg = errorMsg;
            uniPluginResult.innerError = bean;
        }
        return uniPluginResult;
    }

    /**
     * @return PluginResult
     */
    public static <T> ThingPluginResult<T> syncSuccess() {
        ThingPluginResult<T> pluginResult = new ThingPluginResult<>();
        pluginResult.errorCode = 0;
        pluginResult.errorMsg = "success";
        return pluginResult;
    }

    /**
     * @return PluginResult
     */
    public static <T> ThingPluginResult<T> syncSuccess(T data) {
        ThingPluginResult<T> pluginResult = new ThingPluginResult<>();
        pluginResult.errorCode = 0;
        pluginResult.errorMsg = "success";
        // Unlike success with a callback, data is assigned even when it is null.
        pluginResult.data = data;
        return pluginResult;
    }

    /**
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    @Deprecated
    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, int errorCode, String errorMsg) {
        ThingPluginResult<String> uniPluginResult = new ThingPluginResult<>();
        uniPluginResult.errorCode = errorCode;
        uniPluginResult.errorMsg = errorMsg;
        callback.invoke(JSON.toJSONString(uniPluginResult));
    }

    @Deprecated
    public static void error(ITUNIChannelCallback<ThingPluginResult<String>> callback, int errorCode, String errorMsg, String desc) {
        ThingPluginResult<String> uniPluginResult = new ThingPluginResult<>();

        uniPluginResult.errorCode = errorCode;
        // Joins message and desc with a colon unconditionally; for example "fail" and "timeout"
        // give "fail:timeout", and a null desc gives "fail:null" by Java string concatenation.
        uniPluginResult.errorMsg = errorMsg + ":" + desc;

        callback.invoke(JSON.toJSONString(uniPluginResult));
    }

    @Deprecated
    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIError uniError) {
        ThingPluginResult<String> uniPluginResult = new ThingPluginResult<>();
        uniPluginResult.errorCode = uniError.getErrorCode();
        uniPluginResult.errorMsg = uniError.getErrorMsg();
        // Here desc is appended with a colon and only when non-empty, unlike the comma used for
        // itemExtInfo in the newer syncError.
        if (!TextUtils.isEmpty(uniError.getDesc())) {
            uniPluginResult.errorMsg = uniPluginResult.errorMsg + ":" + uniError.getDesc();
        }
        callback.invoke(JSON.toJSONString(uniPluginResult));
    }

    /**
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     * @return PluginResult
     */
    @Deprecated
    public static ThingPluginResult syncError(int errorCode, String errorMsg) {
        ThingPluginResult<String> uniPluginResult = new ThingPluginResult<>();
        uniPluginResult.errorCode = errorCode;
        uniPluginResult.errorMsg = errorMsg;
        return uniPluginResult;
    }

    @Deprecated
    public static ThingPluginResult syncError(int errorCode, String errorMsg, String desc) {
        ThingPluginResult<String> uniPluginResult = new ThingPluginResult<>();

        uniPluginResult.errorCode = errorCode;
        uniPluginResult.errorMsg = errorMsg + ":" + desc;

        return uniPluginResult;
    }

    /**
     * @return PluginResult
     */
    @Deprecated
    public static ThingPluginResult syncError(TUNIError uniError) {
        ThingPluginResult<String> uniPluginResult = new ThingPluginResult<>();
        uniPluginResult.errorCode = uniError.getErrorCode();
        uniPluginResult.errorMsg = uniError.getErrorMsg();
        if (!TextUtils.isEmpty(uniError.getDesc())) {
            uniPluginResult.errorMsg = uniPluginResult.errorMsg + ":" + uniError.getDesc();
        }
        return uniPluginResult;
    }
}
