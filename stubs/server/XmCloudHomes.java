package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in storage and rules of the XM cloud's homes, devices, bind tokens, device shares, linked
 * assistants and push subscriptions (not part of the product), in memory beside Accounts. The app's
 * actions come in with the signed-in account (answer); the device-side actions (device) stand for
 * what a device tells its cloud. Each answer is the XMRspBase envelope XmCloudServer makes.
 */
final class XmCloudHomes {
    static final int NOT_FOUND = 120001;
    static final int NO_RIGHT = 120002;
    static final int BOUND_ELSEWHERE = 120003;
    static final int NOT_BOUND = 120004;
    static final int REFUSED = 120005;

    private static final int OWNER = 1;
    private static final int DEV_SHARE = 2;
    private static final int HOME_SHARE = 3;

    static final class Home {
        final String id;
        final Accounts.Account owner;
        String name;
        int position;
        JsonElement expands;
        /** Members other than the owner, with their role (2 admin, 3 visitor). */
        final Map<Accounts.Account, Integer> members = new LinkedHashMap<>();

        Home(String id, Accounts.Account owner, String name) {
            this.id = id;
            this.owner = owner;
            this.name = name;
        }
    }

    static final class Share {
        final String id;
        final int level;
        final long created = System.currentTimeMillis() / 1000;
        int status;

        Share(String id, int level) {
            this.id = id;
            this.level = level;
        }
    }

    static final class Device {
        final String sn;
        String product;
        String model;
        String wifiMac;
        /** The address it reports from. */
        String ip;
        String name;
        int category;
        Device parent;
        final List<Device> children = new ArrayList<>();
        Accounts.Account owner;
        Home home;
        JsonObject info = new JsonObject();
        int online;
        JsonElement extend;
        JsonArray libraries = new JsonArray();
        JsonElement scenes;
        JsonElement work;
        final Map<Accounts.Account, Share> shares = new LinkedHashMap<>();
        final Map<Accounts.Account, JsonObject> userCustom = new HashMap<>();

        Device(String sn) {
            this.sn = sn;
        }
    }

    static final class BindToken {
        final Accounts.Account user;
        final Home home;
        String sn;

        BindToken(Accounts.Account user, Home home) {
            this.user = user;
            this.home = home;
        }
    }

    private final Accounts accounts;
    private final Map<String, Home> homes = new LinkedHashMap<>();
    /** Every device the cloud knows as made, child cameras included, by sn. */
    private final Map<String, Device> devices = new LinkedHashMap<>();
    /** The firmware the maker has released, by product: offered to a device that reports an older one. */
    private static final Map<String, String> RELEASES = Map.of("xm-camera", "1.0.1", "xm-station", "1.0.1", "xm-station-camera", "1.0.1");
    private final Map<String, BindToken> tokens = new HashMap<>();
    private final Map<Accounts.Account, JsonArray> layouts = new HashMap<>();
    private final Map<Accounts.Account, Set<String>> linked = new HashMap<>();
    private final Map<Accounts.Account, JsonObject> pushSubscriptions = new HashMap<>();
    private final Map<String, String> shareIds = new HashMap<>();
    private long lastId;

    XmCloudHomes(Accounts accounts) {
        this.accounts = accounts;
    }

    /** UserInit: a new account's default home, under the name it is given. */
    synchronized void ensureHome(Accounts.Account user, String name) {
        if (ownedHomes(user).isEmpty()) {
            String id = String.valueOf(++lastId);
            homes.put(id, new Home(id, user, name == null || name.isEmpty() ? user.nickname : name));
        }
    }

