/*
 * Keeps in memory the events, device messages, battery and solar readings and uploaded files that
 * the report actions post, and answers the app's queries over them. answer handles the four report
 * actions without checking for an account. For any other action that neither this class nor
 * XmFaces owns it returns null, so the caller can try elsewhere; for one it owns that comes
 * without an account it answers 401. Events are chosen by device sn, time range and filters in
 * select, messages are held per receiving account with a read flag, and readings form a
 * time-ordered map per sn that is grouped into days of the request's time zone. answer is
 * synchronized on this object, while file and keep use a concurrent map instead. Array filters are
 * compared as texts, so 1 and 1.0 match alike.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the XM cloud's events, device messages and statistics (not part of the product),
 * answering the actions of XmCloudServer that are not its own, in memory. Events and readings are
 * kept by device sn, as the app asks for its devices' sns; device messages by the account they
 * are for; faces in XmFaces. Uploaded files are kept and served at FILES on this host.
 *
 * What a device uploads comes in through these actions of the stand-in's own (no token), which
 * the device stand-ins and the tests post like the app's actions:
 *   DeviceReportEvent {sn, event, label[int], tag, timestamp, start_time, end_time, thumb_path,
 *       video_path, folder, name, faces[{id, doc_id, face_thumb_path, face_type}], local {file_date, file_name}}
 *       -> {event_id} (a thumb_path or video_path on this host, /thumb/… or /video/…, is answered as its address,
 *       as is each face's face_thumb_path, a kept file's path under FILES)
 *   DeviceReportFace {sn, face_id?, doc_id?, face_path, feature, face_type, timestamp}
 *       -> {face_id, doc_id} (a face the camera saw; face_id of a familiar face, else a new one)
 *   DeviceReportMessage {to_user (account), type, status, from_user, sn, device_name, product, tag,
 *       title, sub_title, content, time} -> {id}
 *   DeviceReportBattery {sn, timestamp, battery?, solar_charging?} (a battery level in percent,
 *       solar charging in mAh)
 * and a PUT of a file's bytes to FILES + path (the upload_path of GetFacePictureURL), or to an event's
 * /thumb/… or /video/… path (its thumbnail and clip); a GET serves them back.
 */
final class XmCloudEvents {
    static final String FILES = "/files/";
    /** Where the events' thumbnails and clips are kept, under their whole path. */
    static final String THUMBS = "/thumb/";
    static final String VIDEOS = "/video/";

    private static final class Event {
        final String id;
        final String sn;
        final long timestamp;
        final JsonObject history;

        Event(String id, String sn, long timestamp, JsonObject history) {
            this.id = id;
            this.sn = sn;
            this.timestamp = timestamp;
            this.history = history;
        }
    }

    private static final class Message {
        final String id = UUID.randomUUID().toString();
        final long time;
        final JsonObject body;
        boolean read;

        Message(long time, JsonObject body) {
            this.time = time;
            this.body = body;
        }
    }

    private final Accounts accounts;
    private final XmFaces faces = new XmFaces();
    private final List<Event> events = new ArrayList<>();
    private final Map<Accounts.Account, List<Message>> messages = new HashMap<>();
    private final Map<String, TreeMap<Long, JsonObject>> readings = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private long lastEventId;

    XmCloudEvents(Accounts accounts) {
        this.accounts = accounts;
    }

