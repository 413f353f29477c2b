package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays a list out in spanCount columns and asks its listener for the next page when the list,
 * scrolled downwards, shows its last item. The first page is page 1. Paused, it stops listening
 * until resumed.
 */
class PaginationScrollHelper(
    private val recyclerView: RecyclerView,
    spanCount: Int,
    private val listener: OnLoadMoreListener
) {
    interface OnLoadMoreListener {
        fun onLoadMore(page: Int)
    }

    private val layoutManager = GridLayoutManager(recyclerView.context, spanCount)
    private var page = 1
    private var requestedAtCount = -1

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            val count = layoutManager.itemCount
            // One request for each length the list reaches, so a page is asked for once.
            if (dy <= 0 || count == 0 || count == requestedAtCount) return
            if (layoutManager.findLastVisibleItemPosition() >= count - 1) {
                requestedAtCount = count
                page++
                listener.onLoadMore(page)
            }
        }
    }

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun pause() {
        recyclerView.removeOnScrollListener(scrollListener)
    }

    fun resume() {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }
}
