/*
 * A request is set up by a factory, then add, addHead and the flag calls, then a build method that
 * enqueues it on the shared client and returns the Call. Results come back on OkHttp's threads and
 * are posted to the main looper by deliver or fileResult. Both read the callback field at that
 * moment, so clearCallback before then silences the request. The client is static and rebuilt
 * whenever the config is not committed, and logFlag is static too.
 */
package com.jalvivia.xmapi.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jalvivia.xmapi.XMAPI;
import com.jalvivia.xmapi.XMHttp;
import com.jalvivia.xmapi.entity.XMRspBase;
import com.jalvivia.xmapi.impl.XmEventListener;
import com.jalvivia.xmapi.xm_bean.HttpConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One request to the cloud API, built step by step: the method and URL, the JSON or multipart
 * body, the headers; then sent on a shared client made from XMHttp's HttpConfig. JSON answers are
 * parsed into the callback's type on the main thread. A login answer's token is stored; a request
 * marked clearToken drops the stored token once it succeeded.
 */
public class OkHttp {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by all requests and built in client(). A rebuild replaces it only for later requests,
     * since calls already made keep their client.
     */
    private static OkHttpClient client;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean logFlag;

    private final String method;
    private String url;
    private String jsonBody;
    /**
     * Read by the JSON body when no raw JSON was added, and by the multipart body. A later add
     * with the same key replaces the value.
     */
    private final Map<String, Object> params = new HashMap<>();
    private final Map<String, File> files = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    /**
     * The source file for buildUpload and the target file for buildDown.
     */
    private String filePath;
    private String fileType;
    private boolean clearToken;
    private boolean login;
    private HttpCallBack callBack;
    private HttpFileCallBack fileCallBack;
    /**
     * Only changes the failure text to call Canceled; this class never sets it.
     */
    public boolean isFromCancel;

    private OkHttp(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static OkHttp post(String url) {
        return new OkHttp("POST", url);
    }

    public static OkHttp get(String url) {
        return new OkHttp("GET", url);
    }

    public static OkHttp upload(String url) {
        return new OkHttp("PUT", url);
    }

    public static OkHttp downFile(String url, String filePath) {
        OkHttp okHttp = new OkHttp("GET", url);
        okHttp.filePath = filePath;
        return okHttp;
    }

    public static void log(String msg) {
        if (logFlag) {
            Log.d("XMHttp", msg);
        }
        // The file log gets every message, whatever logFlag is.
        XMHttp.logFile(msg);
    }

    /**
     * Static, so calling this on any instance switches logcat output for all requests.
     */
    public void setLogFlag(boolean flag) {
        logFlag = flag;
    }

    /**
     * A raw JSON string wins over the params map in jsonText.
     */
    public OkHttp add(String json) {
        this.jsonBody = json;
        return this;
    }

    /**
     * Keys go through String.valueOf, so 1 and "1" land on one key. A null map adds nothing.
     */
    public OkHttp add(Map map) {
        if (map != null) {
            for (Object key : map.keySet()) {
                params.put(String.valueOf(key), map.get(key));
            }
        }
        return this;
    }

    public OkHttp add(String name, File file) {
        files.put(name, file);
        return this;
    }

    /**
     * Entries with a null key or value are kept here but skipped when the request is built.
     */
    public OkHttp addHead(Map<String, String> head) {
        if (head != null) {
            headers.putAll(head);
        }
        return this;
    }

    public OkHttp clearToken(boolean clear) {
        this.clearToken = clear;
        return this;
    }

    public OkHttp isLogin(boolean isLogin) {
        this.login = isLogin;
        return this;
    }

    public OkHttp uploadPath(String path) {
        this.filePath = path;
        return this;
    }

    public OkHttp fileType(String type) {
        this.fileType = type;
        return this;
    }

    /**
     * Sends the same request to the given URL instead; the API's requests post to the bare host.
     */
    public void changeHost(String host) {
        this.url = host;
    }

    /**
     * The call still runs; its result is just not reported.
     */
    public void clearCallback() {
        callBack = null;
        fileCallBack = null;
    }

    private static synchronized OkHttpClient client() {
        HttpConfig config = XMHttp.getHttpConfig();
        // A new client is built when none exists or the config is uncommitted. commit() afterwards
        // lets later requests reuse it until the config reads as uncommitted again.
        if (client == null || !config.isCommit()) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(config.getConnect_time_out(), TimeUnit.SECONDS)
                    .readTimeout(config.getRead_time_out(), TimeUnit.SECONDS)
                    .writeTimeout(config.getWrite_time_out(), TimeUnit.SECONDS)
                    .eventListener(new XmEventListener());
            // Added before the logging interceptor, so it sits outside it in the chain.
            if (config.isRetryOnFail()) {
                builder.addInterceptor(new RetryInterceptor(config.getRetry_count(), config.getRetry_interval()));
            }
            if (config.getDns() != null) {
                builder.dns(config.getDns());
            }
            if (config.isLogger() && config.getLoggingInterceptor() != null) {
                builder.addInterceptor(config.getLoggingInterceptor());
            }
            client = builder.build();
            // The dispatcher caps how many enqueued calls run at once, in total and per host, and
            // the rest wait.
            client.dispatcher().setMaxRequests(config.getMaxRequests());
            client.dispatcher().setMaxRequestsPerHost(config.getMaxRequestsPerHost());
            config.commit();
        }
        return client;
    }

