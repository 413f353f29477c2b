/*
 * Scans UTF-8 bytes one code point at a time to find how many UTF-16 chars a prefix would take,
 * and rejects control and replacement characters along the way. utf8PrefixLength passes straight
 * through to utf8PrefixLengthAt, which decodes 1- to 4-byte sequences by hand and asks isInvalid
 * about each code point before counting it. An extension also copies a span of a ByteContainer's
 * raw bytes into a WriteBuffer.
 */
package unnamed

val HEX_DIGITS = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

/**
 * Returns how many UTF-16 chars the first [limit] code points of [bytes] take (all of them if
 * there are fewer), or -1 if a malformed sequence or a rejected character comes first.
 */
fun utf8PrefixLength(bytes: ByteArray, limit: Int): Int {
    return utf8PrefixLengthAt(bytes = bytes, limit = limit)

}

/**
 * Malformed input is forgiven once limit code points are counted: each structural failure returns
 * charCount if nc already equals limit, else -1. For bytes 61 C3 A9 with limit 1, 'a' is counted,
 * the loop breaks at the next code point and 1 is returned; with limit 5 all bytes are read and 2
 * is returned. An empty array gives 0, and a negative limit never equals nc, so the whole array
 * must then be valid.
 */
private fun utf8PrefixLengthAt(bytes: ByteArray, limit: Int): Int {
    val size = bytes.size
    var pos = 0
    // Code points accepted so far; the post-increment compares the old value, so the loop stops on
    // the code point after the limit-th.
    var nc = 0
    var charCount = 0
    while (pos < size) {
        val b0 = bytes[pos].toInt()
        if (b0 >= 0) {
            // 1-byte code point: U+0000..U+007F
            if (nc++ == limit) {
                break
            }
            if (isInvalid(b0)) return -1
            charCount += if (b0 < 0x10000) 1 else 2
        } else if (b0 shr 5 == -0x2 /* 110b */) {
            // A 2-byte sequence needs index pos+1 inside the array, and a truncated tail is an
            // error unless the limit was already met.
            if (pos + 1 >= size) {
                return if (nc == limit) charCount else -1
            }
            val trail = bytes[pos + 1]
            if ((trail.toInt() and 0xc0) /* 1100_0000 */ != 0x80 /* 1000_0000 */) {
                return if (nc == limit) charCount else -1
            }
            // For C3 A9, b0 is -61, so b0 shl 6 is 0xFFFFF0C0; xor with the sign-extended trail
            // 0xFFFFFFA9 gives 0xF69, and xor 0xF80 leaves 0xE9.
            val codePoint = (b0 shl 6) xor trail.toInt() xor 0x0000_0f80
            // 2-byte code point: U+0080..U+07FF
            if (codePoint < 0x0000_0080) {
                return if (nc == limit) charCount else -1
            }
            if (nc++ == limit) {
                break
            }
            if (isInvalid(codePoint)) return -1
            charCount += if (codePoint < 0x0001_0000) 1 else 2
            // Together with the pos++ at the loop end, this steps over both bytes.
            pos++
        } else if (b0 shr 4 == -0x2 /* 1110b */) {
            if (pos + 2 >= size) {
                return if (nc == limit) charCount else -1
            }
            val trail0 = bytes[pos + 1]
            if ((trail0.toInt() and 0xc0) /* 1100_0000 */ != 0x80 /* 1000_0000 */) {
                return if (nc == limit) charCount else -1
            }
            val trail1 = bytes[pos + 2]
            if ((trail1.toInt() and 0xc0) /* 1100_0000 */ != 0x80 /* 1000_0000 */) {
                return if (nc == limit) charCount else -1
            }
            val codePoint = (
                    (b0 shl 12) xor
                            (trail0.toInt() shl 6) xor
                            trail1.toInt() xor 0xfffe1f80.toInt()
                    )
            // 3-byte code point: U+0800..U+FFFF
            if (codePoint < 0x0000_0800) {
                return if (nc == limit) charCount else -1
            }
            // UTF-16 surrogate code point: [U+D800..U+DFFF]
            if (codePoint in 0xD800..0xDFFF) {
                return if (nc == limit) charCount else -1
            }
            if (nc++ == limit) {
                break
            }
            if (isInvalid(codePoint)) return -1
            charCount += if (codePoint < 0x0001_0000) 1 else 2
            pos += 2
        } else if (b0 shr 3 == -0x2 /* 11110b */) {
            if (pos + 3 >= size) {
                return if (nc == limit) charCount else -1
            }
            val trail0 = bytes[pos + 1]
            if ((trail0.toInt() and 0xc0) != 0x80) {
                return if (nc == limit) charCount else -1
            }
            val trail1 = bytes[pos + 2]
            if ((trail1.toInt() and 0xc0) != 0x80) {
                return if (nc == limit) charCount else -1
            }
            val trail2 = bytes[pos + 3]
            if ((trail2.toInt() and 0xc0) /* 1100_0000 */ != 0x80 /* 1000_0000 */) {
                return if (nc == limit) charCount else -1
            }
            val codePoint = (
                    (b0 shl 18) xor (trail0.toInt() shl 12) xor (trail1.toInt() shl 6) xor trail2.toInt() xor 0x381f80
                    )
            // 4-byte code point: U+10000..U+10FFFF
            if (codePoint > 0x0010ffff || codePoint < 0x0001_0000) {
                return if (nc == limit) charCount else -1
            }
            // UTF-16 surrogate code point: [U+D800..U+DFFF]
            if (codePoint in 0xD800..0xDFFF) {
                return if (nc == limit) charCount else -1
            }
            if (nc++ == limit) {
                break
            }
            if (isInvalid(codePoint)) return -1
            charCount += if (codePoint < 0x0001_0000) 1 else 2
            pos += 3
        } else {
            // Reached for a stray continuation byte 10xxxxxx or for a lead byte with five or more
            // leading ones.
            return if (nc == limit) charCount else -1
        }
        // Each branch that neither returns nor breaks leaves pos on its sequence's last byte, so
        // this moves on to the next lead byte.
        pos++
    }
    return charCount
}

/**
 * Control characters other than `\n` and `\r`, and the replacement character U+FFFD, are rejected.
 */
private fun isInvalid(c: Int): Boolean =
    (c != '\n'.code && c != '\r'.code && ((c in 0..31) || (c in 127..159)))
            || c == 0xFFFD

fun ByteContainer.writeBytes(buffer: WriteBuffer, offset : Int, byteCount: Int) {
    buffer.write(rawBytes(), offset, byteCount)
}
