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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's own HTTP API (the AccountApi and MessageCenterApi Retrofit services, the
 * document pages; not part of the product). Every path those services call is answered from
 * stored data in the envelope the app parses, {code, message, data}, code 0 on success; calls that
 * need a signed-in user read the token from the auth header and answer code 401 without a known
 * one. Accounts are kept in Accounts, the rest in AppData; the product catalogue, the dictionary,
 * banners, guides, app version, feedback choices and IP regions are the shipped data files
 * catalogue.json and app-content.json, the icons plain placeholder pictures served under
 * /api/app/static/. Passwords that the app encrypts (sign-up, reset, change, delete account) are
 * read with this server's own RSA key, whose public half it publishes through ServerSetting.
 * Uploaded files are served back at the URLs the upload answers. /doc/doc/... answers the
 * document pages the app names as plain pages.
 * A signed-up account is not activated until its activation link is opened: register keeps the mail it would send,
 * that link in it, in LocalServer.MAILBOX; sign-in and forgot password of an account not activated answer 100209.
 *
 * What the service's staff or a device would send is added through the stand-in's own calls
 * (JSON bodies, no token needed): POST /api/stand-in/message {account, title, content} adds a
 * system message, POST /api/stand-in/reply {account, id, serviceReply, files?: [{name, data (Base64)}]} answers a
 * feedback (each file served under its name: a .pdf goes to its replyAttachList, a .mp4 to replyVideoList, others to replyPicList), POST
 * /api/stand-in/visit {account, desStr, buttonStr, buttonCancelStr, url} adds a visit card,
 * GET /api/stand-in/records?account= lists what the app reported for that account, and
 * GET /api/stand-in/activate?account=&code= (the activation link) activates the account.
 */
final class AppApiServer implements HttpHandler {
    private static final int WRONG_PASSWORD = 100205;
    private static final int NO_ACCOUNT = 100207;
    private static final int ACCOUNT_EXISTS = 100201;
    private static final int NOT_ACTIVATED = 100209;
    private static final long COMMENT_AFTER = 3L * 24 * 60 * 60 * 1000;
    private static final String STATIC = "/api/app/static/";

    /** The paths that need a signed-in user. */
    private static final Set<String> SIGNED_IN = new HashSet<>(Arrays.asList(
            "/api/auth/account/updatePassword", "/api/auth/account/updateNickname", "/api/auth/account/updateAvatar",
            "/api/auth/account/unregister", "/api/auth/account/getSimpleInfo", "/api/auth/account/listByAccountIds",
            "/api/app/file/uploadFile", "/api/app/file/multiUploadFile", "/api/app/logfile", "/api/app/uservideo",
            "/api/app/userVisit", "/api/app/userVisit/readVisit", "/api/app/comment/checkComment",
            "/api/app/comment/updateComment", "/api/app/feedback", "/api/app/messageCenter/messageTypeList",
            "/api/app/messageTip", "/api/app/messageCenter/readMessage", "/api/app/messageCenter",
            "/api/app/device/event", "/api/app/device/streamRecord", "/api/app/device/shareRecord",
            "/api/app/device/shareDelDevice", "/api/app/device/changeState", "/api/app/common/event",
            "/api/oauth/user/generateCode"));

    /** The document pages the app opens (UrlManager, H5UrlConstant's doc types, the settings pages). */
    private static final Set<String> DOCS = new HashSet<>(Arrays.asList(
            "service/index.html", "service/search.html", "service/helpCenter/detail.html", "manual/s_lite.html",
            "manual/alladdguide_list.html", "manual/camera_list.html", "manual/homestation_list.html",
            "manual/ptz_camera_list.html", "off_line/station_help.html", "off_line/unancillary.html", "off_line/index.html",
            "attachment/homeStation/guide.html", "attachment/homeStation/add-station-err.html",
            "attachment/homeStation/add-camera-err.html", "attachment/homeStation/scancode-nosound.html",
            "attachment/homeStation/add-unancillary-camera.html", "attachment/homeStation/document-sensors.html",
            "attachment/homeStation/telemetry-data.html", "attachment/homeStation/delete-functionalities.html",
            "attachment/homeStation/warranty-information.html",
            "attachment/homeStation/vulnerability-disclosure-policy.html", "attachment/guide/home-manual.html",
            "attachment/guide/google-assistant.html", "guides/security-mode.html",
            "guides/solar-energy-management.html", "guides/schedule.html", "login_instruction/privacy_policy.html",
            "login_instruction/service_agreement.html", "login_instruction/face_recognition.html",
            "feedback/index.html", "pay/home.html"));