    private Request.Builder request(RequestBody body) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        // Attached config headers are set with header(), which replaces a same-named request
        // header, so they win over addHead values.
        Map<String, String> attach = XMHttp.getHttpConfig().mHeaderAttach;
        if (attach != null) {
            for (Map.Entry<String, String> entry : attach.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        // OkHttp refuses a body on GET, so a GET always goes without one.
        return builder.method(method, "GET".equals(method) ? null : body);
    }

    private String jsonText() {
        if (jsonBody != null) {
            return jsonBody;
        }
        // The SDK's own Gson: the values are beans (ShareParams, SceneModeBean, layout and version
        // params) and lists of them, which org.json's JSONObject would write as null.
        return GsonBinder.toJsonStr(params);
    }

    public Call buildByJson(HttpCallBack callBack) {
        return enqueue(request(RequestBody.create(jsonText(), JSON)).build(), callBack);
    }

    public Call buildByMultipart(HttpCallBack callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Values become text with String.valueOf, so a null value is sent as the word null.
            body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            // Each file goes as a part named by its map key, carrying its own file name and an
            // octet-stream type.
            body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
        }
        return enqueue(request(body.build()).build(), callBack);
    }

    public Call buildUpload(HttpCallBack callBack) {
        // With no path set, new File(null) throws a NullPointerException here, before anything is
        // sent.
        File file = new File(filePath);
        MediaType type = MediaType.parse(fileType == null ? "application/octet-stream" : fileType);
        return enqueue(request(RequestBody.create(file, type)).build(), callBack);
    }