    /** The device-side actions, or null for another action. */
    synchronized JsonObject device(String action, JsonObject request) {
        switch (action) {
            case "DeviceMade": {
                Device made = made(request, null);
                if (made == null) {
                    return XmCloudServer.error(400, "sn missing");
                }
                made.wifiMac = text(request, "wifi_mac");
                if (request.has("device_extend")) {
                    made.extend = request.get("device_extend").deepCopy();
                }
                JsonArray children = array(request, "children");
                for (JsonElement child : children) {
                    made(child.getAsJsonObject(), made);
                }
                return XmCloudServer.success(null);
            }
            case "DeviceBindToken": {
                BindToken token = tokens.get(text(request, "bind_token"));
                Device device = devices.get(text(request, "sn"));
                if (token == null || device == null) {
                    return XmCloudServer.error(NOT_FOUND, token == null ? "unknown bind token" : "unknown device");
                }
                if (device.owner != null && device.owner != token.user) {
                    return XmCloudServer.error(BOUND_ELSEWHERE, "The device is bound to another account");
                }
                bind(device, token.user, token.home);
                token.sn = device.sn;
                return XmCloudServer.success(boundTo(device));
            }
            case "DeviceReportInfo": {
                Device device = devices.get(text(request, "sn"));
                if (device == null) {
                    return XmCloudServer.error(NOT_FOUND, "unknown device");
                }
                JsonElement info = request.get("device_info");
                if (info != null && info.isJsonObject()) {
                    if (info.getAsJsonObject().has("SceneMode")) {
                        // The modes the device reports now replace those the app saved before.
                        device.scenes = null;
                    }
                    for (Map.Entry<String, JsonElement> entry : info.getAsJsonObject().entrySet()) {
                        device.info.add(entry.getKey(), entry.getValue().deepCopy());
                    }
                }
                if (request.has("online_status")) {
                    device.online = request.get("online_status").getAsInt();
                }
                if (request.has("ip_addr")) {
                    device.ip = text(request, "ip_addr");
                }
                if (request.has("library_list")) {
                    device.libraries = array(request, "library_list").deepCopy();
                }
                return XmCloudServer.success(null);
            }
            case "FirmwareRelease": {
                JsonObject release = new JsonObject();
                release.addProperty("product", text(request, "product"));
                release.addProperty("ver", RELEASES.get(String.valueOf(text(request, "product"))));
                return XmCloudServer.success(release);
            }
            case "DevicePaired": {
                Device station = devices.get(text(request, "sn"));
                if (station == null || station.owner == null) {
                    return XmCloudServer.error(NOT_BOUND, "The station is not bound");
                }
                for (JsonElement child : array(request, "children")) {
                    Device paired = made(child.getAsJsonObject(), station);
                    if (paired != null && paired.name == null) {
                        paired.name = paired.model;
                    }
                }
                return XmCloudServer.success(null);
            }
            case "DeviceBound": {
                Device device = devices.get(text(request, "sn"));
                if (device == null || device.owner == null) {
                    return XmCloudServer.error(NOT_BOUND, "The device is not bound");
                }
                return XmCloudServer.success(boundTo(device));
            }
            default:
                return null;
        }
    }

