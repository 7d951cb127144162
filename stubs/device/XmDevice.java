package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import server.ServerSetting;

/**
 * Plain stand-in for an XM device (not part of the product; a device is not rebuilt): a camera
 * (category 1220) or a base station (1204) with child cameras (1201), each with a serial number,
 * product id and model. It tells the XM cloud stand-in what a device tells its cloud (DeviceMade,
 * DeviceBindToken, DeviceBound, DeviceReportInfo: no Authorization header), and once bound it
 * connects to the MQTT broker of the setting, relays the notifies the screens wait for
 * (BindDevice, AddCamera) on the account's subscribe topic as the cloud would (a station in pairing mode pairs the
 * cameras waiting near it, its pairing list, and reports them with AddCamera), and answers each
 * command on the account's publish topic with {seq, result, code, msg, payload}: the payload is its
 * stored state (XmDeviceInfo fields) after applying the command, the face commands' their face
 * input result; a changed setting (a security mode, the work mode) is reported to the cloud
 * (DeviceReportInfo) as a device reports its state. It reports its security modes (SceneMode, the
 * current scene_mode), its firmware (library_list) and, on coming online and then hourly, the battery
 * and solar charging readings it has taken since it last reported (DeviceReportBattery; it starts with
 * one a day for the six days before it was made). CheckOTA is followed by UpgradeStatus pushes up to
 * the version the cloud has released for its product (FirmwareRelease), which it then reports. FormatSDCard empties its
 * Storage (after a moment) and reports it. It reports a face it sees (seeFace) and holds the faces the cloud has it hold
 * (holdFaces: after a delete-all or a copy of another camera's); a face it saw is held under the id the cloud gave that
 * sighting. It reports its model, a camera its stream quality (video_quality), and its LAN address (device_info.lan) and the address it reports from (ip_addr); a
 * station reports the libraries it has (GATEWAY and WIFI), lists the Wi-Fi networks it sees (GetWiFiList), joins one
 * whose password (sent RC4-encrypted) is right (ConfigureWiFi, cur_ssid) and forgets it (ClearCurrentWiFi).
 * A station also answers the app's LAN search on
 * this machine (the settings valvodex.lan and valvodex.lan.port): frames starting 0x11AA22BB, its
 * serial to a search (cmd 512, which carries the bind token), its confirmation to a bind (768), after
 * which it binds with that token. No video and no Bluetooth link: those stay with the P2P and BLE
 * stand-ins.
 */
public final class XmDevice {
    public static final int CAMERA = 1220;
    public static final int STATION = 1204;
    public static final int STATION_CAMERA = 1201;
    /**
     * The Wi-Fi networks around this machine's devices, as the host describes them: name, BSSID, auth mode (3: open,
     * 4: WPA2), signal (dBm) and password (Home's is the host's, StartTestBluetooth.WIFI_PASSWORD).
     */
    public static final String[][] NETWORKS = {{"Home", "02:10:00:00:00:01", "4", "-45", "secret12"}, {"Garden", "02:10:00:00:00:02", "3", "-70", ""}};
    /** This machine's address: the LAN address the devices report and the one the cloud sees them report from. */
    static final String ADDRESS = java.net.InetAddress.getLoopbackAddress().getHostAddress();
    /** The gateway firmware a station runs (the Device connection page needs 1.01.97 or later). */
    private static final String GATEWAY = "1.01.97";
    /** The port the app's LAN search sends to (SearchDID). */
    static final int LAN_PORT = 5001;
    private static final int FRAME = 0x11AA22BB;

