/*
 * Builds the JSON command objects that a device pipeline sends to Matter devices, and turns their
 * replies back into attribute beans. The read builders list endpoint, cluster and attribute
 * descriptors and wrap them through createReadCommand. The parsers then match each reply entry
 * against the same ID constants. parseAttributesCommand and warpAttributes fill a
 * MatterFabricAttributeBean, and the two warpBaseAttributes overloads fill a
 * ThingMatterAttributeBasicInfo. Both fabric-list parsers look up the device bean in
 * MatterDeviceManager to decide which fabric is the current one. The other helpers build
 * commissioning-window and fabric-removal commands, setup codes and a communication-channel
 * fix-up.
 */
package com.calverex.sdk.matter.presenter.pipeline;

import android.text.TextUtils;
import android.util.Base64;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.PaseVerifierParams;
import chip.setuppayload.DiscoveryCapability;
import chip.setuppayload.SetupPayload;
import chip.setuppayload.SetupPayloadParser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.bouncycastle.util.encoders.Hex;
import com.calverex.sdk.matter.presenter.pipeline.bean.MatterFabricAttributeBean;
import com.calverex.sdk.matter.presenter.pipeline.bean.PipelineData;
import com.calverex.sdk.matterlib.FabricManager;
import com.calverex.sdk.matterlib.MatterDeviceManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SHA256Util;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.bean.OperationalFabricInfo;
import com.calverex.smart.sdk.bean.ThingMatterAttributeBasicInfo;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A single-constant enum used as a singleton with no per-instance state; callers reach every
 * instance method through INSTANCE, while getSeqString and currentSeqStr are static and need no
 * instance.
 */
public enum MatterCommandUtils {

    INSTANCE;

    /**
     * Cluster IDs addressed by the read builders; each attribute ID below only has meaning
     * together with one of these clusters, so parsers that test attributeId alone also match
     * same-numbered attributes of other clusters.
     */
    private static final long CLUSTER_ID_COMMISSIONING = 0x003CL;
    private static final long CLUSTER_ID_NETWORK = 0x0031L;
    private static final long CLUSTER_ID_FABRIC = 0x003EL;
    private static final long CLUSTER_ID_BASIC = 0x0028L;
    private static final long ATTRIBUTE_ID_PAIR_WINDOW_STATUS = 0x0000L;
    /**
     * FABRIC_LIST and DEVICE_SSID share the value 0x0001 (as does VENDOR_NAME); the parsers tell
     * them apart only by also checking clusterId, so removing a cluster check merges them.
     */
    private static final long ATTRIBUTE_ID_FABRIC_LIST = 0x0001L;
    private static final long ATTRIBUTE_ID_DEVICE_SSID = 0x0001L;
    private static final long ATTRIBUTE_ID_FABRIC_MAX_NUM = 0x0002L;
    private static final long ATTRIBUTE_ID_FABRIC_USED_NUM = 0x0003L;
    private static final long ATTRIBUTE_ID_NETWORK_FEATURE_MAP = 0xFFFCL;
    /**
     * NODE_LABEL and FABRIC_INDEX share 0x0005; the fabric parsers test FABRIC_INDEX without a
     * cluster, so a node-label entry in the same reply would be read as a fabric index.
     */
    private static final long ATTRIBUTE_ID_NODE_LABEL = 0x0005L;
    private static final long ATTRIBUTE_ID_FABRIC_INDEX = 0x0005L;
    /**
     * Every descriptor built in this enum targets endpoint 0.
     */
    private static final long ENDPOINT_ID_BASE = 0x0000L;
    private static final long ATTRIBUTE_ID_VENDOR_NAME = 0x0001L;
    private static final long ATTRIBUTE_ID_VENDOR_ID = 0x0002L;
    private static final long ATTRIBUTE_ID_PRODUCT_NAME = 0x0003L;
    private static final long ATTRIBUTE_ID_PRODUCT_ID = 0x0004L;
    private static final long ATTRIBUTE_ID_LOCATION = 0x0006L;
    private static final long ATTRIBUTE_ID_HARDWARE_VERSION = 0x0007L;
    private static final long ATTRIBUTE_ID_HARDWARE_VERSION_STR = 0x0008L;
    private static final long ATTRIBUTE_ID_SOFTWARE_VERSION = 0x0009L;
    private static final long ATTRIBUTE_ID_SOFTWARE_VERSION_STR = 0x000AL;
    private static final long ATTRIBUTE_ID_PRODUCT_URL = 0x000DL;
    private static final long ATTRIBUTE_ID_PRODUCT_LABEL = 0x000EL;
    private static final long ATTRIBUTE_ID_SERIAL_NUMBER = 0x000FL;
    private static final long ATTRIBUTE_ID_UNIQUE_ID = 0x0012L;
    /**
     * Shared mutable static overwritten by each getSeqString call, so it holds only the most
     * recently generated sequence string, whichever thread produced it.
     */
    public static String currentSeqStr;

    /**
     * Result has the form "<current epoch millis>_<first six characters of
     * SHA256Util.getBase64Hash(id)>"; the id needs at least enough hash output for six characters
     * or substring throws, and two calls for the same id in the same millisecond produce equal
     * strings.
     */
    public static String getSeqString(String id) {
        String hexHash = SHA256Util.getBase64Hash(id).substring(0, 6);
        currentSeqStr =System.currentTimeMillis() + "_" +hexHash;
        return currentSeqStr;
    }

    /**
     * Wraps a descriptor array in the "read_attributes" envelope; the array is stored by
     * reference, so later changes to it show up in the returned command.
     */
    public JSONObject createReadCommand(JSONArray jsonArray) {
        JSONObject command = new JSONObject();
        command.put("command", "read_attributes");
        command.put("attributes", jsonArray);
        return command;
    }

