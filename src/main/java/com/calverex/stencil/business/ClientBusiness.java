/*
 * Wraps a handful of server API calls, each identified by an API name and version. Every method
 * builds its request parameters through a RequestLogUtil helper that takes the API name, version
 * and first post field. It then adds the remaining post fields and hands the parameters to the
 * inherited asyncRequest together with the expected result type and a listener. Results reach the
 * caller only through that listener. registerDevice takes no listener and handles its outcome in
 * its own anonymous one.
 */
package com.calverex.stencil.business;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.user.bean.StorageSign;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.stencil.bean.DevVirtualAdd;
import com.calverex.stencil.bean.scan.ScanBean;

import MessageFormatter.LogMessageBuilder;
import helpers.RequestLogUtil;

public class ClientBusiness
    extends Business {
  /**
   * The methods pass these API names as literals, so changing a constant's value does not change
   * any request sent here.
   */
  public static final String API_DEV_VIRTUAL_ADD = "s.m.dev.virtual.add";
  public static final String API_GETTIME = "atop.public.gettime";
  public static final String API_REGISTER_DEVICE = "b.m.device.register";
  private static final String API_SCAN_PARSE = "thing.m.qrcode.parse";
  private static final String API_STORAGE_UPLOAD_SIGN = "thing.m.storage.upload.sign";
  private static final String API_USER_UPDATE = "thing.m.user.update";

  /**
   * Sends the gid with the request; the overload without gid is otherwise identical.
   */
  public void addVirtualDev(long gid, String productId, String token,
      Business.ResultListener<DevVirtualAdd> listener) {
    ThingApiParams params = RequestLogUtil.buildSessionPostParams(
        "s.m.dev.virtual.add", "1.0", true, "productId",
        productId);
    params.putPostData("token", token);
    params.setGid(gid);
    super.asyncRequest(params, DevVirtualAdd.class, listener);
  }

  public void getStorageUploadSign(String uploadFileName, String type, String method,
      String biz, Business.ResultListener<StorageSign> listener) {
    ThingApiParams params = RequestLogUtil.buildSessionPostParams(
        "thing.m.storage.upload.sign", "2.0", true, "uploadFileName",
        uploadFileName);
    params.putPostData("type", type);
    params.putPostData("method", method);
    params.putPostData("biz", biz);
    super.asyncRequest(params, StorageSign.class, listener);
  }

  /**
   * Built with buildSessionParams and false, unlike the post calls, and this asyncRequest overload
   * also takes the key "time" alongside the Long result type.
   */
  public void getTime(Business.ResultListener<Long> listener) {
    super.asyncRequest(RequestLogUtil.buildSessionParams(
        "atop.public.gettime", "1.0", false), Long.class, "time", listener);
  }

  public void parseScanResult(String code, Business.ResultListener<ScanBean> listener) {
    // Uses buildPostParams, not the session variant, and sets no session requirement, unlike
    // registerDevice.
    ApiParams params = RequestLogUtil.buildPostParams(
        "thing.m.qrcode.parse", "1.0", "code", code);
    super.asyncRequest(params, ScanBean.class, listener);
  }

  public void registerDevice(String pushToken, int isEnglish, String dmToken,
      String pushProvider) {
    ApiParams params = RequestLogUtil.buildPostParams(
        "b.m.device.register", "3.0", "pushToken", pushToken);
    // Hands pushVersion, "1.0", the isEnglish value and the "isEnglish" key to a helper that fills
    // further post fields.
    RequestLogUtil.putPostParams(params, "pushVersion", "1.0", isEnglish,
        "isEnglish");
    // Build.MODEL is the device model name reported by Android.
    params.putPostData("model", Build.MODEL);
    params.putPostData("dmToken", dmToken);
    params.putPostData("pushProvider", pushProvider);
    // Set on the built parameters because buildPostParams receives no session flag here.
    params.setSessionRequire(true);
    super.asyncRequest(params, new Business.ResultListener<JSONObject>() {
      @Override
      public void onFailure(BusinessResponse response, JSONObject result,
          String message) {
        // Failure goes no further than this callback; nothing retries or reports back to the
        // caller of registerDevice.
        StringBuilder builder = LogMessageBuilder.newBuilder(
            "register to server fail:");
        builder.append(response.getErrorMsg());
        L.d("pushreg", builder.toString());
      }

      @Override
      public void onSuccess(BusinessResponse response, JSONObject result,
          String message) {
        // Uses the same "pushreg" tag as the failure branch.
        kotlin.collections.a_2.D(
            "register to server success:", message, "pushreg");
      }
    });
  }

  public void userUpdate(String nickname, String headImg,
      Business.ResultListener<String> listener) {
    ThingApiParams params = RequestLogUtil.buildSessionPostParams(
        "thing.m.user.update", "2.0", true, "nickname", nickname);
    params.putPostData("headImg", headImg);
    super.asyncRequest(params, String.class, listener);
  }

  /**
   * Same request as the gid overload, but leaves the gid unset.
   */
  public void addVirtualDev(String productId, String token,
      Business.ResultListener<DevVirtualAdd> listener) {
    ThingApiParams params = RequestLogUtil.buildSessionPostParams(
        "s.m.dev.virtual.add", "1.0", true, "productId",
        productId);
    params.putPostData("token", token);
    super.asyncRequest(params, DevVirtualAdd.class, listener);
  }
}