    /** The app's actions of homes, devices, binding, shares and linked accounts, or null for another action. */
    synchronized JsonObject answer(String action, Accounts.Account user, JsonObject request) {
        switch (action) {
            case "GetUserDeviceList":
                return XmCloudServer.success(deviceList(user));
            case "CreateFamily": {
                String name = text(request, "family_name");
                if (name == null || name.trim().isEmpty()) {
                    return XmCloudServer.error(400, "family_name missing");
                }
                Home home = new Home(String.valueOf(++lastId), user, name.trim());
                home.position = ownedHomes(user).size();
                homes.put(home.id, home);
                JsonObject payload = new JsonObject();
                payload.addProperty("family_id", home.id);
                return XmCloudServer.success(payload);
            }
            case "UpdateFamily": {
                Home home = homes.get(text(request, "family_id"));
                if (home == null || home.owner != user) {
                    return home == null ? XmCloudServer.error(NOT_FOUND, "no such home") : XmCloudServer.error(NO_RIGHT, "Only the owner edits a home");
                }
                String name = text(request, "family_name");
                if (name != null && !name.trim().isEmpty()) {
                    home.name = name.trim();
                }
                if (request.has("position")) {
                    home.position = request.get("position").getAsInt();
                }
                if (request.has("expands")) {
                    home.expands = request.get("expands").deepCopy();
                }
                return XmCloudServer.success(null);
            }
            case "DeleteFamily": {
                Home home = homes.get(text(request, "family_id"));
                if (home == null || home.owner != user) {
                    return home == null ? XmCloudServer.error(NOT_FOUND, "no such home") : XmCloudServer.error(NO_RIGHT, "Only the owner deletes a home");
                }
                List<Home> owned = ownedHomes(user);
                if (owned.size() == 1) {
                    return XmCloudServer.error(REFUSED, "An account keeps at least one home");
                }
                Home other = owned.get(owned.get(0) == home ? 1 : 0);
                for (Device device : devices.values()) {
                    if (device.home == home) {
                        device.home = other;
                    }
                }
                homes.remove(home.id);
                return XmCloudServer.success(null);
            }
            case "ReadFamilyList":
                return XmCloudServer.success(familyList(user));
            case "ShareFamily": {
                Home home = homes.get(text(request, "family_id"));
                Accounts.Account member = account(text(request, "to_user"));
                if (home == null || home.owner != user) {
                    return home == null ? XmCloudServer.error(NOT_FOUND, "no such home") : XmCloudServer.error(NO_RIGHT, "Only the owner shares a home");
                }
                if (member == null || member == user) {
                    return XmCloudServer.error(NOT_FOUND, "No such account to share with");
                }
                home.members.put(member, request.has("share_level") ? request.get("share_level").getAsInt() : 3);
                return XmCloudServer.success(null);
            }
            case "ExitShareFamily": {
                Home home = homes.get(text(request, "family_id"));
                if (home == null || home.members.remove(user) == null) {
                    return XmCloudServer.error(NOT_FOUND, "Not a member of that home");
                }
                return XmCloudServer.success(null);
            }
            case "DeleteShareFamily": {
                Home home = homes.get(text(request, "family_id"));
                Accounts.Account member = account(text(request, "to_user"));
                if (home == null || home.owner != user) {
                    return home == null ? XmCloudServer.error(NOT_FOUND, "no such home") : XmCloudServer.error(NO_RIGHT, "Only the owner removes members");
                }
                if (member == null || home.members.remove(member) == null) {
                    return XmCloudServer.error(NOT_FOUND, "Not a member of that home");
                }
                return XmCloudServer.success(null);
            }
            case "UpdateFamilyDevice": {
                Home home = homes.get(text(request, "family_id"));
                if (home == null || home.owner != user) {
                    return home == null ? XmCloudServer.error(NOT_FOUND, "no such home") : XmCloudServer.error(NO_RIGHT, "Not your home");
                }
                List<Device> moved = new ArrayList<>();
                for (JsonElement entry : array(request, "devices")) {
                    Device device = devices.get(text(entry.getAsJsonObject(), "sn"));
                    if (device == null || device.owner != user || device.parent != null) {
                        return XmCloudServer.error(NO_RIGHT, "Not your device: " + text(entry.getAsJsonObject(), "sn"));
                    }
                    moved.add(device);
                }
                for (Device device : moved) {
                    bind(device, user, home);
                }
                return XmCloudServer.success(null);
            }
            case "UpdateDeviceLayout": {
                JsonArray layout = new JsonArray();
                for (JsonElement entry : array(request, "list")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("index", entry.getAsJsonObject().get("index").getAsInt());
                    item.addProperty("sn", text(entry.getAsJsonObject(), "sn"));
                    layout.add(item);
                }
                layouts.put(user, layout);
                return XmCloudServer.success(null);
            }
            case "UpdateUserDeviceInfo": {
                Device device = devices.get(text(request, "sn"));
                String name = text(request, "name");
                if (device == null || device.owner != user) {
                    return XmCloudServer.error(NO_RIGHT, "Not your device");
                }
                if (name == null || name.trim().isEmpty()) {
                    return XmCloudServer.error(400, "name missing");
                }
                device.name = name.trim();
                return XmCloudServer.success(null);
            }
            case "DeleteUserDeviceInfo": {
                Device device = devices.get(text(request, "sn"));
                if (device != null && device.owner == user) {
                    unbind(device);
                    return XmCloudServer.success(null);
                }
                if (device != null && device.shares.remove(user) != null) {
                    return XmCloudServer.success(null);
                }
                return XmCloudServer.error(NO_RIGHT, "Not your device");
            }
            case "GetDeviceCustom": {
                Device device = devices.get(text(request, "sn"));
                if (device == null || shareType(device, user) == 0) {
                    return XmCloudServer.error(NO_RIGHT, "Not your device");
                }
                JsonObject payload = new JsonObject();
                payload.addProperty("sn", device.sn);
                payload.addProperty("product", device.product);
                payload.add("scene_list", scenes(device));
                if (device.work != null) {
                    payload.add("work", device.work.deepCopy());
                }
                return XmCloudServer.success(payload);
            }
            case "UpdateDeviceCustom": {
                Device device = devices.get(text(request, "sn"));
                if (device == null || device.owner != user) {
                    return XmCloudServer.error(NO_RIGHT, "Only the owner sets the security modes");
                }
                for (JsonElement scene : array(request, "scene_list")) {
                    String sn = text(scene.getAsJsonObject(), "sn");
                    if (sn != null && !sn.equals(device.sn) && !isChild(device, sn)) {
                        return XmCloudServer.error(REFUSED, "A mode for another device: " + sn);
                    }
                }
                if (request.has("scene_list")) {
                    device.scenes = request.get("scene_list").deepCopy();
                    device.info.add("SceneMode", device.scenes.deepCopy());
                }
                if (request.has("work")) {
                    device.work = request.get("work").deepCopy();
                }
                return XmCloudServer.success(null);
            }
            case "GetUserDeviceCustom":
            case "UpdateUserDeviceCustom": {
                Device device = devices.get(text(request, "sn"));
                if (device == null || shareType(device, user) == 0) {
                    return XmCloudServer.error(NO_RIGHT, "Not your device");
                }
                JsonObject custom = device.userCustom.computeIfAbsent(user, key -> new JsonObject());
                custom.addProperty("sn", device.sn);
                custom.addProperty("product", device.product);
                if (action.startsWith("Update")) {
                    for (String name : new String[]{"expands", "notify", "snooze"}) {
                        JsonElement value = request.get(name);
                        if (value != null && !value.isJsonNull()) {
                            custom.add(name, value.deepCopy());
                        }
                    }
                }
                return XmCloudServer.success(custom.deepCopy());
            }
            case "GetDeviceVersions": {
                Device device = devices.get(text(request, "sn"));
                if (device == null || shareType(device, user) == 0) {
                    return XmCloudServer.error(NO_RIGHT, "Not your device");
                }
                return XmCloudServer.success(versions(device));
            }
            case "GetMultiDeviceVersions": {
                JsonArray list = new JsonArray();
                for (JsonElement entry : array(request, "list")) {
                    Device device = devices.get(text(entry.getAsJsonObject(), "sn"));
                    if (device != null && shareType(device, user) != 0) {
                        list.add(versions(device));
                    }
                }
                JsonObject payload = new JsonObject();
                payload.add("list", list);
                payload.addProperty("size", list.size());
                return XmCloudServer.success(payload);
            }
            case "GetBindDeviceCode": {
                Home home = homes.get(text(request, "family_id"));
                List<Home> owned = ownedHomes(user);
                if (home == null || home.owner != user) {
                    if (owned.isEmpty()) {
                        return XmCloudServer.error(NOT_FOUND, "The account has no home");
                    }
                    home = owned.get(0);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, new BindToken(user, home));
                JsonObject payload = new JsonObject();
                payload.addProperty("bind_token", token);
                payload.addProperty("host", ServerSetting.url());
                payload.addProperty("address", ServerSetting.mqtt());
                return XmCloudServer.success(payload);
            }
            case "CheckBindDeviceCode": {
                BindToken token = tokens.get(text(request, "token"));
                if (token == null || token.user != user) {
                    return XmCloudServer.error(NOT_FOUND, "unknown bind token");
                }
                if (token.sn == null) {
                    return XmCloudServer.error(NOT_BOUND, "No device has bound with this token yet");
                }
                JsonObject payload = new JsonObject();
                payload.addProperty("sn", token.sn);
                payload.addProperty("bind_token", text(request, "token"));
                return XmCloudServer.success(payload);
            }
            case "SnCheckDeviceInfo": {
                Device device = devices.get(text(request, "sn"));
                if (device == null) {
                    return XmCloudServer.error(NOT_FOUND, "unknown device");
                }
                JsonObject payload = new JsonObject();
                payload.addProperty("sn", device.sn);
                payload.addProperty("product", device.product);
                payload.addProperty("wifi_mac", device.wifiMac);
                return XmCloudServer.success(payload);
            }
            case "WanLinkDevice": {
                BindToken token = tokens.get(text(request, "bind_token"));
                Device device = devices.get(text(request, "sn"));
                if (token == null || token.user != user || device == null) {
                    return XmCloudServer.error(NOT_FOUND, token == null || token.user != user ? "unknown bind token" : "unknown device");
                }
                if (device.owner != null && device.owner != user) {
                    return XmCloudServer.error(BOUND_ELSEWHERE, "The device is bound to another account");
                }
                bind(device, user, token.home);
                token.sn = device.sn;
                JsonObject payload = new JsonObject();
                payload.addProperty("sn", device.sn);
                payload.addProperty("product", device.product);
                payload.addProperty("status", 1);
                return XmCloudServer.success(payload);
            }
            case "ShareDevice": {
                Accounts.Account to = account(text(request, "to_user"));
                if (to == null || to == user) {
                    return XmCloudServer.error(NOT_FOUND, "No such account to share with");
                }
                List<Device> shared = new ArrayList<>();
                for (JsonElement entry : array(request, "share_list")) {
                    Device device = devices.get(text(entry.getAsJsonObject(), "sn"));
                    if (device == null || device.owner != user) {
                        return XmCloudServer.error(NO_RIGHT, "Not your device: " + text(entry.getAsJsonObject(), "sn"));
                    }
                    shared.add(device);
                }
                String id = shareIds.computeIfAbsent(user.id + ">" + to.id, key -> "S" + (++lastId));
                JsonArray list = array(request, "share_list");
                for (int i = 0; i < shared.size(); i++) {
                    JsonElement level = list.get(i).getAsJsonObject().get("share_level");
                    Share old = shared.get(i).shares.get(to);
                    Share share = new Share(id, level == null ? 2 : level.getAsInt());
                    share.status = old == null ? 0 : old.status;
                    shared.get(i).shares.put(to, share);
                }
                return XmCloudServer.success(null);
            }
            case "GetShareDeviceList":
                return XmCloudServer.success(shareList(user, request.has("type") && request.get("type").getAsInt() == 1));
            case "DeleteUserShareDevices": {
                Accounts.Account other = account(text(request, "to_user"));
                if (other == null) {
                    return XmCloudServer.error(NOT_FOUND, "No such account");
                }
                Set<String> sns = null;
                if (request.has("share_list") && request.get("share_list").isJsonArray()) {
                    sns = new HashSet<>();
                    for (JsonElement entry : array(request, "share_list")) {
                        sns.add(text(entry.getAsJsonObject(), "sn"));
                    }
                }
                for (Device device : devices.values()) {
                    if (sns == null || sns.contains(device.sn)) {
                        if (device.owner == user) {
                            device.shares.remove(other);
                        } else if (device.owner == other) {
                            device.shares.remove(user);
                        }
                    }
                }
                return XmCloudServer.success(null);
            }
            case "ReplyShareEvent": {
                String id = text(request, "share_id");
                String sn = text(request, "sn");
                boolean accept = request.has("invite") && request.get("invite").getAsBoolean();
                int replied = 0;
                for (Device device : devices.values()) {
                    Share share = device.shares.get(user);
                    if (share != null && share.id.equals(id) && share.status == 0 && (sn == null || sn.isEmpty() || sn.equals(device.sn))) {
                        if (accept) {
                            share.status = 1;
                        } else {
                            device.shares.remove(user);
                        }
                        replied++;
                    }
                }
                return replied == 0 ? XmCloudServer.error(NOT_FOUND, "No such invitation") : XmCloudServer.success(null);
            }
            case "GetAllUserShareDeviceEvent":
                return XmCloudServer.success(invitations(user));
            case "GetLinkedAccountsStatus": {
                JsonObject payload = new JsonObject();
                payload.addProperty("platform", text(request, "platform"));
                payload.addProperty("status", linked.getOrDefault(user, new HashSet<>()).contains(text(request, "platform")) ? 1 : 0);
                return XmCloudServer.success(payload);
            }
            case "GetAlexaAppLinkURL": {
                // The app hands the assistant its own authorization code here, the last step of the
                // link that the app's code takes; the assistant maker's sign-in is not rebuilt.
                String platform = text(request, "platform");
                String code = text(request, "code");
                if (code != null && !code.isEmpty()) {
                    linked.computeIfAbsent(user, key -> new HashSet<>()).add(platform);
                }
                JsonObject payload = new JsonObject();
                payload.addProperty("alexa_app_url", ServerSetting.url() + "/link/" + platform + "/app?code=" + (code == null ? "" : code));
                payload.addProperty("lwa_fallback_url", ServerSetting.url() + "/link/" + platform + "/web?code=" + (code == null ? "" : code));
                return XmCloudServer.success(payload);
            }
            case "UnLinkedAccounts":
                linked.getOrDefault(user, new HashSet<>()).remove(text(request, "platform"));
                return XmCloudServer.success(null);
            case "SubscribeSystemNotify":
                pushSubscriptions.put(user, request.deepCopy());
                return XmCloudServer.success(null);
            default:
                return null;
        }
    }

