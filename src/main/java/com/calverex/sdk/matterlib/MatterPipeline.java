/*
 * Abstract base for one route of sending a Matter command, chained to further routes through
 * nextPipeline. publishCommand2 sends through this route when isAvailable reports true, and
 * otherwise hands the same arguments to nextPipeline. It also gives a per-call TimeoutGuard a
 * callback that forwards to nextPipeline. When no route remains, the caller gets error 3027.
 * Subclasses supply the transport in sendCommand, buildRequest shapes the outgoing JSON, and
 * dealResultData, convertAttributes and convertTlvPayload turn a raw reply into the callback
 * result.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.presenter.pipeline.MatterCommandUtils;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.NocChainInfo;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.Map;

public abstract class MatterPipeline {

    public static final String TAG = "matter ThingPipeline";

    /**
     * Ten seconds, handed to the TimeoutGuard each time this pipeline sends a command.
     */
    public static final long TIMEOUT_MS = 10000;
    public final ThingMatterDeviceBean deviceBean;
    /**
     * Each publishCommand2 call on this instance overwrites it, so it refers only to the wrapper
     * for the most recent command.
     */
    public IThingDataCallback<String> callback;
    public String devId;
    /**
     * The route tried next on unavailability or timeout; null ends the chain, which produces error
     * 3027.
     */
    public MatterPipeline nextPipeline;

    public MatterPipeline(String devId) {
        this.devId = devId;
        // Looked up once at construction and never refreshed, since the field is final; it is null
        // when the manager has no bean for devId.
        deviceBean = MatterDeviceManager.getInstance().getMatterDeviceBean(devId);
    }

    /**
     * Formats the node id as 16 zero-padded lowercase hex digits, e.g. node id 255 gives
     * "00000000000000ff"; returns null when the device manager has no bean for devId.
     */
    public static String getMatterNodeId(String devId) {
        String matterNodeId = null;
        ThingMatterDeviceBean matterDeviceBean = MatterDeviceManager.getInstance().getMatterDeviceBean(devId);
        if (matterDeviceBean != null) {
            matterNodeId = String.format("%016x", matterDeviceBean.getNodeId());
        }
        return matterNodeId;
    }

    /**
     * Returns the node id string from ModuleBusiness's response bean, or null when it has none for
     * devId.
     */
    public static String getNodeId(String devId) {
        String nodeId = null;
        DeviceRespBean deviceRespBean = ModuleBusiness.INSTANCE.getDeviceRespBean(devId);
        if (deviceRespBean != null) {
            nodeId = deviceRespBean.getNodeId();
        }
        return nodeId;
    }

    public abstract void sendCommand(String reqType, JSONObject data, IThingDataCallback<String> callback);

    public abstract boolean isAvailable();

    public abstract String getPipelineName();

    public abstract int getPipelineType();


    /**
     * Both branches forward the original commands map and caller callback unchanged, so a fallback
     * pipeline rebuilds its request from the same map, which buildRequest here has already filled
     * with added keys.
     */
    public void publishCommand2(String reqType, Map<String, Object> commands, IThingDataCallback<String> callback) {
        if (isAvailable()) {
            L.i(TAG, "publishCommand() called with: commands = [" + commands + "], pipeline = [" + getPipelineName() + "]");
            // A fresh guard per call. Its timeout callback forwards to the next pipeline, or
            // reports 3027 at the end of the chain, and the guard is passed into the command
            // callback wrapper together with the original arguments.
            TimeoutGuard timeoutGuard = new TimeoutGuard();
            timeoutGuard.setTimeout(TIMEOUT_MS);
            timeoutGuard.setCallback(new TimeoutGuard.TimeoutCallback() {
                @Override
                public void onTimeout() {
                    if (nextPipeline != null) {
                        nextPipeline.publishCommand2(reqType, commands, callback);
                    } else {
                        if (callback != null) {
                            L.w(TAG, "The all pipeline unavailable");
                            callback.onError("3027", "The all pipeline unavailable.");
                        }
                    }
                }
            });
            // The wrapper is stored in the field before sending, so the transport receives
            // this.callback rather than the caller's callback.
            this.callback = new MatterPipeline$CommandCallback(this, timeoutGuard, reqType, commands, callback);

            JSONObject object = buildRequest(reqType, commands);
            L.i(TAG, "publishCommand: [" + getPipelineName() + "] data = " + object);
            sendCommand(reqType, object, this.callback);
        } else {
            // Unavailable pipelines are skipped without waiting. E.g. with A unavailable and B
            // available, the call goes straight to B; with both unavailable, the caller gets
            // onError("3027", ...) once.
            L.i(TAG, "publishCommand: [" + getPipelineName() + "] not available, nextPipeLine = " + (nextPipeline != null ? nextPipeline.getPipelineName() : null));
            if (nextPipeline != null) {
                nextPipeline.publishCommand2(reqType, commands, callback);
            } else {
                if (callback != null) {
                    L.w(TAG, "The all pipeline unavailable. ");
                    callback.onError("3027", "The all pipeline unavailable");
                }
            }
        }
    }

    /**
     * Defaults to FabricManager's local node id and uses the stored node id only when a
     * NocChainInfo saved for devId names a fabric other than the main one. E.g. stored fabricId 7
     * with main fabric 1 returns the stored nodeId, while stored fabricId 1 returns the local node
     * id.
     */
    public final long getSpaceNodeId(String devId) {

        String nocChainInfoStr = MatterKVUtils.get(devId);
        long spaceNodeId = FabricManager.getInstance().getLocalNodeId();
        if (!TextUtils.isEmpty(nocChainInfoStr)) {
            NocChainInfo nocChainInfo = JSON.parseObject(nocChainInfoStr, NocChainInfo.class);
            // A null parse result falls back to the local node id as well.
            if (nocChainInfo == null) {
                L.i(TAG, "NocChainInfo is empty,devId is: " + devId);
                return spaceNodeId;
            }
            long mainFabricId = FabricManager.getInstance().getMainFabricId();
            L.i(TAG, "nocChainInfo.fabricId: " + nocChainInfo.fabricId + "  mainFabricId is: " + mainFabricId);

            if (nocChainInfo.fabricId != mainFabricId) {
                spaceNodeId = nocChainInfo.nodeId;
            }
        } else {
            L.i(TAG, "MatterKVUtils not contains " + devId);
        }
        return spaceNodeId;
    }

    /**
     * Mutates the caller's map in place, so the map must be writable. It overwrites any existing
     * seq, spaceNodeId and vendorId entries, and for sub-devices also matterNodeId and nodeId. The
     * result has the shape {"reqType": reqType, "data": commands}.
     */
    @NonNull
    public final JSONObject buildRequest(String reqType, Map<String, Object> commands) {
        // Sub-devices also carry both node identifiers; either may be null if its lookup finds
        // nothing.
        if (ModuleBusiness.INSTANCE.isSubDevice(devId)) {
            String matterNodeId = getMatterNodeId(devId);
            String nodeId = getNodeId(devId);
            commands.put("matterNodeId", matterNodeId);
            commands.put("nodeId", nodeId);
        }
        // Drawn on every build, so a fallback pipeline that rebuilds the request puts whatever
        // getSeqString returns for that call over the earlier seq.
        String seq = MatterCommandUtils.getSeqString(devId);
        commands.put("seq", seq);
        long spaceNodeId = getSpaceNodeId(devId);
        commands.put("spaceNodeId", spaceNodeId);
        commands.put("vendorId", FabricManager.getVendorId());
        JSONObject object = new JSONObject();
        object.put("reqType", reqType);
        object.put("data", commands);
        return object;
    }

    /**
     * Empty input and a reply without a data object both return without calling commandCallback,
     * so the caller hears nothing in those cases. Parse failures and a missing success field,
     * which unboxes a null Boolean, end in the catch and become error 3999.
     */
    public final void dealResultData(String result, IThingDataCallback<String> commandCallback) {
        if (TextUtils.isEmpty(result)) {
            L.i(TAG, "dealResultData result is empty");
            return;
        }
        try {
            L.i(TAG, "dealResultData result: " + result);
            JSONObject rootJson = JSON.parseObject(result);
            JSONObject dataJson = rootJson.getJSONObject("data");
            if (dataJson == null) {
                L.d(TAG, "dealResultData dataJson is null");
                return;
            }
            String command = dataJson.getString("command");
            boolean success = dataJson.getBoolean("success");
            // Only successful replies for devices that ModuleBusiness classes as Wi-Fi Matter get
            // attribute conversion; other replies pass through unchanged.
            if (success) {
                DeviceRespBean deviceRespBean = ModuleBusiness.INSTANCE.getDeviceRespBean(devId);
                if (deviceRespBean != null && ModuleBusiness.INSTANCE.isThingWifiMatter(deviceRespBean)) {
                    result = convertAttributes(result);
                }
                if (commandCallback != null) {
                    commandCallback.onSuccess(result);
                }
            } else {
                if (commandCallback != null) {
                    commandCallback.onError("3999", "command error: " + command);
                }
            }
        } catch (Throwable e) {
            L.w(TAG, "command error " + e);
            if (commandCallback != null) {
                commandCallback.onError("3999", "command error " + e);
            }
        }
    }

    /**
     * Reparses result and converts each attribute's payloadTLV in place. If any attribute lacks
     * payloadTLV, the original string is returned untouched, even when earlier attributes in the
     * parsed copy were already converted. With no attributes key, the reply is only reserialized.
     */
    public final String convertAttributes(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
        if (dataJsonObject.containsKey("attributes")) {
            JSONArray attributesArray = dataJsonObject.getJSONArray("attributes");
            JSONArray newAttributesArray = new JSONArray();
            for (int i = 0; i < attributesArray.size(); i++) {
                JSONObject attributeJsonObject = attributesArray.getJSONObject(i);
                if (attributeJsonObject.containsKey("payloadTLV")) {
                    convertTlvPayload(attributeJsonObject);
                    newAttributesArray.add(attributeJsonObject);
                } else {
                    return result;
                }
            }
            // The new array holds the same objects that were converted in place, now carrying
            // their converted fields.
            dataJsonObject.remove("attributes");
            dataJsonObject.put("attributes", newAttributesArray);
        }
        return jsonObject.toJSONString();
    }

    /**
     * Expects the converted JSON to hold the attribute list under value."1". Each entry keeps its
     * data under "1" with the value at "2", and an entry with key "0" is read as a status whose
     * code sits at "0"."1"."0". Errors are only logged, so a failure after payloadTLV is removed
     * leaves an attribute with neither payloadTLV nor payload.
     */
    public final void convertTlvPayload(JSONObject attributeJsonObject) {

        try {
            String payloadTlv = attributeJsonObject.getString("payloadTLV");
            String payloadJson = ThingMatterController.INSTANCE.convertTLVToJson(payloadTlv);
            L.d(TAG, "convertTLVToJson: " + payloadJson);
            JSONObject payloadJsonObject = JSON.parseObject(payloadJson);
            JSONObject valueJsonObject = payloadJsonObject.getJSONObject("value");
            JSONArray attrArray = valueJsonObject.getJSONArray("1");
            // The lookups above must succeed before this removal, so a failure in them leaves
            // payloadTLV in place.
            attributeJsonObject.remove("payloadTLV");

            if (attrArray.size() == 1) { /// 单属性，不用数组
                JSONObject attrJSonObject = attrArray.getJSONObject(0);
                if (attrJSonObject.containsKey("0")) {  /// 错误信息
                    JSONObject errorJsonObject = attrJSonObject.getJSONObject("0");
                    JSONObject jsonObject = errorJsonObject.getJSONObject("1");
                    int errorCode = jsonObject.getIntValue("0");
                    // Such an attribute gets code instead of payload.
                    attributeJsonObject.put("code", errorCode);
                } else {
                    JSONObject data = attrJSonObject.getJSONObject("1");
                    Object payloadData = data.get("2");
                    attributeJsonObject.put("payload", payloadData);
                }

            } else { ///多属性
                // count always equals payloadArray.size(), so add(count, ...) appends and skipped
                // entries leave no gap. E.g. values [5, null, [], 7] give payload [5, 7]. An empty
                // attribute list also lands in this branch and yields payload [].
                int count = 0;
                JSONArray payloadArray = new JSONArray();
                for (int i = 0; i < attrArray.size(); i++) {
                    JSONObject attrJSonObject = attrArray.getJSONObject(i);
                    JSONObject data = attrJSonObject.getJSONObject("1");
                    Object payloadData = data.get("2");
                    if (payloadData instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) payloadData;
                        if (jsonArray.size() == 0) {
                            continue;
                        }
                    }
                    if (payloadData == null) {
                        continue;
                    }

                    payloadArray.add(count, payloadData);
                    count++;
                }
                attributeJsonObject.put("payload", payloadArray);
            }


        } catch (Throwable throwable) {
            L.e(TAG, "convertTLVtoPayload: " + throwable);
        }

    }
}
