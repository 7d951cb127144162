package com.calverex.sdk.home;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Memory cache for device biz properties list.
 *
 */
@Deprecated
public class DeviceBizPropMemoryCache {
    public static final String TAG = "ThingDeviceBizPropMemoryCache";
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built instance.
     */
    public static volatile DeviceBizPropMemoryCache INSTANCE;
    /**
     * Each home is kept twice. This map is keyed by devId for direct lookup. beanListByHomeId
     * keeps every bean in the order given. Every method that changes one of them also changes the
     * other, so keep them in step when adding writes.
     */
    public final ConcurrentHashMap<Long, Map<String, DeviceBizPropBean>> beanMapByHomeId = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, List<DeviceBizPropBean>> beanListByHomeId = new ConcurrentHashMap<>();

    /**
     * The singleton's instance.
     *
     * @return the unique instance of this class.
     */
    public static DeviceBizPropMemoryCache getInstance() {
        if (INSTANCE == null) {
            synchronized (DeviceBizPropMemoryCache.class) {
                // The second check under the lock makes sure two threads that both passed the
                // first check create only one instance.
                if (INSTANCE == null) {
                    INSTANCE = new DeviceBizPropMemoryCache();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Put an nonnull homeId key with its deviceBizPropBeans values.
     *
     * @param homeId the needed id of home.
     * @param beans  the corresponding list, may nullable, could be empty.
     */
    public void putBeans(Long homeId, List<DeviceBizPropBean> beans) {
        // A null or empty list is ignored, so it never clears a home that is already cached;
        // removeHome does that.
        if (homeId == null || beans == null || beans.isEmpty()) {
            L.d(TAG, String.format(Locale.ENGLISH,
                    "illegalParams, homeId: %d, beans == null || beans.isEmpty(): %b",
                    homeId, beans == null || beans.isEmpty()));
            return;
        }
        // Null beans and beans with a null or empty devId are left out of the map but stay in the
        // list. If two beans share a devId, the later one wins in the map while the list keeps
        // both.
        final ConcurrentHashMap<String, DeviceBizPropBean> map = new ConcurrentHashMap<>();
        beans.forEach(deviceBizPropBean -> {
            putBeanIntoMap(map, deviceBizPropBean);
        });
        // The copy keeps later changes to the caller's list out of the cache. The beans themselves
        // are shared by list and map, not copied.
        beanListByHomeId.put(homeId, new CopyOnWriteArrayList<>(beans));
        // The whole home is replaced, not merged; the previous map only decides which line is
        // logged.
        Map<String, DeviceBizPropBean> oldMap = beanMapByHomeId.put(homeId, map);
        if (oldMap != null) {
            L.i(TAG, "put -> UPDATE.");
        } else {
            L.i(TAG, "put -> NEW.");
        }
    }

    /**
     * Gets the bean list according the corresponding id of home from memory cache.
     *
     * @param homeId the needed id of home.
     * @return the list of deviceBizPropBeans under the homeId, could be nullable.
     */
    @Nullable
    public List<DeviceBizPropBean> getBeans(Long homeId) {
        // ConcurrentHashMap rejects null keys, so null is answered here instead of calling get.
        if (homeId == null) {
            return null;
        }
        // This is the cached list itself, not a copy. Changes made through it alter the cache but
        // not beanMapByHomeId.
        List<DeviceBizPropBean> deviceBizPropBeans = beanListByHomeId.get(homeId);
        return deviceBizPropBeans;
    }

    /**
     * Gets the bean map according the corresponding id of home from memory cache.
     *
     * @param homeId the needed id of home.
     * @return the map of deviceBizPropBeans under the homeId, could be nullable.
     */
    @Nullable
    public Map<String, DeviceBizPropBean> getBeanMap(Long homeId) {
        if (homeId == null) {
            return null;
        }
        Map<String, DeviceBizPropBean> deviceBizPropBeanMap = beanMapByHomeId.get(homeId);
        return deviceBizPropBeanMap;
    }

    /**
     * Remove the cached deviceBizPropBean with its devId under a homeId.
     * If homeId is null, going through the whole -beanListByHomeId-, find the corresponding deviceBizPropBean and remove it.
     *
     * @param homeId the needed id of home, may be null.
     * @param devId  the devId of a device, must not be null.
     */
    public void removeBean(Long homeId, String devId) {
        if (devId == null) {
            L.w(TAG, "illegal params devId.");
            return;
        }
        List<DeviceBizPropBean> beansInList;
        DeviceBizPropBean deviceBizPropBean;
        // Homes are visited in the map's iteration order, which is not defined. Only the first
        // home that holds devId is changed.
        if (homeId == null) {
            //going through the whole -beanListByHomeId-, find the corresponding deviceBizPropBean and remove it
            Set<Map.Entry<Long, List<DeviceBizPropBean>>> entries = beanListByHomeId.entrySet();
            for (Map.Entry<Long, List<DeviceBizPropBean>> entry : entries) {
                //looking for bean in each list in beanListByHomeId until found one
                List<DeviceBizPropBean> devBizPropsInHome = entry.getValue();
                deviceBizPropBean = findBeanInList(devId, devBizPropsInHome);
                if (deviceBizPropBean != null) {
                    //find it, break here
                    L.d(TAG, String.format(Locale.ENGLISH,
                            "found deviceBizPropBean{devId=%s} in homeId: %d)",
                            deviceBizPropBean.getDevId(), entry.getKey()));
                    // Only the first list entry with this devId is removed, but the map key is
                    // dropped entirely. With duplicate devIds, later list entries remain.
                    devBizPropsInHome.remove(deviceBizPropBean);
                    //update map of same home id
                    Map<String, DeviceBizPropBean> beanMapInHome = beanMapByHomeId.get(entry.getKey());
                    if (beanMapInHome != null) {
                        beanMapInHome.remove(deviceBizPropBean.getDevId());
                    }
                    break;
                }
            }
            return;
        }
        beansInList = beanListByHomeId.get(homeId);
        if (beansInList != null) {
            deviceBizPropBean = findBeanInList(devId, beansInList);
            if (deviceBizPropBean != null) {
                L.d(TAG, String.format(Locale.ENGLISH,
                        "found deviceBizPropBean{devId=%s} in homeId: %d)",
                        deviceBizPropBean.getDevId(), homeId));
                beansInList.remove(deviceBizPropBean);
                //update map of same home id
                Map<String, DeviceBizPropBean> deviceBizPropBeanMap = beanMapByHomeId.get(homeId);
                if (deviceBizPropBeanMap != null) {
                    deviceBizPropBeanMap.remove(deviceBizPropBean.getDevId());
                }
            }
        }
    }

    /**
     * Put a bean as value into a ConcurrentHashMap container.
     */
    public static void putBeanIntoMap(Map map, DeviceBizPropBean deviceBizPropBean) {
        // A null or empty devId cannot serve as a map key, so such beans are skipped with an error
        // log.
        if (deviceBizPropBean == null || TextUtils.isEmpty(deviceBizPropBean.getDevId())) {
            L.e(TAG, "illegal deviceBizPropBean.");
            return;
        }
        map.put(deviceBizPropBean.getDevId(), deviceBizPropBean);
    }

    /**
     * Gets the cached deviceBizPropBean with its devId under a homeId.
     *
     * @param homeId the needed id of home.
     * @param devId  the devId of a device.
     * @return the deviceBizPropBean with devId, could be nullable.
     */
    @Nullable
    public DeviceBizPropBean getBean(Long homeId, String devId) {
        Map<String, DeviceBizPropBean> deviceBizPropBeanMap = getBeanMap(homeId);
        // A null homeId already gives a null map through getBeanMap, so null homeId and empty
        // devId both return null.
        if (deviceBizPropBeanMap == null || TextUtils.isEmpty(devId)) {
            return null;
        }
        DeviceBizPropBean deviceBizPropBean = deviceBizPropBeanMap.get(devId);
        return deviceBizPropBean;
    }

    /**
     * Find the cached deviceBizPropBean contains devId just by devId.
     *
     * @param devId the devId of a device, must not be null.
     * @return the deviceBizPropBean contains devId in the whole cache, could be nullable.
     */
    @Nullable
    public DeviceBizPropBean findBean(String devId) {
        if (devId == null) {
            L.w(TAG, "illegal params devId.");
            return null;
        }
        // Searches the lists, not the maps. The result is the first match in whichever home is
        // reached first, and that order is not defined.
        Set<Map.Entry<Long, List<DeviceBizPropBean>>> entries = beanListByHomeId.entrySet();
        DeviceBizPropBean deviceBizPropBean = null;
        for (Map.Entry<Long, List<DeviceBizPropBean>> entry : entries) {
            deviceBizPropBean = findBeanInList(devId, entry.getValue());
            if (deviceBizPropBean != null) {
                L.d(TAG, String.format(Locale.ENGLISH,
                        "found deviceBizPropBean{devId=%s} in homeId: %d)",
                        deviceBizPropBean.getDevId(), entry.getKey()));
                break;
            }
        }
        return deviceBizPropBean;
    }

    /**
     * Update new ota status of a deviceBizPropBean in
     * the queried bizPropBeanList under its family .
     *
     * @param devId        the devId of a device, must not be null.
     * @param newOtaStatus the new ota status to update.
     */
    public void updateOtaStatus(String devId, int newOtaStatus) {
        if (devId == null) {
            L.w(TAG, "illegal params devId.");
            return;
        }
        Set<Map.Entry<Long, List<DeviceBizPropBean>>> entries = beanListByHomeId.entrySet();
        // Stops after the first home where devId is found; the same devId in another home keeps
        // its old status.
        for (Map.Entry<Long, List<DeviceBizPropBean>> entry : entries) {
            if (updateOtaStatusInList(devId, newOtaStatus, entry.getKey(), entry.getValue())) {
                break;
            }
        }
    }

    /**
     * Find the cached deviceBizPropBean contains devId in a list.
     *
     * @param devId               the devId of a device, must not be null.
     * @param deviceBizPropBeans  the given list.
     * @return the deviceBizPropBean contains devId in the given list, could be nullable.
     */
    public final DeviceBizPropBean findBeanInList(String devId, List<DeviceBizPropBean> deviceBizPropBeans) {
        if (devId == null || deviceBizPropBeans == null) {
            L.w(TAG, "illegal params devId or deviceBizPropBeans.");
            return null;
        }
        DeviceBizPropBean deviceBizPropBean = null;
        // Null entries are skipped, and the first entry whose devId matches is returned.
        for (DeviceBizPropBean beanInList : deviceBizPropBeans) {
            if (beanInList != null) {
                if (devId.equals(beanInList.getDevId())) {
                    L.i(TAG, "find devId: " + devId + ", with bean: " + beanInList);
                    deviceBizPropBean = beanInList;
                    break;
                }
            }
        }
        return deviceBizPropBean;
    }

    /**
     * Update ota status of every deviceBizPropBean contains devId in a list.
     *
     * @param devId               the devId of a device, must not be null.
     * @param newOtaStatus        the new ota status to update.
     * @param homeId              the homeId of the list.
     * @param deviceBizPropBeans  the given list.
     * @return if found and update the deviceBizPropBean contains devId in the given list successfully.
     */
    public final boolean updateOtaStatusInList(String devId, int newOtaStatus, Long homeId, List<DeviceBizPropBean> deviceBizPropBeans) {
        if (devId == null || homeId == null || deviceBizPropBeans == null) {
            L.w(TAG, "illegal params devId or homeId or deviceBizPropBeans.");
            return false;
        }
        boolean isFound = false;
        L.d(TAG, "findBeanAndUpdate, traverse homeId: " + homeId);
        // Unlike findBeanInList, this loop does not stop at a match: every list entry with this
        // devId gets the new status.
        for (DeviceBizPropBean beanInList : deviceBizPropBeans) {
            if (beanInList != null) {
                if (devId.equals(beanInList.getDevId())) {
                    L.i(TAG, "find devId: " + devId + ", with bean: " + beanInList);
                    isFound = true;
                    beanInList.setOtaUpgradeStatus(newOtaStatus);
                    //update map of same home id
                    Map<String, DeviceBizPropBean> deviceBizPropBeanMap = beanMapByHomeId.get(homeId);
                    // The map entry is set as well. With duplicate devIds the map holds the last
                    // bean, which can be a different instance from earlier list entries.
                    if (deviceBizPropBeanMap != null) {
                        DeviceBizPropBean beanInMap = deviceBizPropBeanMap.get(devId);
                        if (beanInMap != null) {
                            beanInMap.setOtaUpgradeStatus(newOtaStatus);
                        }
                    }
                    L.d(TAG, "updated devId: " + devId + " with new ota status: " + newOtaStatus + " successfully");
                }
            }
        }
        return isFound;
    }

    /**
     * Remove a homeId from beanListByHomeId.
     *
     * @param homeId  the needed id of home.
     */
    public void removeHome(Long homeId) {
        // A null homeId is ignored because ConcurrentHashMap.remove throws on null keys.
        if (homeId != null) {
            beanListByHomeId.remove(homeId);
            beanMapByHomeId.remove(homeId);
        }
    }

    /**
     * Clear the whole memory cache.
     */
    public void clear() {
        beanListByHomeId.clear();
        beanMapByHomeId.clear();
    }
}
