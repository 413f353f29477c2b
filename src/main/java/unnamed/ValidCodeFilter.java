/*
 * Accepts only the integers 0, 1, 2 and 3 and rejects every other value.
 */
package unnamed;

public final class ValidCodeFilter implements IntFilter {

  public static final IntFilter INSTANCE = new ValidCodeFilter();

  @Override
  public final boolean accept(int i) {
    return i == 0 || i == 1 || i == 2 || i == 3;
  }
}