    public final String sn;
    public final String product;
    public final String model;
    public final int category;
    public final List<XmDevice> children = new ArrayList<>();
    /** Cameras near a station in pairing mode (their sync button pressed): it pairs them when the app asks (PairedDevice). */
    public final List<XmDevice> pairing = new ArrayList<>();
    /** The device's state as XmDeviceInfo names it. */
    final JsonObject state = new JsonObject();
    private String version = "1.0.0";
    /** Its battery and solar charging readings not yet reported: one at noon on each of the six days before it was made. */
    private final List<JsonObject> readingLog = new ArrayList<>();
    /** The faces it took in, by id, each with its feature. */
    private final Map<Integer, String> faces = new java.util.concurrent.ConcurrentHashMap<>();
    /** The ids the cloud gave the faces it saw, by feature. */
    private final Map<String, Integer> seenFaces = new java.util.concurrent.ConcurrentHashMap<>();
    /** The faces it saw, as an event lists them ({id, doc_id, face_thumb_path}), by the time it saw each. */
    private final java.util.NavigableMap<Long, JsonObject> sightings = new java.util.concurrent.ConcurrentSkipListMap<>();
    private MqttClient mqtt;
    private String publish;
    private String subscribe;
    private String bindToken;
    private Thread watcher;
    private Thread readings;
    private DatagramSocket lan;
    private String lanToken;

    public XmDevice(String sn, String product, String model, int category) {
        this.sn = sn;
        this.product = product;
        this.model = model;
        this.category = category;
        state.addProperty("speaker_vol", 50);
        state.addProperty("light_status", 1);
        state.addProperty("battery", 100);
        state.addProperty("wifi_signal", -50);
        if (category != STATION) {
            // Its stream's quality (XMQualityType: 2 is 1080P).
            state.addProperty("video_quality", 2);
            // Its face capture, on (FaceSwitch 1; 0 is off).
            state.addProperty("FaceSwitch", 1);
        }
        JsonObject storage = new JsonObject();
        storage.addProperty("card_state", 1);
        storage.addProperty("total", 30436.0);
        storage.addProperty("used", 1024.0);
        storage.addProperty("free", 29412.0);
        state.add("Storage", storage);
        JsonObject expand = new JsonObject();
        expand.addProperty("status", 0);
        expand.add("disk", new JsonArray());
        state.add("ExpandStorage", expand);
        // Disarmed (running), home, away and schedule; disarmed is the current one.
        JsonArray scenes = new JsonArray();
        for (int mode = 0; mode <= 3; mode++) {
            JsonObject scene = new JsonObject();
            scene.addProperty("sn", sn);
            scene.addProperty("mode", mode);
            scene.addProperty("status", 1);
            scene.addProperty("name", "");
            scenes.add(scene);
        }
        state.add("SceneMode", scenes);
        JsonObject current = new JsonObject();
        current.addProperty("mode", 0);
        state.add("scene_mode", current);
        java.time.ZonedDateTime noon = java.time.LocalDate.now().atTime(12, 0).atZone(java.time.ZoneId.systemDefault());
        for (int day = 6; day >= 1; day--) {
            JsonObject reading = new JsonObject();
            reading.addProperty("timestamp", noon.minusDays(day).toInstant().toEpochMilli());
            reading.addProperty("battery", 100 - day);
            reading.addProperty("solar_charging", 1040 * day);
            readingLog.add(reading);
        }
    }

    /** The devices a setting names: "camera" (an S2), "s1" (an S1), "station" (with an S1 Pro and an N1), comma-separated. */
    public static List<XmDevice> named(String setting) {
        List<XmDevice> devices = new ArrayList<>();
        int n = 1;
        for (String name : setting.split(",")) {
            String kind = name.trim();
            if (kind.equals("camera")) {
                devices.add(new XmDevice("XMC10010" + n++, "xm-camera", "S0SX00", CAMERA));
            } else if (kind.equals("s1")) {
                devices.add(new XmDevice("XMC10010" + n++, "xm-camera", "S0SW00", CAMERA));
            } else if (kind.equals("station")) {
                XmDevice station = new XmDevice("XMS10010" + n++, "xm-station", "S1UA00", STATION);
                station.children.add(new XmDevice("XMC20010" + n++, "xm-station-camera", "S0SU00", STATION_CAMERA));
                station.children.add(new XmDevice("XMC20010" + n++, "xm-station-camera", "S0ST00", STATION_CAMERA));
                station.pairing.add(new XmDevice("XMC20010" + n++, "xm-station-camera", "S0ST00", STATION_CAMERA));
                devices.add(station);
            }
        }
        return devices;
    }

