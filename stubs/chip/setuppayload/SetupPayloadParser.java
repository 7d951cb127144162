// Stand-in for a class of the Matter (CHIP) SDK, which is not served: reads a setup
// code as the Matter specification lays it out. A QR code is "MT:" and the Base-38 text of an
// 88-bit payload (version 3 bits, vendor id 16, product id 16, commissioning flow 2, discovery
// capabilities 8, discriminator 12, passcode 27, padding 4, least significant bit first); a manual
// code is 11 or 21 digits ending in a Verhoeff check digit, carrying the passcode, the 4-bit short
// discriminator and, in the long form, the vendor and product ids. Optional QR data is not read.
// It also writes a payload back out in both forms (the long manual form for commissioning flow 2).
package chip.setuppayload;

public class SetupPayloadParser {
    private static final String QR_PREFIX = "MT:";
    private static final String BASE38_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-.";
    private static final int[][] VERHOEFF_D = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 2, 3, 4, 0, 6, 7, 8, 9, 5}, {2, 3, 4, 0, 1, 7, 8, 9, 5, 6},
            {3, 4, 0, 1, 2, 8, 9, 5, 6, 7}, {4, 0, 1, 2, 3, 9, 5, 6, 7, 8}, {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2}, {7, 6, 5, 9, 8, 2, 1, 0, 4, 3}, {8, 7, 6, 5, 9, 3, 2, 1, 0, 4},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};
    private static final int[][] VERHOEFF_P = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 5, 7, 6, 2, 8, 3, 0, 9, 4}, {5, 8, 0, 3, 7, 9, 6, 1, 4, 2},
            {8, 9, 1, 6, 0, 4, 3, 5, 2, 7}, {9, 4, 5, 3, 1, 2, 6, 8, 7, 0}, {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5}, {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};
    private static final int[] VERHOEFF_INV = {0, 4, 3, 2, 1, 5, 6, 7, 8, 9};

    public SetupPayload parseQrCode(String qrCodeString) throws SetupPayloadException {
        if (qrCodeString == null || !qrCodeString.startsWith(QR_PREFIX)) {
            throw new SetupPayloadException("not a Matter QR code");
        }
        String text = qrCodeString.substring(QR_PREFIX.length());
        int end = text.indexOf('*');
        byte[] bytes = base38Decode(end >= 0 ? text.substring(0, end) : text);
        if (bytes.length < 11) {
            throw new SetupPayloadException("QR code payload too short");
        }
        long[] cursor = {0};
        SetupPayload payload = new SetupPayload();
        payload.version = (int) readBits(bytes, cursor, 3);
        payload.vendorId = (int) readBits(bytes, cursor, 16);
        payload.productId = (int) readBits(bytes, cursor, 16);
        payload.commissioningFlow = (int) readBits(bytes, cursor, 2);
        int capabilities = (int) readBits(bytes, cursor, 8);
        for (DiscoveryCapability capability : DiscoveryCapability.values()) {
            if ((capabilities & (1 << capability.ordinal())) != 0) {
                payload.discoveryCapabilities.add(capability);
            }
        }
        payload.discriminator = (int) readBits(bytes, cursor, 12);
        payload.setupPinCode = readBits(bytes, cursor, 27);
        return payload;
    }

    public SetupPayload parseManualEntryCode(String entryCode) throws SetupPayloadException {
        if (entryCode == null || !entryCode.matches("[0-9]{11}|[0-9]{21}")) {
            throw new SetupPayloadException("a manual code has 11 or 21 digits");
        }
        if (!verhoeffValid(entryCode)) {
            throw new SetupPayloadException("wrong check digit");
        }
        int first = entryCode.charAt(0) - '0';
        boolean vidPidPresent = (first & 0x4) != 0;
        if (vidPidPresent != (entryCode.length() == 21)) {
            throw new SetupPayloadException("manual code length does not match its vendor id flag");
        }
        long chunk2 = Long.parseLong(entryCode.substring(1, 6));
        long chunk3 = Long.parseLong(entryCode.substring(6, 10));
        SetupPayload payload = new SetupPayload();
        payload.discriminator = ((first & 0x3) << 2) | (int) ((chunk2 >> 14) & 0x3);
        payload.setupPinCode = (chunk2 & 0x3FFF) | (chunk3 << 14);
        if (vidPidPresent) {
            payload.vendorId = Integer.parseInt(entryCode.substring(10, 15));
            payload.productId = Integer.parseInt(entryCode.substring(15, 20));
        }
        return payload;
    }

    /**
     * Checks no field here: writeBits keeps only the low bits of each value, so an id or passcode
     * too wide for its field is silently cut short, whereas the Matter SDK's generator refuses a
     * payload that is not a valid QR payload.
     */
    public String getQrCodeFromPayload(SetupPayload payload) throws SetupPayloadException {
        int capabilities = 0;
        for (DiscoveryCapability capability : payload.discoveryCapabilities) {
            capabilities |= 1 << capability.ordinal();
        }
        byte[] bytes = new byte[11];
        long[] cursor = {0};
        writeBits(bytes, cursor, payload.version, 3);
        writeBits(bytes, cursor, payload.vendorId, 16);
        writeBits(bytes, cursor, payload.productId, 16);
        writeBits(bytes, cursor, payload.commissioningFlow, 2);
        writeBits(bytes, cursor, capabilities, 8);
        writeBits(bytes, cursor, payload.discriminator, 12);
        writeBits(bytes, cursor, payload.setupPinCode, 27);
        return QR_PREFIX + base38Encode(bytes);
    }

    public String getManualEntryCodeFromPayload(SetupPayload payload) throws SetupPayloadException {
        // Only bounds the passcode to 1 through 2^27-1; the Matter SDK's generator also refuses
        // passcodes above 99999998 and the trivial ones the Matter specification forbids, such as
        // 11111111 or 12345678.
        if (payload.setupPinCode <= 0 || payload.setupPinCode >= (1L << 27)) {
            throw new SetupPayloadException("passcode out of range");
        }
        boolean vidPidPresent = payload.commissioningFlow == 2;
        int shortDiscriminator = (payload.discriminator >> 8) & 0xF;
        int first = (vidPidPresent ? 0x4 : 0) | (shortDiscriminator >> 2);
        long chunk2 = ((long) (shortDiscriminator & 0x3) << 14) | (payload.setupPinCode & 0x3FFF);
        long chunk3 = payload.setupPinCode >> 14;
        StringBuilder code = new StringBuilder();
        code.append(first).append(String.format("%05d", chunk2)).append(String.format("%04d", chunk3));
        if (vidPidPresent) {
            code.append(String.format("%05d", payload.vendorId)).append(String.format("%05d", payload.productId));
        }
        return code.append(verhoeffCheckDigit(code.toString())).toString();
    }

    private static String base38Encode(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (int start = 0; start < bytes.length; start += 3) {
            int byteCount = Math.min(3, bytes.length - start);
            long value = 0;
            for (int i = byteCount - 1; i >= 0; i--) {
                value = (value << 8) | (bytes[start + i] & 0xFF);
            }
            int length = byteCount == 3 ? 5 : byteCount == 2 ? 4 : 2;
            for (int i = 0; i < length; i++) {
                text.append(BASE38_CHARS.charAt((int) (value % 38)));
                value /= 38;
            }
        }
        return text.toString();
    }

    private static void writeBits(byte[] bytes, long[] cursor, long value, int count) {
        for (int i = 0; i < count; i++) {
            long bit = cursor[0] + i;
            if ((value >> i & 1) != 0) {
                bytes[(int) (bit / 8)] |= (byte) (1 << (bit % 8));
            }
        }
        cursor[0] += count;
    }

    private static int verhoeffCheckDigit(String digits) {
        int check = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            check = VERHOEFF_D[check][VERHOEFF_P[(i + 1) % 8][digit]];
        }
        return VERHOEFF_INV[check];
    }

    private static byte[] base38Decode(String text) throws SetupPayloadException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int start = 0; start < text.length(); start += 5) {
            int length = Math.min(5, text.length() - start);
            int byteCount = length == 5 ? 3 : length == 4 ? 2 : length == 2 ? 1 : -1;
            if (byteCount < 0) {
                throw new SetupPayloadException("bad Base-38 length");
            }
            long value = 0;
            for (int i = length - 1; i >= 0; i--) {
                int digit = BASE38_CHARS.indexOf(text.charAt(start + i));
                if (digit < 0) {
                    throw new SetupPayloadException("bad Base-38 character");
                }
                value = value * 38 + digit;
            }
            for (int i = 0; i < byteCount; i++) {
                out.write((int) (value & 0xFF));
                value >>= 8;
            }
        }
        return out.toByteArray();
    }

    private static long readBits(byte[] bytes, long[] cursor, int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            long bit = cursor[0] + i;
            if ((bytes[(int) (bit / 8)] >> (bit % 8) & 1) != 0) {
                value |= 1L << i;
            }
        }
        cursor[0] += count;
        return value;
    }

    private static boolean verhoeffValid(String digits) {
        int check = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            check = VERHOEFF_D[check][VERHOEFF_P[i % 8][digit]];
        }
        return check == 0;
    }

    public static class SetupPayloadException extends Exception {
        public SetupPayloadException(String message) { super(message); }
    }
}
