/*
 * Static helpers that assemble a message, request builder or parameter object from pieces, then
 * either pass it to one downstream call or return it. They keep no state and do not call each
 * other, and the tag usually comes last. Helpers given a StringBuilder append to it in place, so a
 * builder the caller reuses carries its earlier text into the next message.
 */
package helpers;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.ble.utils.BLog;
import com.calverex.sdk.bluetooth.bbqbbqq;
import com.calverex.sdk.bluetooth.ppbpqqq;
import com.calverex.sdk.bluetooth.qqdpqqd;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.L;

public final class RequestLogUtil {
    /**
     * Chains three calls on a new bbqbbqq.bdpdqbp: firstValue goes to the int bdpdqbp overload,
     * secondValue to bppdpdq, and data to the byte[] bdpdqbp overload. The method returns whatever
     * the last call returns.
     */
    public static bbqbbqq.bdpdqbp buildBleRequest(int firstValue, int secondValue, byte[] data) {
        return new bbqbbqq.bdpdqbp().bdpdqbp(firstValue).bppdpdq(secondValue).bdpdqbp(data);
    }

    public static void logErrorStrings(String part1, String part2, String part3, String part4, String tag) {
        L.e(tag, part1 + part2 + part3 + part4);
    }

    /**
     * The appended builder's full text goes to qqdpqqd.qddqppb, and a new builder holding only
     * nextPrefix is returned. For sb "count=", value 3 and nextPrefix "next=", the text sent is
     * "count=3" and the result holds "next=". Callers must switch to the returned builder.
     */
    public static StringBuilder appendLogAndReset(StringBuilder sb, int value, String tag, String nextPrefix) {
        sb.append(value);
        qqdpqqd.qddqppb(tag, sb.toString());
        return new StringBuilder().append(nextPrefix);
    }

    public static void logDebugInt(String message, int value, String tag) {
        L.d(tag, message + value);
    }

    public static JSONObject buildJsonObject(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(key, value);
        return jsonObject;
    }

    /**
     * The value is appended before the text is passed on, so the caller's builder keeps it
     * afterwards.
     */
    public static void logDebugBuilderStr(StringBuilder sb, String value, String tag) {
        sb.append(value);
        L.d(tag, sb.toString());
    }

    public static void logInfoBuilderInt(StringBuilder sb, int value, String tag) {
        sb.append(value);
        L.i(tag, sb.toString());
    }

    public static void logErrorBuilderInt(StringBuilder sb, int value, String tag) {
        sb.append(value);
        L.e(tag, sb.toString());
    }

    public static void logInfoBuilder(StringBuilder sb, String value, String tag) {
        sb.append(value);
        L.i(tag, sb.toString());
    }

    public static void logDebugBuilder(StringBuilder sb, int value, String tag) {
        sb.append(value);
        L.d(tag, sb.toString());
    }

    public static void logInfoBoolean(String message, boolean value, String tag) {
        L.i(tag, message + value);
    }

    public static void logBytes(byte[] data, boolean flag, StringBuilder sb, String tag) {
        sb.append(ppbpqqq.bdpdqbp(data, flag));
        qqdpqqd.bdpdqbp(tag, sb.toString());
    }

    public static void logBleInfo(String message, int value, String tag) {
        BLog.i(tag, message + value);
    }

    public static void logDebugConcat(String part1, String part2, String part3, String part4, String tag) {
        L.d(tag, part1 + part2 + part3 + part4);
    }

    /**
     * The int becomes decimal text because the string message comes first: "code " with 404, " at
     * " and "x" gives "code 404 at x".
     */
    public static void logErrorConcat(String message, int value, String part2, String part3, String tag) {
        L.e(tag, message + value + part2 + part3);
    }

    /**
     * A null exception message is appended as the text "null", while a null exception throws
     * NullPointerException here.
     */
    public static void logException(Exception exception, StringBuilder sb, String tag) {
        sb.append(exception.getMessage());
        BLog.e(tag, sb.toString());
    }

    /**
     * value is stored under key and intValue under intKey, which is the last parameter, so the
     * names and values are not passed in matching pairs.
     */
    public static void putPostParams(ApiParams apiParams, String key, String value, int intValue, String intKey) {
        apiParams.putPostData(key, value);
        apiParams.putPostData(intKey, intValue);
    }

    /**
     * Each builder from here on starts from a new ApiParams on apiName and apiVersion. They differ
     * only in the session flag, gid or single post entry they add.
     */
    public static ApiParams buildPostParams(String apiName, String apiVersion, String key, String value) {
        ApiParams apiParams = new ApiParams(apiName, apiVersion);
        apiParams.putPostData(key, value);
        return apiParams;
    }

    public static ApiParams buildSessionParams(String apiName, String apiVersion, boolean sessionRequired) {
        ApiParams apiParams = new ApiParams(apiName, apiVersion);
        apiParams.setSessionRequire(sessionRequired);
        return apiParams;
    }

    public static ApiParams buildGidParams(String apiName, String apiVersion, boolean sessionRequired, long gid) {
        ApiParams apiParams = new ApiParams(apiName, apiVersion);
        apiParams.setSessionRequire(sessionRequired);
        apiParams.setGid(gid);
        return apiParams;
    }

    public static ApiParams buildSessionPostParams(String apiName, String apiVersion, boolean sessionRequired, String key, String value) {
        ApiParams apiParams = new ApiParams(apiName, apiVersion);
        apiParams.setSessionRequire(sessionRequired);
        apiParams.putPostData(key, value);
        return apiParams;
    }
}
