/*
 * Contract with one yes-or-no query that implementers answer.
 */
package unnamed;

public interface AvailabilityCheck {
    boolean isAvailable();
}
