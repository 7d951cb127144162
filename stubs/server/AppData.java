package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in storage of the app API's own data (not part of the product), in memory beside Accounts:
 * per account the system messages, the feedback with the service's replies, the comment state,
 * the visit cards, and the records the app reports (device events, stream and share records, log
 * files, videos, common events, oauth codes); besides them the uploaded files. The shipped content
 * (catalogue.json, app-content.json and the placeholder pictures beside this class) is read from
 * the class path.
 */
final class AppData {

    /** What one account holds; messages and feedback are JSON objects in the shape the app reads. */
    static final class Store {
        final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final List<JsonObject> visits = new ArrayList<>();
        final Map<String, JsonArray> records = new HashMap<>();
        JsonObject comment;
    }

    private final Map<Long, Store> stores = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long lastId;

    synchronized Store of(Accounts.Account account) {
        return stores.computeIfAbsent(account.id, id -> new Store());
    }

    synchronized void forget(Accounts.Account account) {
        stores.remove(account.id);
    }

    synchronized long nextId() {
        return ++lastId;
    }

    /** Keeps what the app reported under its kind, with the time it arrived. */
    synchronized void record(Accounts.Account account, String kind, JsonElement reported) {
        JsonObject entry = new JsonObject();
        entry.addProperty("timestamp", System.currentTimeMillis());
        entry.add("body", reported);
        of(account).records.computeIfAbsent(kind, k -> new JsonArray()).add(entry);
    }

    synchronized String putFile(byte[] bytes) {
        String name = String.valueOf(files.size() + 1);
        files.put(name, bytes);
        return name;
    }

    /** Keeps a named file under its number and its name: the part of its address after /api/app/file/, the name encoded. */
    synchronized String putFile(byte[] bytes, String name) {
        String number = String.valueOf(files.size() + 1);
        files.put(number + "/" + name, bytes);
        return number + "/" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** A file shipped beside this class, or null. */
    static byte[] shipped(String name) throws IOException {
        try (InputStream in = AppData.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    static JsonObject shippedJson(String name) throws IOException {
        byte[] bytes = shipped(name);
        if (bytes == null) {
            throw new IOException(name + " is not on the class path");
        }
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
