package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's own HTTP API (the AccountApi Retrofit service; not part of the product):
 * the account calls of sign-up, sign-in, forgot password and the account settings, with the
 * accounts kept in Accounts. Answers are the envelope the app parses, {code, message, data}, code
 * 0 on success; calls that need a signed-in user read the token from the auth header and answer
 * code 401 without a known one. Passwords that the app encrypts (sign-up, reset, change) are read
 * with this server's own RSA key, whose public half it publishes through ServerSetting.
 */
final class AppApiServer implements HttpHandler {
    private static final int WRONG_PASSWORD = 100205;
    private static final int NO_ACCOUNT = 100207;
    private static final int ACCOUNT_EXISTS = 100201;

    private final Accounts accounts;
    private final KeyPair keyPair;
    private final Map<String, byte[]> files = new HashMap<>();

    AppApiServer(Accounts accounts) throws Exception {
        this.accounts = accounts;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
    }

    String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/app/file/") && "GET".equals(exchange.getRequestMethod())) {
                byte[] file = files.get(path.substring("/api/app/file/".length()));
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject answer;
            switch (path) {
                case "/api/auth/account/register":
                    answer = register(json(body));
                    break;
                case "/api/auth/account/login":
                    answer = login(json(body));
                    break;
                case "/api/auth/account/forgetPassword":
                    answer = forgetPassword(json(body));
                    break;
                case "/api/auth/account/updatePassword":
                case "/api/auth/account/updateNickname":
                case "/api/auth/account/updateAvatar":
                case "/api/auth/account/unregister":
                case "/api/auth/account/getSimpleInfo":
                case "/api/auth/account/listByAccountIds":
                case "/api/app/file/uploadFile":
                    Accounts.Account user = accounts.byToken(exchange.getRequestHeaders().getFirst("auth"));
                    answer = user == null ? error(401, "unauthorized") : signedIn(exchange, path, user, body, query);
                    break;
                default:
                    send(exchange, 404, "{\"code\":404,\"message\":\"no such path\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                    return;
            }
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private JsonObject signedIn(HttpExchange exchange, String path, Accounts.Account user, byte[] body, Map<String, String> query) throws Exception {
        switch (path) {
            case "/api/auth/account/updatePassword": {
                JsonObject request = json(body);
                String oldPassword = decrypt(text(request, "oldPassword"));
                String password = decrypt(text(request, "password"));
                if (password == null || !accounts.passwordMatches(user, oldPassword)) {
                    return error(WRONG_PASSWORD, "The old password is incorrect");
                }
                accounts.setPassword(user, password);
                return success(null);
            }
            case "/api/auth/account/updateNickname":
                user.nickname = text(json(body), "nickname");
                return success(null);
            case "/api/auth/account/updateAvatar": {
                user.avatar = text(json(body), "url");
                JsonObject avatar = new JsonObject();
                avatar.addProperty("avatar", user.avatar);
                return success(avatar);
            }
            case "/api/auth/account/unregister":
                if (!user.account.equalsIgnoreCase(String.valueOf(text(json(body), "account")))) {
                    return error(NO_ACCOUNT, "Not the signed-in account");
                }
                accounts.remove(user);
                return success(null);
            case "/api/auth/account/getSimpleInfo": {
                Accounts.Account found = accounts.find(query.get("account"));
                return found == null ? error(NO_ACCOUNT, "The account does not exist") : success(info(found));
            }
            case "/api/auth/account/listByAccountIds": {
                List<Long> ids = new ArrayList<>();
                for (String id : String.valueOf(query.get("ids")).split(",")) {
                    if (id.trim().matches("\\d+")) {
                        ids.add(Long.parseLong(id.trim()));
                    }
                }
                JsonArray list = new JsonArray();
                for (Accounts.Account found : accounts.findByIds(ids)) {
                    list.add(info(found));
                }
                return success(list);
            }
            default: {
                byte[] file = filePart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
                if (file == null) {
                    return error(400, "No file in the request");
                }
                String name;
                synchronized (files) {
                    name = String.valueOf(files.size() + 1);
                    files.put(name, file);
                }
                JsonObject uploaded = new JsonObject();
                uploaded.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/api/app/file/" + name);
                return success(uploaded);
            }
        }
    }

    private JsonObject register(JsonObject request) throws Exception {
        String password = decrypt(text(request, "password"));
        String account = text(request, "account");
        if (account == null || password == null) {
            return error(400, "Account and password are needed");
        }
        return accounts.create(account, password) == null ? error(ACCOUNT_EXISTS, "The account already exists") : success(null);
    }

    private JsonObject login(JsonObject request) {
        String account = text(request, "account");
        String token = accounts.signIn(account, text(request, "password"));
        if (token == null) {
            return error(WRONG_PASSWORD, "The email or password is incorrect");
        }
        JsonObject bean = new JsonObject();
        bean.add("accountInfo", info(accounts.find(account)));
        bean.addProperty("auth", token);
        // The device-cloud password the app signs in with (AccountInfoBean.pwd): fixed per account.
        bean.addProperty("pwd", accounts.find(account).uuid);
        return success(bean);
    }

    private JsonObject forgetPassword(JsonObject request) throws Exception {
        Accounts.Account found = accounts.find(text(request, "account"));
        String password = decrypt(text(request, "password"));
        if (found == null) {
            return error(NO_ACCOUNT, "The account does not exist");
        }
        if (password == null) {
            return error(400, "A new password is needed");
        }
        accounts.setPassword(found, password);
        return success(null);
    }

    private static JsonObject info(Accounts.Account account) {
        JsonObject info = new JsonObject();
        info.addProperty("account", account.account);
        info.addProperty("accountId", account.id);
        info.addProperty("avatar", account.avatar);
        info.addProperty("createTimestamp", account.createTimestamp);
        info.addProperty("hasPassword", 1);
        info.addProperty("nickname", account.nickname);
        info.addProperty("ipcOldAccount", false);
        return info;
    }

    /** The password the app encrypted with this server's public key, or null when there is none. */
    private String decrypt(String encrypted) throws Exception {
        if (encrypted == null || encrypted.isEmpty()) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    /** The bytes of the multipart body's part named "file". */
    private static byte[] filePart(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String mark = new String(boundary, StandardCharsets.ISO_8859_1);
        for (int start = text.indexOf(mark); start >= 0; start = text.indexOf(mark, start + mark.length())) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf("\r\n" + mark, headersEnd + 4);
            if (headersEnd < 0 || end < 0) {
                return null;
            }
            if (text.substring(start, headersEnd).contains("name=\"file\"")) {
                return text.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static JsonObject success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject json(byte[] body) {
        JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    static void send(HttpExchange exchange, int status, byte[] body, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