    private Device made(JsonObject request, Device parent) {
        String sn = text(request, "sn");
        if (sn == null || sn.isEmpty()) {
            return null;
        }
        Device device = devices.computeIfAbsent(sn, Device::new);
        device.product = text(request, "product");
        device.model = text(request, "model");
        device.category = request.has("category") ? request.get("category").getAsInt() : parent == null ? 1220 : 1201;
        if (request.has("library_list")) {
            device.libraries = array(request, "library_list").deepCopy();
        }
        if (parent != null && device.parent != parent) {
            device.parent = parent;
            parent.children.add(device);
            device.owner = parent.owner;
            device.home = parent.home;
        }
        return device;
    }

    private void bind(Device device, Accounts.Account user, Home home) {
        if (device.owner != user) {
            device.shares.clear();
            device.scenes = null;
            device.userCustom.clear();
        }
        device.owner = user;
        device.home = home;
        if (device.name == null) {
            device.name = device.model != null ? device.model : device.sn;
        }
        for (Device child : device.children) {
            bind(child, user, home);
        }
    }

    private void unbind(Device device) {
        if (device.parent != null) {
            device.parent.children.remove(device);
            device.parent = null;
        }
        for (Device child : new ArrayList<>(device.children)) {
            unbind(child);
            child.parent = device;
            device.children.add(child);
        }
        device.owner = null;
        device.home = null;
        device.name = null;
        device.shares.clear();
        device.scenes = null;
        device.work = null;
        device.userCustom.clear();
    }

