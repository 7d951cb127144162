package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;

/**
 * Runs this machine's MQTT broker (not part of the product): Debian's mosquitto with one TLS
 * listener on loopback, whose certificate (for 127.0.0.1, made once per JVM) the JVM trusts
 * through javax.net.ssl.trustStore. It points the setting valvodex.mqtt at itself.
 */
public final class MqttBroker {
    private static final String PASSWORD = "changeit";
    private final Process process;

    private MqttBroker(Process process) {
        this.process = process;
    }

    /** The mosquitto binary, or null where it is not installed. */
    public static String mosquitto() {
        for (String path : new String[]{"/usr/sbin/mosquitto", "/usr/bin/mosquitto", "/usr/local/sbin/mosquitto"}) {
            if (new File(path).canExecute()) {
                return path;
            }
        }
        return null;
    }

    /** Starts mosquitto on port (0: any free port) and waits until it listens. */
    public static MqttBroker start(int port) throws IOException {
        String mosquitto = mosquitto();
        if (mosquitto == null) {
            throw new IOException("mosquitto is not installed (apt-get install mosquitto)");
        }
        File dir = new File(System.getProperty("java.io.tmpdir"), "valvodex-broker-" + ProcessHandle.current().pid());
        File store = new File(dir, "broker.p12");
        File cert = new File(dir, "cert.pem");
        File key = new File(dir, "key.pem");
        try {
            if (!store.exists()) {
                dir.mkdirs();
                run(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "broker", "-keyalg", "RSA",
                        "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                        "-keystore", store.getPath(), "-storepass", PASSWORD);
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (FileInputStream in = new FileInputStream(store)) {
                    keys.load(in, PASSWORD.toCharArray());
                }
                pem(cert, "CERTIFICATE", keys.getCertificate("broker").getEncoded());
                pem(key, "PRIVATE KEY", keys.getKey("broker", PASSWORD.toCharArray()).getEncoded());
                dir.deleteOnExit();
                for (File file : new File[]{store, cert, key}) {
                    file.deleteOnExit();
                }
            }
            if (port == 0) {
                try (ServerSocket free = new ServerSocket(0)) {
                    port = free.getLocalPort();
                }
            }
            File conf = File.createTempFile("mosquitto", ".conf", dir);
            conf.deleteOnExit();
            Files.writeString(conf.toPath(), "user " + System.getProperty("user.name") + "\nlistener " + port + " 127.0.0.1\n"
                    + "allow_anonymous true\ncertfile " + cert + "\nkeyfile " + key + "\n");
            File log = new File(conf.getPath() + ".log");
            log.deleteOnExit();
            Process process = new ProcessBuilder(mosquitto, "-c", conf.getPath()).redirectErrorStream(true)
                    .redirectOutput(log).start();
            // The broker ends with this JVM at the latest.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            long deadline = System.currentTimeMillis() + 10_000;
            while (true) {
                try (Socket socket = new Socket("127.0.0.1", port)) {
                    break;
                } catch (IOException e) {
                    if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                        process.destroy();
                        throw new IOException("mosquitto did not start: " + Files.readString(log.toPath()));
                    }
                    Thread.sleep(20);
                }
            }
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty(ServerSetting.MQTT_PROPERTY, "127.0.0.1:" + port);
            return new MqttBroker(process);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        process.destroy();
    }

    private static void pem(File file, String type, byte[] der) throws IOException {
        Files.writeString(file.toPath(), "-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(der)
                + "\n-----END " + type + "-----\n");
    }

    private static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IOException("failed: " + String.join(" ", command));
        }
    }
}
