/*
 * Answers questions about a c67.e index. hasEntry checks whether a page holds an item.
 * collectRange gathers items along a chain of keys from keyA to keyB, going forwards or backwards.
 * shouldSkip decides from hh's flags whether a user id is skipped.
 */
package unnamed

fun hasEntry(index: c67.e, targetPage: Int, targetItem: Int): Boolean {
    val pages = index.e()
    if (!pages.containsKey(targetPage)) return false
    // Covers a page key that is present but maps to null, which then counts as having no items.
    val items = pages[targetPage] ?: emptyMap()
    return items.containsKey(targetItem)
}

fun collectRange(
    index: c67.e,
    keyA: Int,
    keyB: Int
): List<Any>? {
    return when {
        // Equal keys give an empty list, while a broken chain gives null.
        keyA == keyB -> emptyList()
        keyB > keyA -> collectFrom(index, mutableListOf<Any>(), true, keyA, keyB)
        else -> collectFrom(index, mutableListOf<Any>(), false, keyA, keyB)
    }
}

// Steps from keyA towards keyB, each time taking the first listed key beyond the current one
// that does not pass keyB; returns null when no such step exists.
fun collectFrom(
    index: c67.e,
    acc: MutableList<Any>,
    forward: Boolean,
    keyA: Int,
    keyB: Int
): List<Any>? {
    var currentKey = keyA
    while (if (forward) currentKey < keyB else currentKey > keyB) {
        val pageEntry = if (forward) index.f(currentKey) else index.g(currentKey)
        if (pageEntry == null) return null
        val (items, usedKeys) = pageEntry
        // For example, with currentKey 1, keyB 5 and usedKeys [7, 3], 7 overshoots, so 3 is taken.
        val matchedKey = usedKeys.firstOrNull { k ->
            val key = k as Int
            if (forward) key > currentKey && key <= keyB
            else key < currentKey && key >= keyB
        } ?: return null
        // Throws if the matched key has no entry in items.
        acc += items[matchedKey]!!
        currentKey = matchedKey
    }
    return acc
}

fun shouldSkip(hh: hh, userId: Int, count: Int): Boolean {
    return when {
        // Otherwise the result is true only when hh.k is set and hh.c() is null or lacks userId.
        userId > count && hh.l -> false
        else -> hh.k && hh.c()?.contains(userId) != true
    }
}
