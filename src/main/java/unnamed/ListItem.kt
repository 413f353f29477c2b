package unnamed

import androidx.annotation.LayoutRes

/**
 * A list row that names its content layout in setupView (through setContentLayout); setupView runs
 * the first time the adapter asks for the layout.
 */
abstract class ListItem : ListAdapterItem() {
    @LayoutRes
    private var contentLayout = 0

    open fun setupView() {}

    fun setContentLayout(@LayoutRes layout: Int) {
        contentLayout = layout
    }

    override val layoutId: Int
        get() {
            if (contentLayout == 0) setupView()
            return contentLayout
        }
}
