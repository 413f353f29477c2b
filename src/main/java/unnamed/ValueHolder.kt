package unnamed

/**
 * Base class for types that carry a fixed integer value set at construction.
 */
abstract class ValueHolder(val value: Int)
