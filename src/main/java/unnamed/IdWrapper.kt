/*
 * Wraps a single Identifier in a read-only id property.
 */
package unnamed

class IdWrapper(val id: Identifier)
