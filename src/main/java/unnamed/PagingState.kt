/*
 * Paging status: either idle, or loading more with a page count attached.
 */
package unnamed

sealed class PagingState {
    object Idle : PagingState()
    data class LoadMore(val pageCount: Int) : PagingState()
}
