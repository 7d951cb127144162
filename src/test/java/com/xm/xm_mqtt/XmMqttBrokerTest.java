/*
 * Tests XmMqttManager against an HTTP server and a TLS MQTT broker that are both started for each
 * test. The client signs in over HTTP, gets its MQTT settings and connects to the broker. A device
 * is simulated with a Paho client that answers the app's command. Other tests check that the token
 * stays out of the request log, and that a connect stopped part way is closed before a later
 * connect succeeds. await() pumps the paused main looper while background threads work.
 */
package com.xm.xm_mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.valvodex.modular.base.BaseApplication;
import com.valvodex.modular.http.bean.XmDeviceInfo;
import com.valvodex.modular.utils.MMKVUtils;
import com.valvodex.modular.viewmodel.SharedViewModel;
import com.jalvivia.xmapi.XMHttp;
import com.xm.xm_mqtt.bean.XmExpands;
import com.xm.xm_mqtt.bean.XmMqttSetting;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLContext;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;
import server.MqttBroker;
import server.ServerSetting;

/** The app's MQTT client finds its broker through the XM cloud stand-in and gets a device's reply. */
@RunWith(RobolectricTestRunner.class)
public class XmMqttBrokerTest {
    private HttpServer server;
    private MqttBroker broker;

    @Before
    public void startServers() throws Exception {
        // Port 0 makes each server pick a free port. The tests read the broker's "host:port" back
        // from the MQTT_PROPERTY system property.
        server = LocalServer.start(0);
        broker = MqttBroker.start(0);
    }

    @After
    public void stopServers() {
        // The client is released before the broker stops, because every test reaches the same
        // manager through get().
        XmMqttManager.get().releaseMqtt();
        // broker stays null when MqttBroker.start throws after the HTTP server has started.
        if (broker != null) {
            broker.stop();
        }
        server.stop(0);
        // These properties are cleared so that server addresses and trust-store settings from one
        // test do not carry into the next.
        for (String property : new String[]{ServerSetting.PROPERTY, ServerSetting.KEY_PROPERTY, ServerSetting.MQTT_PROPERTY,
                "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"}) {
            System.clearProperty(property);
        }
    }

    @Test
    public void aDevicesReplyToTheAppsCommandIsPostedUnderTheCommandsType() throws Exception {
        // What the app does: the XM cloud sign-in's token, the MQTT SDK set up, the home screen's listener and request
        XLog.init(LogLevel.ALL);
        signInAndSetUpMqtt();
        // The listener is registered before the request and the connect, so the device's reply
        // reaches this view model.
        SharedViewModel shared = new SharedViewModel(new SavedStateHandle());
        XmMqttManager.get().addXmMqttListener(shared.getXmMqttListener());
        XmMqttManager.get().setAutoConnect(true);
        XmMqttManager.get().getMqttParams();
        await(() -> XmMqttManager.get().isConnected());

        // A device: takes the app's commands from its publish topic and answers on its subscribe topic
        MqttClient device = new MqttClient("ssl://127.0.0.1:" + System.getProperty(ServerSetting.MQTT_PROPERTY).split(":")[1],
                "device-1", new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        // init(null, null, null) uses the default trust managers, which follow the
        // javax.net.ssl.trustStore properties that stopServers clears.
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, null, null);
        options.setSocketFactory(tls.getSocketFactory());
        device.connect(options);
        // The queue holds 4 commands, and add throws if a fifth arrives while the queue is full.
        BlockingQueue<JSONObject> commands = new ArrayBlockingQueue<>(4);
        // The device subscribes to the app's publish topic and answers on the app's subscribe
        // topic, the reverse of the app's roles.
        device.subscribe(XmMqttManager.get().getMqttConfigSetting().getPublish(), 1,
                (topic, message) -> commands.add(new JSONObject(new String(message.getPayload(), StandardCharsets.UTF_8))));
        XmExpands expands = new XmExpands();
        expands.setSn("dev-1");
        XmMqttManager.get().sendSpeakerVol(expands, 60);
        // poll returns null if no command arrives within 10 s, and the next line then fails.
        JSONObject command = commands.poll(10, TimeUnit.SECONDS);
        // The reply echoes the command's seq and method. The test expects it to come back as the
        // type 10015 response, with success and speaker_vol 60.
        JSONObject reply = new JSONObject().put("seq", command.getString("seq")).put("method", command.optString("method"))
                .put("code", 0).put("result", true).put("payload", new JSONObject().put("speaker_vol", 60));
        device.publish(XmMqttManager.get().getMqttConfigSetting().getSubscribe(), reply.toString().getBytes(StandardCharsets.UTF_8), 1, false);

        await(() -> shared.xmMqttResultValue().getType10015Response().getValue() != null);
        XmDeviceInfo info = shared.xmMqttResultValue().getType10015Response().getValue();
        assertTrue(info.isSuccess());
        assertEquals(Integer.valueOf(60), info.getSpeaker_vol());
        device.disconnect();
        device.close();
    }