    /**
     * Produces a read command with three entries: the fabric cluster's attribute 0x0001 with the
     * caller's fabricFiltered flag, then basic-cluster attributes 0x0002 and 0x0004. Reply entries
     * for these land in parseAttributesCommand's fabric-list, vendor-ID and product-ID branches
     * respectively. The declared return type is Map because JSONObject implements Map.
     */
    public Map<String, Object> readFabricInfo(boolean isFilterMode) {
        JSONArray jsonArray = new JSONArray();
        Map<String, Object> map = new HashMap<>();
        map.put("endpointId", ENDPOINT_ID_BASE);
        map.put("clusterId", CLUSTER_ID_FABRIC);
        map.put("attributeId", ATTRIBUTE_ID_FABRIC_LIST);
        map.put("fabricFiltered", isFilterMode);
        jsonArray.add(map);
        // Unlike the other builders, these two entries carry no fabricFiltered key.
        Map<String, Object> maxFab = new HashMap<>();
        maxFab.put("endpointId", ENDPOINT_ID_BASE);
        maxFab.put("clusterId", CLUSTER_ID_BASIC);
        maxFab.put("attributeId", ATTRIBUTE_ID_FABRIC_MAX_NUM);
        jsonArray.add(maxFab);
        // This entry requests ATTRIBUTE_ID_PRODUCT_ID (0x0004) of the basic cluster, so its reply
        // is handled by the product-ID branch of parseAttributesCommand.
        Map<String, Object> maxFabUsedNum = new HashMap<>();
        maxFabUsedNum.put("endpointId", ENDPOINT_ID_BASE);
        maxFabUsedNum.put("clusterId", CLUSTER_ID_BASIC);
        maxFabUsedNum.put("attributeId", ATTRIBUTE_ID_PRODUCT_ID);
        jsonArray.add(maxFabUsedNum);
        return createReadCommand(jsonArray);
    }

    /**
     * Five reads, all with fabricFiltered true, whose replies parseAttributesCommand and
     * warpAttributes map as follows: fabric 0x0002 to supportedFabrics, fabric 0x0003 to
     * supportedFabricsUsed, commissioning 0x0000 to windowStatus, network 0xFFFC to multiModeDev,
     * network 0x0001 to ssidName.
     */
    public JSONObject getEnhancedData() {
        JSONArray jsonArray = new JSONArray();
        Map<String, Object> supportedFabrics = new HashMap<>();
        supportedFabrics.put("endpointId", ENDPOINT_ID_BASE);
        supportedFabrics.put("clusterId", CLUSTER_ID_FABRIC);
        supportedFabrics.put("attributeId", ATTRIBUTE_ID_FABRIC_MAX_NUM);
        supportedFabrics.put("fabricFiltered", true);
        jsonArray.add(supportedFabrics);
        Map<String, Object> netFab = new HashMap<>();
        netFab.put("endpointId", ENDPOINT_ID_BASE);
        netFab.put("clusterId", CLUSTER_ID_FABRIC);
        netFab.put("attributeId", ATTRIBUTE_ID_FABRIC_USED_NUM);
        netFab.put("fabricFiltered", true);
        jsonArray.add(netFab);
        Map<String, Object> fabricPairWindow = new HashMap<>();
        fabricPairWindow.put("endpointId", ENDPOINT_ID_BASE);
        fabricPairWindow.put("clusterId", CLUSTER_ID_COMMISSIONING);
        fabricPairWindow.put("attributeId", ATTRIBUTE_ID_PAIR_WINDOW_STATUS);
        fabricPairWindow.put("fabricFiltered", true);
        jsonArray.add(fabricPairWindow);
        Map<String, Object> multiMode = new HashMap<>();
        multiMode.put("endpointId", ENDPOINT_ID_BASE);
        multiMode.put("clusterId", CLUSTER_ID_NETWORK);
        multiMode.put("attributeId", ATTRIBUTE_ID_NETWORK_FEATURE_MAP);
        multiMode.put("fabricFiltered", true);
        jsonArray.add(multiMode);
        Map<String, Object> wifiSSID = new HashMap<>();
        wifiSSID.put("endpointId", ENDPOINT_ID_BASE);
        wifiSSID.put("clusterId", CLUSTER_ID_NETWORK);
        wifiSSID.put("attributeId", ATTRIBUTE_ID_DEVICE_SSID);
        wifiSSID.put("fabricFiltered", true);
        jsonArray.add(wifiSSID);
        return createReadCommand(jsonArray);
    }

    /**
     * Single-entry read of fabric-cluster attribute 0x0005; both fabric parsers store its payload
     * through setCurrentFabricIndex.
     */
    public Map<String, Object> readCurrentFabricIndex() {
        JSONArray jsonArray = new JSONArray();
        Map<String, Object> passWindow = new HashMap<>();
        passWindow.put("endpointId", ENDPOINT_ID_BASE);
        passWindow.put("clusterId", CLUSTER_ID_FABRIC);
        passWindow.put("attributeId", ATTRIBUTE_ID_FABRIC_INDEX);
        passWindow.put("fabricFiltered", true);
        jsonArray.add(passWindow);
        return createReadCommand(jsonArray);
    }

    /**
     * Returns a bare descriptor, not a command envelope and without fabricFiltered, so the caller
     * must put it in an array and pass it to createReadCommand (or its own envelope) before
     * sending.
     */
    public Map<String, Object> readFabricInfoAttr() {

        Map<String, Object> map = new HashMap<>();
        map.put("endpointId", ENDPOINT_ID_BASE);
        map.put("clusterId", CLUSTER_ID_FABRIC);
        map.put("attributeId", ATTRIBUTE_ID_FABRIC_LIST);
        return map;
    }

