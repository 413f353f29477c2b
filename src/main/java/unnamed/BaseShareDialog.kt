package unnamed

import androidx.annotation.LayoutRes

/**
 * A row of a list: it names the layout it is shown in (set from onCreate, which runs when the row is
 * built); the list's adapter inflates that layout and fills it from the row.
 */
abstract class BaseShareDialog {
    @LayoutRes
    var layoutId: Int = 0
        private set

    init {
        @Suppress("LeakingThis")
        onCreate()
    }

    abstract fun onCreate()

    protected fun setContentLayout(@LayoutRes layout: Int) {
        layoutId = layout
    }
}
