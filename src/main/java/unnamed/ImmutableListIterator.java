package unnamed;

import java.util.ListIterator;

/** Base implementation that prohibits mutation for ListIterator. */
public abstract class ImmutableListIterator extends BaseListIterator implements ListIterator {

  /** Throws instead of adding the element. */
  @Override
  public final void add(Object e) {
    // Final, so subclasses cannot allow adding.
    throw new UnsupportedOperationException();
  }

  /** Throws instead of setting the element. */
  @Override
  public final void set(Object e) {
    throw new UnsupportedOperationException();
  }
}