    /** The answer to an action of events, messages, statistics or faces, else null. */
    synchronized JsonObject answer(String action, Accounts.Account user, JsonObject request) {
        switch (action) {
            case "DeviceReportEvent":
                return reportEvent(request);
            case "DeviceReportMessage":
                return reportMessage(request);
            case "DeviceReportBattery": {
                JsonObject reading = new JsonObject();
                reading.add("battery", request.get("battery"));
                reading.add("solar_charging", request.get("solar_charging"));
                readings.computeIfAbsent(text(request, "sn"), sn -> new TreeMap<>()).put(number(request, "timestamp", System.currentTimeMillis()), reading);
                return XmCloudServer.success(null);
            }
            case "DeviceReportFace":
                return faces.report(request);
            default:
                break;
        }
        boolean own = true;
        switch (action) {
            case "GetEventList": case "ExistEventDateList": case "DeleteEventList": case "GetEventTimeAxis":
            case "GetEventInfo": case "GetMessageSystemList": case "GetMessageUnread": case "UpdateMessageToRead":
            case "GetDeviceBatteryForLine": case "GetDeviceSolarChargingForLine":
                break;
            default:
                own = faces.owns(action);
        }
        if (!own) {
            return null;
        }
        if (user == null) {
            return XmCloudServer.error(401, "token invalid");
        }
        switch (action) {
            case "GetEventList":
                return eventList(request);
            case "ExistEventDateList":
                return existDates(request);
            case "DeleteEventList": {
                Set<String> ids = texts(request, "history_list");
                events.removeIf(event -> ids.contains(event.id));
                return XmCloudServer.success(null);
            }
            case "GetEventTimeAxis":
                return timeAxis(request);
            case "GetEventInfo": {
                long start = number(request, "start_time", 0);
                for (Event event : events) {
                    if (event.sn.equals(text(request, "sn")) && (event.timestamp == start || number(event.history.getAsJsonObject("payload"), "start_time", -1) == start)) {
                        return XmCloudServer.success(withFaceNames(event));
                    }
                }
                return XmCloudServer.error(404, "no such event");
            }
            case "GetMessageSystemList":
                return messageList(user, request);
            case "GetMessageUnread": {
                Set<String> sns = request.has("list") ? texts(request, "list") : null;
                int count = 0;
                for (Message message : messages.getOrDefault(user, new ArrayList<>())) {
                    if (!message.read && (sns == null || sns.contains(messageSn(message)))) {
                        count++;
                    }
                }
                JsonObject payload = new JsonObject();
                payload.addProperty("unReadCount", count);
                return XmCloudServer.success(payload);
            }
            case "UpdateMessageToRead": {
                boolean all = request.has("read_all") && request.get("read_all").getAsBoolean();
                Set<String> ids = texts(request, "list");
                for (Message message : messages.getOrDefault(user, new ArrayList<>())) {
                    message.read |= all || ids.contains(message.id);
                }
                return XmCloudServer.success(null);
            }
            case "GetDeviceBatteryForLine":
                return line(request, "battery", false);
            case "GetDeviceSolarChargingForLine":
                return line(request, "solar_charging", true);
            default:
                return faces.answer(action, request);
        }
    }

    private JsonObject reportEvent(JsonObject request) {
        String sn = text(request, "sn");
        if (sn == null) {
            return XmCloudServer.error(400, "sn is required");
        }
        long timestamp = number(request, "timestamp", System.currentTimeMillis());
        JsonObject payload = new JsonObject();
        payload.addProperty("sn", sn);
        for (String name : new String[] {"label", "start_time", "end_time", "thumb_path", "video_path", "folder", "name", "faces", "local"}) {
            if (request.has(name)) {
                payload.add(name, request.get(name));
            }
        }
        for (String name : new String[] {"thumb_path", "video_path"}) {
            String path = text(payload, name);
            if (path != null && (path.startsWith(THUMBS) || path.startsWith(VIDEOS))) {
                payload.addProperty(name, ServerSetting.url() + path);
            }
        }
        if (payload.has("faces") && payload.get("faces").isJsonArray()) {
            for (JsonElement face : payload.getAsJsonArray("faces")) {
                String path = text(face.getAsJsonObject(), "face_thumb_path");
                if (path != null && !path.contains("://")) {
                    face.getAsJsonObject().addProperty("face_thumb_path", fileUrl(path));
                }
            }
        }
        if (!payload.has("start_time")) {
            payload.addProperty("start_time", timestamp);
        }
        String id = String.valueOf(++lastEventId);
        JsonObject history = new JsonObject();
        history.addProperty("event_id", id);
        history.addProperty("event", text(request, "event"));
        history.addProperty("sn", sn);
        history.addProperty("timestamp", timestamp);
        history.addProperty("tag", number(request, "tag", 0));
        history.addProperty("uuid", UUID.randomUUID().toString());
        history.add("payload", payload);
        events.add(new Event(id, sn, timestamp, history));
        JsonObject answer = new JsonObject();
        answer.addProperty("event_id", id);
        return XmCloudServer.success(answer);
    }

