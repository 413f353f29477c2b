package unnamed

import android.net.Uri

/**
 * Thin wrappers over android.net.Uri.
 */
object UriUtils {
    fun decode2(s: String): String {
        val tempVariable = Uri.decode(s)
        return tempVariable
    }

    /**
     * Characters in allow stay unescaped; null adds no exceptions.
     */
    fun encode2(
        s: String,
        allow: String? = null,
    ): String {
        val tempVariable = Uri.encode(s, allow)
        return tempVariable
    }

    fun parse2(uriString: String): Uri {
        val tempVariable = Uri.parse(uriString)
        return tempVariable
    }
}
