package unnamed

/**
 * A [CredentialException] that has a more specific type.
 *
 * @param type the string representation of the type of the exception
 *
 * @param message the detail message for this Exception.
 */
abstract class TypedCredentialException(
    private val type: String,
    message: CharSequence?,
) : CredentialException(type, message) {
    init {
        // An empty type is rejected at construction with IllegalArgumentException.
        require(getType().isNotEmpty()) { "type must not be empty" }
    }

    /**
     * Returns the string representation of the type of the exception.
     */
    open fun getType(): String = type

    companion object {
        /**
         * Creates a [CredentialException] from string type and message.
         *
         * Types with the public key credential DOM exception prefix are handed to
         * [PublicKeyCredentialException]; any other type gives a [GenericCredentialException].
         */
        fun create(type: String, message: String?): CredentialException {
            // The non-prefixed branch throws TypeMismatchException on purpose, so it shares one
            // fallback with any TypeMismatchException from PublicKeyCredentialException.create.
            return try {
                when {
                    (type.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) ->
                        PublicKeyCredentialException.create(type, message)
                    else -> throw TypeMismatchException()
                }
            } catch (exception: TypeMismatchException) {
                // The fallback keeps the caller's original type and message.
                GenericCredentialException(type, message)
            }
        }
    }
}
