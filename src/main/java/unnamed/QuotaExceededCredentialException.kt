/*
 * A credential error tagged with the quota-exceeded type string.
 */
package unnamed

public class QuotaExceededCredentialException :
    CredentialError("androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR") {

    companion object
}
