/*
 * A CredentialException with a fixed unsupported-get-credential type string and a caller-supplied
 * message.
 */
package unnamed

class GetCredentialUnsupportedException(sequence: CharSequence) :
    CredentialException(
        type = "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION",
        errorMessage = sequence
    )
{
    companion object {
    }
}
