// Stand-in for the colour-picker library's ColorFormat (not served): hex digits of a colour component.
package color;

import java.util.Locale;

public class ColorFormat {
    public static String toHex2(int value) {
        return String.format(Locale.US, "%02x", value);
    }

    public static String toHex4(int value) {
        return String.format(Locale.US, "%04x", value);
    }
}
