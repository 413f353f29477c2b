/*
 * Thin wrappers over android.net.Uri decode, encode and parse; allow lists characters encode
 * leaves unescaped.
 */
package unnamed

import android.net.Uri

object UriUtils {
    fun decode(s: String): String {
        return Uri.decode(s)
    }

    fun encode(
        s: String,
        allow: String? = null,
    ): String {
        return Uri.encode(s, allow)
    }

    fun parse(uriString: String): Uri {
        return Uri.parse(uriString)
    }
}
