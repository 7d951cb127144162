package androidx.constraintlayout.core.motion.utils;

/**
 * Finishes a toString: the last number and the closing character.
 */
public final class a_2 {
    private a_2() {
    }

    public static String q(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** Puts four layout tags with their layout ids into a data binding mapper's tag table. */
    public static void x(int firstId, java.util.HashMap<String, Integer> keys, String firstTag, int secondId,
            String secondTag, int thirdId, String thirdTag, int fourthId, String fourthTag) {
        keys.put(firstTag, firstId);
        keys.put(secondTag, secondId);
        keys.put(thirdTag, thirdId);
        keys.put(fourthTag, fourthId);
    }

    public static StringBuilder w(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
}