    private final Accounts accounts;
    private final AppData data = new AppData();
    private final KeyPair keyPair;
    private final JsonObject catalogue;
    private final JsonObject content;

    AppApiServer(Accounts accounts) throws Exception {
        this.accounts = accounts;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
        catalogue = AppData.shippedJson("catalogue.json");
        content = AppData.shippedJson("app-content.json");
    }

    String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/doc/doc/")) {
                page(exchange, path.substring("/doc/doc/".length()));
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && (path.startsWith("/api/app/file/") || path.startsWith(STATIC))) {
                byte[] file = path.startsWith(STATIC)
                        ? (path.matches(STATIC + "[a-z]+\\.png") ? AppData.shipped(path.substring(STATIC.length())) : null)
                        : data.file(path.substring("/api/app/file/".length()));
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file,
                        path.startsWith(STATIC) ? "image/png" : "application/octet-stream");
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            // The app names its language in the lang header (de_DE), as the pages it opens do in their query.
            String lang = exchange.getRequestHeaders().getFirst("lang");
            if (lang != null) {
                query.putIfAbsent("lang", lang);
            }
            JsonElement answer = path.startsWith("/api/stand-in/") ? standIn(path, body, query) : open(path, body, query);
            if (answer == null && SIGNED_IN.contains(path)) {
                Accounts.Account user = accounts.byToken(exchange.getRequestHeaders().getFirst("auth"));
                answer = user == null ? error(401, "unauthorized") : signedIn(exchange, path, user, body, query);
            }
            if (answer == null) {
                send(exchange, 404, "{\"code\":404,\"message\":\"no such path\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            // The shipped content names its pictures by path: they are served by this host.
            String text = answer.toString().replace("\"" + STATIC, "\"" + host + STATIC)
                    .replace("\"/doc/doc/", "\"" + host + "/doc/doc/");
            send(exchange, 200, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** The calls that need no signed-in user, or null for another path. */
    private JsonElement open(String path, byte[] body, Map<String, String> query) throws Exception {
        switch (path) {
            case "/api/auth/account/register":
                return register(json(body));
            case "/api/auth/account/login":
                return login(json(body));
            case "/api/auth/account/forgetPassword":
                return forgetPassword(json(body));
            case "/api/app/productCategory/v2/getCategories":
                return success(categories(query.get("lang")));
            case "/api/app/homepage/global/dictByName": {
                JsonArray entries = new JsonArray();
                JsonArray dict = content.getAsJsonObject("dict").getAsJsonArray(String.valueOf(query.get("dictName")));
                List<String> names = Arrays.asList(String.valueOf(query.getOrDefault("dictDetailNames", "")).split(","));
                for (JsonElement entry : dict == null ? new JsonArray() : dict) {
                    if (names.contains(text(entry.getAsJsonObject(), "label"))) {
                        entries.add(entry);
                    }
                }
                return success(entries);
            }
            case "/api/app/banner": {
                JsonArray banners = new JsonArray();
                long now = System.currentTimeMillis();
                for (JsonElement element : content.getAsJsonArray("banners")) {
                    JsonObject banner = element.getAsJsonObject();
                    if (banner.get("location").getAsString().equals(query.get("location"))
                            && banner.get("type").getAsString().equals(query.get("type"))
                            && banner.get("startTime").getAsLong() <= now && now <= banner.get("endTime").getAsLong()) {
                        banners.add(banner);
                    }
                }
                return success(banners);
            }
            case "/api/app/homepage/checkAppVersion":
                return success(content.get("appVersion"));
            case "/api/app/homepage/getGuides":
                return success(content.get("guides"));
            case "/api/app/homepage/ipToRegion": {
                JsonObject regions = new JsonObject();
                for (String ip : String.valueOf(query.get("ips")).split(",")) {
                    for (JsonElement region : content.getAsJsonArray("ipRegions")) {
                        if (!regions.has(ip) && ip.startsWith(text(region.getAsJsonObject(), "prefix"))) {
                            regions.add(ip, region.getAsJsonObject().get("country"));
                        }
                    }
                }
                return success(regions);
            }
            case "/api/app/feedback/getFeedbackParam":
                return success(content.get("feedbackParam"));
            case "/api/app/feedback/addActiveAccountFeedback": {
                JsonObject help = json(body);
                if (blank(help, "email") || blank(help, "content")) {
                    return error(400, "An email and a description are needed");
                }
                Accounts.Account account = accounts.find(text(help, "email"));
                if (account != null) {
                    data.record(account, "accountHelp", help);
                }
                return success(null);
            }
            default:
                return null;
        }
    }

    /**
     * The catalogue in the language asked (lang "de_DE" or "de"; English without one): the categories' names and the
     * products' descriptions from its texts, product names as they are; each product link's models replaced by the products.
     */
    private JsonObject categories(String lang) {
        String language = lang == null ? "en" : lang.split("_")[0];
        // Java's new name for Hebrew; the app's resources name it iw.
        language = "he".equals(language) ? "iw" : language;
        JsonArray categories = catalogue.getAsJsonArray("categoryList").deepCopy();
        Map<String, JsonObject> products = new HashMap<>();
        for (JsonElement category : categories) {
            translate(category.getAsJsonObject(), "name", language);
            for (JsonElement product : category.getAsJsonObject().getAsJsonArray("productList")) {
                translate(product.getAsJsonObject(), "subName", language);
                products.put(text(product.getAsJsonObject(), "model"), product.getAsJsonObject());
            }
        }
        JsonArray links = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("productLinkList")) {
            JsonObject link = new JsonObject();
            link.add("camera", products.get(text(element.getAsJsonObject(), "camera")));
            JsonArray stations = new JsonArray();
            for (JsonElement station : element.getAsJsonObject().getAsJsonArray("stations")) {
                stations.add(products.get(station.getAsString()));
            }
            link.add("stations", stations);
            links.add(link);
        }
        JsonObject answer = new JsonObject();
        answer.add("categoryList", categories);
        answer.add("productLinkList", links);
        return answer;
    }

    /** The item's field in language, where the catalogue's texts hold it (English, and words they lack, stay). */
    private void translate(JsonObject item, String field, String language) {
        JsonElement words = text(item, field) == null ? null : catalogue.getAsJsonObject("texts").get(text(item, field));
        if (words != null && words.getAsJsonObject().has(language)) {
            item.add(field, words.getAsJsonObject().get(language));
        }
    }

    private JsonElement signedIn(HttpExchange exchange, String path, Accounts.Account user, byte[] body, Map<String, String> query) throws Exception {
        AppData.Store store = data.of(user);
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
                if (blank(json(body), "nickname")) {
                    return error(400, "A nickname is needed");
                }
                user.nickname = text(json(body), "nickname");
                return success(info(user));
            case "/api/auth/account/updateAvatar": {
                user.avatar = text(json(body), "url");
                JsonObject avatar = new JsonObject();
                avatar.addProperty("avatar", user.avatar);
                return success(avatar);
            }
            case "/api/auth/account/unregister":
                if (!accounts.passwordMatches(user, decrypt(text(json(body), "password")))) {
                    return error(WRONG_PASSWORD, "The password is incorrect");
                }
                accounts.remove(user);
                data.forget(user);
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
            case "/api/app/file/uploadFile":
            case "/api/app/file/multiUploadFile": {
                boolean multi = path.endsWith("multiUploadFile");
                List<byte[]> files = parts(exchange.getRequestHeaders().getFirst("Content-Type"), body, multi ? "files" : "file");
                if (files.isEmpty()) {
                    return error(400, "No file in the request");
                }
                JsonArray urls = new JsonArray();
                for (byte[] file : files) {
                    urls.add("http://" + exchange.getRequestHeaders().getFirst("Host") + "/api/app/file/" + data.putFile(file));
                }
                JsonObject uploaded = new JsonObject();
                if (multi) {
                    uploaded.add("urls", urls);
                } else {
                    uploaded.add("url", urls.get(0));
                }
                return success(uploaded);
            }
            case "/api/app/logfile":
            case "/api/app/uservideo":
            case "/api/app/device/event":
            case "/api/app/device/streamRecord":
            case "/api/app/device/shareRecord":
            case "/api/app/device/shareDelDevice":
            case "/api/app/device/changeState":
            case "/api/app/common/event":
                data.record(user, path.substring(path.lastIndexOf('/') + 1), json(body));
                return success(null);
            case "/api/oauth/user/generateCode": {
                JsonObject request = json(body);
                if (blank(request, "redirectUri")) {
                    return error(400, "A redirectUri is needed");
                }
                request.addProperty("code", UUID.randomUUID().toString().replace("-", ""));
                data.record(user, "oauthCode", request);
                JsonObject code = new JsonObject();
                code.add("code", request.get("code"));
                return success(code);
            }
            case "/api/app/userVisit":
                synchronized (data) {
                    for (JsonObject visit : store.visits) {
                        if (visit.get("state").getAsInt() <= 2) {
                            return success(visit);
                        }
                    }
                }
                // No card: an empty one, as the app reads the answer as a card.
                return success(new JsonObject());
            case "/api/app/userVisit/readVisit": {
                JsonObject request = json(body);
                synchronized (data) {
                    for (JsonObject visit : store.visits) {
                        if (visit.get("visitCardId").getAsString().equals(text(request, "visitCardId"))) {
                            visit.add("state", request.get("state"));
                            return success(null);
                        }
                    }
                }
                return error(400, "No such visit card");
            }
            case "/api/app/comment/checkComment":
                synchronized (data) {
                    // The rating is asked once the first device is some days old.
                    if (store.comment == null && Long.parseLong(String.valueOf(query.get("firstTimestamp"))) + COMMENT_AFTER <= System.currentTimeMillis()) {
                        store.comment = new JsonObject();
                        store.comment.addProperty("id", data.nextId());
                        store.comment.addProperty("status", 2);
                    }
                    return success(store.comment == null ? new JsonObject() : store.comment);
                }
            case "/api/app/comment/updateComment": {
                JsonObject request = json(body);
                synchronized (data) {
                    if (store.comment == null) {
                        store.comment = new JsonObject();
                        store.comment.addProperty("id", data.nextId());
                    }
                    if (request.has("status")) {
                        store.comment.add("status", request.get("status"));
                    }
                }
                data.record(user, "comment", request);
                return success(null);
            }
            case "/api/app/feedback":
                return "POST".equals(exchange.getRequestMethod()) ? feedback(user, store, json(body)) : page(store.feedback, query);
            case "/api/app/messageCenter/messageTypeList": {
                JsonArray types = new JsonArray();
                types.add(unread(1, store.messages));
                types.add(unread(3, store.feedback));
                return success(types);
            }
            case "/api/app/messageTip":
                return page(store.messages, query);
            case "/api/app/messageCenter/readMessage":
                synchronized (data) {
                    for (JsonObject message : "3".equals(query.get("messageType")) ? store.feedback : store.messages) {
                        message.addProperty("state", 1);
                    }
                }
                return success(null);
            case "/api/app/messageCenter": {
                List<String> ids = Arrays.asList(String.valueOf(query.get("ids")).split(","));
                synchronized (data) {
                    ("3".equals(query.get("messageType")) ? store.feedback : store.messages)
                            .removeIf(message -> ids.contains(message.get("id").getAsString()));
                }
                return success(null);
            }
            default:
                return null;
        }
    }

    private JsonElement feedback(Accounts.Account user, AppData.Store store, JsonObject request) {
        if (blank(request, "content") || blank(request, "email")) {
            return error(400, "A description and an email are needed");
        }
        JsonObject feedback = request.deepCopy();
        feedback.addProperty("id", data.nextId());
        feedback.addProperty("createTimestamp", System.currentTimeMillis());
        feedback.addProperty("dataFrom", 1);
        feedback.addProperty("serviceReply", "");
        feedback.addProperty("replyTimestamp", 0);
        for (String list : new String[] {"picList", "videoList", "replyAttachList", "replyPicList", "replyVideoList"}) {
            if (!(feedback.get(list) instanceof JsonArray)) {
                feedback.add(list, new JsonArray());
            }
        }
        // Read until the service answers it.
        feedback.addProperty("state", 1);
        synchronized (data) {
            store.feedback.add(0, feedback);
        }
        return success(null);
    }

    /** One page (from 1) of the list, newest first, in the app's page bean. */
    private JsonElement page(List<JsonObject> list, Map<String, String> query) {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("size", "20")));
        JsonObject answer = new JsonObject();
        JsonArray items = new JsonArray();
        synchronized (data) {
            for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
                items.add(list.get(i));
            }
            answer.add("content", items);
            answer.addProperty("currPage", page);
            answer.addProperty("pageSize", size);
            answer.addProperty("totalElements", list.size());
            answer.addProperty("totalPage", (list.size() + size - 1) / size);
        }
        return success(answer);
    }

    private JsonObject unread(int messageType, List<JsonObject> list) {
        int count = 0;
        synchronized (data) {
            for (JsonObject message : list) {
                count += message.get("state").getAsInt() == 0 ? 1 : 0;
            }
        }
        JsonObject type = new JsonObject();
        type.addProperty("messageType", messageType);
        type.addProperty("unReadCount", count);
        return type;
    }

    /** The stand-in's own calls: what the service's staff or a device would send. */
    private JsonElement standIn(String path, byte[] body, Map<String, String> query) {
        boolean get = path.endsWith("/records") || path.endsWith("/activate");
        JsonObject request = get ? new JsonObject() : json(body);
        Accounts.Account account = accounts.find(get ? query.get("account") : text(request, "account"));
        if (account == null) {
            return error(NO_ACCOUNT, "The account does not exist");
        }
        AppData.Store store = data.of(account);
        synchronized (data) {
            switch (path) {
                case "/api/stand-in/message": {
                    JsonObject message = new JsonObject();
                    message.addProperty("id", data.nextId());
                    message.add("title", request.get("title"));
                    message.add("content", request.get("content"));
                    message.addProperty("pushTimestamp", System.currentTimeMillis());
                    message.addProperty("state", 0);
                    store.messages.add(0, message);
                    return success(message);
                }
                case "/api/stand-in/reply":
                    for (JsonObject feedback : store.feedback) {
                        if (feedback.get("id").getAsString().equals(text(request, "id"))) {
                            feedback.add("serviceReply", request.get("serviceReply"));
                            feedback.addProperty("replyTimestamp", System.currentTimeMillis());
                            // Its files ({name, data} in Base64) are kept as uploads under their names, the last part of the address that
                            // the rows show: a PDF is an attachment, a video or a picture goes to its list.
                            for (JsonElement file : request.has("files") ? request.getAsJsonArray("files") : new JsonArray()) {
                                String name = text(file.getAsJsonObject(), "name");
                                String url = ServerSetting.url() + "/api/app/file/" + data.putFile(Base64.getDecoder().decode(text(file.getAsJsonObject(), "data")), name);
                                String type = name.toLowerCase(java.util.Locale.ROOT);
                                feedback.getAsJsonArray(type.endsWith(".pdf") ? "replyAttachList" : type.endsWith(".mp4") ? "replyVideoList" : "replyPicList").add(url);
                            }
                            feedback.addProperty("state", 0);
                            return success(feedback);
                        }
                    }
                    return error(400, "No such feedback");
                case "/api/stand-in/visit": {
                    JsonObject visit = request.deepCopy();
                    visit.remove("account");
                    visit.addProperty("visitCardId", data.nextId());
                    visit.addProperty("state", 1);
                    store.visits.add(visit);
                    return success(visit);
                }
                case "/api/stand-in/activate":
                    if (account.activation != null && !account.activation.equals(query.get("code"))) {
                        return error(400, "The activation link is not valid");
                    }
                    account.activation = null;
                    return success(null);
                case "/api/stand-in/records": {
                    JsonObject records = new JsonObject();
                    store.records.forEach(records::add);
                    return success(records);
                }
                default:
                    return null;
            }
        }
    }

    /** A plain page for each document the app names. */
    private static void page(HttpExchange exchange, String doc) throws IOException {
        if (!DOCS.contains(doc)) {
            send(exchange, 404, new byte[0], "text/html");
            return;
        }
        String desc = query(exchange.getRequestURI().getRawQuery()).get("desc");
        String title = desc != null ? desc : doc.substring(0, doc.length() - ".html".length()).replace('/', ' ').replace('_', ' ').replace('-', ' ');
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>";
        send(exchange, 200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private JsonObject register(JsonObject request) throws Exception {
        String password = decrypt(text(request, "password"));
        String account = text(request, "account");
        if (account == null || password == null) {
            return error(400, "Account and password are needed");
        }
        Accounts.Account created = accounts.create(account, password);
        if (created == null) {
            return error(ACCOUNT_EXISTS, "The account already exists");
        }
        created.activation = UUID.randomUUID().toString().replace("-", "");
        LocalServer.MAILBOX.put(created.account, "Activate your account: " + ServerSetting.url() + "/api/stand-in/activate?account="
                + URLEncoder.encode(created.account, StandardCharsets.UTF_8) + "&code=" + created.activation);
        return success(null);
    }

    private JsonObject login(JsonObject request) {
        String account = text(request, "account");
        Accounts.Account found = accounts.find(account);
        if (found != null && found.activation != null && accounts.passwordMatches(found, text(request, "password"))) {
            return error(NOT_ACTIVATED, "The account is not activated");
        }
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
        if (found.activation != null) {
            return error(NOT_ACTIVATED, "The account is not activated");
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

    /** The bytes of each multipart body part with this name. */
    private static List<byte[]> parts(String contentType, byte[] body, String name) {
        List<byte[]> found = new ArrayList<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return found;
        }
        String mark = "--" + contentType.substring(at + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (int start = text.indexOf(mark); start >= 0; start = text.indexOf(mark, start + mark.length())) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf("\r\n" + mark, headersEnd + 4);
            if (headersEnd < 0 || end < 0) {
                break;
            }
            if (text.substring(start, headersEnd).contains("name=\"" + name + "\"")) {
                found.add(text.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return found;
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

    private static boolean blank(JsonObject object, String name) {
        String value = text(object, name);
        return value == null || value.trim().isEmpty();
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
