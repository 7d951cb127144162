package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.Executors;

/**
 * Starts this machine's stand-in servers (not part of the product) on one loopback port: the
 * app's own HTTP API under /api/ (its document pages under /doc/) and the XM cloud API at the
 * root, sharing one account store. It points ServerSetting at itself: the base URL and the public
 * key of its password encryption.
 */
public final class LocalServer {

    private LocalServer() {
    }

    /** Starts on the port of the setting's URL (8787 by default). */
    public static HttpServer start() throws IOException {
        return start(URI.create(ServerSetting.host(ServerSetting.DEFAULT)).getPort());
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