    private Call enqueue(Request request, HttpCallBack callBack) {
        this.callBack = callBack;
        final long start = System.currentTimeMillis();
        if (callBack != null) {
            // start is posted before the call is queued, on the same handler as the result, so it
            // reaches the callback first.
            mainHandler.post(callBack::start);
        }
        log("request " + request.method() + " " + request.url() + " action:" + request.header(XMAPI.KEY_CS.key_Action));
        Call call = client().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log("failure " + request.url() + " " + e.getMessage());
                // Every failure reaches the callback as an error XMRspBase; isFromCancel only
                // swaps its message.
                deliver(XMRspBase.getErrorRspBase(isFromCancel ? "call Canceled" : e.getMessage()), start, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed when the block ends. A non-2xx answer is reported by its
                // code, such as http 404, and a parse failure by its exception message.
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    log("response " + response.code() + " " + text);
                    if (!response.isSuccessful()) {
                        deliver(XMRspBase.getErrorRspBase("http " + response.code()), start, false);
                        return;
                    }
                    deliver(parse(text), start, true);
                } catch (Exception e) {
                    deliver(XMRspBase.getErrorRspBase(e.getMessage()), start, false);
                }
            }
        });
        return call;
    }

    /**
     * The answer as the callback wants it: the raw text when it asks for no formatting, else the
     * JSON parsed into its type (an XMRspBase by default and for a callback of Object) with the raw text kept as its body.
     */
    private Object parse(String text) throws Exception {
        HttpCallBack cb = callBack;
        // A callback that does not format data gets the raw text, and no token handling happens.
        if (cb != null && !cb.isFormatData()) {
            return text;
        }
        // For example, a callback with no type or with Object gets an XMRspBase. The body and
        // token steps below run only when the parsed object is an XMRspBase.
        Object data = cb == null || cb.mType == null || cb.mType == Object.class
                ? GsonBinder.toObj(text, XMRspBase.class)
                : GsonBinder.toObj(text, cb.mType);
        if (data instanceof XMRspBase) {
            XMRspBase rsp = (XMRspBase) data;
            rsp.setBody(text);
            if (rsp.isResult()) {
                // Only a successful result touches the token. A login answer's payload token is
                // stored, and a missing one leaves the old token in place.
                if (login) {
                    JSONObject payload = new JSONObject(text).optJSONObject("payload");
                    String token = payload == null ? null : payload.optString(XMAPI.KEY_CS.key_token, null);
                    if (token != null) {
                        XMHttp.setToken(token);
                    }
                }
                // Runs after the login step, so a request marked both ways ends with an empty
                // token.
                if (clearToken) {
                    XMHttp.setToken("");
                }
            }
        }
        return data;
    }

    private void deliver(Object data, long start, boolean ok) {
        mainHandler.post(() -> {
            HttpCallBack cb = callBack;
            if (cb == null) {
                return;
            }
            cb.setTime_use(System.currentTimeMillis() - start);
            if (ok) {
                cb.success(data);
            } else {
                XMRspBase error = (XMRspBase) data;
                // A formatting callback gets errors through success as an XMRspBase, so a success
                // call alone does not mean the request worked. A raw-text callback gets error with
                // the message.
                if (cb.isFormatData()) {
                    cb.success(error);
                } else {
                    cb.error(error.getMsg());
                }
            }
            cb.end();
        });
    }

    /**
     * Downloads into filePath, telling the callback the progress; the file is complete before
     * success is called.
     */
    public Call buildDown(HttpFileCallBack callBack) {
        this.fileCallBack = callBack;
        final long start = System.currentTimeMillis();
        // The download is a GET, so request(null) builds it without a body. Here start is posted
        // only after the call is made.
        Call call = client().newCall(request(null).build());
        if (callBack != null) {
            mainHandler.post(callBack::start);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fileResult(null, e.getMessage(), start);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(filePath);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fileResult(null, "http " + response.code(), start);
                        return;
                    }
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    // contentLength is -1 when the server gives no length, and progress then
                    // receives -1 as the total.
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            final long progress = done;
                            // One post per read, each with the running count; for example, reads
                            // of 8192, 8192 and 3616 bytes post 8192, 16384 and 20000.
                            mainHandler.post(() -> {
                                if (fileCallBack != null) {
                                    fileCallBack.progress(progress, total);
                                }
                            });
                        }
                    }
                    fileResult(file, null, start);
                } catch (Exception e) {
                    // Any partly written file is removed, so no truncated download is left at
                    // filePath.
                    file.delete();
                    fileResult(null, e.getMessage(), start);
                }
            }
        });
        return call;
    }

    private void fileResult(File file, String error, long start) {
        mainHandler.post(() -> {
            HttpFileCallBack cb = fileCallBack;
            if (cb == null) {
                return;
            }
            cb.setTime_use(System.currentTimeMillis() - start);
            if (file != null) {
                cb.success(file);
            } else {
                // A failure with no message, as some IOExceptions have, is reported as network
                // error.
                cb.error(error == null ? "network error" : error);
            }
            cb.end();
        });
    }
}
