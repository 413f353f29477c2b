/*
 * Defines a credential exception of the unknown type with an optional message, passing its fixed
 * type string to the parent.
 */
package unnamed

class UnknownCredentialException(message: CharSequence? = null) : CredentialException(
    type = TYPE_UNKNOWN,
    message = message,
) {
    public companion object {
        public const val TYPE_UNKNOWN: String =
            "android.credentials.GetCredentialException.TYPE_UNKNOWN"
    }
}
