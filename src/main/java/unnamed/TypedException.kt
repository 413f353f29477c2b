/*
 * Base exception that pairs a type string with text used as its message.
 */
package unnamed

abstract class TypedException(
    val type: String,
    val messageText: CharSequence?
) : Exception(messageText?.toString())
