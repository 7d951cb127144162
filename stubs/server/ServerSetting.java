package server;

/**
 * The setting that points the app's servers at this machine (not part of the product). Where the
 * code picks a host (UrlManager, Servers, the XM API's HostHelper) it asks host(itsOwnHost): the
 * system property valvodex.server, by default this machine's stand-in server, replaces the code's
 * host; set to an empty value it leaves the code's own hosts. The password key the app encrypts
 * with is the key of the server it talks to: publicKey gives the one the running stand-in
 * published (valvodex.server.key), else the code's own. The MQTT broker the XM cloud stand-in
 * hands out is valvodex.mqtt, host:port of this machine's mosquitto TLS listener. The MQTT client's
 * app key and secret are valvodex.appkey and valvodex.appsecret, empty by default (none is in the code).
 * The station LAN search's broadcast address is valvodex.lan, this machine by default (empty: the code's),
 * and its port valvodex.lan.port (the code's by default).
 */
public final class ServerSetting {
    public static final String PROPERTY = "valvodex.server";
    public static final String KEY_PROPERTY = "valvodex.server.key";
    public static final String DEFAULT = "http://127.0.0.1:8787";
    public static final String MQTT_PROPERTY = "valvodex.mqtt";
    public static final String MQTT_DEFAULT = "127.0.0.1:8883";
    public static final String APP_KEY_PROPERTY = "valvodex.appkey";
    public static final String APP_SECRET_PROPERTY = "valvodex.appsecret";
    public static final String LAN_PROPERTY = "valvodex.lan";
    public static final String LAN_PORT_PROPERTY = "valvodex.lan.port";

    private ServerSetting() {
    }

    /** The base URL of this machine's server, or null when the setting is empty. */
    public static String url() {
        String url = System.getProperty(PROPERTY, DEFAULT).trim();
        return url.isEmpty() ? null : url;
    }

    public static String host(String codeHost) {
        String url = url();
        return url == null ? codeHost : url;
    }

    /** The MQTT broker's address, host:port. */
    public static String mqtt() {
        return System.getProperty(MQTT_PROPERTY, MQTT_DEFAULT).trim();
    }

    public static String publicKey(String codeKey) {
        String key = url() == null ? null : System.getProperty(KEY_PROPERTY);
        return key == null || key.isEmpty() ? codeKey : key;
    }

    /** The MQTT client's app key, empty unless set. */
    public static String appKey() {
        return System.getProperty(APP_KEY_PROPERTY, "").trim();
    }

    public static String appSecret() {
        return System.getProperty(APP_SECRET_PROPERTY, "").trim();
    }

    /** Where the station LAN search sends its broadcast: this machine unless the setting is emptied. */
    public static String lan(String codeAddress) {
        String address = System.getProperty(LAN_PROPERTY, "127.0.0.1").trim();
        return address.isEmpty() ? codeAddress : address;
    }

    public static int lanPort(int codePort) {
        return Integer.getInteger(LAN_PORT_PROPERTY, codePort);
    }
}
