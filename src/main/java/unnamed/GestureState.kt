/*
 * A gesture is either the Idle singleton or InProgress, which holds the latest event and an Int
 * direction and compares by value.
 */
package unnamed

internal sealed class GestureState {
    object Idle : GestureState() {
        override fun toString(): String = "Idle()"
    }

    class InProgress(val latestEvent: GestureEvent, val direction: Int) : GestureState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Only instances of exactly this class are compared
            if (other == null || javaClass != other.javaClass) return false
            other as InProgress
            if (direction != other.direction) return false
            if (latestEvent != other.latestEvent) return false
            return true
        }

        /**
         * Uses the same two fields that equals compares, so equal states hash alike; direction 2
         * with an event hash of 5 gives 2 * 31 + 5 = 67.
         */
        override fun hashCode(): Int = direction * 31 + latestEvent.hashCode()

        override fun toString(): String = "InProgress(latestEvent=$latestEvent, direction=$direction)"
    }

    companion object
}
