/*
 * Collects beacon Wi-Fi adverts, asks the server in batches for the flash data that matches each
 * one, and caches both per device. process validates an advert, stores it under its toLowMac
 * address, queues it in waitAuthQueue and starts a drain loop on the main looper. The loop sends
 * up to ten queued adverts per request and calls itself again from each response until the queue
 * is empty; failed entries are requeued once at the head through tryRetry. A separate rcs JSON
 * object is fetched once, and callbacks that arrive during that fetch wait in pendingRcsCallbacks
 * and are answered together.
 */
package com.calverex.sdk.ble.core.bw;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.ble.core.prectrl.ThingBleBeaconPreCtrl;
import com.calverex.sdk.bluetooth.RequestBusiness;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.device.utils.ThingBleUtil;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.BWAdvData;
import com.calverex.smart.sdk.bean.BWAuthData;
import com.calverex.smart.sdk.bean.BWFlashData;
import com.calverex.smart.sdk.bean.BWFlashPackage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

public enum  BWAdvProcessor {
    INSTANCE;
    private static final String TAG = "BW_Act_AdvProcessor";
    /**
     * Serves both as the minimum gap between two wake broadcasts and as the duration passed to
     * each wake call, in milliseconds.
     */
    private static final long WAKE_BEACON_ADV_TIME = 10 * 1000 ;
    /**
     * Latest accepted advert per device, keyed by the toLowMac form of its address; an advert with
     * a new random for the same address replaces the entry.
     */
    private final Map<String, BWAdvData> bwAdvDataMap = new ConcurrentHashMap<>();
    /**
     * Server-issued flash data, keyed the same way as bwAdvDataMap; an entry is dropped whenever a
     * new advert for that address is accepted.
     */
    private final Map<String, BWFlashData> bwFlashDataMap = new ConcurrentHashMap<>();
    /**
     * Device macs that have already been requeued once after a failed lookup.
     */
    private final Set<String> retryRecord = new HashSet<>();
    /**
     * Adverts waiting for the server; retries go to the head so they go out in the next batch.
     */
    private final BlockingDeque<BWAdvData> waitAuthQueue = new LinkedBlockingDeque<>();
    private final RequestBusiness business = new RequestBusiness();
    /**
     * True while the drain loop runs. compareAndSet in tryLaunchRequestDrive lets only one caller
     * start it, and the loop clears it when it finds the queue empty.
     */
    private final AtomicBoolean launchFlag = new AtomicBoolean(false);
    /**
     * Time of the last wake broadcast; starting at 0 makes the first accepted advert send one.
     */
    private long lastSendBeaconTimeMillis = 0;
    /**
     * Server JSON kept after the first successful rcs request; nothing here clears it.
     */
    private JSONObject rcs;
    private static final int LAUNCH_WHAT = 0;
    /**
     * Set while an rcs request is in flight, so later callers park their callbacks instead of
     * starting a second request.
     */
    private boolean isRequestRCS = false;
    private final List<IThingDataCallback<JSONObject>> pendingRcsCallbacks = new ArrayList<>();
    /**
     * Runs the drain loop on the main thread each time a LAUNCH_WHAT message arrives.
     */
    private final SafeHandler safeHandler = new SafeHandler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == LAUNCH_WHAT) {
                // request flash data from server
                requestFlashDataBatch();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returns a new package with whatever each map holds for the key, so either part may be null;
     * an empty key gives null rather than an empty package.
     */
    public BWFlashPackage getBWDataCache(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return null;
        }
        BWFlashPackage cachePackage = new BWFlashPackage();
        cachePackage.setBWAdvData(bwAdvDataMap.get(mac));
        cachePackage.setBWFlashData(bwFlashDataMap.get(mac));
        return cachePackage;
    }

    /**
     * Answers at once from the cached object, otherwise fetches it; a null callback does nothing.
     */
    public void getRcs(IThingDataCallback<JSONObject> callback) {
        if (callback == null) {
            return;
        }
        if (rcs != null) {
            callback.onSuccess(rcs);
        } else {
            requestRCS(callback);
        }
    }

    /**
     * Invalid adverts are ignored entirely, so they do not trigger the wake broadcast either.
     */
    public void process(BWAdvData advData) {
        if (checkBWDataValid(advData)) {
            putBWDataCache(advData);
            sendWakeBeacon();
        }
    }

    /**
     * An advert is usable only if mac, random and sign are all non-empty, since these three are
     * what transferAuthDataList sends.
     */
    private static boolean checkBWDataValid(BWAdvData advData) {
        if (advData == null) {
            return false;
        }
        String mac = advData.getMac();
        String random = advData.getRandom();
        String sign = advData.getSign();
        return !TextUtils.isEmpty(mac) && !TextUtils.isEmpty(random) && !TextUtils.isEmpty(sign);
    }

    /**
     * True only when the same address is cached with the same random; a different random counts as
     * a new advert.
     */
    private boolean isContainBWAdvData(BWAdvData advData) {
        if (advData == null) {
            return false;
        }
        String address = ThingBleUtil.toLowMac(advData.getAddress());
        String random = advData.getRandom();
        BWAdvData cacheAdv = bwAdvDataMap.get(address);
        if (cacheAdv == null) {
            return false;
        }
        return TextUtils.equals(cacheAdv.getRandom(), random);
    }

    private void putBWDataCache(BWAdvData advData) {
        if (!checkBWDataValid(advData)) {
            return;
        }
        // Starts or joins the rcs fetch with no callback, so every valid advert also fills that
        // cache.
        requestRCS(null);
        String address = advData.getAddress();
        String mac = advData.getMac();
        // Consecutive adverts with an unchanged random are queued only once, and old flash data
        // for the address is dropped before the new lookup.
        if (!isContainBWAdvData(advData)) {
            bwAdvDataMap.put(ThingBleUtil.toLowMac(address), advData);
            removeBeaconFlashWifiData(advData);
            L.e(TAG, "put beacon wifi adv request task into queue:" + address + ", mac:" + mac);
            waitAuthQueue.add(advData);
            tryLaunchRequestDrive();
        }
    }

    private void removeBeaconFlashWifiData(BWAdvData advData) {
        if (advData == null) {
            return;
        }
        String mac = ThingBleUtil.toLowMac(advData.getAddress());
        // remove "mac" cache if it is not null
        if (bwFlashDataMap.remove(mac) != null) {
            L.e(TAG, "removeBeaconFlashWifiData:" + mac);
        }
    }

    /**
     * Sends one batch and relies on the response listener to call it again, so batches go out one
     * at a time. For example, 23 queued adverts go out as 10, 10 and 3, and the call after that
     * finds the queue empty and clears launchFlag.
     */
    private void requestFlashDataBatch() {
        // Whether need to enable the driver
        if (!launchFlag.get()) {
            // retry after 1ms if the driver has not been launched
            safeHandler.sendEmptyMessageDelayed(LAUNCH_WHAT, 1);
            return;
        }
        if (waitAuthQueue.isEmpty()) {
            L.d(TAG, "requestFlashDataBatch , waitAuthQueue is empty, shut down the launch driver");
            launchFlag.set(false);
            return;
        }
        List<BWAdvData> finalList = new ArrayList<>();
        // Takes at most ten adverts per request and stops early when the queue runs dry.
        for (int i = 0; i < 10; i++) {
            BWAdvData poll = waitAuthQueue.poll();
            if (poll != null) {
                finalList.add(poll);
            } else {
                break;
            }
        }
        if (!finalList.isEmpty()) {
            L.d(TAG, "requestFlashDataBatch real request");
            business.requestFlashData(transferAuthDataList(finalList), new Business.ResultListener<String>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, String result, String errorMsg) {
                    L.e(TAG, "requestFlashDataBatch onFailure , error:" + bizResponse.errorCode + ",msg:" + bizResponse.errorMsg);
                    // A failed request gives each advert in the batch its retry chance.
                    for (int i = 0; i < finalList.size(); i++) {
                        BWAdvData bwAdvData = finalList.get(i);
                        if (bwAdvData == null) {
                            continue;
                        }
                        tryRetry(bwAdvData);
                    }
                    // retry to check if there are requests in waitingQueue next
                    requestFlashDataBatch();
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, String result, String errorMsg) {
                    try {
                        // The response is read as an object keyed by device mac, each value
                        // holding key and uuid.
                        JSONObject resp = JSON.parseObject(result);
                        if (resp == null) {
                            return;
                        }
                        for (int i = 0; i < finalList.size(); i++) {
                            BWAdvData bwAdvData = finalList.get(i);
                            if (bwAdvData == null) {
                                continue;
                            }
                            String mac = bwAdvData.getMac();
                            String address = bwAdvData.getAddress();
                            // the response not contain mac
                            JSONObject jsonObject = resp.getJSONObject(mac);
                            // A device missing from the response, or present without a key, is
                            // retried the same way as a failed request.
                            if (jsonObject == null) {
                                // retry
                                tryRetry(bwAdvData);
                            } else {
                                String key = jsonObject.getString("key");
                                String uuid = jsonObject.getString("uuid");
                                if (TextUtils.isEmpty(key)) {
                                    // retry
                                    tryRetry(bwAdvData);
                                } else {
                                    BWFlashData flashData = new BWFlashData();
                                    flashData.setMac(mac);
                                    flashData.setUuid(uuid);
                                    flashData.setKey(key);
                                    // put the flash wifi data into map cache
                                    L.i(TAG, "requestFlashDataBatch onSuccess, put bwFlashData into map, mac:" + mac + ", address:" + address + ", uuid:" + uuid);
                                    // Stored under the advert's address rather than its mac,
                                    // matching how bwAdvDataMap is keyed.
                                    bwFlashDataMap.put(ThingBleUtil.toLowMac(address), flashData);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // the response is illegal which leads to the exception
                        e.printStackTrace();
                    } finally {
                        // retry to check if there are requests in waitingQueue next
                        requestFlashDataBatch();
                    }
                }
            });
        }
    }

    /**
     * Fetches rcs once, shares one in-flight request among all callers, and answers from the cache
     * when it is already non-empty; callback may be null.
     */
    private void requestRCS(IThingDataCallback<JSONObject> callback) {
        final IThingDataCallback<JSONObject> requestRCSCallbackOrNull = callback;
        // While a request is in flight, further callbacks are held until it completes.
        if (isRequestRCS) {
            if (callback != null) {
                synchronized (pendingRcsCallbacks) {
                    pendingRcsCallbacks.add(callback);
                }
            }
            return;
        }
        // An empty cached object is treated like a missing one and requested again.
        if (rcs == null || rcs.isEmpty()) {
            L.i(TAG, "start request rcs");
            isRequestRCS = true;
            business.requestRcs(new Business.ResultListener<String>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, String result, String errorMsg) {
                    isRequestRCS = false;
                    if (requestRCSCallbackOrNull != null) {
                        L.e(TAG, "request rcs failed");
                        requestRCSCallbackOrNull.onError("-1", "request rcs failed");
                    }
                    // Parked callbacks get the same error as the caller that started the request.
                    for (IThingDataCallback<JSONObject> pending : takePendingRcsCallbacks()) {
                        pending.onError("-1", "request rcs failed");
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, String result, String errorMsg) {
                    isRequestRCS = false;
                    // Parked callbacks are taken before parsing, so the same list is answered
                    // whether parsing succeeds or throws.
                    List<IThingDataCallback<JSONObject>> pendingList = takePendingRcsCallbacks();
                    try {
                        L.i(TAG, "rcs request success");
                        rcs = JSON.parseObject(result);
                        final IThingDataCallback<JSONObject> callbackOrNull = callback;
                        if (callbackOrNull != null) {
                            callbackOrNull.onSuccess(rcs);
                        }
                        for (IThingDataCallback<JSONObject> pending : pendingList) {
                            pending.onSuccess(rcs);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        L.e(TAG, "request rcs exception");
                        if (requestRCSCallbackOrNull != null) {
                            requestRCSCallbackOrNull.onError("-2", "request rcs exception!");
                        }
                        for (IThingDataCallback<JSONObject> pending : pendingList) {
                            pending.onError("-2", "request rcs exception!");
                        }
                    }
                }
            });
        } else {
            if (requestRCSCallbackOrNull != null) {
                requestRCSCallbackOrNull.onSuccess(rcs);
            }
        }
    }

    /**
     * Copies and clears the parked callbacks under the lock used when adding them, so they can be
     * invoked outside the lock.
     */
    private List<IThingDataCallback<JSONObject>> takePendingRcsCallbacks() {
        synchronized (pendingRcsCallbacks) {
            List<IThingDataCallback<JSONObject>> pending = new ArrayList<>(pendingRcsCallbacks);
            pendingRcsCallbacks.clear();
            return pending;
        }
    }

    /**
     * Throttles the wake broadcast: after a send at t=0, an advert at t=4 s is skipped and one at
     * t=11 s sends, because only gaps over 10 000 ms pass.
     */
    private void sendWakeBeacon() {
        long timeMillis = System.currentTimeMillis();
        if (timeMillis - lastSendBeaconTimeMillis > WAKE_BEACON_ADV_TIME) {
            lastSendBeaconTimeMillis = timeMillis;
            L.i(TAG, "sendWakeBeacon");
            // Wakes with the fixed target string, using the same 10 s duration as the throttle
            // gap.
            ThingBleBeaconPreCtrl.INSTANCE.wake("FFFFFFFFFFFF", WAKE_BEACON_ADV_TIME);
        }
    }

    /**
     * Copies only random, sign and mac into the request objects and skips null entries; null or
     * empty input gives an empty list.
     */
    private static List<BWAuthData> transferAuthDataList(List<BWAdvData> waitingList) {
        if (waitingList == null || waitingList.isEmpty()) {
            return new ArrayList<>();
        }
        List<BWAuthData> authDataList = new ArrayList<>();
        for (int i = 0; i < waitingList.size(); i++) {
            BWAdvData advData = waitingList.get(i);
            if (advData == null) {
                continue;
            }
            BWAuthData authData = new BWAuthData();
            authData.setRandom(advData.getRandom());
            authData.setSign(advData.getSign());
            authData.setMac(advData.getMac());
            authDataList.add(authData);
        }
        return authDataList;
    }

    /**
     * Only the caller that flips launchFlag from false to true posts the start message; removing
     * pending ones first leaves a single LAUNCH_WHAT queued.
     */
    private void tryLaunchRequestDrive() {
        if (launchFlag.compareAndSet(false, true)) {
            // launch the driver
            safeHandler.removeMessages(LAUNCH_WHAT);
            safeHandler.sendEmptyMessage(LAUNCH_WHAT);
        }
    }

    /**
     * Allows one retry per mac. The first failure records the mac and puts the advert back at the
     * head of the queue; the second removes the record and drops the advert, so a later failure of
     * that mac is retried again. Adverts without a mac are dropped.
     */
    private void tryRetry(BWAdvData advData) {
        if (advData == null) {
            return;
        }
        String mac = advData.getMac();
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        if (!retryRecord.contains(mac)) {
            retryRecord.add(mac);
            waitAuthQueue.addFirst(advData); // try again later
        } else {
            retryRecord.remove(mac); // no retry
        }
    }
}
