/*
 * Single-method contract that maps an info object to a new instance.
 */
package unnamed;

public interface InstanceFactory {
  Object newInstance(Object info);
}
