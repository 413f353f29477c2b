package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Sticky-header decoration of the course lists: the adapter tells it which rows are headers.
 */
class HeaderItemDecoration {
    interface ItemClickListener {
        fun isHeaderPosition(position: Int, parent: RecyclerView): Boolean
    }
}
