/*
 * Carries the invalid-state type string to TypeHolder; only this module can construct it.
 */
package unnamed

public class InvalidStateException internal constructor() : TypeHolder("androidx.credentials.TYPE_INVALID_STATE_ERROR") {
  public companion object {}
}