    /**
     * Returns the fourteen basic-cluster descriptors unwrapped, so the list can be split with
     * groupJSONArray and each batch wrapped by createReadCommand. Each attribute ID here has a
     * matching branch in both warpBaseAttributes overloads; adding one here needs a branch there
     * too.
     */
    public JSONArray getBasicInfoData() {
        JSONArray jsonArray = new JSONArray();
        Map<String, Object> uniqueId = new HashMap<>();
        uniqueId.put("endpointId", ENDPOINT_ID_BASE);
        uniqueId.put("clusterId", CLUSTER_ID_BASIC);
        uniqueId.put("attributeId", ATTRIBUTE_ID_UNIQUE_ID);
        uniqueId.put("fabricFiltered", true);
        jsonArray.add(uniqueId);
        Map<String, Object> serialNumber = new HashMap<>();
        serialNumber.put("endpointId", ENDPOINT_ID_BASE);
        serialNumber.put("clusterId", CLUSTER_ID_BASIC);
        serialNumber.put("attributeId", ATTRIBUTE_ID_SERIAL_NUMBER);
        serialNumber.put("fabricFiltered", true);
        jsonArray.add(serialNumber);
        Map<String, Object> productLabel = new HashMap<>();
        productLabel.put("endpointId", ENDPOINT_ID_BASE);
        productLabel.put("clusterId", CLUSTER_ID_BASIC);
        productLabel.put("attributeId", ATTRIBUTE_ID_PRODUCT_LABEL);
        productLabel.put("fabricFiltered", true);
        jsonArray.add(productLabel);
        Map<String, Object> productUrl = new HashMap<>();
        productUrl.put("endpointId", ENDPOINT_ID_BASE);
        productUrl.put("clusterId", CLUSTER_ID_BASIC);
        productUrl.put("attributeId", ATTRIBUTE_ID_PRODUCT_URL);
        productUrl.put("fabricFiltered", true);
        jsonArray.add(productUrl);

        Map<String, Object> softwareVersionStr = new HashMap<>();
        softwareVersionStr.put("endpointId", ENDPOINT_ID_BASE);
        softwareVersionStr.put("clusterId", CLUSTER_ID_BASIC);
        softwareVersionStr.put("attributeId", ATTRIBUTE_ID_SOFTWARE_VERSION_STR);
        softwareVersionStr.put("fabricFiltered", true);
        jsonArray.add(softwareVersionStr);

        Map<String, Object> softwareVersion = new HashMap<>();
        softwareVersion.put("endpointId", ENDPOINT_ID_BASE);
        softwareVersion.put("clusterId", CLUSTER_ID_BASIC);
        softwareVersion.put("attributeId", ATTRIBUTE_ID_SOFTWARE_VERSION);
        softwareVersion.put("fabricFiltered", true);
        jsonArray.add(softwareVersion);

        Map<String, Object> hd = new HashMap<>();
        hd.put("endpointId", ENDPOINT_ID_BASE);
        hd.put("clusterId", CLUSTER_ID_BASIC);
        hd.put("attributeId", ATTRIBUTE_ID_HARDWARE_VERSION_STR);
        hd.put("fabricFiltered", true);
        jsonArray.add(hd);

        Map<String, Object> hdv = new HashMap<>();
        hdv.put("endpointId", ENDPOINT_ID_BASE);
        hdv.put("clusterId", CLUSTER_ID_BASIC);
        hdv.put("attributeId", ATTRIBUTE_ID_HARDWARE_VERSION);
        hdv.put("fabricFiltered", true);
        jsonArray.add(hdv);

        Map<String, Object> locMap = new HashMap<>();
        locMap.put("endpointId", ENDPOINT_ID_BASE);
        locMap.put("clusterId", CLUSTER_ID_BASIC);
        locMap.put("attributeId", ATTRIBUTE_ID_LOCATION);
        locMap.put("fabricFiltered", true);
        jsonArray.add(locMap);

        Map<String, Object> nodeLabel = new HashMap<>();
        nodeLabel.put("endpointId", ENDPOINT_ID_BASE);
        nodeLabel.put("clusterId", CLUSTER_ID_BASIC);
        nodeLabel.put("attributeId", ATTRIBUTE_ID_NODE_LABEL);
        nodeLabel.put("fabricFiltered", true);
        jsonArray.add(nodeLabel);

        Map<String, Object> productId = new HashMap<>();
        productId.put("endpointId", ENDPOINT_ID_BASE);
        productId.put("clusterId", CLUSTER_ID_BASIC);
        productId.put("attributeId", ATTRIBUTE_ID_PRODUCT_ID);
        productId.put("fabricFiltered", true);
        jsonArray.add(productId);

        Map<String, Object> productName = new HashMap<>();
        productName.put("endpointId", ENDPOINT_ID_BASE);
        productName.put("clusterId", CLUSTER_ID_BASIC);
        productName.put("attributeId", ATTRIBUTE_ID_PRODUCT_NAME);
        productName.put("fabricFiltered", true);
        jsonArray.add(productName);

        Map<String, Object> vendorId = new HashMap<>();
        vendorId.put("endpointId", ENDPOINT_ID_BASE);
        vendorId.put("clusterId", CLUSTER_ID_BASIC);
        vendorId.put("attributeId", ATTRIBUTE_ID_VENDOR_ID);
        vendorId.put("fabricFiltered", true);
        jsonArray.add(vendorId);

        Map<String, Object> vendorName = new HashMap<>();
        vendorName.put("endpointId", ENDPOINT_ID_BASE);
        vendorName.put("clusterId", CLUSTER_ID_BASIC);
        vendorName.put("attributeId", ATTRIBUTE_ID_VENDOR_NAME);
        vendorName.put("fabricFiltered", true);
        jsonArray.add(vendorName);
        return jsonArray;
    }