    /** Tells the cloud the device was made (unbound); a station then waits, in the background, to be bound by its code. */
    public XmDevice made() throws IOException {
        JsonObject made = identity(this);
        made.addProperty("wifi_mac", "02:00:00:" + String.format("%06x", sn.hashCode() & 0xffffff).replaceAll("(..)(?!$)", "$1:"));
        if (!children.isEmpty()) {
            // A station's platform: the wake key the app pages it with (the bind-station screen needs it).
            JsonObject platform = new JsonObject();
            platform.addProperty("wake_key", String.format("%08x", sn.hashCode()));
            JsonObject extend = new JsonObject();
            extend.add("platform", platform);
            made.add("device_extend", extend);
        }
        JsonArray list = new JsonArray();
        for (XmDevice child : children) {
            list.add(identity(child));
        }
        made.add("children", list);
        made.add("device_extend", extend());
        cloud("DeviceMade", made);
        if (category != STATION) {
            return this;
        }
        watcher = new Thread(this::awaitBound, "device-" + sn);
        watcher.setDaemon(true);
        watcher.start();
        return this;
    }

    /** What the camera reads from the app's QR code or over Bluetooth: the text holds the bind token. */
    public void read(String text) throws IOException {
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            parsed = null;
        }
        String token = parsed != null && parsed.isJsonObject() && parsed.getAsJsonObject().has("t")
                ? parsed.getAsJsonObject().get("t").getAsString() : text.trim();
        JsonObject request = new JsonObject();
        request.addProperty("sn", sn);
        request.addProperty("bind_token", token);
        JsonObject bound = cloud("DeviceBindToken", request);
        bindToken = token;
        online(bound);
    }

    /** Listens for the app's LAN search where the setting points it (a station). */
    public XmDevice listenOnLan() throws IOException {
        lan = new DatagramSocket(new InetSocketAddress(ServerSetting.lan("127.0.0.1"), ServerSetting.lanPort(LAN_PORT)));
        Thread listener = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (!lan.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    lan.receive(packet);
                    onLan(Arrays.copyOf(buffer, packet.getLength()), packet.getSocketAddress());
                } catch (IOException | RuntimeException e) {
                    // Closed, or a frame it does not read: wait for the next.
                }
            }
        }, "lan-" + sn);
        listener.setDaemon(true);
        listener.start();
        return this;
    }

    /** One frame of the app's LAN search: header (magic, cmd, payload length, crc), then the payload. */
    private void onLan(byte[] frame, SocketAddress from) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
        if (frame.length < 48 || in.getInt(0) != FRAME) {
            return;
        }
        int cmd = in.getInt(4);
        String text = new String(frame, 16, 32, StandardCharsets.UTF_8).trim();
        if (cmd == 512) {
            // A search: the bind token in its first slot; the answer is this station's serial and category.
            lanToken = text;
            lan.send(lanFrame(513, category, from));
        } else if (cmd == 768 && text.equals(sn) && frame.length >= 52) {
            lan.send(lanFrame(769, in.getInt(48), from));
            String token = lanToken;
            lanToken = null;
            if (token != null && mqtt == null) {
                read(token);
            }
        }
    }

    private DatagramPacket lanFrame(int cmd, int value, SocketAddress to) {
        ByteBuffer out = ByteBuffer.allocate(16 + 36).order(ByteOrder.LITTLE_ENDIAN);
        out.putInt(FRAME).putInt(cmd).putInt(36).putInt(0);
        out.put(Arrays.copyOf(sn.getBytes(StandardCharsets.UTF_8), 32)).putInt(value);
        return new DatagramPacket(out.array(), out.capacity(), to);
    }

    /** Polls DeviceBound until an account holds the device (a station added by its code). */
    private void awaitBound() {
        while (mqtt == null) {
            try {
                Thread.sleep(1000);
                JsonObject request = new JsonObject();
                request.addProperty("sn", sn);
                JsonObject bound = cloud("DeviceBound", request);
                if (mqtt == null && bound.has("uuid") && !bound.get("uuid").isJsonNull()) {
                    online(bound);
                }
            } catch (InterruptedException e) {
                return;
            } catch (IOException | RuntimeException e) {
                // Not bound yet, or the cloud is away: ask again.
            }
        }
    }

    /** Connects to the broker on the account's topics, relays the bind notifies and reports its info. */
    private synchronized void online(JsonObject bound) throws IOException {
        if (mqtt != null) {
            return;
        }
        String uuid = bound.get("uuid").getAsString();
        publish = "/sys/" + uuid + "/user/publish";
        subscribe = "/sys/" + uuid + "/user/subscribe";
        try {
            MqttClient client = new MqttClient("ssl://" + ServerSetting.mqtt(), "device-" + sn, new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, null, null);
            options.setSocketFactory(tls.getSocketFactory());
            options.setAutomaticReconnect(true);
            client.connect(options);
            client.subscribe(publish, 1, (topic, message) -> answer(new String(message.getPayload(), StandardCharsets.UTF_8)));
            mqtt = client;
            all().forEach(device -> ONLINE.put(device.sn, device));
        } catch (MqttException | java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        JsonObject bind = new JsonObject();
        bind.addProperty("sn", sn);
        bind.addProperty("bind_token", bindToken);
        notify("BindDevice", bind, true);
        for (XmDevice device : all()) {
            JsonObject info;
            synchronized (device.state) {
                info = device.state.deepCopy();
            }
            info.addProperty("cusUIDeviceModel", device.model);
            if (device.category != STATION_CAMERA) {
                info.addProperty("lan", ADDRESS);
            }
            device.report(info);
        }
        readings = new Thread(() -> {
            try {
                while (mqtt != null) {
                    for (XmDevice device : all()) {
                        JsonObject now = new JsonObject();
                        now.addProperty("timestamp", System.currentTimeMillis());
                        now.add("battery", device.state.get("battery"));
                        now.addProperty("solar_charging", 0);
                        device.readingLog.add(now);
                        for (JsonObject reading : device.readingLog) {
                            reading.addProperty("sn", device.sn);
                            cloud("DeviceReportBattery", reading);
                        }
                        device.readingLog.clear();
                    }
                    Thread.sleep(3_600_000L);
                }
            } catch (InterruptedException | IOException | RuntimeException e) {
                // Offline, or the cloud went away.
            }
        }, "readings-" + sn);
        readings.setDaemon(true);
        readings.start();
    }

    /** Reports state (all of it, or what changed) and its firmware to the cloud, online. */
    private void report(JsonObject info) throws IOException {
        JsonObject report = new JsonObject();
        report.addProperty("sn", sn);
        report.add("device_info", info);
        report.addProperty("online_status", 1);
        if (category != STATION_CAMERA) {
            report.addProperty("ip_addr", ADDRESS);
        }
        JsonArray libraries = new JsonArray();
        if (category == STATION) {
            libraries.add(library("GATEWAY", GATEWAY));
        }
        libraries.add(library("WIFI", version));
        report.add("library_list", libraries);
        cloud("DeviceReportInfo", report);
    }

    private static JsonObject library(String type, String ver) {
        JsonObject library = new JsonObject();
        library.addProperty("type", type);
        library.addProperty("ver", ver);
        return library;
    }

    /** Answers one command addressed to this device or one of its children. */
    private void answer(String text) {
        JsonObject command;
        try {
            command = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        JsonObject expands = command.has("expands") && command.get("expands").isJsonObject()
                ? command.getAsJsonObject("expands") : new JsonObject();
        String to = expands.has("sn") ? expands.get("sn").getAsString() : null;
        XmDevice device = null;
        for (XmDevice one : all()) {
            if (one.sn.equals(to)) {
                device = one;
            }
        }
        if (device == null || !command.has("seq")) {
            return;
        }
        String action = command.has("actionId") ? command.get("actionId").getAsString() : "";
        JsonObject payload = command.has("payload") && command.get("payload").isJsonObject()
                ? command.getAsJsonObject("payload") : new JsonObject();
        // What an action changed that the device reports (its storage after a format, the network it joined).
        JsonObject changed = null;
        JsonObject answered = null;
        int refused = 0;
        String msg = "ok";
        if (action.equals("FormatSDCard")) {
            try {
                // A format takes a moment.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
        synchronized (device.state) {
            if ("AppAction".equals(command.has("method") ? command.get("method").getAsString() : "")) {
                if (action.equals("WatchDevice")) {
                    device.state.addProperty("status", 1);
                } else if (action.equals("FormatSDCard")) {
                    // The format empties its storage: nothing used, all of it free.
                    JsonObject storage = device.state.getAsJsonObject("Storage");
                    storage.addProperty("used", 0.0);
                    storage.add("free", storage.get("total"));
                    changed = new JsonObject();
                    changed.add("Storage", storage.deepCopy());
                } else if (action.equals("GetWiFiList")) {
                    answered = networks();
                } else if (action.equals("ConfigureWiFi") || action.equals("ClearCurrentWiFi")) {
                    boolean clear = action.equals("ClearCurrentWiFi");
                    refused = clear ? 0 : join(device.sn, payload);
                    if (refused == 0) {
                        // It keeps the network it joined (none once cleared) and reports it.
                        String ssid = clear ? "" : payload.get("ssid").getAsString();
                        device.state.addProperty("cur_ssid", ssid);
                        changed = new JsonObject();
                        changed.addProperty("cur_ssid", ssid);
                    } else {
                        msg = refused == 1 ? "Wrong Wi-Fi password" : "Wi-Fi network not found";
                    }
                }
                // Other actions (CheckStorage, CheckExpandStorage, CheckOTA, ...) change no setting.
            } else {
                for (Map.Entry<String, JsonElement> entry : payload.entrySet()) {
                    device.state.add(entry.getKey(), entry.getValue().deepCopy());
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("seq", command.get("seq"));
            if (command.has("method")) {
                reply.add("method", command.get("method"));
            }
            if (!action.isEmpty()) {
                reply.addProperty("actionId", action);
            }
            reply.add("expands", expands);
            reply.addProperty("result", refused == 0);
            reply.addProperty("code", refused);
            reply.addProperty("msg", msg);
            reply.add("payload", answered != null ? answered : action.startsWith("Input") || action.equals("DeleteFacePicture")
                    ? device.face(action, payload) : device.state.deepCopy());
            send(reply);
        }
        if (!payload.entrySet().isEmpty() && !"AppAction".equals(command.has("method") ? command.get("method").getAsString() : "")) {
            try {
                device.report(payload.deepCopy());
            } catch (IOException e) {
                // The cloud went away; the app holds the answer.
            }
        }
        if (changed != null) {
            try {
                device.report(changed);
            } catch (IOException e) {
                // The cloud went away; it learns the change at the next report.
            }
        }
        if (action.equals("CheckOTA")) {
            upgrade(device, expands);
        } else if (action.equals("PairedDevice") && payload.has("action") && payload.get("action").getAsInt() == 1) {
            device.pair();
        }
    }

    /** The Wi-Fi networks it sees: {list: [{ssid, rssi, auth, chn}]}. */
    private static JsonObject networks() {
        JsonArray list = new JsonArray();
        for (String[] network : NETWORKS) {
            JsonObject seen = new JsonObject();
            seen.addProperty("ssid", network[0]);
            seen.addProperty("rssi", Integer.parseInt(network[3]));
            seen.addProperty("auth", Integer.parseInt(network[2]));
            seen.addProperty("chn", 6);
            list.add(seen);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /**
     * Whether it can join the network ConfigureWiFi names: 0 when it sees it and the password (RC4 with the key its
     * serial and "_acmecorp", Base64) is right or none is needed, else 1 a wrong password, 2 no such network.
     */
    private static int join(String sn, JsonObject settings) {
        String ssid = settings.has("ssid") ? settings.get("ssid").getAsString() : "";
        String[] network = Arrays.stream(NETWORKS).filter(seen -> seen[0].equals(ssid)).findFirst().orElse(null);
        if (network == null) {
            return 2;
        }
        String pwd = "";
        try {
            pwd = new String(com.xm.xm_mqtt.Rc4Codec.rc4Crypt(java.util.Base64.getDecoder().decode(
                    settings.has("pwd") ? settings.get("pwd").getAsString() : ""), sn + "_acmecorp"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // Not Base64: no password it can read.
        }
        return network[2].equals("3") || pwd.equals(network[4]) ? 0 : 1;
    }

    /**
     * In pairing mode (PairedDevice, action 1; action 0 ends it) the station pairs the cameras waiting near it: they
     * join it at the cloud (DevicePaired), come online, and the station reports them (AddCamera). With none waiting
     * it reports nothing, and the app's own timer ends the wait.
     */
    private void pair() {
        List<XmDevice> paired = new ArrayList<>(pairing);
        if (paired.isEmpty()) {
            return;
        }
        pairing.clear();
        JsonArray list = new JsonArray();
        for (XmDevice child : paired) {
            list.add(identity(child));
        }
        JsonObject request = identity(this);
        request.add("children", list);
        try {
            cloud("DevicePaired", request);
            children.addAll(paired);
            for (XmDevice child : paired) {
                ONLINE.put(child.sn, child);
                JsonObject info;
                synchronized (child.state) {
                    info = child.state.deepCopy();
                }
                info.addProperty("cusUIDeviceModel", child.model);
                child.report(info);
            }
        } catch (IOException e) {
            pairing.addAll(paired);
            return;
        }
        JsonObject added = identity(this);
        added.add("child", list);
        notify("AddCamera", added, true);
    }

    /**
     * The face input result {id, feature, result, msg}: a picture (InputFacePicture, fetched from its
     * down_path) or a feature (InputFaceFeature) is kept, its feature a digest of the picture (no face
     * model runs here), under the id the cloud gave that face when it saw it, else a new id;
     * DeleteFacePicture drops the id.
     */
    private JsonObject face(String action, JsonObject payload) {
        JsonObject result = new JsonObject();
        try {
            String feature;
            if (action.equals("DeleteFacePicture")) {
                int id = payload.get("id").getAsInt();
                result.addProperty("id", id);
                faces.remove(id);
                result.addProperty("result", 0);
                return result;
            } else if (action.equals("InputFacePicture")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(java.net.URLDecoder.decode(
                        payload.get("down_path").getAsString(), "UTF-8")).openConnection();
                try (java.io.InputStream in = connection.getInputStream()) {
                    byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(in.readAllBytes());
                    feature = java.util.Base64.getEncoder().encodeToString(digest);
                }
            } else {
                feature = payload.get("feature").getAsString();
            }
            int id = seenFaces.getOrDefault(feature, faces.size() + 1);
            while (faces.containsKey(id) && !feature.equals(faces.get(id))) {
                id++;
            }
            faces.put(id, feature);
            result.addProperty("id", id);
            result.addProperty("feature", feature);
            result.addProperty("result", 0);
            result.addProperty("msg", "ok");
        } catch (IOException | RuntimeException | java.security.NoSuchAlgorithmException e) {
            result.addProperty("result", 1);
            result.addProperty("msg", String.valueOf(e.getMessage()));
        }
        return result;
    }

    /**
     * Reports a face it sees at time: the face's picture (what it sees) is put to the cloud (/files/face/…) and
     * reported (DeviceReportFace) with its feature (the picture's digest, as it takes a face in) and, when it holds
     * a face of that feature, that face's id, else the id the cloud gave that face before (the cloud gives a face
     * seen first an id, which it keeps); answers the sighting's doc_id.
     */
    public String seeFace(long time) throws IOException {
        byte[] picture = picture();
        String feature;
        try {
            feature = java.util.Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest(picture));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        String path = "face/" + sn + "/" + time + ".jpg";
        put("/files/" + path, picture);
        JsonObject report = new JsonObject();
        report.addProperty("sn", sn);
        if (seenFaces.containsKey(feature)) {
            report.addProperty("face_id", seenFaces.get(feature));
        }
        faces.forEach((id, held) -> {
            if (held.equals(feature)) {
                report.addProperty("face_id", id);
            }
        });
        report.addProperty("face_path", path);
        report.addProperty("feature", feature);
        report.addProperty("timestamp", time);
        JsonObject seen = cloud("DeviceReportFace", report);
        seenFaces.putIfAbsent(feature, seen.get("face_id").getAsInt());
        JsonObject sighting = new JsonObject();
        sighting.add("id", seen.get("face_id"));
        sighting.add("doc_id", seen.get("doc_id"));
        sighting.addProperty("face_thumb_path", path);
        sightings.put(time, sighting);
        return seen.get("doc_id").getAsString();
    }

    /** The faces it holds, by id, each with its feature (a copy). */
    public Map<Integer, String> faces() {
        return new java.util.HashMap<>(faces);
    }

    /** The faces the cloud has it hold instead of its own (none after a delete-all, a copy's), by id with their features. */
    public void holdFaces(Map<Integer, String> held) {
        faces.clear();
        faces.putAll(held);
    }

    /** Pushes the upgrade's steps to the released version: the firmware downloads (2), is downloaded (3) and installed (1). */
    private void upgrade(XmDevice device, JsonObject expands) {
        String target;
        try {
            JsonObject product = new JsonObject();
            product.addProperty("product", device.product);
            JsonElement released = cloud("FirmwareRelease", product).get("ver");
            target = released == null || released.isJsonNull() ? device.version : released.getAsString();
        } catch (IOException e) {
            return;
        }
        if (target.equals(device.version)) {
            return;
        }
        for (int state : new int[]{2, 3, 1}) {
            JsonObject status = new JsonObject();
            status.addProperty("update_state", state);
            status.addProperty("cur_ota_type", "firmware");
            status.addProperty("cur_position", 1);
            status.addProperty("update_total", 1);
            status.addProperty("msg", state == 1 ? target : "");
            JsonObject push = notification("UpgradeStatus", status, true);
            push.add("expands", expands);
            send(push);
        }
        device.version = target;
        try {
            device.report(new JsonObject());
        } catch (IOException e) {
            // The cloud went away; it learns the version at the next report.
        }
    }

    private void notify(String notifyId, JsonObject payload, boolean result) {
        JsonObject push = notification(notifyId, payload, result);
        JsonObject expands = new JsonObject();
        expands.addProperty("sn", sn);
        push.add("expands", expands);
        send(push);
    }

    private static JsonObject notification(String notifyId, JsonObject payload, boolean result) {
        JsonObject push = new JsonObject();
        push.addProperty("notifyId", notifyId);
        push.addProperty("result", result);
        push.addProperty("code", 0);
        push.add("payload", payload);
        return push;
    }

    private void send(JsonObject message) {
        try {
            mqtt.publish(subscribe, message.toString().getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            // The broker went away; the command's sender times out as with a real device.
        }
    }

    private List<XmDevice> all() {
        List<XmDevice> all = new ArrayList<>();
        all.add(this);
        all.addAll(children);
        return all;
    }

    /** Goes offline. */
    public void stop() {
        all().forEach(device -> ONLINE.remove(device.sn, device));
        if (watcher != null) {
            watcher.interrupt();
        }
        if (readings != null) {
            readings.interrupt();
        }
        if (lan != null) {
            lan.close();
        }
        try {
            if (mqtt != null) {
                mqtt.disconnectForcibly(1000);
                mqtt.close();
            }
        } catch (MqttException e) {
            // already gone
        }
    }

    private static JsonObject identity(XmDevice device) {
        JsonObject identity = new JsonObject();
        identity.addProperty("sn", device.sn);
        identity.addProperty("product", device.product);
        identity.addProperty("model", device.model);
        identity.addProperty("category", device.category);
        return identity;
    }

    /** One device-side action to the XM cloud stand-in; answers its payload or fails. */
    static JsonObject cloud(String action, JsonObject request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.url()).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Action", action);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
        if (!answer.has("result") || !answer.get("result").getAsBoolean()) {
            throw new IOException(action + ": " + answer);
        }
        JsonElement payload = answer.get("payload");
        return payload != null && payload.isJsonObject() ? payload.getAsJsonObject() : new JsonObject();
    }

    /** The bound devices that are online, by serial: what a P2P session reaches. */
    private static final Map<String, XmDevice> ONLINE = new java.util.concurrent.ConcurrentHashMap<>();

    /** The online device (or station camera) of that serial, null when none is. */
    public static XmDevice online(String sn) {
        return sn == null ? null : ONLINE.get(sn);
    }

    /** What the live code reads of the record: the P2P platform (the device id is its serial) and the stream's codecs. */
    private JsonObject extend() {
        JsonObject platform = new JsonObject();
        platform.addProperty("device_did", sn);
        platform.addProperty("p2p_connect", 122);
        platform.addProperty("p2p_password", "");
        platform.addProperty("service_string", "local");
        platform.addProperty("wake_key", sn);
        JsonObject codec = new JsonObject();
        codec.addProperty("video_codec", "H264");
        codec.addProperty("audio_codec", "G711");
        codec.addProperty("sample_rate", 8000);
        JsonObject extend = new JsonObject();
        extend.add("platform", platform);
        extend.add("codec", codec);
        return extend;
    }

    /** A command over the P2P session: sets (or, add, adds to) one value of its state; answers the new value. */
    public int session(String key, int value, boolean add) {
        synchronized (state) {
            int now = add && state.has(key) ? state.get(key).getAsInt() + value : value;
            state.addProperty(key, now);
            return now;
        }
    }

    /** One value of its state (a copy), JSON null when unset. */
    public JsonElement reading(String key) {
        synchronized (state) {
            return state.has(key) ? state.get(key).deepCopy() : com.google.gson.JsonNull.INSTANCE;
        }
    }

    /** Its recordings, by folder and name: the frames (JPEGs, 10 a second) of each event it raised. */
    private final Map<String, List<byte[]>> recordings = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Raises an event at time (one label): records it for seconds (what it sees, 10 frames a second) into a folder
     * of its hour, puts the thumbnail and the clip (the frames joined, Motion JPEG) to the cloud (/thumb/…, /video/…)
     * and reports the event with them, the recording's folder and name and the faces it saw during it (seeFace); answers
     * the event's id.
     */
    public String event(String event, int label, long time, int seconds) throws IOException {
        String folder = new java.text.SimpleDateFormat("yyyyMMddHH").format(new java.util.Date(time));
        String name = sn + "_" + time / 1000 + "_" + (time / 1000 + seconds) + "_0.mp4";
        byte[] picture = picture();
        List<byte[]> frames = new ArrayList<>(java.util.Collections.nCopies(seconds * 10, picture));
        recordings.put(folder + "/" + name, frames);
        java.io.ByteArrayOutputStream clip = new java.io.ByteArrayOutputStream();
        for (byte[] frame : frames) {
            clip.write(frame);
        }
        String thumb = "/thumb/" + sn + "/" + time + ".jpg";
        String video = "/video/" + sn + "/" + time + ".mjpeg";
        put(thumb, picture);
        put(video, clip.toByteArray());
        JsonObject report = new JsonObject();
        report.addProperty("sn", sn);
        report.addProperty("event", event);
        JsonArray labels = new JsonArray();
        labels.add(label);
        report.add("label", labels);
        report.addProperty("timestamp", time);
        report.addProperty("start_time", time);
        report.addProperty("end_time", time + seconds * 1000L);
        report.addProperty("thumb_path", thumb);
        report.addProperty("video_path", video);
        report.addProperty("folder", folder);
        report.addProperty("name", name);
        JsonArray seen = new JsonArray();
        sightings.subMap(time, true, time + seconds * 1000L, true).values().forEach(seen::add);
        report.add("faces", seen);
        return cloud("DeviceReportEvent", report).get("event_id").getAsString();
    }

    /** The frames of its recording in that folder of that name, null when it keeps none. */
    public List<byte[]> recording(String folder, String name) {
        return recordings.get(folder + "/" + name);
    }

    static void put(String path, byte[] bytes) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.url() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("PUT");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(bytes);
        }
        connection.getInputStream().readAllBytes();
    }

    /** What the camera sees, as its stream carries it: a still picture (one solid shape on a plain ground), a JPEG. */
    public static byte[] picture() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(640, 360, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(0x30, 0x40, 0x50));
        graphics.fillRect(0, 0, 640, 360);
        graphics.setColor(new java.awt.Color(0xd0, 0x90, 0x30));
        graphics.fillOval(220, 80, 200, 200);
        graphics.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
