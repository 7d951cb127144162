package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the XM cloud API (not part of the product): XMHttp posts every call to the root
 * of one host with the action's name in the Action header and the token in Authorization. The
 * account actions (UserLogin, UserRegister, UserRegisterNotAuth, UserInit, GetUserInfo,
 * UserLogout) work on the accounts in Accounts, shared with the app's API stand-in, and so do
 * GetUserMQTTS (the broker of ServerSetting.mqtt, a numeric client id and the user's topics) and
 * the MQTT SDK's host lookup (/v1/api/app/host: this host). Homes, devices, binding, device
 * settings, versions, device shares and linked accounts are XmCloudHomes' (the signed-in user from
 * the token); events, messages, statistics and faces XmCloudEvents' (with the device-side actions
 * named at its top); an action no part knows answers "unknown action". Answers are the envelope XMRspBase
 * reads: {code, result, msg, payload}.
 *
 * Device-side actions (the stand-in's own, for what a device tells its cloud; no Authorization):
 * - DeviceMade {sn, product, model, category, wifi_mac, children:[{sn, product, model, category}]}
 *   (optional device_extend, library_list[{type, ver, next_ver, ...}]): the device and its child
 *   cameras are known as made and unbound (SnCheckDeviceInfo answers for them).
 * - DeviceBindToken {sn, bind_token}: binds the device and its children to the account and home
 *   the token was made for (GetBindDeviceCode); payload {user_id, uuid, family_id}, uuid the
 *   user's, whose MQTT topics are /sys/uuid/user/publish and /subscribe.
 * - DeviceReportInfo {sn, device_info{...XmDeviceInfo fields}, online_status} (optional
 *   library_list): kept, GetUserDeviceList shows it.
 * - DevicePaired {sn, children:[{sn, product, model, category}]}: the bound station paired these cameras; they
 *   join it, bound to its account and home.
 * - DeviceBound {sn}: payload {user_id, uuid, family_id} of the account the device is bound to.
 * - FirmwareRelease {product}: payload {product, ver}, the firmware the maker released for it (offered
 *   as next_ver to a device that reports an older one).
 * The app's WanLinkDevice {sn, bind_token, product} binds a made device directly.
 */
final class XmCloudServer implements HttpHandler {
    private final Accounts accounts;
    private final XmCloudHomes homes;
    private final AtomicLong clientIds = new AtomicLong(System.currentTimeMillis());
    private final XmCloudEvents events;

    XmCloudServer(Accounts accounts) {
        this.accounts = accounts;
        this.homes = new XmCloudHomes(accounts);
        this.events = new XmCloudEvents(accounts);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if ("/v1/api/app/host".equals(exchange.getRequestURI().getPath())) {
            // The MQTT SDK's own host lookup: this API's host, where it asks for its broker.
            JsonObject payload = new JsonObject();
            payload.addProperty("host", ServerSetting.url());
            AppApiServer.send(exchange, 200, success(payload).toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            return;
        }
        if (events.file(exchange)) {
            return;
        }
        if (!"/".equals(exchange.getRequestURI().getPath())) {
            AppApiServer.send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        String action = String.valueOf(exchange.getRequestHeaders().getFirst("Action"));
        JsonObject answer;
        try {
            JsonElement parsed = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            answer = answer(action, request, exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (RuntimeException e) {
            answer = error(400, "bad request: " + e.getMessage());
        }
        AppApiServer.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private JsonObject answer(String action, JsonObject request, String token) {
        switch (action) {
            case "UserLogin": {
                String newToken = accounts.signIn(text(request, "user_id"), text(request, "password"));
                if (newToken == null) {
                    return error(100205, "The account or password is incorrect");
                }
                JsonObject payload = new JsonObject();
                payload.addProperty("token", newToken);
                return success(payload);
            }
            case "UserRegister":
            case "UserRegisterNotAuth": {
                Accounts.Account created = accounts.create(text(request, "user_id"), text(request, "password"));
                if (created == null) {
                    return error(100201, "The account already exists or lacks a name or password");
                }
                created.region = text(request, "region");
                if (text(request, "nickname") != null) {
                    created.nickname = text(request, "nickname");
                }
                return success(null);
            }
            default:
                JsonObject device = homes.device(action, request);
                if (device != null) {
                    return device;
                }
                JsonObject handled = events.answer(action, accounts.byToken(token), request);
                if (handled != null) {
                    return handled;
                }
        }
        Accounts.Account user = accounts.byToken(token);
        if (user == null) {
            return error(401, "token invalid");
        }
        switch (action) {
            case "UserInit":
                user.familyName = text(request, "family_name");
                user.region = text(request, "region");
                homes.ensureHome(user, user.familyName);
                return success(null);
            case "GetUserInfo": {
                JsonObject payload = new JsonObject();
                payload.addProperty("user_id", user.account);
                payload.addProperty("uuid", user.uuid);
                payload.addProperty("nickname", user.nickname);
                payload.addProperty("region", user.region);
                payload.addProperty("avatar_url", user.avatar);
                return success(payload);
            }
            case "GetUserMQTTS": {
                // The broker of the setting; the user's topics: the app publishes its commands on
                // publish, devices answer on subscribe. The broker takes the account as given.
                String broker = ServerSetting.mqtt();
                int colon = broker.lastIndexOf(':');
                JsonObject payload = new JsonObject();
                payload.addProperty("host", broker.substring(0, colon));
                payload.addProperty("port", Integer.parseInt(broker.substring(colon + 1)));
                payload.addProperty("client_id", String.valueOf(clientIds.incrementAndGet()));
                payload.addProperty("username", user.account);
                payload.addProperty("password", token);
                payload.addProperty("publish", "/sys/" + user.uuid + "/user/publish");
                payload.addProperty("subscribe", "/sys/" + user.uuid + "/user/subscribe");
                return success(payload);
            }
            case "UserLogout":
                accounts.signOut(token);
                return success(null);
            default: {
                JsonObject answer = homes.answer(action, user, request);
                if (answer != null) {
                    return answer;
                }
                return error(404, "unknown action: " + action);
            }
        }
    }

    static JsonObject success(JsonObject payload) {
        JsonObject answer = error(0, "ok");
        answer.addProperty("result", true);
        answer.add("payload", payload);
        return answer;
    }

    static JsonObject error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("result", false);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
