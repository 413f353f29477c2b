package unnamed

import android.view.View

/** One row of an ItemsAdapter: it names the layout that shows it and fills that layout's views. */
abstract class ListAdapterItem {
    /** The row's stable id (the adapter sets stable ids). */
    open val itemId: Long get() = hashCode().toLong()

    abstract val layoutId: Int

    /** Fills the inflated layout; the row's views keep nothing else of the item. */
    open fun bind(view: View) {}

    /** Runs when the row is tapped, before the adapter's click handler. */
    open fun onClick() {}
}