    /**
     * Builds a "remove_fabric" command for the given index; the index is not checked against the
     * device's fabric list here.
     */
    public Map<String, Object> removeFabricIndex(int fabricIndex) {
        JSONObject command = new JSONObject();
        command.put("command", "remove_fabric");
        command.put("fabricIndex", fabricIndex);
        return command;
    }

    /**
     * Splits the array into consecutive slices of at most batchSize elements, keeping order; an
     * empty input yields an empty list. batchSize must be positive: with zero and a non-empty
     * array the double division gives Infinity, which casts to Integer.MAX_VALUE batches. Each
     * element must be readable by getJSONObject.
     */
    public List<JSONArray> groupJSONArray(JSONArray jsonArray, int batchSize) {
        List<JSONArray> groupedArrays = new ArrayList<>();
        int total = jsonArray.size();
        // Example: total 7, batchSize 3 gives ceil(2.33) = 3 batches covering indexes 0..2, 3..5
        // and 6, the last one shorter.
        int numOfBatches = (int) Math.ceil((double) total / batchSize);

        for (int i = 0; i < numOfBatches; i++) {
            int start = i * batchSize;
            int end = Math.min(start + batchSize, total);
            JSONArray batch = new JSONArray();
            for (int j = start; j < end; j++) {
                batch.add(jsonArray.getJSONObject(j));
            }
            groupedArrays.add(batch);
        }
        return groupedArrays;
    }

    /**
     * 关闭配网
     */
    public JSONObject closePairWindowCommand() {
        // The command carries only its name; which device and fabric it applies to is decided by
        // the caller that sends it.
        JSONObject command = new JSONObject();
        command.put("command", "revoke_commissioning");
        return command;
    }

    /**
     * Builds an "open_commissioning_window" command whose PAKE verifier is computed locally from
     * the passcode, iteration count and a fresh random salt. The salt and the iteration count in
     * the command are the same values fed to computePaseVerifier, which the device needs in order
     * to check the passcode. The node ID comes from getMatterNodeId, so an unknown devId passes
     * node 0.
     */
    public JSONObject getOpenParingWindowCommand(String devId,
            IThingMatterMultipleFabricDevice.MultipleFabricPasscode passcode, int vendorId, int fabricIndex) {
        // Sixteen fresh random bytes per call, so every opened window has its own salt; the hex
        // form (32 characters) goes into the command and is decoded back to the same bytes for the
        // verifier.
        byte[] saltBytes = new byte[16];
        new SecureRandom().nextBytes(saltBytes);
        String salt = Hex.toHexString(saltBytes);
        String verifier = null;
        ChipDeviceController devController = FabricManager.getInstance().getDeviceController();
        if (devController != null) {
            // If FabricManager has no controller, or computePaseVerifier returns null, verifier
            // stays null and the command is still built with a null "pakePasscodeVerifier".
            PaseVerifierParams paseVerifierParams = devController.computePaseVerifier(getMatterNodeId(devId), passcode.passcode, passcode.iteration, Hex.decode(salt));
            if (paseVerifierParams != null) {
                verifier = Hex.toHexString(paseVerifierParams.getPakeVerifier());
            }
        }
        // The fields below take passcode, discriminator, duration and iteration from the caller's
        // MultipleFabricPasscode unchanged, with no range checks in this method.
        JSONObject command = new JSONObject();
        command.put("command", "open_commissioning_window");
        command.put("passcode", passcode.passcode);
        command.put("discriminator", passcode.discriminator);
        command.put("duration", passcode.duration);
        command.put("vendorId", vendorId);
        command.put("fabricIndex", fabricIndex);
        command.put("salt", salt);
        command.put("pakePasscodeVerifier", verifier);
        command.put("iterations", passcode.iteration);
        return command;
    }

    /**
     * Deserialises the whole reply into PipelineData and returns only its data part; if parsing
     * yields no object, reading .data throws a NullPointerException.
     */
    public PipelineData.CommandData parseCommand(String payload) {
        PipelineData pipelineData = JSON.parseObject(payload, PipelineData.class);
        return pipelineData.data;
    }

