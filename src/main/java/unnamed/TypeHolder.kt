package unnamed

/**
 * Base class for types that carry a type string subclasses may override.
 */
abstract class TypeHolder(open val type: String)