    @Test
    public void theBrokerRequestsLogLeavesTheUsersTokenOut() throws Exception {
        String token = signInAndSetUpMqtt();
        // StringBuffer synchronizes the callback's appends and the test thread's reads.
        StringBuffer log = new StringBuffer();
        XmMqttManager.get().getMqttConfigSetting().setLogCallback((tag, msg) -> log.append(msg).append('\n'));
        try {
            XmMqttManager.get().getMqttParams();
            // The test waits until the request headers are logged, then checks that the token
            // appears nowhere in the whole log.
            await(() -> log.indexOf("Authorization:") >= 0);
            assertFalse(log.toString(), log.toString().contains(token));
        } finally {
            // The callback is reset even when the assertion fails, so later tests do not append to
            // this log.
            XmMqttManager.get().getMqttConfigSetting().setLogCallback(null);
        }
    }

    @Test
    public void aConnectStoppedBeforeTheBrokerAnswersIsCutAndTheNextConnectReachesTheBroker() throws Exception {
        // The MQTT SDK set up with a broker's setting, whose connection goes through a slow relay
        XmMqttManager.get().init(RuntimeEnvironment.getApplication());
        XmMqttSetting setting = XmMqttManager.get().getMqttConfigSetting();
        int brokerPort = Integer.parseInt(System.getProperty(ServerSetting.MQTT_PROPERTY).split(":")[1]);
        // The relay socket accepts but never answers, so the first connect hangs before the broker
        // replies.
        try (ServerSocket relay = new ServerSocket(0)) {
            setting.setHost("127.0.0.1");
            setting.setPort(relay.getLocalPort());
            setting.setClientId("1");
            setting.setUserName("app");
            setting.setPassword("secret");
            XmMqttManager.get().startConnect();
            // accept blocks until the app's hanging connect reaches the relay, and stopMqtt is
            // called only after that.
            Socket app = relay.accept();
            XmMqttManager.get().stopMqtt();

            // The same setting now points at the broker, so the second connect goes straight
            // there.
            setting.setPort(brokerPort);
            XmMqttManager.get().startConnect();
            await(() -> XmMqttManager.get().isConnected());

            // The relay passes the stopped connect on; it must not go on to the broker
            Socket broker = new Socket("127.0.0.1", brokerPort);
            new Thread(() -> relay(broker, app)).start();
            AtomicBoolean appClosed = new AtomicBoolean();
            new Thread(() -> {
                relay(app, broker);
                appClosed.set(true);
            }).start();
            await(appClosed::get);
            // Closing the broker socket ends the other relay thread, which is still reading from
            // it.
            broker.close();
        }
    }

    /** Copies from's bytes to to until from's end closes. */
    private static void relay(Socket from, Socket to) {
        try {
            // transferTo returns at the end of from's stream. A reset or closed socket throws
            // instead, and that also ends the copy.
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (Exception closed) {
            // either end closed
        }
    }

    /** What the app's sign-in does: the XM cloud's token for ana, and the MQTT SDK set up and linked to it. */
    private String signInAndSetUpMqtt() throws Exception {
        BaseApplication.appContext = RuntimeEnvironment.getApplication();
        // MMKV must be initialized before defaultMMKV() is stored for MMKVUtils.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKVUtils.INSTANCE.setMmkv(MMKV.defaultMMKV());
        XMHttp.init(RuntimeEnvironment.getApplication());
        // The user is registered first so that the login on the next line succeeds, and its
        // payload's token is what setToken receives.
        xmCloud("UserRegisterNotAuth", "{\"user_id\":\"ana@example.com\",\"password\":\"secret12\"}");
        String token = xmCloud("UserLogin", "{\"user_id\":\"ana@example.com\",\"password\":\"secret12\"}")
                .getJSONObject("payload").getString("token");
        XMHttp.setToken(token);
        XmMqttManager.get().init(RuntimeEnvironment.getApplication());
        XmMqttManager.get().configAppKey("app-key", "app-secret");
        XmMqttManager.get().getMqttConfigSetting().setLinkedHttpToken(true);
        return token;
    }

    private JSONObject xmCloud(String action, String body) throws Exception {
        // Each call sends body with the request's Action header. Writing output turns the default
        // GET into a POST, and the reply is read as JSON.
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.url()).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Action", action);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Lets the main looper run until condition holds (20 s at most). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20 s. Each pass runs the main looper's queued tasks, then sleeps 10 ms
        // so background threads can move on.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
