/*
 * Turns element positions into path-style tags: each tag joins the current tag, or an empty string
 * at the root, with the element name through the subclass's joinPathSegment.
 */
package unnamed

abstract class AbstractPathNamer : AbstractTaggedEncoder<String>() {
    abstract fun joinPathSegment(currentPath: String, nestedName: String): String

    open fun getElementName(descriptor: SerialDescriptor, index: Int): String =
        descriptor.getElementName(index)

    final override fun SerialDescriptor.getTag(index: Int): String =
        qualifyName(getElementName(this, index))

    fun qualifyName(nestedName: String): String =
        joinPathSegment(currentTagOrNull ?: "", nestedName)

    /**
     * With tags "a" and "b" on the stack, this returns "$.a.b"; with no tags it returns "$".
     */
    fun getCurrentPath(): String =
        if (tags.isEmpty()) {
            "$"
        } else {
            tags.joinToString(separator = ".", prefix = "$.")
        }


}
