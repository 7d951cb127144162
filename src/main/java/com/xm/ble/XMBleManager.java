/*
 * Wraps a BLE client (BleCore) in a singleton that finds a device's write and read
 * characteristics, sends JSON commands in framed chunks and reassembles framed notifications into
 * JSON messages. The usual order is init, connect (which makes a fresh 4-character code and clears
 * AES), startService to pick the service and characteristics, then notify to subscribe. Once
 * notifications are ready, a cmd 6 probe carries the code. The device's cmd 6 reply supplies a
 * random value from which an AES key is built, and a 5-second timer reports cmd 6 with code -1 if
 * no reply comes. Outgoing writes are keyed by service UUID in pendingWrites, so only one message
 * per service is in flight at a time.
 */
package com.xm.ble;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.xm.ble.bean.AssaConfigWifiBean;
import com.xm.ble.bean.BleData;
import com.xm.ble.bean.ConfigWifiBean;
import com.xm.ble.callback.BleGattCallback;
import com.xm.ble.callback.BleIndicateCallback;
import com.xm.ble.callback.BleReadCallback;
import com.xm.ble.callback.BleRssiCallback;
import com.xm.ble.callback.BleScanCallback;
import com.xm.ble.callback.XMBleNotifyCallback;
import com.xm.ble.callback.XMBlePackageNotifyCallback;
import com.xm.ble.callback.XMWriteCallback;
import com.xm.ble.data.BleDevice;
import com.xm.ble.exception.BleException;
import com.xm.ble.scan.BleScanRuleConfig;
import com.xm.ble.utils.BleLog;
import com.xm.ble.utils.HexUtil;
import com.xm.xm_log_lib.LogFileManager;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class XMBleManager {

    /**
     * Fixed middle part of the AES key string built in handleNotifyData: code + this salt + device
     * name + device random.
     */
    private static String keySalt = "SALT_PLACEHOLDER";//密钥盐

    /**
     * Created lazily by getInstance; all state below is shared by every caller of the singleton.
     */
    private static XMBleManager instance;
    /**
     * Set only by init; methods that call bleClient without a null check fail until init has run.
     */
    private BleCore bleClient;
    /**
     * Both characteristics are reset by setupServices and filled by findCharacteristicsByType;
     * sendJson and writeCustomBuffer do nothing while writeCharacteristic is null.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic readCharacteristic;
    /**
     * Service chosen by setupServices; findCharacteristicsByType searches only its
     * characteristics.
     */
    private BluetoothGattService gattService;
    private boolean scanEach;
    /**
     * Only stored by writeData; whether bytes are encrypted there depends on aesCipher alone.
     */
    private boolean encrypted;
    /**
     * Main-looper handler, so the delayed notify and setup tasks and the probe timeout all run on
     * the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Device used by every command helper; set by setupServices and cleared by stopService.
     */
    private BleDevice currentDevice;
    /**
     * Service UUID to the ChunkedWriteTask still sending on it; a key that is present marks that
     * service as busy.
     */
    public Map pendingWrites = new HashMap();
    /**
     * JSON key under which sendJson puts the command code.
     */
    private String cmdKey = "cmd";
    /**
     * When non-null, writeData encrypts outgoing bytes and the notify path decrypts reassembled
     * messages.
     */
    private AesCipher aesCipher;
    private Gson gson;
    /**
     * Chooses WRITE_TYPE_DEFAULT (true) or WRITE_TYPE_NO_RESPONSE (false) in sendJson and
     * writeCustomBuffer.
     */
    private boolean writeResponse = false;
    /**
     * Receiver of notifications; most notify-side code returns early while it is null.
     */
    private XMBleNotifyCallback notifyCallback;
    /**
     * Four-character value made by connect, sent as "random" in the probe and used as the first
     * part of the AES key.
     */
    private String connectCode;
    /**
     * When true, each raw notification is passed on without unframing, decryption or JSON parsing.
     */
    private boolean productionTest;

    /**
     * Characteristic UUID prefixes matched with contains(); pair A and pair E share the same write
     * string.
     */
    private final String uuidWriteA = "0000feca";
    private final String uuidReadA = "0000fec9";
    private final String uuidWriteB = "0000fec7";
    private final String uuidReadB = "0000fec8";
    private final String uuidWriteC = "00002b11";
    private final String uuidReadC = "00002b10";
    private final String uuidWriteD = "0000fea8";
    private final String uuidReadD = "0000fea7";
    private final String uuidWriteE = "0000feca";
    private final String uuidReadE = "0000fec8";

    /**
     * Index 0 is the write UUID and index 1 the read UUID in each pair.
     */
    private final String[] uuidsWriteReadA = new String[]{uuidWriteA, uuidReadA};
    private final String[] uuidsWriteReadB = new String[]{uuidWriteB, uuidReadB};
    private final String[] uuidsWriteReadC = new String[]{uuidWriteC, uuidReadC};
    private final String[] uuidsWriteReadD = new String[]{uuidWriteD, uuidReadD};
    private final String[] uuidsWriteReadE = new String[]{uuidWriteE, uuidReadE};
    /**
     * Index 2 is a service prefix matched with startsWith in setupServices; indexes 0 and 1 are
     * the write and read characteristics.
     */
    private final String[] uuidsType360 = new String[]{"36000002", "36000003", "36000001"};
    private final String[] uuidsType21 = new String[]{"00002b10", "00002b11"};
    /**
     * Write and read entries are equal, so both fields end up holding the same characteristic.
     */
    private final String[] uuidsType22 = new String[]{"0000fff6", "0000fff6", "0000fff0"};
    /**
     * When true, each outgoing chunk gets the 5-byte header built in ChunkedWriteTask.run.
     */
    public boolean packEnabled = true;

    private DelegatingGattCallback delegatingCallback = new DelegatingGattCallback();

    /**
     * 测试模式
     * 不发送探索加密，直接执行超时逻辑
     */
    private boolean testMode = false;

    /**
     * Receives notification events from startNotify and rebuilds multi-chunk messages before
     * passing them to the notify callback.
     */
    private GattEventListener chunkListener = new GattEventListener() {
        // Collects each chunk's payload through append(); cancel() is called when a first chunk
        // arrives, on notify error and when handling fails.
        public CancelListener cancelListener = new CancelListener();


        // Runs once the subscription is active: sends the cmd 6 probe and arms a 5-second timeout,
        // or in test mode runs the timeout at once with no probe.
        @Override
        public void onReady() {
            if (getNotifyCallback() == null) return;
            if (!isTestMode()) {
                sendProbeAES(new XMWriteCallback() {
                    @Override
                    public void onWriteFailure(BleException exception) {
                        log("探索加密 error：" + exception.getDescription());
                    }

                    @Override
                    public void onWriteSuccess(int cruPage, int totalPage) {
                        log("探索加密：cruPage：" + cruPage + " totalPage：" + totalPage);
                    }
                });

                // Cancelled by setAES when the device's cmd 6 reply produces a key.
                mainHandler.postDelayed(probeTimeoutTask, 5 * 1000);
            } else {
                // In test mode the timeout logic runs right away, so the app gets cmd 6 with code
                // -1 without any probe.
                mainHandler.post(probeTimeoutTask);
            }
        }

        // Forwards the failure to the app, then discards any partly collected message.
        @Override
        public void onError(BleException exception) {
            if (getNotifyCallback() == null) return;
            getNotifyCallback().onNotifyFailure(exception);
            cancelListener.cancel();
        }

        // Frame layout read here: bytes 2, 3 and 4 are total count, current index (1-based) and
        // payload length, and the payload starts at byte 5. For example, the header x, x, 3, 2,
        // 0x0F means chunk 2 of 3 carrying 15 bytes.
        @Override
        public void onCharacteristicChanged(byte[] data) {
            log("onCharacteristicChanged:" + HexUtil.encodeHexStr(data));
            if (getNotifyCallback() == null) return;
            // The hex dump above runs first, so null data is logged before this return.
            if (data == null) return;
            //处理分包
            try {
                // Production test mode skips the header, decryption and JSON steps.
                if (productionTest) {//生产测试，返回原始数据
                    getNotifyCallback().onBleSignalReception(data);
                } else {
                    // A frame shorter than 5 bytes, or one whose length byte exceeds the bytes
                    // present, throws here or at the copy below and ends in the parse-error path.
                    byte[] headers = new byte[5];
                    System.arraycopy(data, 0, headers, 0, 5);
                    String debugInfo = " total:" + headers[2] + " cur:" + headers[3] + " size:" + data.length + " len" + (0xFF & headers[4]);
                    log(debugInfo);
                    // Masked so a length byte of 0xC8 counts as 200, not -56.
                    int length = 0xff & headers[4];
                    byte[] dataContent = new byte[length];
                    System.arraycopy(data, 5, dataContent, 0, length);
                    // A chunk with index 1 starts a new message, dropping anything left from an
                    // earlier incomplete one.
                    if (headers[3] == 0x01) {
                        cancelListener.cancel();
                    }
                    cancelListener.append(dataContent);
                    // Current equals total only on the last chunk; the collected payloads are then
                    // joined into one buffer.
                    if (headers[2] == headers[3]) {
                        int count = cancelListener.count();
                        byte[] bytes = cancelListener.assemble(count, true);
                        // Decryption applies only after a key exists, so the cmd 6 exchange itself
                        // travels unencrypted.
                        if (aesCipher != null) {
                            log("解密前:" + HexUtil.encodeHexStr(bytes));
                            bytes = aesCipher.decrypt(bytes);
                            log("解密后:" + HexUtil.encodeHexStr(bytes));
                        }
                        // The app receives the raw message bytes first; the parsed BleData follows
                        // from handleNotifyData, except for cmd 6.
                        getNotifyCallback().onBleSignalReception(bytes);

                        handleNotifyData(getNotifyCallback(), bytes);

                    }
                }
            } catch (Exception e) {
                // Any failure in unframing, decrypting or delivering resets the buffer and reports
                // cmd -99 to the app.
                e.printStackTrace();
                cancelListener.cancel();
                notifyParseError(getNotifyCallback());
            }
        }
    };

    /**
     * Runs when the cmd 6 reply did not arrive within 5 seconds, or at once in test mode. It tells
     * a package callback that cmd 6 failed (code -1) and still marks the link ready, so the
     * session goes on without AES.
     */
    private Runnable probeTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!isTestMode()) {
                log("探索加密5秒 已超时");
            }

            // Only XMBlePackageNotifyCallback receives the synthetic BleData; a plain
            // XMBleNotifyCallback only gets the later onNotifySuccess.
            if (getNotifyCallback() != null) {
                if (getNotifyCallback() instanceof XMBlePackageNotifyCallback) {
                    XMBlePackageNotifyCallback notifyCallback = (XMBlePackageNotifyCallback) getNotifyCallback();
                    BleData data = new BleData();
                    data.setCode(-1);
                    data.setCmd(6);
                    notifyCallback.onBleSignalReception(data);
                }
            }

            // If setAES already marked the link ready, onNotifySuccess is not fired a second time.
            if (isScanEach()) return;
            setScanEach(true);
        }
    };

    private XMBleManager() {
    }


    /**
     * Pass-through with type 0; the type only appears in the log line.
     */
    private boolean findCharacteristics(String uuidWrite, String uuidRead) {
        return findCharacteristicsByType(uuidWrite, uuidRead, 0);
    }

    //查询服务
    private boolean findCharacteristicsByType(String uuidWrite, String uuidRead, int type) {
        log("write:" + uuidWrite + " read:" + uuidRead + " type:" + type);
        // With no service chosen, no characteristic is assigned and the method returns false.
        if (gattService != null) {
            log("service uuid :" + gattService.getUuid());
            List characteristics = gattService.getCharacteristics();
            Iterator characteristicsIterator = characteristics.iterator();
            while (characteristicsIterator.hasNext()) {
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) characteristicsIterator.next();
                String uuid = characteristic.getUuid().toString();
                int pro = characteristic.getProperties();
                int per = characteristic.getPermissions();

                log("characteristic: " + uuid + " pro:" + pro + "  per:" + per);

                // Substring match on the full UUID string. When several characteristics match, the
                // last one wins, and a single characteristic can fill both fields when the two
                // strings are equal.
                if (uuid.contains(uuidWrite)) {
                    writeCharacteristic = characteristic;
                    log("--write:" + characteristic.getUuid());
                }
                if (uuid.contains(uuidRead)) {
                    readCharacteristic = characteristic;
                    log("--read:" + readCharacteristic.getUuid());
                }
            }
        } else {
            log(" --------  characteristic = null");
        }
        // True only when both a write and a read characteristic were found.
        if (writeCharacteristic != null && readCharacteristic != null) {
            return true;
        }
        return false;
    }


    /**
     * The method is already synchronized, so the inner check under the class lock adds nothing
     * beyond what the method lock gives.
     */
    public static synchronized XMBleManager getInstance() {
        if (instance == null) {
            synchronized (XMBleManager.class) {
                if (instance == null) {
                    instance = new XMBleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before scan, connect and the other calls that go through bleClient.
     */
    public void init(Application application) {
        bleClient = BleCore.getInstance();
        bleClient.init(application);
        log("init");
    }


    /**
     * Scan rules set through initScanRule apply to scans started here.
     */
    public void scan(BleScanCallback mCallback) {
        bleClient.startScan(mCallback);
        log("start scan ");
    }

    public void initScanRule(BleScanRuleConfig scanRuleConfig) {
        bleClient.setScanRule(scanRuleConfig);
    }

    /**
     * WiFi配置
     *
     * @param ip
     * @param ssid
     * @param password
     */
    public int configWiFi(String brandid, String ip, String ssid, String password, int reConnect, XMWriteCallback xmWriteCallback) {
        // Builds the cmd 0x01 payload; ip, token and code are added only when non-empty or
        // non-zero, so those keys are absent otherwise.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ssid", ssid);
            jsonObject.put("pwd", password);
            if (!TextUtils.isEmpty(ip)) {
                jsonObject.put("ip", ip);
            }
            if (!TextUtils.isEmpty(brandid)) {
                jsonObject.put("token", brandid);
            }
            // A reConnect of 0 means the "code" key is left out entirely.
            if (reConnect != 0) {
                jsonObject.put("code", reConnect);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns what sendJson returns: 1 when queued, -1 when the service is busy, 0 when no
        // device or write characteristic is set.
        return sendJson(jsonObject, 0x01, currentDevice, writeCharacteristic, xmWriteCallback);
    }

    /**
     * WiFi配置
     * 包含字段详见AssaConfigWifiBean
     *
     * @param bean
     */
    public int configWiFi(AssaConfigWifiBean bean, XMWriteCallback xmWriteCallback) {
        // Same cmd 0x01 as the other overloads, but sends "ratchet" and "wifiCreds" in place of
        // ssid and pwd.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ratchet", bean.getRatchet());
            jsonObject.put("wifiCreds", bean.getWifiCreds());
            if (!TextUtils.isEmpty(bean.getIp())) {
                jsonObject.put("ip", bean.getIp());
            }
            if (!TextUtils.isEmpty(bean.getToken())) {
                jsonObject.put("token", bean.getToken());
            }
            if (bean.getCode() != 0) {
                jsonObject.put("code", bean.getCode());
            }
            if (!TextUtils.isEmpty(bean.getAddress())) {
                jsonObject.put("address", bean.getAddress());
            }
            if (!TextUtils.isEmpty(bean.getHost())) {
                jsonObject.put("host", bean.getHost());
            }
            //附加项
            if (bean.getAttached() != null) {
                // Extra entries are added last, so a key repeated here overwrites the standard
                // field put above.
                for (Map.Entry<String, Object> stringObjectEntry : bean.getAttached().entrySet()) {
                    jsonObject.put(stringObjectEntry.getKey(), stringObjectEntry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendJson(jsonObject, 0x01, currentDevice, writeCharacteristic, xmWriteCallback);
    }

    /**
     * WiFi配置
     *
     * @param bean
     */
    public int configWiFi(ConfigWifiBean bean, XMWriteCallback xmWriteCallback) {
        // Same optional-field rules as the bean overload above, with "ssid" and "pwd" as the
        // credential keys.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ssid", bean.getSsid());
            jsonObject.put("pwd", bean.getPwd());
            if (!TextUtils.isEmpty(bean.getIp())) {
                jsonObject.put("ip", bean.getIp());
            }
            if (!TextUtils.isEmpty(bean.getToken())) {
                jsonObject.put("token", bean.getToken());
            }
            if (bean.getCode() != 0) {
                jsonObject.put("code", bean.getCode());
            }
            if (!TextUtils.isEmpty(bean.getAddress())) {
                jsonObject.put("address", bean.getAddress());
            }
            if (!TextUtils.isEmpty(bean.getHost())) {
                jsonObject.put("host", bean.getHost());
            }
            //附加项
            if (bean.getAttached() != null) {
                for (Map.Entry<String, Object> stringObjectEntry : bean.getAttached().entrySet()) {
                    jsonObject.put(stringObjectEntry.getKey(), stringObjectEntry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendJson(jsonObject, 0x01, currentDevice, writeCharacteristic, xmWriteCallback);
    }

    /**
     * 关闭WiFi
     */
    public int closeWifi(XMWriteCallback xmWriteCallback) {
        // Commands with no payload send only {"cmd": n}.
        return sendJson(null, 0x02, currentDevice, writeCharacteristic, xmWriteCallback);
    }

    /**
     * 获取版本
     *
     * @param xmWriteCallback
     */
    public int getVersion(XMWriteCallback xmWriteCallback) {
        return sendJson(null, 0x00, currentDevice, writeCharacteristic, xmWriteCallback);
    }

    /**
     * 获取当前wifi
     *
     * @param xmWriteCallback
     */
    public int getWifiState(XMWriteCallback xmWriteCallback) {
        return sendJson(null, 0x05, currentDevice, writeCharacteristic, xmWriteCallback);
    }

    /**
     * 单个设备通知特征
     *
     * @param xmBleNotifyCallback
     */
    public void notify(XMBleNotifyCallback xmBleNotifyCallback) {
        // Stores the callback now and subscribes after 200 ms on the main thread; the stored
        // callback is read again when the delayed task runs.
        log("notify1 callback=null:" + (xmBleNotifyCallback == null));
        this.notifyCallback = xmBleNotifyCallback;
        // If release clears the callback before the 200 ms pass, the task returns without
        // subscribing.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                log(" bluetoothGattServiceNotify == null " + (readCharacteristic == null));
                // Subscribes on the read characteristic's own service. Without startService having
                // found it, the app gets onNotifyFailure with code 0.
                if (currentDevice != null && readCharacteristic != null) {
                    if (getNotifyCallback() == null) return;
                    log("notify2 ");
                    final boolean isNotify = bleClient.startNotify(currentDevice, readCharacteristic.getService().getUuid().toString(), readCharacteristic.getUuid().toString(), chunkListener);
                    log("notify note 3 isNotify:" + isNotify);
                } else {
                    if (getNotifyCallback() != null) {
                        getNotifyCallback().onNotifyFailure(new BleException(0, "bleDevice==null"));
                    }
                }

            }
        }, 200);

    }

    /**
     * Each call fires onNotifySuccess when a callback is set, including calls that pass false.
     */
    public void setScanEach(boolean scanEach) {
        this.scanEach = scanEach;
        log("mXMBleNotifyCallback==null?:" + (this.notifyCallback == null));
        if (this.notifyCallback != null) {
            this.notifyCallback.onNotifySuccess();
        }
    }

    /**
     * Four characters drawn with SecureRandom from the character table below.
     */
    private String generateRandomCode() {
        StringBuilder builder = new StringBuilder(4);
        String srcStr = "ABCDEFGHIJKLMNOBQRSTUVWXYZabcdefghijklmnobqrstuvwxyz01234567890";
        SecureRandom secureRandom = new SecureRandom();
        for (int i = 0; i < 4; i++) {
            int ind = secureRandom.nextInt(srcStr.length());
            char srcCh = srcStr.charAt(ind);
            builder.append(srcCh);
        }
        return builder.toString();
    }


    /**
     * 取消
     */
    private void cancelPendingWrite(String key) {
        // Removes the queued runnable as well as the busy mark, so a task that has not started yet
        // never runs.
        if (this.pendingWrites.containsKey(key)) {
            Runnable runnable = (Runnable) this.pendingWrites.get(key);
            WriteQueue.removeRunnable(runnable);
            this.pendingWrites.remove(key);
        }
    }

    /**
     * 取消写数据
     */
    public void cancelWriter() {
        // Every in-flight task is marked cancelled, so a chunk chain already under way stops at
        // its next writeChunk, and queued tasks are removed.
        try {
            if (pendingWrites.isEmpty()) return;

            Set<Map.Entry> entries = pendingWrites.entrySet();
            for (Map.Entry en : entries) {
                ChunkedWriteTask writeRequest = (ChunkedWriteTask) en.getValue();
                writeRequest.setCancelled(true);
                WriteQueue.removeRunnable((Runnable) en.getValue());
            }

            // Cleared after the loop, so the map is not changed while its entry set is being
            // iterated.
            pendingWrites.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Admits one write per key. A null argument gives false with no callback; a busy key gives
     * code 102 through the callback.
     */
    private boolean addPendingWrite(String characterUUID, ChunkedWriteTask writeRequest, XMWriteCallback callback) {

        if (characterUUID == null || writeRequest == null || callback == null)
            return false;


        // A second send on the same service before the first finishes is refused, not queued.
        if (this.pendingWrites.containsKey(characterUUID)) {
            callback.onWriteFailure(new BleException(102, "uuid is busy") {
            });
            return false;
        }
        this.pendingWrites.put(characterUUID, writeRequest);
        return true;
    }


    /**
     * 查询wifi列表
     */
    public int scanWifiList(XMWriteCallback xmWriteCallback) {
        // Command 0x03; the list arrives later as a notification, not in the write callback.
        return sendJson(null, 0x03, currentDevice, writeCharacteristic, xmWriteCallback);
    }

    /**
     * 信号强度
     *
     * @param device
     * @param xmBleRssiCallback
     */
    public void readRssi(BleDevice device, BleRssiCallback xmBleRssiCallback) {
        bleClient.readRssiValue(device, xmBleRssiCallback);
    }

    /**
     * 单个设备断开连接
     *
     * @param device
     */
    public void disconnect(BleDevice device) {
        // Does not touch currentDevice or pending writes; stopService does that.
        if (bleClient != null) {
            bleClient.disconnect(device);
        }
        log("disconnect:");
    }

    /**
     * 断开所有连接
     */
    @Deprecated
    public void disconnectAllDevice() {
        log("disconnectAllDevice:");
        // Any exception from stopping or disconnecting is swallowed.
        try {
            stopService();
            if (bleClient != null) {
                bleClient.disconnectAll();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 释放所有资源
     */
    public void release() {
        log("release:");
        try {

            // Cleared first so that setScanEach(false) below, and the notify-side code, no longer
            // reach the app.
            this.notifyCallback = null;
            setScanEach(false);
            disconnectAllDevice();
            if (bleClient != null) {
                bleClient.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备连接状态
     *
     * @param device
     * @return
     */
    public int getConnectState(BleDevice device) {
        return bleClient.getState(device);
    }

    /**
     * 获取所有已连接设备
     *
     * @return
     */
    public List<BleDevice> getAllConnectedDevice() {
        return bleClient.getConnectedDevices();
    }


    /**
     * 取消扫描
     */
    public void cancelScan() {
        BleScanManager.getInstance().stopScan();
    }


    /**
     * 启用日志
     *
     * @param isEnable
     * @return
     */
    public XMBleManager enableLog(boolean isEnable) {
        bleClient.setLogEnabled(isEnable);
        return this;
    }

    /**
     * 设置发送完成后操作失败 超时时间
     *
     * @param operateTimeout
     * @return
     */
    public XMBleManager setOperateTimeout(int operateTimeout) {
        // The value is held by BleCore; this class only passes it on.
        bleClient.setOperateTimeout(operateTimeout);
        return this;
    }

    /**
     * 设置重试次数
     *
     * @param reConnectCount
     * @return
     */
    public XMBleManager setReConnectCount(int reConnectCount) {
        bleClient.setReConnectCount(reConnectCount);
        return this;
    }

    /**
     * 连接超时
     *
     * @param timeout
     * @return
     */
    public XMBleManager setConnectOverTime(long timeout) {
        // Passed to BleCore unchanged; only BleCore uses it.
        bleClient.setConnectTimeout(timeout);
        return this;
    }

    /**
     * 设置最大连接数
     *
     * @param count
     * @return
     */
    public XMBleManager setMaxConnectCount(int count) {
        bleClient.setMaxConnectCount(count);
        return this;
    }

    public BleDevice getCurrentDevice() {
        return currentDevice;
    }

    public boolean isSupportBle() {
        return bleClient.isSupported();
    }

    public boolean isBlueEnable() {
        return bleClient.isEnabled();
    }

    /**
     * 启用蓝牙
     */
    public void enableBluetooth() {
        bleClient.enable();
    }

    /**
     * 禁用蓝牙
     */
    public void disableBluetooth() {
        bleClient.disable();
    }


    /**
     * 读数据
     *
     * @param bleDevice
     * @param uuid_service
     * @param uuid_read
     * @param bleReadCallback
     */
    public void read(BleDevice bleDevice, String uuid_service, String uuid_read, BleReadCallback bleReadCallback) {
        bleClient.readData(bleDevice, uuid_service, uuid_read, bleReadCallback);
    }

    public void indicate(BleDevice bleDevice, String uuid_service, String uuid_indicate, BleIndicateCallback bleIndicateCallback) {
        bleClient.startIndicate(bleDevice, uuid_service, uuid_indicate, bleIndicateCallback);
    }


    /**
     * 清空特征通道监听回调
     */
    public void clearCharacterCallback(BleDevice bleDevice) {
        bleClient.clearCallbacks(bleDevice);
    }

    /**
     * 开启服务
     *
     * @param device
     */
    public void startService(final BleDevice device, final int serviceType) {
        // stopService runs at once, then setupServices after 200 ms on the main thread. Commands
        // sent during that gap go nowhere, because stopService has cleared currentDevice.
        if (device == null) return;
        log("startService");
        stopService();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setupServices(device, serviceType);
            }
        }, 200);
    }

    public String getSDKVersion() {
        return "ble_v1.3.1-20241010";
    }

    /**
     * 设置MTU
     *
     * @param mtu
     */
    @Deprecated
    public void updateMtu(int mtu) {
        // ChunkedWriteTask.run reads bleClient.mtu when each task starts, so a change affects only
        // tasks that start afterwards.
        bleClient.mtu = mtu;
    }

    /**
     * Picks the GATT service for serviceType, then the write/read characteristic pair: 1 is A, 2
     * is B, 4 is C, 3 is D, 360, 21 and 22 use their own arrays, and any other value uses E.
     */
    private boolean setupServices(final BleDevice device, final int serviceType) {
        currentDevice = device;
        // Reset before the lookup so that a failed lookup leaves no characteristics from an
        // earlier device.
        gattService = null;
        writeCharacteristic = null;
        readCharacteristic = null;
        String name = device.getName();
        log("startServiceConnect:" + String.format("name:%s", name));
        // Without a GATT for the device the method returns false, with currentDevice already set
        // and both characteristics null.
        BluetoothGatt gatt = getInstance().getBluetoothGatt(device);
        if (gatt == null) {
            return false;
        }
        List<BluetoothGattService> gattServices = gatt.getServices();
        for (BluetoothGattService service : gattServices) {
            String tempServerUuid = service.getUuid().toString();
            // Types 360 and 22 need their own service prefix; all other types accept either of the
            // two fixed prefixes. The first matching service ends the loop.
            if(serviceType == 360){
                if (tempServerUuid.startsWith(uuidsType360[2])) {
                    gattService = service;
                    break;
                }
            }else if(serviceType == 22){
                if (tempServerUuid.startsWith(uuidsType22[2])) {
                    gattService = service;
                    break;
                }
            }else if (tempServerUuid.startsWith("0000fee7") || tempServerUuid.startsWith("00001910")) {
                gattService = service;
                break;
            }
            log("uuid -->" + tempServerUuid);
        }
        log("serviceType:" + serviceType + "  " + (gattService == null));
        // The type chosen here must match the one used for service selection above, or the
        // characteristic search runs in the wrong service.
        if (serviceType == 0x01) {//A
            return findCharacteristics(uuidsWriteReadA[0], uuidsWriteReadA[1]);
        }

        if (serviceType == 0x02) {//B
            return findCharacteristics(uuidsWriteReadB[0], uuidsWriteReadB[1]);
        }

        if(serviceType == 0x04){//C
            return findCharacteristicsByType(uuidsWriteReadC[0], uuidsWriteReadC[1],serviceType);
        }

        if (serviceType == 0x03) {//D
            return findCharacteristics(uuidsWriteReadD[0], uuidsWriteReadD[1]);
        }
        if(serviceType == 360){
            return findCharacteristics(uuidsType360[0], uuidsType360[1]);
        }
        
        if(serviceType == 21){
            return findCharacteristics(uuidsType21[0], uuidsType21[1]);
        }
        
        if(serviceType == 22){
            return findCharacteristics(uuidsType22[0], uuidsType22[1]);
        }

        // Every type not handled above lands here, including types whose service lookup found
        // nothing.
        return findCharacteristics(uuidsWriteReadE[0], uuidsWriteReadE[1]);//E
    }

    /**
     * Unsubscribes from the current read characteristic, drops all pending writes and clears
     * currentDevice. The characteristics themselves are kept until the next setupServices.
     */
    public void stopService() {
        log("stopService:" + (delegatingCallback == null ? "" : bleClient.sn));
        stopNotify();
        cancelWriter();
        currentDevice = null;
    }


    private XMBleNotifyCallback getNotifyCallback() {
        return this.notifyCallback;
    }

    /**
     * A null key turns encryption off. Every call cancels the probe timeout, and a non-zero type
     * also marks the link ready through setScanEach.
     */
    public void setAES(String key, int type) {
        if (key == null) {
            this.aesCipher = null;
        } else {
            this.aesCipher = new AesCipher(key);
        }
        log("setAES:" + type);
        mainHandler.removeCallbacks(probeTimeoutTask);
        // connect calls this with type 0, which clears the key and the timer without signalling
        // readiness.
        if (type != 0) setScanEach(true);
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        return bleClient.getBluetoothGatt(bleDevice);
    }

    public List<BluetoothGattService> getBluetoothGattServices(BleDevice bleDevice) {
        return bleClient.getServices(bleDevice);
    }

    /**
     * 设置发送数据的模式
     *
     * @param writeResponse
     */
    public void setWriteResponseState(boolean writeResponse) {
        this.writeResponse = writeResponse;
    }

    public String getCode() {
        return connectCode;
    }

    /**
     * 蓝牙写数据
     *
     * @param encrypted
     * @param bleDevice
     * @param serviceUUID
     * @param characterUUID
     * @param original
     * @param callback      返回写次数序号
     * @return 1 已提交 -1 通道忙
     */

    public int writeData(boolean encrypted, BleDevice bleDevice, String serviceUUID, String characterUUID, byte[] original, XMWriteCallback callback) {
        // Encryption follows aesCipher, not the encrypted argument, which is only stored.
        this.encrypted = encrypted;
        byte[] value = original;
        if (aesCipher != null) {
            log("加密数据 len:" + original.length + " w:" + characterUUID);
            value = aesCipher.encrypt(original);
        } else {
            log("不加密数据 hex:" + AesCipher.toHex(original) + " w:" + characterUUID);
        }

        // The last argument is not stored by the constructor; chunk size comes from bleClient.mtu
        // when the task runs.
        ChunkedWriteTask task = new ChunkedWriteTask(bleDevice, serviceUUID, characterUUID, callback, value, 0x02);
        // The pending map is keyed by the service UUID, so one in-flight message per service.
        if (addPendingWrite(serviceUUID, task, callback)) {
            WriteQueue.execute(task);
            return 1;
        }

        // When the key was busy, addPendingWrite has already reported code 102, so this failure is
        // sent only when registration failed with the key absent.
        if (callback != null) {
            if (!pendingWrites.containsKey(serviceUUID)) {
                callback.onWriteFailure(new BleException(-1, "Message channel is busy"));
            }
            log("消息发送频繁");
        }

        // The -1 return is given for both busy and rejected writes.
        return -1;
    }

    /**
     * 关闭通知
     *
     * @param bleDevice
     * @param uuid_service
     * @param uuid_notify
     */
    public boolean stopNotify(BleDevice bleDevice, String uuid_service, String uuid_notify) {

        // Dereferences bleDevice for the log line, so a null device throws here.
        log("stopNotify:" + bleDevice.getName());
        return bleClient.stopNotify(bleDevice, uuid_service, uuid_notify);
    }

    /**
     * 关闭通知
     */
    public void stopNotify() {
        log("stopNotify");
        // Does nothing until startService has set both the device and the read characteristic.
        if (currentDevice != null && readCharacteristic != null) {
            getInstance().stopNotify(currentDevice, readCharacteristic.getService().getUuid().toString(), readCharacteristic.getUuid().toString());
        }
    }

    /**
     * 关闭通知
     *
     * @param bleDevice
     * @param uuid_service
     * @param uuid_indicate
     */
    public boolean stopIndicate(BleDevice bleDevice, String uuid_service, String uuid_indicate) {
        return bleClient.stopIndicate(bleDevice, uuid_service, uuid_indicate);
    }

    /**
     * 连接蓝牙
     *
     * @param bleDevice
     * @param gattCallback
     * @return BluetoothGatt
     */
    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback gattCallback) {
        // A new code per connection makes the AES key from the next handshake differ from the last
        // one.
        connectCode = generateRandomCode();
        // Clears any key from an earlier session, so the new session's first messages, including
        // the probe, go out unencrypted.
        XMBleManager.getInstance().setAES(null,0);
        log("start connect:" + getSDKVersion());
        return bleClient.connect(bleDevice, gattCallback);
    }

    /**
     * Connecting by MAC neither renews connectCode nor clears the AES key.
     */
    public BluetoothGatt connect(String deviceMac, BleGattCallback gattCallback) {
        log("connect:" + deviceMac);
        return bleClient.connectMac(deviceMac, gattCallback);
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleClient.isConnected(bleDevice);
    }

    public boolean isConnected(String mac) {
        return bleClient.isConnectedMac(mac);
    }

    public BleConnection getBleBluetooth(BleDevice bleDevice) {
        return bleClient.getGattConnection(bleDevice);
    }

    public BleDevice convertBleDevice(BluetoothDevice bleDevice) {
        return bleClient.toBleDevice(bleDevice);
    }

    public BleDevice convertBleDevice(ScanResult scanResult) {
        return bleClient.toBleDevice(scanResult);
    }

    /**
     * 请求连接优先级
     *
     * @param bleDevice
     * @param connectionPriority
     */
    public boolean requestConnectionPriority(BleDevice bleDevice, int connectionPriority) {
        return bleClient.requestPriority(bleDevice, connectionPriority);
    }


    /**
     * Sends one message as a chain of framed packets. run splits the data and writes packet 0, and
     * each completed packet starts the next from packetCallback until the last one frees the
     * service key.
     */
    public class ChunkedWriteTask implements Runnable {
        public BleDevice device;
        public String serviceUuid;
        public String characteristicUuid;
        public byte[] data;
        public XMWriteCallback writeCallback;
        public boolean cancelled;
        /**
         * Filled once by run; writeChunk indexes into it.
         */
        public List packets = new ArrayList();

        /**
         * Set by run; index is the packet last passed to writeChunk.
         */
        private int pageCount;
        private int index;
        /**
         * Called by BleCore for each packet sent; it moves the chain forward or ends it.
         */
        public BleDataCallback packetCallback = new BleDataCallback() {
            @Override
            public void onWriteFailure(BleException exception) {
                log("onWriteFailure:" + exception.toString());
                // Marks the task cancelled and frees the service key before telling the app, so a
                // retry is not refused as busy.
                setCancelled(true);
                cancelPendingWrite(serviceUuid);
                writeCallback.onWriteFailure(exception);
            }

            @Override
            public void onWriteSuccess(int existCount, int splitTotalNum, byte[] justWrite) {
                log("current:" + existCount + " total:" + splitTotalNum);
                // The lower layer reports its own sub-writes; only when all of them are done does
                // the packet count as sent.
                if(existCount == splitTotalNum){//发送结束
                    int currentPage = index + 1;
                    // The next packet is started before the app's callback runs; the callback gets
                    // a 1-based page. For example, page 2 of 3 when index is 1.
                    if (index < pageCount - 1) {
                        writeChunk(index + 1);
                    } else {
                        cancelPendingWrite(serviceUuid);
                    }
                    //当前index，总包数
                    writeCallback.onWriteSuccess(currentPage, pageCount);
                }
            }
        };

        /**
         * Checked by writeChunk before each packet; set by cancelWriter and on failure.
         */
        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        /**
         * Records the index first, so packetCallback knows which packet has just finished.
         */
        private void writeChunk(int index) {
            if (this.cancelled) return;
            this.index = index;
            byte[] iData = (byte[]) packets.get(index);
            bleClient.writePacket(device, serviceUuid, characteristicUuid, iData, packetCallback);
            log("----->>>write:" + serviceUuid + " " + characteristicUuid + "--" + HexUtil.formatHexString((byte[]) (packets.get(index))));
        }

        /**
         * The splitNum parameter is not kept.
         */
        public ChunkedWriteTask(BleDevice device, String uuidService, String uuidWrite, XMWriteCallback writeCallback, byte[] data, int splitNum) {
            super();
            this.device = device;
            this.serviceUuid = uuidService;
            this.characteristicUuid = uuidWrite;
            this.writeCallback = writeCallback;
            this.data = data;
        }


        /**
         * Type 1 or 2 is kept and any other type becomes 3; the first flag adds 4 and the second
         * adds 8. run passes (1, false, false), which gives 1.
         */
        private byte buildHeaderByte(int type, boolean z, boolean z2) {
            int header = (type == 2 || type == 1) ? type : 3;
            if (z) {
                header += 4;
            }
            return z2 ? (byte) (header + 8) : (byte) header;
        }

        @Override
        public void run() {
            // 每包可用长度：MTU减去包头等开销
            int preByteCount = bleClient.mtu - 8;
            // The usable bytes per packet are mtu - 8, and the page count rounds up. For example,
            // mtu 23 gives 15 bytes, and 40 data bytes give 40 / 15 = 2 with 10 left over, so 3
            // pages of 15, 15 and 10.
            int remainingBytes = this.data.length % preByteCount;
            this.pageCount = this.data.length / preByteCount;
            if (remainingBytes != 0) {
                this.pageCount++;
            }
            // Only the last packet may be short; all others carry exactly preByteCount bytes.
            for (int index = 0; index < this.pageCount; index++) {
                int currentPacketLength = (index == this.pageCount - 1) ? (this.data.length - preByteCount * index) : preByteCount;
                // With packing on, the 40-byte example yields packets of 20, 20 and 15 bytes.
                byte[] currentPacket = new byte[packEnabled ? currentPacketLength + 5 : currentPacketLength];
                if (packEnabled) {
                    // Byte 0 counts up from 97 per packet. Bytes 2 to 4 hold the total, the
                    // 1-based index and the length, the same layout the receive path reads. A cast
                    // above 127 wraps to a negative byte.
                    currentPacket[0] = (byte) (97 + index);
                    currentPacket[1] = buildHeaderByte(1, false, false);
                    currentPacket[2] = (byte) this.pageCount;
                    currentPacket[3] = (byte) (index + 1);
                    currentPacket[4] = (byte) currentPacketLength;
                }
                // The source offset is index * preByteCount, so packet 2 in the example copies
                // data[30..39].
                System.arraycopy(this.data, (index * preByteCount), currentPacket, packEnabled ? 5 : 0, currentPacketLength);
                this.packets.add(currentPacket);
            }

            // Only the first packet is written here; the rest follow from packetCallback.
            writeChunk(0);

        }

    }

    /**
     * 问询密钥
     * 向蓝牙端返回手机随机数
     *
     * @param xmWriteCallback
     */
    public int sendProbeAES(XMWriteCallback xmWriteCallback) {
        // Sends cmd 6 with connectCode as "random". The device's cmd 6 reply brings its own random
        // for the AES key in handleNotifyData.
        JSONObject job = new JSONObject();
        String random = connectCode;
        try {
            job.put("random", random);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (currentDevice != null) {
            if (bleClient != null) {
                // The serial number is cleared here and filled again by handleNotifyData when cmd
                // 1002 or 1003 arrives.
                bleClient.sn = null;
            }
            currentDevice.getMac();
            String wifiMac = getWiFiMac(currentDevice);
            String bluetoothName = currentDevice.getName();
            // Starts the statistics session with the device name and the address read from its
            // scan record.
            SdkStatHelper.getInstance().startBleStat(bluetoothName, wifiMac, getSDKVersion());
        }
        // Sent before any key exists, so this message is never encrypted unless a key is still set
        // from earlier.
        return sendJson(job, 0x06, currentDevice, writeCharacteristic, xmWriteCallback);
    }

    public int sendEndBinding(XMWriteCallback xmWriteCallback) {
        return sendJson(null, 0x07, currentDevice, writeCharacteristic, xmWriteCallback);
    }

    /**
     * 重新下发ssids
     *
     * @param xmWriteCallback
     */
    public int sendRestInputWiFi(XMWriteCallback xmWriteCallback) {
        return sendJson(null, 0x08, currentDevice, writeCharacteristic, xmWriteCallback);
    }


    /**
     * 参数封装
     *
     * @param payload cmd 命令码
     */
    private int sendJson(JSONObject payload, int cmd, BleDevice bleDevice, BluetoothGattCharacteristic writeCharacteristic, XMWriteCallback xmWriteCallback) {
        // 0 is returned when there is no device or write characteristic; the app's callback is not
        // called then.
        int result = 0;
        String msg = null;
        if (bleDevice != null && writeCharacteristic != null) {
            JSONObject jobMsg = new JSONObject();
            try {
                jobMsg.put(cmdKey, cmd);
                if (payload != null) jobMsg.put("payload", payload);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For cmd 0x01 only the code is logged, which keeps SSID and password out of the log.
            log("write:" + (cmd == 0x01 ? "cmd:" + cmd : jobMsg.toString()));
            // The write type is set on the shared characteristic before queueing, so it applies to
            // every later write on it as well.
            writeCharacteristic.setWriteType(writeResponse ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            msg = jobMsg.toString();
            // The encrypted argument is false, but writeData still encrypts when aesCipher is set.
            result = writeData(false, bleDevice, writeCharacteristic.getService().getUuid().toString(), writeCharacteristic.getUuid().toString(), msg.getBytes(), new WriteCallbackWrapper(cmd, xmWriteCallback));
        }
        // The step is recorded even when nothing was sent, with a null message.
        SdkStatHelper.getInstance().putStep(cmd, msg);
        return result;
    }

    /**
     * 发送定制数据
     *
     * @param msg
     * @param xmWriteCallback
     */
    public int sendTestData(JSONObject msg, int cmd, XMWriteCallback xmWriteCallback) {
        // The caller's object becomes "payload" under the given cmd.
        return sendJson(msg, cmd, currentDevice, writeCharacteristic, xmWriteCallback);
    }

    /**
     * 传输二进制，没有其它JSONObject封装
     *
     * @param dataBuffer
     */
    public int writeCustomBuffer(byte[] dataBuffer, XMWriteCallback xmWriteCallback) {
        // Sends the bytes without the JSON wrapper, but still through writeData, so chunking,
        // framing and AES still apply.
        if (currentDevice != null && writeCharacteristic != null) {
            writeCharacteristic.setWriteType(writeResponse ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            return writeData(true, currentDevice, writeCharacteristic.getService().getUuid().toString(), writeCharacteristic.getUuid().toString(), dataBuffer, xmWriteCallback);
        }
        return -1;
    }

    private boolean isScanEach() {
        return this.scanEach;
    }

    private boolean isTestMode() {
        return testMode;
    }

    /**
     * Parses a reassembled message as BleData, updates statistics, handles the cmd 6 key reply
     * internally and passes every other command to a package callback.
     */
    private void handleNotifyData(XMBleNotifyCallback notifyCallback, byte[] bytes) {

        try {
            // Created on first use and reused for every later message.
            if (gson == null) {
                gson = new Gson();
            }

            // Decoded with the platform default charset.
            String json = new String(bytes);

            XMBleManager.getInstance().log("收到消息：" + json);

            BleData cmdModule = gson.fromJson(json, BleData.class);
            cmdModule.setMsg(json);

            // Commands 1002 and 1003 carry the serial number, which is stored on bleClient; cmd
            // 1000 is left out of that step.
            if (SdkStatHelper.getInstance().isEnabled()) {
                //1003和1002拿sn
                if (cmdModule.getCmd() == 1000) {
                } else if (cmdModule.getCmd() == 1003 || cmdModule.getCmd() == 1002) {
                    if (bleClient != null) {
                        bleClient.sn = cmdModule.getPayload().getSn();
                    }
                }
                //sdk埋点上传
                SdkStatHelper.getInstance().putStepResult(cmdModule.getCmd(), cmdModule.getMsg(), "succeed");
            }
            //收到0x06数据 不回调
            if (cmdModule.getCmd() == 6) {
                // Key parts: this side's code, the salt, the current device's name and the
                // device's random from the reply.
                String digitalPassword = XMBleManager.getInstance().getCode();

                BleDevice bleDevice = XMBleManager.getInstance().getCurrentDevice();
                String serialNo = bleDevice.getName();

                String random = cmdModule.getPayload().getRandom();

                // For example, code "Ab3x", name "DEV1" and random "r9" give "Ab3x" + keySalt +
                // "DEV1r9".
                String aesKey = digitalPassword + keySalt + serialNo + random;
                //拿到硬件返回值，生成AES密钥
                XMBleManager.getInstance().setAES(aesKey, 1);

                return;
            }

            // A plain XMBleNotifyCallback gets only the raw bytes already sent by chunkListener.
            if (notifyCallback instanceof XMBlePackageNotifyCallback) {
                XMBlePackageNotifyCallback blePackageNotifyCallback = (XMBlePackageNotifyCallback) notifyCallback;
                blePackageNotifyCallback.onBleSignalReception(cmdModule);
            }
        } catch (Exception e) {
            // An exception in the error report itself is caught, so a parse failure never leaves
            // this method.
            try {
                e.printStackTrace();
                notifyParseError(notifyCallback);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /** Tells the app that a notification could not be read: BleData cmd -99. */
    private void notifyParseError(XMBleNotifyCallback notifyCallback) {
        // Sent to package callbacks only; other callback types get no error signal.
        BleData cmdModule = new BleData();
        cmdModule.setCmd(-99);
        cmdModule.setMsg("Data parsing error");
        if (notifyCallback instanceof XMBlePackageNotifyCallback) {
            XMBlePackageNotifyCallback blePackageNotifyCallback = (XMBlePackageNotifyCallback) notifyCallback;
            blePackageNotifyCallback.onBleSignalReception(cmdModule);
        }
    }

    /**
     * Reads the second advertising structure of the scan record: byte 0 is the first structure's
     * length, so offset lands on the second one's length byte. Its type and data bytes are printed
     * as colon-separated hex, leaving out every 0xFF byte.
     */
    public String getWiFiMac(BleDevice bleDevice) {
        if (bleDevice != null) {
            byte[] scanRecord = bleDevice.getScanRecord();
            StringBuffer wifimac = new StringBuffer();
            if (scanRecord != null) {
                // Example: 02 01 06 07 FF 11 22 33 44 55 66 gives offset 3 and len 7, so bytes 4
                // to 10 are read.
                int offset = 0 + scanRecord[0] + 1;
                int len = scanRecord[offset];
                for (int i = offset + 1; i < len + offset + 1; i++) {
                    // This drops a 0xFF type byte (manufacturer data) but also any data byte equal
                    // to 0xFF, which shortens the result.
                    if (scanRecord[i] == (byte) 0xff) {
                        continue;
                    }
                    // The example gives "11:22:33:44:55:66"; an empty or null scan record gives
                    // "".
                    wifimac.append(wifimac.length() == 0 ? String.format("%02x", 0xff & scanRecord[i]) : ":" + String.format("%02x", 0XFF & scanRecord[i]));
                }
            }
            return wifimac.toString();
        }
        return "";
    }

    //日志文件状态：-1未检测，1可用，0不可用
    public int logFileState = -1;

    /**
     * Writes to logcat when BleLog.isPrint is on, and to the optional file logger when its class
     * is present.
     */
    public void log(String msg) {
        if (BleLog.isPrint) {
            Log.e("XM-Ble", msg);
        }
        // The class is looked up once by name; later calls use the cached result.
        if (logFileState == -1) {
            try {
                Class.forName("com.xm.xm_log_lib.LogFileManager");
                logFileState = 1;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                logFileState = 0;
            }
        }
        try {
            if (logFileState == 1) {
                LogFileManager.get().putBleLog(msg);
            }
        } catch (Exception e) {
            // After one failed file write, file logging stays off for the rest of the process.
            logFileState = 0;
            e.printStackTrace();
        }
    }

    /**
     * Test mode skips the probe; onReady then runs the timeout task at once.
     */
    public void setTest(boolean isTest) {
        this.testMode = isTest;
    }

    /**
     * 生产测试
     *
     * @param isTest
     */
    public void setProductionTest(boolean isTest) {
        // Affects only incoming data: raw notifications go straight to the callback.
        this.productionTest = isTest;
    }

    /**
     * 拆包
     *
     * @param isPack
     */
    public void setPack(boolean isPack) {
        // Turning packing off sends raw slices with no header, which the receive path's 5-byte
        // framing cannot read.
        this.packEnabled = isPack;
    }

    public boolean isAes() {
        return aesCipher != null;
    }

    /**
     * 设置分包每包发送数量
     * @param splitWriteNum
     * @return
     */
    public XMBleManager setSplitWriteNum(int splitWriteNum) {
        // Passed to BleCore, which does the sub-writes reported to packetCallback.
        bleClient.setSplitWriteNum(splitWriteNum);
        return this;
    }

    /**
     * 设备语言设置
     * @param language
     */
    public int setDeviceLanguage(String language,XMWriteCallback xmWriteCallback) {
        // Sends cmd 0x09 with {"language": language}.
        JSONObject job = new JSONObject();
        try {
            job.put("language", language);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sendJson(job, 0x09, currentDevice, writeCharacteristic, xmWriteCallback);
    }


    /**
     * Forwards each connection event to the callback field, and drops the event while that field
     * is null.
     */
    public class DelegatingGattCallback extends BleGattCallback {
        public BleGattCallback callback;


        @Override
        public void onStartConnect() {
            if (this.callback != null) {
                this.callback.onStartConnect();
            }
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            if (this.callback != null) {
                this.callback.onConnectFail(bleDevice, exception);
            }
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            if (this.callback != null) {
                this.callback.onConnectSuccess(bleDevice, gatt, status);
            }
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            if (this.callback != null) {
                this.callback.onDisConnected(isActiveDisConnected, device, gatt, status);
            }
        }

    }
}
