/*
 * A credential error tagged with the in-use attribute type string.
 */
package unnamed

public class AttributeInUseCredentialException :
    CredentialError("androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR") {

    companion object
}
