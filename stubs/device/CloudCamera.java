package device;

import com.calverex.smart.android.camera.sdk.api.IThingCameraMessage;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.home.sdk.ThingMessageManager;
import com.calverex.smart.sdk.api.IThingCameraDevActivator;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain stand-in for a device-cloud camera (not part of the product; a device is not rebuilt): an S1 Lite
 * (the model the add screens pick) with the time zone of the phone that set it up and its data points, each
 * with a plain starting value. It reads the QR code the add-camera screen shows ({"p":password,"s":ssid,
 * "t":token}) and activates through the camera activator stand-in, which puts it in the home the token was
 * made for, when it can join the network the code names (one it sees, XmDevice.NETWORKS, with its password: with a
 * wrong one it never activates and the app's activation times out). Then it takes each dp command the app publishes
 * (IThingDevice.connect) into its state and
 * answers those that expect an answer as a camera does: an SD card format (dp 111) reports the card
 * formatting (dp 110 4), its progress (dp 117 up to 100) and the emptied card (dp 109, dp 110 1). alarm()
 * raises an alarm message that the camera-message and message-centre stand-ins keep with its picture, and records it on the
 * card (as long as dp 244 says, from the alarm's time), which playback lists by month and day; a format
 * empties the card, playback's delete of a day (deleteDay) that day's recordings. It keeps its memory points (PTZ
 * presets: saved, renamed, listed and turned to through IThingIPCPTZ;
 * deleted by dp 178 type 2) and reports each change on dp 178 ({type, data: {error}}: 1 saved, 2 deleted). Its record
 * names the firmware it runs (FIRMWARE), which the firmware service's upgrade moves on, and its own MAC address (mac).
 * A camera of one motion area (oneArea) has dp 169, that area in percent of the frame, in place of the multi-area dps
 * (238, 239).
 * Once bound and online it is what a P2P session (IThingSmartCameraP2P) reaches: it keeps what the
 * session's commands change, and plays back its recordings; asked for its Wi-Fi signal it reports wifiSignal.
 */
public final class CloudCamera {
    /** The S1 Lite's product id (TuyaDeviceProduct.S1_LITE). */
    public static final String S1_LITE = "imghy05lui1kvjyb";
    /** The firmware it ships with: the maker's first release. */
    public static final String FIRMWARE = "1.0.0";
    /** The SD card's size in KB (30 GB). */
    private static final long CARD = 31_457_280L;
    public final String devId;
    public final String productId;
    public final String name;
    /** Its MAC address, its own: made from its id. */
    public final String mac;
    /** It sets one motion area (dp 169) and no multi-area (dps 238, 239). */
    public final boolean oneArea;
    /** The Wi-Fi signal it reports (RSSI, dBm). */
    public volatile int wifiSignal = -55;
    /** Its time zone: the phone's that set it up. */
    private TimeZone zone = TimeZone.getDefault();
    /** The card's recordings, {start, end} in seconds, one per alarm raised. */
    private final List<long[]> recordings = new CopyOnWriteArrayList<>();
    /** Its memory points (PTZ presets) and the last mpId given. */
    private final List<CollectionPointBean> points = new CopyOnWriteArrayList<>();
    private int lastPoint;
    /** The memory point it last turned to (its mpId), 0 for none. */
    private volatile int facing;
    /** Its data points by id. */
    private final Map<String, Object> dps = new LinkedHashMap<>();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "cloud-camera");
        thread.setDaemon(true);
        return thread;
    });

    public CloudCamera(String devId, String productId, String name) {
        this(devId, productId, name, false);
    }

    public CloudCamera(String devId, String productId, String name, boolean oneArea) {
        this.devId = devId;
        this.productId = productId;
        this.name = name;
        this.mac = "02:00:00:" + String.format("%06x", devId.hashCode() & 0xffffff).replaceAll("(..)(?!$)", "$1:");
        this.oneArea = oneArea;
        MADE.put(devId, this);
        Object[] start = {
            "101", true, // status light
            "103", false, // image flip
            "104", true, // time watermark
            "105", false, // the offline bar of the home row
            "106", "1", // motion sensitivity
            "108", "0", // night vision: auto
            "109", CARD + "|1048576|" + (CARD - 1_048_576L), // SD card: total|used|free
            "110", 1, // SD card: normal
            "119", "0", // direction (PTZ)
            "134", true, // motion detection
            "139", true, // sound detection
            "140", "0", // sound sensitivity
            "145", 100, // battery
            "146", "0", // power: battery
            "150", false, // video recording
            "151", "1", // recording mode
            "160", 50, // speaker volume
            "161", false, // motion tracking (the motion page's switch)
            "167", false, // sound detection: baby crying only
            "168", false, // motion area
            "170", false, // human filter
            "172", false, // siren
            "174", false, // memory points
            "175", "0", // cruise mode: panoramic
            "176", "0", // cruise time: all day
            "177", "{\"t_start\":\"09:00\",\"t_end\":\"16:00\"}", // cruise time
            "179", "2", // cruise status: not cruising
            "195", 0, // anti-flicker
            "198", false, // human detection
            "233", "{\"m\":0,\"l\":[{\"m\":0,\"c\":0},{\"m\":1,\"c\":7},{\"m\":2,\"c\":7},{\"m\":3,\"c\":7}]}", // security modes, disarmed
            "234", "{}", // custom security mode A: not made yet
            "235", "{}", // custom security mode B
            "236", "{}", // custom security mode C
            "237", "0100", // security schedule: version 1, no entries
            "238", false, // multi-area
            "239", "", // motion zones
            "240", "0", // watermark
            "241", false, // Wi-Fi boost
            "244", "{\"m\":1,\"r\":30}", // recording: optimal surveillance, 30 s
            "249", false, // power saving
        };
        for (int i = 0; i < start.length; i += 2) {
            dps.put((String) start[i], start[i + 1]);
        }
        if (oneArea) {
            dps.remove("238");
            dps.remove("239");
            dps.put("169", "{\"num\":1,\"region0\":{\"x\":25,\"y\":25,\"xlen\":50,\"ylen\":50}}"); // motion area: the middle
        }
    }

    /**
     * Reads the QR text; false when it holds no token, names a network the camera cannot join (one it does not
     * see, or with a wrong password) or no activation waits for that token.
     */
    public boolean read(String text) {
        JsonObject code;
        try {
            code = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
        if (!code.has("t") || code.get("t").isJsonNull()) {
            return false;
        }
        String ssid = code.has("s") && !code.get("s").isJsonNull() ? code.get("s").getAsString() : "";
        String password = code.has("p") && !code.get("p").isJsonNull() ? code.get("p").getAsString() : "";
        String[] network = java.util.Arrays.stream(XmDevice.NETWORKS).filter(seen -> seen[0].equals(ssid)).findFirst().orElse(null);
        if (network == null || !network[2].equals("3") && !password.equals(network[4])) {
            return false;
        }
        DeviceBean device = new DeviceBean();
        device.setDevId(devId);
        device.setProductId(productId);
        device.setName(name);
        device.setIsOnline(true);
        device.verSw = FIRMWARE;
        device.mac = mac;
        zone = TimeZone.getDefault();
        device.timezoneId = zone.getID();
        synchronized (dps) {
            device.dps.putAll(dps);
        }
        IThingDevice.connect(devId, this::command);
        return IThingCameraDevActivator.activate(code.get("t").getAsString(), device);
    }

    /** The cameras made, by id. */
    private static final java.util.Map<String, CloudCamera> MADE = new java.util.concurrent.ConcurrentHashMap<>();
    /** Its state as the session's commands leave it. */
    private final java.util.Map<String, Integer> state = new java.util.concurrent.ConcurrentHashMap<>();

    /** The camera of that id when the signed-in user's homes hold it online, else null. */
    public static CloudCamera online(String devId) {
        CloudCamera camera = devId == null ? null : MADE.get(devId);
        DeviceBean bound = camera == null ? null : com.calverex.smart.home.sdk.ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        return bound != null && bound.isCloudOnline() ? camera : null;
    }

    /** A command over the P2P session: sets (or, add, adds to) one value of its state; answers the new value. */
    public int session(String key, int value, boolean add) {
        return state.merge(key, value, (old, given) -> add ? old + given : given);
    }

    /** One value of its state, 0 when unset. */
    public int reading(String key) {
        return state.getOrDefault(key, 0);
    }

    /** The value of one of its dps, null when it has none. */
    public Object dp(String id) {
        synchronized (dps) {
            return dps.get(id);
        }
    }

    /** One dp command: each dp goes into its state and is reported as applied; a format runs on the card. */
    private void command(JSONObject command) {
        synchronized (dps) {
            for (Iterator<String> keys = command.keys(); keys.hasNext(); ) {
                String key = keys.next();
                dps.put(key, command.opt(key));
                // It reports each setting it applied; a memory-point command (dp 178) answers with its result below.
                if (!key.equals("178")) {
                    report(key, command.opt(key), 0);
                }
            }
        }
        JSONObject operation = command.has("178") ? parse(command.optString("178")) : null;
        if (operation != null && operation.optInt("type") == 2) {
            // A delete of memory points: the sets name them by mpId.
            org.json.JSONArray sets = operation.optJSONObject("data") == null ? null : operation.optJSONObject("data").optJSONArray("sets");
            for (int i = 0; sets != null && i < sets.length(); i++) {
                int mpId = sets.optJSONObject(i).optInt("mpId");
                points.removeIf(point -> point.getMpId() == mpId);
            }
            report("178", "{\"type\":2,\"data\":{\"error\":0}}", 0);
        }
        if (command.optBoolean("111")) {
            recordings.clear();
            int step = 0;
            report("110", 4, step++);
            for (int progress = 20; progress <= 100; progress += 20) {
                report("117", progress, step++);
            }
            report("109", CARD + "|0|" + CARD, step++);
            report("110", 1, step);
        }
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Its memory points (copies), by the order they were saved. */
    public List<CollectionPointBean> points() {
        List<CollectionPointBean> copies = new ArrayList<>();
        for (CollectionPointBean point : points) {
            copies.add(point(point.getMpId(), point.getName()));
        }
        return copies;
    }

    /** Saves where it looks as a memory point of that name and reports it (dp 178 type 1). */
    public void savePoint(String name) {
        points.add(point(++lastPoint, name));
        report("178", "{\"type\":1,\"data\":{\"error\":0}}", 0);
    }

    /** Renames its memory point of that mpId; false when it has none. */
    public boolean renamePoint(int mpId, String name) {
        for (CollectionPointBean point : points) {
            if (point.getMpId() == mpId) {
                point.setName(name);
                return true;
            }
        }
        return false;
    }

    /** Turns to its memory point of that mpId; false when it has none. */
    public boolean turnTo(int mpId) {
        boolean known = points.stream().anyMatch(point -> point.getMpId() == mpId);
        if (known) facing = mpId;
        return known;
    }

    /** The memory point it last turned to (its mpId), 0 for none. */
    public int facing() {
        return facing;
    }

    private CollectionPointBean point(int mpId, String name) {
        CollectionPointBean point = new CollectionPointBean();
        point.setId(devId + "_" + mpId);
        point.setDevId(devId);
        point.setMpId(mpId);
        point.setName(name);
        return point;
    }

    /** Reports one dp to the device cloud, step tenths of a second from now. */
    private void report(String dp, Object value, int step) {
        clock.schedule(() -> {
            synchronized (dps) {
                dps.put(dp, value);
            }
            try {
                IThingDevice.deviceReports(devId, new JSONObject().put(dp, value));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }, step * 100L, TimeUnit.MILLISECONDS);
    }

    /** Its SD card taken out (false) or put back (true): it reports no card (dp 110 5) or a normal card (dp 110 1). */
    public void card(boolean in) {
        report("110", in ? 1 : 5, 0);
    }

    /** The camera detects something: an alarm message of that kind (e.g. "ipc_motion"), with its text, at that time (ms). */
    public void alarm(String kind, String text, long time) {
        int seconds;
        synchronized (dps) {
            seconds = JsonParser.parseString(String.valueOf(dps.get("244"))).getAsJsonObject().get("r").getAsInt();
        }
        recordings.add(new long[]{time / 1000, time / 1000 + seconds});
        // The message's picture: what the camera sees, put to the cloud stand-in, which serves it at its address.
        String icon = "/thumb/" + devId + "/" + time + ".jpg";
        try {
            XmDevice.put(icon, XmDevice.picture());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        IThingCameraMessage.raise(devId, kind, text, time, server.ServerSetting.url() + icon);
        ThingMessageManager.raise(devId, kind, text, time, server.ServerSetting.url() + icon);
    }

    /** The recording on the card that holds that time (seconds), {start, end}, or null. */
    public long[] recording(long time) {
        for (long[] recording : recordings) {
            if (recording[0] <= time && time < recording[1]) {
                return recording;
            }
        }
        return null;
    }

    /** Deletes the recordings that start on that day ("yyyyMMdd"). */
    public void deleteDay(String day) {
        long[] bounds = day(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(4, 6)), Integer.parseInt(day.substring(6, 8)));
        recordings.removeIf(recording -> recording[0] >= bounds[0] && recording[0] < bounds[1]);
    }

    /** That day (month 1-based) in its time zone: {start, end} in seconds. */
    private long[] day(int year, int month, int day) {
        Calendar start = Calendar.getInstance(zone);
        start.clear();
        start.set(year, month - 1, day);
        long from = start.getTimeInMillis() / 1000;
        start.add(Calendar.DATE, 1);
        return new long[]{from, start.getTimeInMillis() / 1000};
    }

    /** The days ("01".."31") of that month (1-based) that hold a recording, as a JSON list. */
    public String recordDays(int year, int month) {
        TreeSet<String> days = new TreeSet<>();
        for (long[] recording : recordings) {
            Calendar day = Calendar.getInstance(zone);
            day.setTimeInMillis(recording[0] * 1000);
            if (day.get(Calendar.YEAR) == year && day.get(Calendar.MONTH) + 1 == month) {
                days.add(String.format(java.util.Locale.US, "%02d", day.get(Calendar.DAY_OF_MONTH)));
            }
        }
        return new com.google.gson.Gson().toJson(days);
    }

    /** The recordings that start on that day, as a JSON list of {startTime, endTime} in seconds. */
    public String recordSlices(int year, int month, int day) {
        long[] bounds = day(year, month, day);
        List<Map<String, Long>> slices = new ArrayList<>();
        for (long[] recording : recordings) {
            if (recording[0] >= bounds[0] && recording[0] < bounds[1]) {
                Map<String, Long> slice = new LinkedHashMap<>();
                slice.put("startTime", recording[0]);
                slice.put("endTime", recording[1]);
                slices.add(slice);
            }
        }
        slices.sort((a, b) -> Long.compare(a.get("startTime"), b.get("startTime")));
        return new com.google.gson.Gson().toJson(slices);
    }
}