    /**
     * Typed counterpart of warpAttributes: walks the reply's attribute list and sets one bean
     * field per recognised attribute, leaving others at the bean's defaults. The if-blocks are
     * independent, so one entry can trigger several if its IDs match more than one test. Payload
     * casts assume Integer values for numeric attributes and JSONArray values for the SSID and
     * fabric list; any other type throws ClassCastException.
     */
    public MatterFabricAttributeBean parseAttributesCommand(String payload, String payloadDevId) {
        L.w("publishCommand", "parseAttributesCommand payload: " + payload);
        PipelineData pipelineData = JSON.parseObject(payload, PipelineData.class);
        List<PipelineData.CommandData.Attribute> attributeList = pipelineData.data.attributes;
        MatterFabricAttributeBean matterFabricAttributeBean = new MatterFabricAttributeBean();
        for (int i = 0; i < attributeList.size(); i++) {
            PipelineData.CommandData.Attribute attributeData = attributeList.get(i);
            long attributeId = attributeData.attributeId;
            long clusterId = attributeData.clusterId;
            // A non-null code marks a failed read for that attribute; it is logged and skipped so
            // one failure does not stop the rest.
            if (attributeData.code != null) {
                L.w("warpAttributes", String.format("attributeId is :%d ,clusterId is: %d", attributeId, clusterId));
                continue;
            }
            // Tests only attributeId, so attribute 0x0000 of any cluster lands here; payload 0
            // sets windowStatus to true, any other value to false.
            if (attributeId == ATTRIBUTE_ID_PAIR_WINDOW_STATUS){
                int status = (Integer)attributeData.payload;
                matterFabricAttributeBean.setWindowStatus(status == 0);
            }
            //获取组网的SSID
            if (attributeId == ATTRIBUTE_ID_DEVICE_SSID && clusterId == CLUSTER_ID_NETWORK) {
                // The SSID comes from the first element of the network list; an empty list is
                // logged and the entry skipped, and later elements are ignored.
                JSONArray networkPayload = (JSONArray) attributeData.payload;
                if (networkPayload.isEmpty()) {
                    L.w("warpAttributes", "network info is empty.");
                    continue;
                }
                JSONObject networkData = networkPayload.getJSONObject(0);
                String utfString;
                // Two reply shapes are accepted: a "networkID" key read as bytes, or a positional
                // "0" key holding Base64 text. Both are turned into a String with the platform
                // default charset.
                if (networkData.containsKey("networkID")) {
                    byte[] networkIdBytes = networkData.getBytes("networkID");
                    utfString = new String(networkIdBytes);
                } else {

                    String networkID = networkData.getString("0");
                    // When the text contains "base64", everything before the first colon is
                    // dropped; the kept substring still starts with the colon itself.
                    if (networkID.contains("base64")) {
                        int index = networkID.indexOf(":");
                        networkID = networkID.substring(index);
                    }
                    utfString = new String(networkID == null ? null : Base64.decode(networkID, 0));
                }
                matterFabricAttributeBean.setSsidName(utfString);
            }

            //支持的最大组数
            if (attributeId == ATTRIBUTE_ID_FABRIC_MAX_NUM && clusterId == CLUSTER_ID_FABRIC) {
                matterFabricAttributeBean.setSupportedFabrics((Integer) attributeData.payload);
            }
            //已经组网个数
            if (attributeId == ATTRIBUTE_ID_FABRIC_USED_NUM) {
                matterFabricAttributeBean.setSupportedFabricsUsed((Integer) attributeData.payload);
            }
            // The feature map is treated as multi-mode only when it equals exactly 1; a value such
            // as 3, with other bits set as well, gives false.
            if (attributeId == ATTRIBUTE_ID_NETWORK_FEATURE_MAP) {
                int multiMode = (int) attributeData.payload;
                boolean isMultiMode = multiMode == 1;
                matterFabricAttributeBean.setMultiModeDev(isMultiMode);
            }

            // Matches 0x0005 in any cluster and casts the payload to int, so a string payload here
            // throws ClassCastException.
            if (attributeId == ATTRIBUTE_ID_FABRIC_INDEX) {
                matterFabricAttributeBean.setCurrentFabricIndex((int) attributeData.payload);
            }

            // These two branches serve readFabricInfo's basic-cluster reads; warpAttributes has no
            // equivalent, so replies parsed there leave product and vendor ID unset.
            if (attributeId == ATTRIBUTE_ID_PRODUCT_ID && clusterId == CLUSTER_ID_BASIC) {
                matterFabricAttributeBean.setCurrentProductId((int) attributeData.payload);
            }

            if (attributeId == ATTRIBUTE_ID_VENDOR_ID && clusterId == CLUSTER_ID_BASIC){
                matterFabricAttributeBean.setCurrentDevVendorId((int) attributeData.payload);
            }

            //解析AttributeFabric
            if (attributeId == ATTRIBUTE_ID_FABRIC_LIST && clusterId == CLUSTER_ID_FABRIC) {
                String devId = payloadDevId;
                ThingMatterDeviceBean matterTempDeviceBean = MatterDeviceManager.getInstance().getMatterDeviceBean(devId);
                OperationalFabricInfo curFabric = null;
                if (matterTempDeviceBean == null) {
                    L.e("fabric", "The model for the current device does not exist： " + devId);
                    // break leaves the attribute loop, so entries after the fabric list are not
                    // parsed and the bean is returned with only the fields set so far.
                    break;
                }
                long fabricId = matterTempDeviceBean.getFabricId();
                long nodeId = matterTempDeviceBean.getNodeId();
                // The current fabric is found by comparing sums, not pairs: stored fabricId 10 and
                // nodeId 5 give 15, which matches an entry with vendorId 3 and id 12. Every
                // matching entry gets isCurrent, and the last match becomes the operational
                // fabric.
                long curFabricId = fabricId + nodeId;
                JSONArray fabricPayload = (JSONArray) attributeData.payload;
                List<OperationalFabricInfo> fabricList = new ArrayList<>();
                for (int jsonIndex = 0; jsonIndex < fabricPayload.size(); jsonIndex++) {
                    JSONObject jsonObject = fabricPayload.getJSONObject(jsonIndex);
                    // Each fabric entry must carry keys "2", "3", "4" and "254"; getInteger or
                    // getLong returns null for a missing key and the unboxing into int or long
                    // then throws. Key "5" may be absent and leaves the label null.
                    int fabricIdx = jsonObject.getInteger("2");
                    long vendorId = jsonObject.getLong("3");
                    long id = jsonObject.getLong("4");
                    String fabricLabel = jsonObject.getString("5");
                    int schemeVersion = jsonObject.getInteger("254");
                    // The value passed to dealLabel is the one read from key "2"; when it is one
                    // of dealLabel's listed keys, the device-supplied label is replaced.
                    fabricLabel = dealLabel(fabricIdx, fabricLabel);
                    L.i("parseAttributesCommand", "dealLabel: " + fabricLabel);
                    OperationalFabricInfo info = new OperationalFabricInfo(fabricIdx, vendorId, id, fabricLabel,
                            schemeVersion);
                    if (curFabricId == (vendorId + id)){
                        curFabric = info;
                        info.isCurrent = true;
                    }
                    fabricList.add(info);

                }
                matterFabricAttributeBean.setFabricInfoList(fabricList);
                matterFabricAttributeBean.setOperationalFabricInfo(curFabric);
            }
        }
        return matterFabricAttributeBean;
    }

