package device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Plain stand-in for an XM camera's Bluetooth side (not part of the product; a device is not rebuilt),
 * on the platform's android.bluetooth types. It advertises its serial as its name with its Wi-Fi MAC as
 * manufacturer data, and offers the GATT service the app's BLE SDK looks for: service 0000fee7, write
 * characteristic 0000fec7, notify characteristic 0000fec8 with its configuration descriptor. Over a
 * connection it reads the app's writes (packets [index, kind, total, number, length, data] joined into
 * one command {cmd, payload}) and answers in notifications of the same form: the key exchange (cmd 6:
 * the app's random, answered with its own; afterwards both sides encrypt with AES, key the MD5 of app
 * random, salt, name and device random), the Wi-Fi scan (cmd 3: one 1000 for each network it sees),
 * the Wi-Fi settings (cmd 1: on a network it sees, with that network's password, it binds with the XM
 * cloud with the bind token as XmDevice.read does, then notifies the bind result, 1001, code 0 and its
 * serial, or the failure code the BLE SDK's ApConstant.ResultCode names: 1 a wrong password, 2 no such
 * network, 4 the cloud not reached).
 * Other commands are acknowledged. The host's Bluetooth (the start's) carries the bytes.
 */
public final class XmCameraBluetooth {
    /** The salt the camera's firmware shares with the app's BLE SDK (XMBleManager.keySalt). */
    private static final String KEY_SALT = "SALT_PLACEHOLDER";
    private static final int PACKET_DATA = 15;
    public static final UUID SERVICE = uuid("fee7");
    public static final UUID WRITE = uuid("fec7");
    public static final UUID NOTIFY = uuid("fec8");
    private static final UUID CLIENT_CONFIG = uuid("2902");
    /** The Wi-Fi networks around the camera (XmDevice.NETWORKS). */
    private static final String[][] NETWORKS = XmDevice.NETWORKS;

