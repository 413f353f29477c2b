package unnamed

import androidx.work.InputMerger

private val TAG = LogTags.tagWithPrefix("InputMerger")

/**
 * Instantiates the [InputMerger] named by [className] through its no-argument constructor.
 *
 * @return the new instance, or null if it cannot be created.
 */
fun createInputMerger(className: String): InputMerger? {
    return try {
        // The cast sits inside try, so a missing class, no no-arg constructor or a non-InputMerger
        // all return null.
        val clazz = Class.forName(className).getDeclaredConstructor().newInstance()
        clazz as InputMerger
    } catch (e: Exception) {
        LogTags.get().error(TAG, "Trouble instantiating $className", e)
        null
    }
}
