/*
 * Runs a direct LAN activation session as a process-wide singleton. startConfig reads localKey
 * from schema JSON, keeps the listener and the application context, and hands this object to
 * dbpbdpb.bdpdqbp() through both listener interfaces. onFind adds the first listed device with the
 * local key when its getActive() is 4. Once that device reports online, onDevUpdate stores its
 * HgwBean and sends a LAN_REQUEST_DEVICE_TYPE frame, and onDevResponse turns a frame of that type
 * into success or error. Any outcome delivered to a set listener is followed by stopConfig.
 */
package com.calverex.smart.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.hardware.bdbdqdp;
import com.calverex.sdk.hardware.bean.HResponse;
import com.calverex.sdk.hardware.dbpbdpb;
import com.calverex.sdk.hardware.dddddqd;
import com.calverex.sdk.hardware.enums.FrameTypeEnum;
import com.calverex.sdk.hardware.qdbpqqq;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.device.ThingNetworkApi;
import com.calverex.smart.android.device.ThingNetworkInterface;
import com.calverex.smart.android.device.callback.ApConfigUDPDataCallback;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.hardware.IDeviceHardwareResultListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ThingApDirectlyReduceConfig implements IThingAPDirectlyConfig, bdbdqdp, dddddqd {
    private static final String TAG = "ThingApDirectlyReduceConfig";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ThingApDirectlyReduceConfig INSTANCE;

    private WeakReference<Context> mContext;

    /**
     * Read from the schema's localKey; used to decrypt 3.3 responses and passed to addHgw in
     * onFind.
     */
    private String mLocalKey;

    /**
     * Set by onFind; while it is null, or for any other gwId, onDevUpdate does nothing.
     */
    private String mDeviceId;

    private IDeviceHardwareResultListener mResultListener;

    private ApConfigUDPDataCallback mApConfigResultCallback;

    private static final int AP_CONFIG_STEP_CANCEL_DEVICE = 3;

    private final AtomicInteger mAPConfigStep = new AtomicInteger();



    private void connectToQueryDeviceInfo() {
        Context context = mContext.get();
        if (null != context) {
            dbpbdpb.bdpdqbp().startService(context);
        }
        // The casts pick between the bdbdqdp and dddddqd overloads of bdpdqbp; stopConfig passes
        // the same two views to pdqppqb.
        dbpbdpb.bdpdqbp().bdpdqbp((bdbdqdp) this);
        dbpbdpb.bdpdqbp().bdpdqbp((dddddqd) this);
    }

    public static ThingApDirectlyReduceConfig getInstance() {
        if (null == INSTANCE) {
            synchronized (ThingApDirectlyReduceConfig.class) {
                if (null == INSTANCE) {
                    INSTANCE = new ThingApDirectlyReduceConfig();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Reports only while a listener is set; stopConfig then clears it, so any later error or
     * success in this session is dropped.
     */
    private void onActivatorError(int errorCode, String message) {
        if (null != mResultListener) {
            mResultListener.onError(String.valueOf(errorCode), message);
            stopConfig();
        }
    }

    private void onActivatorSuccess(String message) {
        if (null != mResultListener) {
            mResultListener.onSuccess(message);
            stopConfig();
        }
    }

    @Override
    public void onDevResponse(HResponse response) {
        L.i(TAG, "response: " + JSON.toJSONString(response));
        // Only LAN_REQUEST_DEVICE_TYPE frames are handled, and other types are only logged. A
        // non-zero code becomes the error code, with an empty message.
        if (response.getType() == FrameTypeEnum.LAN_REQUEST_DEVICE_TYPE.getType()) {
            if (response.getCode() != 0) {
                onActivatorError(response.getCode(), "");
                return;
            }
            byte[] data = null;
            // The 3.4 check runs first and uses the payload as it is; only when it fails and the
            // 3.3 check passes is the payload AES-decrypted with mLocalKey.
            if (ThingUtil.checkHgwVersion(response.getVersion(), 3.4f)) {
                data = response.getDataBinary();
            } else if (ThingUtil.checkHgwVersion(response.getVersion(), 3.3f)) {
                data = ThingNetworkApi.parseAesData(response.getDataBinary(), mLocalKey);
            }
            // If neither version matches, or decryption yields null, success is still reported
            // with an empty string; bytes are decoded with the platform default charset.
            String dataStr = "";
            if (null != data) {
                dataStr = new String(data);
            }
            onActivatorSuccess(dataStr);
        }

    }

    @Override
    public void onDevUpdate(HgwBean hgwBean, boolean isOnline) {
        if (hgwBean.getGwId().equals(mDeviceId) && isOnline) {
            IThingHardwarePlugin iThingHardwarePlugin = PluginManager.service(IThingHardwarePlugin.class);
            if (null != iThingHardwarePlugin) {
                L.i(TAG, "put gwId -> " + hgwBean.getGwId());
                iThingHardwarePlugin.getHardwareInstance().putHgwBean(hgwBean.getGwId(), hgwBean);
            }
            // Sends the request with an empty payload to the matched device; onSuccess here only
            // logs, and onDevResponse handles frames of this same type.
            dbpbdpb.bdpdqbp().bdpdqbp(mDeviceId, FrameTypeEnum.LAN_REQUEST_DEVICE_TYPE.getType(), new byte[]{}, new qdbpqqq() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    L.w(TAG, "local control error " + errorCode + ":" + errorMsg);
                    // Reads the listener at error time, so an error after stopConfig has cleared
                    // it is neither reported nor followed by another stopConfig.
                    IDeviceHardwareResultListener listener = getResultListener(ThingApDirectlyReduceConfig.this);
                    if (null != listener) {
                        listener.onError(errorCode, errorMsg);
                        ThingApDirectlyReduceConfig.this.stopConfig();
                    }
                }

                @Override
                public void onSuccess() {
                    L.w(TAG, "local control success");
                }
            });

        }

    }

    @Override
    public void onFind(List<HgwBean> hgwBeans) {
        if (null != hgwBeans) {
            // only the first discovered device is handled
            for (HgwBean hgwBean : hgwBeans) {
                L.i(TAG, "onFind: " + hgwBean.toString());
                if (hgwBean.getActive() == 4) {
                    mDeviceId = hgwBean.gwId;
                    L.i(TAG, "onFind connect hgwBean: " + hgwBean);
                    dbpbdpb.bdpdqbp().addHgw(hgwBean, mLocalKey, 0L);
                }
                break;
            }
        }
    }

    @Override
    public void startConfig(Context context, String schemaInfo, IDeviceHardwareResultListener resultListener) {
        L.i(TAG, "startConfig, schemaInfo:" + (null == schemaInfo ? null : "<hidden>"));
        // Each check below returns without calling the listener, so a null context, a null schema
        // or a missing localKey produces no callback.
        if (null == context) {
            L.i(TAG, "context is null");
            return;
        }
        if (null == schemaInfo) {
            L.i(TAG, "schema is null");
            return;
        }
        JSONObject jsonObject = JSON.parseObject(schemaInfo);
        mLocalKey = jsonObject.getString("localKey");
        if (null == mLocalKey) {
            L.i(TAG, "schema data's mLocalKey is error");
            return;
        }
        mResultListener = resultListener;
        mContext = new WeakReference<>(context.getApplicationContext());
        if (null == mContext.get()) {
            L.i(TAG, "context is leak");
            return;
        }
        connectToQueryDeviceInfo();
    }

    @Override
    public void stopConfig() {
        // The listener is cleared before teardown; the UDP result callback is removed only when
        // one is held.
        L.i(TAG, "stopConfig");
        mAPConfigStep.set(AP_CONFIG_STEP_CANCEL_DEVICE);
        mResultListener = null;
        if (null != mApConfigResultCallback) {
            ThingNetworkInterface.getInstance().removeApConfigResultCallback(mApConfigResultCallback);
            mApConfigResultCallback = null;
        }
        ThingNetworkInterface.closeTlsChannel();
        ThingNetworkInterface.shutDownUDPListen(6667);
        dbpbdpb.bdpdqbp().pdqppqb((bdbdqdp) this);
        dbpbdpb.bdpdqbp().pdqppqb((dddddqd) this);
    }

    public static IDeviceHardwareResultListener getResultListener(ThingApDirectlyReduceConfig thingApDirectlyReduceConfig) {
        return thingApDirectlyReduceConfig.mResultListener;
    }
}
