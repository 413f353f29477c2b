/*
 * Keeps a stack of descriptors and map keys with their element indices, and renders it as a JSON
 * path such as "$.users[2].name". push enters a structure, setIndex records the current element,
 * and update stores a map key in a slot marked -2. pop removes a key slot together with the
 * structure beneath it. In indices, -1 means no element has been chosen yet.
 */
package unnamed

import java.util.Arrays

class JsonPathTracker {

    private var values = arrayOfNulls<Any>(8)
    private var indices = IntArray(8) { -1 }
    private var top = -1

    object Placeholder

    fun pop() {
        // A top slot holding a map key is reset and dropped first. The guard then drops the
        // enclosing structure, unless the stack is already empty.
        if (indices[top] == -2) {
            indices[top] = -1
            --top
        }
        if (top != -1) {
            --top
        }
    }

    fun push(sd: SerialDescriptor) {
        ++top
        if (top == values.size) grow()
        values[top] = sd
    }

    fun setIndex(index: Int) {
        indices[top] = index
    }

    // Used to denote map key.
    fun update(value: Any?) {
        // When the top is already a key slot, a new key overwrites it instead of stacking a second
        // one.
        if (indices[top] != -2) {
            top++
            if (top == values.size) grow()
        }
        values[top] = value
        indices[top] = -2
    }

    fun markNullValue() {
        if (indices[top] == -2) {
            // Placeholder makes buildPath skip this key.
            values[top] = Placeholder
        }
    }

    override fun toString(): String {
        return buildPath()
    }

    fun buildPath(): String {
        val sb = StringBuilder()
        sb.append("$")
        for (i in 0..top) {
            val value = values[i]
            if (value is SerialDescriptor) {
                // It represents List
                if (value.kind == StructureKind.LIST) {
                    if (indices[i] != -1) {
                        sb.append("[").append(indices[i]).append("]")
                    }
                } else { // Class or map
                    val idx = indices[i]
                    if (idx >= 0) {
                        sb.append(".").append(value.getElementName(idx))
                    }
                }
            } else if (value !== Placeholder) { // Map key
                sb.append("[").append("'").append(value).append("'").append("]")
            }
        }
        return sb.toString()
    }

    fun grow() {
        // Runs when top equals the array size, so 8 slots become 16.
        val newSize = top * 2
        values = Arrays.copyOf(values, newSize)
        indices = Arrays.copyOf(indices, newSize)
    }
}
