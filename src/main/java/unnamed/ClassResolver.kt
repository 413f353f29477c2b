/*
 * Resolves an InputMerger by name, using InputMergerFactory whenever findClass returns null.
 */
package unnamed

abstract class ClassResolver {

    fun resolveClass(className: String): InputMerger {
        return findClass(className) ?: InputMergerFactory.createInputMerger(className)
    }

    abstract fun findClass(className: String?): InputMerger?
}