    private static JsonObject boundTo(Device device) {
        JsonObject payload = new JsonObject();
        payload.addProperty("user_id", device.owner.account);
        payload.addProperty("uuid", device.owner.uuid);
        payload.addProperty("family_id", device.home == null ? null : device.home.id);
        return payload;
    }

    private List<Home> ownedHomes(Accounts.Account user) {
        List<Home> owned = new ArrayList<>();
        for (Home home : homes.values()) {
            if (home.owner == user) {
                owned.add(home);
            }
        }
        return owned;
    }

    /** 1 the owner's, 3 through a shared home, 2 a shared device (accepted), 0 none. */
    private static int shareType(Device device, Accounts.Account user) {
        if (device.owner == null) {
            return 0;
        }
        if (device.owner == user) {
            return OWNER;
        }
        if (device.home != null && device.home.members.containsKey(user)) {
            return HOME_SHARE;
        }
        Share share = device.shares.get(user);
        if (share != null && share.status == 1) {
            return DEV_SHARE;
        }
        return device.parent == null ? 0 : shareType(device.parent, user);
    }

    private static boolean isChild(Device device, String sn) {
        for (Device child : device.children) {
            if (child.sn.equals(sn)) {
                return true;
            }
        }
        return false;
    }

    /** An account by its name or its app API id. */
    private Accounts.Account account(String key) {
        if (key == null) {
            return null;
        }
        Accounts.Account found = accounts.find(key);
        if (found == null && key.matches("\\d{1,18}")) {
            List<Accounts.Account> byId = accounts.findByIds(List.of(Long.parseLong(key)));
            found = byId.isEmpty() ? null : byId.get(0);
        }
        return found;
    }

