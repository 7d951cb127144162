// Stand-in for Matter's (CHIP) network credentials: the Wi-Fi network (SSID and password) or the
// Thread network (operational dataset) a device is commissioned onto.
package chip.devicecontroller;

public final class NetworkCredentials {
    private final String ssid;
    private final String password;
    private final byte[] operationalDataset;

    private NetworkCredentials(String ssid, String password, byte[] operationalDataset) {
        this.ssid = ssid;
        this.password = password;
        this.operationalDataset = operationalDataset;
    }

    public static NetworkCredentials forWiFi(String ssid, String password) {
        return new NetworkCredentials(ssid, password, null);
    }

    public static NetworkCredentials forThread(byte[] operationalDataset) {
        return new NetworkCredentials(null, null, operationalDataset);
    }

    /** Names the network only; the password and the dataset's keys stay out of logs. */
    @Override
    public String toString() {
        return operationalDataset != null
                ? "NetworkCredentials{thread dataset " + operationalDataset.length + " bytes}"
                : "NetworkCredentials{wifi ssid=" + ssid + "}";
    }
}