    /**
     * Same mapping as parseAttributesCommand but over raw JSON objects read by key, so getIntValue
     * turns a missing or null payload into 0 instead of throwing. Unlike that method it does not
     * set product or vendor ID and leaves fabric labels as received. Every entry must still have
     * attributeId and clusterId, or the unboxing of getLong throws.
     */
    public MatterFabricAttributeBean warpAttributes(JSONArray jsonArray, String payloadDevId) {
        L.w("publishCommand", "publishCommand payload: " + jsonArray);
        MatterFabricAttributeBean matterFabricAttributeBean = new MatterFabricAttributeBean();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject attributeData = jsonArray.getJSONObject(i);
            long attributeId = attributeData.getLong("attributeId");
            long clusterId = attributeData.getLong("clusterId");
            // Presence of a "code" key alone marks the entry as failed, even if its value is null.
            if (attributeData.containsKey("code")) {
                L.w("warpAttributes", String.format("attributeId is :%d ,clusterId is: %d", attributeId, clusterId));
                continue;
            }
            if (attributeId == ATTRIBUTE_ID_PAIR_WINDOW_STATUS) {
                // Payload 0 means windowStatus true; a missing payload also reads as 0 and so also
                // gives true.
                matterFabricAttributeBean.setWindowStatus(attributeData.getIntValue("payload") == 0);
            }
            //获取组网的SSID
            if (attributeId == ATTRIBUTE_ID_DEVICE_SSID && clusterId == CLUSTER_ID_NETWORK) {
                JSONArray networkPayload = attributeData.getJSONArray("payload");
                if (networkPayload.isEmpty()) {
                    L.w("warpAttributes", "network info is empty.");
                    continue;
                }
                JSONObject networkData = networkPayload.getJSONObject(0);
                String utfString;
                if (networkData.containsKey("networkID")) {
                    byte[] networkIdBytes = networkData.getBytes("networkID");
                    utfString = new String(networkIdBytes);
                } else {
                    String networkID = networkData.getString("0");
                    if (networkID.contains("base64")) {
                        int index = networkID.indexOf(":");
                        networkID = networkID.substring(index);
                    }
                    utfString = new String(networkID == null ? null : Base64.decode(networkID, 0));
                }
                matterFabricAttributeBean.setSsidName(utfString);
            }

            //支持的最大组数
            if (attributeId == ATTRIBUTE_ID_FABRIC_MAX_NUM && clusterId == CLUSTER_ID_FABRIC) {
                matterFabricAttributeBean.setSupportedFabrics(attributeData.getIntValue("payload"));
            }
            //已经组网个数
            if (attributeId == ATTRIBUTE_ID_FABRIC_USED_NUM) {
                matterFabricAttributeBean.setSupportedFabricsUsed(attributeData.getIntValue("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_NETWORK_FEATURE_MAP) {
                // getLong may return null here and comparing null with 1L throws during unboxing,
                // so the feature-map entry needs a payload.
                matterFabricAttributeBean.setMultiModeDev(attributeData.getLong("payload") == 1L);
            }

            if (attributeId == ATTRIBUTE_ID_FABRIC_INDEX) {
                matterFabricAttributeBean.setCurrentFabricIndex(attributeData.getIntValue("payload"));
            }

            //解析AttributeFabric
            if (attributeId == ATTRIBUTE_ID_FABRIC_LIST && clusterId == CLUSTER_ID_FABRIC) {
                ThingMatterDeviceBean matterTempDeviceBean = MatterDeviceManager.getInstance().getMatterDeviceBean(payloadDevId);
                OperationalFabricInfo curFabric = null;
                if (matterTempDeviceBean == null) {
                    L.e("fabric", "The model for the current device does not exist" + payloadDevId);
                    // Returns at once instead of breaking, which has the same effect: remaining
                    // entries are not parsed and fields set earlier are kept.
                    return matterFabricAttributeBean;
                }
                long fabricId = matterTempDeviceBean.getFabricId();
                long nodeId = matterTempDeviceBean.getNodeId();
                long curFabricId = fabricId + nodeId;
                JSONArray fabricPayload = attributeData.getJSONArray("payload");
                List<OperationalFabricInfo> fabricList = new ArrayList<>();
                for (int jsonIndex = 0; jsonIndex < fabricPayload.size(); jsonIndex++) {
                    JSONObject jsonObject = fabricPayload.getJSONObject(jsonIndex);
                    int fabricIdx = jsonObject.getInteger("2");
                    long vendorId = jsonObject.getLong("3");
                    long id = jsonObject.getLong("4");
                    String fabricLabel = jsonObject.getString("5");
                    int schemeVersion = jsonObject.getInteger("254");
                    OperationalFabricInfo info = new OperationalFabricInfo(fabricIdx, vendorId, id, fabricLabel,
                            schemeVersion);
                    if (curFabricId == (vendorId + id)) {
                        curFabric = info;
                        info.isCurrent = true;
                    }
                    fabricList.add(info);
                }
                matterFabricAttributeBean.setFabricInfoList(fabricList);
                matterFabricAttributeBean.setOperationalFabricInfo(curFabric);
            }
        }
        return matterFabricAttributeBean;
    }

    /**
     * Parses a full reply string whose data.attributes array holds basic-cluster entries, matching
     * each by attributeId alone. Returns null for a null or empty string; a reply without "data"
     * or "attributes" throws a NullPointerException. Attributes never seen leave their fields at
     * the bean's defaults.
     */
    public ThingMatterAttributeBasicInfo warpBaseAttributes(String content) {
        L.d("warpBaseAttributes", "publishCommand base attribute result: " + content);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        L.d("warpBaseAttributes", "publishCommand result: " + content);

        JSONObject json = JSON.parseObject(content);
        // Assumes the envelope shape {"data": {"attributes": [...]}}, the same one PipelineData
        // models.
        JSONArray jsonArray = json.getJSONObject("data").getJSONArray("attributes");
        ThingMatterAttributeBasicInfo params = new ThingMatterAttributeBasicInfo();
        // 处理数组中的每个对象
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            long attributeId = object.getLong("attributeId");
            long clusterId = object.getLong("clusterId");

            // Failed reads are skipped, so the matching field keeps its default instead of being
            // cleared.
            if (object.containsKey("code")) {
                L.w("warpAttributes", String.format("attributeId is :%d ,clusterId is: %d", attributeId, clusterId));
                continue;
            }
            // Cluster is not checked; this relies on the request containing only basic-cluster
            // attributes, as getBasicInfoData builds it.
            if (attributeId == ATTRIBUTE_ID_VENDOR_NAME) {
                String payload = object.getString("payload");
                params.setVendorName(payload);
            }
            if (attributeId == ATTRIBUTE_ID_VENDOR_ID) {
                // getInteger keeps a missing vendor ID as null, while the int-typed fields below
                // use getIntValue and store 0.
                Integer payload = object.getInteger("payload");
                params.setVendorId(payload);
            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_NAME) {
                String payload = object.getString("payload");
                params.setProductName(payload);

            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_ID) {
                int payload = object.getIntValue("payload");
                params.setProductId(payload);
            }
            if (attributeId == ATTRIBUTE_ID_NODE_LABEL) {
                String payload = object.getString("payload");
                params.setNodeLabel(payload);
            }
            if (attributeId == ATTRIBUTE_ID_LOCATION) {
                String payload = object.getString("payload");
                params.setLocation(payload);

            }
            if (attributeId == ATTRIBUTE_ID_HARDWARE_VERSION) {
                int payload = object.getIntValue("payload");
                params.setHardwareVersion(payload);
            }
            if (attributeId == ATTRIBUTE_ID_HARDWARE_VERSION_STR) {
                String payload = object.getString("payload");
                params.setHardwareVersionString(payload);
            }
            if (attributeId == ATTRIBUTE_ID_SOFTWARE_VERSION) {
                int payload = object.getIntValue("payload");
                params.setSoftwareVersion(payload);
            }
            if (attributeId == ATTRIBUTE_ID_SOFTWARE_VERSION_STR) {
                String payload = object.getString("payload");
                params.setSoftwareVersionString(payload);

            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_URL) {
                String payload = object.getString("payload");
                params.setProductURL(payload);
            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_LABEL) {
                String payload = object.getString("payload");
                params.setProductLabel(payload);

            }
            if (attributeId == ATTRIBUTE_ID_SERIAL_NUMBER) {
                String payload = object.getString("payload");
                params.setSerialNumber(payload);

            }
            if (attributeId == ATTRIBUTE_ID_UNIQUE_ID) {
                String payload = object.getString("payload");
                params.setUniqueId(payload);
            }
        }
        return params;
    }

