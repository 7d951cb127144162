package unnamed

import java.text.BreakIterator

/**
 * Returns this string, or the result of [default] when it is null or empty.
 */
fun String?.orDefault(default: () -> String):
    String {
        // An empty string counts as missing, so default runs for both null and "".
        if(this == null || this.isEmpty()) return default()
        return this
    }

/**
 * Splits a string into a list of graphemes.
 */
fun String.splitGraphemes(): ArrayList<String> {
    val pos = this.getCharacterBoundaries()

    // Each boundary ends a grapheme, and the previous boundary (or 0) starts it: "ab" has
    // boundaries [1, 2], giving ["a", "b"].
    return pos.mapIndexed { i, j ->
        val prev = if (i == 0) 0 else pos[i - 1]

        this.substring(prev, j)
    } as ArrayList<String>
}


fun String.getCharacterBoundaries(): ArrayList<Int> {
    val breakIterator = BreakIterator.getCharacterInstance()

    breakIterator.setText(this)

    val pos = arrayListOf<Int>()

    // The first next() moves past offset 0, so only end offsets are collected; an empty string
    // yields an empty list.
    var next = breakIterator.next()
    while (next != BreakIterator.DONE) {
        pos.add(next)

        next = breakIterator.next()
    }

    return pos
}

/**
 * Converts a hex string (spaces ignored) to a byte array.
 * Returns an empty array if the string cannot be parsed.
 */
fun String.hexToBytes(): ByteArray {
    return try {
        val cleaned = this.replace(" ", "")
        // An odd-length input drops its last digit; "0a ff" gives [10, -1].
        val bytes = ByteArray(cleaned.length / 2)
        for (i in 0 until cleaned.length / 2) {
            bytes[i] = cleaned.substring(2 * i, 2 * i + 2).toInt(16).toByte()
        }
        bytes
    } catch (ex: Exception) {
        ex.printStackTrace()
        ByteArray(0)
    }
}
