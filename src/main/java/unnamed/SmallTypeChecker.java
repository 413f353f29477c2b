/*
 * Type check that treats only codes 0, 1 and 2 as small, shared through INSTANCE.
 */
package unnamed;

public final class SmallTypeChecker implements TypeChecker {
    public static final TypeChecker INSTANCE = new SmallTypeChecker();

    @Override
    public final boolean isSmallType(int type) {
        return type == 0 || type == 1 || type == 2;
    }
}