    /**
     * Same mapping as the String overload, applied to an already extracted attributes array, such
     * as one batch from groupJSONArray. An empty array returns null with a warning, and a null
     * array throws a NullPointerException.
     */
    public ThingMatterAttributeBasicInfo warpBaseAttributes(JSONArray payload) {
        L.d("warpBaseAttributes", "publishCommand base attribute result: " + payload);
        if (payload.isEmpty()) {
            L.w("warpBaseAttributes", "jsonArray is empty. ");
            return null;
        }
        ThingMatterAttributeBasicInfo params = new ThingMatterAttributeBasicInfo();
        // 处理数组中的每个对象
        for (int i = 0; i < payload.size(); i++) {
            JSONObject object = payload.getJSONObject(i);
            long attributeId = object.getLong("attributeId");
            long clusterId = object.getLong("clusterId");

            if (object.containsKey("code")) {
                L.w("warpAttributes", String.format("attributeId is :%d ,clusterId is: %d", attributeId, clusterId));
                continue;
            }
            if (attributeId == ATTRIBUTE_ID_VENDOR_NAME) {
                String newPayload = object.getString("payload");
                params.setVendorName(newPayload);
            }
            if (attributeId == ATTRIBUTE_ID_VENDOR_ID) {
                Integer newPayload = object.getInteger("payload");
                params.setVendorId(newPayload);
            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_NAME) {
                String newPayload = object.getString("payload");
                params.setProductName(newPayload);

            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_ID) {
                int newPayload = object.getIntValue("payload");
                params.setProductId(newPayload);
            }
            if (attributeId == ATTRIBUTE_ID_NODE_LABEL) {
                String newPayload = object.getString("payload");
                params.setNodeLabel(newPayload);
            }
            if (attributeId == ATTRIBUTE_ID_LOCATION) {
                String newPayload = object.getString("payload");
                params.setLocation(newPayload);

            }
            if (attributeId == ATTRIBUTE_ID_HARDWARE_VERSION) {
                int newPayload = object.getIntValue("payload");
                params.setHardwareVersion(newPayload);
            }
            if (attributeId == ATTRIBUTE_ID_HARDWARE_VERSION_STR) {
                String newPayload = object.getString("payload");
                params.setHardwareVersionString(newPayload);
            }
            if (attributeId == ATTRIBUTE_ID_SOFTWARE_VERSION) {
                int newPayload = object.getIntValue("payload");
                params.setSoftwareVersion(newPayload);
            }
            if (attributeId == ATTRIBUTE_ID_SOFTWARE_VERSION_STR) {
                String newPayload = object.getString("payload");
                params.setSoftwareVersionString(newPayload);

            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_URL) {
                String newPayload = object.getString("payload");
                params.setProductURL(newPayload);
            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_LABEL) {
                String newPayload = object.getString("payload");
                params.setProductLabel(newPayload);

            }
            if (attributeId == ATTRIBUTE_ID_SERIAL_NUMBER) {
                String newPayload = object.getString("payload");
                params.setSerialNumber(newPayload);

            }
            if (attributeId == ATTRIBUTE_ID_UNIQUE_ID) {
                String newPayload = object.getString("payload");
                params.setUniqueId(newPayload);
            }
        }
        return params;
    }

