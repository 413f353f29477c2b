/*
 * Three boolean queries an object answers about its validity, readiness and enabled state.
 */
package unnamed;

public interface Validator {
    public abstract boolean isValid();
    public abstract boolean isReady();
    public abstract boolean isEnabled();
}
