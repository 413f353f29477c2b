package unnamed;

/**
 * Type of SalesPointerGridNew's adapter field. The screen builds its tables directly and never
 * creates one, so it has no members.
 */
public class PointerGridAdapter {
}