    /** The events of the named devices within [start_time, end_time] that the filters let through, sorted by sort (0 newest first). */
    private List<Event> select(JsonObject request) {
        Set<String> devices = texts(request, "devices");
        long start = number(request, "start_time", 0);
        long end = number(request, "end_time", Long.MAX_VALUE);
        JsonObject filters = request.has("filters") && request.get("filters").isJsonObject() ? request.getAsJsonObject("filters") : new JsonObject();
        Set<String> labels = texts(filters, filters.has("label") ? "label" : "lable");
        Set<String> kinds = texts(filters, "event");
        Set<String> faceIds = texts(filters, "face_id");
        List<Event> found = new ArrayList<>();
        for (Event event : events) {
            JsonObject payload = event.history.getAsJsonObject("payload");
            if (devices.contains(event.sn) && event.timestamp >= start && event.timestamp <= end
                    && (labels.isEmpty() || !disjoint(labels, texts(payload, "label")))
                    && (kinds.isEmpty() || kinds.contains(text(event.history, "event")))
                    && (faceIds.isEmpty() || !disjoint(faceIds, faceIds(payload)))) {
                found.add(event);
            }
        }
        Comparator<Event> byTime = Comparator.comparingLong(event -> event.timestamp);
        found.sort(number(request, "sort", 0) == 0 ? byTime.reversed() : byTime);
        return found;
    }

    private JsonObject eventList(JsonObject request) {
        List<Event> found = select(request);
        JsonArray list = new JsonArray();
        long size = number(request, "size", found.size());
        for (Event event : found) {
            if (list.size() < size) {
                list.add(withFaceNames(event));
            }
        }
        JsonObject payload = new JsonObject();
        payload.add("history_list", list);
        payload.addProperty("size", list.size());
        payload.addProperty("total", found.size());
        return XmCloudServer.success(payload);
    }

    /** The days (in time_zone) that hold events, each with its count and its first instant. */
    private JsonObject existDates(JsonObject request) {
        ZoneId zone = zone(request);
        TreeMap<LocalDate, Integer> days = new TreeMap<>();
        for (Event event : select(request)) {
            days.merge(Instant.ofEpochMilli(event.timestamp).atZone(zone).toLocalDate(), 1, Integer::sum);
        }
        JsonArray list = new JsonArray();
        days.forEach((day, count) -> {
            JsonObject item = new JsonObject();
            item.addProperty("count", count);
            item.addProperty("date", day.toString());
            item.addProperty("time", day.atStartOfDay(zone).toInstant().toEpochMilli());
            list.add(item);
        });
        JsonObject payload = new JsonObject();
        payload.add("list", list);
        payload.addProperty("size", list.size());
        return XmCloudServer.success(payload);
    }

    /** One device's events of the range as the playback time axis: each one's span and labels. */
    private JsonObject timeAxis(JsonObject request) {
        JsonObject query = request.deepCopy();
        JsonArray devices = new JsonArray();
        devices.add(text(request, "sn"));
        query.add("devices", devices);
        query.addProperty("sort", 1);
        JsonArray list = new JsonArray();
        for (Event event : select(query)) {
            JsonObject payload = event.history.getAsJsonObject("payload");
            JsonObject item = new JsonObject();
            item.addProperty("sn", event.sn);
            item.add("start_time", payload.get("start_time"));
            item.add("end_time", payload.has("end_time") ? payload.get("end_time") : payload.get("start_time"));
            item.add("label", payload.has("label") ? payload.get("label") : new JsonArray());
            item.add("local", payload.get("local"));
            list.add(item);
        }
        JsonObject payload = new JsonObject();
        payload.add("history_list", list);
        payload.addProperty("size", list.size());
        payload.addProperty("total", list.size());
        return XmCloudServer.success(payload);
    }

