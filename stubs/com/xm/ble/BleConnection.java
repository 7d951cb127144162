// Stand-in for the BLE SDK's link to one device: its GATT connection through the platform's
// Bluetooth (android.bluetooth). It connects, discovers the services, turns a characteristic's
// notifications on through its configuration descriptor, writes a value piece by piece and hands
// every result to its callbacks on the main thread; BleCore keeps it in its BleConnectionRegistry.
package com.xm.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xm.ble.callback.BleGattCallback;
import com.xm.ble.data.BleDevice;
import com.xm.ble.exception.BleException;
import com.xm.ble.exception.GattException;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BleConnection {

    static final int TIMEOUT = 100;
    static final int NO_CHARACTERISTIC = 102;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BleDevice device;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, GattEventListener> notifyListeners = new ConcurrentHashMap<>();
    private final ArrayDeque<byte[]> pieces = new ArrayDeque<>();
    private BluetoothGatt gatt;
    private BleGattCallback connectCallback;
    private boolean connected;
    private boolean activeDisconnect;
    private BluetoothGattCharacteristic writing;
    private BleDataCallback writeCallback;
    private int writeTotal;
    private int writeDone;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            failed(new BleException(TIMEOUT, "connect timed out"));
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!g.discoverServices()) failed(new GattException(status));
                    }
                });
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        closed(status);
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, final int status) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        connected(status);
                    } else {
                        failed(new GattException(status));
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
            final GattEventListener listener = notifyListeners.get(key(descriptor.getCharacteristic().getUuid().toString()));
            if (listener == null || !Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) return;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        listener.onReady();
                    } else {
                        listener.onError(new GattException(status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            final GattEventListener listener = notifyListeners.get(key(characteristic.getUuid().toString()));
            final byte[] value = characteristic.getValue();
            if (listener == null || value == null) return;
            final byte[] copy = value.clone();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCharacteristicChanged(copy);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // The acknowledged characteristic is not checked, so any write acknowledgement on this
            // link takes the head of the piece queue and sends the next piece.
            written(status);
        }
    };

    public BleConnection(BleDevice device) {
        this.device = device;
    }

    public String getKey() {
        return device == null ? null : device.getKey();
    }

    public BleDevice getDevice() {
        return device;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    BluetoothGatt connect(Context context, BleGattCallback callback, long timeoutMillis) {
        connectCallback = callback;
        gatt = device.getDevice().connectGatt(context, false, gattCallback, device.getConnect_transport(), device.getConnect_phy());
        // When connectGatt gives null, the timeout is posted with no delay, so the caller hears
        // onConnectFail with the TIMEOUT code rather than a GATT status.
        mainHandler.postDelayed(timeout, gatt == null ? 0 : timeoutMillis);
        return gatt;
    }

    private void connected(int status) {
        mainHandler.removeCallbacks(timeout);
        connected = true;
        BleCore.getInstance().connected(this);
        if (connectCallback != null) connectCallback.onConnectSuccess(device, gatt, status);
    }

    /** The connection could not be made: it is closed and the failure reported once. */
    private void failed(BleException exception) {
        mainHandler.removeCallbacks(timeout);
        BleGattCallback callback = connectCallback;
        connectCallback = null;
        BleCore.getInstance().closed(this);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        if (callback != null) callback.onConnectFail(device, exception);
    }

    private void closed(int status) {
        mainHandler.removeCallbacks(timeout);
        BleCore.getInstance().closed(this);
        gatt.close();
        notifyListeners.clear();
        BleGattCallback callback = connectCallback;
        connectCallback = null;
        if (callback == null) return;
        // Only a link that reached service discovery reports a disconnection; one that dropped
        // before then reports a connection failure carrying the GATT status.
        if (connected) {
            connected = false;
            callback.onDisConnected(activeDisconnect, device, gatt, status);
        } else {
            callback.onConnectFail(device, new GattException(status));
        }
    }

    private BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    private static String key(String uuid) {
        return uuid.toLowerCase();
    }

    boolean startNotify(String serviceUuid, String notifyUuid, final GattEventListener listener) {
        BluetoothGattCharacteristic characteristic = characteristic(serviceUuid, notifyUuid);
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            if (listener != null) listener.onError(new BleException(NO_CHARACTERISTIC, "notifications can't be turned on"));
            return false;
        }
        notifyListeners.put(key(notifyUuid), listener);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReady();
                }
            });
            return true;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!gatt.writeDescriptor(descriptor)) {
            notifyListeners.remove(key(notifyUuid));
            listener.onError(new BleException(NO_CHARACTERISTIC, "notifications can't be turned on"));
            return false;
        }
        return true;
    }

    boolean stopNotify(String serviceUuid, String notifyUuid) {
        notifyListeners.remove(key(notifyUuid));
        BluetoothGattCharacteristic characteristic = characteristic(serviceUuid, notifyUuid);
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, false)) return false;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) return true;
        descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        // The listener was removed first, so the acknowledgement of this descriptor write reaches
        // no listener; onDescriptorWrite also ignores any value but the enable one.
        return gatt.writeDescriptor(descriptor);
    }

    /** Writes data in pieces of pieceSize bytes, one after the other's acknowledgement. */
    void write(String serviceUuid, String writeUuid, byte[] data, int pieceSize, final BleDataCallback callback) {
        BluetoothGattCharacteristic characteristic = characteristic(serviceUuid, writeUuid);
        if (characteristic == null || data == null) {
            if (callback != null) callback.onWriteFailure(new BleException(NO_CHARACTERISTIC, "no such characteristic"));
            return;
        }
        synchronized (this) {
            pieces.clear();
            // Empty data gives no pieces, so writeNext returns at once and the callback is never
            // called; 50 bytes at pieceSize 20 give pieces of 20, 20 and 10.
            for (int i = 0; i < data.length; i += pieceSize) {
                pieces.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + pieceSize)));
            }
            writing = characteristic;
            writeCallback = callback;
            writeTotal = pieces.size();
            writeDone = 0;
        }
        writeNext();
    }

    private void writeNext() {
        byte[] piece;
        BluetoothGattCharacteristic characteristic;
        synchronized (this) {
            piece = pieces.peek();
            characteristic = writing;
        }
        if (piece == null) return;
        characteristic.setValue(piece);
        if (!gatt.writeCharacteristic(characteristic)) written(BluetoothGatt.GATT_FAILURE);
    }

    private void written(final int status) {
        final byte[] piece;
        final BleDataCallback callback;
        final int done;
        final int total;
        synchronized (this) {
            piece = pieces.poll();
            callback = writeCallback;
            done = ++writeDone;
            total = writeTotal;
            // A failure drops the remaining pieces after taking the failed one, so it is reported
            // once and no later piece is sent.
            if (status != BluetoothGatt.GATT_SUCCESS) pieces.clear();
        }
        if (piece == null || callback == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onWriteSuccess(done, total, piece);
                } else {
                    callback.onWriteFailure(new GattException(status));
                }
            }
        });
        if (status == BluetoothGatt.GATT_SUCCESS) writeNext();
    }

    boolean requestPriority(int connectionPriority) {
        return gatt != null && gatt.requestConnectionPriority(connectionPriority);
    }

    void clearCallbacks() {
        notifyListeners.clear();
        synchronized (this) {
            writeCallback = null;
        }
    }

    public void disconnect() {
        activeDisconnect = true;
        if (gatt != null) gatt.disconnect();
    }

    public void destroy() {
        connectCallback = null;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }
}