    private JsonObject deviceList(Accounts.Account user) {
        JsonArray families = new JsonArray();
        for (Home home : homes.values()) {
            if (home.owner == user || home.members.containsKey(user)) {
                JsonObject family = new JsonObject();
                family.addProperty("family_id", home.id);
                family.addProperty("family_name", home.name);
                family.addProperty("position", home.position);
                family.addProperty("type", home.owner == user ? 1 : 2);
                family.addProperty("user_id", home.owner.account);
                family.addProperty("uuid", String.valueOf(home.owner.id));
                families.add(family);
            }
        }
        JsonArray list = new JsonArray();
        for (Device device : devices.values()) {
            if (device.parent != null || device.owner == null) {
                continue;
            }
            int type = shareType(device, user);
            List<Device> children = new ArrayList<>();
            for (Device child : device.children) {
                if (shareType(child, user) != 0) {
                    children.add(child);
                }
            }
            if (type == 0 && !children.isEmpty()) {
                type = DEV_SHARE;
            }
            if (type == 0) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("device_sn", device.sn);
            entry.addProperty("device_name", device.name);
            entry.addProperty("device_model", device.model);
            entry.addProperty("product_id", device.product);
            entry.addProperty("category", device.category);
            entry.addProperty("online_status", device.online);
            entry.add("device_info", device.info.deepCopy());
            entry.add("device_user", deviceUser(device, user, type));
            JsonObject extend = device.extend == null ? new JsonObject() : device.extend.deepCopy().getAsJsonObject();
            JsonObject custom = new JsonObject();
            custom.add("scene_list", scenes(device));
            extend.add("custom", custom);
            entry.add("device_extend", extend);
            JsonArray childList = new JsonArray();
            for (Device child : children) {
                JsonObject item = new JsonObject();
                item.addProperty("child_sn", child.sn);
                item.addProperty("child_name", child.name);
                item.addProperty("child_model", child.model);
                item.addProperty("child_product_id", child.product);
                item.addProperty("child_online_status", child.online);
                item.addProperty("child_category", child.category);
                item.add("child_info", child.info.deepCopy());
                item.add("child_user", deviceUser(child, user, shareType(child, user)));
                childList.add(item);
            }
            entry.add("child_list", childList);
            JsonObject family = new JsonObject();
            family.addProperty("family_id", device.home == null ? "" : device.home.id);
            entry.add("family", family);
            list.add(entry);
        }
        JsonObject payload = new JsonObject();
        payload.add("families", families);
        payload.add("device_list", list);
        payload.add("layout", layouts.getOrDefault(user, new JsonArray()).deepCopy());
        payload.addProperty("total", list.size());
        return payload;
    }