    public final XmDevice camera;
    /** The password of the secured network it sees (Home), as the host describes that network. */
    private final String password;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ble-" + r.hashCode());
        thread.setDaemon(true);
        return thread;
    });
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private Consumer<byte[]> notifier;
    private Cipher encrypt;
    private Cipher decrypt;

    public XmCameraBluetooth(XmDevice camera, String password) {
        this.camera = camera;
        this.password = password;
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    public String name() {
        return camera.sn;
    }

    /** Its Bluetooth address, made from its serial. */
    public String address() {
        return String.format("02:00:01:%02X:%02X:%02X", mac()[3], mac()[4], mac()[5]);
    }

    private byte[] mac() {
        int low = camera.sn.hashCode() & 0xffffff;
        return new byte[]{2, 0, 0, (byte) (low >> 16), (byte) (low >> 8), (byte) low};
    }

    /** Its advertisement: flags, its Wi-Fi MAC as manufacturer data, its complete name. */
    public byte[] advertisement() {
        byte[] name = name().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        out.write(7);
        out.write(0xff);
        out.write(mac(), 0, 6);
        out.write(name.length + 1);
        out.write(0x09);
        out.write(name, 0, name.length);
        return out.toByteArray();
    }

    /** Its GATT service, as a new connection discovers it. */
    public BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        return service;
    }

    /** A new connection: nothing received, no key yet; its notifications go to notifier. */
    public void connected(Consumer<byte[]> notifier) {
        worker.execute(() -> {
            this.notifier = notifier;
            received.reset();
            encrypt = null;
            decrypt = null;
        });
    }

    /** One packet the app wrote to the write characteristic. */
    public void written(byte[] packet) {
        byte[] copy = packet.clone();
        worker.execute(() -> receive(copy));
    }

    private void receive(byte[] packet) {
        if (packet.length < 5) {
            return;
        }
        if (packet[3] == 1) {
            received.reset();
        }
        received.write(packet, 5, Math.min(packet[4] & 0xff, packet.length - 5));
        if (packet[2] != packet[3]) {
            return;
        }
        try {
            byte[] bytes = received.toByteArray();
            received.reset();
            if (decrypt != null) {
                bytes = decrypt.doFinal(bytes);
            }
            command(JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (GeneralSecurityException | RuntimeException e) {
            answer(-99, -1, "Data parsing error", null);
        }
    }

    private void command(JsonObject command) throws GeneralSecurityException {
        int cmd = command.get("cmd").getAsInt();
        JsonObject payload = command.has("payload") && command.get("payload").isJsonObject()
                ? command.getAsJsonObject("payload") : new JsonObject();
        if (cmd == 6) {
            String random = Integer.toString(new SecureRandom().nextInt(1_000_000));
            JsonObject mine = new JsonObject();
            mine.addProperty("random", random);
            answer(6, 0, "ok", mine);
            String key = (payload.has("random") ? payload.get("random").getAsString() : "") + KEY_SALT + name() + random;
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            encrypt = Cipher.getInstance("AES/ECB/PKCS5Padding");
            encrypt.init(Cipher.ENCRYPT_MODE, spec);
            decrypt = Cipher.getInstance("AES/ECB/PKCS5Padding");
            decrypt.init(Cipher.DECRYPT_MODE, spec);
        } else if (cmd == 3) {
            answer(3, 0, "ok", null);
            for (String[] network : NETWORKS) {
                JsonObject found = new JsonObject();
                found.addProperty("ssid", network[0]);
                found.addProperty("bssid", network[1]);
                found.addProperty("auth", Integer.parseInt(network[2]));
                found.addProperty("rssi", Integer.parseInt(network[3]));
                answer(1000, 0, "ok", found);
            }
        } else if (cmd == 1) {
            answer(1, 0, "ok", null);
            configured(payload);
        } else {
            answer(cmd, 0, "ok", null);
        }
    }

    /** Joins the network named (one it sees, with its password), then binds with the XM cloud with the bind token. */
    private void configured(JsonObject settings) {
        String ssid = settings.has("ssid") && !settings.get("ssid").isJsonNull() ? settings.get("ssid").getAsString() : "";
        String pwd = settings.has("pwd") && !settings.get("pwd").isJsonNull() ? settings.get("pwd").getAsString() : "";
        JsonObject result = new JsonObject();
        result.addProperty("sn", camera.sn);
        String[] network = Arrays.stream(NETWORKS).filter(seen -> seen[0].equals(ssid)).findFirst().orElse(null);
        if (network == null) {
            answer(1001, 2, "Wi-Fi network not found: " + ssid, result);
            return;
        }
        if (!network[2].equals("3") && !pwd.equals(password)) {
            answer(1001, 1, "Wrong Wi-Fi password: " + ssid, result);
            return;
        }
        JsonObject process = new JsonObject();
        process.addProperty("Process", 1);
        answer(1003, 0, "connecting", process);
        try {
            camera.read(settings.has("token") ? settings.get("token").getAsString() : "");
            answer(1001, 0, "ok", result);
        } catch (IOException | RuntimeException e) {
            answer(1001, 4, String.valueOf(e.getMessage()), result);
        }
    }

    /** Notifies {cmd, code, msg, payload}, encrypted once a key is agreed, in packets the notify characteristic carries. */
    private void answer(int cmd, int code, String msg, JsonObject payload) {
        JsonObject message = new JsonObject();
        message.addProperty("cmd", cmd);
        message.addProperty("code", code);
        message.addProperty("msg", msg);
        if (payload != null) {
            message.add("payload", payload);
        }
        byte[] data = message.toString().getBytes(StandardCharsets.UTF_8);
        try {
            if (encrypt != null && cmd != 6) {
                data = encrypt.doFinal(data);
            }
        } catch (GeneralSecurityException e) {
            return;
        }
        int total = (data.length + PACKET_DATA - 1) / PACKET_DATA;
        for (int i = 0; i < total; i++) {
            int length = Math.min(PACKET_DATA, data.length - i * PACKET_DATA);
            byte[] packet = new byte[5 + length];
            packet[0] = (byte) (97 + i);
            packet[1] = 1;
            packet[2] = (byte) total;
            packet[3] = (byte) (i + 1);
            packet[4] = (byte) length;
            System.arraycopy(data, i * PACKET_DATA, packet, 5, length);
            if (notifier != null) {
                notifier.accept(packet);
            }
        }
    }
}
