package server;

import com.sun.net.httpserver.HttpServer;

import device.CloudCamera;
import device.XmDevice;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Starts this machine's stand-in servers (not part of the product) on one loopback port: the
 * app's own HTTP API under /api/ (its document pages under /doc/) and the XM cloud API at the
 * root, sharing one account store. It points ServerSetting at itself: the base URL and the public
 * key of its password encryption. MAILBOX holds the mail they send.
 * The start (start()) also runs the MQTT broker where mosquitto is installed and the device
 * stand-ins the setting valvodex.devices names ("camera", "s1", "station", "cloudcamera", "areacamera": a device-cloud
 * camera of one motion area, comma-separated).
 */
public final class LocalServer {
    public static final String DEVICES_PROPERTY = "valvodex.devices";
    /** The XM device stand-ins the start runs, made and unbound: a camera reads a bind token with read(text). */
    public static final List<XmDevice> XM_DEVICES = new ArrayList<>();
    /** The device-cloud cameras the start runs: each reads the add-camera screen's QR text with read(text). */
    public static final List<CloudCamera> CLOUD_CAMERAS = new ArrayList<>();
    private static MqttBroker broker;
    /** The mailbox stand-in: the last mail the servers sent to each address (a sign-up's activation link). */
    public static final Map<String, String> MAILBOX = new ConcurrentHashMap<>();

    private LocalServer() {
    }

    /**
     * The start's servers: the HTTP stand-ins on the port of the setting's URL (8787 by default),
     * the MQTT broker on the port of valvodex.mqtt where mosquitto is installed, and the device
     * stand-ins valvodex.devices names.
     */
    public static HttpServer start() throws IOException {
        HttpServer server = start(URI.create(ServerSetting.host(ServerSetting.DEFAULT)).getPort());
        if (MqttBroker.mosquitto() == null) {
            System.out.println("No MQTT broker: install mosquitto (apt-get install mosquitto) for the devices' commands");
        } else {
            String address = ServerSetting.mqtt();
            broker = MqttBroker.start(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
            System.out.println("MQTT broker: ssl://" + ServerSetting.mqtt());
        }
        int n = 1;
        for (String name : System.getProperty(DEVICES_PROPERTY, "").split(",")) {
            String kind = name.trim();
            if (kind.equals("cloudcamera") || kind.equals("areacamera")) {
                CLOUD_CAMERAS.add(new CloudCamera("cloud-camera-" + n++, CloudCamera.S1_LITE, "S1 Lite", kind.equals("areacamera")));
                System.out.println("Device stand-in: " + CLOUD_CAMERAS.get(CLOUD_CAMERAS.size() - 1).devId + " (device cloud)");
            }
        }
        for (XmDevice device : XmDevice.named(System.getProperty(DEVICES_PROPERTY, ""))) {
            try {
                XM_DEVICES.add(device.made());
                if (!device.children.isEmpty()) {
                    device.listenOnLan();
                }
                System.out.println("Device stand-in: " + device.sn + " (" + device.model + ", category " + device.category + ")");
            } catch (IOException e) {
                System.out.println("Device stand-in " + device.sn + " not made: " + e.getMessage());
            }
        }
        return server;
    }

    /** Stops what start() started: the device stand-ins, the broker and the HTTP stand-ins. */
    public static void stop(HttpServer server) {
        XM_DEVICES.forEach(XmDevice::stop);
        XM_DEVICES.clear();
        CLOUD_CAMERAS.clear();
        if (broker != null) {
            broker.stop();
            broker = null;
        }
        server.stop(0);
    }

    /** Starts on port (0: any free port); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        Accounts accounts = new Accounts();
        AppApiServer api;
        try {
            api = new AppApiServer(accounts);
        } catch (Exception e) {
            throw new IOException(e);
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/api/", api);
        server.createContext("/doc/", api);
        server.createContext("/", new XmCloudServer(accounts));
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "local-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        System.setProperty(ServerSetting.PROPERTY, "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort());
        System.setProperty(ServerSetting.KEY_PROPERTY, api.publicKey());
        return server;
    }
}
