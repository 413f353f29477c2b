/*
 * An open MessageException subtype that passes its message straight through.
 */
package unnamed

open class MessageException2(message: String) : MessageException(message)
