/*
 * Runs the firmware upgrade flow for one device. beginUpdate keeps the firmware whose status is
 * ready and records the run. chooseUpgradeTask picks a transport task from cached device state:
 * LAN, BLE, mesh, gateway or Wi-Fi. startUpgrade passes a set of gates and then hands the first
 * queued firmware to that task. Results come back through upgradeCallback, and every status goes
 * through dispatchStatus, which sends analytics, releases the task on final states, copies interim
 * states onto the task and notifies the listener. After a non-Wi-Fi success, the next pending
 * firmware starts through beginUpdate until the run is empty.
 */
package com.calverex.sdk.device.presnter;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.device.UpgradeCallback;
import com.calverex.sdk.device.DeviceUtils;
import com.calverex.sdk.device.EventTracker;
import com.calverex.sdk.device.MeshGwOtaTask;
import com.calverex.sdk.device.LocalLanOtaTask;
import com.calverex.sdk.device.GwOtaTask;
import com.calverex.sdk.device.BleOtaTask;
import com.calverex.sdk.device.enums.DevFirmwareMethodEnum;
import com.calverex.sdk.device.enums.DevUpgradeStatusEnum;
import com.calverex.sdk.device.enums.UpgradeModeEnum;
import com.calverex.sdk.device.DeviceCacheManager;
import com.calverex.sdk.device.OtaTaskProtocol;
import com.calverex.sdk.device.Logger2;
import com.calverex.sdk.device.WifiOtaTask;
import com.calverex.sdk.device.OtaExecutorCache;
import com.calverex.sdk.device.MeshSubOtaTask;
import com.calverex.smart.android.blemesh.bean.BLEUpgradeBean;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.interior.api.IThingBlueMeshPlugin;
import com.calverex.smart.sdk.api.IDevOTAListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.calverex.sdk.device.enums.DevFirmwareMethodEnum.OTA_METHOD_BLE;
import static com.calverex.sdk.device.enums.DevFirmwareMethodEnum.OTA_METHOD_BLE_MESH;
import static com.calverex.sdk.device.enums.DevFirmwareMethodEnum.OTA_METHOD_GW_SUB;
import static com.calverex.sdk.device.enums.DevFirmwareMethodEnum.OTA_METHOD_SIG_MESH;
import static com.calverex.sdk.device.enums.DevFirmwareMethodEnum.OTA_METHOD_WIFI;
import static com.calverex.sdk.device.enums.DevUpgradeStatusEnum.OTA_DEVICE_PID_TYPE;

/**
 *  device upgrade
 */
public class OtaExecutor {

    /**
     * Log tag passed to every Logger2 call in this class.
     */
    public static final String TAG = "ThingOTAExecutor";
    /**
     * Key of this executor in the shared executor map and in DeviceCacheManager, and the id that
     * hasOtherBleMeshTask skips when scanning other tasks.
     */
    public String devId;

    /**
     * Queue for the current task. startUpgrade takes its head, and chooseUpgradeTask or
     * createWifiTask replaces it. While it is still the initial empty list, startUpgrade fails
     * with 5000.
     */
    public List<UpgradeInfoBean> upgradeInfoList = new CopyOnWriteArrayList<>();

    /**
     * Filled by checkDpConditions from the first firmware that is explicitly not allowed to
     * upgrade, then sent as the errorMsg of failure 5013.
     */
    public String remindMessage;

    /**
     * Set when a task fails with code 5005. confirmWarningUpgrade clears it and resumes the task;
     * while it is false, that method releases the task instead.
     */
    public boolean suspended = false;
    /**
     * Current transport task. destroy sets it to null, and most methods return early or skip
     * fields while it is null.
     */
    public OtaTaskProtocol taskProtocol;

    /**
     * Receives each status bean. When null, dispatchStatus still sends analytics but does not
     * clear the task or copy status onto it.
     */
    public IDevOTAListener listener;

    /**
     * Every ready firmware of the current run, captured by the first beginUpdate. Successes shrink
     * it, and it is set to null when the run finishes. totalCount minus its size gives the
     * successNum that reportBatchFailure sends.
     */
    public List<UpgradeInfoBean> pendingUpgradeList;

    /**
     * Firmware most recently handed to the task. Callbacks read its upgrade mode, and the reports
     * read its version.
     */
    public UpgradeInfoBean currentUpgradeInfo;
    /**
     * Shared map from OtaExecutorCache, refreshed on each beginUpdate. It is used for the BLE/mesh
     * exclusivity check and for removing this executor when the run finishes.
     */
    public Map<String,OtaExecutor> executors;

    /**
     * Passed to every BleOtaTask that this executor creates.
     */
    public String extraTag;

    /**
     * Number of ready firmware when the run was captured. It does not change while
     * pendingUpgradeList stays non-empty.
     */
    public int totalCount =0;
    /**
     * Last percentage from onProgress, sent only in reportUpgradeError.
     */
    public int progress = 0;
    /**
     * Stamped for each firmware in startUpgrade and copied onto the task, so the task and the
     * reports share one start time.
     */
    public long startTime;
    public OtaExecutor(String id){
        devId = id;
    }

    public void setListener(IDevOTAListener listener) {
        this.listener = listener;
    }


