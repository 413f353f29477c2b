package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Factory that creates objects; creation may fail with reflection errors.
 *
 *
 */
public interface ObjectFactory<T> {
  /**
   * Callers must handle all four reflection exceptions that an implementation may throw.
   */
  T create()
          throws IllegalAccessException, InstantiationException, NoSuchMethodException,
          InvocationTargetException;
}