    /** The event as the app reads it, each face the camera knows by now carrying its name. */
    private JsonObject withFaceNames(Event event) {
        JsonObject history = event.history.deepCopy();
        JsonElement eventFaces = history.getAsJsonObject("payload").get("faces");
        if (eventFaces != null && eventFaces.isJsonArray()) {
            for (JsonElement face : eventFaces.getAsJsonArray()) {
                String name = faces.name(event.sn, text(face.getAsJsonObject(), "id"));
                if (name != null) {
                    face.getAsJsonObject().addProperty("face_name", name);
                }
            }
        }
        return history;
    }

    private JsonObject reportMessage(JsonObject request) {
        Accounts.Account to = accounts.find(text(request, "to_user"));
        if (to == null) {
            return XmCloudServer.error(404, "no such account: " + text(request, "to_user"));
        }
        long time = number(request, "time", System.currentTimeMillis());
        JsonObject text = new JsonObject();
        text.add("title", request.get("title"));
        text.add("sub_title", request.get("sub_title"));
        text.add("content", request.get("content"));
        JsonObject status = new JsonObject();
        status.addProperty("status", number(request, "status", 0));
        JsonObject device = new JsonObject();
        device.add("device_name", request.get("device_name"));
        device.add("product", request.get("product"));
        device.add("sn", request.get("sn"));
        JsonArray devices = new JsonArray();
        devices.add(device);
        JsonObject from = new JsonObject();
        from.add("from_user", request.get("from_user"));
        JsonObject expands = new JsonObject();
        expands.add("devices", devices);
        expands.add("user", from);
        JsonObject body = new JsonObject();
        body.add("type", request.get("type"));
        body.addProperty("tag", number(request, "tag", 0));
        body.add("message", text);
        body.add("payload", status);
        body.add("expands", expands);
        body.addProperty("time", time);
        Message message = new Message(time, body);
        body.addProperty("id", message.id);
        messages.computeIfAbsent(to, account -> new ArrayList<>()).add(message);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", message.id);
        return XmCloudServer.success(answer);
    }

    /** The user's messages of [start_time, end_time) that the filters let through, newest first, size at most. */
    private JsonObject messageList(Accounts.Account user, JsonObject request) {
        long start = number(request, "start_time", 0);
        long end = number(request, "end_time", Long.MAX_VALUE);
        JsonObject filters = request.has("filters") && request.get("filters").isJsonObject() ? request.getAsJsonObject("filters") : new JsonObject();
        Set<String> tags = texts(filters, "tag");
        Set<String> types = texts(filters, "type");
        Set<String> statuses = texts(filters, "status");
        Set<String> devices = request.has("devices") ? texts(request, "devices") : null;
        List<Message> found = new ArrayList<>();
        for (Message message : messages.getOrDefault(user, new ArrayList<>())) {
            if (message.time >= start && message.time < end
                    && (tags.isEmpty() || tags.contains(text(message.body, "tag")))
                    && (types.isEmpty() || types.contains(text(message.body, "type")))
                    && (statuses.isEmpty() || statuses.contains(text(message.body.getAsJsonObject("payload"), "status")))
                    && (devices == null || devices.contains(messageSn(message)))) {
                found.add(message);
            }
        }
        found.sort(Comparator.comparingLong((Message message) -> message.time).reversed());
        JsonArray list = new JsonArray();
        long size = number(request, "size", found.size());
        for (Message message : found) {
            if (list.size() < size) {
                list.add(message.body);
            }
        }
        JsonObject payload = new JsonObject();
        payload.add("list", list);
        payload.addProperty("size", list.size());
        return XmCloudServer.success(payload);
    }

