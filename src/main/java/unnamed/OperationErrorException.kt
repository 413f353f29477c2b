/*
 * Carries the operation-error type string to TypeHolder; only this module can construct it.
 */
package unnamed

public class OperationErrorException internal constructor() : TypeHolder("androidx.credentials.TYPE_OPERATION_ERROR") {
  public companion object {}
}