    /** The device's security modes: those the app saved (UpdateDeviceCustom), else those it reported last. */
    private static JsonArray scenes(Device device) {
        JsonElement scenes = device.scenes != null ? device.scenes : device.info.get("SceneMode");
        return scenes == null ? new JsonArray() : scenes.deepCopy().getAsJsonArray();
    }

    private static JsonObject deviceUser(Device device, Accounts.Account user, int type) {
        JsonObject deviceUser = new JsonObject();
        deviceUser.addProperty("user_id", device.owner.account);
        deviceUser.addProperty("share_type", type);
        Share share = device.shares.get(user);
        Integer role = device.home == null ? null : device.home.members.get(user);
        deviceUser.addProperty("share_level", type == OWNER ? 1 : type == HOME_SHARE ? role : share != null ? share.level : 2);
        deviceUser.addProperty("share_name", device.owner.nickname);
        deviceUser.addProperty("update_status", 0);
        deviceUser.addProperty("mac_addr", device.wifiMac);
        deviceUser.addProperty("ip_addr", device.ip);
        return deviceUser;
    }

    private JsonObject familyList(Accounts.Account user) {
        JsonArray list = new JsonArray();
        for (Home home : homes.values()) {
            if (home.owner != user && !home.members.containsKey(user)) {
                continue;
            }
            JsonArray users = new JsonArray();
            users.add(familyUser(home, home.owner, 1));
            for (Map.Entry<Accounts.Account, Integer> member : home.members.entrySet()) {
                users.add(familyUser(home, member.getKey(), member.getValue()));
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("family_id", home.id);
            entry.addProperty("family_name", home.name);
            entry.addProperty("position", home.position);
            if (home.expands != null) {
                entry.add("expands", home.expands.deepCopy());
            }
            entry.add("user_list", users);
            entry.addProperty("user_count", users.size());
            list.add(entry);
        }
        JsonObject payload = new JsonObject();
        payload.add("list", list);
        payload.addProperty("size", list.size());
        return payload;
    }

    private static JsonObject familyUser(Home home, Accounts.Account account, int role) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", account.account);
        user.addProperty("uuid", String.valueOf(account.id));
        user.addProperty("user_role", role);
        user.addProperty("status", 1);
        user.addProperty("nickname", account.nickname);
        user.addProperty("avatar_url", account.avatar);
        user.addProperty("family_id", home.id);
        return user;
    }

