/*
 * Singleton that checks a scanned device with the server and then starts a reset of the device's
 * Wi-Fi setup over BLE. checkBleWifiDeviceReset turns the packet's raw product id into hex, sends
 * it with the short chain through ResetKeyRequest, and maps the asynchronous reply into a
 * CheckResultBean or an error for the caller. startResetBleWifiDevice hands the reset setting
 * straight to ResetWifiRequest. The two calls share no state, so nothing in this class enforces
 * their order.
 */
package com.calverex.sdk.ble.core.manager;

import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.calverex.sdk.ble.core.connect.bean.ResetKeyBean;
import com.calverex.sdk.bluetooth.ResetKeyRequest;
import com.calverex.sdk.bluetooth.ResetWifiRequest;
import com.calverex.smart.android.ble.api.CheckResultBean;
import com.calverex.smart.android.ble.bean.CheckDeviceSetting;
import com.calverex.smart.android.ble.bean.ResetBleSetting;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * @Description: app扫码设备管理类 
 */
@RequiresApi
public enum ResetScanDeviceManager {

    INSTANCE;

    private static final String TAG = "ResetScanDeviceManager";


    /**
     * 扫码校验
     */
    public void checkBleWifiDeviceReset(CheckDeviceSetting checkDeviceSetting, IThingResultCallback<CheckResultBean> resultCallback) {
        // getPacket() must be non-null here; a null raw pid is sent as an empty string rather than
        // stopping the request.
        byte[] pidRaw = checkDeviceSetting.getPacket().getPidRaw();
        String pid = "";
        if (null != pidRaw) {
            pid = byteToString(pidRaw);
        }
        new ResetKeyRequest().requestResetKey(checkDeviceSetting.getShortChain(), pid, new Business.ResultListener<ResetKeyBean>() {

            @Override
            public void onFailure(BusinessResponse businessResponse
                    , ResetKeyBean authKeyBean, String apiName) {
                L.i(TAG, "getBleAuthKey16 onFailure() called with: businessResponse = ["
                        + businessResponse.getErrorCode() + "], s = ["
                        + businessResponse.getErrorMsg() + "]");
                // The caller gets the fixed code 207231, with the server's error code passed as
                // the message.
                if (resultCallback !=null){
                    resultCallback.onError(String.valueOf(207231),businessResponse.getErrorCode());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse
                    , ResetKeyBean authKeyBean, String apiName) {
                L.i(TAG, "getBleAuthKey16 onSuccess() called with: businessResponse = [" + businessResponse + "], s2 = [" + apiName + "]");
                // Without a callback the reply is dropped before any result is built.
                if (null == resultCallback) {
                    return;
                }
                CheckResultBean checkResultBean = new CheckResultBean();
                // TextUtils.equals accepts a null error code, which falls to the else branch.
                // Either of these two codes gives 207228 with no key or random attached.
                if (TextUtils.equals(authKeyBean.getErrorCode(),"DEVICE_ALREADY_BIND") ||
                        TextUtils.equals(authKeyBean.getErrorCode(),"GUEST_NOT_SUPPORT_STRONG_BIND")){
                    checkResultBean.setBusinessCode(207228);
                }else {
                    // Otherwise the bind flag picks the code, true giving 207229 and false giving
                    // 207230, and the reset key is passed on as the encrypted key along with the
                    // random value.
                    checkResultBean.setBusinessCode(authKeyBean.isBindStatus() ?
                            207229 : 207230);
                    checkResultBean.setEncryptedKey(authKeyBean.resetKey);
                    checkResultBean.setRandom(authKeyBean.random);
                }
                resultCallback.onSuccess(checkResultBean);
            }
        });
    }

    /**
     * 将byte数据转换成16进制字符串
     */
    private String byteToString(byte[] byteData) {
        // Each byte becomes two uppercase hex digits, negative bytes included: {0x0A, (byte) 0xFF}
        // yields "0AFF". Null or empty input gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if (null != byteData && byteData.length > 0) {
            for (int i = 0; i < byteData.length; i++) {
                stringBuilder.append(String.format("%02X", byteData[i]));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 发起配网请求
     */
    public void startResetBleWifiDevice(ResetBleSetting resetBleSetting, IResultCallback callback) {
        // The outcome reaches callback through ResetWifiRequest; no checks are added here.
        new ResetWifiRequest().startReset(resetBleSetting, callback);
    }

}
