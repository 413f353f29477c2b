/*
 * A TypeHolder subtype fixed to the credentials syntax-error type string.
 */
package unnamed

class SyntaxErrorException : TypeHolder {
    constructor() : super(
        type = "androidx.credentials.TYPE_SYNTAX_ERROR"
    )
    companion object {
    }
}