    private static String messageSn(Message message) {
        return text(message.body.getAsJsonObject("expands").getAsJsonArray("devices").get(0).getAsJsonObject(), "sn");
    }

    /**
     * A device's readings of [start_time, end_time] by day of time_zone: the day's last battery
     * level, or the sum of the day's solar charging.
     */
    private JsonObject line(JsonObject request, String field, boolean sum) {
        ZoneId zone = zone(request);
        TreeMap<LocalDate, Integer> days = new TreeMap<>();
        TreeMap<Long, JsonObject> held = readings.getOrDefault(text(request, "sn"), new TreeMap<>());
        held.subMap(number(request, "start_time", 0), true, number(request, "end_time", Long.MAX_VALUE), true).forEach((time, reading) -> {
            if (reading.has(field) && !reading.get(field).isJsonNull()) {
                int value = reading.get(field).getAsInt();
                days.merge(Instant.ofEpochMilli(time).atZone(zone).toLocalDate(), value, sum ? Integer::sum : (old, last) -> last);
            }
        });
        JsonArray list = new JsonArray();
        days.forEach((day, value) -> {
            JsonObject item = new JsonObject();
            item.addProperty("date", day.toString());
            item.addProperty("time", day.atStartOfDay(zone).toInstant().toEpochMilli());
            item.addProperty("value", value);
            list.add(item);
        });
        JsonObject payload = new JsonObject();
        payload.add("list", list);
        payload.addProperty("size", list.size());
        return XmCloudServer.success(payload);
    }

    /** The address of a kept file's path on this host. */
    static String fileUrl(String path) {
        return ServerSetting.url() + FILES + path;
    }

    void keep(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** A PUT keeps a file and a GET serves it back, under FILES, THUMBS or VIDEOS; false for any other path. */
    boolean file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name;
        if (path.startsWith(FILES)) {
            name = path.substring(FILES.length());
        } else if (path.startsWith(THUMBS) || path.startsWith(VIDEOS)) {
            name = path;
        } else {
            return false;
        }
        if ("PUT".equals(exchange.getRequestMethod()) || "POST".equals(exchange.getRequestMethod())) {
            keep(name, exchange.getRequestBody().readAllBytes());
            AppApiServer.send(exchange, 200, XmCloudServer.success(null).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } else {
            byte[] bytes = files.get(name);
            AppApiServer.send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "application/octet-stream");
        }
        return true;
    }

    private static ZoneId zone(JsonObject request) {
        String id = text(request, "time_zone");
        return id == null ? ZoneId.systemDefault() : TimeZone.getTimeZone(id).toZoneId();
    }

    private static Set<String> faceIds(JsonObject payload) {
        Set<String> ids = new HashSet<>();
        JsonElement eventFaces = payload.get("faces");
        if (eventFaces != null && eventFaces.isJsonArray()) {
            for (JsonElement face : eventFaces.getAsJsonArray()) {
                ids.add(text(face.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    private static boolean disjoint(Set<String> one, Set<String> other) {
        for (String value : other) {
            if (one.contains(value)) {
                return false;
            }
        }
        return true;
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static long number(JsonObject object, String name, long absent) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? absent : value.getAsBigDecimal().longValue();
    }

    /** The values of an array field as texts (1 and 1.0 alike), none when it is absent. */
    static Set<String> texts(JsonObject object, String name) {
        Set<String> values = new HashSet<>();
        JsonElement value = object == null ? null : object.get(name);
        if (value != null && value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                if (!item.isJsonNull()) {
                    values.add(item.getAsJsonPrimitive().isNumber() ? String.valueOf(item.getAsBigDecimal().longValue()) : item.getAsString());
                }
            }
        }
        return values;
    }
}