    /**
     * Derives the QR-code text and the manual pairing code for a commissioning window from the
     * same vendor ID, product ID, discriminator and passcode. Version 0, commissioning flow 0 and
     * on-network-only discovery are fixed. A SetupPayloadException is rethrown unchecked, so a
     * successful return is never null.
     */
    public IThingMatterMultipleFabricDevice.SetupCodePayload generateSetupCodePayload(IThingMatterMultipleFabricDevice.MultipleFabricPasscode passcodeParams){
        SetupPayloadParser parser = new SetupPayloadParser();
        SetupPayload payload = new SetupPayload();
        IThingMatterMultipleFabricDevice.SetupCodePayload codePayload = null;
        try {
            payload.vendorId = passcodeParams.vendorId;
            payload.version = 0;
            payload.productId = passcodeParams.pid;
            payload.commissioningFlow = 0;
            Set<DiscoveryCapability> discoveryCapabilities = new HashSet<>();
            // Only on-network discovery is advertised, so the generated codes describe a device
            // that is already on the network rather than one found over another channel.
            discoveryCapabilities.add(DiscoveryCapability.ON_NETWORK);
            payload.discoveryCapabilities = discoveryCapabilities;
            payload.discriminator = passcodeParams.discriminator;
            payload.setupPinCode = passcodeParams.passcode;
            String qrCodeContent = parser.getQrCodeFromPayload(payload);
            String manualEntryCodeFromPayload = parser.getManualEntryCodeFromPayload(payload);
            codePayload = new IThingMatterMultipleFabricDevice.SetupCodePayload();
            codePayload.qrCodeContent = qrCodeContent;
            codePayload.setupCode = manualEntryCodeFromPayload;
        } catch (SetupPayloadParser.SetupPayloadException e) {
            throw new RuntimeException(e);
        }
        return codePayload;
    }


    /**
     * Returns 0 when no device bean exists for the ID, and that 0 is passed on to
     * computePaseVerifier without a further check.
     */
    private long getMatterNodeId(String deviceId) {
        ThingMatterDeviceBean matterTempDeviceBean = MatterDeviceManager.getInstance().getMatterDeviceBean(deviceId);
        return matterTempDeviceBean != null ? matterTempDeviceBean.getNodeId() : 0;
    }


    /**
     * Edits the given list in place and guarantees it holds a THING_MATTER entry. If one is
     * present, nothing changes. Otherwise a new module is inserted right after the first LAN
     * entry, so [A, LAN, B] becomes [A, LAN, MATTER, B]; without a LAN entry it is appended, and
     * an empty list becomes [MATTER]. The list must be mutable.
     */
    public void detectReplenishChannels(List<DeviceRespBean.CommunicationModuleT> communications) {
        boolean hasMatter = false;
        int lanIndex = -1;
        // size is read before any insertion, and both scans finish before the list changes, so the
        // cached size stays valid.
        int size = communications.size();
        //检查有没有matter
        for (int i = 0; i < size; i++) {
            DeviceRespBean.CommunicationModuleT comm = communications.get(i);
            if (comm.getType() == CommunicationEnum.THING_MATTER.getType()) {
                hasMatter = true;
                break;
            }
        }
        //没有matter时补上，有LAN则放在LAN之后
        if (!hasMatter) {
            for (int i = 0; i < size; i++) {
                DeviceRespBean.CommunicationModuleT comm = communications.get(i);
                if (comm.getType() == CommunicationEnum.LAN.getType()) {
                    lanIndex = i;
                    break;
                }
            }
            DeviceRespBean.CommunicationModuleT matterModule = new DeviceRespBean.CommunicationModuleT();
            matterModule.setType(CommunicationEnum.THING_MATTER.getType());
            // Only the first LAN entry counts; later LAN entries do not move the insertion point.
            if (lanIndex != -1) {
                communications.add(lanIndex + 1, matterModule);
            } else {
                communications.add(matterModule);
            }
        }
    }

    //按厂商ID替换为常见生态的名称
    private String dealLabel(int vendorId, String fabricLabel) {
        // Maps a fixed set of numeric keys to fixed display names; any other key returns
        // fabricLabel unchanged, including null.
        switch (vendorId) {
            case 4996:
                fabricLabel = "Apple Keychain";
                break;
            case 4631:
                fabricLabel = "Amazon Alexa";
                break;
            case 4937:
                fabricLabel = "Apple Home";
                break;
            case 24582:
                fabricLabel = "Google Home";
                break;
            case 4142:
                fabricLabel = "LG ThinQ";
                break;
            case 4321:
                fabricLabel = "SmartThings";
                break;
        }
        return fabricLabel;
    }

}
