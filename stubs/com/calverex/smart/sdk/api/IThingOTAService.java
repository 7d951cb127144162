// Stand-in for the device-cloud SDK's firmware service of one device: the device's firmware modules are kept
// in memory (first read from the device record's version, the maker's first release where the record names
// none), each offered the release the maker has for the device's product when it is newer (as the XM cloud's
// stand-in offers its devices 1.0.1); an upgrade moves each module to its target version, which the device record
// then reports, and reports the steps to the registered listeners.
package com.calverex.smart.sdk.api;

import android.os.Handler;
import android.os.Looper;
import com.calverex.sdk.device.enums.DevUpgradeStatusEnum;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class IThingOTAService {
    private static final Map<String, List<UpgradeInfoBean>> FIRMWARE = new ConcurrentHashMap<>();
    /** The version a device runs whose record names none: the maker's first release. */
    private static final String FIRST_RELEASE = "1.0.0";
    /** The firmware the maker has released, by product. */
    private static final Map<String, String> RELEASES = Map.of(device.CloudCamera.S1_LITE, "1.0.1");
    private static final Map<String, ThingDevUpgradeStatusBean> PROGRESS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String devId;
    private final List<IDevOTAListener> listeners = new CopyOnWriteArrayList<>();

    public IThingOTAService(String devId) {
        this.devId = devId;
    }

    public String getDevId() { return devId; }

    /**
     * The device's modules; a device not seen before has one module at the version its record reports, upgradable (1)
     * to its product's release when that is newer, else up to date (0).
     */
    private List<UpgradeInfoBean> modules() {
        return FIRMWARE.computeIfAbsent(devId, id -> {
            List<UpgradeInfoBean> list = new ArrayList<>();
            DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(id);
            UpgradeInfoBean module = new UpgradeInfoBean();
            module.currentVersion = bean == null || bean.verSw == null ? FIRST_RELEASE : bean.verSw;
            String released = bean == null ? null : RELEASES.get(bean.getProductId());
            boolean newer = released != null && released.compareTo(module.currentVersion) > 0;
            module.version = newer ? released : module.currentVersion;
            module.upgradeStatus = newer ? 1 : 0;
            list.add(module);
            return list;
        });
    }

    public void getFirmwareUpgradeInfo(IGetOtaInfoCallback callback) {
        List<UpgradeInfoBean> list = new ArrayList<>(modules());
        MAIN.post(() -> callback.onSuccess(list));
    }

    /** A module waiting for a check (status 5) becomes upgradable (1) when its target differs from its version, else up to date (0). */
    public void checkFirmwareUpgrade(IResultCallback callback) {
        for (UpgradeInfoBean module : modules()) {
            if (module.upgradeStatus == 5) {
                boolean newer = module.version != null && !module.version.equals(module.currentVersion);
                module.upgradeStatus = newer ? 1 : 0;
            }
        }
        MAIN.post(callback::onSuccess);
    }

    /** Upgrades every given module that has a newer version, reporting upgrading, then success. */
    public void startFirmwareUpgrade(List<UpgradeInfoBean> beans) {
        for (UpgradeInfoBean module : modules()) {
            if (!beans.contains(module) || module.upgradeStatus != 1) continue;
            module.upgradeStatus = 2;
            report(module, DevUpgradeStatusEnum.UPGRADING, 0);
            module.currentVersion = module.version;
            module.upgradeStatus = 0;
            DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
            if (bean != null) bean.verSw = module.version;
            report(module, DevUpgradeStatusEnum.SUCCESS, 100);
        }
    }

    public void getUpgradeProgress(IOtaProgressCallback callback) {
        ThingDevUpgradeStatusBean status = PROGRESS.get(devId);
        MAIN.post(() -> {
            if (status == null) callback.onFailure("NO_UPGRADE", "no upgrade of " + devId);
            else callback.onSuccess(status);
        });
    }

    /** Stops a running upgrade: its modules stay at their version and the failure is reported. */
    public void cancelFirmwareUpgrade(IResultCallback callback) {
        for (UpgradeInfoBean module : modules()) {
            if (module.upgradeStatus == 2) {
                module.upgradeStatus = 1;
                report(module, DevUpgradeStatusEnum.FAILURE, 0);
            }
        }
        MAIN.post(callback::onSuccess);
    }

    public void registerDevOTAListener(IDevOTAListener listener) {
        listeners.add(listener);
    }

    public void onDestroy() {
        listeners.clear();
    }

    private void report(UpgradeInfoBean module, DevUpgradeStatusEnum status, int progress) {
        ThingDevUpgradeStatusBean bean = new ThingDevUpgradeStatusBean();
        bean.setDevId(devId);
        bean.setFirmwareType(module.type);
        bean.setStatus(status);
        bean.setProgress(progress);
        PROGRESS.put(devId, bean);
        MAIN.post(() -> {
            for (IDevOTAListener listener : listeners) listener.firmwareUpgradeStatus(bean);
        });
    }
}
