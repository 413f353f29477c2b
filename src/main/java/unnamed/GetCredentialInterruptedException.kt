package unnamed

/**
 * Thrown when a credential request is interrupted.
 *
 * @param errorMessage the error message.
 */
class GetCredentialInterruptedException(errorMessage: CharSequence?) : CredentialException(
    "android.credentials.GetCredentialException.TYPE_INTERRUPTED",
    errorMessage) {
  /**
   * Empty; every instance carries the same fixed type string.
   */
  public companion object  {
  }
}
