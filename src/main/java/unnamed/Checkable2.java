/*
 * Contract for objects that report a checked state through a single query.
 */
package unnamed;

public interface Checkable2 {
    boolean isChecked();
}