    /**
     * Applies only when this executor's own task is a BleOtaTask or MeshSubOtaTask; any other task
     * type returns false at once. It then scans the other executors, skipping those with no task
     * or whose task has this devId, and returns true on the first task using the BLE, BLE mesh or
     * SIG mesh method. Other executors' Wi-Fi or gateway tasks never block an upgrade.
     */
    public final boolean hasOtherBleMeshTask(){
        if (!(taskProtocol instanceof BleOtaTask|| taskProtocol instanceof MeshSubOtaTask)){
            return false;
        }
        if (executors!=null && executors.size()>0){
            for (OtaExecutor value : executors.values()) {
                OtaTaskProtocol task = value.getTaskProtocol();
                if (task==null) continue;
                if (TextUtils.equals(devId, task.getDevId())) {
                    continue;
                }
                DevFirmwareMethodEnum method = task.getMethod();
                if (method!=null){
                    if (method == OTA_METHOD_BLE|| method == OTA_METHOD_BLE_MESH || method == OTA_METHOD_SIG_MESH){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public UpgradeInfoBean getCurrentUpgradeInfo(){
        return currentUpgradeInfo;
    }

    public OtaTaskProtocol getTaskProtocol() {
        return taskProtocol;
    }

    /**
     * Sends the run total and timing. A missing product id becomes an empty string, and any
     * exception is swallowed so analytics cannot break the upgrade flow. It runs after each
     * non-Wi-Fi success.
     */
    public final void reportUpgradeSummary(){
        try {
            HashMap<String,Object> map = new HashMap<>();
            map.put("pid", DeviceUtils.getProductId(devId)==null?"":DeviceUtils.getProductId(devId));
            map.put("device_id", devId);
            map.put("total", totalCount);
            map.put("starttime", startTime);
            map.put("endTime", System.currentTimeMillis());
            EventTracker.report("thing_0t1xtp2f8ibl7fvlx0yu23wpn2obi9al", map);
        } catch (Exception e) {
            
        }
    }

    /**
     * Sent once for each startUpgrade call that passes every gate, just before the first queued
     * firmware is taken.
     */
    public final void reportUpgradeStart(){
        try {
            HashMap<String,Object> map = new HashMap<>();
            map.put("pid", DeviceUtils.getProductId(devId)==null?"":DeviceUtils.getProductId(devId));
            map.put("device_id", devId);
            map.put("total", totalCount);
            EventTracker.report("thing_jm48x1p6tz3mjb2fb3ii000p40k5mfh2", map);
        } catch (Exception e) {
            
        }
    }

    /**
     * Resumes a task that was paused by a 5005 failure, treating it as a WifiOtaTask. If nothing
     * is paused, the task is released instead.
     */
    public void confirmWarningUpgrade(){

        if (taskProtocol == null){
            Logger2.d(TAG, "confirmWarningUpgradeTask thingOtaTaskProtocol is null");
            return;
        }
        // 只有 WIFI的才需要有暂停的情况
        if (suspended) {
            suspended = false;
            ((WifiOtaTask) taskProtocol).resume();
        }else{
            Logger2.i(TAG,"task is not suspend devId");
            destroy();
        }

    }

    /**
     * firmwares whose upgrade status is 1
     *
     * @param readyFirmwareInfoList firmware list
     * @return ready firmwareinfo
     */
    public final List<UpgradeInfoBean> filterReadyUpgrades(List<UpgradeInfoBean> readyFirmwareInfoList) {
        // Keeps, in input order, only the entries whose upgradeStatus is exactly 1. Null or empty
        // input gives a new empty list, never null. For example, statuses [1, 2, 1] keep the first
        // and third entries.
        List<UpgradeInfoBean> readyFirmwareList = new ArrayList<>();
        if (null != readyFirmwareInfoList && readyFirmwareInfoList.size() > 0) {
            for (UpgradeInfoBean firmWareInfoBean : readyFirmwareInfoList) {
                Logger2.d(TAG, "type = " + firmWareInfoBean.getType() + "---current=" + firmWareInfoBean.getCurrentVersion()
                        + "--version=" + firmWareInfoBean.getVersion() + "---status=" + firmWareInfoBean.getUpgradeStatus());
                if (firmWareInfoBean.getUpgradeStatus() == 1) {
                    Logger2.i(TAG, "obtainReadyUpgradeDevList " + firmWareInfoBean.toString());
                    readyFirmwareList.add(firmWareInfoBean);
                }
            }
        }
        return readyFirmwareList;
    }

    /**
     * release the current upgrade task
     */
    public void destroy() {
        // Releases and forgets the task. A second call is a no-op, which matters because
        // dispatchStatus can reach this method twice for one Wi-Fi success.
        Logger2.d(TAG,"destroy...");

        if (taskProtocol != null){
            Logger2.d(TAG,taskProtocol.getClass().getName() + " task clear");
            taskProtocol.release();
            taskProtocol = null;
        }
    }

    /**
     * Gates run in a fixed order: empty queue (5000), null task, missing cache entry, another
     * BLE/mesh upgrade running (5002), and a firmware that refuses to upgrade (5013). The
     * null-task and cache gates return without notifying the listener. The other gates dispatch
     * with firmware type -1, and dispatchStatus sends no failure analytics for that type.
     */
    public final void startUpgrade(){
        // A null queue skips this gate and reaches the later checks.
        if (null != upgradeInfoList && upgradeInfoList.size() == 0) {
            Logger2.d(TAG,"method = " + (taskProtocol!=null?taskProtocol.getMethod():null) + " No need to upgrade the firmware ");
            dispatchStatus(-1, DevUpgradeStatusEnum.FAILURE, 0, "5000", "No need to upgrade the firmware",
                    "", "",-1, null);
            return;
        }

        if (taskProtocol == null){
            Logger2.d(TAG,"startFirmwareUpdate thingOtaTaskProtocol == null");
            return;
        }

        // This executor must already be registered in OtaExecutorCache under devId. Only the
        // presence of the entry is checked here.
        OtaExecutor executor = getCachedExecutor();

        if (executor == null){
            Logger2.e(TAG,"There are no executors in the current cache");
            return;
        }

        if (hasOtherBleMeshTask()){
            Logger2.d(TAG,"The currently upgraded device type already exists");
            dispatchStatus(-1, DevUpgradeStatusEnum.FAILURE, 0, "5002", "Bluetooth and Mesh only support 1 device upgrade at the same time",
                    "", "",-1, null);
            return;
        }

        if (!checkDpConditions(upgradeInfoList)) {
            Logger2.d(TAG,"method = " + (taskProtocol!=null?taskProtocol.getMethod():null) + " Does not meet the dp update conditions ");
            dispatchStatus(-1, DevUpgradeStatusEnum.FAILURE, 0, "5013", remindMessage,
                    "", "", -1, null);
            return;
        }

        reportUpgradeStart();


        for (UpgradeInfoBean t : upgradeInfoList) {
            Logger2.d(TAG, "[startFirmwareUpdate] upgradeInfoBeanList before upgrade, type:" + t.getType() + ",version:" + t.getVersion());
        }


        // Takes the head of the queue, so the queue then holds only the remaining firmware. For
        // example, queue [1, 9] sets the current firmware to type 1 and leaves [9].
        currentUpgradeInfo = upgradeInfoList.remove(0);
    
        if (null != currentUpgradeInfo) {

            // LOCALPREPARE is not a final state, so dispatchStatus copies it onto the task with
            // progress 0.
            dispatchStatus(currentUpgradeInfo.getType(), DevUpgradeStatusEnum.LOCALPREPARE, 0, "", "", "", "", -1, currentUpgradeInfo.getUpgradeMode());

            // assign upgrade callback to wifi/ble/mesh upgrade task
            taskProtocol.setUpgradeCallback(upgradeCallback);
            Logger2.d(TAG, "current task: " + taskProtocol.getClass().getName() + " ota type: " + currentUpgradeInfo.getType());
            taskProtocol.setUpgradeMode(currentUpgradeInfo.getUpgradeMode());

            startTime = System.currentTimeMillis();

            taskProtocol.startTime = startTime;
            reportChannelEvent();
            taskProtocol.startUpgrade(currentUpgradeInfo);
        }
    }

    /**
     * Joins the firmware types in ascending order with commas, keeping duplicates. For example,
     * types [9, 1, 10] give "1,9,10". A null list gives an empty string.
     */
    public final String buildTypeString(List<UpgradeInfoBean> upgradeInfoBeanList){
        StringBuilder sb = new StringBuilder();
        if (upgradeInfoBeanList!=null){
            List<Integer> sortedList = new ArrayList<>();
            for (UpgradeInfoBean item: upgradeInfoBeanList){
                sortedList.add(item.getType());
            }
            Collections.sort(sortedList);
            for (int i = 0; i< sortedList.size(); i++){
                sb.append(sortedList.get(i));
                if (i< sortedList.size()-1){
                    sb.append(",");
                }
            }
        }
        
        return sb.toString();
    }

    /**
     * Builds pid and device_id first, but reports nothing when no firmware is current. Version,
     * mode and method are included only when they are non-null.
     */
    public final void reportChannelEvent(){
        try {
            
            Logger2.d(TAG,"channel track event");
            HashMap<String,Object> map = new HashMap<>();
            map.put("pid", DeviceUtils.getProductId(devId)==null?"":DeviceUtils.getProductId(devId));
            map.put("device_id", devId);
            if (currentUpgradeInfo==null){
                return;
            }
            map.put("firmwareType", currentUpgradeInfo.getType());
            if (currentUpgradeInfo.getVersion()!=null){
                map.put("firmwareVersion", currentUpgradeInfo.getVersion());
            }
            if (currentUpgradeInfo.getUpgradeMode()!=null){
                map.put("upgradeMode", currentUpgradeInfo.getUpgradeMode().getMode());
            }
            if (taskProtocol!=null&&taskProtocol.getMethod()!=null){
                map.put("upgradeMethod", taskProtocol.getMethod().getMethodType());
            }
            EventTracker.report("thing_w31f84b3t1xu8g4gntksbvyr7oqjt84r", map);
        } catch (Exception e) {
            
        }
    }

    /**
     * upgrade callback
     */
    public UpgradeCallback upgradeCallback = new UpgradeCallback() {

        // The upgrade mode falls back to OTA when no firmware is current. A firmware type equal to
        // the product-id status code only dispatches that status: it does not advance the queue or
        // send a summary. Any other type dispatches SUCCESS, and then either stops (Wi-Fi task) or
        // moves on to the next pending firmware.
        @Override
        public void onSuccess(int firmWareType) {
            Logger2.d(TAG, "firmware upgraded success");
            UpgradeModeEnum modeEnum = currentUpgradeInfo==null?UpgradeModeEnum.OTA:currentUpgradeInfo.getUpgradeMode();

            if (firmWareType == OTA_DEVICE_PID_TYPE.status){

                dispatchStatus(firmWareType,OTA_DEVICE_PID_TYPE,  -1, "", "", "",
                        "", -1, modeEnum);

            }else{

            // Read before dispatching, because a SUCCESS dispatch with a listener calls destroy
            // and sets taskProtocol to null. Checking afterwards would never detect a Wi-Fi task.
            boolean isWifiTask = taskProtocol instanceof WifiOtaTask;
            dispatchStatus(firmWareType, DevUpgradeStatusEnum.SUCCESS,  -1, "", "", "",
                    "", -1, modeEnum);
            // batch upgrade
            if (isWifiTask){
                Logger2.d(TAG, " The device batch ota");
                return;
            }

            // continue upgrade current task

            
            pendingUpgradeList.remove(currentUpgradeInfo);

            // beginUpdate receives the shrunken pending list. Because pendingUpgradeList is
            // non-empty, it is not captured again and totalCount is kept, but the firmware is
            // filtered again and a fresh task is chosen. For example, a run of 3 that has passed
            // its first success restarts with 2 pending.
            if (null != pendingUpgradeList && pendingUpgradeList.size() > 0) {
                Logger2.d(TAG, "start next firmware update");
                beginUpdate(pendingUpgradeList);
            } else {
                Logger2.i(TAG, "all firmwares upgraded");

                // After this removal, getCachedExecutor returns null for this devId, so a later
                // startUpgrade stops at the cache gate until the executor is registered again.
                if (executors != null && executors.size() > 0) {
                    executors.remove(devId);
                }
                // Set to null so that the next beginUpdate captures a new run and a new
                // totalCount.
                pendingUpgradeList = null;
            }
                // upgrade summary
            reportUpgradeSummary();
            }
        }

        // Code 5005 marks the task as paused before dispatching. dispatchStatus also treats 5005
        // as not final, so the task is kept and confirmWarningUpgrade can resume it.
        @Override
        public void onFailure(int firmWareType, String code, String errorMsg) {

            if (TextUtils.equals(code,"5005")){
                suspended = true;
            }
            UpgradeModeEnum modeEnum = currentUpgradeInfo==null?UpgradeModeEnum.OTA:currentUpgradeInfo.getUpgradeMode();
            dispatchStatus(firmWareType, DevUpgradeStatusEnum.FAILURE, 0, code, "",
                    "", "",  -1, modeEnum);
        }

        @Override
        public void onProgress(int firmWareType, int progress, int remainingTime) {

            // Stored so that a later error report can include how far the upgrade got.
            OtaExecutor.this.progress = progress;

            UpgradeModeEnum modeEnum = currentUpgradeInfo==null?UpgradeModeEnum.OTA:currentUpgradeInfo.getUpgradeMode();
            // UPGRADING is not final, so dispatchStatus copies type, status and progress onto the
            // task.
            dispatchStatus(firmWareType, DevUpgradeStatusEnum.UPGRADING, progress, "", "", "",
                    "", remainingTime, modeEnum);
        }
    };

    /**
     * Compares entries by subtracting their types, giving ascending type order. Lists with fewer
     * than two entries are left alone.
     */
    public final void sortByType(List<UpgradeInfoBean> pendingUpgrades){
        if (pendingUpgrades!=null && pendingUpgrades.size()>1){
            if (pendingUpgrades instanceof CopyOnWriteArrayList){
                pendingUpgrades = new ArrayList<>(pendingUpgrades);
            }
            Collections.sort(pendingUpgrades, new Comparator<UpgradeInfoBean>() {
                @Override
                public int compare(UpgradeInfoBean o1, UpgradeInfoBean o2) {
                    return o1.getType() - o2.getType();
                }
            });

        }
    }

    /**
     * start upgrade
     *
     * @param upgradeList new firmware
     */
    public synchronized void beginUpdate(List<UpgradeInfoBean> upgradeList) {
        // Any exception during filtering, task selection or start is turned into failure 5099 with
        // firmware type -1.
        try {
            List<UpgradeInfoBean> readyFirmwareList = filterReadyUpgrades(upgradeList);

            // A run is captured only when none is active. For example, 4 entries of which 3 have
            // status 1 give a pending list of 3 and a totalCount of 3.
            if (pendingUpgradeList == null||pendingUpgradeList.size()==0) {
                Logger2.d(TAG, "startFirmwareUpdate Record all firmware information. " + readyFirmwareList.size());
                pendingUpgradeList = new CopyOnWriteArrayList<>(readyFirmwareList);

                // upgrade total
                totalCount = pendingUpgradeList.size();
            }
            // Refreshed here so that hasOtherBleMeshTask and the completion cleanup see the
            // current shared map.
            executors = getExecutorMap();

            // Runs after the capture above, so an empty ready list can leave an empty pending list
            // behind before failing with 5000.
            if (readyFirmwareList.size() == 0) {
                Logger2.w(TAG,"No need to upgrade the firmware ");

                dispatchStatus(-1, DevUpgradeStatusEnum.FAILURE,  0, "5000", "No need to upgrade the firmware",
                        "", "", -1, null);

                return;
            }

            // Selection has to come first because it sets taskProtocol and upgradeInfoList. If
            // selection leaves the task null, startUpgrade logs and returns.
            chooseUpgradeTask(readyFirmwareList);
            startUpgrade();
        } catch (Exception e) {
            Logger2.e(TAG,"startFirmwareUpdate Exception : " + e.toString());
            dispatchStatus(-1, DevUpgradeStatusEnum.FAILURE, 0, "5099", "firmware update fail",
                    "", "", -1, null);
        }
    }

    /**
     * Builds the queue for BLE-style tasks in a fixed order. First comes the first type-9 entry,
     * then every entry with a type from 10 to 19, then the first type-1 entry, each kept only when
     * its status is 1 or 2. For example, [type 1, type 10, type 9], all with status 1, give [9,
     * 10, 1]. Null input returns null.
     */
    public final List<UpgradeInfoBean> wrapUpgradeInfo(List<UpgradeInfoBean> readyFirmwareInfoList) {
        if (readyFirmwareInfoList == null){
            return null;
        }

        for (UpgradeInfoBean t : readyFirmwareInfoList) {
            Logger2.d(TAG, "[wrapperUpgradeInfo] info, type:" + t.getType()+ ", UpgradeStatus:" + t.getUpgradeStatus() + ",version:" + t.getVersion());
        }

        List<UpgradeInfoBean> updateBeanList = new ArrayList<>();

        for (UpgradeInfoBean bean : readyFirmwareInfoList) {
            // Only the first type-9 entry is checked. If its status does not qualify, later type-9
            // entries are still ignored; the type-1 loop below works the same way.
            if (bean.getType() == 9){
                if (bean.getUpgradeStatus() == 1 || bean.getUpgradeStatus() == 2) {
                    updateBeanList.add(bean);
                    Logger2.d(TAG, "[wrapperUpgradeInfo] updateBeanList add,type:9 ,version:" + bean.getVersion());
                }
                break;
            }
        }
        List<BLEUpgradeBean> bleInfoBeanList = filterBleUpgrades(readyFirmwareInfoList);
        if (null != bleInfoBeanList && bleInfoBeanList.size() != 0) {
            updateBeanList.addAll(bleInfoBeanList);
        }

        for (UpgradeInfoBean bean : readyFirmwareInfoList) {
            if (bean.getType() == 1){
                if (bean.getUpgradeStatus() == 1 || bean.getUpgradeStatus() == 2) {
                    updateBeanList.add(bean);
                    Logger2.d(TAG, "[wrapperUpgradeInfo] updateBeanList add,type: 1 ,version:" + bean.getVersion());
                }
                break;
            }
        }
        Logger2.d(TAG, "[wrapperUpgradeInfo] updateBeanList size: " + updateBeanList.size());

        return updateBeanList;
    }

    /**
     * Returns false when the BLE plugin service is not available.
     */
    public final boolean isBleLocalOnline2(DeviceBean deviceBean) {
        IThingBlePlugin controlServiceInstance = PluginManager.service(IThingBlePlugin.class);
        if (controlServiceInstance != null) {
            return controlServiceInstance.getThingBleManager().isBleLocalOnline(deviceBean.getDevId());
        }
        return false;
    }

    /**
     * Looks up mesh local status by the device's mesh id and node id. Returns false when the mesh
     * plugin is not available.
     */
    public final boolean isMeshLocalOnline(DeviceBean deviceBean) {
        IThingBlueMeshPlugin meshPlugin = PluginManager.service(IThingBlueMeshPlugin.class);
        if (meshPlugin != null) {
            return meshPlugin.getMeshStatusInstance().getMeshDeviceLocalStatus(deviceBean.getMeshId(), deviceBean.getNodeId());
        }
        return false;
    }

    /**
     * A null bean counts as not reachable. Otherwise the device is reachable if it is online
     * locally over BLE or over mesh.
     */
    public final boolean isReachableLocally(DeviceBean devBean) {
        if (devBean ==null) {
            return false;
        }
        return isBleLocalOnline2(devBean) || isMeshLocalOnline(devBean);
    }

    /**
     * A null canUpgrade value counts as allowed. The first explicit false stops the scan and
     * stores that entry's remind text. Null or empty input returns true.
     */
    public final boolean checkDpConditions(List<UpgradeInfoBean> readyFirmwareInfoList) {
        if (null != readyFirmwareInfoList && readyFirmwareInfoList.size() > 0) {
            for (UpgradeInfoBean firmwareBean : readyFirmwareInfoList) {
                Logger2.i(TAG, "type = " + firmwareBean.getUpgradeType() + "---current=" + firmwareBean.getCurrentVersion()
                        + "--version=" + firmwareBean.getVersion() + "---status=" + firmwareBean.getUpgradeStatus());

                Boolean isCanUpgrade = firmwareBean.getCanUpgrade();
                if (isCanUpgrade != null) {
                    if (!isCanUpgrade) {
                        remindMessage = firmwareBean.getRemind();
                        return false;
                    }
                }
            }

        }
        return true;
    }


    /**
     * A single WifiOtaTask covers the whole batch, given the sorted comma-separated types. For
     * example, ready types 9 and 1 give "1,9".
     */
    public final void createWifiTask(List<UpgradeInfoBean> readyFirmwareInfoList){
        taskProtocol = new WifiOtaTask(devId);
        Logger2.d(TAG, "upgrade task is ThingOTAWIFITask");
        String typeString = buildTypeString(readyFirmwareInfoList);
        ((WifiOtaTask) taskProtocol) .setUpgradeParam(typeString);

        sortByType(readyFirmwareInfoList);
        upgradeInfoList = readyFirmwareInfoList;
    }

    /**
     * match upgrade task
     *
     * @param readyFirmwareInfoList can upgrade devices
     */
    public void chooseUpgradeTask(List<UpgradeInfoBean> readyFirmwareInfoList) {
        // if device be remove,stop  ota

        DeviceBean developerDevBea = DeviceCacheManager.getDevice(devId);

        // A device missing from the cache leaves taskProtocol and upgradeInfoList as they were.
        if (null == developerDevBea) {
            Logger2.e(TAG, "Device not found in cache.");
            return;
        }

        // Default queue, which the branches below may replace.
        upgradeInfoList = readyFirmwareInfoList;

        // lan
        if (DeviceUtils.isLanOnline(devId)) {
            // LAN reachability is checked before every other transport, and the unfiltered ready
            // list stays as the queue.
            taskProtocol = new LocalLanOtaTask(devId);
            Logger2.d(TAG, "upgrade task is ThingOTALocalLANTask");
            return;
        }

        // bluetooth scene
        if (developerDevBea.isBluetooth() && DeviceCacheManager.isBleSupported(developerDevBea)) {
            // A BLE device uses a direct BLE task only when it is online locally and the list is a
            // BLE upgrade list. Otherwise the whole batch goes over Wi-Fi.
            if (developerDevBea.getIsLocalOnline() &&DeviceCacheManager.isBleUpgradeList(readyFirmwareInfoList)) {
                upgradeInfoList = wrapUpgradeInfo(readyFirmwareInfoList);
                taskProtocol = new BleOtaTask(devId, extraTag);
                Logger2.d(TAG, "upgrade task is ThingOTABLETask");
            }else {
                createWifiTask(readyFirmwareInfoList);
            }

            // is support ble+mesh sub dev
            if (TextUtils.isEmpty(developerDevBea.getParentDevId()) &&
                    (TextUtils.isEmpty(developerDevBea.getCommunicationId()) ||
                            TextUtils.equals(developerDevBea.getCommunicationId(), devId))) {
                // A device with no parent, and with no communication id or one equal to its own
                // id, is not a sub-device, so the choice above stands.
                return;
            }
            // A sub-device whose list contains BLE mesh firmware always ends with a Wi-Fi batch
            // task, replacing a BLE task if one was chosen.
            if (DeviceUtils.containsBleMeshUpgrade(readyFirmwareInfoList)) {
                if (taskProtocol instanceof WifiOtaTask){
                    Logger2.d(TAG, "upgrade task is ThingOTAWIFITask ble+x");
                    return;
                }

                createWifiTask(readyFirmwareInfoList);
                Logger2.d(TAG, "upgrade task  ble+x " + taskProtocol);
                return;
            }

            // 是否支持网关OTA
            if (canOtaFromGateway(developerDevBea,0)){
                // The gateway wrapper keeps the previous task as its inner task and reports the
                // Wi-Fi method. That matters for shouldClearWifiTask, which checks the method
                // rather than the class.
                Logger2.d(TAG, "upgrade task is ThingGwOTATask ble+x");
                GwOtaTask gwOtaTask = new GwOtaTask(developerDevBea, taskProtocol);
                gwOtaTask.setMethod(OTA_METHOD_WIFI);
                taskProtocol = gwOtaTask;
            }
            return;
        }

        if (developerDevBea.isSingleBle()) {

            // The queue is wrapped before choosing between a gateway-relayed BLE task (capability
            // bit 0) and a direct BLE task.
            upgradeInfoList  = wrapUpgradeInfo(readyFirmwareInfoList);
            if (canOtaFromGateway(developerDevBea,0)){
                Logger2.d(TAG, "upgrade task is ThingGwOTATask ble");
                taskProtocol = new GwOtaTask(developerDevBea, new BleOtaTask(devId, extraTag));
            }else{
                Logger2.d(TAG, "upgrade task is ThingOTABLETask");
                taskProtocol = new BleOtaTask(devId, extraTag);
            }
        } else if (((developerDevBea.isSigMesh() && !developerDevBea.isSigMeshWifi())
                || (developerDevBea.isBlueMesh() && !developerDevBea.isBlueMeshWifi()))) {

            // Mesh without Wi-Fi: the task is chosen in order mesh gateway, then gateway relay
            // (capability bit 1), then direct mesh sub-device task.
            sortByType(readyFirmwareInfoList);
            upgradeInfoList  =    readyFirmwareInfoList;

            if (DeviceUtils.isMeshGateway(developerDevBea)){
                Logger2.d(TAG, "upgrade task is ThingOTAMeshGwTask");
                taskProtocol = new MeshGwOtaTask(devId);
            }else if (canOtaFromGateway(developerDevBea,1)){
                Logger2.d(TAG, "upgrade task is ThingGwOTATask mesh");
                taskProtocol = new GwOtaTask(developerDevBea, new MeshSubOtaTask(devId));
            }
            else{
                Logger2.d(TAG, "upgrade task is ThingOTAMeshSubTask");
                taskProtocol = new MeshSubOtaTask(devId);
            }

        } else if (developerDevBea.isBlueMeshWifi()) {
            // Only a BLE upgrade list goes over the mesh sub-device task with the wrapped queue.
            // Anything else becomes a Wi-Fi batch.
            if (DeviceCacheManager.isBleUpgradeList(readyFirmwareInfoList)){
                upgradeInfoList = wrapUpgradeInfo(readyFirmwareInfoList);
                taskProtocol = new MeshSubOtaTask(devId);
                Logger2.d(TAG, "upgrade task is ThingOTAMeshSubTask");
                Logger2.d(TAG, "private mesh gateway");
            }
            else {
                createWifiTask(readyFirmwareInfoList);
            }
        }else if (developerDevBea.isBeacon()){
            // beacon
            if (canOtaFromGateway(developerDevBea,3)){
                // Beacons can only upgrade through a gateway (capability bit 3), and the wrapper
                // gets no inner task.
                Logger2.d(TAG, "upgrade task is ThingGwOTATask beacon");
                taskProtocol = new GwOtaTask(developerDevBea, null);
            }else{
                // Firmware type -1 means no failure analytics are sent. The queue was already set
                // to the ready list above.
                dispatchStatus(-1, DevUpgradeStatusEnum.FAILURE,  0, "5000", "Not Support",
                        "", "", -1, null);
                return;
            }
        }else   {

            // Any other device type gets a sorted queue and either a mesh gateway task or a Wi-Fi
            // batch task.
            sortByType(readyFirmwareInfoList);
            upgradeInfoList  =  readyFirmwareInfoList;

            if (DeviceUtils.isMeshGateway(developerDevBea)){
                taskProtocol = new MeshGwOtaTask(devId);
                Logger2.d(TAG, "upgrade task is ThingOTAMeshGwTask");
            }else{
                createWifiTask(readyFirmwareInfoList);
                Logger2.d(TAG, "upgrade task is ThingOTAWIFITask");
            }
        }
    }

    /**
     * Called only for failures with a real firmware type and a code other than 5005. It adds the
     * last progress and the timing to the error event.
     */
    public final void reportUpgradeError(int firmWareType, String errFrom, String errorMsg, UpgradeModeEnum modeEnum){
        try {
            
            HashMap<String,Object> map = new HashMap<>();
            map.put("pid", DeviceUtils.getProductId(devId)==null?"":DeviceUtils.getProductId(devId));
            map.put("device_id", devId);
            map.put("firmwareType", firmWareType);
            if (currentUpgradeInfo!=null){
                map.put("firmwareVersion", currentUpgradeInfo.getVersion());
            }
            
            if (modeEnum!=null) {
                map.put("upgradeMode", modeEnum.getMode());
            }
            
            map.put("progress", progress);

            if (taskProtocol!=null&&taskProtocol.getMethod()!=null){
                map.put("upgradeMethod", taskProtocol.getMethod().getMethodType());
            }
            map.put("errorCode", errFrom);
            map.put("errorMsg", errorMsg);
            map.put("starttime", startTime);
            map.put("endTime", System.currentTimeMillis());
            EventTracker.report("thing_xrlntvxjpox9e8z2lbay6je4uwtgg29z", map);


        } catch (Exception e) {
            
        }

    }

    /**
     * Returns null when the shared map is null or empty, or when it has no entry for devId.
     */
    public final OtaExecutor getCachedExecutor(){

        Map<String, OtaExecutor> executors= getExecutorMap();
        if (executors == null || executors.size() <= 0) {
            return null;
        }
        return  executors.get(devId);
    }

    /**
     * Always reads the map from the OtaExecutorCache singleton, so every executor sees the same
     * instance.
     */
    public final Map<String,OtaExecutor> getExecutorMap(){
        OtaExecutorCache otaExecutorCache = OtaExecutorCache.getInstance();
       return   otaExecutorCache.getExecutors();

    }

    /**
     * Keeps entries with a type from 10 to 19 inclusive and a status of 1 or 2, casting each one.
     * The input must be non-null, and every entry in that type range must actually be a
     * BLEUpgradeBean.
     */
    public final List<BLEUpgradeBean> filterBleUpgrades(List<UpgradeInfoBean> readyFirmwareList) {
        List<BLEUpgradeBean> bleInfoBeanList = new ArrayList<>();
        for (UpgradeInfoBean bean : readyFirmwareList) {
            if (bean.getType() >= 10 && bean.getType() <= 19) {
                if (bean.getUpgradeStatus() == 1 || bean.getUpgradeStatus() == 2) {
                    bleInfoBeanList.add((BLEUpgradeBean) bean);
                }
            }
        }
        return bleInfoBeanList;
    }

    /**
     * The gateway check answers through a callback. If the gateway supports it, a Wi-Fi batch task
     * is created and marked with the gateway-sub-device method; otherwise a direct BLE task is
     * used. Either way, startUpgrade then runs from inside the callback.
     */
    public final void checkGwOta(DeviceBean deviceBean, List<UpgradeInfoBean> readyFirmwareList) {
        Logger2.d(TAG, "upgrade task is ThingGwOTATask");

        ThingGwOTACheck.INSTANCE.check(deviceBean, new ThingGwOTACheck.OtaCheckListener() {
            @Override
            public void onOtaCheckResult(boolean isGwOTASupport) {
                if (isGwOTASupport) {
                    createWifiTask(readyFirmwareList);
                    taskProtocol.setMethod(OTA_METHOD_GW_SUB);
                } else {
                    taskProtocol = new BleOtaTask(devId, extraTag);
                }
                startUpgrade();
            }
        });
    }


    /**
     * Check if firmware upgrades are supported from a sub-device via a gateway.
     *
     * @param deviceBean deviceBean
     * @param type       bit index in the gateway's gwBTSubDevOtaCap
     * @return whether that capability bit is set
     */
    public final boolean canOtaFromGateway(DeviceBean deviceBean,int type){

        // A gateway is usable only for a device that is online in the cloud but not reachable
        // locally. The gateway is the device's communication id, and it must exist in the cache
        // with business properties.
        if (deviceBean == null) {
            Logger2.e(TAG, "canOtaFromGw deviceBean is null");
            return false;
        }
        boolean isReachableLocally = isReachableLocally(deviceBean);
        if (isReachableLocally || !deviceBean.getIsOnline()) {
            Logger2.e(TAG, "canOtaFromGw deviceBean id = " + deviceBean.getDevId() + ",LocalOnline = " + isReachableLocally + ",IsOnline = " + deviceBean.getIsOnline());
            return false;
        }

        DeviceBean gatewayBean = DeviceCacheManager.getDevice(deviceBean.getCommunicationId());
        if (gatewayBean == null ) {
            Logger2.e(TAG, "canOtaFromGw gateway is null,devId = " + deviceBean.getDevId());
            return false;
        }
        DeviceBizPropBean bizPropBean = gatewayBean.getDeviceBizPropBean();
        if (bizPropBean == null ) {
            Logger2.e(TAG, "canOtaFromGw DeviceBizPropBean is null,gateway id =  " + gatewayBean.getDevId());
            return false;
        }

        try {
            int gwBTSubDevOtaCap = bizPropBean.getGwBTSubDevOtaCap();
            Logger2.d(TAG, "canOtaFromGw gateway gwBTSubDevOtaCap = " + gwBTSubDevOtaCap+",query type = "+type);
            // Tests a single bit of the capability value. For example, a capability of 5 (binary
            // 101) gives true for type 0, false for type 1 and false for type 3.
            int shift = gwBTSubDevOtaCap >> type;
            return (shift & 1) == 1;
        }catch (Exception e){
            return false;
        }

    }

    public void setExtraTag(String tag){
        extraTag = tag;
    }


    /**
     * Analytics run first, even when there is no listener. Then come the listener check, the Wi-Fi
     * clear, the bean, either final cleanup or interim status copying, and finally the listener
     * call. Because cleanup runs before the listener call, the listener already sees taskProtocol
     * as null on a final state.
     */
    public final synchronized void dispatchStatus(int firmWareType, DevUpgradeStatusEnum status, int progress,
                                             String code, String errorMsg, String statusTitle,
                                             String statusText, int remainingTime, UpgradeModeEnum modeEnum) {

        if (status == DevUpgradeStatusEnum.SUCCESS){
            reportSuccessEvent(firmWareType,modeEnum);
        }else if (status == DevUpgradeStatusEnum.FAILURE){
            // Failures with firmware type -1 come from gates that run before any firmware starts,
            // and no failure analytics are sent for them.
            if (firmWareType == -1){
            }else{
                reportBatchFailure(firmWareType,code,errorMsg,modeEnum);

                // A 5005 pause is counted in the batch failure event but not in the error event.
                if (!"5005".equals(code)){
                    reportUpgradeError(firmWareType,code,errorMsg,modeEnum);
                }
            }
        }

        if (listener == null) {
            Logger2.e(TAG, "No listening available");
            return;
        }

        // wifi upgrade: clear the task on success or on code 10202
        if (shouldClearWifiTask(status,code)){
            Logger2.d(TAG, "clear wifi task");
            destroy();
        }


        ThingDevUpgradeStatusBean bean = new ThingDevUpgradeStatusBean();
        bean.setDevId(devId);
        bean.setFirmwareType(firmWareType);
        bean.setStatus(status);
        bean.setProgress(progress);
        bean.setErrorCode(code);
        bean.setErrorMsg(errorMsg);
        bean.setStatusTitle(statusTitle);
        bean.setStatusText(statusText);
        bean.setUpgradeModelEnum(modeEnum);
        bean.setRemainTime(remainingTime);



        // SUCCESS and FAILURE are final unless the code is 5005, which keeps the task so it can be
        // resumed.
        boolean clearTask = (status == DevUpgradeStatusEnum.FAILURE || status == DevUpgradeStatusEnum.SUCCESS)
                && !code.equals("5005");

        if (clearTask){
            Logger2.d(TAG, "thingOtaTaskProtocol clearTask.");

            // When a BLE task finishes with nothing left in its queue, the device is also removed
            // from DeviceCacheManager.
            if (taskProtocol instanceof BleOtaTask){
                if (upgradeInfoList == null || upgradeInfoList.size() == 0) {
                    Logger2.d(TAG, "thingOtaTaskProtocol instanceof ThingOTABLETask");
                    DeviceCacheManager.removeDevice(devId);
                }

            }
            destroy();
        }else{
            // For interim states, the task's status, type and progress are updated instead of
            // releasing it.
            applyStatus(firmWareType, status, progress);
        }

        listener.firmwareUpgradeStatus(bean);

    }

    /**
     * Adds mode, method and timing only when they are known. Exceptions are swallowed like the
     * other reports.
     */
    public final void reportSuccessEvent(int firmWareType, UpgradeModeEnum modeEnum){
        try {
            
            HashMap<String,Object> map = new HashMap<>();
            map.put("pid", DeviceUtils.getProductId(devId)==null?"":DeviceUtils.getProductId(devId));
            map.put("device_id", devId);
            map.put("firmwareType", firmWareType);
            if (currentUpgradeInfo!=null){
                map.put("firmwareVersion", currentUpgradeInfo.getVersion());
            }
            
            if (modeEnum!=null) {
                map.put("upgradeMode", modeEnum.getMode());
            }
            
            if (taskProtocol!=null&&taskProtocol.getMethod()!=null){
                map.put("upgradeMethod", taskProtocol.getMethod().getMethodType());
            }
            
            map.put("starttime", startTime);
            map.put("endTime", System.currentTimeMillis());
            EventTracker.report("thing_e832lpxc4e56pjnp3fy3s6uyuuws28eg", map);
        } catch (Exception e) {
            
        }

    }

    /**
     * Sent for every failure with a real firmware type, including the 5005 pause.
     */
    public final void reportBatchFailure(int firmWareType, String errFrom, String errorMsg, UpgradeModeEnum modeEnum){
        try {
            
            HashMap<String,Object> map = new HashMap<>();
            if (DeviceUtils.getProductId(devId)!=null){
                map.put("pid", DeviceUtils.getProductId(devId));
            }
            map.put("device_id", devId);
            map.put("total",totalCount);

            // successNum comes from pendingUpgradeList, or from upgradeInfoList when no run is active.
            // Example: total 3 with 1 item left gives 2. pid is left out here rather than sent as
            // "".
            if (pendingUpgradeList!=null){
                map.put("successNum", totalCount - pendingUpgradeList.size());
            } else if (upgradeInfoList!=null){
                map.put("successNum", totalCount - upgradeInfoList.size());
            }
            map.put("firmwareType", firmWareType);
            if (currentUpgradeInfo!=null){
                map.put("firmwareVersion", currentUpgradeInfo.getVersion());
            }
            
            if (modeEnum!=null) {
                map.put("upgradeMode", modeEnum.getMode());
            }
            
            if (taskProtocol!=null&&taskProtocol.getMethod()!=null){
                map.put("upgradeMethod", taskProtocol.getMethod().getMethodType());
            }

        
            map.put("errorCode", errFrom);
            map.put("errorMsg", errorMsg);
            map.put("starttime", startTime);
            map.put("endTime", System.currentTimeMillis());
            EventTracker.report("thing_m0mgxrqpjizfm6dglulhsyba1yyo0ebw", map);
        } catch (Exception e) {
            
        }

    }

    /**
     * Matches on the task's method rather than its class, so a gateway wrapper marked with the
     * Wi-Fi method is cleared too. SUCCESS always qualifies; any other status qualifies only with
     * code 10202.
     */
    public final boolean shouldClearWifiTask(DevUpgradeStatusEnum status, String code) {
        return taskProtocol != null
                && taskProtocol.getMethod() == OTA_METHOD_WIFI
                && (status == DevUpgradeStatusEnum.SUCCESS || "10202".equals(code));
    }

    /**
     * Stores the numeric status code of the enum, not the enum itself. Does nothing once the task
     * has been released.
     */
    public final void applyStatus(int firmWareType, DevUpgradeStatusEnum status, int progress) {
        if (taskProtocol == null){
            return;
        }

        taskProtocol.setStatus(status.status);
        taskProtocol.setFirmwareType(firmWareType);
        taskProtocol.setProgress(progress);
    }
}
