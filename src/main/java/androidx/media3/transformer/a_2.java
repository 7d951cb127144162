package androidx.media3.transformer;

/**
 * String-building steps shared by toString methods and log lines.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Appends value, a closing quote and the next label.
     */
    public static void A(StringBuilder builder, String value, char quote, String next) {
        builder.append(value).append(quote).append(next);
    }

    public static String h(String first, String second) {
        return first + second;
    }

    /**
     * Addresses expands at device (its sn and product id) and returns the device's extension,
     * which holds its wake key.
     */
    public static com.valvodex.modular.http.bean.DeviceExtend e(com.valvodex.modular.http.bean.Device device,
            com.xm.xm_mqtt.bean.XmExpands expands) {
        expands.setSn(device.getDevice_sn());
        expands.setProductId(device.getProduct_id());
        return device.getDevice_extend();
    }
}