    private static JsonObject versions(Device device) {
        JsonArray libraries = new JsonArray();
        for (JsonElement reported : device.libraries) {
            JsonObject library = reported.getAsJsonObject().deepCopy();
            String ver = text(library, "ver");
            String released = device.product == null ? null : RELEASES.get(device.product);
            if (!library.has("next_ver") && released != null && ver != null && released.compareTo(ver) > 0) {
                library.addProperty("next_ver", released);
            }
            String next = text(library, "next_ver");
            setDefault(library, "type", "");
            setDefault(library, "ver", "");
            setDefault(library, "version", ver == null ? "" : ver);
            setDefault(library, "next_version", next);
            setDefault(library, "next_version_url", "");
            if (!library.has("latest")) {
                library.addProperty("latest", next == null || next.equals(ver));
            }
            if (!library.has("upgrade")) {
                library.addProperty("upgrade", 0);
            }
            if (!library.has("build_date")) {
                library.addProperty("build_date", 0);
            }
            libraries.add(library);
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("sn", device.sn);
        payload.addProperty("status", device.info.has("update_status") ? device.info.get("update_status").getAsInt() : 0);
        payload.add("library_list", libraries);
        return payload;
    }

    private static void setDefault(JsonObject object, String name, String value) {
        if (!object.has(name) && value != null) {
            object.addProperty(name, value);
        }
    }

    /** Owner's view (asOwner): the accounts it shares with; else the accounts that share with user. */
    private JsonObject shareList(Accounts.Account user, boolean asOwner) {
        Map<Accounts.Account, JsonArray> byAccount = new LinkedHashMap<>();
        Map<Accounts.Account, Integer> accepted = new HashMap<>();
        for (Device device : devices.values()) {
            if (device.owner == null) {
                continue;
            }
            for (Map.Entry<Accounts.Account, Share> share : device.shares.entrySet()) {
                Accounts.Account other = asOwner ? share.getKey() : device.owner;
                if (asOwner ? device.owner != user : share.getKey() != user) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("sn", device.sn);
                item.addProperty("level", share.getValue().level);
                item.addProperty("status", share.getValue().status);
                byAccount.computeIfAbsent(other, key -> new JsonArray()).add(item);
                accepted.merge(other, share.getValue().status, Math::max);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Accounts.Account, JsonArray> entry : byAccount.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("name", entry.getKey().nickname);
            item.addProperty("uuid", String.valueOf(entry.getKey().id));
            item.addProperty("uid", entry.getKey().id);
            item.addProperty("user_id", entry.getKey().account);
            item.addProperty("status", accepted.get(entry.getKey()));
            item.add("shared_list", entry.getValue());
            list.add(item);
        }
        JsonObject payload = new JsonObject();
        payload.add("list", list);
        payload.addProperty("size", list.size());
        return payload;
    }

    /** The invitations waiting for user, one entry a share id with its devices and their stations. */
    private JsonObject invitations(Accounts.Account user) {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (Device device : devices.values()) {
            Share share = device.shares.get(user);
            if (share == null || share.status != 0 || device.owner == null) {
                continue;
            }
            JsonObject invitation = byId.computeIfAbsent(share.id, key -> {
                JsonObject created = new JsonObject();
                created.addProperty("create_time", share.created);
                created.addProperty("name", device.owner.nickname);
                created.addProperty("share_id", share.id);
                created.addProperty("user_id", device.owner.account);
                created.add("devices", new JsonArray());
                created.add("device_relations", new JsonArray());
                return created;
            });
            JsonObject item = new JsonObject();
            item.addProperty("device_name", device.name);
            item.addProperty("product", device.product);
            item.addProperty("sn", device.sn);
            item.addProperty("device_model", device.model);
            invitation.getAsJsonArray("devices").add(item);
            if (device.parent == null && !device.children.isEmpty()) {
                JsonObject relation = item.deepCopy();
                JsonArray children = new JsonArray();
                for (Device child : device.children) {
                    Share childShare = child.shares.get(user);
                    if (childShare != null && childShare.status == 0) {
                        JsonObject childItem = new JsonObject();
                        childItem.addProperty("device_name", device.name);
                        childItem.addProperty("child_name", child.name);
                        childItem.addProperty("child_sn", child.sn);
                        childItem.addProperty("child_product", child.product);
                        childItem.addProperty("child_model", child.model);
                        children.add(childItem);
                    }
                }
                relation.add("child_list", children);
                invitation.getAsJsonArray("device_relations").add(relation);
            }
        }
        JsonArray list = new JsonArray();
        byId.values().forEach(list::add);
        JsonObject payload = new JsonObject();
        payload.add("list", list);
        payload.addProperty("size", String.valueOf(list.size()));
        return payload;
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
